package com.quarinia.audio.ui.views.fitvideo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import com.quarinia.audio.R
import com.quarinia.audio.controller.fitsupport.model.FitSupportVideoTypeStatus
import com.quarinia.audio.controller.videoplayer.model.IVideoPlayerVideoStatus
import com.quarinia.util.TextUtils

/**
 * A view group that allows users to interact with the currently-playing video file by seeking
 * specific time points in the video via seek bar user interface elements.
 */
class VideoPlayerVideoProgressBarViewGroup @JvmOverloads constructor(context: Context,
                                           attrs: AttributeSet? = null,
                                           defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr), SeekBar.OnSeekBarChangeListener {
    /** The seek bar text view that displays the remaining time to completion. */
    private lateinit var remainingTimeTextView: TextView
    /** The seek bar text view that displays the played time. */
    private lateinit var playedTimeTextView: TextView
    /** A boolean value indicating whether the seek bar has an in-progress drag operation. */
    private var seekBarDragInProgress: Boolean = false
    /** The last-dragged progress point seen by our listener. */
    private var lastDraggedProgress: Int = 0
    /** The FIT Support connected-mode video playback status object. */
    private var iVideoPlayerVideoStatus: IVideoPlayerVideoStatus? = null
    /** Our seek bar value listener */
    private var onProgressBarValueChangedListener: OnProgressBarValueChangedListener? = null
    /** The video time seek bar. */
    private lateinit var videoTimeSeekBar: SeekBar
    /** A boolean value indicating whether or not to show the time text views. */
    private var showTimeViews = true

    init {
        LayoutInflater.from(context).inflate(R.layout.fit_video_player_video_progress_view_group, this)
        playedTimeTextView = findViewById(R.id.played_time_text_view)
        remainingTimeTextView = findViewById(R.id.remaining_time_text_view)
        videoTimeSeekBar = findViewById(R.id.video_time_seek_bar)
    }

    /**
     * Initializes the view group and enables all of the user interaction elements contained
     * therein.
     *
     * @param iVideoPlayerVideoStatus The FIT Support connected-mode video playback status object.
     * @param enableProgressDrag a boolean value indicating whether or not the progress drag
     *                           feature should be enabled.
     */
    fun init(iVideoPlayerVideoStatus: IVideoPlayerVideoStatus?, enableProgressDrag: Boolean) {
        this.iVideoPlayerVideoStatus = iVideoPlayerVideoStatus
        // When drag is disabled the touch listener consumes every event, so the seek bar never
        // moves under the finger and only follows updateState.
        when (enableProgressDrag) {
            true -> videoTimeSeekBar.setOnSeekBarChangeListener(this)
            else -> videoTimeSeekBar.setOnTouchListener { _, _ -> true }
        }
        // Syncs the bar and time labels with the status right away; this needs a non-null status
        // or it throws.
        updateState()
    }

    /**
     * Cleans up resources prior to our being eligible for garbage collection.
     */
    fun onDestroy() {
        // After this, updateState throws NullPointerException until init is called again with a
        // status.
        onProgressBarValueChangedListener = null
        iVideoPlayerVideoStatus = null
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // updateState also sets progress, which fires this callback with fromUser false; filtering
        // it keeps playback updates from being reported back as seeks.
        if (fromUser) {
            (iVideoPlayerVideoStatus as? FitSupportVideoTypeStatus)?.setScrubbing(true)
            // Kept for onStopTrackingTouch, which has no progress argument; 0 until the user first
            // changes the bar.
            lastDraggedProgress = progress
            onProgressBarValueChangedListener?.onProgressValueChanged(seekBar, progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        seekBarDragInProgress = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // Clearing the flag lets updateState move the bar again.
        seekBarDragInProgress = false
        (iVideoPlayerVideoStatus as? FitSupportVideoTypeStatus)?.setScrubbing(false)
        onProgressBarValueChangedListener
                ?.onProgressValueChangeCompleted(lastDraggedProgress)
    }

    /**
     * Assigns a listener to the value changed event for the seek bar contained within this
     * view group.
     *
     * @param onProgressBarValueChangedListener The listener object for seek bar changes or
     *                                          [null].
     */
    fun setOnProgressBarValueChangedListener(onProgressBarValueChangedListener: OnProgressBarValueChangedListener?) {
        this.onProgressBarValueChangedListener = onProgressBarValueChangedListener
    }

    /**
     * Updates the state of this particular view group in the context of what content should be
     * displayed or hidden, etc. from a discrete UI element such as a TextView, button, etc.
     */
    fun updateState() {
        // While the user drags, playback updates are skipped so the thumb and labels don't jump
        // away from the finger.
        when (seekBarDragInProgress) {
            true -> {} // Do nothing.
            else -> {
                // Needs init to have run with a non-null status; the bar's progress is set from
                // the status's percentage.
                videoTimeSeekBar.progress = iVideoPlayerVideoStatus!!.currentTimeToPercentage()
                playedTimeTextView.text = TextUtils.millisToVideoTimeText(iVideoPlayerVideoStatus!!.videoCurrentTime)
                remainingTimeTextView.text = TextUtils.millisToVideoTimeText(iVideoPlayerVideoStatus!!.videoRemainingTime)
            }
        }
    }

    /**
     * Fades the video progress view out and then makes it invisible.
     */
    fun hideSmoothly() {
        // The end action runs only if the fade finishes, so a showSmoothly call that replaces this
        // animation leaves the view visible. INVISIBLE keeps the layout space.
        animate().alpha(0f).setDuration(500).withEndAction {
            visibility = View.INVISIBLE
        }.start()
    }

    /**
     * Shows the video progress view and then fades it in smoothly. If [showTimeViews] has a value
     * of `false`, this will inform the view to not show the remaining time and played time text
     * views - it will only show the [videoTimeSeekBar] element.
     */
    fun showSmoothly() {
        // Must be visible before fading in, or the alpha change would not be seen.
        visibility = View.VISIBLE // Show this.
        // Reapplied on every show because showTimeViews never returns to true in this class.
        if (!showTimeViews) hideTimeViews()
        animate().alpha(1f).setDuration(350).start()
    }

    /**
     * Hides the [remainingTimeTextView] and [playedTimeTextView] UI elements only and makes a note
     * of it. By making a note of it, we ensure that when we call [showSmoothly], we can factor this
     * into our state check or updating we do in the UI.
     */
    fun hideTimeViews() {
        showTimeViews = false
        playedTimeTextView.visibility = View.GONE
        remainingTimeTextView.visibility = View.GONE
    }

    /** A listener which informs implementing classes of seek bar value changes both during
     * dragging and at the completion of the drag operation.
     */
    interface OnProgressBarValueChangedListener {
        /**
         * Invoked when the seek bar value is changed.
         *
         * @param seekBar The seekBar for which the progress has changed.
         * @param progress the new progress value for the seek bar.
         */
        fun onProgressValueChanged(seekBar: SeekBar, progress: Int)

        /**
         * Invoked when the most recent progress change event has been completed.
         *
         * @param newProgress The updated progress value to use.
         */
        fun onProgressValueChangeCompleted(newProgress: Int)
    }

    /**
     * The companion object holding the constant(s) of this class.
     */
    companion object {
        /**
         * @constant TAG The debug log callsign for our object.
         */
        private const val TAG = "VideoPlayerVideoProgressBarViewGroup"
    }
}
