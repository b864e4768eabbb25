/*
 * Keeps a single process-wide wrapper around FirebaseAnalytics and forwards events, user
 * properties and screen views to it. getInstance creates it on first use from the application
 * context, so the first caller's activity is not held for the life of the process. All later
 * callers share that one instance.
 */
package cc.seltavik.com.dorbeno.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sends the app's screen views and user actions to analytics.
 */
public class AnalyticsTracker {
    private static AnalyticsTracker instance;
    private final FirebaseAnalytics analytics;

    private AnalyticsTracker(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    public static synchronized AnalyticsTracker getInstance(Context context) {
        if (instance == null) instance = new AnalyticsTracker(context.getApplicationContext());
        return instance;
    }

    public void logEvent(String category, String action, String label) {
        Bundle params = new Bundle();
        params.putString("category", category);
        params.putString("action", action);
        params.putString("label", label);
        // The category is also the event name, and category, action and label are repeated as
        // parameters. All events of one category therefore share a name and differ only in their
        // parameters.
        analytics.logEvent(category, params);
    }

    public void logEvent(String event) {
        analytics.logEvent(event, new Bundle());
    }

    public void setUserProperty(String name, String value) {
        analytics.setUserProperty(name, value);
    }

    public void logScreen(String screenName) {
        Bundle params = new Bundle();
        params.putString("screen_name", screenName);
        // Logged as an ordinary event named screen_view with a screen_name parameter, not through
        // a separate screen-tracking call.
        analytics.logEvent("screen_view", params);
    }
}
