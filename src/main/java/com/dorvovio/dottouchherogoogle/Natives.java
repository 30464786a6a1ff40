/*
 * Starts the game activity: loading the gptouch library makes the native entry points callable,
 * and onCreate passes the package name on, creates the renderer and shows one WebView as the whole
 * content. The engine calls back into the static clock getters. Each getter takes a fresh Calendar
 * in the device's default time zone, so values read one after another can straddle a second or a
 * day boundary. The lifecycle overrides forward pause, resume and destroy to the inherited Vungle
 * hooks.
 */
package com.dorvovio.dottouchherogoogle;

import android.os.Bundle;
import android.webkit.WebView;

import com.dorvovio.dottouchherogoogle.gptouchplus.GpTouchActivity;
import com.dorvovio.dottouchherogoogle.gptouchplus.GpTouchRenderer;

import java.util.Calendar;

/**
 * Main activity. Declares the entry points of the native game engine and the system clock values
 * that the engine and the cloud save read.
 */
public class Natives extends GpTouchActivity {

	static {
		// Runs once, when the class is first loaded, before any native method below can be called;
		// if the library cannot be found, loading throws UnsatisfiedLinkError.
		System.loadLibrary("gptouch");
	}

	// Notice view shown and hidden by ShowNotice / HideNotice
	public static WebView webview;

	public static native void nativeSetPaths(String apkPath);

	public static native void nativeSetGplusLoginSuccess();

	public static native void nativeSetGplusLogOutSuccess();

	public static native int nativeCheckGameState();

	public static native void nativeHandleActionClear(int action, int x, int y);

	public static native void nativeSendTotalRanking(byte[] data, int offset, int count);

	public static native void nativeSendTotalRankingWeekly(byte[] data, int offset, int count);

	public static native void nativeSendMyRanking(int rank, long score);

	public static native void nativeSendMyRankingWeekly(int rank, long score);

	public static native void nativeGetSaveSucceDate(byte[] date, int dateLength);

	public static native void nativeGetSaveGameDatePlayTime(byte[] data, int dataLength, byte[] date, int dateLength,
			byte[] playtime, int playtimeLength);

	public static native void nativePlusTapjoyReward(int count);

	public static int OnGetSystemDay() {
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}

	// Calendar counts months from 0
	public static int OnGetSystemMonth() {
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	public static int OnGetSystemYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	public static int OnGetSystemHour() {
		// HOUR_OF_DAY counts 0 to 23, so 3 PM reads as 15.
		return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
	}

	public static int OnGetSystemMinute() {
		return Calendar.getInstance().get(Calendar.MINUTE);
	}

	public static int OnGetSystemSecond() {
		return Calendar.getInstance().get(Calendar.SECOND);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The engine reads its assets from the APK
		setPackgeName(getPackageName());
		// Kept in a static field so code outside the activity reaches the renderer; it is null
		// until this line runs.
		GpTouchRenderer.mRenderer = new GpTouchRenderer();

		// Stored statically so ShowNotice and HideNotice can reach the view; each new activity
		// replaces the previous one.
		webview = new WebView(this);
		setContentView(webview);
	}

	@Override
	protected void onPause() {
		super.onPause();
		onPauseVungle();
	}

	@Override
	protected void onResume() {
		super.onResume();
		onResumeVungle();
	}

	@Override
	protected void onDestroy() {
		// The Vungle hook runs before super.onDestroy while the activity is still whole, the
		// reverse of the order in pause and resume.
		onDestroyVungle();
		super.onDestroy();
	}
}
