package com.tapjoy;

import android.content.Context;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Stand-in for Tapjoy (a reward service, not rebuilt): the user's balance is the service's data,
 * credited by credit and kept in memory.
 */
public class Tapjoy {

	public static final String CURRENCY_NAME = "Ruby";

	// Placements whose content was requested, oldest first
	public static final List<TJPlacement> sRequested = new ArrayList<TJPlacement>();

	private static boolean sConnected;
	private static int sBalance;
	private static TJEarnedCurrencyListener sEarnedCurrencyListener;

	/**
	 * The SDK key and flags are ignored and success is reported before connect returns, unlike
	 * Tapjoy, which connects over the network and calls back later.
	 */
	public static void connect(Context context, String sdkKey, Hashtable<String, Object> flags,
			TJConnectListener listener) {
		sConnected = true;
		listener.onConnectSuccess();
	}

	public static boolean isConnected() {
		return sConnected;
	}

	public static void setEarnedCurrencyListener(TJEarnedCurrencyListener listener) {
		sEarnedCurrencyListener = listener;
	}

	// No placement here plays a video, so the listener is never told anything
	public static void setVideoListener(TJVideoListener listener) {
	}

	/** The user earns currency on the service's side. */
	public static void credit(int amount) {
		sBalance += amount;
		if (sEarnedCurrencyListener != null) {
			sEarnedCurrencyListener.onEarnedCurrency(CURRENCY_NAME, amount);
		}
	}

	public static void getCurrencyBalance(TJGetCurrencyBalanceListener listener) {
		listener.onGetCurrencyBalanceResponse(CURRENCY_NAME, sBalance);
	}

	public static void spendCurrency(int amount, TJSpendCurrencyListener listener) {
		if (amount > sBalance) {
			listener.onSpendCurrencyResponseFailure("Balance too low");
			return;
		}
		sBalance -= amount;
		listener.onSpendCurrencyResponse(CURRENCY_NAME, sBalance);
	}
}
