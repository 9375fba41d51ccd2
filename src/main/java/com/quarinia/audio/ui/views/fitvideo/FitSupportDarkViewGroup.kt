package com.quarinia.audio.ui.views.fitvideo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.quarinia.audio.R
import com.quarinia.audio.controller.fitsupport.model.FitSupportVideoTypeStatus

class FitSupportDarkViewGroup @JvmOverloads constructor(context: Context?, attrs: AttributeSet?=null, defStyleAttr: Int=0) :
        RelativeLayout(context, attrs, defStyleAttr) {

    private var fitSupportTypeStatus: FitSupportVideoTypeStatus? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.fit_video_dark_view_group, this)
    }

    private fun hideSmoothly() {
        // The guard keeps a hidden overlay from fading again. INVISIBLE keeps its layout space.
        if (visibility != INVISIBLE) {
            animate().alpha(0f).setDuration(500).withEndAction { visibility = INVISIBLE }.start()
        }
    }

    private fun showSmoothly() {
        // Visibility is set before the fade so the fade-in can be seen. An overlay that is already
        // fully shown is left alone; a running fade-out is cancelled so its end action cannot hide it.
        if (visibility != VISIBLE || alpha != 1f) {
            animate().cancel()
            visibility = VISIBLE
            animate().alpha(1f).setDuration(350).start()
        }
    }

    fun init(fitSupportTypeStatus: FitSupportVideoTypeStatus?) {
        this.fitSupportTypeStatus = fitSupportTypeStatus
        updateState()
    }

    fun updateState() {
        // Throws unless init was given a non-null status.
        if (fitSupportTypeStatus!!.videoIsPlaying()) {
            hideSmoothly()
        } else {
            showSmoothly()
        }
    }

    companion object {

        private const val TAG = "FitSupportDarkViewGroup"

    }

}
