package com.unity3d.ads.android;

/** Stand-in for Unity Ads (an ad service, not rebuilt): what it tells the game. */
public interface IUnityAdsListener {
	void onHide();

	void onShow();

	void onVideoStarted();

	void onVideoCompleted(String rewardItemKey, boolean skipped);

	void onFetchCompleted();

	void onFetchFailed();
}
