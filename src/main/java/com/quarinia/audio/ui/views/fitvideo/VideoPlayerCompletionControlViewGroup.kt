/*
 * Shows the actions offered when a section's video ends: continue to the next section, replay this
 * section, or replay everything. init stores the status and listener and then calls updateState.
 * updateState dereferences the status with !!, so init must be given a non-null status, and
 * updateState must not run after onDestroy. Clicks go only to the listener. Continue also sends an
 * analytics event for the section that is current at that moment. onDestroy clears both
 * references, so later clicks reach no listener and send no event.
 */
package com.quarinia.audio.ui.views.fitvideo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.quarinia.audio.R
import com.quarinia.audio.controller.fitsupport.model.FitSupportTypeSection
import com.quarinia.audio.controller.fitsupport.model.FitSupportVideoTypeStatus
import com.quarinia.audio.util.analytics.FitSupportAnalyticsUtils

class VideoPlayerCompletionControlViewGroup @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        RelativeLayout(context, attrs, defStyleAttr) {

    private lateinit var initialStateLayout: ViewGroup
    private lateinit var continueButton: View
    private lateinit var continueButtonTextView: TextView
    private lateinit var replayButton: View
    private lateinit var replayButtonTextView: TextView
    private lateinit var replyAllButton: View

    private var fitSupportTypeStatus: FitSupportVideoTypeStatus? = null
    private var onVideoControlsListener: OnVideoControlsListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.fit_video_player_complete_action_view_group, this)
        initialStateLayout = findViewById(R.id.initial_state_layout)
        replyAllButton = findViewById(R.id.replay_all_button)
        replayButton = findViewById(R.id.replay_button)
        replayButtonTextView = findViewById(R.id.replay_button_text)
        continueButton = findViewById(R.id.continue_button)
        continueButtonTextView = findViewById(R.id.continue_button_text)

        // The click handlers are set once here and read the listener when clicked, so a listener
        // passed to init later is still used.
        continueButton.setOnClickListener { onContinueButtonClick() }
        replyAllButton.setOnClickListener { onReplayAllButtonClick() }
        replayButton.setOnClickListener { onReplayButtonClick() }

    }

    /**
     * The listener is notified first. The analytics event then uses whatever section the status
     * reports as current, and it is skipped when there is no status or no current section.
     */
    private fun onContinueButtonClick() {
        if (onVideoControlsListener != null) {
            onVideoControlsListener!!.onPlayNextSection()
        }

        if (fitSupportTypeStatus != null) {
            val currentSection: FitSupportTypeSection = fitSupportTypeStatus?.getCurrentSection() ?: return
            FitSupportAnalyticsUtils.sendEventContinue(context, currentSection)
        }
    }

    private fun onReplayAllButtonClick() {
        onVideoControlsListener?.onReplayAll()
    }

    private fun onReplayButtonClick() {
        onVideoControlsListener?.onReplaySection()
    }

    fun hideSmoothly() {
        animate().alpha(0f).setDuration(500).withEndAction { visibility = INVISIBLE }.start()
    }

    fun init(fitSupportTypeStatus: FitSupportVideoTypeStatus?, onVideoControlsListener: OnVideoControlsListener?) {
        this.fitSupportTypeStatus = fitSupportTypeStatus
        this.onVideoControlsListener = onVideoControlsListener
        updateState()
    }

    fun onDestroy() {
        onVideoControlsListener = null
        fitSupportTypeStatus = null
    }

    fun showSmoothly() {
        visibility = View.VISIBLE
        animate().alpha(1f).setDuration(350).start()
    }

    fun updateState() {
        // Outside end-video mode the whole action area is GONE, and the buttons below are left as
        // they were.
        initialStateLayout.visibility = if (fitSupportTypeStatus!!.isInEndVideoMode) View.VISIBLE else View.GONE
        if (fitSupportTypeStatus!!.isInEndVideoMode) {
            replayButtonTextView.text = resources.getString(R.string.fit_support_replay)
            // If a next section exists, continue and replay are shown and replay-all is hidden. On
            // the last section only replay-all is shown.
            val thereNextSection: Boolean = fitSupportTypeStatus!!.isThereNextSection()
            continueButton.visibility = if (thereNextSection) View.VISIBLE else View.GONE
            replayButton.visibility = if (thereNextSection) View.VISIBLE else View.GONE
            replyAllButton.visibility = if (thereNextSection) View.GONE else View.VISIBLE
            if (thereNextSection) {
                // The next section's title is placed into the continue label. The !! relies on
                // isThereNextSection being true only when getNextSection returns a section.
                continueButtonTextView.text = resources.getString(R.string.fit_support_continue, resources.getString(fitSupportTypeStatus!!.getNextSection()!!.titleResourceId))
            }
        }
    }

    /**
     * Of these callbacks, this class itself calls only onPlayNextSection, onReplaySection and
     * onReplayAll.
     */
    interface OnVideoControlsListener {

        fun onPauseVideo()

        fun onPlayPreviousSection()

        fun onPlayNextSection()

        fun onPlayVideo()

        fun onMoreSelected()

        fun onReplaySection()

        fun onReplayAll()

    }

    companion object {

        private const val TAG = "FitSupportVideoControlsViewGroup"

    }

}
