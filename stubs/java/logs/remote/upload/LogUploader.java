// Stand-in for the remote log uploader, whose service can't be had here: it hands each upload to
// the Loggly stand-in (com.quarinia.standin.loggly.Loggly), which keeps it in a local file.
package logs.remote.upload;

import com.quarinia.standin.loggly.Loggly;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogUploader {

    private LogUploader() {}

    public static void upload(String title, String text) {
        JSONObject data = new JSONObject();
        try {
            data.put("title", title);
            data.put("text", text);
        } catch (JSONException ignored) {
            // put only throws for a null key or a non-finite number
        }
        Loggly.i("data", data);
    }

    public static void flush() {
        Loggly.forceUpload();
    }
}
