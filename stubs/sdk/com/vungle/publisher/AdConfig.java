package com.vungle.publisher;

/** Stand-in for Vungle (an ad service, not rebuilt): how an ad is to be played; the stand-in plays every ad alike. */
public class AdConfig {

	/**
	 * Every setter drops its value in this stub, unlike Vungle, whose AdConfig applies it to
	 * played ads.
	 */
	public void setOrientation(Orientation orientation) {
	}

	public void setSoundEnabled(boolean enabled) {
	}

	public void setBackButtonImmediatelyEnabled(boolean enabled) {
	}

	public void setIncentivized(boolean incentivized) {
	}

	public void setIncentivizedCancelDialogTitle(String title) {
	}

	public void setIncentivizedCancelDialogBodyText(String text) {
	}

	public void setIncentivizedCancelDialogCloseButtonText(String text) {
	}

	public void setIncentivizedCancelDialogKeepWatchingButtonText(String text) {
	}
}
