package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services (not served by a registry): the in-memory service answers at
 * once, so the result is ready when the call returns.
 */
public class PendingResult<R extends Result> {

	private final R mResult;

	public PendingResult(R result) {
		mResult = result;
	}

	public R await() {
		return mResult;
	}

	public void setResultCallback(ResultCallback<? super R> callback) {
		// The callback runs before this returns, not later on the main thread as in Play services.
		callback.onResult(mResult);
	}
}
