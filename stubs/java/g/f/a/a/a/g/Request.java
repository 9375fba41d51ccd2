package g.f.a.a.a.g;

import android.content.Context;
import g.f.a.a.a.g.e.RequestListener;

/** Stand-in for the GAIA client core (vendor library): a task the request manager runs in the background. */
public abstract class Request<P, R, E> {
    private final RequestListener<P, R, E> listener;

    protected Request(RequestListener<P, R, E> listener) {
        this.listener = listener;
    }

    protected abstract void run(Context context);

    protected void onProgress(P progress) {
        if (listener != null) listener.onProgress(progress);
    }

    protected void onComplete(R result) {
        if (listener != null) listener.onComplete(result);
    }

    protected void onError(E error) {
        if (listener != null) listener.onError(error);
    }
}
