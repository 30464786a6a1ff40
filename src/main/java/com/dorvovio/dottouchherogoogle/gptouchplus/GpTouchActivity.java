/*
 * Hosts a game whose logic runs in native code, bridging it to Google Play Games (sign-in,
 * leaderboards, achievements, quests, events, snapshot saves), Google Analytics and several
 * rewarded-video and offerwall SDKs. Most calls are asynchronous and return nothing to the caller.
 * Their results are written as state codes into GpTouchGameInit, or pushed to native code through
 * Natives methods, and the game reads them from there. onCreate must run first: it sets the static
 * myActivity, builds the shared GameHelper through InitGPlus, creates the event and quest
 * callbacks and initializes the ad SDKs. Every Play Games call goes through mGmsHelper's
 * GoogleApiClient, so it needs a connection started by callGPlusApi or beginUserInitiatedSignIn.
 */
package com.dorvovio.dottouchherogoogle.gptouchplus;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.android.billing.bill.IabHelper;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.event.EventBuffer;
import com.google.android.gms.games.event.Events;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.quest.Quest;
import com.google.android.gms.games.quest.QuestBuffer;
import com.google.android.gms.games.quest.QuestUpdateListener;
import com.google.android.gms.games.quest.Quests;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;
import com.dorvovio.dottouchherogoogle.Natives;
import com.dorvovio.dottouchherogoogle.R;
import com.dorvovio.dottouchherogoogle.googleplay.BaseGameUtils;
import com.dorvovio.dottouchherogoogle.googleplay.GameHelper;
import com.nextapps.naswall.NASWall;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJEarnedCurrencyListener;
import com.tapjoy.TJError;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJSpendCurrencyListener;
import com.tapjoy.TJVideoListener;
import com.tapjoy.Tapjoy;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.Orientation;
import com.vungle.publisher.VunglePub;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class GpTouchActivity extends Activity
		implements GameHelper.GameHelperListener, QuestUpdateListener, GoogleApiClient.OnConnectionFailedListener,
		GoogleApiClient.ConnectionCallbacks, IUnityAdsListener, TJGetCurrencyBalanceListener, TJPlacementListener

{

	/**
	 * Set in onCreate. The static helpers (InitGPlus, the GCM methods, initGoogleAnalytics) and
	 * the ad and NAS calls use it as their activity, so they only work after onCreate has run.
	 */
	public static GpTouchActivity myActivity;

	/**
	 * Filled from the default display's metrics in onCreate; both stay 0 until then.
	 */
	public static int screenWidth = 0;
	public static int screenHeight = 0;

	/**
	 * Shared helper created by InitGPlus. onStop and every Play Games call in this class
	 * dereference it, so it must be built before any of them run.
	 */
	protected static GameHelper mGmsHelper;

	/**
	 * Set when onConnectionFailed starts a resolution, so later failures are ignored until it is
	 * cleared. The code clears it only when resolveConnectionFailure reports that it could not
	 * start one.
	 */
	private boolean mResolvingConnectionFailure = false;
	private boolean mSignInClicked = false;
	/**
	 * Starts true so the first connection failure tries a resolution even without a sign-in click;
	 * onConnectionFailed then clears both flags.
	 */
	private boolean mAutoStartSignInFlow = true;

	private static final String TAG_SAVE = "Cloud Save";
	/**
	 * Counter passed to makeSnapshotName, so both save and load use the snapshot named
	 * "Snapshot-0".
	 */
	private static final int APP_STATE_KEY = 0;
	/**
	 * Request codes for the sign-in resolution and the saved-games picker, handled in
	 * onActivityResult. The leaderboard and achievement screens use 1000 instead.
	 */
	private static final int RC_SIGN_IN = 9001;
	private static final int RC_SELECT_SNAPSHOT = 9002;

	/**
	 * Created in onCreate. initGoogleAnalytics builds a second tracker only while this is null.
	 */
	public static Tracker mGaTracker;
	public GoogleAnalytics mGaInstance;

	/**
	 * True during the two-second window after a first back press; mCurTime holds that press's time
	 * in milliseconds.
	 */
	private boolean mIsBackKeyPressed = false;
	private long mCurTime = 0;
	/**
	 * The bundle given to onCreate, which is null on a fresh start.
	 */
	public static Bundle mSaveInstanceState;

	public static String s_name = "";
	public static String mPakageName = null;
	public static String mVersionName = null;
	public static Context mContext = null;

	public IabHelper mHelper;
	public boolean bBuyItem = false;

	final VunglePub vunglePub = VunglePub.getInstance();
	public String deviceId;
	/**
	 * Cleared by SetVungleAdView before each play and set once the default listener reports a full
	 * view. The second listener checks it so the same video result is not reported twice.
	 */
	public boolean bCheckVungleStart = false;

	/**
	 * Turns Vungle callbacks into GpTouchGameInit codes. Vungle state 1 means playable, 2
	 * unavailable and 3 finished. Close state 1 means a completed view and 0 means an uncompleted
	 * one.
	 */
	private final EventListener vungleDefaultListener = new EventListener() {

		@Deprecated
		@Override
		public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {
			// Reports only when the watched time reached the duration. For example, 30000 of 30000
			// ms is reported, while 12000 of 30000 reports nothing, so the state stays at the 4
			// set by SetVungleAdView.
			if (watchedMillis >= videoDurationMillis) {
				if (isCompletedView) {
					GpTouchGameInit.SetVungleCloseState(1);
					GpTouchGameInit.SetVungleState(3);
				} else {
					GpTouchGameInit.SetVungleCloseState(0);
					GpTouchGameInit.SetVungleState(3);
				}
				bCheckVungleStart = true;
			}

		}

		@Override
		public void onAdStart() {
		}

		@Override
		public void onAdUnavailable(String reason) {
			GpTouchGameInit.SetVungleState(2);
		}

		@Override
		public void onAdEnd(boolean wasCallToActionClicked) {
		}

		@Override
		public void onAdPlayableChanged(boolean isAdPlayable) {
			Log.d("DefaultListener", "This is a default eventlistener.");
			if (isAdPlayable) {
				GpTouchGameInit.SetVungleState(1);
			}
		}
	};

	/**
	 * Repeats the video result only when bCheckVungleStart shows the default listener has not
	 * reported it. Playability changes are only logged here.
	 */
	private final EventListener vungleSecondListener = new EventListener() {

		@Deprecated
		@Override
		public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {
			// Only reports the result if the default listener has not already done so
			if (bCheckVungleStart == false) {
				if (watchedMillis >= videoDurationMillis) {
					if (isCompletedView) {
						GpTouchGameInit.SetVungleCloseState(1);
						GpTouchGameInit.SetVungleState(3);
					} else {
						GpTouchGameInit.SetVungleCloseState(0);
						GpTouchGameInit.SetVungleState(3);
					}
				}
			}

		}

		@Override
		public void onAdStart() {
		}

		@Override
		public void onAdUnavailable(String reason) {
			GpTouchGameInit.SetVungleState(2);
		}

		@Override
		public void onAdEnd(boolean wasCallToActionClicked) {
		}

		@Override
		public void onAdPlayableChanged(boolean isAdPlayable) {
			Log.d("SecondListener", String.format("This is a second event listener! Ad playability has changed, and is now: %s", isAdPlayable));
		}
	};


	/**
	 * Message 1 is posted 2000 ms after a first back press by backKeyStartTimer and clears the
	 * flag, so the next press starts a new window. A Handler built without a looper binds to the
	 * constructing thread's looper.
	 */
	private Handler mTimerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				mIsBackKeyPressed = false;
				break;
			}

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mSaveInstanceState = savedInstanceState;


		// Screen size is read once here; rotation or size changes later do not update the static
		// fields.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		myActivity = this;

		mContext = getApplicationContext();

		mGaInstance = GoogleAnalytics.getInstance(myActivity);

		// setLocalDispatchPeriod(2) makes Analytics send queued hits every two seconds; the first
		// screen hit is sent right away.
		mGaTracker = mGaInstance.newTracker("YOUR_GA_TRACKER_ID");
		GoogleAnalytics.getInstance(myActivity).setLocalDispatchPeriod(2);
		mGaTracker.setScreenName("Game Start");
		mGaTracker.send(new HitBuilders.AppViewBuilder().build());

		// InitGPlus reads myActivity, so it must follow the assignment above. ec and qc are static
		// fields and are replaced each time the activity is created.
		InitGPlus();
		ec = new EventCallback(this);
		qc = new QuestCallback(this);

		// This activity is the Unity Ads listener; its callbacks below set the Unity ad state
		// codes.
		UnityAds.init(myActivity, "YOUR_UNITY_ADS_GAME_ID", myActivity);
		UnityAds.setListener(myActivity);

		vunglePub.init(this, "YOUR_VUNGLE_APP_ID");


		// Registers both Vungle listeners; onDestroyVungle removes the same pair.
		vunglePub.setEventListeners(vungleDefaultListener, vungleSecondListener);




		// The global config applies to every playAd. SetVungleAdView adds incentivized options
		// through a per-call override config.
		AdConfig globalAdConfig = vunglePub.getGlobalAdConfig();
		globalAdConfig.setOrientation(Orientation.matchVideo);
		globalAdConfig.setSoundEnabled(true);
		globalAdConfig.setBackButtonImmediatelyEnabled(true);

	}

	/**
	 * Only Analytics is notified here. The GameHelper's onStart is not called in this method;
	 * callGPlusApi and beginUserInitiatedSignIn call it.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(myActivity).reportActivityStart(myActivity);
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Runs on every stop; mGmsHelper was set by InitGPlus during onCreate, so it is non-null
		// here.
		mGmsHelper.onStop();

		GoogleAnalytics.getInstance(myActivity).reportActivityStop(myActivity);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Returning from the Games UI with a reconnect-required result counts as a logout
		if (requestCode == 1000 && resultCode == 10001) {
			Natives.nativeSetGplusLogOutSuccess();
			mGmsHelper.getApiClient().disconnect();
		} else {
			// Every result except the 1000/10001 pair reaches GameHelper first. The sign-in and
			// snapshot codes are then also checked below.
			mGmsHelper.onActivityResult(requestCode, resultCode, intent);
		}


		if (requestCode == RC_SIGN_IN) {
			Log.d("TAPJOY", "onActivityResult: RC_SIGN_IN, resultCode = " + resultCode);

			if (resultCode == RESULT_OK) {
				Log.d("TAPJOY", "onActivityResult: RC_SIGN_IN (OK)");
				// A successful resolution reconnects the client; onConnected then registers the
				// quest listener.
				getGamesClient().connect();
			} else {
				Log.d("TAPJOY", "onActivityResult: RC_SIGN_IN (Error)");
				BaseGameUtils.showActivityResultError(this, requestCode, resultCode, R.string.signin_other_error);
			}

		} else if (requestCode == RC_SELECT_SNAPSHOT) {
			Log.d("TAPJOY", "onActivityResult: RC_SELECT_SNAPSHOT, resultCode = " + resultCode);

			if (resultCode == RESULT_OK) {
				if (intent != null) {
					Bundle bundle = intent.getExtras();

					// Reads the metadata chosen in the picker from the result bundle; null means
					// the bundle held no snapshot.
					SnapshotMetadata selected = Games.Snapshots.getSnapshotFromBundle(bundle);

					if (selected == null) {
						Log.w(TAG_SAVE, "Failed to select from Saved Games.");
					} else {
						selected.getUniqueName();
					}
				}

			} else {
				Log.w(TAG_SAVE, "No Saved Game selected.");
			}
		}
	}


	@Override
	public void onSignInFailed() {

		Log.d("onSignInSucceeded", "*******************************onSignInFailed*******************************");
		// A failed sign-in is reported to native code the same way as a logout.
		Natives.nativeSetGplusLogOutSuccess();

	}

	@Override
	public void onSignInSucceeded() {

		Log.d("onSignInSucceeded", "*******************************onSignInSucceeded*******************************");

		Natives.nativeSetGplusLoginSuccess();

	}


	@Override
	public void onHide() {
		// Unity ad state codes used in this class: 1 fetched, 2 failed or not shown, 3 hidden, 4
		// showing.
		GpTouchGameInit.SetUnityAdState(3);
	}

	@Override
	public void onShow() {

	}

	@Override
	public void onVideoStarted() {
		// Unity close codes: 0 reset before show, 5 video started, 1 completed, 2 skipped.
		GpTouchGameInit.SetUnityAdCloseState(5);
	}

	@Override
	public void onVideoCompleted(String rewardItemKey, boolean skipped) {
		if (skipped) {
			Log.d("UnityAD skipped", "Video was skipped!");
			GpTouchGameInit.SetUnityAdCloseState(2);
		} else {
			GpTouchGameInit.SetUnityAdCloseState(1);
		}
	}

	@Override
	public void onFetchCompleted() {
		Log.d("UnityAD FetchCompleted", "UnityAdsTestStartActivity->onFetchCompleted()");
		GpTouchGameInit.SetUnityAdState(1);
	}

	@Override
	public void onFetchFailed() {
		Log.d("UnityAD onFetchFailed", "UnityAdsTestStartActivity->onFetchFailed()");
		GpTouchGameInit.SetUnityAdState(2);
	}

	/**
	 * The boolean is not read. States are set to 4 and 0 before showing so that results left from
	 * an earlier video are not read as this one's. UnityAds.show runs on the UI thread through
	 * runOnUiThread. A false return sets state 2, the same code as a failed fetch.
	 */
	public void SetUnityAdView(boolean b) {
		Log.d("UnityAD SetUnityAdView", "UnityAdsTestStartActivity->SetUnityAdView()");
		GpTouchGameInit.SetUnityAdState(4);
		GpTouchGameInit.SetUnityAdCloseState(0);
		myActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				Map<String, Object> optionsMap = new HashMap<String, Object>();
				optionsMap.put("noOfferScreen", true);
				optionsMap.put("openAnimated", false);
				optionsMap.put("sid", "YOUR_UNITY_ADS_GAME_ID");
				optionsMap.put("muteVideoSounds", false);
				optionsMap.put("useDeviceOrientationForVideo", true);

				boolean ret = UnityAds.show(optionsMap);
				if (ret == false) {
					GpTouchGameInit.SetUnityAdState(2);
				}
			}
		});

	}

	public boolean getUnityCanShow() {
		// Both checks must pass for the game to offer a Unity video.
		return (UnityAds.canShow() && UnityAds.canShowAds());
	}

	/**
	 * Forwarding wrappers for the Vungle SDK's lifecycle calls. The activity's own lifecycle
	 * methods in this class do not call them.
	 */
	public void onPauseVungle() {
		vunglePub.onPause();
	}

	public void onResumeVungle() {

		vunglePub.onResume();
	}

	public void onDestroyVungle() {

		vunglePub.removeEventListeners(vungleDefaultListener, vungleSecondListener);

	}

	/**
	 * The boolean is not read. It resets close state to 0, state to 4 and the duplicate-report
	 * flag before playing. The override config marks the ad incentivized and shows a confirm
	 * dialog if the viewer tries to close it early. The outcome arrives later through the two
	 * listeners.
	 */
	public void SetVungleAdView(boolean b) {

		GpTouchGameInit.SetVungleCloseState(0);
		GpTouchGameInit.SetVungleState(4);

		bCheckVungleStart = false;

		AdConfig overrideConfig = new AdConfig();
		overrideConfig.setIncentivized(true);
		overrideConfig.setIncentivizedCancelDialogTitle("Careful!");
		overrideConfig.setIncentivizedCancelDialogBodyText("If the video isn't completed you won't get your reward! "
				+ "Are you sure you want to close early?");
		overrideConfig.setIncentivizedCancelDialogCloseButtonText("Close");
		overrideConfig.setIncentivizedCancelDialogKeepWatchingButtonText("Keep Watching");

		vunglePub.playAd(overrideConfig);

	}

	public boolean getVungleCanShow() {
		return vunglePub.isAdPlayable();
	}



	/**
	 * CLIENT_GAMES is a compile-time constant, so this gets 1 even though it is declared below; it
	 * is passed to GameHelper in InitGPlus.
	 */
	public static int mRequestedClients = GpTouchActivity.CLIENT_GAMES;

	public static final int CLIENT_GAMES = 0x01;
	public static final int CLIENT_PLUS = 0x02;
	public static final int CLIENT_APPSTATE = 0x04;
	/**
	 * 0x01 | 0x02 | 0x04 = 7, every client flag.
	 */
	public static final int CLIENT_ALL = CLIENT_GAMES | CLIENT_PLUS | CLIENT_APPSTATE;

	/**
	 * Builds a new helper on every call, replacing the shared one. It registers this activity for
	 * both connection success and failure callbacks on its client.
	 */
	public static void InitGPlus() {
		mGmsHelper = new GameHelper(myActivity, mRequestedClients);
		mGmsHelper.enableDebugLog(false);
		mGmsHelper.setup(myActivity);
		mGmsHelper.getApiClient().registerConnectionCallbacks(myActivity);
		mGmsHelper.getApiClient().registerConnectionFailedListener(myActivity);
	}

	/**
	 * Registers with the sender id only when the stored registration id is empty; otherwise it
	 * just logs the existing id.
	 */
	public static void GCM_reRegister() {
		final String regId = GCMRegistrar.getRegistrationId(myActivity);
		if (regId.equals("") || regId == null) {
			GCMRegistrar.register(myActivity, "YOUR_GCM_SENDER_ID");
		} else {
			Log.w("GCMGCM", "Already Registered : " + regId);
		}
	}

	public static void GCM_unRegister() {
		GCMRegistrar.unregister(myActivity);
	}

	/**
	 * Back is always consumed (returns true). The renderer receives a clear action only when the
	 * native game-state check returns 1. Other keys go to the default handling.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean ret = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {

			int nRet = Natives.nativeCheckGameState();
			if (nRet == 1) {
				GpTouchRenderer.mRenderer.handleAtcionClear(0, -8, 0);
			}


		}
			break;
		default:
			ret = super.onKeyUp(keyCode, event);
			break;
		}
		return ret;
	}

	/**
	 * Volume keys change the music stream with the system volume UI shown and return true. Every
	 * other key, back included, goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event) {
		boolean ret = true;
		AudioManager audio = (AudioManager) getSystemService(AUDIO_SERVICE);

		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:

			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}

		return ret;
	}

	// A second back press within two seconds closes the activity
	private void backKeyPressed() {

		// Example: a first press at t=10000 sets the window. A second press at 11500 is within
		// 10000+2000, so the activity finishes. If there is no second press, the handler clears
		// the flag at 12000.
		if (mIsBackKeyPressed == false) {
			mIsBackKeyPressed = true;
			mCurTime = Calendar.getInstance().getTimeInMillis();
			backKeyStartTimer();
		} else {
			long curTime = Calendar.getInstance().getTimeInMillis();

			if (curTime <= (mCurTime + 2000))
				finish();
		}
	}

	private void backKeyStartTimer() {
		mTimerHandler.sendEmptyMessageDelayed(1, 2000);
	}

	/**
	 * Yes calls destroyApp, which finishes the activity; No only closes the dialog.
	 */
	private void showExitDialog() {
		Dialog dialog = new AlertDialog.Builder(this).setTitle("Notice").setMessage("Do you want quit?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						myActivity.destroyApp();
					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				}).create();
		dialog.show();
	}

	private void showDialog(String title, String message) {
		Dialog dialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

					}
				}).create();
		dialog.show();
	}

	/**
	 * Not cancelable, so OK is the only way out, and OK finishes the activity.
	 */
	public void showDialogExitForUPlus(String title, String message) {
		Dialog dialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						GpTouchActivity.this.finish();
					}
				}).create();
		dialog.show();
	}

	public void destroyApp() {
		finish();
	}

	/**
	 * Creates a tracker only when none exists. Any exception is swallowed, so the tracker can
	 * still be null afterwards.
	 */
	public static void initGoogleAnalytics() {
		try {

			if (mGaTracker == null) {
				mGaTracker = GoogleAnalytics.getInstance(myActivity).newTracker("YOUR_SECOND_GA_TRACKER_ID");
				GoogleAnalytics.getInstance(myActivity).setLocalDispatchPeriod(2);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * The two arrays are parallel with 26 entries each, and one index picks both the category and
	 * the action. For example, eventnumber 9 gives category "DAY" and action "100 day". Values
	 * outside 0–25 throw ArrayIndexOutOfBoundsException.
	 */
	public static void SendEventGoogleAnalytics(int eventnumber) {

		String iCategoryId[] = { "과금", "과금", "과금", "과금", "과금", "과금", "과금", "과금", "과금", "DAY", "DAY", "DAY",
				"DAY", "DAY", "DAY", "DAY", "DAY", "DAY", "DAY", "동영상광고", "동영상광고", "영웅오픈", "영웅오픈", "영웅오픈", "영웅오픈",
				"영웅오픈", };
		String iActionId[] = { "Gem 240", "Gem 650", "Gem 2100", "Gem 7500", "보스패키지", "데일리 아이템", "랜덤박스평생", "오토탭평생", "룰렛",
				"100 day", "200 day", "300 day", "400 day", "500 day", "600 day", "700 day", "800 day", "900 day",
				"1000 day", "동영상Gold", "동영상Gem", "영웅1번", "영웅2번", "영웅3번", "영웅4번", "영웅5번", };

		initGoogleAnalytics();

		mGaTracker.send(new HitBuilders.EventBuilder().setCategory(iCategoryId[eventnumber]).setAction(iActionId[eventnumber]).build());

	}


	/**
	 * Records the package name and version name, then passes the APK's source path to native code.
	 * An unknown package throws a RuntimeException, so startup cannot go on without it.
	 */
	protected void setPackgeName(String packageName) {
		PackageManager packMgmr = getApplication().getPackageManager();
		mPakageName = packageName;
		ApplicationInfo appInfo;
		try {
			appInfo = packMgmr.getApplicationInfo(packageName, 0);
			mVersionName = packMgmr.getPackageInfo(packageName, 0).versionName;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			throw new RuntimeException("Unable to locate assets, aborting...");
		}
		String apkFilePath = appInfo.sourceDir;

		Log.w("apk path", apkFilePath);
		Natives.nativeSetPaths(apkFilePath);
	}

	/**
	 * type indexes a two-entry list, so only 0 or 1 are valid. The match is a substring test, so
	 * any installed package whose name contains the entry counts.
	 */
	public boolean AppInstallCheck(int type) {
		PackageManager pm = getPackageManager();
		List<ApplicationInfo> appList = pm.getInstalledApplications(0);
		int nSize = appList.size();
		String[] strCheatList = { "com.livezen.mathcube.google.free", "com.livezen.monkeykick.google.free" };
		for (int i = 0; i < nSize; i++) {
			if (appList.get(i).packageName.indexOf(strCheatList[type]) != -1) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Uses the line number, or the device id when that number is empty, and keeps its last ten
	 * characters with a leading "0". For example, "+12345678901" (12 chars) gives "2345678901",
	 * then "02345678901". A null number leaves "", so substring throws, and the catch returns the
	 * unformatted device id; the same happens for any string shorter than ten.
	 */
	public static String getSendPhoneNumber(Context context) {
		TelephonyManager tMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String phoneNumber = "";

		try {
			if (tMgr.getLine1Number() != null) {
				phoneNumber = tMgr.getLine1Number();

				if (phoneNumber.length() <= 0) {
					phoneNumber = getDeviceId(context);
				}
			}
			// Keep the last ten digits with a leading zero
			phoneNumber = phoneNumber.substring(phoneNumber.length() - 10, phoneNumber.length());
			phoneNumber = "0" + phoneNumber;
		} catch (Exception e) {
			phoneNumber = getDeviceId(context);
		}
		Log.d("Phone Number ", phoneNumber);
		return phoneNumber;
	}

	public static String getDeviceId(Context context) {
		TelephonyManager tMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Returns whatever TelephonyManager reports as the device id, with no fallback here.
		return tMgr.getDeviceId();
	}

	public void HideNotice() {
		// Changes a view's visibility, which Android requires on the UI thread, as does
		// ShowNotice.
		Natives.webview.setVisibility(View.GONE);
	}

	public void ShowNotice() {
		Natives.webview.setVisibility(View.VISIBLE);
	}

	/**
	 * Same substring test as AppInstallCheck; "com.example" would match "com.example.app".
	 */
	public boolean checkInstallApp(String packageName) {
		PackageManager pm = getPackageManager();
		List<ApplicationInfo> appList = pm.getInstalledApplications(0);
		int nSize = appList.size();
		for (int i = 0; i < nSize; i++) {
			if (appList.get(i).packageName.indexOf(packageName) != -1) {
				return true;
			}
		}
		return false;
	}

	public void getUnityADVisit() {
	}


	public static void callGPlusApi() {
		// Starts the helper's connection; sign-in outcomes come back through onSignInSucceeded and
		// onSignInFailed.
		mGmsHelper.onStart(myActivity);
		Log.d("callGPlusApi", "*******************************callGPlusApi*******************************");
	}

	public GoogleApiClient getGamesClient() {
		return mGmsHelper.getApiClient();
	}

	public boolean isSignedIn() {
		return mGmsHelper.isSignedIn();
	}

	/**
	 * If the client is not connected and the helper connects on start, it reruns onStart;
	 * otherwise it asks the helper for an interactive sign-in.
	 */
	public void beginUserInitiatedSignIn() {
		if (mGmsHelper.getApiClient().isConnected() == false && mGmsHelper.mConnectOnStart) {
			mGmsHelper.onStart(this);
		} else {
			mGmsHelper.beginUserInitiatedSignIn();
		}

	}

	public void googleSignOut() {
		mGmsHelper.signOut();
	}

	public void getLeadBoard() {

		// Request code 1000 ties this screen to the logout branch in onActivityResult.
		this.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(mGmsHelper.getApiClient()), 1000);


	}

	public void getTotalRanking() {
		// Loads the top 10 all-time public scores (time span 2, collection 0 in the Play Games
		// leaderboard variants).
		PendingResult<Leaderboards.LoadScoresResult> result = Games.Leaderboards.loadTopScores(
				mGmsHelper.getApiClient(), "YOUR_LEADERBOARD_ID", 2, 0, 10);

		ResultCallback<Leaderboards.LoadScoresResult> mResultCallback = new ResultCallback<Leaderboards.LoadScoresResult>() {
			@Override
			public void onResult(Leaderboards.LoadScoresResult result) {
				if (result.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK) {
					String senddata = "";
					LeaderboardScoreBuffer scores = result.getScores();
					final int size = scores.getCount();
					SparseArray<Bundle> lscores = new SparseArray<Bundle>();
					for (int i = 0; i < size; i++) {
						LeaderboardScore l = scores.get(i);
						Bundle map = new Bundle();
						map.putString("rank", l.getDisplayRank());
						map.putString("formatScore", l.getDisplayScore());
						map.putString("name", l.getScoreHolderDisplayName());
						// Each entry adds "name:score/", so two entries give "A:500/B:300/" with
						// size 2. Native code receives the UTF-8 bytes and the count.
						senddata += l.getScoreHolderDisplayName() + ":";
						map.putLong("score", l.getRawScore());
						senddata += l.getRawScore() + "/";
						map.putString("playerId", l.getScoreHolder().getPlayerId());
						map.putInt("timestamp", (int) (l.getTimestampMillis() / 1000));

						lscores.put(i, map);

					}
					// Only a STATUS_OK result reaches native code; any other status sends nothing.
					// The score buffer is closed after sending.
					Natives.nativeSendTotalRanking(senddata.getBytes(), 0, size);

					scores.close();
				}
			}
		};

		result.setResultCallback(mResultCallback);
	}

	public void getMyRanking() {
		// Loads the player's all-time public score. A missing score is sent as rank 0, score 0; a
		// non-OK status sends nothing.
		PendingResult<Leaderboards.LoadPlayerScoreResult> result = Games.Leaderboards
				.loadCurrentPlayerLeaderboardScore(mGmsHelper.getApiClient(), "YOUR_LEADERBOARD_ID", 2, 0);

		ResultCallback<Leaderboards.LoadPlayerScoreResult> mResultCallback = new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
			@Override
			public void onResult(Leaderboards.LoadPlayerScoreResult result) {
				if (result.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK) {
					LeaderboardScore score = result.getScore();
					if (score != null) {
						Natives.nativeSendMyRanking((int) score.getRank(), score.getRawScore());

					} else {
						Natives.nativeSendMyRanking(0, 0);

					}

				}
			}
		};

		result.setResultCallback(mResultCallback);
	}

	public void getTotalRankingWeekly() {
		// Same as getTotalRanking but for the weekly leaderboard, with time span 1.
		PendingResult<Leaderboards.LoadScoresResult> result = Games.Leaderboards.loadTopScores(
				mGmsHelper.getApiClient(), "YOUR_WEEKLY_LEADERBOARD_ID", 1, 0, 10);

		ResultCallback<Leaderboards.LoadScoresResult> mResultCallback = new ResultCallback<Leaderboards.LoadScoresResult>() {
			@Override
			public void onResult(Leaderboards.LoadScoresResult result) {
				if (result.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK) {
					String senddata = "";
					LeaderboardScoreBuffer scores = result.getScores();
					final int size = scores.getCount();
					SparseArray<Bundle> lscores = new SparseArray<Bundle>();
					for (int i = 0; i < size; i++) {
						LeaderboardScore l = scores.get(i);
						Bundle map = new Bundle();
						map.putString("rank", l.getDisplayRank());
						map.putString("formatScore", l.getDisplayScore());
						map.putString("name", l.getScoreHolderDisplayName());
						senddata += l.getScoreHolderDisplayName() + ":";
						map.putLong("score", l.getRawScore());
						senddata += l.getRawScore() + "/";
						map.putString("playerId", l.getScoreHolder().getPlayerId());
						map.putInt("timestamp", (int) (l.getTimestampMillis() / 1000));

						lscores.put(i, map);

					}
					Natives.nativeSendTotalRankingWeekly(senddata.getBytes(), 0, size);

					scores.close();
				}
			}
		};

		result.setResultCallback(mResultCallback);
	}

	public void getMyRankingWeekly() {
		// Weekly version of getMyRanking, with the same 0, 0 fallback.
		PendingResult<Leaderboards.LoadPlayerScoreResult> result = Games.Leaderboards
				.loadCurrentPlayerLeaderboardScore(mGmsHelper.getApiClient(), "YOUR_WEEKLY_LEADERBOARD_ID", 1, 0);

		ResultCallback<Leaderboards.LoadPlayerScoreResult> mResultCallback = new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
			@Override
			public void onResult(Leaderboards.LoadPlayerScoreResult result) {
				if (result.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK) {
					LeaderboardScore score = result.getScore();
					if (score != null) {
						Natives.nativeSendMyRankingWeekly((int) score.getRank(), score.getRawScore());

					} else {
						Natives.nativeSendMyRankingWeekly(0, 0);
					}

				}
			}
		};

		result.setResultCallback(mResultCallback);
	}

	public void getAchievement() {
		// Uses request code 1000 as well, so it shares the logout branch in onActivityResult.
		this.startActivityForResult(Games.Achievements.getAchievementsIntent(mGmsHelper.getApiClient()), 1000);
	}

	public boolean isClientConnected() {
		return getGamesClient().isConnected();
	}

	/**
	 * type is not read. The score is truncated toward zero, so 1234.9 becomes 1234. It is
	 * submitted to the leaderboard id in R.string.normal_score.
	 */
	public void setGameScore(int type, double score) {
		long sendscore = (long) score;
		Games.Leaderboards.submitScore(mGmsHelper.getApiClient(), this.getString(R.string.normal_score), sendscore);
	}

	/**
	 * num 0–13 maps to achievement_1 through achievement_14. Any other value leaves str empty and
	 * still reaches unlock.
	 */
	public void setUnlockAchievement(int num) {
		String str = "";
		if (num == 0)
			str = getString(R.string.achievement_1);
		else if (num == 1)
			str = getString(R.string.achievement_2);
		else if (num == 2)
			str = getString(R.string.achievement_3);
		else if (num == 3)
			str = getString(R.string.achievement_4);
		else if (num == 4)
			str = getString(R.string.achievement_5);
		else if (num == 5)
			str = getString(R.string.achievement_6);
		else if (num == 6)
			str = getString(R.string.achievement_7);
		else if (num == 7)
			str = getString(R.string.achievement_8);
		else if (num == 8)
			str = getString(R.string.achievement_9);
		else if (num == 9)
			str = getString(R.string.achievement_10);
		else if (num == 10)
			str = getString(R.string.achievement_11);
		else if (num == 11)
			str = getString(R.string.achievement_12);
		else if (num == 12)
			str = getString(R.string.achievement_13);
		else if (num == 13)
			str = getString(R.string.achievement_14);

		Games.Achievements.unlock(mGmsHelper.getApiClient(), str);
	}


	private TJPlacement offerwallPlacement;
	private TJPlacement directPlayPlacement;
	private TJPlacement examplePlacement;

	/**
	 * Set by the earned-currency listener and cleared in onGetCurrencyBalanceResponse; it only
	 * changes which log branch runs.
	 */
	private boolean earnedCurrency = false;


	/**
	 * Created in onCreate and used by loadAndPrintEvents; QuestCallback's qc works the same way
	 * for loadAndListQuests.
	 */
	private static EventCallback ec;

	/**
	 * Casts the generic result to a loaded-events result and lists each event's name, id and
	 * value. It closes the buffer and shows the text as a long toast, with m_parent as the
	 * context.
	 */
	class EventCallback implements ResultCallback {
		GpTouchActivity m_parent = null;

		public EventCallback(GpTouchActivity main) {
			m_parent = main;
		}

		public void onResult(Result result) {
			Events.LoadEventsResult r = (Events.LoadEventsResult) result;

			EventBuffer eb = r.getEvents();

			String message = "Current stats: \n";

			Log.i(TAG, "number of events: " + eb.getCount());
			for (int i = 0; i < eb.getCount(); i++) {

				message += "event: " + eb.get(i).getName() + " " + eb.get(i).getEventId() + " " + eb.get(i).getValue() + "\n";

			}

			eb.close();

			Toast.makeText(m_parent, message, Toast.LENGTH_LONG).show();
		}
	}


	private static QuestCallback qc;

	/**
	 * Quest counterpart of EventCallback; it lists each quest's name and id, closes the buffer and
	 * shows a long toast.
	 */
	class QuestCallback implements ResultCallback {
		GpTouchActivity m_parent = null;

		public QuestCallback(GpTouchActivity main) {
			m_parent = main;
		}

		public void onResult(Result result) {
			Quests.LoadQuestsResult r = (Quests.LoadQuestsResult) result;

			QuestBuffer qb = r.getQuests();

			String message = "Current quest details: \n";

			Log.i(TAG, "Number of quests: " + qb.getCount());

			for (int i = 0; i < qb.getCount(); i++) {

				message += "Quest: " + qb.get(i).getName() + " id: " + qb.get(i).getQuestId();

			}

			qb.close();

			Toast.makeText(m_parent, message, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Routes milestone claim results to onMilestoneClaimed.
	 */
	private ResultCallback<Quests.ClaimMilestoneResult> mClaimMilestoneResultCallback = new ResultCallback<Quests.ClaimMilestoneResult>() {
		@Override
		public void onResult(Quests.ClaimMilestoneResult result) {
			onMilestoneClaimed(result);
		}
	};

	/**
	 * One log tag shared by the Play Games and Tapjoy code.
	 */
	private static final String TAG = "TAPJOY";


	/**
	 * Quest listener callback, registered in onConnected. It claims the quest's current milestone,
	 * and the result goes through mClaimMilestoneResultCallback.
	 */
	public void onQuestCompleted(Quest quest) {
		String message = "You successfully completed quest " + quest.getName();
		Log.i(TAG, message);
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();

		Games.Quests.claim(getGamesClient(), quest.getQuestId(), quest.getCurrentMilestone().getMilestoneId())
				.setResultCallback(mClaimMilestoneResultCallback);
	}

	public void onMilestoneClaimed(Quests.ClaimMilestoneResult result) {
		try {
			if (result.getStatus().isSuccess()) {
				// The milestone's reward bytes are decoded as UTF-8 for the toast; the encoding
				// exception is only printed.
				String reward = new String(result.getQuest().getCurrentMilestone().getCompletionRewardData(), "UTF-8");

				Toast.makeText(this, "Congratulations, you got a " + reward, Toast.LENGTH_LONG).show();
			} else {
				Log.e(TAG, "Reward was not claimed due to error.");
				Toast.makeText(this, "Reward was not claimed due to error.", Toast.LENGTH_LONG).show();
			}
		} catch (UnsupportedEncodingException uee) {
			uee.printStackTrace();
		}
	}

	/**
	 * Opens the Play Games quest screen for all quests with request code 0. onActivityResult only
	 * forwards that code to the helper.
	 */
	public void showQuests() {
		final int ACTIVE = 0x00000002;

		final int COMPLETED = 0x00000065;
		final int ALL = 0x00000003;

		int[] questSelector = new int[] { ACTIVE, COMPLETED, ALL };
		Intent questsIntent = Games.Quests.getQuestsIntent(getGamesClient(), Quests.SELECT_ALL_QUESTS);

		startActivityForResult(questsIntent, 0);
	}

	@Override
	public void onConnected(Bundle bundle) {
		Log.d(TAG, "onConnected(): connected to Google APIs");
		// Runs on every connection, so the quest listener is registered again after each
		// reconnect.
		Games.Quests.registerQuestUpdateListener(mGmsHelper.getApiClient(), GpTouchActivity.this);

	}

	@Override
	public void onConnectionSuspended(int i) {
		Log.d(TAG, "onConnectionSuspended(): attempting to reconnect");
		// Reconnects right away with no delay or retry limit.
		mGmsHelper.getApiClient().connect();
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		Log.d(TAG, "onConnectionFailed(): attempting to resolve");
		if (mResolvingConnectionFailure) {
			Log.d(TAG, "onConnectionFailed(): already resolving, ignoring");
			return;
		}

		if (mSignInClicked || mAutoStartSignInFlow) {
			mAutoStartSignInFlow = false;
			mSignInClicked = false;
			mResolvingConnectionFailure = true;

			if (!BaseGameUtils.resolveConnectionFailure(this, mGmsHelper.getApiClient(), connectionResult, RC_SIGN_IN,
					getString(R.string.signin_other_error))) {
				// False means no resolution was started, so the flag is cleared and a later
				// failure can try again.
				mResolvingConnectionFailure = false;
			}
		}
	}

	public void loadAndPrintEvents() {
		// forceReload true asks for fresh data; the result goes to ec.
		PendingResult<Events.LoadEventsResult> pr = Games.Events.load(getGamesClient(), true);

		pr.setResultCallback(ec);

	}

	public void loadAndListQuests() {
		// forceReload true; the result goes to qc, which shows a toast.
		PendingResult<Quests.LoadQuestsResult> pr = Games.Quests.load(getGamesClient(), new int[] { 2, 101, 3 }, 1, true);

		pr.setResultCallback(qc);
	}

	public void runMakeSimpleDialog() {
		BaseGameUtils.makeSimpleDialog(this, "test111", "test222").show();
	}

	public void QuestIncrement() {

		// The event increments by 1 only while connected. The dialog below is posted either way.
		if (getGamesClient().isConnected()) {
			Games.Events.increment(getGamesClient(), getString(R.string.Quest_1), 1);
		}

		// Posting to the main looper with zero delay runs the dialog on the main thread after the
		// current work finishes.
		Handler mHandler = new Handler(Looper.getMainLooper());
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				runMakeSimpleDialog();
			}
		}, 0);
	}


	/**
	 * Saves the native game data to the "Snapshot-0" snapshot. It sets save state 0, then in the
	 * background opens the snapshot (creating it if missing), writes the bytes and commits with a
	 * cover image, description and played time. A failed open or commit sets state 2 in the
	 * background and again in onPostExecute. Success sets state 1 and sends the description bytes
	 * to native code.
	 */
	public void cloudSaveMigrate() {

		final String snapshotName = makeSnapshotName(APP_STATE_KEY);

		// Description format is day/month/year hour:minute:second, taken from native clock
		// getters.
		final String desc = "Cloud save - " + Natives.OnGetSystemDay() + "/" + Natives.OnGetSystemMonth()+ "/" + Natives.OnGetSystemYear()+ " "
						+ Natives.OnGetSystemHour() + ":" + Natives.OnGetSystemMinute() + ":" + Natives.OnGetSystemSecond();


		// The client play time is treated as seconds and multiplied into milliseconds; 3600 gives
		// 3,600,000.
		final long progress = GpTouchGameInit.GetClientPlaytime() * 1000;

		// Decoded on the calling thread before the task starts; the task reuses the bitmap as the
		// cover image.
		final Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.cloud);
		GpTouchGameInit.SetSaveDataState(0);
		AsyncTask<Void, Void, Boolean> migrateTask = new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected void onPreExecute() {

			}

			@Override
			protected Boolean doInBackground(Void... params) {

				// await() blocks until the result arrives, which is allowed here because
				// doInBackground runs off the main thread.
				Snapshots.OpenSnapshotResult open = Games.Snapshots.open(getGamesClient(),
						snapshotName, true).await();

				if (!open.getStatus().isSuccess()) {
					Log.w(TAG_SAVE, "Could not open Snapshot for migration.");
					GpTouchGameInit.SetSaveDataState(2);
					return false;
				}

				String temp = new String(GpTouchGameInit.GetSaveData());

				byte[] data = GpTouchGameInit.GetSaveData();
				Log.d(TAG_SAVE, "Loading Saved Game_migration_data_" + GpTouchGameInit.GetSaveData());
				Log.d(TAG_SAVE, "Loading Saved Game_migration_data_" + GpTouchGameInit.GetSaveData().length);
				Log.d(TAG_SAVE, "Loading Saved Game_migration_data_" + temp);

				Snapshot snapshot = open.getSnapshot();

				snapshot.getSnapshotContents().writeBytes(data);

				SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder()
						.fromMetadata(snapshot.getMetadata()).setCoverImage(bitmap).setDescription(desc)
						.setPlayedTimeMillis(progress).build();

				Snapshots.CommitSnapshotResult commit = Games.Snapshots.commitAndClose(getGamesClient(),
						snapshot, metadataChange).await();

				if (!commit.getStatus().isSuccess()) {
					Log.w(TAG_SAVE, "Failed to commit Snapshot.");
					GpTouchGameInit.SetSaveDataState(2);
					return false;
				}

				return true;
			}

			@Override
			protected void onPostExecute(Boolean flag) {
				if (flag) {
					GpTouchGameInit.SetSaveDataState(1);
					byte[] t = desc.getBytes();
					Natives.nativeGetSaveSucceDate(t,t.length);
					Log.w(TAG_SAVE, "onPostExecute_Migrate_success");

				} else {
					GpTouchGameInit.SetSaveDataState(2);
					Log.w(TAG_SAVE, "onPostExecute_Migrate_fail");

				}
			}
		};
		migrateTask.execute();

	}

	public void savedGamesLoad() {

		// Opens without creating, so a missing snapshot ends in the failure branch with load state
		// 2.
		PendingResult<Snapshots.OpenSnapshotResult> pendingResult = Games.Snapshots.open(getGamesClient(), makeSnapshotName(APP_STATE_KEY),
				false);

		Log.w(TAG_SAVE, "Loading Saved Game");
		GpTouchGameInit.SetLoadDataState(0);
		ResultCallback<Snapshots.OpenSnapshotResult> callback = new ResultCallback<Snapshots.OpenSnapshotResult>() {
			@Override
			public void onResult(Snapshots.OpenSnapshotResult openSnapshotResult) {
				if (openSnapshotResult.getStatus().isSuccess()) {
					Log.w(TAG_SAVE, "Loading Saved Game_success");
					byte[] data;
					try {
						data = openSnapshotResult.getSnapshot().getSnapshotContents().readFully();
					} catch (IOException e) {
						Log.w(TAG_SAVE, "Loading Saved Game_IOException" + e.getMessage());
						Games.Snapshots.discardAndClose(getGamesClient(), openSnapshotResult.getSnapshot());
						GpTouchGameInit.SetLoadDataState(2);
						return;
					}

					String temp = new String(data);

					String date = String.valueOf(openSnapshotResult.getSnapshot().getMetadata().getDescription());
					String playtime= String.valueOf(openSnapshotResult.getSnapshot().getMetadata().getPlayedTime());
					// Sends the raw save bytes plus the description and played-time strings with
					// their lengths in one native call.
					Natives.nativeGetSaveGameDatePlayTime(data,data.length,date.getBytes(),date.length(),playtime.getBytes(),playtime.length());
					Log.d(TAG_SAVE, "Loading Saved Game_data" + temp);
					Log.d(TAG_SAVE, "Loading Saved Game_data" + openSnapshotResult.getSnapshot().getMetadata().getLastModifiedTimestamp());
					Log.d(TAG_SAVE, "Loading Saved Game_data" + openSnapshotResult.getSnapshot().getMetadata().getDescription());
					Log.d(TAG_SAVE, "Loading Saved Game_data" + openSnapshotResult.getSnapshot().getMetadata().getPlayedTime());
					// The snapshot was only read, so it is discarded rather than committed; load
					// state 1 is set after native code has the data.
					Games.Snapshots.discardAndClose(getGamesClient(), openSnapshotResult.getSnapshot());
					GpTouchGameInit.SetLoadDataState(1);
				} else {
					Log.w(TAG_SAVE, "Loading Saved Game_Failure");
					GpTouchGameInit.SetLoadDataState(2);

				}

			}
		};
		pendingResult.setResultCallback(callback);
	}

	private String makeSnapshotName(int counter) {
		// 0 gives "Snapshot-0".
		return "Snapshot-" + String.valueOf(counter);

	}

	public void savedGamesSelect() {
		// Opens the picker titled "Saved Games" with no add button, deletion allowed and -1
		// meaning no limit on the snapshots shown.
		Intent intent = Games.Snapshots.getSelectSnapshotIntent(getGamesClient(), "Saved Games", false, true,
				-1);
		startActivityForResult(intent, RC_SELECT_SNAPSHOT);
	}


	public void InitNAS() {

		final TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);

		final String tmDevice, tmSerial, androidId;
		// Concatenating with "" turns a null value into "null", so hashCode is never called on
		// null.
		tmDevice = "" + tm.getDeviceId();
		tmSerial = "" + tm.getSimSerialNumber();
		androidId = "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

		// Device id built from the Android id, IMEI and SIM serial
		UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
		// The same hardware values give the same id on every run; it identifies the user to
		// NASWall here and in setNASOffWall.
		deviceId = deviceUuid.toString();


		NASWall.init(myActivity, false, deviceId);

		NASWall.setOnCloseListener(new NASWall.OnCloseListener() {
			public void OnClose() {
			}
		});

	}

	public void setNASOffWall() {
		// Marks the point count as -1 before opening the wall; getNASCurPoint sets the real value
		// later.
		GpTouchGameInit.SetNASPoint(-1);
		NASWall.open(myActivity, deviceId);

	}

	/**
	 * Clears the NAS state first. A positive balance is stored and then spent in full through
	 * setNASPointConsume, which sets the state to true on success. Zero points or an error leave
	 * it false.
	 */
	public void getNASCurPoint() {
		GpTouchGameInit.SetNASState(false);
		NASWall.getUserPoint(myActivity, new NASWall.OnUserPointListener() {
			@Override
			public void OnSuccess(String user_id, int point, String unit) {
				if (point > 0) {
					GpTouchGameInit.SetNASPoint(point);
					setNASPointConsume();
				}
			}

			@Override
			public void OnError(String user_id, int errCode) {
			}
		});

	}

	public void setNASPointConsume() {
		int curpoint = GpTouchGameInit.GetNASPoint();
		// Buys item "553" with a quantity equal to the stored point count, so the whole balance is
		// used.
		NASWall.purchaseItem(myActivity, "553", curpoint, new NASWall.OnPurchaseItemListener() {
			@Override
			public void OnSuccess(String user_id, String item_id, int qty, int remainPoint, String unit) {
				GpTouchGameInit.SetNASState(true);
			}

			@Override
			public void OnNotEnoughPoint(String user_id, String item_id, int qty) {
			}

			@Override
			public void OnError(String user_id, String item_id, int qty, int errCode) {
			}
		});

	}


	/**
	 * Stores the balance as the ruby count and spends all of it. Example: balance 50 gives
	 * SetTapjoyRubyCount(50), then spendCurrency(50), and on success native code receives 50.
	 */
	public void onGetCurrencyBalanceResponse(String currencyName, int balance) {
		Log.i(TAG, "currencyName: " + currencyName);
		Log.i(TAG, "balance: " + balance);

		if (this.earnedCurrency == true) {
			Log.i(TAG, currencyName + ":" + balance);
			earnedCurrency = false;
		} else {
			Log.i(TAG, currencyName + ":" + balance);
		}

		GpTouchGameInit.SetTapjoyRubyCount(balance);
		this.callSpendCurrency(balance);
	}

	@Override
	public void onGetCurrencyBalanceResponseFailure(String error) {
		Log.i(TAG, "getCurrencyBalance error: " + error);
	}

	@Override
	public void onRequestSuccess(TJPlacement placement) {
		Log.i(TAG, "Tapjoy on request success, contentAvailable: " + placement.isContentAvailable());
	}

	@Override
	public void onRequestFailure(TJPlacement placement, TJError error) {
		Log.i(TAG, "Tapjoy send event " + placement.getName() + " failed with error: " + error.message);
	}

	@Override
	public void onContentReady(TJPlacement placement) {

	}

	@Override
	public void onContentShow(TJPlacement placement) {
	}

	/**
	 * When direct-play content closes, it asks for the balance, which credits it through
	 * onGetCurrencyBalanceResponse. It also requests a new placement so the next video is
	 * preloaded.
	 */
	@Override
	public void onContentDismiss(TJPlacement placement) {

		Log.i(TAG, "Tapjoy direct play content did disappear");

		Tapjoy.getCurrencyBalance(this);

		directPlayPlacement = new TJPlacement(this, "video_unit", this);
		directPlayPlacement.requestContent();
	}

	@Override
	public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {

	}

	@Override
	public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity) {

	}

	/**
	 * Connects with SDK logging on; success runs onConnectSuccess, failure only logs.
	 */
	public void connectToTapjoy() {

		Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();
		connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "true");

		String tapjoySDKKey = "YOUR_TAPJOY_SDK_KEY";

		Tapjoy.connect(getApplicationContext(), tapjoySDKKey, connectFlags, new TJConnectListener() {
			@Override
			public void onConnectSuccess() {
				GpTouchActivity.this.onConnectSuccess();
			}

			@Override
			public void onConnectFailure() {
				onConnectFail();
			}
		});

	}

	public void onConnectSuccess() {
		Log.i(TAG, "Tapjoy SDK connected");

		// Preloads the direct-play video placement and installs the earned-currency and video
		// listeners, which set the flag or log.
		directPlayPlacement = new TJPlacement(this, "video_unit", this);
		directPlayPlacement.requestContent();

		Tapjoy.setEarnedCurrencyListener(new TJEarnedCurrencyListener() {
			@Override
			public void onEarnedCurrency(String currencyName, int amount) {
				earnedCurrency = true;
				Log.i(TAG, "You've just earned " + amount + " " + currencyName);
			}
		});

		Tapjoy.setVideoListener(new TJVideoListener() {

			@Override
			public void onVideoError(int statusCode) {
				Log.i(TAG, "there was an error with the video: " + statusCode);
			}

			@Override
			public void onVideoComplete() {
				Log.i(TAG, "video has completed");
			}

			@Override
			public void onVideoStart() {
				Log.i(TAG, "video has started");

			}
		});

	}

	public void onConnectFail() {
		Log.e(TAG, "Tapjoy connect call failed");
	}

	/**
	 * Resets the ruby count to 0, then shows the offerwall as soon as its content is ready.
	 * Dismissing it sets the list-view flag and asks for the balance, which then goes through
	 * onGetCurrencyBalanceResponse.
	 */
	public void callShowOffers() {
		GpTouchGameInit.SetTapjoyRubyCount(0);
		offerwallPlacement = new TJPlacement(this, "offwall", new TJPlacementListener() {
			@Override
			public void onRequestSuccess(TJPlacement placement) {
				Log.i(TAG, "onRequestSuccess for placement " + placement.getName());
				if (!placement.isContentAvailable())
					Log.i(TAG, "No Offerwall content available");
			}

			@Override
			public void onRequestFailure(TJPlacement placement, TJError error) {
				Log.i(TAG, "Offerwall error: " + error.message);
			}

			@Override
			public void onContentReady(TJPlacement placement) {
				Log.i(TAG, "onContentReady for placement " + placement.getName());
				placement.showContent();
			}

			@Override
			public void onContentShow(TJPlacement placement) {
				Log.i(TAG, "onContentShow for placement " + placement.getName());
			}

			@Override
			public void onContentDismiss(TJPlacement placement) {
				Log.i(TAG, "onContentDismiss for placement " + placement.getName());
				GpTouchGameInit.SetTapjoyListView(true);
				Tapjoy.getCurrencyBalance(GpTouchActivity.this);
			}

			@Override
			public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {

			}

			@Override
			public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity) {

			}
		});
		offerwallPlacement.requestContent();
	}

	public void callSpendCurrency(int amount) {
		Tapjoy.spendCurrency(amount, new TJSpendCurrencyListener() {
			@Override
			public void onSpendCurrencyResponse(String currencyName, int balance) {
				Log.i(TAG, currencyName + " spend success:" + balance);
				// Passes the count stored before spending, not the balance returned by the spend
				// call.
				Natives.nativePlusTapjoyReward(GpTouchGameInit.GetTapjoyRubyCount());
			}

			@Override
			public void onSpendCurrencyResponseFailure(String error) {
				Log.i(TAG, "spend fail:" + error);
			}
		});
	}
}
