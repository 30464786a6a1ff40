package com.google.android.gms.games.snapshot;

import android.graphics.Bitmap;

/** Stand-in for Play Games (not served by a registry): what a saved game says of itself. */
public class SnapshotMetadata {

	private final String mUniqueName;
	private final String mDescription;
	private final long mPlayedTime;
	private final long mLastModifiedTimestamp;
	private final Bitmap mCoverImage;

	SnapshotMetadata(String uniqueName, String description, long playedTime, long lastModifiedTimestamp,
			Bitmap coverImage) {
		mUniqueName = uniqueName;
		mDescription = description;
		mPlayedTime = playedTime;
		mLastModifiedTimestamp = lastModifiedTimestamp;
		mCoverImage = coverImage;
	}

	public String getUniqueName() {
		return mUniqueName;
	}

	public String getDescription() {
		return mDescription;
	}

	// Milliseconds, or -1 when not known
	public long getPlayedTime() {
		return mPlayedTime;
	}

	public long getLastModifiedTimestamp() {
		return mLastModifiedTimestamp;
	}

	public Bitmap getCoverImage() {
		return mCoverImage;
	}
}
