/*
 * Checks the ad and offer-wall bridges through the shared GpTouchGameInit fields and the engine
 * call log. Unity and Vungle ads must already be fetched once the activity starts and must step
 * their states on each showing. Tapjoy credits must reach nativePlusTapjoyReward exactly once.
 * NASWall points must be read whole for a device id derived from the phone's identifiers.
 */
package com.dorvovio.dottouchherogoogle.gptouchplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.dorvovio.dottouchherogoogle.ShadowNatives;
import com.nextapps.naswall.NASWall;
import com.tapjoy.TJPlacement;
import com.tapjoy.Tapjoy;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.VunglePub;

import org.junit.Test;

import java.util.UUID;

public class AdsAndWallsTest extends GameTestBase {

	@Test
	public void unityAdPlaysOnceFetched() {
		assertEquals(1, GpTouchGameInit.mUnityAdState);
		assertTrue(activity.getUnityCanShow());

		// The same call gives 1 and 3 now and 0 and 2 below, so the states depend on how many
		// showings came before.
		activity.SetUnityAdView(true);
		assertEquals(1, GpTouchGameInit.mUnityAdCloseState);
		assertEquals(3, GpTouchGameInit.mUnityAdState);

		activity.SetUnityAdView(true);
		assertEquals(0, GpTouchGameInit.mUnityAdCloseState);
		assertEquals(2, GpTouchGameInit.mUnityAdState);
	}

	@Test
	public void vungleAdPlaysOnceAndFollowsTheActivity() {
		assertEquals(1, GpTouchGameInit.mVungleState);
		assertTrue(activity.getVungleCanShow());

		activity.SetVungleAdView(true);
		assertEquals(1, GpTouchGameInit.mVungleCloseState);
		assertEquals(3, GpTouchGameInit.mVungleState);
		activity.SetVungleAdView(true);
		assertEquals(0, GpTouchGameInit.mVungleCloseState);
		assertEquals(2, GpTouchGameInit.mVungleState);

		VunglePub vungle = VunglePub.getInstance();
		// Pausing and resuming the controller runs Natives.onPause and onResume, whose Vungle
		// hooks must pause and resume the shared VunglePub instance.
		controller.pause();
		assertTrue(vungle.isPaused());
		controller.resume();
		assertFalse(vungle.isPaused());
		// The states stay at their values from the second showing, so an ad played after the
		// activity is destroyed must not change them.
		controller.pause().stop().destroy();
		vungle.init(activity, "YOUR_VUNGLE_APP_ID");
		vungle.playAd(new AdConfig());
		assertEquals(0, GpTouchGameInit.mVungleCloseState);
		assertEquals(2, GpTouchGameInit.mVungleState);
	}

	private static TJPlacement lastPlacement() {
		// sRequested lists placements in request order, so its last entry is the newest request.
		return Tapjoy.sRequested.get(Tapjoy.sRequested.size() - 1);
	}

	@Test
	public void tapjoyRewardsReachTheEngine() {
		activity.connectToTapjoy();
		assertTrue(Tapjoy.isConnected());
		TJPlacement video = lastPlacement();
		assertEquals("video_unit", video.getName());

		// The 30 waiting credits must reach the engine in full when the offer wall opens, and a
		// second opening passes 0, so no credit is paid twice.
		Tapjoy.credit(30);
		activity.callShowOffers();
		assertEquals("offwall", lastPlacement().getName());
		assertTrue(GpTouchGameInit.mTapjoyListView);
		assertEquals(30, GpTouchGameInit.GetTapjoyRubyCount());
		assertEquals("nativePlusTapjoyReward(30)", ShadowNatives.lastCall("nativePlusTapjoyReward"));
		activity.callShowOffers();
		assertEquals("nativePlusTapjoyReward(0)", ShadowNatives.lastCall("nativePlusTapjoyReward"));

		Tapjoy.credit(5);
		// Dismissing the video hands over the 5 credits that arrived meanwhile and requests a new
		// video placement, which must be a different object.
		activity.onContentDismiss(video);
		assertEquals("nativePlusTapjoyReward(5)", ShadowNatives.lastCall("nativePlusTapjoyReward"));
		assertTrue(lastPlacement() != video && lastPlacement().getName().equals("video_unit"));

		ShadowNatives.calls.clear();
		// The log is cleared first so an earlier reward cannot match; spending must not call
		// nativePlusTapjoyReward at all.
		activity.callSpendCurrency(10);
		assertEquals(null, ShadowNatives.lastCall("nativePlusTapjoyReward"));
	}

	@Test
	public void nasWallPointsAreBoughtWhole() {
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("356938035643809");
		shadowOf(tm).setSimSerialNumber("8982");
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		activity.InitNAS();
		// The expected id is a UUID built from String hash codes: the ANDROID_ID hash forms the
		// high 64 bits, and the device-id hash shifted left 32 and ORed with the SIM serial hash
		// forms the low 64 bits.
		UUID expected = new UUID("a1b2c3".hashCode(), ((long) "356938035643809".hashCode() << 32) | "8982".hashCode());
		assertEquals(expected.toString(), activity.deviceId);

		activity.setNASOffWall();
		// Opening the wall resets the point to -1 and must open it for the derived device id.
		assertEquals(-1, GpTouchGameInit.GetNASPoint());
		assertEquals(activity.deviceId, NASWall.sOpenedFor);

		NASWall.addPoint(50);
		activity.getNASCurPoint();
		assertEquals(50, GpTouchGameInit.GetNASPoint());
		assertTrue(GpTouchGameInit.mNASState);
		// A second check with no new points clears mNASState but keeps 50, so the state flags new
		// points while the point keeps the last total.
		activity.getNASCurPoint();
		assertFalse(GpTouchGameInit.mNASState);
		assertEquals(50, GpTouchGameInit.GetNASPoint());
	}
}
