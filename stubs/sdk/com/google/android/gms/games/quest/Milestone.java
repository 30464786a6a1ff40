package com.google.android.gms.games.quest;

/** Stand-in for Play Games (not served by a registry): the count of an event that completes a quest. */
public class Milestone {

	private final String mMilestoneId;
	private final String mEventId;
	private final long mTargetProgress;
	private final byte[] mCompletionRewardData;

	public Milestone(String milestoneId, String eventId, long targetProgress, byte[] completionRewardData) {
		mMilestoneId = milestoneId;
		mEventId = eventId;
		mTargetProgress = targetProgress;
		mCompletionRewardData = completionRewardData;
	}

	public String getMilestoneId() {
		return mMilestoneId;
	}

	public String getEventId() {
		return mEventId;
	}

	public long getTargetProgress() {
		return mTargetProgress;
	}

	public byte[] getCompletionRewardData() {
		return mCompletionRewardData;
	}
}
