package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.Player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Play Games leaderboards (not served by a registry): each board keeps every player's
 * best score in memory. The time span and collection of a request are not told apart.
 */
public class Leaderboards {

	public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";

	public static class LoadScoresResult implements Result {
		private final LeaderboardScoreBuffer mScores;

		LoadScoresResult(LeaderboardScoreBuffer scores) {
			mScores = scores;
		}

		public Status getStatus() {
			return new Status(GamesStatusCodes.STATUS_OK);
		}

		public LeaderboardScoreBuffer getScores() {
			return mScores;
		}
	}

	public static class LoadPlayerScoreResult implements Result {
		private final LeaderboardScore mScore;

		LoadPlayerScoreResult(LeaderboardScore score) {
			mScore = score;
		}

		public Status getStatus() {
			return new Status(GamesStatusCodes.STATUS_OK);
		}

		public LeaderboardScore getScore() {
			return mScore;
		}
	}

	// board id -> player id -> best score
	private final Map<String, Map<String, LeaderboardScore>> mBoards = new HashMap<String, Map<String, LeaderboardScore>>();

	public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
		submitScore(leaderboardId, client.getSignedInPlayer(), score);
	}

	/** Keeps the player's best score on the board; other players' scores come in this way. */
	public void submitScore(String leaderboardId, Player player, long score) {
		Map<String, LeaderboardScore> board = mBoards.get(leaderboardId);
		if (board == null) {
			board = new LinkedHashMap<String, LeaderboardScore>();
			mBoards.put(leaderboardId, board);
		}
		LeaderboardScore best = board.get(player.getPlayerId());
		if (best == null || score > best.getRawScore()) {
			board.put(player.getPlayerId(), new LeaderboardScore(player, score, System.currentTimeMillis(), 0));
		}
	}

	private List<LeaderboardScore> ranked(String leaderboardId) {
		List<LeaderboardScore> scores = new ArrayList<LeaderboardScore>();
		if (mBoards.containsKey(leaderboardId)) {
			scores.addAll(mBoards.get(leaderboardId).values());
		}
		Collections.sort(scores, new Comparator<LeaderboardScore>() {
			public int compare(LeaderboardScore a, LeaderboardScore b) {
				return Long.compare(b.getRawScore(), a.getRawScore());
			}
		});
		List<LeaderboardScore> ranked = new ArrayList<LeaderboardScore>();
		for (LeaderboardScore s : scores) {
			ranked.add(new LeaderboardScore(s.getScoreHolder(), s.getRawScore(), s.getTimestampMillis(), ranked.size() + 1));
		}
		return ranked;
	}

	public PendingResult<LoadScoresResult> loadTopScores(GoogleApiClient client, String leaderboardId, int span,
			int leaderboardCollection, int maxResults) {
		client.getSignedInPlayer();
		List<LeaderboardScore> ranked = ranked(leaderboardId);
		// maxResults is not held to 1 through 25 as in Play Games, and a negative value makes
		// subList throw.
		List<LeaderboardScore> top = ranked.subList(0, Math.min(maxResults, ranked.size()));
		return new PendingResult<LoadScoresResult>(new LoadScoresResult(new LeaderboardScoreBuffer(top)));
	}

	public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient client,
			String leaderboardId, int span, int leaderboardCollection) {
		String playerId = client.getSignedInPlayer().getPlayerId();
		LeaderboardScore mine = null;
		for (LeaderboardScore s : ranked(leaderboardId)) {
			if (s.getScoreHolder().getPlayerId().equals(playerId)) {
				mine = s;
			}
		}
		return new PendingResult<LoadPlayerScoreResult>(new LoadPlayerScoreResult(mine));
	}

	public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
		client.getSignedInPlayer();
		return new Intent(ACTION_SHOW_LEADERBOARDS);
	}
}
