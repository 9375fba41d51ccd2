// Stand-in for the crash reporting service (Firebase Crashlytics), which can't be had here: it
// keeps the custom keys, log lines and recorded exceptions of this process in memory (and in
// logcat) instead of sending them to a crash report server.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseCrashlytics {

    private static final String TAG = "Crashlytics(stand-in)";
    private static final int MAX_LOG_LINES = 64;
    private static FirebaseCrashlytics instance;

    private boolean collectionEnabled = true;
    private String userId;
    private final Map<String, String> customKeys = new LinkedHashMap<>();
    private final List<String> logLines = new ArrayList<>();
    private final List<Throwable> recordedExceptions = new ArrayList<>();

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public synchronized void setCustomKey(String key, int value) {
        customKeys.put(key, String.valueOf(value));
    }

    public synchronized void setUserId(String id) {
        userId = id;
    }

    public synchronized void log(String message) {
        if (!collectionEnabled) return;
        // Crashlytics caps its log by size, 64 KB, not by a count of lines.
        if (logLines.size() == MAX_LOG_LINES) logLines.remove(0);
        logLines.add(message);
    }

    public synchronized void recordException(Throwable throwable) {
        if (!collectionEnabled) return;
        // A null throwable is added to the list here; Crashlytics ignores it with a warning.
        recordedExceptions.add(throwable);
        Log.w(TAG, "non-fatal recorded (user " + userId + ", keys " + customKeys + ")", throwable);
    }

    public synchronized Map<String, String> getCustomKeys() {
        return new LinkedHashMap<>(customKeys);
    }

    public synchronized List<String> getLogLines() {
        return new ArrayList<>(logLines);
    }

    public synchronized List<Throwable> getRecordedExceptions() {
        return new ArrayList<>(recordedExceptions);
    }
}
