package com.google.android.gms.common.api;

/** Stand-in for Google Play services (not served by a registry): a call's status code. */
public class Status {

	private final int mStatusCode;

	public Status(int statusCode) {
		mStatusCode = statusCode;
	}

	public int getStatusCode() {
		return mStatusCode;
	}

	// Codes 0 (OK) and below are successes
	public boolean isSuccess() {
		return mStatusCode <= 0;
	}
}
