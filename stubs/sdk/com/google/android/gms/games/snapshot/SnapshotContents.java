package com.google.android.gms.games.snapshot;

import java.io.IOException;

/** Stand-in for Play Games (not served by a registry): the bytes of an open snapshot. */
public class SnapshotContents {

	byte[] mData;

	SnapshotContents(byte[] data) {
		mData = data.clone();
	}

	public boolean writeBytes(byte[] content) {
		mData = content.clone();
		return true;
	}

	public byte[] readFully() throws IOException {
		return mData.clone();
	}
}
