/*
 * When enabled is true, log appends the message to a fixed file on external storage, prefixed with
 * a yyyyMMdd_HHmmss timestamp; otherwise it does nothing. Each call opens, writes and closes the
 * file again, using the shared static stream and file fields.
 */
package app.log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DebugLog {

    private static FileOutputStream s = null;
    private static File f = null;
    public static boolean enabled = false;

    public static void log(String logStr) {
        if (!enabled) {
            return;
        }

        try {
            f = new File("/sdcard/AirohaOta.log");
            // Append mode keeps earlier entries. No newline is added, so messages run together
            // unless they end with one.
            s = new FileOutputStream(f, true);
            if (!f.exists()) {
                f.createNewFile();
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
            Calendar cal = Calendar.getInstance();
            String cur_time = format.format(cal.getTime());
            s.write((cur_time + ": ").getBytes());
            s.write(logStr.getBytes());
            s.flush();
            s.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // This also runs after a write throws. A second close of an already closed stream has
            // no effect.
            try {
                if (s != null) {
                    s.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
