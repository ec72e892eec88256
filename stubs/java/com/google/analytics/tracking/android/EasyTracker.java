// Stand-in for Google Analytics v3's com.google.analytics.tracking.android.EasyTracker (libGoogleAnalyticsServices):
// no collection server, so the tracker of the application keeps the hits it is sent and the screens
// it sees start and stop, in order.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EasyTracker {
	private static EasyTracker instance;

	private final Context application;
	private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

	private EasyTracker(Context application) {
		this.application = application;
	}

	/** One tracker per application. */
	public static synchronized EasyTracker getInstance(Context context) {
		Context application = context.getApplicationContext();
		if (instance == null || instance.application != application) {
			instance = new EasyTracker(application);
		}
		return instance;
	}

	public synchronized void send(Map<String, String> params) {
		hits.add(new HashMap<String, String>(params));
	}

	public void activityStart(Activity activity) {
		send(screenHit("start", activity));
	}

	public void activityStop(Activity activity) {
		send(screenHit("stop", activity));
	}

	/** The hits sent so far, oldest first. */
	public synchronized List<Map<String, String>> getHits() {
		return new ArrayList<Map<String, String>>(hits);
	}

	private static Map<String, String> screenHit(String state, Activity activity) {
		Map<String, String> hit = new HashMap<String, String>();
		hit.put("&t", "appview");
		hit.put("&cd", activity.getClass().getName());
		hit.put("&sc", state);
		return hit;
	}
}
