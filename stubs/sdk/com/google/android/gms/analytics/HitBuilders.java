package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Google Analytics (not served by a registry): builds the fields of a hit. */
public class HitBuilders {

	public static final String HIT_TYPE = "&t";
	public static final String CATEGORY = "&ec";
	public static final String ACTION = "&ea";

	public static class AppViewBuilder {
		public Map<String, String> build() {
			Map<String, String> hit = new HashMap<String, String>();
			hit.put(HIT_TYPE, "screenview");
			return hit;
		}
	}

	/**
	 * Sets only category and action, unlike the library's EventBuilder, which also offers setLabel
	 * and setValue.
	 */
	public static class EventBuilder {
		private final Map<String, String> mHit = new HashMap<String, String>();

		public EventBuilder() {
			mHit.put(HIT_TYPE, "event");
		}

		public EventBuilder setCategory(String category) {
			mHit.put(CATEGORY, category);
			return this;
		}

		public EventBuilder setAction(String action) {
			mHit.put(ACTION, action);
			return this;
		}

		public Map<String, String> build() {
			return new HashMap<String, String>(mHit);
		}
	}
}
