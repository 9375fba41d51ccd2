package g.f.a.a.a.g;

import android.content.Context;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the GAIA client core (vendor library): runs requests one after another on a background thread. */
public class RequestManager {
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "gaia-requests");
        thread.setDaemon(true);
        return thread;
    });

    public void execute(Context context, Request<?, ?, ?> request) {
        executor.execute(() -> request.run(context));
    }
}
