/*
 * Hosts a section-based video player: it inflates its own layout, connects the child control views
 * and a FitSupportVideoPlayerHandler to one shared FitSupportVideoTypeStatus, and routes taps,
 * seek-bar drags and button callbacks into the handler. init must be called after construction and
 * before any playback method, because most methods dereference the status and handler with !!.
 * Section changes follow one sequence: update the status, force the controls hidden, show the
 * buffering view, ask the handler to play, then send analytics. A Handler runnable hides the
 * controls after a delay that each interaction restarts, and onDestroy releases the handler and
 * nulls it.
 */
package com.quarinia.audio.ui.views.fitvideo

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.SeekBar

import com.quarinia.audio.R
import com.quarinia.audio.controller.fitsupport.FitSupportVideoPlayerHandler
import com.quarinia.audio.controller.fitsupport.model.FitSupportTypeSection
import com.quarinia.audio.controller.fitsupport.model.FitSupportVideoTypeStatus
import com.quarinia.audio.media.VideoPlayerBaseHandler
import com.quarinia.audio.util.analytics.FitSupportAnalyticsUtils
import com.quarinia.util.Logger

/**
 * Implements three callback interfaces: handler readiness and playback-time events, progress-bar
 * seeking, and the video-started signal that ends buffering.
 */
class FitSupportVideoPlayerViewGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    :RelativeLayout(context, attrs, defStyleAttr), FitSupportVideoPlayerHandler.OnMainVideoPlayerReadyListener, VideoPlayerVideoProgressBarViewGroup.OnProgressBarValueChangedListener, VideoPlayerBaseHandler.OnVideoStartedListener {

    companion object {
        private val TAG = "FitSupportVideoPlayerViewGroup"

        /**
         * Milliseconds (6 seconds) the controls stay visible before the auto-hide runnable fires,
         * unless rescheduled first.
         */
        private val AUTO_HIDE_CONTROLS_DELAY = 6000L
    }

    private lateinit var videoHolderLayout: ViewGroup

    private lateinit var videoSurfaceView: SurfaceView

    private lateinit var darkBackground: FitSupportDarkViewGroup

    private lateinit var headerProgressViewGroup: FitSupportVideoPlayerHeaderViewGroup

    private lateinit var videoPlayerControlsActionViewGroup: VideoPlayerControlsActionViewGroup

    private lateinit var videoPlayerCompletionControlViewGroup: VideoPlayerCompletionControlViewGroup

    private lateinit var videoControls: VideoPlayerControlsViewGroup

    private lateinit var videoProgressBarViewGroup: VideoPlayerVideoProgressBarViewGroup

    private lateinit var videoLoaderViewGroup: VideoPlayerVideoLoaderViewGroup

    private lateinit var videoBufferingViewGroup: VideoPlayerVideoBufferingViewGroup

    private var onMoreOptionSelectListener: OnMoreOptionSelectListener? = null
    private var videoPlayerHandler: FitSupportVideoPlayerHandler? = null
    private val audioManager: AudioManager = this.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Bound to the looper of the thread that builds the view, so the auto-hide runnable posted on
     * it runs on that thread.
     */
    private val mHandler = Handler()
    /**
     * Null until init, so every !! use of it throws NullPointerException if reached before init.
     */
    private var fitSupportTypeStatus: FitSupportVideoTypeStatus? = null

    /**
     * Starts true because the controls are inflated visible; displayControls and hideControls
     * check it so they do not animate twice.
     */
    private var controlsAreDisplayed = true

    /**
     * Registered by requestAudioFocus and removed by abandonAudioFocus. Gaining focus restores
     * volume and resumes, full or transient loss pauses, a can-duck loss only lowers volume, and
     * other codes are ignored.
     */
    val onAudioFocusChangeListener: AudioManager.OnAudioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        Logger.d(TAG, "onAudioFocusChange - focusChange: $focusChange")

        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                restoreVolume()
                resumeVideo()
            }

            AudioManager.AUDIOFOCUS_LOSS -> pauseVideo()

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> pauseVideo()

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> lowerVolume()

            else -> {
            }
        }
    }

    init {

        // Attaches the layout to this view, so the findViewById lookups below can resolve the
        // children.
        LayoutInflater.from(context).inflate(R.layout.fit_support_video_player_view_group, this)

        videoHolderLayout = findViewById(R.id.video_holder_layout)
        videoSurfaceView = findViewById(R.id.video_surface_layout)
        darkBackground = findViewById(R.id.video_dark_background)
        headerProgressViewGroup = findViewById(R.id.video_player_header_view_group)
        videoPlayerControlsActionViewGroup = findViewById(R.id.video_controls_view_group)
        videoPlayerCompletionControlViewGroup = findViewById(R.id.video_complete_controls_view_group)
        videoControls = findViewById(R.id.video_controls)
        videoProgressBarViewGroup = findViewById(R.id.video_progress_bar_view_group)
        videoLoaderViewGroup = findViewById(R.id.video_loader_view_group)
        videoBufferingViewGroup = findViewById(R.id.video_buffering_view_group)

        // Created here but only usable after init passes it the status, the surface and this view
        // as listener.
        videoPlayerHandler = FitSupportVideoPlayerHandler()
    }

    private fun abandonAudioFocus() {
        audioManager.abandonAudioFocus(onAudioFocusChangeListener)
    }

    /**
     * Removes only pending posts of the auto-hide runnable, leaving other messages on the handler
     * untouched.
     */
    private fun cancelAutoHideControlsDelay() {
        mHandler.removeCallbacks(mAutoHideControlsRunnable)
    }

    /**
     * True shows the controls; false hides them, unconditionally when shouldHideControls is true,
     * otherwise only while the status reports playing.
     */
    private fun displayContractedMode(displayContracted: Boolean, shouldHideControls: Boolean) {
        Logger.d(TAG, "displayContractedMode - displayContracted: $displayContracted")

        if (displayContracted) {
            displayControls()
        } else {
            hideControls(shouldHideControls)
        }
    }

    /**
     * Showing the controls also restarts the auto-hide countdown, so they stay up for the full
     * delay.
     */
    private fun displayControls() {
        if (!controlsAreDisplayed) {
            Logger.d(TAG, "displayControls")

            videoControls.showSmoothly()
            videoProgressBarViewGroup.showSmoothly()
            videoPlayerCompletionControlViewGroup.showSmoothly()

            controlsAreDisplayed = true
            rescheduleAutoHideControlsDelay()
        }
    }

    /**
     * Undoes the GONE set in init once playback actually starts or a seek completes.
     */
    private fun hideBufferingAndEnableControls() {
        videoControls.visibility = View.VISIBLE
        videoBufferingViewGroup.hideSmoothly()
    }

    private fun hideControls(shouldHideControls: Boolean = false) {
        // && binds tighter than ||, so this hides when (shown and playing) or when forced; with a
        // paused video, shown controls and no force, nothing happens. When controlsAreDisplayed is
        // false the status is not dereferenced unless forced.
        if ((controlsAreDisplayed && fitSupportTypeStatus!!.videoIsPlaying() || shouldHideControls)) {
            Logger.d(TAG, "hideControls")
            videoControls.hideSmoothly()
            videoPlayerCompletionControlViewGroup.hideSmoothly()
            videoProgressBarViewGroup.hideSmoothly()

            controlsAreDisplayed = false

            // Drops any pending auto-hide so it cannot fire against controls already hidden.
            cancelAutoHideControlsDelay()
        }
    }

    private fun requestAudioFocus() {
        // Requests transient focus on the music stream; the result is only logged, and playback
        // continues whether or not focus is granted.
        val audioFocusRequestStatus = audioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)

        Logger.d(TAG, "Requested Audio Focus: $audioFocusRequestStatus")
    }

    /**
     * Called on taps on the video area. Analytics receives the flag after toggling; when a paused
     * video refuses to hide, the flag stays true and true is reported.
     */
    private fun toggleControlsVisibility() {
        if (controlsAreDisplayed) {
            hideControls()
        } else {
            displayControls()
        }

        FitSupportAnalyticsUtils.sendEventToggleControls(controlsAreDisplayed)
    }

    /**
     * Marks end-of-video mode, shows the controls and pauses; the auto-hide countdown this starts
     * hides them only if the status still reports playing.
     */
    fun displayInitialSectionControls() {
        Logger.w(TAG, "displayInitialSectionControls")

        fitSupportTypeStatus!!.setInEndVideoModeMode(true)
        displayContractedMode(true, false)
        videoPlayerHandler!!.pause()
    }

    /**
     * Wires every child view to the shared status and listeners. playVideoOnReady decides whether
     * the loading analytics event is sent, and its negation is passed to the buffering view.
     */
    fun init(fitSupportTypeStatus: FitSupportVideoTypeStatus, onMoreOptionSelectListener: OnMoreOptionSelectListener) {
        this.fitSupportTypeStatus = fitSupportTypeStatus
        this.onMoreOptionSelectListener = onMoreOptionSelectListener

        videoHolderLayout.setOnClickListener { v -> toggleControlsVisibility() }
        videoPlayerControlsActionViewGroup.init(fitSupportTypeStatus, mOnVideoControlsListener)
        headerProgressViewGroup.init(fitSupportTypeStatus)
        darkBackground.init(fitSupportTypeStatus)
        // The play and pause controls stay hidden until hideBufferingAndEnableControls runs.
        videoControls.visibility = View.GONE
        videoPlayerCompletionControlViewGroup.init(fitSupportTypeStatus, mOnVideoControlsListener)
        videoProgressBarViewGroup.init(fitSupportTypeStatus, true)
        videoProgressBarViewGroup.setOnProgressBarValueChangedListener(this)
        // Passing this makes the handler report readiness, playback time and section end back to
        // this view.
        videoPlayerHandler!!.init(fitSupportTypeStatus, videoSurfaceView, this)
        videoLoaderViewGroup.init(fitSupportTypeStatus, fitSupportTypeStatus.playVideoOnReady())

        if(fitSupportTypeStatus.playVideoOnReady()) {
            fitSupportTypeStatus.getCurrentSection()?.let { section ->
                FitSupportAnalyticsUtils.sendEventLoading(context, section)
            }
        }

        videoBufferingViewGroup.init(!fitSupportTypeStatus.playVideoOnReady())

        // Starts the first auto-hide countdown; controlsAreDisplayed is already true here.
        rescheduleAutoHideControlsDelay()
    }

    fun lowerVolume() {
        videoPlayerHandler?.lowerVolume()
    }

    /**
     * Abandons focus and cancels the pending hide before destroying the handler; afterwards ?.
     * calls do nothing, while !! calls throw.
     */
    fun onDestroy() {
        abandonAudioFocus()

        cancelAutoHideControlsDelay()

        videoPlayerHandler?.onDestroy()

        videoPlayerHandler = null
    }

    /**
     * Called when a drag ends; the bar's value is treated as a percentage of the current section.
     */
    override fun onProgressValueChangeCompleted(newProgress: Int) {
        playVideoAtPercentage(newProgress)
    }

    /**
     * Each drag step restarts the countdown so the controls stay up while seeking.
     */
    override fun onProgressValueChanged(seekBar: SeekBar, progress: Int) {
        rescheduleAutoHideControlsDelay()
        videoProgressBarViewGroup.updateState()
    }

    /**
     * Refreshes the child views from the shared status; the header is updated here because
     * updateState leaves it out.
     */
    override fun onVideoPlayedTimeChanged(currentTimeMillis: Int) {
        updateState()
        headerProgressViewGroup.updateState()
    }

    override fun onVideoPlayerReady() {
        startVideoPlaybackIfNeeded()
    }

    /**
     * Shows the end controls and pauses before reporting the played-to-end event.
     */
    override fun onVideoSectionHasEnded() {
        displayInitialSectionControls()

        fitSupportTypeStatus?.getCurrentSection()?.let { currentSection ->
            FitSupportAnalyticsUtils.sendEventPlayedToEnd(context, currentSection)
        }
    }

    override fun onVideoStarted() {
        hideBufferingAndEnableControls()
    }

    /**
     * Focus is given up before pausing, so the focus listener is unregistered while paused.
     */
    fun pauseVideo() {
        abandonAudioFocus()

        videoPlayerHandler?.pause()

        fitSupportTypeStatus?.getCurrentSection()?.let { currentSection ->
            FitSupportAnalyticsUtils.sendEventPauseVideo(context, currentSection)
        }
    }

    /**
     * Requires a next section; a null from getNextSection throws here, before any state changes.
     */
    fun playNextSection() {
        fitSupportTypeStatus!!.setCurrentSection(fitSupportTypeStatus!!.getNextSection()!!)
        fitSupportTypeStatus!!.setInEndVideoModeMode(false)

        // Forced hide, so the controls disappear even though nothing is playing yet.
        displayContractedMode(false, true)

        videoBufferingViewGroup.showSmoothly()

        // Loads the new section's URL; the handler's started callback then calls onVideoStarted,
        // which hides the buffering view.
        videoPlayerHandler!!.playSource(fitSupportTypeStatus!!.getCurrentSection()!!.videoUrl, this)

        fitSupportTypeStatus?.let {
            FitSupportAnalyticsUtils.sendFitSupportTypeScreenHit(it)
        }
    }

    /**
     * Requires a previous section, for the same reason the next-section path requires a next one.
     */
    fun playPreviousSection() {
        fitSupportTypeStatus!!.setCurrentSection(fitSupportTypeStatus!!.getPreviousSection()!!)
        fitSupportTypeStatus!!.setInEndVideoModeMode(false)

        displayContractedMode(false, true)

        videoBufferingViewGroup.showSmoothly()

        videoPlayerHandler!!.playSource(fitSupportTypeStatus!!.getCurrentSection()!!.videoUrl, this)

        fitSupportTypeStatus?.let { fitSupportKitVideoStatus ->
            FitSupportAnalyticsUtils.sendFitSupportTypeScreenHit(fitSupportKitVideoStatus)

            fitSupportKitVideoStatus.getCurrentSection()?.let { currentSection ->
                FitSupportAnalyticsUtils.sendEventPreviousVideo(context,currentSection)
            }
        }
    }

    /**
     * Uses the given section directly, so no neighbour lookup can fail here.
     */
    fun playSection(fitSupportTypeSection: FitSupportTypeSection) {
        fitSupportTypeStatus!!.setCurrentSection(fitSupportTypeSection)
        fitSupportTypeStatus!!.setInEndVideoModeMode(false)

        displayContractedMode(false, true)

        videoBufferingViewGroup.showSmoothly()

        videoPlayerHandler!!.playSource(fitSupportTypeSection.videoUrl, this)

        fitSupportTypeStatus?.let { fitSupportKitVideoStatus ->
            FitSupportAnalyticsUtils.sendFitSupportTypeScreenHit(fitSupportKitVideoStatus)

            fitSupportKitVideoStatus.getCurrentSection()?.let { currentSection ->
                FitSupportAnalyticsUtils.sendEventSelectSection(context, currentSection)
            }
        }
    }

    /**
     * Unlike the section changes, this requests focus and calls play on the loaded source instead
     * of loading a URL with playSource.
     */
    fun playVideoAtPercentage(percentage: Int) {
        requestAudioFocus()

        fitSupportTypeStatus!!.setVideoCurrentTimeFromPercentage(percentage)
        fitSupportTypeStatus!!.setInEndVideoModeMode(false)

        displayContractedMode(false, true)

        videoBufferingViewGroup.showSmoothly()

        videoPlayerHandler!!.play(this)

        fitSupportTypeStatus?.let { fitSupportKitVideoStatus ->
            fitSupportKitVideoStatus.getCurrentSection()?.let { currentSection ->
                FitSupportAnalyticsUtils.sendEventSeek(context, currentSection, percentage)
            }
        }
    }

    /**
     * Position 0 selects the first section, which is then loaded with playSource.
     */
    fun replayAll() {
        fitSupportTypeStatus!!.setCurrentSectionPosition(0)
        fitSupportTypeStatus!!.setInEndVideoModeMode(false)

        displayContractedMode(false, true)

        videoBufferingViewGroup.showSmoothly()

        videoPlayerHandler!!.playSource(fitSupportTypeStatus!!.getCurrentSection()!!.videoUrl, this)

        fitSupportTypeStatus?.let { fitSupportKitVideoStatus ->
            FitSupportAnalyticsUtils.sendFitSupportTypeScreenHit(fitSupportKitVideoStatus)

            fitSupportKitVideoStatus.getCurrentSection()?.let { currentSection ->
                FitSupportAnalyticsUtils.sendEventReplayAll(context, currentSection)
            }
        }
    }

    fun replayCurrentSection() {
        requestAudioFocus()

        // Reassigns the current section through setCurrentSection, and the later play call uses
        // the loaded source rather than playSource.
        fitSupportTypeStatus!!.setCurrentSection(fitSupportTypeStatus!!.getCurrentSection()!!)
        fitSupportTypeStatus!!.setInEndVideoModeMode(false)

        displayContractedMode(false, true)

        videoBufferingViewGroup.showSmoothly()
        videoControls.hideSmoothly()
        videoPlayerCompletionControlViewGroup.hideSmoothly()

        videoPlayerHandler!!.play(this)

        fitSupportTypeStatus?.let { fitSupportKitVideoStatus ->
            FitSupportAnalyticsUtils.sendFitSupportTypeScreenHit(fitSupportKitVideoStatus)

            fitSupportKitVideoStatus.getCurrentSection()?.let { currentSection ->
                FitSupportAnalyticsUtils.sendEventReplay(context, currentSection)
            }
        }
    }

    /**
     * Cancelling first keeps at most one pending hide, so each call moves the hide to 6 seconds
     * from now.
     */
    protected fun rescheduleAutoHideControlsDelay() {
        cancelAutoHideControlsDelay()
        mHandler.postDelayed(mAutoHideControlsRunnable, AUTO_HIDE_CONTROLS_DELAY)
    }

    /**
     * Initialised after the init block in declaration order; only methods called after
     * construction post it. It hides only while playing.
     */
    private val mAutoHideControlsRunnable = Runnable {
        hideControls()
    }

    fun restoreVolume() {
        videoPlayerHandler?.restoreVolume()
    }

    /**
     * Passing false leaves the controls shown if the status does not report playing yet; the
     * auto-hide countdown hides them later.
     */
    fun resumeVideo() {
        requestAudioFocus()

        fitSupportTypeStatus!!.setInEndVideoModeMode(false)
        displayContractedMode(false, false)
        videoPlayerHandler!!.resume()

        fitSupportTypeStatus?.getCurrentSection()?.let { currentSection ->
            FitSupportAnalyticsUtils.sendEventPlayVideo(context, currentSection)
        }

    }

    /**
     * Shared by the action controls and the completion controls, mapping each button to the
     * matching playback method.
     */
    private val mOnVideoControlsListener = object : VideoPlayerCompletionControlViewGroup.OnVideoControlsListener{
        override fun onPlayNextSection() {
            Logger.d(TAG, "onPlayNextSection")
            playNextSection()
        }

        override fun onMoreSelected() {
            // Does nothing until init has supplied a listener.
            onMoreOptionSelectListener?.onMoreOptionSelected()
        }

        override fun onPlayVideo() {
            Logger.d(TAG, "playVideo")
            resumeVideo()
        }

        override fun onReplaySection() {
            Logger.d(TAG, "onReplaySection")
            replayCurrentSection()
        }

        override fun onPauseVideo() {
            Logger.d(TAG, "onPauseVideo")
            pauseVideo()
        }

        override fun onReplayAll() {
            Logger.d(TAG, "onReplayAll")

            replayAll()
        }

        override fun onPlayPreviousSection() {
            Logger.d(TAG, "onPlayPreviousSection")
            playPreviousSection()
        }
    }

    /**
     * Runs when the handler reports readiness. With auto-play it takes focus, hides the loader and
     * plays; otherwise it seeks to the stored time and only enables the controls, without playing.
     */
    fun startVideoPlaybackIfNeeded() {
        fitSupportTypeStatus?.let {
            it.setInEndVideoModeMode(false)
            displayContractedMode(false, false)

            if (it.playVideoOnReady()) {
                requestAudioFocus()
                videoLoaderViewGroup.hideSmoothly()
                videoPlayerHandler!!.play(this)
                FitSupportAnalyticsUtils.sendFitSupportTypeScreenHit(it)
            } else {
                // Set before seeking, so the next readiness callback, such as one after a section
                // change, plays directly.
                it.setPlayVideoOnReady(true)

                videoPlayerHandler!!.seekAt(it.videoCurrentTime){
                    hideBufferingAndEnableControls()
                }
            }
        }

    }

    fun stopVideoPlayer(){
        videoPlayerHandler?.stopVideo()
    }

    /**
     * Refreshes the views that read from the shared status; the header is refreshed separately in
     * onVideoPlayedTimeChanged.
     */
    fun updateState() {
        darkBackground.updateState()
        videoPlayerControlsActionViewGroup.updateState()
        videoPlayerCompletionControlViewGroup.updateState()
        videoProgressBarViewGroup.updateState()
    }

    interface OnMoreOptionSelectListener{
        fun onMoreOptionSelected()
    }
}
