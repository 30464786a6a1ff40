package com.vungle.publisher;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for Vungle (an ad service, not rebuilt): init makes one ad playable, and playing it
 * watches it whole at once, after which no ad is playable; the next ad comes with the next init.
 */
public class VunglePub {

	public static final int VIDEO_DURATION_MILLIS = 15000;

	private static final VunglePub sInstance = new VunglePub();

	private final AdConfig mGlobalAdConfig = new AdConfig();
	private final List<EventListener> mListeners = new ArrayList<EventListener>();
	private boolean mAdPlayable;
	private boolean mPaused;

	public static VunglePub getInstance() {
		return sInstance;
	}

	public void init(Context context, String appId) {
		mAdPlayable = true;
		notifyPlayable();
	}

	private void notifyPlayable() {
		for (EventListener listener : new ArrayList<EventListener>(mListeners)) {
			listener.onAdPlayableChanged(mAdPlayable);
		}
	}

	public void setEventListeners(EventListener... listeners) {
		mListeners.clear();
		mListeners.addAll(Arrays.asList(listeners));
		if (mAdPlayable) {
			notifyPlayable();
		}
	}

	public void removeEventListeners(EventListener... listeners) {
		mListeners.removeAll(Arrays.asList(listeners));
	}

	public AdConfig getGlobalAdConfig() {
		return mGlobalAdConfig;
	}

	public boolean isAdPlayable() {
		return mAdPlayable;
	}

	public boolean isPaused() {
		return mPaused;
	}

	public void onPause() {
		mPaused = true;
	}

	public void onResume() {
		mPaused = false;
	}

	/**
	 * The adConfig argument is ignored and every callback runs before playAd returns, unlike
	 * Vungle, which plays the ad on screen and reports events as it goes.
	 */
	public void playAd(AdConfig adConfig) {
		List<EventListener> listeners = new ArrayList<EventListener>(mListeners);
		if (!mAdPlayable) {
			for (EventListener listener : listeners) {
				listener.onAdUnavailable("No ad is playable");
			}
			return;
		}
		mAdPlayable = false;
		for (EventListener listener : listeners) {
			listener.onAdStart();
		}
		for (EventListener listener : listeners) {
			listener.onVideoView(true, VIDEO_DURATION_MILLIS, VIDEO_DURATION_MILLIS);
		}
		for (EventListener listener : listeners) {
			listener.onAdEnd(false);
		}
		notifyPlayable();
	}
}
