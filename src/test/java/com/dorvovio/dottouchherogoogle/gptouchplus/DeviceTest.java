/*
 * Checks the device-facing parts of the activity through Robolectric shadows. It covers key
 * handling, music volume, installed-app lookup, phone number and device id, the notice view and
 * exit dialog, and the heart recovery notification. Effects on the engine are read from the
 * ShadowNatives log. GameTestBase clears that log and sets the game state to 0 before each test.
 */
package com.dorvovio.dottouchherogoogle.gptouchplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;

import com.dorvovio.dottouchherogoogle.HeartRecovery;
import com.dorvovio.dottouchherogoogle.Natives;
import com.dorvovio.dottouchherogoogle.R;
import com.dorvovio.dottouchherogoogle.ShadowNatives;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class DeviceTest extends GameTestBase {

	@Test
	public void backKeyReachesTheEngineOnlyInState1() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		// In game state 0 the back key is still consumed, returning true, yet it must not reach
		// the engine.
		assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, back));
		assertNull(ShadowNatives.lastCall("nativeHandleActionClear"));

		// In state 1 the back key must become action 0 at x -8, y 0, and the activity must stay
		// open.
		ShadowNatives.gameState = 1;
		assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, back));
		assertEquals("nativeHandleActionClear(0, -8, 0)", ShadowNatives.lastCall("nativeHandleActionClear"));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void volumeKeysMoveTheMusicVolume() {
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// Starting at 5 lets one step up and one step down show as 6 and back to 5; a key that is
		// not a volume key must return false.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
	}

	@Test
	public void installedAppsAreFoundByPartOfTheirName() {
		// AppInstallCheck(0) must find the package even though only part of its name is looked up,
		// as checkInstallApp("mathcube") shows, while index 1 looks for another app and stays
		// false.
		assertFalse(activity.AppInstallCheck(0));
		PackageInfo app = new PackageInfo();
		app.packageName = "com.livezen.mathcube.google.free.plus";
		shadowOf(activity.getPackageManager()).installPackage(app);
		assertTrue(activity.AppInstallCheck(0));
		assertFalse(activity.AppInstallCheck(1));
		assertTrue(activity.checkInstallApp("mathcube"));
		assertFalse(activity.checkInstallApp("com.example.absent"));
	}

	@Test
	public void phoneNumberFallsBackToTheDeviceId() {
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("356938035643809");
		assertEquals("356938035643809", GpTouchActivity.getDeviceId(activity));
		// A number starting with +82 must come back with that prefix replaced by 0, so
		// "+821012345678" gives "01012345678"; a short number or no number falls back to the
		// device id.
		shadowOf(tm).setLine1Number("+821012345678");
		assertEquals("01012345678", GpTouchActivity.getSendPhoneNumber(activity));
		shadowOf(tm).setLine1Number("12345");
		assertEquals("356938035643809", GpTouchActivity.getSendPhoneNumber(activity));
		shadowOf(tm).setLine1Number(null);
		assertEquals("356938035643809", GpTouchActivity.getSendPhoneNumber(activity));
	}

	@Test
	public void noticeAndExitDialogs() {
		// Hiding and showing act on the static Natives.webview that onCreate set as the content.
		activity.HideNotice();
		assertEquals(View.GONE, Natives.webview.getVisibility());
		activity.ShowNotice();
		assertEquals(View.VISIBLE, Natives.webview.getVisibility());

		activity.showDialogExitForUPlus("Bye", "The game ends.");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("The game ends.", shadowOf(dialog).getMessage().toString());
		// Back and outside taps cannot dismiss the exit dialog; only the positive button finishes,
		// checked after the main looper runs its posted work.
		assertFalse(shadowOf(dialog).isCancelable());
		assertFalse(activity.isFinishing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void destroyAppFinishes() {
		activity.destroyApp();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void heartRecoveryPostsOneNotificationThatOpensTheGame() {
		NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// Two broadcasts must still leave exactly one notification, found under
		// LOCAL_NOTIFICATION_ID.
		activity.sendBroadcast(new Intent(activity, HeartRecovery.class));
		activity.sendBroadcast(new Intent(activity, HeartRecovery.class));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, shadowOf(nm).size());
		Notification n = shadowOf(nm).getNotification(HeartRecovery.LOCAL_NOTIFICATION_ID);
		assertEquals(R.drawable.icon_1, n.getSmallIcon().getResId());
		assertEquals(activity.getString(R.string.push_app_name), shadowOf(n).getContentTitle().toString());
		assertEquals(activity.getString(R.string.push_small), shadowOf(n).getContentText().toString());
		assertEquals(activity.getString(R.string.push_big), shadowOf(n).getBigText().toString());
		// AUTO_CANCEL removes the notification once it is tapped, and its tap intent must open
		// Natives.
		assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(Natives.class.getName(), tap.getComponent().getClassName());
	}
}
