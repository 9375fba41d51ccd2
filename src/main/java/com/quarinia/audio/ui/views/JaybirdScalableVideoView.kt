/*
 * Extends a scalable video view so that every data source path goes through the media cache proxy
 * URL. It records the source path, error listener, looping flag, prepare listener and prepare mode
 * in a ReattachmentDetails holder. After the view has been detached and attached again, it replays
 * those calls. Calls that reach the player check mMediaPlayer first and are skipped or logged when
 * it is null, except setLooping.
 */
package com.quarinia.audio.ui.views

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import com.quarinia.audio.util.ApplicationCacheHandler
import com.quarinia.util.Logger
import com.yqritc.scalablevideoview.ScalableVideoView

/**
 * Class to proxy all video urls so they are cached where possible
 *
 * Wrapper class used to implement saving and re-initialising video state during MediaPlayer
 * lifecycle events.
 */
class JaybirdScalableVideoView : ScalableVideoView {

    val TAG = "JaybirdScalableVideoView"

    /**
     * True only while the base class holds a player; most overrides below use the same null check.
     */
    val isInitialised: Boolean
        get() = mMediaPlayer != null

    /**
     * Holds the last source, listeners, looping flag and prepare mode passed in, which
     * onResumeFromReleasedState replays after reattachment.
     */
    private val reattachmentDetails = ReattachmentDetails()

    /**
     * This is set on every detach and is not cleared in this class, so every attach after the
     * first detach replays the saved state.
     */
    private var needsReattachment = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Reports false without calling the base class when there is no player.
     */
    public override fun isPlaying(): Boolean {
        if (mMediaPlayer != null) {
            return super.isPlaying()
        }

        return false
    }

    override fun onAttachedToWindow() {
        Logger.d(TAG, "onAttachedToWindow - reattachmentDetails.dataSourcePath: " + reattachmentDetails.dataSourcePath)

        super.onAttachedToWindow()

        if (needsReattachment) {
            // if we detached, we should reattach
            onResumeFromReleasedState()
        }
    }

    override fun onDetachedFromWindow() {
        Logger.d(TAG, "onDetachedFromWindow")

        needsReattachment = true

        super.onDetachedFromWindow()
    }

    fun onResumeFromReleasedState() {
        // With no recorded source there is nothing to replay, so the listeners and looping are not
        // restored either.
        if (reattachmentDetails.dataSourcePath == null) {
            Logger.d(TAG, "onResumeFromReleasedState - no datasource. Ignoring")
            return
        }

        Logger.d(TAG, "onResumeFromReleasedState")

        // Reattach details
        setDataSource(reattachmentDetails.dataSourcePath!!)
        setOnErrorListener(reattachmentDetails.onErrorListener)
        setLooping(reattachmentDetails.loopMediaPlayer)

        // The source is set before prepare, as MediaPlayer requires; if both flags were ever set
        // prepareAsync wins, and with neither set the player is left unprepared.
        if (reattachmentDetails.prepareAsync) {
            prepareAsync(reattachmentDetails.onPreparedListener)
        } else if (reattachmentDetails.prepare) {
            prepare(reattachmentDetails.onPreparedListener)
        }
    }

    override fun prepare(listener: MediaPlayer.OnPreparedListener?) {
        // Recording happens before delegating, so a replay uses the same listener and the same
        // blocking mode.
        reattachmentDetails.onPreparedListener = listener
        reattachmentDetails.prepare = true

        super.prepare(listener)
    }

    override fun prepareAsync(listener: MediaPlayer.OnPreparedListener?) {
        reattachmentDetails.onPreparedListener = listener
        reattachmentDetails.prepareAsync = true

        super.prepareAsync(listener)
    }

    override fun release() {
        Logger.d(TAG, "release - mMediaPlayer: " + mMediaPlayer)

        if (mMediaPlayer != null) {
            super.release()
        }
    }

    override fun reset() {
        if (mMediaPlayer != null) {
            super.reset()
        } else {
            Logger.w(TAG, "Failed to reset, as MediaPlayer is null")
        }
    }

    override fun setDataSource(path: String) {
        Logger.d(TAG, "setDataSource - $path")

        // The raw path is stored rather than the proxy URL, so a replay asks the cache handler for
        // the proxy URL again.
        reattachmentDetails.dataSourcePath = path

        super.setDataSource(ApplicationCacheHandler.getMediaCacheProxyUrl(context, path))
    }

    override fun setLooping(looping: Boolean) {
        // The flag is recorded and then applied to the player directly rather than through the
        // base method.
        reattachmentDetails.loopMediaPlayer = looping

        mMediaPlayer.setLooping(looping)
    }

    override fun setOnErrorListener(listener: MediaPlayer.OnErrorListener?) {
        reattachmentDetails.onErrorListener = listener

        super.setOnErrorListener(listener)
    }

    override fun start() {
        if (mMediaPlayer != null) {
            Logger.d(TAG, "starting")
            super.start()
        } else {
            Logger.w(TAG, "Failed to start, as MediaPlayer is null")
        }
    }

    override fun stop() {
        if (mMediaPlayer != null) {
            super.stop()
        } else {
            Logger.w(TAG, "Failed to stop, as MediaPlayer is null")
        }
    }

    /**
     * A plain mutable holder whose fields are only overwritten, never cleared, so a prepare flag
     * set once stays set for later replays.
     */
    class ReattachmentDetails {

        var dataSourcePath: String? = null
        var onErrorListener: MediaPlayer.OnErrorListener? = null
        var loopMediaPlayer: Boolean = false
        var onPreparedListener: MediaPlayer.OnPreparedListener? = null
        var prepare: Boolean = false
        var prepareAsync: Boolean = false
    }
}
