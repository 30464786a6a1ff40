package com.tapjoy;

/** Stand-in for Tapjoy (a reward service, not rebuilt): videos that a placement plays. */
public interface TJVideoListener {
	void onVideoStart();

	void onVideoError(int statusCode);

	void onVideoComplete();
}
