package com.google.android.gms.games;

/** Stand-in for Play Games (not served by a registry): a player, named after the account. */
public class Player {

	private final String mPlayerId;

	public Player(String accountName) {
		mPlayerId = accountName;
	}

	public String getPlayerId() {
		return mPlayerId;
	}

	public String getDisplayName() {
		int at = mPlayerId.indexOf('@');
		return at < 0 ? mPlayerId : mPlayerId.substring(0, at);
	}
}
