package com.google.android.gms.games.quest;

/** Stand-in for Play Games (not served by a registry): a quest with one milestone. */
public class Quest {

	public static final int STATE_OPEN = 2;
	public static final int STATE_COMPLETED = 3;
	public static final int STATE_CLAIMED = 4;

	private final String mQuestId;
	private final String mName;
	private final Milestone mMilestone;
	/**
	 * Starts open, while Play Games counts progress only after the quest is accepted.
	 */
	int mState = STATE_OPEN;

	public Quest(String questId, String name, Milestone milestone) {
		mQuestId = questId;
		mName = name;
		mMilestone = milestone;
	}

	public String getQuestId() {
		return mQuestId;
	}

	public String getName() {
		return mName;
	}

	public Milestone getCurrentMilestone() {
		return mMilestone;
	}
}
