package com.google.android.gms.games.quest;

import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.List;

/** Stand-in for Play Games (not served by a registry): the loaded quests. */
public class QuestBuffer extends AbstractDataBuffer<Quest> {
	public QuestBuffer(List<Quest> quests) {
		super(quests);
	}
}
