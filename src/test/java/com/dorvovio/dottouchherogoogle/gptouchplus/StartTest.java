/*
 * Checks what starting the game sets up: the APK path handed to the engine, the static activity
 * reference and the notice view, Google Analytics screen and event hits with activity reports, and
 * GCM registration. All of it happens in GameTestBase's startGame, so each test begins with the
 * activity already resumed.
 */
package com.dorvovio.dottouchherogoogle.gptouchplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.dorvovio.dottouchherogoogle.Natives;
import com.dorvovio.dottouchherogoogle.ShadowNatives;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gcm.GCMRegistrar;

import org.junit.Test;

import java.util.List;
import java.util.Map;

public class StartTest extends GameTestBase {

	@Test
	public void startHandsTheApkToTheEngineAndShowsTheNoticeView() {
		// nativeSetPaths must receive ApplicationInfo.sourceDir unchanged.
		assertEquals("nativeSetPaths(" + activity.getApplicationInfo().sourceDir + ")",
				ShadowNatives.lastCall("nativeSetPaths"));
		assertSame(activity, GpTouchActivity.myActivity);
		ViewGroup content = activity.findViewById(android.R.id.content);
		// setContentView must place the WebView as the first child of the content frame.
		assertSame(Natives.webview, content.getChildAt(0));
	}

	@Test
	public void analyticsSendsTheStartScreenEventsAndActivityReports() {
		GoogleAnalytics analytics = GoogleAnalytics.getInstance(activity);
		// The last hit after start must be the Game Start screen view on the configured tracker.
		Map<String, String> start = analytics.hits.get(analytics.hits.size() - 1);
		assertEquals("screenview", start.get(HitBuilders.HIT_TYPE));
		assertEquals("Game Start", start.get(Tracker.SCREEN_NAME));
		assertEquals("YOUR_GA_TRACKER_ID", start.get(Tracker.TRACKING_ID));
		assertTrue(analytics.startedActivities.contains(activity));

		// Event numbers select a fixed table of category and action pairs, so 9 must give DAY with
		// 100 day and 0 and 25 the pairs asserted below.
		GpTouchActivity.SendEventGoogleAnalytics(9);
		assertEvent(analytics.hits, "DAY", "100 day");
		GpTouchActivity.SendEventGoogleAnalytics(0);
		assertEvent(analytics.hits, "과금", "Gem 240");
		GpTouchActivity.SendEventGoogleAnalytics(25);
		assertEvent(analytics.hits, "영웅오픈", "영웅5번");

		// Stopping the activity must end its analytics report, removing it from the started
		// activities.
		controller.pause().stop();
		assertFalse(analytics.startedActivities.contains(activity));
	}

	private static void assertEvent(List<Map<String, String>> hits, String category, String action) {
		Map<String, String> hit = hits.get(hits.size() - 1);
		assertEquals(category, hit.get(HitBuilders.CATEGORY));
		assertEquals(action, hit.get(HitBuilders.ACTION));
	}

	@Test
	public void gcmRegistersOnceUntilUnregistered() {
		// A second registration keeps the first id, which starts with the sender id and a colon;
		// only unregistering, which empties the id, lets the next registration give a new one.
		GpTouchActivity.GCM_reRegister();
		String regId = GCMRegistrar.getRegistrationId(activity);
		assertTrue(regId.startsWith("YOUR_GCM_SENDER_ID:"));
		GpTouchActivity.GCM_reRegister();
		assertEquals(regId, GCMRegistrar.getRegistrationId(activity));

		GpTouchActivity.GCM_unRegister();
		assertEquals("", GCMRegistrar.getRegistrationId(activity));
		GpTouchActivity.GCM_reRegister();
		assertFalse(regId.equals(GCMRegistrar.getRegistrationId(activity)));
	}
}
