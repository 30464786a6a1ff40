/*
 * record trims the brackets from Arrays.toString, so a call without arguments logs as "name()".
 * lastCall scans the whole log for the latest entry with the name and an opening bracket, and
 * returns null when there is none.
 */
package com.dorvovio.dottouchherogoogle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the native game engine, which is not rebuilt here: Robolectric runs these methods in
 * place of Natives' native ones. Each call is recorded as "name(arg, ...)", byte arrays as text
 * beside the lengths passed; nativeCheckGameState answers gameState.
 */
@Implements(Natives.class)
public class ShadowNatives extends ShadowActivity {

	public static final List<String> calls = new ArrayList<String>();
	public static int gameState;

	private static void record(String name, Object... args) {
		String call = Arrays.toString(args);
		calls.add(name + "(" + call.substring(1, call.length() - 1) + ")");
	}

	public static String lastCall(String name) {
		String last = null;
		for (String call : calls) {
			if (call.startsWith(name + "(")) {
				last = call;
			}
		}
		return last;
	}

	@Implementation
	protected static void nativeSetPaths(String apkPath) {
		record("nativeSetPaths", apkPath);
	}

	@Implementation
	protected static void nativeSetGplusLoginSuccess() {
		record("nativeSetGplusLoginSuccess");
	}

	@Implementation
	protected static void nativeSetGplusLogOutSuccess() {
		record("nativeSetGplusLogOutSuccess");
	}

	@Implementation
	protected static int nativeCheckGameState() {
		record("nativeCheckGameState");
		return gameState;
	}

	@Implementation
	protected static void nativeHandleActionClear(int action, int x, int y) {
		record("nativeHandleActionClear", action, x, y);
	}

	@Implementation
	protected static void nativeSendTotalRanking(byte[] data, int offset, int count) {
		record("nativeSendTotalRanking", new String(data), offset, count);
	}

	@Implementation
	protected static void nativeSendTotalRankingWeekly(byte[] data, int offset, int count) {
		record("nativeSendTotalRankingWeekly", new String(data), offset, count);
	}

	@Implementation
	protected static void nativeSendMyRanking(int rank, long score) {
		record("nativeSendMyRanking", rank, score);
	}

	@Implementation
	protected static void nativeSendMyRankingWeekly(int rank, long score) {
		record("nativeSendMyRankingWeekly", rank, score);
	}

	@Implementation
	protected static void nativeGetSaveSucceDate(byte[] date, int dateLength) {
		record("nativeGetSaveSucceDate", new String(date), dateLength);
	}

	@Implementation
	protected static void nativeGetSaveGameDatePlayTime(byte[] data, int dataLength, byte[] date, int dateLength,
			byte[] playtime, int playtimeLength) {
		record("nativeGetSaveGameDatePlayTime", new String(data), dataLength, new String(date), dateLength,
				new String(playtime), playtimeLength);
	}

	@Implementation
	protected static void nativePlusTapjoyReward(int count) {
		record("nativePlusTapjoyReward", count);
	}
}
