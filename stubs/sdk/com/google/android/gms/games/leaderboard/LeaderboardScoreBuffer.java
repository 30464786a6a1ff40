package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.List;

/** Stand-in for Play Games (not served by a registry): scores, highest first. */
public class LeaderboardScoreBuffer extends AbstractDataBuffer<LeaderboardScore> {
	public LeaderboardScoreBuffer(List<LeaderboardScore> scores) {
		super(scores);
	}
}
