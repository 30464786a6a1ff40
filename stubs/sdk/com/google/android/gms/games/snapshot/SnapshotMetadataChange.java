package com.google.android.gms.games.snapshot;

import android.graphics.Bitmap;

/** Stand-in for Play Games (not served by a registry): the metadata that a commit writes. */
public class SnapshotMetadataChange {

	final String mDescription;
	final long mPlayedTimeMillis;
	final Bitmap mCoverImage;

	SnapshotMetadataChange(String description, long playedTimeMillis, Bitmap coverImage) {
		mDescription = description;
		mPlayedTimeMillis = playedTimeMillis;
		mCoverImage = coverImage;
	}

	public static class Builder {
		private String mDescription;
		/**
		 * An unset field is written as null or -1 when committed, replacing the stored value,
		 * while Play Games leaves unset fields unchanged.
		 */
		private long mPlayedTimeMillis = -1;
		private Bitmap mCoverImage;

		public Builder fromMetadata(SnapshotMetadata metadata) {
			mDescription = metadata.getDescription();
			mPlayedTimeMillis = metadata.getPlayedTime();
			mCoverImage = metadata.getCoverImage();
			return this;
		}

		public Builder setDescription(String description) {
			mDescription = description;
			return this;
		}

		public Builder setPlayedTimeMillis(long playedTimeMillis) {
			mPlayedTimeMillis = playedTimeMillis;
			return this;
		}

		public Builder setCoverImage(Bitmap coverImage) {
			mCoverImage = coverImage;
			return this;
		}

		public SnapshotMetadataChange build() {
			return new SnapshotMetadataChange(mDescription, mPlayedTimeMillis, mCoverImage);
		}
	}
}
