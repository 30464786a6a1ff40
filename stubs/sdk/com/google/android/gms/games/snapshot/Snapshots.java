package com.google.android.gms.games.snapshot;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Play Games saved games (not served by a registry): the committed snapshots are
 * kept in memory by name, and a snapshot that is open can't be opened again until it is closed.
 * The picker's result names its choice under EXTRA_SNAPSHOT_METADATA.
 */
public class Snapshots {

	public static final String ACTION_SELECT_SNAPSHOT = "com.google.android.gms.games.SELECT_SNAPSHOT";
	public static final String EXTRA_SNAPSHOT_METADATA = "com.google.android.gms.games.SNAPSHOT_METADATA";

	public static class OpenSnapshotResult implements Result {
		private final Status mStatus;
		private final Snapshot mSnapshot;

		OpenSnapshotResult(Status status, Snapshot snapshot) {
			mStatus = status;
			mSnapshot = snapshot;
		}

		public Status getStatus() {
			return mStatus;
		}

		public Snapshot getSnapshot() {
			return mSnapshot;
		}
	}

	public static class CommitSnapshotResult implements Result {
		public Status getStatus() {
			return new Status(GamesStatusCodes.STATUS_OK);
		}
	}

	/**
	 * Shared by every signed-in player, while Play Games keeps saved games per player.
	 */
	private final Map<String, Snapshot> mCommitted = new HashMap<String, Snapshot>();
	private final Set<String> mOpen = new HashSet<String>();

	public PendingResult<OpenSnapshotResult> open(GoogleApiClient client, String fileName, boolean createIfNotFound) {
		client.getSignedInPlayer();
		if (mOpen.contains(fileName)) {
			return new PendingResult<OpenSnapshotResult>(new OpenSnapshotResult(
					new Status(GamesStatusCodes.STATUS_SNAPSHOT_CONTENTS_UNAVAILABLE), null));
		}
		Snapshot committed = mCommitted.get(fileName);
		Snapshot snapshot = null;
		if (committed != null) {
			snapshot = new Snapshot(committed.getMetadata(), committed.getSnapshotContents().mData);
		} else if (createIfNotFound) {
			snapshot = new Snapshot(new SnapshotMetadata(fileName, null, -1, 0, null), new byte[0]);
		}
		if (snapshot != null) {
			mOpen.add(fileName);
		}
		Status status = new Status(snapshot != null ? GamesStatusCodes.STATUS_OK : GamesStatusCodes.STATUS_SNAPSHOT_NOT_FOUND);
		return new PendingResult<OpenSnapshotResult>(new OpenSnapshotResult(status, snapshot));
	}

	public PendingResult<CommitSnapshotResult> commitAndClose(GoogleApiClient client, Snapshot snapshot,
			SnapshotMetadataChange change) {
		client.getSignedInPlayer();
		String name = snapshot.getMetadata().getUniqueName();
		SnapshotMetadata metadata = new SnapshotMetadata(name, change.mDescription, change.mPlayedTimeMillis,
				System.currentTimeMillis(), change.mCoverImage);
		mCommitted.put(name, new Snapshot(metadata, snapshot.getSnapshotContents().mData));
		mOpen.remove(name);
		return new PendingResult<CommitSnapshotResult>(new CommitSnapshotResult());
	}

	public void discardAndClose(GoogleApiClient client, Snapshot snapshot) {
		client.getSignedInPlayer();
		mOpen.remove(snapshot.getMetadata().getUniqueName());
	}

	public Intent getSelectSnapshotIntent(GoogleApiClient client, String title, boolean allowAddButton,
			boolean allowDelete, int maxSnapshots) {
		client.getSignedInPlayer();
		return new Intent(ACTION_SELECT_SNAPSHOT).putExtra(Intent.EXTRA_TITLE, title);
	}

	public SnapshotMetadata getSnapshotFromBundle(Bundle extras) {
		Snapshot chosen = extras == null ? null : mCommitted.get(extras.getString(EXTRA_SNAPSHOT_METADATA));
		return chosen == null ? null : chosen.getMetadata();
	}
}
