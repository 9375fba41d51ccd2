/*
 * Draws a drawable resource inline with text, centered on the middle of a lowercase letter instead
 * of sitting on the baseline, with an optional fixed width and height. Both getSize and draw go
 * through getCachedDrawable, which loads the drawable, sets its bounds and keeps only a weak
 * reference, so it may be rebuilt after garbage collection. getSize reports the bounds' right edge
 * as the span width and copies the paint's own font metrics, so the image does not change the line
 * height.
 */
package com.quarinia.audio.ui.howtoguides

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

import java.lang.ref.WeakReference

/**
 * Centers [ImageSpan] within the TextView where the span is used.
 */
class CenteredImageSpan(context: Context, drawableRes: Int,
                        private val customHeight: Int? = null,
                        private val customWidth: Int? = null) : ImageSpan(context, drawableRes) {

    /**
     * A weak reference lets the drawable be collected; getCachedDrawable reloads it when get()
     * returns null.
     */
    private var drawableRef: WeakReference<Drawable>? = null

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, lineTop: Int, baselineY: Int, lineBottom: Int, paint: Paint) {
        val drawable = getCachedDrawable()
        val imageHeight = drawable.bounds.height()
        val textBounds = Rect()
        paint.getTextBounds("x", 0, 1, textBounds)
        val lineHeight = textBounds.bottom + textBounds.top
        // The "x" bounds top is negative above the baseline, so lineHeight is minus the letter
        // height. Example: baseline 100, top -20, bottom 0, image height 40 gives 100 - 10 - 20 =
        // 70, so the image spans 70 to 110 and is centered at 90, mid-letter.
        val transY = baselineY + (lineHeight / 2) - (imageHeight / 2)

        // save and restore keep the translation from shifting later drawing on the same canvas.
        canvas.save()
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fontMetrics: Paint.FontMetricsInt?): Int {
        if (fontMetrics != null) {
            val metrics = paint.fontMetricsInt
            fontMetrics.ascent = metrics.ascent
            fontMetrics.descent = metrics.descent
            fontMetrics.top = metrics.top
            fontMetrics.bottom = metrics.bottom
        }

        val drawable = getCachedDrawable()
        val rect = drawable.bounds
        // Bounds start at 0, so the right edge equals the image width.
        return rect.right
    }

    private fun getCachedDrawable(): Drawable {
        val drawable = drawableRef?.get()
        return if (drawable != null) {
            drawable
        } else {
            val newDrawable = getDrawable()!!
            // Each custom size falls back to the intrinsic size on its own, so one may be set
            // without the other.
            newDrawable.setBounds(0, 0, customWidth ?: newDrawable.intrinsicWidth, customHeight ?: newDrawable.intrinsicHeight)
            drawableRef = WeakReference(newDrawable)
            newDrawable
        }
    }
}
