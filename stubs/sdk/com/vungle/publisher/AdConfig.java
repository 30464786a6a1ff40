package com.vungle.publisher;

/** Stand-in for Vungle (an ad service, not rebuilt): how an ad is to be played. */
public class AdConfig {

	Orientation mOrientation = Orientation.autoRotate;
	boolean mSoundEnabled = true;
	boolean mBackButtonImmediatelyEnabled;
	boolean mIncentivized;
	String mCancelDialogTitle;
	String mCancelDialogBodyText;
	String mCancelDialogCloseButtonText;
	String mCancelDialogKeepWatchingButtonText;

	public void setOrientation(Orientation orientation) {
		mOrientation = orientation;
	}

	public void setSoundEnabled(boolean enabled) {
		mSoundEnabled = enabled;
	}

	public void setBackButtonImmediatelyEnabled(boolean enabled) {
		mBackButtonImmediatelyEnabled = enabled;
	}

	public void setIncentivized(boolean incentivized) {
		mIncentivized = incentivized;
	}

	public void setIncentivizedCancelDialogTitle(String title) {
		mCancelDialogTitle = title;
	}

	public void setIncentivizedCancelDialogBodyText(String text) {
		mCancelDialogBodyText = text;
	}

	public void setIncentivizedCancelDialogCloseButtonText(String text) {
		mCancelDialogCloseButtonText = text;
	}

	public void setIncentivizedCancelDialogKeepWatchingButtonText(String text) {
		mCancelDialogKeepWatchingButtonText = text;
	}
}
