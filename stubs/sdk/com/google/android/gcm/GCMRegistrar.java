package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the GCM client (not served by a registry): registering obtains a new id for the
 * sender, kept in the app's preferences, without reaching a server.
 */
public final class GCMRegistrar {

	private static final String PREFERENCES = "com.google.android.gcm";
	private static final String PROPERTY_REG_ID = "regId";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	public static String getRegistrationId(Context context) {
		return prefs(context).getString(PROPERTY_REG_ID, "");
	}

	public static void register(Context context, String... senderIds) {
		// Made at once from the first sender alone, unlike GCM, whose service sends the id back
		// later by intent.
		String regId = senderIds[0] + ":" + UUID.randomUUID();
		prefs(context).edit().putString(PROPERTY_REG_ID, regId).commit();
	}

	public static void unregister(Context context) {
		prefs(context).edit().remove(PROPERTY_REG_ID).commit();
	}
}
