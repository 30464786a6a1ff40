/*
 * Wraps one GoogleApiClient and reports sign-in outcomes to one listener. setup must run before
 * onStart, onStop, isSignedIn or any sign-in call, because they all use the client it builds.
 * mConnectOnStart decides whether onStart connects: a declined resolution or signOut clears it,
 * and beginUserInitiatedSignIn sets it again. Each successful connection reaches onSignInSucceeded
 * and each suspension or failure reaches onSignInFailed, so resolving a failure is left to the
 * listener.
 */
package com.dorvovio.dottouchherogoogle.googleplay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Owns the Play Games client and tells its listener when the player is signed in or not.
 */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	private static final String TAG = "GameHelper";
	// The activity resolves sign-in failures under this request code
	private static final int RC_RESOLVE = 9001;

	private Activity mActivity;
	private GoogleApiClient mGoogleApiClient;
	private GameHelperListener mListener;
	/**
	 * Off by default, so debugLog prints nothing until enableDebugLog(true) is called.
	 */
	private boolean mDebugLog = false;

	// Connect when onStart runs; cleared by signOut or a declined sign-in
	public boolean mConnectOnStart = true;

	// Only the games client exists here, whichever clients are asked for
	public GameHelper(Activity activity, int clientsToUse) {
		mActivity = activity;
	}

	public void enableDebugLog(boolean enabled) {
		mDebugLog = enabled;
	}

	private void debugLog(String message) {
		if (mDebugLog) {
			Log.d(TAG, message);
		}
	}

	public void setup(GameHelperListener listener) {
		mListener = listener;
		// The helper acts as both connection and failure callback, so the three overrides below
		// receive this client's events.
		mGoogleApiClient = new GoogleApiClient.Builder(mActivity, this, this).build();
	}

	public GoogleApiClient getApiClient() {
		return mGoogleApiClient;
	}

	public void onStart(Activity activity) {
		if (mConnectOnStart) {
			debugLog("onStart: connecting");
			mGoogleApiClient.connect();
		}
	}

	public void onStop() {
		// Only a connected client is disconnected; a connection still in progress reads as not
		// connected and is left running.
		if (mGoogleApiClient.isConnected()) {
			mGoogleApiClient.disconnect();
		}
	}

	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
		// Only a cancelled resolution under 9001 stops later automatic connects; RESULT_OK or
		// another code leaves the flag as it is, and the helper starts no reconnect here.
		if (requestCode == RC_RESOLVE && responseCode == Activity.RESULT_CANCELED) {
			debugLog("sign-in declined");
			mConnectOnStart = false;
		}
	}

	public boolean isSignedIn() {
		return mGoogleApiClient.isConnected();
	}

	public void beginUserInitiatedSignIn() {
		mConnectOnStart = true;
		// An already connected client sends no new onConnected, so the listener is told directly.
		if (mGoogleApiClient.isConnected()) {
			mListener.onSignInSucceeded();
		} else {
			mGoogleApiClient.connect();
		}
	}

	public void signOut() {
		// Cleared first, so the next onStart does not sign the player back in.
		mConnectOnStart = false;
		if (mGoogleApiClient.isConnected()) {
			mGoogleApiClient.disconnect();
		}
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		debugLog("onConnected");
		mListener.onSignInSucceeded();
	}

	@Override
	public void onConnectionSuspended(int cause) {
		debugLog("onConnectionSuspended, cause=" + cause);
		// A suspension is reported as a failed sign-in; the helper itself does not reconnect.
		mListener.onSignInFailed();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		debugLog("onConnectionFailed");
		mListener.onSignInFailed();
	}
}
