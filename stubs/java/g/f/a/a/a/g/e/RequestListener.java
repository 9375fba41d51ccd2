package g.f.a.a.a.g.e;

/** Stand-in for the GAIA client core (vendor library): hears how a request goes. */
public abstract class RequestListener<P, R, E> {
    public abstract void onProgress(P progress);

    public abstract void onComplete(R result);

    public abstract void onError(E error);
}
