package com.google.android.gms.games.event;

import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.List;

/** Stand-in for Play Games (not served by a registry): the loaded events. */
public class EventBuffer extends AbstractDataBuffer<Event> {
	public EventBuffer(List<Event> events) {
		super(events);
	}
}
