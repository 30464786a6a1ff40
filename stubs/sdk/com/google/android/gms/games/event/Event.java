package com.google.android.gms.games.event;

/** Stand-in for Play Games (not served by a registry): an event and its count; events are named by their id. */
public class Event {

	private final String mEventId;
	private final long mValue;

	public Event(String eventId, long value) {
		mEventId = eventId;
		mValue = value;
	}

	public String getEventId() {
		return mEventId;
	}

	public String getName() {
		return mEventId;
	}

	public long getValue() {
		return mValue;
	}
}
