/*
 * Stand-in for the analytics service library, which no registry serves: it sends nothing and
 * logs each tracked page view and event under the tag "GoogleAnalyticsTracker", so a run shows
 * what the app tracks.
 */
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

public class GoogleAnalyticsTracker {
	private static final String TAG = "GoogleAnalyticsTracker";
	private static final GoogleAnalyticsTracker instance = new GoogleAnalyticsTracker();
	private String accountId;

	public static GoogleAnalyticsTracker getInstance() {
		return instance;
	}

	public void start(String accountId, int dispatchPeriod, Context context) {
		this.accountId = accountId;
	}

	public void trackPageView(String page) {
		Log.i(TAG, accountId + " page " + page);
	}

	public void trackEvent(String category, String action, String label, int value) {
		Log.i(TAG, accountId + " event " + category + " / " + action + " / " + label + " / " + value);
	}
}
