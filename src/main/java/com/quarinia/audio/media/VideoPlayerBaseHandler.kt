/*
 * Drives a MediaPlayer that renders into a SurfaceView, and leaves the data source, status updates
 * and progress reporting to subclasses. init must run first: it stores the view, its size, the
 * ready listener and the AudioManager, then registers for surface callbacks. surfaceCreated later
 * builds the player, attaches the display and prepares the initial source asynchronously, and the
 * first prepare reports readiness once. play, playAt, resume and playSource then start playback,
 * and each turns on a Handler loop that calls notifyProgress every second while the player reports
 * playing. When videoPlaybackIsEnabled returns false, the same calls skip the player, and a
 * delayed runnable reports a completion one second later instead.
 */
package com.quarinia.audio.media

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import com.quarinia.util.Logger

abstract class VideoPlayerBaseHandler : MediaPlayer.OnCompletionListener,
        MediaPlayer.OnVideoSizeChangedListener,
        SurfaceHolder.Callback {

    companion object {
        /**
         * Period of both the progress loop and the substitute completion.
         */
        private const val SECOND = 1000L // 1000 millis (second)
    }

    private val TAG = "VideoPlayerBaseHandler"
    private lateinit var audioManager: AudioManager
    private var streamVolume = 0
    /**
     * Set by lowerVolume and cleared by restoreVolume, so restoreVolume leaves the volume
     * untouched unless lowerVolume ran first.
     */
    private var volumeLowered = false
    private var onVideoPlayerReadyBaseListener: OnVideoPlayerReadyListener? = null
    /**
     * Guards onMediaPlayerPrepared so the ready listener fires at most once per instance;
     * onDestroy does not clear it.
     */
    private var isVideoPrepared = false
    private lateinit var surfaceHolder: SurfaceHolder

    /**
     * Null until surfaceCreated runs and again after onDestroy; members that dereference it with
     * !! throw during those periods.
     */
    protected var mediaPlayer: MediaPlayer? = null

    /**
     * Created with the no-argument constructor, so it binds to the looper of the thread that
     * constructs this object, and every posted runnable runs on that thread.
     */
    private val mHandler = Handler()
    /**
     * Re-posts itself only while videoIsPlaying returns true; a null player yields null, which
     * ends the loop after one last notifyProgress.
     */
    private val mVideoProgressNotifierRunnable = Runnable {
        notifyProgress()

        if (videoIsPlaying() == true) {
            rescheduleNotifier()
        }
    }
    private var videoWidth = 0
    private var videoHeight = 0
    private var videoSurfaceView: SurfaceView? = null
    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * Passes null to onCompletion, so the subclass implementation must accept a missing player.
     */
    private val mFakeVideoCompletionRunnable = Runnable {
        Logger.d(TAG, "mFakeVideoCompletionRunnable.run()")
        this@VideoPlayerBaseHandler.onCompletion(null)
    }

    open val videoCurrentTime: Int
        get() = mediaPlayer!!.currentPosition
    val duration: Int
        get() = mediaPlayer!!.duration

    abstract fun initialDataSource(): String

    abstract fun updateVideoStatus(isPlaying: Boolean)

    abstract fun notifyProgress()

    /**
     * Called from surfaceCreated with the new player, after its listeners and display are set and
     * before any data source.
     */
    fun configMediaPlayer(mediaPlayer: MediaPlayer?) {}

    fun videoPlaybackIsEnabled(): Boolean {
        return true
    }

    /**
     * Acts only when playback is disabled, because the substitute completion is posted only in
     * that case.
     */
    private fun cancelFakeVideoCompletion() {
        if (!videoPlaybackIsEnabled()) {
            mHandler.removeCallbacks(mFakeVideoCompletionRunnable)
        }
    }

    private fun initVideo() {
        surfaceHolder = videoSurfaceView!!.holder
        // Surface callbacks arrive only after this registration, so the player never exists unless
        // init has run.
        surfaceHolder.addCallback(this)
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
    }

    private fun onMediaPlayerPrepared() {
        if (!isVideoPrepared) {
            Logger.d(TAG, "onMediaPlayerPrepared - the video is ready")
            isVideoPrepared = true
            // Throws if init received a null listener.
            onVideoPlayerReadyBaseListener!!.onVideoPlayerReady()
        } else {
            Logger.w(TAG, "onMediaPlayerPrepared - the onVideoReady event has been sent")
        }
    }

    private fun rescheduleFakeVideoCompletion() {
        if (!videoPlaybackIsEnabled()) {
            // Removing first keeps a single pending completion, and each call pushes it a full
            // second later.
            mHandler.removeCallbacks(mFakeVideoCompletionRunnable)
            mHandler.postDelayed(mFakeVideoCompletionRunnable, SECOND)
        }
    }

    private fun rescheduleNotifier() {
        Logger.d(TAG, "rescheduleNotifier")
        // Removing before posting keeps a single pending tick, even when the loop is started
        // repeatedly.
        mHandler.removeCallbacks(mVideoProgressNotifierRunnable)
        mHandler.postDelayed(mVideoProgressNotifierRunnable, SECOND)
    }

    private fun startProgressNotifier() {
        Logger.d(TAG, "startProgressNotifier")
        // Reports at once so listeners need not wait a full second for the first position.
        notifyProgress()
        rescheduleNotifier()
    }

    private fun stopProgressNotifier() {
        Logger.d(TAG, "stopProgressNotifier")
        mHandler.removeCallbacks(mVideoProgressNotifierRunnable)
    }

    interface OnVideoPlayerReadyListener {
        fun onVideoPlayerReady()
    }

    interface OnVideoStartedListener {
        fun onVideoStarted()
    }

    // --------- PUBLIC METHODS ---------

    fun init(
            videoSurfaceView: SurfaceView,
            viewWidth: Int,
            viewHeight: Int,
            onVideoPlayerReadyListener: OnVideoPlayerReadyListener?
    ) {
        this.videoSurfaceView = videoSurfaceView
        this.onVideoPlayerReadyBaseListener = onVideoPlayerReadyListener
        this.viewWidth = viewWidth
        this.viewHeight = viewHeight
        // The field is lateinit, so lowerVolume and restoreVolume throw if they run before init.
        this.audioManager = videoSurfaceView.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        initVideo()
    }

    fun lowerVolume() {
        // The level is read before lowering so that restoreVolume can set it back; a second call
        // before a restore records the already lowered level.
        streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        Logger.d(TAG, "streamVolume - Lower volume from $streamVolume")
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0)
        volumeLowered = true
    }

    open fun onDestroy() {
        Logger.d(TAG, "onDestroy")
        stopProgressNotifier()
        mHandler.removeCallbacks(mVideoProgressNotifierRunnable)
        mHandler.removeCallbacks(mFakeVideoCompletionRunnable)
        try {
            if (mediaPlayer != null) {
                // Exceptions from reset or release are only logged, so the references below are
                // still cleared.
                mediaPlayer!!.reset()
                mediaPlayer!!.release()
            }
        } catch (e: Exception) {
            Logger.w(TAG, e)
        }

        onVideoPlayerReadyBaseListener = null
        videoSurfaceView = null
        mediaPlayer = null
    }

    override fun onVideoSizeChanged(mediaPlayer: MediaPlayer, width: Int, height: Int) {
        Logger.d(TAG, "onVideoSizeChanged - width: $width, height: $height")

        // Zero sizes are ignored, which also keeps the divisions below from dividing by zero.
        if (width != 0 && height != 0) {
            if (videoWidth == width && videoHeight == height) {
                Logger.w(TAG, "onVideoSizeChanged - the video size is the same than before")
            } else {
                videoWidth = width
                videoHeight = height

                // video size scaled to the view height (w) and to the view width (h)
                val w = viewHeight * width / height
                val h = viewWidth * height / width

                // Example: a 1080x1920 view and a 1920x1080 video give w = 3413 and h = 607, so
                // horizontalMargin = -1166 and verticalMargin = 656 before the branch below.
                var horizontalMargin = (viewWidth - w) / 2
                var verticalMargin = (viewHeight - h) / 2

                Logger.d(TAG, "onVideoSizeChanged - " +
                        "viewWidth: $viewWidth, " +
                        "viewHeight: $viewHeight, " +
                        "videoWidth: $videoWidth, " +
                        "videoHeight: $videoHeight, " +
                        "w: $w, " +
                        "h: $h, " +
                        "horizontalMargin: $horizontalMargin, " +
                        "verticalMargin: $verticalMargin"
                )

                // The margin that stays is the one that is zero or negative. In the example, 1920
                // > 607 zeroes verticalMargin and leaves -1166 on both sides, so the scaled video
                // fills the view height and overflows its width equally. The other branch does the
                // same along the height.
                if (viewHeight > h) {
                    // video height is lower than initial view height, reset verticalMargin
                    verticalMargin = 0
                } else {
                    // video width is lower than initial view width, reset horizontalMargin
                    horizontalMargin = 0
                }

                // The cast throws if the layout params of the view do not carry margins.
                val layoutParams = videoSurfaceView!!.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(
                        horizontalMargin,
                        verticalMargin,
                        horizontalMargin,
                        verticalMargin
                )
                videoSurfaceView!!.layoutParams = layoutParams
                // The surface buffer takes the native video size, while the margins set the
                // on-screen extent.
                surfaceHolder.setFixedSize(videoWidth, videoHeight)
            }
        }
    }

    fun pause() {
        Logger.d(TAG, "pause - isStreaming: ${mediaPlayer?.isPlaying ?: "false"}")

        if (videoPlaybackIsEnabled() && mediaPlayer?.isPlaying == true) {
            mediaPlayer!!.pause()
        }

        // These steps run even without a player; the final notifyProgress reports the position at
        // which playback stopped.
        updateVideoStatus(false)
        stopProgressNotifier()
        notifyProgress()
        cancelFakeVideoCompletion()
    }

    fun play(onVideoStartedListener: OnVideoStartedListener?) {
        // Seeks to the current position, so it throws if no player exists yet.
        playAt(videoCurrentTime, onVideoStartedListener)
    }

    fun playAt(timeMillis: Int, onVideoStartedListener: OnVideoStartedListener?) {
        Logger.d(TAG, "playAt - isStreaming: ${mediaPlayer!!.isPlaying}")

        if (videoPlaybackIsEnabled()) {
            // Playback starts only once the seek completes; this listener stays attached until
            // seekAt or another playAt replaces it.
            mediaPlayer!!.setOnSeekCompleteListener { player ->
                Logger.d(TAG, "playAt - onSeekComplete")
                player.start()
                updateVideoStatus(true)
                startProgressNotifier()
                onVideoStartedListener?.onVideoStarted()
            }

            mediaPlayer!!.seekTo(timeMillis)
        } else {
            Logger.d(TAG, "playAt - onSeekComplete")
            updateVideoStatus(true)
            startProgressNotifier()
            rescheduleFakeVideoCompletion()
            onVideoStartedListener?.onVideoStarted()
        }
    }

    fun playSource(videoUrl: String, onVideoStartedListener: OnVideoStartedListener?) {
        try {
            // A null player throws here, and the exception is caught below, so nothing else in
            // this method runs.
            if (videoPlaybackIsEnabled() && mediaPlayer!!.isPlaying) {
                mediaPlayer!!.stop()
            }

            stopProgressNotifier()

            if (videoPlaybackIsEnabled()) {
                mediaPlayer?.let { player ->
                    player.reset()
                    player.setDataSource(videoUrl)
                    // Replaces the prepared listener set in surfaceCreated, so the new source
                    // starts as soon as it is prepared and onMediaPlayerPrepared is not called for
                    // it.
                    player.setOnPreparedListener { player1 ->
                        player1.start()
                        updateVideoStatus(true)
                        startProgressNotifier()
                        onVideoStartedListener?.onVideoStarted()
                    }
                    player.prepareAsync()
                }
            } else {
                updateVideoStatus(true)
                startProgressNotifier()
                onVideoStartedListener?.onVideoStarted()
                rescheduleFakeVideoCompletion()
            }
        } catch (e: Exception) {
            Logger.w(TAG, "playSource - error changing of data source", e)
        }
    }

    fun restoreVolume() {
        Logger.d(TAG, "restoreVolume - volumeLowered: $volumeLowered")
        if (volumeLowered) {
            // Sets the absolute level that lowerVolume recorded, rather than stepping the volume
            // back up.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamVolume, 0)
            volumeLowered = false
        }
    }

    fun resume() {
        mediaPlayer?.let { player ->
            Logger.d(TAG, "resume - isStreaming: ${player.isPlaying}")

            // The player is started only when it is not already playing; status and progress below
            // are updated even when no player exists.
            if (videoPlaybackIsEnabled() && !player.isPlaying) {
                player.start()
            }
        }

        updateVideoStatus(true)
        startProgressNotifier()
        rescheduleFakeVideoCompletion()
    }

    fun seekAt(timeMillis: Int, onSeekCompleteListener: MediaPlayer.OnSeekCompleteListener?) {
        Logger.d(TAG, "seekAt - isStreaming: ${mediaPlayer!!.isPlaying}")

        if (videoPlaybackIsEnabled()) {
            // Replaces any listener set by playAt, so completing this seek does not start
            // playback.
            mediaPlayer!!.setOnSeekCompleteListener(onSeekCompleteListener)
            mediaPlayer!!.seekTo(timeMillis)
        } else {
            // With playback disabled the callback is invoked directly, possibly with a null
            // player.
            onSeekCompleteListener?.onSeekComplete(mediaPlayer)
        }
    }

    open fun stopVideo() {
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer!!.stop()
        }
    }

    // ---SurfaceListener---------------------------------------------------------------------
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        Logger.d(TAG, "surfaceChanged - format: $format, width: $width, height: $height")
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        Logger.d(TAG, "surfaceCreated - init media player")
        try {
            // ---First, create the mediaPlayer object... ---
            mediaPlayer?.release()
            // A player left from an earlier surface is released before a new one is built, because
            // the surface can be created more than once.
            mediaPlayer = MediaPlayer()
            mediaPlayer!!.setOnVideoSizeChangedListener(this)
            mediaPlayer!!.setOnBufferingUpdateListener { player, percent ->
                Logger.d(TAG, "onBufferingUpdate - percent: $percent")
            }
            // Preparing the initial source only signals readiness; play, playAt or resume must
            // start playback.
            mediaPlayer!!.setOnPreparedListener { onMediaPlayerPrepared() }
            mediaPlayer!!.isLooping = false
            mediaPlayer!!.setOnCompletionListener(this)
            mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
            // surfaceHolder comes from initVideo, which only init runs.
            mediaPlayer!!.setDisplay(surfaceHolder)

            // Setup the data source, prepare and run...
            configMediaPlayer(mediaPlayer)

            if (videoPlaybackIsEnabled()) {
                val videoUrl = initialDataSource()
                Logger.d(TAG, "surfaceCreated - playing: $videoUrl")
                mediaPlayer!!.setDataSource(videoUrl)
                mediaPlayer!!.prepareAsync()
            } else {
                // With playback disabled, the view is hidden and readiness is reported at once.
                // The size call with the view's own dimensions gives w = viewWidth and h =
                // viewHeight, so every margin is zero.
                videoSurfaceView!!.visibility = View.INVISIBLE
                onMediaPlayerPrepared()
                onVideoSizeChanged(mediaPlayer!!, viewWidth, viewHeight)
            }
        } catch (e: Exception) {
            Logger.w(TAG, "surfaceCreated - error while onBind media player", e)
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        Logger.d(TAG, "surfaceDestroyed")
    }

    open fun videoIsPlaying(): Boolean? {
        // Returns null when no player exists; the progress loop treats that as not playing.
        return mediaPlayer?.isPlaying
    }

}
