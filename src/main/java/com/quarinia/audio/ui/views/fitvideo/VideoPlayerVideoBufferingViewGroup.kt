/*
 * Inflates the buffering indicator and switches it on or off, either at once through init or with
 * 100 ms fades.
 */
package com.quarinia.audio.ui.views.fitvideo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.quarinia.audio.R

class VideoPlayerVideoBufferingViewGroup @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attributeSet, defStyleAttr) {

    companion object {
        private const val TAG = "VideoPlayerVideoBufferingViewGroup"
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_group_video_player_video_buffering, this)
    }

    fun hideSmoothly() {
        // The guard skips the fade when the view is already hidden, so repeated hide calls do
        // nothing.
        if (visibility != View.INVISIBLE) {
            animate()
                .alpha(0.0f)
                .setDuration(100)
                .withEndAction {
                    visibility = View.INVISIBLE
                }
                .start()
        }
    }

    /**
     * Sets alpha and visibility together without animation, so a later fade starts from a value
     * that matches what is shown.
     */
    fun init(showBuffering: Boolean) {
        if (showBuffering) {
            alpha = 1f
            visibility = View.VISIBLE
        } else {
            alpha = 0f
            visibility = View.INVISIBLE
        }
    }

    fun showSmoothly() {
        // Becoming VISIBLE before the fade lets a view hidden by init or hideSmoothly appear as
        // its alpha rises from zero.
        visibility = View.VISIBLE
        animate()
            .alpha(1.0f)
            .setDuration(100)
            .start()
    }
}
