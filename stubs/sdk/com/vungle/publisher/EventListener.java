package com.vungle.publisher;

/** Stand-in for Vungle (an ad service, not rebuilt): what it tells the game. */
public interface EventListener {
	void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis);

	void onAdStart();

	void onAdUnavailable(String reason);

	void onAdEnd(boolean wasCallToActionClicked);

	void onAdPlayableChanged(boolean isAdPlayable);
}
