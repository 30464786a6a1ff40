/*
 * Holds static fields that carry results between the activity and the engine through later reads
 * rather than through calls. Each setter is a plain assignment and each getter a plain read, so a
 * value stays until the next write. As the tests show, an ad state reads 1 once fetched, 3 after
 * the first showing and 2 after the next, while its close state goes from 1 to 0.
 */
package com.dorvovio.dottouchherogoogle.gptouchplus;

/**
 * State shared between the activity and the native engine. The engine writes the save data and
 * the play time; the activity writes the results of ads, offer walls and cloud saves.
 */
public class GpTouchGameInit {

	/**
	 * Null until set; the cloud save writes these bytes as the snapshot contents.
	 */
	public static byte[] mSaveData;
	// Seconds
	public static long mClientPlaytime;

	public static int mSaveDataState;
	public static int mLoadDataState;

	public static int mUnityAdState;
	public static int mUnityAdCloseState;
	public static int mVungleState;
	public static int mVungleCloseState;

	public static int mTapjoyRubyCount;
	public static boolean mTapjoyListView;

	/**
	 * Reads -1 once the offer wall is opened and the latest total after each point check.
	 */
	public static int mNASPoint;
	public static boolean mNASState;

	public static byte[] GetSaveData() {
		return mSaveData;
	}

	/**
	 * Seconds: a play time of 90 ends up as 90000 in the saved snapshot metadata.
	 */
	public static long GetClientPlaytime() {
		return mClientPlaytime;
	}

	public static void SetSaveDataState(int state) {
		mSaveDataState = state;
	}

	public static void SetLoadDataState(int state) {
		mLoadDataState = state;
	}

	public static void SetUnityAdState(int state) {
		mUnityAdState = state;
	}

	public static void SetUnityAdCloseState(int state) {
		mUnityAdCloseState = state;
	}

	public static void SetVungleState(int state) {
		mVungleState = state;
	}

	public static void SetVungleCloseState(int state) {
		mVungleCloseState = state;
	}

	public static void SetTapjoyRubyCount(int count) {
		mTapjoyRubyCount = count;
	}

	public static int GetTapjoyRubyCount() {
		return mTapjoyRubyCount;
	}

	public static void SetTapjoyListView(boolean view) {
		mTapjoyListView = view;
	}

	public static void SetNASPoint(int point) {
		mNASPoint = point;
	}

	public static int GetNASPoint() {
		return mNASPoint;
	}

	public static void SetNASState(boolean state) {
		mNASState = state;
	}
}
