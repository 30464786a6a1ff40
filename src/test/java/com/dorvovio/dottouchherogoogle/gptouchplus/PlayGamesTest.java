/*
 * Checks the Play Games bridge end to end against the Games service objects that GameTestBase
 * renews. It covers sign-in and sign-out, resolution of failed sign-ins under request code 9001,
 * the Games screens under 1000, quests, and cloud saves with the snapshot picker under 9002.
 * Results are read from the engine call log, the shadowed dialogs and toasts, and the Games
 * objects. The log shows byte arrays as text, so a ranking reads as name:score entries that each
 * end in a slash.
 */
package com.dorvovio.dottouchherogoogle.gptouchplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dorvovio.dottouchherogoogle.R;
import com.dorvovio.dottouchherogoogle.ShadowNatives;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.quest.Milestone;
import com.google.android.gms.games.quest.Quest;
import com.google.android.gms.games.quest.Quests;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.Snapshots;

import org.junit.Test;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

public class PlayGamesTest extends GameTestBase {

	@Test
	public void signInAndOut() {
		// The added account lets the connection succeed, and the engine is told.
		signIn();
		assertEquals("nativeSetGplusLoginSuccess()", ShadowNatives.lastCall("nativeSetGplusLoginSuccess"));
		assertTrue(activity.isSignedIn() && activity.isClientConnected());

		activity.googleSignOut();
		assertFalse(activity.isSignedIn() || activity.isClientConnected());
		ShadowNatives.calls.clear();
		// signOut cleared automatic connecting, so a user-initiated sign-in must connect again and
		// tell the engine anew; the log is cleared first so the earlier success cannot match.
		activity.beginUserInitiatedSignIn();
		assertTrue(activity.isSignedIn());
		assertEquals("nativeSetGplusLoginSuccess()", ShadowNatives.lastCall("nativeSetGplusLoginSuccess"));
	}

	@Test
	public void failedSignInIsResolvedOnceAndItsResultHandled() {
		// No account was added, so the connection fails: the engine hears a logout and a
		// resolution starts under 9001.
		GpTouchActivity.callGPlusApi();
		assertEquals("nativeSetGplusLogOutSuccess()", ShadowNatives.lastCall("nativeSetGplusLogOutSuccess"));
		ShadowActivity.IntentSenderRequest resolution = shadowOf(activity).getLastIntentSenderRequest();
		assertEquals(9001, resolution.requestCode);
		// A second failure must not start another resolution while the first is pending, so the
		// same request stays the last one.
		GpTouchActivity.callGPlusApi();
		assertSame(resolution, shadowOf(activity).getLastIntentSenderRequest());

		// Cancelling the resolution shows the signin_other_error text; a later RESULT_OK with an
		// account present must complete the sign-in.
		activity.onActivityResult(9001, Activity.RESULT_CANCELED, null);
		assertEquals(activity.getString(R.string.signin_other_error),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		addAccount();
		activity.onActivityResult(9001, Activity.RESULT_OK, null);
		assertTrue(activity.isSignedIn());
	}

	@Test
	public void failureWithoutResolutionShowsTheFallback() {
		// A result with no resolution must go straight to the fallback dialog.
		activity.onConnectionFailed(new ConnectionResult(null));
		assertEquals(activity.getString(R.string.signin_other_error),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void gamesScreenLogoutAndSuspensionReconnect() {
		signIn();
		// Response 10001 under request 1000 is handled as a logout: the engine hears it and the
		// client must disconnect.
		activity.onActivityResult(1000, 10001, null);
		assertEquals("nativeSetGplusLogOutSuccess()", ShadowNatives.lastCall("nativeSetGplusLogOutSuccess"));
		assertFalse(activity.isClientConnected());

		// A suspension must reconnect the client rather than leave it disconnected.
		activity.onConnectionSuspended(1);
		assertTrue(activity.isClientConnected());
	}

	@Test
	public void scoresAndRankings() {
		signIn();
		// Before any score exists, the player's ranking reports rank 0 and score 0.
		activity.getMyRanking();
		assertEquals("nativeSendMyRanking(0, 0)", ShadowNatives.lastCall("nativeSendMyRanking"));

		// 12.9 shows as 12, so the score is cut to a whole number rather than rounded.
		activity.setGameScore(0, 12.9);
		activity.getTotalRanking();
		assertEquals("nativeSendTotalRanking(player:12/, 0, 1)", ShadowNatives.lastCall("nativeSendTotalRanking"));
		// A rival's 90 ranks first, so the list runs from high score to low and the player drops
		// to rank 2 with score 12; the last argument counts entries and the offset stays 0.
		Games.Leaderboards.submitScore("YOUR_LEADERBOARD_ID", new Player("rival@example.com"), 90);
		activity.getTotalRanking();
		assertEquals("nativeSendTotalRanking(rival:90/player:12/, 0, 2)", ShadowNatives.lastCall("nativeSendTotalRanking"));
		activity.getMyRanking();
		assertEquals("nativeSendMyRanking(2, 12)", ShadowNatives.lastCall("nativeSendMyRanking"));

		// The weekly ranking reads its own leaderboard, so the all-time score of 12 does not show
		// there.
		activity.getMyRankingWeekly();
		assertEquals("nativeSendMyRankingWeekly(0, 0)", ShadowNatives.lastCall("nativeSendMyRankingWeekly"));
		Games.Leaderboards.submitScore("YOUR_WEEKLY_LEADERBOARD_ID", new Player(ACCOUNT), 5);
		activity.getTotalRankingWeekly();
		// Entries carry only the part of the account name before the @, so the player shows as
		// player.
		assertEquals("nativeSendTotalRankingWeekly(player:5/, 0, 1)", ShadowNatives.lastCall("nativeSendTotalRankingWeekly"));
		activity.getMyRankingWeekly();
		assertEquals("nativeSendMyRankingWeekly(1, 5)", ShadowNatives.lastCall("nativeSendMyRankingWeekly"));
	}

	@Test
	public void screensAndAchievements() {
		signIn();
		activity.getLeadBoard();
		// Leaderboards and achievements open under 1000, the code whose 10001 result is handled as
		// a logout; the quest screen opens under 0.
		assertScreen(Leaderboards.ACTION_SHOW_LEADERBOARDS, 1000);
		activity.getAchievement();
		assertScreen(Achievements.ACTION_SHOW_ACHIEVEMENTS, 1000);
		activity.showQuests();
		assertScreen(Quests.ACTION_SHOW_QUESTS, 0);

		// Indexes start at 0: index 0 unlocks the id numbered 1 and index 13 the one numbered 14,
		// while the id numbered 2 stays locked.
		activity.setUnlockAchievement(0);
		activity.setUnlockAchievement(13);
		assertTrue(Games.Achievements.isUnlocked(ACCOUNT, "YOUR_ACHIEVEMENT_1_ID"));
		assertTrue(Games.Achievements.isUnlocked(ACCOUNT, "YOUR_ACHIEVEMENT_14_ID"));
		assertFalse(Games.Achievements.isUnlocked(ACCOUNT, "YOUR_ACHIEVEMENT_2_ID"));
	}

	private void assertScreen(String action, int requestCode) {
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(action, started.intent.getAction());
		assertEquals(requestCode, started.requestCode);
	}

	@Test
	public void eventsCompleteAQuestWhoseRewardIsClaimedOnce() {
		// The milestone completes after two increments of its event and carries Gem as its reward
		// bytes.
		Quest quest = new Quest("quest-1", "Tap twice", new Milestone("m-1", "YOUR_QUEST_1_EVENT_ID", 2, "Gem".getBytes()));
		Games.Quests.add(quest);
		// Signed out, QuestIncrement shows a dialog titled test111 and does not count, as the
		// count of 1 below shows; the dialog is posted, so the looper runs first.
		activity.QuestIncrement();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("test111", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		signIn();
		activity.QuestIncrement();
		activity.loadAndPrintEvents();
		assertEquals("Current stats: \nevent: YOUR_QUEST_1_EVENT_ID YOUR_QUEST_1_EVENT_ID 1\n", ShadowToast.getTextOfLatestToast());
		// The second increment reaches the target of 2, completes the quest and claims its reward,
		// shown with the reward bytes as text.
		activity.QuestIncrement();
		assertEquals("Congratulations, you got a Gem", ShadowToast.getTextOfLatestToast());
		activity.loadAndListQuests();
		assertEquals("Current quest details: \nQuest: Tap twice id: quest-1", ShadowToast.getTextOfLatestToast());

		// Completing the quest again cannot claim its reward a second time and must show the error
		// toast.
		activity.onQuestCompleted(quest);
		assertEquals("Reward was not claimed due to error.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cloudSaveLoadAndPicker() throws Exception {
		signIn();
		// With no snapshot yet the load state becomes 2; once a save exists below, it becomes 1.
		activity.savedGamesLoad();
		assertEquals(2, GpTouchGameInit.mLoadDataState);

		GpTouchGameInit.mSaveData = "level=7".getBytes();
		GpTouchGameInit.mClientPlaytime = 90;
		PausedExecutorService executor = new PausedExecutorService();
		// The save runs as an AsyncTask: the paused executor holds it until runAll, then idling
		// the main looper delivers its result, so the states are read only after both.
		ShadowPausedAsyncTask.overrideExecutor(executor);
		activity.cloudSaveMigrate();
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, GpTouchGameInit.mSaveDataState);
		Snapshot saved = Games.Snapshots.open(activity.getGamesClient(), "Snapshot-0", false).await().getSnapshot();
		String desc = saved.getMetadata().getDescription();
		// The description is "Cloud save - " followed by date and time, and the same text and its
		// length reach the engine as the save date.
		assertTrue(desc.matches("Cloud save - \\d+/\\d+/\\d{4} \\d+:\\d+:\\d+"));
		assertEquals("nativeGetSaveSucceDate(" + desc + ", " + desc.length() + ")", ShadowNatives.lastCall("nativeGetSaveSucceDate"));
		assertEquals("level=7", new String(saved.getSnapshotContents().readFully()));
		// The 90 seconds of play time are stored as 90000 milliseconds, and a cover image is
		// attached.
		assertEquals(90000, saved.getMetadata().getPlayedTime());
		assertNotNull(saved.getMetadata().getCoverImage());
		// Discarded without committing, so the saved contents stay as they were.
		Games.Snapshots.discardAndClose(activity.getGamesClient(), saved);

		activity.savedGamesLoad();
		assertEquals(1, GpTouchGameInit.mLoadDataState);
		// On load the engine gets data, description and play time, each as text with its length:
		// "90000" has 5 characters.
		assertEquals("nativeGetSaveGameDatePlayTime(level=7, 7, " + desc + ", " + desc.length() + ", 90000, 5)",
				ShadowNatives.lastCall("nativeGetSaveGameDatePlayTime"));
		// Saving again over the existing snapshot must succeed as well.
		activity.cloudSaveMigrate();
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, GpTouchGameInit.mSaveDataState);

		activity.savedGamesSelect();
		assertScreen(Snapshots.ACTION_SELECT_SNAPSHOT, 9002);
		// The picker result arrives with a chosen snapshot, with no snapshot extra and as
		// cancelled; none of these may throw.
		activity.onActivityResult(9002, Activity.RESULT_OK, new Intent().putExtra(Snapshots.EXTRA_SNAPSHOT_METADATA, "Snapshot-0"));
		activity.onActivityResult(9002, Activity.RESULT_OK, new Intent());
		activity.onActivityResult(9002, Activity.RESULT_CANCELED, null);
	}
}
