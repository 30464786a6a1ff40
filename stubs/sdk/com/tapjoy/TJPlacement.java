package com.tapjoy;

import android.content.Context;

/**
 * Stand-in for Tapjoy (a reward service, not rebuilt): a placement has content once the service
 * is connected; shown content is closed by the user at once.
 */
public class TJPlacement {

	private final String mName;
	private final TJPlacementListener mListener;
	private boolean mContentAvailable;

	public TJPlacement(Context context, String placementName, TJPlacementListener listener) {
		mName = placementName;
		mListener = listener;
	}

	public String getName() {
		return mName;
	}

	public boolean isContentAvailable() {
		return mContentAvailable;
	}

	/**
	 * The listeners are called before requestContent returns, unlike Tapjoy, which fetches content
	 * over the network and calls back later.
	 */
	public void requestContent() {
		Tapjoy.sRequested.add(this);
		if (!Tapjoy.isConnected()) {
			mListener.onRequestFailure(this, new TJError(0, "Tapjoy is not connected"));
			return;
		}
		mContentAvailable = true;
		mListener.onRequestSuccess(this);
		mListener.onContentReady(this);
	}

	public void showContent() {
		if (!mContentAvailable) {
			return;
		}
		mContentAvailable = false;
		mListener.onContentShow(this);
		mListener.onContentDismiss(this);
	}
}
