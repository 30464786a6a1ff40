package com.google.android.gms.games.leaderboard;

import com.google.android.gms.games.Player;

/** Stand-in for Play Games (not served by a registry): a player's score and rank on a board. */
public class LeaderboardScore {

	private final Player mHolder;
	private final long mRawScore;
	private final long mTimestampMillis;
	private final long mRank;

	public LeaderboardScore(Player holder, long rawScore, long timestampMillis, long rank) {
		mHolder = holder;
		mRawScore = rawScore;
		mTimestampMillis = timestampMillis;
		mRank = rank;
	}

	public Player getScoreHolder() {
		return mHolder;
	}

	public String getScoreHolderDisplayName() {
		return mHolder.getDisplayName();
	}

	public long getRawScore() {
		return mRawScore;
	}

	public String getDisplayScore() {
		// Plain digits here; Play Games formats the score as the board is set up.
		return String.valueOf(mRawScore);
	}

	public long getRank() {
		return mRank;
	}

	public String getDisplayRank() {
		return String.valueOf(mRank);
	}

	public long getTimestampMillis() {
		return mTimestampMillis;
	}
}
