/*
 * A ConstraintLayout that plays one video on a surface view, with a thumbnail, a loader, a play
 * button and a progress bar laid over it. init stores the URLs, hands the surface and screen size
 * to the inner handler subclass, wires the progress bar to the inner status object, and shows the
 * thumbnail and loader. When the handler reports ready, playback starts and the overlays are
 * hidden; a tap toggles pause and play, and finishing a drag on the progress bar seeks by
 * percentage of duration. Both inner classes read this view's fields, so init must run before the
 * handler asks for its data source.
 */
package com.quarinia.audio.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.quarinia.audio.R
import com.quarinia.audio.controller.videoplayer.model.IVideoPlayerVideoStatus
import com.quarinia.audio.controller.videoplayer.model.VideoPlayerVideoThumbs
import com.quarinia.audio.databinding.JaybirdStoryVideoPlayerVideoGroupBinding
import com.quarinia.audio.media.VideoPlayerBaseHandler
import com.quarinia.audio.ui.views.fitvideo.VideoPlayerVideoProgressBarViewGroup
import com.quarinia.audio.util.UIUtils
import com.quarinia.audio.util.image.ImageLoadHandler

class JaybirdStoryVideoPlayerViewGroup @JvmOverloads constructor(context: Context,
                                                                 attrs: AttributeSet? = null,
                                                                 defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle),
    VideoPlayerBaseHandler.OnVideoPlayerReadyListener, VideoPlayerBaseHandler.OnVideoStartedListener, VideoPlayerVideoProgressBarViewGroup.OnProgressBarValueChangedListener {

    private val videoPlayerViewGroupBinding = JaybirdStoryVideoPlayerVideoGroupBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set only in init and read by the handler's initialDataSource; reading it before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var videoUrl: String
    private var thumbUrl: String? = null

    private val videoPlayerHandler = JaybirdVideoPlayerHandler()
    private val videoPlayerStatus = JaybirdStoryVideoPlayerVideoStatus()

    private fun hideLoader() {
        // Fades to alpha 0 over 500 ms and sets GONE only in the end action, so the fade stays
        // visible; showLoader must restore alpha because of this.
        videoPlayerViewGroupBinding.videoLoader.animate().alpha(0f).setDuration(500).withEndAction {
            videoPlayerViewGroupBinding.videoLoader.visibility = View.GONE
        }.start()
    }

    private fun hidePlayButton() {
        videoPlayerViewGroupBinding.playButton.animate().alpha(0f).setDuration(500).withEndAction {
            videoPlayerViewGroupBinding.playButton.visibility = View.GONE
        }.start()
    }

    private fun hideThumbnail() {
        videoPlayerViewGroupBinding.videoThumbnail.visibility = View.GONE
    }

    private fun pauseVideo() {
        videoPlayerHandler.pause()
        showPlayButton()
    }

    private fun playVideo() {
        // Passes this view, which implements the handler's started listener, so onVideoStarted can
        // hide the play button again.
        videoPlayerHandler.play(this)
        hideLoader()
        hidePlayButton()
        // The thumbnail is hidden at once, without the fade the loader and button get.
        hideThumbnail()
    }

    private fun showLoader() {
        videoPlayerViewGroupBinding.videoLoader.visibility = View.VISIBLE
        // Alpha is reset to 1 because a previous hideLoader leaves it at 0.
        videoPlayerViewGroupBinding.videoLoader.animate().alpha(1f).setDuration(350).start()
    }

    private fun showPlayButton() {
        videoPlayerViewGroupBinding.playButton.visibility = View.VISIBLE
        videoPlayerViewGroupBinding.playButton.animate().alpha(1f).setDuration(350).start()
    }

    private fun showThumbnail() {
        videoPlayerViewGroupBinding.videoThumbnail.visibility = View.VISIBLE
        // With a null thumbUrl the thumbnail view is made visible but nothing is loaded into it.
        thumbUrl?.let {
            ImageLoadHandler.displayImageForName(videoPlayerViewGroupBinding.videoThumbnail,
                it, R.drawable.default_preset_image_bg, ImageLoadHandler.FitMode.CROP)
        }
    }

    fun init(videoUrl: String, thumbUrl: String?) {
        this.videoUrl = videoUrl
        this.thumbUrl = thumbUrl
        // Registers this view as the ready listener, so onVideoPlayerReady starts playback once
        // the player is prepared.
        videoPlayerHandler.init(videoPlayerViewGroupBinding.surfaceView, UIUtils.getScreenWidth(context),
            UIUtils.getScreenHeight(context), this)

        with(videoPlayerViewGroupBinding.videoProgressBar) {
            init(videoPlayerStatus, true)
            setOnProgressBarValueChangedListener(this@JaybirdStoryVideoPlayerViewGroup)
            hideTimeViews()
        }

        showThumbnail()
        showLoader()
    }

    override fun onProgressValueChanged(seekBar: SeekBar, progress: Int) {
    }

    override fun onProgressValueChangeCompleted(newProgress: Int) {
        with(videoPlayerHandler) {
            // Converts a 0–100 percentage to a position; for example a duration of 120000 and
            // progress 25 give (120000 * 25) / 100 = 30000.
            val seekTo: Int = (duration * newProgress) / 100
            seekAt(seekTo, null)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Only ACTION_UP toggles playback; returning true for every event keeps the view receiving
        // the gesture until the UP arrives.
        if (event?.action == MotionEvent.ACTION_UP) {
            val videoIsPlaying = videoPlayerHandler.videoIsPlaying()
            // Compares against true, so a false or null result starts playback instead of pausing.
            if (videoIsPlaying == true) {
                pauseVideo()
            } else {
                playVideo()
            }
        }
        return true
    }

    override fun onVideoPlayerReady() {
        playVideo()
    }

    override fun onVideoStarted() {
        hidePlayButton()
    }

    inner class JaybirdVideoPlayerHandler : VideoPlayerBaseHandler()  {
        /**
         * The data source is the URL given to init.
         */
        override fun initialDataSource() = videoUrl

        override fun updateVideoStatus(isPlaying: Boolean) {
        }

        override fun notifyProgress() {
            // Refreshing the progress bar makes it read back through the status object given to it
            // in init.
            videoPlayerViewGroupBinding.videoProgressBar.updateState()
        }

        override fun onCompletion(mp: MediaPlayer?) {
        }
    }

    inner class JaybirdStoryVideoPlayerVideoStatus: IVideoPlayerVideoStatus {
        override fun getVideoCurrentTime(): Int {
            // A NullPointerException or ArithmeticException from the handler yields 0 instead of
            // reaching the progress bar.
            return try {
                videoPlayerHandler.videoCurrentTime
            } catch (e: NullPointerException){
                0
            } catch (e: ArithmeticException){
                0
            }
        }

        override fun getVideoRemainingTime(): Int {
            return try {
                videoPlayerHandler.duration - videoPlayerHandler.videoCurrentTime
            } catch (e: NullPointerException){
                0
            } catch (e: ArithmeticException){
                0
            }
        }

        override fun currentTimeToPercentage(): Int {
            // Integer percentage of elapsed time; a current time of 30000 and a duration of 120000
            // give 25, and a zero duration throws ArithmeticException, which returns 0.
            return try {
                (videoPlayerHandler.videoCurrentTime * 100) / videoPlayerHandler.duration
            } catch (e: NullPointerException){
                0
            } catch (e: ArithmeticException){
                0
            }
        }

        override fun percentageToCurrentTime(percentage: Int): Int {
            // No exceptions are caught here; for example 25 * 120000 / 100 gives 30000.
            return (percentage * videoPlayerHandler.duration) / 100
        }

        override fun isInEndVideoMode(): Boolean {
            // End-of-video mode is never reported.
            return false
        }

        override fun getVideoThumbs(): VideoPlayerVideoThumbs {
            TODO("Not yet implemented")
        }
    }

    companion object {
        internal const val TAG = "JaybirdStoryVideoPlayerViewGroup"
    }
}
