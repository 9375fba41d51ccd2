/*
 * Shows a row of playback buttons and forwards each click to a listener that is supplied later
 * through init. Click handlers are attached at construction, but they do nothing until init stores
 * the video status and the listener. onDestroy clears both, so clicks after it are ignored.
 * updateState reads the stored status to decide which buttons are visible, so it may only run
 * between init and onDestroy. A next-section click also sends an analytics event for the current
 * section before the listener is told.
 */
package com.quarinia.audio.ui.views.fitvideo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.quarinia.audio.R
import com.quarinia.audio.controller.fitsupport.model.FitSupportVideoTypeStatus
import com.quarinia.audio.ui.views.fitvideo.VideoPlayerCompletionControlViewGroup.OnVideoControlsListener
import com.quarinia.audio.util.analytics.FitSupportAnalyticsUtils
import com.quarinia.util.Logger

class VideoPlayerControlsActionViewGroup @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    companion object {
        private const val TAG = "FitSupportVideoControlsViewGroup"
    }

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this inflation
     * must stay above the findViewById properties or they would look up an empty layout.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.fit_video_player_action_view_group, this)
    }

    private var fitSupportTypeStatus: FitSupportVideoTypeStatus? = null

    private var onVideoPlayerCompletionControlListener: OnVideoControlsListener? = null

    /**
     * Each id must exist in the inflated layout, because these properties are non-null and a
     * missing view makes construction fail.
     */
    private val playButton: View = findViewById(R.id.play_button)
    private val pauseButton: View = findViewById(R.id.pause_button)
    private val previousSectionButton: View = findViewById(R.id.previous_section_button)
    private val nextSectionButton: View = findViewById(R.id.next_section_button)
    private val moreSection: View = findViewById(R.id.more_selection)

    init {
        playButton.setOnClickListener { onPlayButtonClick() }
        pauseButton.setOnClickListener { onPauseButtonClick() }
        previousSectionButton.setOnClickListener { onPreviousSectionButtonClick() }
        nextSectionButton.setOnClickListener { onNextSectionButtonClick() }
        moreSection.setOnClickListener { onMoreSelectionClicked() }
    }

    private fun onMoreSelectionClicked() {
        onVideoPlayerCompletionControlListener?.onMoreSelected()
    }

    private fun onNextSectionButtonClick() {
        // The analytics event needs a status with a current section, but the listener is notified
        // either way.
        fitSupportTypeStatus?.getCurrentSection()?.let {
            FitSupportAnalyticsUtils.sendEventNextVideo(
                context, it
            )
        }
        onVideoPlayerCompletionControlListener?.onPlayNextSection()
    }

    private fun onPauseButtonClick() {
        Logger.d(TAG, "onPauseButtonClick")
        onVideoPlayerCompletionControlListener?.onPauseVideo()
    }

    private fun onPlayButtonClick() {
        onVideoPlayerCompletionControlListener?.onPlayVideo()
    }

    private fun onPreviousSectionButtonClick() {
        onVideoPlayerCompletionControlListener?.onPlayPreviousSection()
    }

    /**
     * Stores the shared status and listener, then syncs the buttons at once so the first frame
     * matches the player.
     */
    fun init(
        fitSupportTypeStatus: FitSupportVideoTypeStatus,
        onVideoPlayerCompletionControlListener: OnVideoControlsListener
    ) {
        this.fitSupportTypeStatus = fitSupportTypeStatus
        this.onVideoPlayerCompletionControlListener = onVideoPlayerCompletionControlListener
        updateState()
    }

    /**
     * After this, clicks become no-ops and updateState would throw until init runs again.
     */
    fun onDestroy() {
        onVideoPlayerCompletionControlListener = null
        fitSupportTypeStatus = null
    }

    fun updateState() {
        // The assertion throws if this is called before init or after onDestroy.
        fitSupportTypeStatus!!.let {
            // In end-video mode the visibilities stay as they were. Otherwise, for a playing video
            // with a previous section but no next one: play is GONE, pause is VISIBLE, previous is
            // VISIBLE and next is GONE.
            if (!it.isInEndVideoMode()) {
                playButton.visibility = if (it.videoIsPlaying()) View.GONE else View.VISIBLE
                pauseButton.visibility = if (it.videoIsPlaying()) View.VISIBLE else View.GONE
                previousSectionButton.visibility =
                    if (it.isTherePreviousSection()) View.VISIBLE else View.GONE
                nextSectionButton.visibility =
                    if (it.isThereNextSection()) View.VISIBLE else View.GONE
            }
        }
    }
}
