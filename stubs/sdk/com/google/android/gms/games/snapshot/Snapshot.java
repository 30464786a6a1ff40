package com.google.android.gms.games.snapshot;

/** Stand-in for Play Games (not served by a registry): an open saved game. */
public class Snapshot {

	private final SnapshotMetadata mMetadata;
	private final SnapshotContents mContents;

	Snapshot(SnapshotMetadata metadata, byte[] data) {
		mMetadata = metadata;
		mContents = new SnapshotContents(data);
	}

	public SnapshotMetadata getMetadata() {
		return mMetadata;
	}

	public SnapshotContents getSnapshotContents() {
		return mContents;
	}
}
