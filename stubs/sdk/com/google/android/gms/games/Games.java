package com.google.android.gms.games;

import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.event.Events;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.quest.Quests;
import com.google.android.gms.games.snapshot.Snapshots;

/**
 * Stand-in for Play Games (not served by a registry): its services keep their data in memory for
 * as long as the process runs; a test may put new ones in place.
 */
public final class Games {
	public static Leaderboards Leaderboards = new Leaderboards();
	public static Achievements Achievements = new Achievements();
	public static Events Events = new Events();
	public static Quests Quests = new Quests();
	public static Snapshots Snapshots = new Snapshots();
}
