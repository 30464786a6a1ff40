package com.tapjoy;

/** Stand-in for Tapjoy (a reward service, not rebuilt): the user's balance. */
public interface TJGetCurrencyBalanceListener {
	void onGetCurrencyBalanceResponse(String currencyName, int balance);

	void onGetCurrencyBalanceResponseFailure(String error);
}
