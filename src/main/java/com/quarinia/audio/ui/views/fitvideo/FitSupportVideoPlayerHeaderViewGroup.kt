/*
 * Inflates a header layout and fills three text views from the status object given to init: the
 * current section's long title, its 1-based number and a formatted total section count. init
 * stores the status and refreshes at once, and updateState can be called again to refresh the
 * texts. While the status is null, before init or after onDestroy, updateState does nothing.
 * hideSmoothly fades out over 500 ms and then makes the view invisible, while showSmoothly makes
 * it visible first so its 350 ms fade-in can be seen.
 */
package com.quarinia.audio.ui.views.fitvideo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.quarinia.audio.R
import com.quarinia.audio.controller.fitsupport.model.FitSupportTypeSection
import com.quarinia.audio.controller.fitsupport.model.FitSupportVideoTypeStatus

open class FitSupportVideoPlayerHeaderViewGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyleAttr: Int=0) :
        ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var videoTitle: AppCompatTextView
    private lateinit var videoNumber: AppCompatTextView
    private lateinit var totalVideoCount: AppCompatTextView

    private var fitSupportTypeStatus: FitSupportVideoTypeStatus? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.fit_video_header_view_group, this)
        videoTitle = findViewById(R.id.video_title)
        videoNumber = findViewById(R.id.video_number)
        totalVideoCount = findViewById(R.id.total_video_count)
    }

    fun hideSmoothly() {
        animate().alpha(0f).setDuration(500).withEndAction { visibility = INVISIBLE }.start()
    }

    fun init(fitSupportTypeStatus: FitSupportVideoTypeStatus?) {
        this.fitSupportTypeStatus = fitSupportTypeStatus
        updateState()
    }

    fun onDestroy() {
        fitSupportTypeStatus = null
    }

    fun showSmoothly() {
        visibility = View.VISIBLE
        animate().alpha(1f).setDuration(350).start()
    }

    fun updateState() {
        if (fitSupportTypeStatus == null) {
            return
        }
        // With no current section, the method returns and the texts keep whatever they showed
        // before.
        val section: FitSupportTypeSection = fitSupportTypeStatus!!.getCurrentSection() ?: return
        videoTitle.text = resources.getString(section.titleLongResourceId)
        // The string resource is used as a format pattern whose one argument is the number of
        // sections.
        totalVideoCount.text = String.format(resources.getString(R.string.video_title), fitSupportTypeStatus!!.getSectionsCount())
        // The stored position is zero-based, so a section at position 0 is shown as "1".
        videoNumber.text = (fitSupportTypeStatus!!.getSectionPosition(section) + 1).toString()

    }

    companion object {

        private const val TAG = "FitSupportVideoControlsViewGroup"

    }

}
