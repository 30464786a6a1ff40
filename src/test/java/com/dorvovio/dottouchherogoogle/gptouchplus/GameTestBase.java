/*
 * Every test class extends this base, so each test gets a newly built Natives activity, which
 * setup() takes through create, start and resume. The static engine and Play Games state is reset
 * before buildActivity because starting the activity already calls into both. signIn adds the
 * Google account before callGPlusApi, since without an account the connection fails, as
 * PlayGamesTest shows.
 */
package com.dorvovio.dottouchherogoogle.gptouchplus;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;

import com.dorvovio.dottouchherogoogle.Natives;
import com.dorvovio.dottouchherogoogle.ShadowNatives;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.event.Events;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.quest.Quests;
import com.google.android.gms.games.snapshot.Snapshots;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the game as the launcher does, with an empty engine log and empty Play Games services. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

	/**
	 * Tests compare unlocked achievements and ranked players against this account name.
	 */
	static final String ACCOUNT = "player@example.com";

	ActivityController<Natives> controller;
	Natives activity;

	@Before
	public void startGame() {
		ShadowNatives.calls.clear();
		ShadowNatives.gameState = 0;
		// The Games services are static fields, so fresh instances keep scores, quests and
		// snapshots from leaking between tests.
		Games.Leaderboards = new Leaderboards();
		Games.Achievements = new Achievements();
		Games.Events = new Events();
		Games.Quests = new Quests();
		Games.Snapshots = new Snapshots();
		controller = Robolectric.buildActivity(Natives.class).setup();
		activity = controller.get();
	}

	void addAccount() {
		shadowOf(AccountManager.get(activity)).addAccount(new Account(ACCOUNT, "com.google"));
	}

	void signIn() {
		addAccount();
		GpTouchActivity.callGPlusApi();
	}
}
