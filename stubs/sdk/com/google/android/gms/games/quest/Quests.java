package com.google.android.gms.games.quest;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play Games quests (not served by a registry): the quests put in with add are
 * completed when their event's count reaches the milestone's target, and claimed once. Loads
 * give every quest, whichever states are asked for.
 */
public class Quests {

	public static final int[] SELECT_ALL_QUESTS = { Quest.STATE_OPEN, Quest.STATE_COMPLETED, Quest.STATE_CLAIMED };
	public static final String ACTION_SHOW_QUESTS = "com.google.android.gms.games.SHOW_QUESTS";

	public static class LoadQuestsResult implements Result {
		private final QuestBuffer mQuests;

		LoadQuestsResult(QuestBuffer quests) {
			mQuests = quests;
		}

		public Status getStatus() {
			return new Status(GamesStatusCodes.STATUS_OK);
		}

		public QuestBuffer getQuests() {
			return mQuests;
		}
	}

	public static class ClaimMilestoneResult implements Result {
		private final Status mStatus;
		private final Quest mQuest;

		ClaimMilestoneResult(Status status, Quest quest) {
			mStatus = status;
			mQuest = quest;
		}

		public Status getStatus() {
			return mStatus;
		}

		public Quest getQuest() {
			return mQuest;
		}
	}

	private final List<Quest> mQuests = new ArrayList<Quest>();
	private final List<QuestUpdateListener> mListeners = new ArrayList<QuestUpdateListener>();

	public void add(Quest quest) {
		mQuests.add(quest);
	}

	public void registerQuestUpdateListener(GoogleApiClient client, QuestUpdateListener listener) {
		// The client is ignored, and there is no unregister call to remove a listener.
		mListeners.add(listener);
	}

	/**
	 * This method exists only in this stub; Events.increment calls it, so listeners run before
	 * that increment returns.
	 */
	public void onEventCount(String eventId, long count) {
		for (Quest quest : mQuests) {
			Milestone milestone = quest.getCurrentMilestone();
			if (quest.mState == Quest.STATE_OPEN && milestone.getEventId().equals(eventId)
					&& count >= milestone.getTargetProgress()) {
				quest.mState = Quest.STATE_COMPLETED;
				for (QuestUpdateListener listener : new ArrayList<QuestUpdateListener>(mListeners)) {
					listener.onQuestCompleted(quest);
				}
			}
		}
	}

	public PendingResult<LoadQuestsResult> load(GoogleApiClient client, int[] questSelectors, int sortOrder,
			boolean forceReload) {
		client.getSignedInPlayer();
		return new PendingResult<LoadQuestsResult>(new LoadQuestsResult(new QuestBuffer(mQuests)));
	}

	public PendingResult<ClaimMilestoneResult> claim(GoogleApiClient client, String questId, String milestoneId) {
		client.getSignedInPlayer();
		for (Quest quest : mQuests) {
			if (quest.getQuestId().equals(questId) && quest.mState == Quest.STATE_COMPLETED
					&& quest.getCurrentMilestone().getMilestoneId().equals(milestoneId)) {
				quest.mState = Quest.STATE_CLAIMED;
				return new PendingResult<ClaimMilestoneResult>(
						new ClaimMilestoneResult(new Status(GamesStatusCodes.STATUS_OK), quest));
			}
		}
		return new PendingResult<ClaimMilestoneResult>(
				new ClaimMilestoneResult(new Status(GamesStatusCodes.STATUS_MILESTONE_CLAIM_FAILED), null));
	}

	public Intent getQuestsIntent(GoogleApiClient client, int[] questSelectors) {
		client.getSignedInPlayer();
		return new Intent(ACTION_SHOW_QUESTS);
	}
}
