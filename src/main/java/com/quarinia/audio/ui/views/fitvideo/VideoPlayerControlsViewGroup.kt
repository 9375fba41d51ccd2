/*
 * Inflates the video controls layout and fades the whole group out over 500 ms or in over 350 ms.
 */
package com.quarinia.audio.ui.views.fitvideo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.quarinia.audio.R

open class VideoPlayerControlsViewGroup @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attributeSet, defStyleAttr) {

    companion object {
        private const val TAG = "VideoPlayerVideoProgressBarViewGroup"
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.fit_video_controls_view_group, this)
    }

    /**
     * The view only becomes INVISIBLE when the fade ends, so it still takes touches while fading.
     * A showSmoothly call during the fade replaces the alpha animation, and the cancelled
     * animation skips this end action.
     */
    fun hideSmoothly() {
        animate()
            .alpha(0.0f)
            .setDuration(500)
            .withEndAction {
                visibility = View.INVISIBLE
            }.start()
    }

    /**
     * Visibility is set first, because fading in an INVISIBLE view would not be seen; alpha rises
     * from whatever value it currently has.
     */
    fun showSmoothly() {
        visibility = View.VISIBLE
        animate()
            .alpha(1.0f)
            .setDuration(350)
            .start()
    }
}
