/*
 * Builds plain message dialogs whose one OK button only closes them, and turns a failed Play Games
 * connection into either a started resolution screen or such a dialog.
 */
package com.dorvovio.dottouchherogoogle.googleplay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Dialogs and resolution of Play Games sign-in failures.
 */
public class BaseGameUtils {

	public static Dialog makeSimpleDialog(Activity activity, String title, String text) {
		return new AlertDialog.Builder(activity).setTitle(title).setMessage(text)
				.setNeutralButton(android.R.string.ok, null).create();
	}

	/**
	 * Only errorDescription is read: the string resource it names becomes the message, with no
	 * title; requestCode and actResp leave the dialog unchanged.
	 */
	public static void showActivityResultError(Activity activity, int requestCode, int actResp, int errorDescription) {
		makeSimpleDialog(activity, null, activity.getString(errorDescription)).show();
	}

	/**
	 * Starts the resolution of the failure for requestCode and returns true, or shows the fallback
	 * text and returns false when the failure has no resolution.
	 */
	public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client, ConnectionResult result,
			int requestCode, String fallbackErrorMessage) {
		if (result.hasResolution()) {
			try {
				// The outcome returns to the activity's onActivityResult under requestCode, which
				// must handle it to finish signing in.
				result.startResolutionForResult(activity, requestCode);
				return true;
			} catch (IntentSender.SendIntentException e) {
				// The resolution is gone: try to connect again
				client.connect();
				// Here false means a reconnect was started, not that a dialog was shown.
				return false;
			}
		}
		makeSimpleDialog(activity, null, fallbackErrorMessage).show();
		return false;
	}
}
