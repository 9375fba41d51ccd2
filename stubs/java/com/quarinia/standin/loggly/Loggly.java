// Stand-in for the remote log sink's client (Loggly), whose service can't be had here. Events are
// buffered as JSON lines in the app's files dir (bounded by the configured size) and a flush, on
// demand or once the flush interval has passed, moves them to a local "uploaded" file instead of
// sending them to the log server.
package com.quarinia.standin.loggly;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Loggly {

    private static final String TAG = "Loggly(stand-in)";
    static final String BUFFER_FILE = "loggly-buffer.jsonl";
    static final String UPLOADED_FILE = "loggly-uploaded.jsonl";

    private static Config config;
    private static long lastFlushMillis;

    private Loggly() {}

    public static Config with(Context context, String token) {
        return new Config(context, token);
    }

    /** Settings of the client; init() makes them the ones in force. */
    public static final class Config {
        final Context context;
        /**
         * The token is kept but nothing in this stub reads it, whereas the Loggly service takes
         * the customer token as part of the address that events are posted to.
         */
        final String token;
        String appName = "";
        boolean appendDefaultInfo;
        int flushIntervalSeconds = 600;
        long maxSizeOnDisk = 1_000_000;
        final Map<String, String> tags = new LinkedHashMap<>();

        Config(Context context, String token) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            this.token = token;
        }

        public Config appName(String name) { appName = name; return this; }

        /** Adds the app name and the tags to every event. */
        public Config appendDefaultInfo(boolean append) { appendDefaultInfo = append; return this; }

        public Config flushIntervalSeconds(int seconds) { flushIntervalSeconds = seconds; return this; }

        public Config maxSizeOnDisk(long bytes) { maxSizeOnDisk = bytes; return this; }

        public Config appendTag(String key, String value) { tags.put(key, value); return this; }

        public void init() {
            synchronized (Loggly.class) {
                config = this;
                lastFlushMillis = System.currentTimeMillis();
            }
        }
    }

    public static void i(String key, JSONObject data) { write("info", key, data); }

    public static void w(String key, JSONObject data) { write("warn", key, data); }

    public static void e(String key, JSONObject data) { write("error", key, data); }

    /** Moves every buffered event to the uploaded file. */
    public static synchronized void forceUpload() {
        if (config == null) return;
        File buffer = new File(config.context.getFilesDir(), BUFFER_FILE);
        lastFlushMillis = System.currentTimeMillis();
        if (!buffer.exists() || buffer.length() == 0) return;
        try {
            byte[] bytes = Files.readAllBytes(buffer.toPath());
            try (FileOutputStream out = new FileOutputStream(new File(config.context.getFilesDir(), UPLOADED_FILE), true)) {
                out.write(bytes);
            }
            if (!buffer.delete()) Log.w(TAG, "could not clear " + buffer);
        } catch (IOException ex) {
            Log.w(TAG, "flush failed", ex);
        }
    }

    private static synchronized void write(String level, String key, JSONObject data) {
        if (config == null) return;
        try {
            JSONObject event = new JSONObject();
            event.put("level", level);
            event.put(key, data);
            if (config.appendDefaultInfo) {
                event.put("appName", config.appName);
                for (Map.Entry<String, String> tag : config.tags.entrySet()) {
                    event.put(tag.getKey(), tag.getValue());
                }
            }
            byte[] line = (event.toString() + "\n").getBytes(StandardCharsets.UTF_8);
            File buffer = new File(config.context.getFilesDir(), BUFFER_FILE);
            if (buffer.length() + line.length <= config.maxSizeOnDisk) {
                try (FileOutputStream out = new FileOutputStream(buffer, true)) {
                    out.write(line);
                }
            }
        } catch (JSONException | IOException ex) {
            Log.w(TAG, "event dropped", ex);
        }
        if (System.currentTimeMillis() - lastFlushMillis >= config.flushIntervalSeconds * 1000L) {
            forceUpload();
        }
    }
}
