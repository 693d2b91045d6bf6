// Stand-in for the analytics service's tracker (not reachable here): queues hits in memory; dispatch() hands them on to a list a run can read.
package com.google.android.apps.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalyticsTracker {
	private static final GoogleAnalyticsTracker sInstance = new GoogleAnalyticsTracker();

	private final List<String> mQueued = new ArrayList<String>();
	private final List<String> mDispatched = new ArrayList<String>();

	public static GoogleAnalyticsTracker getInstance() {
		return sInstance;
	}

	/**
	 * Does nothing in this stub, unlike the analytics tracker, which starts tracking under the
	 * given account.
	 */
	public void start(final String accountId, final Context context) {
	}

	public void trackPageView(final String path) {
		this.mQueued.add("page " + path);
	}

	public void trackEvent(final String category, final String action, final String label, final int value) {
		this.mQueued.add("event " + category + "/" + action + "/" + label + "/" + value);
	}

	public boolean dispatch() {
		this.mDispatched.addAll(this.mQueued);
		this.mQueued.clear();
		return true;
	}

	public List<String> getDispatched() {
		return this.mDispatched;
	}

	public void stop() {
	}
}
