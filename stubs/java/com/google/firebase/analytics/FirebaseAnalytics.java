// Stand-in for the analytics service (Firebase Analytics), which can't be had here: events and
// user properties are kept in memory for this process and written to logcat, not uploaded.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {

    private static final String TAG = "Analytics(stand-in)";
    private static final int MAX_EVENTS = 200;
    private static FirebaseAnalytics instance;

    private final Map<String, String> userProperties = new LinkedHashMap<>();
    private final List<String> loggedEvents = new ArrayList<>();

    public static final class Param {
        public static final String ITEM_CATEGORY = "item_category";
        public static final String ITEM_NAME = "item_name";
        private Param() {}
    }

    public static final class Event {
        public static final String VIEW_ITEM = "view_item";
        private Event() {}
    }

    private FirebaseAnalytics() {}

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void setUserProperty(String name, String value) {
        // A null value is stored here as a value, where Firebase Analytics removes the property.
        userProperties.put(name, value);
    }

    public synchronized void logEvent(String name, Bundle params) {
        // Unlike Firebase Analytics, event names and parameter counts are not checked against its
        // limits.
        StringBuilder sb = new StringBuilder(name).append(' ').append('{');
        if (params != null) {
            for (String key : params.keySet()) {
                sb.append(key).append('=').append(params.get(key)).append(';');
            }
        }
        sb.append('}');
        if (loggedEvents.size() == MAX_EVENTS) loggedEvents.remove(0);
        loggedEvents.add(sb.toString());
        Log.d(TAG, sb + " " + userProperties);
    }

    public synchronized List<String> getLoggedEvents() {
        return new ArrayList<>(loggedEvents);
    }
}
