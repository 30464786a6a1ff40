package com.tapjoy;

/** Stand-in for Tapjoy (a reward service, not rebuilt): spending the user's balance. */
public interface TJSpendCurrencyListener {
	void onSpendCurrencyResponse(String currencyName, int balance);

	void onSpendCurrencyResponseFailure(String error);
}
