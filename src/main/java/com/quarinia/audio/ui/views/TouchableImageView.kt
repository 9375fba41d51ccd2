/*
 * Shows its drawable scaled to fit inside the view, multiplied by a zoom factor and kept centred.
 * setZoom and size changes both rebuild the image matrix. Nothing happens until there is a
 * drawable and a non-zero size.
 */
package com.quarinia.audio.ui.views

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The image view of the enlarged find-your-fit picture, shown at a zoom factor about its centre.
 */
class TouchableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var zoom = 1f

    fun setZoom(scale: Float) {
        zoom = scale
        applyZoom()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        applyZoom()
    }

    private fun applyZoom() {
        val image = drawable ?: return
        if (width == 0 || height == 0) return
        // Fit the image in the view, then scale it by the zoom factor about the view's centre.
        val fit = minOf(width.toFloat() / image.intrinsicWidth, height.toFloat() / image.intrinsicHeight)
        // The image matrix is only applied in MATRIX scale type.
        scaleType = ScaleType.MATRIX
        imageMatrix = Matrix().apply {
            setScale(fit * zoom, fit * zoom)
            postTranslate(
                (width - image.intrinsicWidth * fit * zoom) / 2f,
                (height - image.intrinsicHeight * fit * zoom) / 2f
            )
        }
    }
}
