/*
 * Feeds log calls straight to a destination built with a device id, then reads what it writes to
 * two JSON-lines files in the app's files directory. sinkContents joins the buffered file and the
 * uploaded file, so an event is found whichever of the two holds it at that moment. findEvent
 * returns the data object of the first line that carries the tag and has a level of info, warn or
 * error. The FATAL test polls for up to 5 s, because that event can appear after log returns.
 */
package com.quarinia.audio.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The remote log destination, as the application sets it up in onCreate: lines from INFO up go to
 * the log sink, lower ones are dropped, and a FATAL line carries the local temp log and is flushed.
 */
@RunWith(RobolectricTestRunner.class)
public class LogglyDestinationTest {
    static {
        System.setProperty("robolectric.bindRealServices", "true");
    }

    private Application app;
    private LogglyDestination destination;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        destination = new LogglyDestination(app, "device-1");
    }

    private String sinkContents() throws IOException {
        StringBuilder sb = new StringBuilder();
        // The two files are read in this order; a missing file adds nothing, so an empty sink
        // gives an empty string.
        for (String name : new String[] {"loggly-buffer.jsonl", "loggly-uploaded.jsonl"}) {
            File f = new File(app.getFilesDir(), name);
            if (f.exists()) {
                sb.append(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            }
        }
        return sb.toString();
    }

    private JSONObject findEvent(String tag) throws Exception {
        for (String line : sinkContents().split("\n")) {
            // A raw text match on the compact "tag":"<tag>" form picks candidate lines, so only
            // lines that carry the tag are parsed as JSON.
            if (line.contains("\"tag\":\"" + tag + "\"")) {
                JSONObject event = new JSONObject(line);
                // A line with any other level string is skipped and the search moves to the next
                // line; null comes back when no line matches.
                for (String level : new String[] {"info", "warn", "error"}) {
                    if (level.equals(event.getString("level"))) {
                        return event.getJSONObject("data");
                    }
                }
            }
        }
        return null;
    }

    @Test
    public void infoIsSentWithTheDeviceIdAndDebugIsDropped() throws Exception {
        // The last argument carries a throwable, as the FATAL test shows; here both trailing
        // arguments are null.
        destination.log(LogLevel.DEBUG, "TagDebug", "not sent", null, null);
        destination.log(LogLevel.INFO, "TagInfo", "sent", null, null);

        assertFalse(sinkContents().contains("TagDebug"));
        JSONObject data = findEvent("TagInfo");
        assertEquals("sent", data.getString("msg"));
        assertEquals("device-1", data.getString("deviceid"));
    }

    @Test
    public void fatalCarriesTheTempLogAndEmptiesIt() throws Exception {
        // The local temp log that a FATAL event attaches; its two lines are written before the
        // call.
        File tempLog = new File(app.getFilesDir(), "MySoundLog.txt");
        try (FileOutputStream out = new FileOutputStream(tempLog)) {
            out.write("first line\nsecond line\n".getBytes(StandardCharsets.UTF_8));
        }

        destination.log(LogLevel.FATAL, "TagFatal", "crash", null, new IllegalStateException("boom"));

        JSONObject data = null;
        long end = System.currentTimeMillis() + 5000;
        while (data == null && System.currentTimeMillis() < end) {
            data = findEvent("TagFatal");
            Thread.sleep(20);
        }
        // Each temp-log line comes back with a newline and a space before it and its own newline
        // after, so "first line" becomes "\n first line\n".
        assertEquals("\n first line\n\n second line\n", data.getString("logcat"));
        assertTrue(data.getString("stackTrace").contains("boom"));
        assertEquals(0, tempLog.length());
    }
}
