package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Analytics (not served by a registry): keeps the hits that a dispatch would
 * send, and the activities reported as started, and sends nothing.
 */
public class GoogleAnalytics {

	private static GoogleAnalytics sInstance;

	public final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();
	/**
	 * These public lists exist only in this stub; the real class has no such fields.
	 */
	public final List<Activity> startedActivities = new ArrayList<Activity>();

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new GoogleAnalytics();
		}
		return sInstance;
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(this, trackingId);
	}

	// Nothing is dispatched, so the period changes nothing
	public void setLocalDispatchPeriod(int dispatchPeriodInSeconds) {
	}

	public void reportActivityStart(Activity activity) {
		startedActivities.add(activity);
	}

	public void reportActivityStop(Activity activity) {
		startedActivities.remove(activity);
	}
}
