package com.tapjoy;

/** Stand-in for Tapjoy (a reward service, not rebuilt): connecting to the service. */
public interface TJConnectListener {
	void onConnectSuccess();

	void onConnectFailure();
}
