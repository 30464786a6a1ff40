package com.tapjoy;

/** Stand-in for Tapjoy (a reward service, not rebuilt): currency that the user earned. */
public interface TJEarnedCurrencyListener {
	void onEarnedCurrency(String currencyName, int amount);
}
