// Stand-in for the EasyVideoPlayer library (served only outside the reachable registries): what a player
// reports; every method does nothing unless overridden.
package com.ravenfeld.easyvideoplayer;

import android.net.Uri;

public abstract class EasyVideoCallback {
    public void onPrepared(EasyVideoPlayer player) {
    }

    public void onStarted(EasyVideoPlayer player) {
    }

    public void onPaused(EasyVideoPlayer player) {
    }

    public void onCompletion(EasyVideoPlayer player) {
    }

    public void onError(EasyVideoPlayer player, Uri source, int what, int extra) {
    }
}
