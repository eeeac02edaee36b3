// Stand-in for the analytics service's agent, which no registry here serves: it only logs the session calls.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {
	private static final String TAG = "FlurryAgent";

	public static void onStartSession(final Context context, final String apiKey) {
		Log.i(TAG, "onStartSession " + apiKey);
	}

	public static void onEndSession(final Context context) {
		Log.i(TAG, "onEndSession");
	}
}
