package com.google.android.gms.games.quest;

/** Stand-in for Play Games (not served by a registry): told when a quest is completed. */
public interface QuestUpdateListener {
	void onQuestCompleted(Quest quest);
}
