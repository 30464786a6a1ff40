package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for Play Games (not served by a registry): the achievements that players unlocked. */
public class Achievements {

	public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

	// player id + "/" + achievement id
	private final Set<String> mUnlocked = new HashSet<String>();

	public void unlock(GoogleApiClient client, String id) {
		mUnlocked.add(client.getSignedInPlayer().getPlayerId() + "/" + id);
	}

	/**
	 * This method exists only in this stub; Play Games reports unlocks through a load call.
	 */
	public boolean isUnlocked(String playerId, String id) {
		return mUnlocked.contains(playerId + "/" + id);
	}

	public Intent getAchievementsIntent(GoogleApiClient client) {
		client.getSignedInPlayer();
		return new Intent(ACTION_SHOW_ACHIEVEMENTS);
	}
}
