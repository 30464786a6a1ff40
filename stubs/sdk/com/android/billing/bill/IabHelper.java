package com.android.billing.bill;

/** Stand-in for the in-app billing helper (not served by a registry): the type of a field that nothing uses. */
public class IabHelper {
}
