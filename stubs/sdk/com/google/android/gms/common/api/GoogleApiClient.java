package com.google.android.gms.common.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.Player;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google API client (not served by a registry). Connecting signs in the player of
 * the device's first Google account; with none, the connection fails with a sign-in resolution.
 */
public class GoogleApiClient {

	public static final String ACCOUNT_TYPE = "com.google";
	public static final String ACTION_SIGN_IN = "com.google.android.gms.SIGN_IN";

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static class Builder {
		private final GoogleApiClient mClient;

		public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
			mClient = new GoogleApiClient(context);
			mClient.registerConnectionCallbacks(callbacks);
			mClient.registerConnectionFailedListener(listener);
		}

		public GoogleApiClient build() {
			return mClient;
		}
	}

	private final Context mContext;
	private final List<ConnectionCallbacks> mCallbacks = new ArrayList<ConnectionCallbacks>();
	private final List<OnConnectionFailedListener> mFailedListeners = new ArrayList<OnConnectionFailedListener>();
	private Player mPlayer;

	private GoogleApiClient(Context context) {
		mContext = context;
	}

	public void registerConnectionCallbacks(ConnectionCallbacks callbacks) {
		mCallbacks.add(callbacks);
	}

	public void registerConnectionFailedListener(OnConnectionFailedListener listener) {
		mFailedListeners.add(listener);
	}

	/**
	 * The callbacks run before connect returns, unlike Play services, which calls back later on
	 * the main thread.
	 */
	public void connect() {
		if (mPlayer != null) {
			return;
		}
		Account[] accounts = AccountManager.get(mContext).getAccountsByType(ACCOUNT_TYPE);
		if (accounts.length == 0) {
			// The failure carries only this sign-in intent, with no error code such as
			// SIGN_IN_REQUIRED.
			PendingIntent signIn = PendingIntent.getActivity(mContext, 0, new Intent(ACTION_SIGN_IN),
					PendingIntent.FLAG_IMMUTABLE);
			for (OnConnectionFailedListener listener : new ArrayList<OnConnectionFailedListener>(mFailedListeners)) {
				listener.onConnectionFailed(new ConnectionResult(signIn));
			}
			return;
		}
		mPlayer = new Player(accounts[0].name);
		for (ConnectionCallbacks callbacks : new ArrayList<ConnectionCallbacks>(mCallbacks)) {
			callbacks.onConnected(null);
		}
	}

	public void disconnect() {
		mPlayer = null;
	}

	public boolean isConnected() {
		return mPlayer != null;
	}

	/** The signed-in player, for the stand-in services. */
	public Player getSignedInPlayer() {
		if (mPlayer == null) {
			throw new IllegalStateException("GoogleApiClient is not connected yet.");
		}
		return mPlayer;
	}
}
