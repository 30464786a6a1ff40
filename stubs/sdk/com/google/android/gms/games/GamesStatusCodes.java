package com.google.android.gms.games;

/** Stand-in for Play Games (not served by a registry): the status codes that it answers with. */
public final class GamesStatusCodes {
	public static final int STATUS_OK = 0;
	public static final int STATUS_SNAPSHOT_NOT_FOUND = 4000;
	public static final int STATUS_SNAPSHOT_CONTENTS_UNAVAILABLE = 4002;
	public static final int STATUS_MILESTONE_CLAIM_FAILED = 8000;
}
