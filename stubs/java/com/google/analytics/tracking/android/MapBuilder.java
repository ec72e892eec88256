// Stand-in for Google Analytics v3's com.google.analytics.tracking.android.MapBuilder: builds the
// parameter map of one hit, keyed by Measurement Protocol names (&t hit type, &ec/&ea/&el/&ev event,
// &exd/&exf exception).
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {
	private final Map<String, String> map = new HashMap<String, String>();

	private MapBuilder set(String key, Object value) {
		if (value != null) {
			map.put(key, value.toString());
		}
		return this;
	}

	public static MapBuilder createEvent(String category, String action, String label, Long value) {
		return new MapBuilder().set("&t", "event").set("&ec", category).set("&ea", action)
				.set("&el", label).set("&ev", value);
	}

	public static MapBuilder createException(String description, Boolean fatal) {
		return new MapBuilder().set("&t", "exception").set("&exd", description)
				.set("&exf", fatal == null ? null : (fatal ? "1" : "0"));
	}

	public Map<String, String> build() {
		return new HashMap<String, String>(map);
	}
}
