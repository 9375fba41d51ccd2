// Stand-in for the EasyVideoPlayer library (served only outside the reachable registries): a view that
// plays one source with the platform VideoView, starting by itself once prepared when auto-play is on.
package com.ravenfeld.easyvideoplayer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

public class EasyVideoPlayer extends FrameLayout {
    private final VideoView videoView;
    private EasyVideoCallback callback = new EasyVideoCallback() {
    };
    private boolean autoPlay;
    private Uri source;

    public EasyVideoPlayer(Context context) {
        this(context, null);
    }

    public EasyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        videoView.setOnPreparedListener(mp -> {
            callback.onPrepared(this);
            if (autoPlay) start();
        });
        videoView.setOnCompletionListener(mp -> callback.onCompletion(this));
        videoView.setOnErrorListener((mp, what, extra) -> {
            callback.onError(this, source, what, extra);
            return true;
        });
    }

    public void setCallback(EasyVideoCallback callback) {
        this.callback = callback;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setSource(Uri source) {
        this.source = source;
        videoView.setVideoURI(source);
    }

    public Uri getSource() {
        return source;
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void start() {
        videoView.start();
        callback.onStarted(this);
    }

    public void pause() {
        videoView.pause();
        callback.onPaused(this);
    }
}
