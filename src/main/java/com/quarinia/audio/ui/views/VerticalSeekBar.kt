/*
 * Seek bar made vertical by swapping width and height in measurement and size callbacks and
 * rotating the canvas before the stock drawing runs. Touches are converted to progress from the y
 * coordinate and reported to an optional OnDragListener as start, move, stop or cancel, with
 * lastProgressSent stopping ACTION_UP from repeating an unchanged value.
 */
package com.quarinia.audio.ui.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * Seek bar drawn and touched vertically; the top is the maximum value.
 */
class VerticalSeekBar : AppCompatSeekBar {

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context!!,
        attrs,
        defStyle
    )

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?) : super(context!!)

    var lastProgressSent = 0
    var onDragListener: OnDragListener? = null

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Measures with swapped specs and then swaps the result, so the superclass lays out a
        // horizontal bar whose length is this view's height.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        setMeasuredDimension(measuredHeight, measuredWidth)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(h, w, oldh, oldw)
    }

    override fun onDraw(c: Canvas) {
        // Rotating by -90 degrees and shifting by -height maps the horizontal drawing onto the
        // view, so the bar's start lands at the bottom.
        c.rotate(-90f)
        c.translate(-height.toFloat(), 0f)

        super.onDraw(c)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled)
            return false

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                Log.i(TAG, "Touch event ACTION_DOWN")
                setProgressAndSize(event)
                onDragListener?.onStart()
            }

            MotionEvent.ACTION_MOVE -> {
                Log.i(TAG, "Touch event ACTION_MOVE")
                setProgressAndSize(event)
                onDragListener?.onMove(progress)
                lastProgressSent = progress
            }

            MotionEvent.ACTION_UP -> {
                Log.i(TAG, "Touch event ACTION_UP")
                setProgressAndSize(event)
                // A tap without movement sends onMove here only if its progress differs from the
                // last sent value, which starts at 0.
                if (progress != lastProgressSent) {
                    lastProgressSent = progress
                    onDragListener?.onMove(progress)
                    Log.i(TAG, "Touch event onMove sent in ACTION_UP")
                }
                onDragListener?.onStop()
            }

            MotionEvent.ACTION_CANCEL -> {
                Log.i(TAG, "Touch event ACTION_CANCEL")
                onDragListener?.onCancel()
            }
        }
        // Every event is consumed while enabled, including actions not handled above.
        return true
    }

    private fun setProgressAndSize(event: MotionEvent) {
        // Progress grows upward: with max 100 and height 400, a touch at y 100 gives 100 - 25 =
        // 75.
        progress = max - (max * event.y / height).toInt()
        Log.i(TAG, progress.toString())
        // Re-running the swapped size callback makes the superclass recompute its layout for the
        // new progress.
        onSizeChanged(width, height, 0, 0)
    }

    interface OnDragListener {
        fun onStart()
        fun onMove(progress: Int)
        fun onStop()
        fun onCancel()
    }

    companion object {
        const val TAG = "VerticalSeekBar"
    }
}
