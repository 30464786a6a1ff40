package com.unity3d.ads.android;

import android.app.Activity;

import java.util.Map;

/**
 * Stand-in for Unity Ads (an ad service, not rebuilt): init fetches one ad, and showing it plays
 * it through to the end at once; the next ad is fetched by the next init.
 */
public class UnityAds {

	public static final String REWARD_ITEM_KEY = "default";

	private static IUnityAdsListener sListener;
	private static boolean sAdFetched;

	/**
	 * gameId is ignored and onFetchCompleted is called before init returns, unlike Unity Ads,
	 * which fetches ads over the network.
	 */
	public static void init(Activity activity, String gameId, IUnityAdsListener listener) {
		sListener = listener;
		sAdFetched = true;
		listener.onFetchCompleted();
	}

	public static void setListener(IUnityAdsListener listener) {
		sListener = listener;
	}

	public static boolean canShow() {
		return sAdFetched;
	}

	public static boolean canShowAds() {
		return sAdFetched;
	}

	public static boolean show(Map<String, Object> options) {
		if (!sAdFetched) {
			return false;
		}
		sAdFetched = false;
		sListener.onShow();
		sListener.onVideoStarted();
		sListener.onVideoCompleted(REWARD_ITEM_KEY, false);
		sListener.onHide();
		return true;
	}
}
