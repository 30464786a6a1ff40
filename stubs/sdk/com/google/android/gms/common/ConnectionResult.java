package com.google.android.gms.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

/** Stand-in for Google Play services (not served by a registry): why a connection failed. */
public class ConnectionResult {

	private final PendingIntent mResolution;

	public ConnectionResult(PendingIntent resolution) {
		mResolution = resolution;
	}

	public boolean hasResolution() {
		return mResolution != null;
	}

	public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		// There is no resolution check here, unlike Play services, which does nothing when there
		// is none.
		activity.startIntentSenderForResult(mResolution.getIntentSender(), requestCode, null, 0, 0, 0);
	}
}
