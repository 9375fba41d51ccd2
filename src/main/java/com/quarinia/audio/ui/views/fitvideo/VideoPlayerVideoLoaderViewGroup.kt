/*
 * Inflates a loading overlay, times how long it stays up and reports that time when it fades out.
 * init stores the video status and, when the loader is shown, records the start time. hideSmoothly
 * fades the overlay and sends the elapsed time as a buffering event for the current section.
 * onDestroy drops the status, after which hiding sends no event.
 */
package com.quarinia.audio.ui.views.fitvideo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.quarinia.audio.R
import com.quarinia.audio.controller.fitsupport.model.FitSupportVideoTypeStatus
import com.quarinia.audio.controller.videoplayer.model.IVideoPlayerVideoStatus
import com.quarinia.audio.util.analytics.FitSupportAnalyticsUtils

class VideoPlayerVideoLoaderViewGroup @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attributeSet, defStyleAttr) {

    companion object {
        private const val TAG = "VideoPlayerVideoLoaderViewGroup"
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_group_video_player_video_loader, this)
    }

    /**
     * Set only when init shows the loader; hideSmoothly subtracts it from the current time.
     */
    private var startBufferingTimeMillis = 0L
    private var videoStatus: IVideoPlayerVideoStatus? = null

    /**
     * The event is sent only if the view was not already INVISIBLE and the status is a
     * FitSupportVideoTypeStatus with a current section. For example, a start at 10000 ms and a
     * hide at 12500 ms report 2500 ms.
     */
    fun hideSmoothly() {
        if (visibility != View.INVISIBLE) {
            animate()
                .alpha(0.0f)
                .setDuration(500)
                .withEndAction {
                    visibility = View.INVISIBLE
                }.start()

            // Send buffering analytics event
            (videoStatus as? FitSupportVideoTypeStatus)?.let {
                it.getCurrentSection()?.let { fitSupportTypeSection ->
                    FitSupportAnalyticsUtils.sendEventBuffering(
                        context,
                        fitSupportTypeSection, (System.currentTimeMillis() - startBufferingTimeMillis)
                    )
                }
            }
        }
    }

    /**
     * The status is stored even when the loader starts hidden, so a later hideSmoothly can still
     * report. Alpha and visibility are set together so the fades start from a matching value.
     */
    fun init(videoStatus: IVideoPlayerVideoStatus?, showLoader: Boolean) {
        this.videoStatus = videoStatus
        if (showLoader) {
            alpha = 1f
            visibility = View.VISIBLE
            startBufferingTimeMillis = System.currentTimeMillis()
        } else {
            alpha = 0f
            visibility = View.INVISIBLE
        }
    }

    /**
     * Without a status, the type check in hideSmoothly fails, so no buffering event is sent.
     */
    fun onDestroy() {
        this.videoStatus = null
    }
}
