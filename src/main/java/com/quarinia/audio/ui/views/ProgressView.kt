/*
 * An image view that shows a spinner drawable stretched to its bounds and rotates it while
 * visible. The rotation animation is loaded once at construction, started on attach and whenever
 * visibility is set to VISIBLE, and cleared when visibility is set to any other value.
 */
package com.quarinia.audio.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.quarinia.audio.R

class ProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                             defStyleAttr:Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var mRotationAnimation: Animation? = null

    init {
        scaleType = ImageView.ScaleType.FIT_XY
        setImageResource(R.drawable.ic_spinner_large)
       mRotationAnimation = AnimationUtils.loadAnimation(context, R.anim.infinite_rotation_anim)
        // The repeat count is forced to infinite in code, whatever the animation resource sets.
        mRotationAnimation?.repeatCount = Animation.INFINITE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Covers a view that is already visible when attached, where setVisibility is never
        // called.
        if(visibility == View.VISIBLE){
            startAnimation(mRotationAnimation)
        }
    }

    override fun setVisibility(visibility: Int) {
        if(visibility == View.VISIBLE){
            startAnimation(mRotationAnimation)
        } else {
            clearAnimation()
        }
        // The animation is started or cleared before the framework visibility change is applied.
        super.setVisibility(visibility)
    }

}
