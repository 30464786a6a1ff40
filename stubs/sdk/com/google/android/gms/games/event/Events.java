package com.google.android.gms.games.event;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Play Games events (not served by a registry): counts kept in memory. */
public class Events {

	public static class LoadEventsResult implements Result {
		private final EventBuffer mEvents;

		LoadEventsResult(EventBuffer events) {
			mEvents = events;
		}

		public Status getStatus() {
			return new Status(GamesStatusCodes.STATUS_OK);
		}

		public EventBuffer getEvents() {
			return mEvents;
		}
	}

	private final Map<String, Long> mCounts = new LinkedHashMap<String, Long>();

	public void increment(GoogleApiClient client, String eventId, int incrementAmount) {
		client.getSignedInPlayer();
		// One count per event, shared by every player, unlike Play Games, which counts per player.
		long count = (mCounts.containsKey(eventId) ? mCounts.get(eventId) : 0) + incrementAmount;
		mCounts.put(eventId, count);
		// Quests that count this event may be completed now
		Games.Quests.onEventCount(eventId, count);
	}

	public PendingResult<LoadEventsResult> load(GoogleApiClient client, boolean forceReload) {
		client.getSignedInPlayer();
		// Only events incremented in this process appear; Play Games lists every event the game
		// defines.
		List<Event> events = new ArrayList<Event>();
		for (Map.Entry<String, Long> count : mCounts.entrySet()) {
			events.add(new Event(count.getKey(), count.getValue()));
		}
		return new PendingResult<LoadEventsResult>(new LoadEventsResult(new EventBuffer(events)));
	}
}
