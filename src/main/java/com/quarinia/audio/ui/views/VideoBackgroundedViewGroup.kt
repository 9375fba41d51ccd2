/*
 * Shows a thumbnail image in the background and swaps in a looping video once the player has
 * finished preparing. The order of calls is: `init` loads the thumbnail and starts asynchronous
 * preparation, and the prepared callback later starts playback, hides the thumbnail and sets
 * `mediaPlayerPrepared`. That flag, `videoView.isInitialised`, the playing state and window
 * attachment together decide whether `onPause`, `onResume` and `onResumeFromReleasedState` act.
 * `onRelease` and detaching from the window clear the flag, so playback can only come back through
 * a fresh preparation.
 */
package com.quarinia.audio.ui.views

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.quarinia.audio.R
import com.quarinia.audio.util.image.ImageLoadHandler
import com.quarinia.util.Logger
import java.io.IOException

/**
 * A view group which shows a looping video over a thumbnail image. The thumbnail stays visible if the video
 * source cannot be loaded.
 */
open class VideoBackgroundedViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /** @property mediaPlayerPrepared - flag to check if the media player has been initialised correctly */
    private var mediaPlayerPrepared = false

    /** @property videoUrl - main video stream url */
    private var videoUrl: String? = null
    internal var videoView: JaybirdScalableVideoView
    internal var videoThumbView: ImageView

    /**
     * The inflated layout must contain both `video_view` and `video_thumb_view`, because the two
     * non-null fields are assigned from these lookups.
     */
    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_group_video_backgrounded, this)
        videoView = findViewById(R.id.video_view)
        videoThumbView = findViewById(R.id.video_thumb_view)
    }

    /** Called to indicate an error during playback of the video source. */
    val onErrorListener = MediaPlayer.OnErrorListener { _, what, extra ->
        Logger.d(TAG, "${hashCode()} - onError - thumb is visible now")
        var whatValue = ""
        var extraValue = ""

        // Only the listed constants are turned into names for the log line; any other code is left
        // unnamed.
        when (what) {
            MediaPlayer.MEDIA_ERROR_UNKNOWN -> whatValue = "MEDIA_ERROR_UNKNOWN"
            MediaPlayer.MEDIA_ERROR_SERVER_DIED -> whatValue = "MEDIA_ERROR_SERVER_DIED"
        }
        when (extra) {
            MediaPlayer.MEDIA_ERROR_IO -> extraValue = "MEDIA_ERROR_IO"
            MediaPlayer.MEDIA_ERROR_MALFORMED -> extraValue = "MEDIA_ERROR_MALFORMED"
            MediaPlayer.MEDIA_ERROR_UNSUPPORTED -> extraValue = "MEDIA_ERROR_UNSUPPORTED"
            MediaPlayer.MEDIA_ERROR_TIMED_OUT -> extraValue = "MEDIA_ERROR_TIMED_OUT"
        }
        Logger.v(TAG, "${hashCode()} - onError: error loading video view source - what: $whatValue, extra: $extraValue")
        // Under the `MediaPlayer.OnErrorListener` contract, returning true marks the error as
        // handled. The thumbnail is not touched here, so it stays as it was, and it is only hidden
        // after a successful prepare.
        true
    }

    private fun loadVideoThumb(videoThumb: String?) {
        Logger.d(TAG, "${hashCode()} - loadVideoThumb")
        // The thumbnail is shown before any video work starts, so it covers the area while the
        // video prepares and after any failure.
        videoThumbView.visibility = View.VISIBLE
        ImageLoadHandler.displayImageForName(
            videoThumbView,
            videoThumb,
            R.drawable.default_preset_image_bg,
            ImageLoadHandler.FitMode.CROP
        )
    }

    /**
     * Loads the thumbnail and, if a video url is given, starts preparing the looping video.
     */
    fun init(videoUrl: String?, videoThumb: String?) {
        Logger.d(TAG, "${hashCode()} - init - videoUrl: $videoUrl, videoThumb: $videoThumb")
        this.videoUrl = videoUrl
        // The thumbnail is loaded first so it still shows when the url is null or empty, or when
        // setting the data source throws.
        loadVideoThumb(videoThumb)
        try {
            // A null or empty url skips the video entirely, so `mediaPlayerPrepared` stays false
            // and `onPause` and `onResume` do nothing.
            if (!videoUrl.isNullOrEmpty()) {
                videoView.setDataSource(videoUrl)
                videoView.setOnErrorListener(onErrorListener)
                videoView.setLooping(true)
                // Called when the media file is ready for playback.
                videoView.prepareAsync(MediaPlayer.OnPreparedListener {
                    // This runs later, once preparation finishes, and is the only place the
                    // thumbnail is hidden.
                    Logger.d(TAG, "${hashCode()} - onPrepared - videoUrl: $videoUrl")
                    // This flag gates `onPause` and `onResume`, and it blocks
                    // `onResumeFromReleasedState` while the player is prepared.
                    mediaPlayerPrepared = true
                    videoView.start()
                    videoThumbView.visibility = View.GONE
                })
            }
        } catch (iae: IOException) {
            // Only `IOException` is caught here. The flag stays false, so nothing will try to
            // start this source.
            Logger.e(TAG, "${hashCode()}init - unable to load videoUrl - thumb is visible now: $videoUrl")
            videoThumbView.visibility = View.VISIBLE
        }
    }

    override fun onAttachedToWindow() {
        Logger.d(TAG, "${hashCode()} - onAttachedToWindow")
        super.onAttachedToWindow()
        // Each attach shows the thumbnail again, and only the prepared callback in `init` hides
        // it.
        videoThumbView.visibility = View.VISIBLE
    }

    override fun onDetachedFromWindow() {
        Logger.d(TAG, "${hashCode()} - onDetachedFromWindow - thumb is visible now")
        super.onDetachedFromWindow()
        videoThumbView.visibility = View.VISIBLE
        // Clearing the flag makes `onPause` and `onResume` no-ops and lets
        // `onResumeFromReleasedState` run after a later reattach, but the player itself is not
        // stopped or reset here.
        mediaPlayerPrepared = false
    }

    fun onPause() {
        Logger.d(TAG,
                "${hashCode()} - onPause - video playing: ${videoView.isPlaying()}, videoUrl: $videoUrl" +
                        ", videoView isInitialised: ${videoView.isInitialised}"
        )
        // All three checks must hold, so pausing before preparation or after a release does
        // nothing.
        if (mediaPlayerPrepared && videoView.isInitialised && videoView.isPlaying()) {
            videoView.pause()
        }
    }

    fun onRelease() {
        Logger.d(TAG,
                "${hashCode()} - onRelease - video playing: ${videoView.isPlaying()}, mediaPlayerPrepared: " +
                        "$mediaPlayerPrepared, videoUrl: $videoUrl, isAttached: ${isAttachedToWindow}" +
                        ", videoView isInitialised: ${videoView.isInitialised}"
        )
        // Stop is only called while playing, but reset always runs, which returns the player to a
        // state that needs a new prepare.
        if (videoView.isPlaying()) {
            videoView.stop()
        }
        videoView.reset()
        mediaPlayerPrepared = false
    }

    fun onResume() {
        Logger.d(
                TAG,
                "${hashCode()} - onResume - video playing: ${videoView.isPlaying()}, mediaPlayerPrepared: " +
                        "$mediaPlayerPrepared, videoUrl: $videoUrl, isAttached: ${isAttachedToWindow}" +
                        ", videoView isInitialised: ${videoView.isInitialised}"
        )
        // Requiring window attachment keeps the video from starting while the view is off screen.
        if (mediaPlayerPrepared && videoView.isInitialised &&
                !videoView.isPlaying() && isAttachedToWindow
        ) {
            videoView.start()
        }
    }

    /**
     * Resumes the [videoView] from its released state when the media player is not prepared, nothing is playing
     * and the view is attached to a window.
     */
    fun onResumeFromReleasedState() {
        // This is the reverse of `onResume`'s prepared check: it only acts after a release or
        // detach has cleared the flag.
        if (!mediaPlayerPrepared && !videoView.isPlaying() && isAttachedToWindow) {
            Logger.d(TAG, "${hashCode()} - onResumeFromReleasedState")
            videoView.onResumeFromReleasedState()
        } else {
            Logger.w(
                    TAG,
                    "${hashCode()} - onResumeFromReleasedState - not resuming - video playing: ${videoView.isPlaying()}" +
                            ", mediaPlayerPrepared: $mediaPlayerPrepared, videoUrl: $videoUrl, isAttached: " +
                            "$isAttachedToWindow, videoView isInitialised: ${videoView.isInitialised}"
            )
        }
    }

    companion object {
        private const val TAG = "VideoBackgroundedViewGroup"
    }
}
