package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Google Analytics (not served by a registry): hands hits to its GoogleAnalytics. */
public class Tracker {

	public static final String TRACKING_ID = "&tid";
	public static final String SCREEN_NAME = "&cd";

	private final GoogleAnalytics mAnalytics;
	private final String mTrackingId;
	private String mScreenName;

	Tracker(GoogleAnalytics analytics, String trackingId) {
		mAnalytics = analytics;
		mTrackingId = trackingId;
	}

	public void setScreenName(String screenName) {
		mScreenName = screenName;
	}

	public void send(Map<String, String> params) {
		Map<String, String> hit = new HashMap<String, String>(params);
		hit.put(TRACKING_ID, mTrackingId);
		// Put even when no screen name was set, as a null value.
		hit.put(SCREEN_NAME, mScreenName);
		mAnalytics.hits.add(hit);
	}
}
