package com.quarinia.audio.ui.views.fitvideo

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar
import com.quarinia.util.Logger

/**
 * A specialized seek bar that tracks its' last-dragged point.
 */
class VideoTrackerSeekBar : AppCompatSeekBar {
    /**
     * Screen x of the last consumed down or move event. Up and cancel don't change it, so it keeps
     * the release point.
     */
    var lastDraggedXPosition = 0
        private set

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Super runs first so the normal seek handling happens; the position is recorded only when
        // super consumed the event.
        val result = super.onTouchEvent(event)
        if (result) {
            // rawX is in screen coordinates, not relative to this view.
            if (event.action == MotionEvent.ACTION_DOWN) {
                // We got a press event at the seek bar, so...
                lastDraggedXPosition = event.rawX.toInt()
                Logger.d(TAG, "onTouchEvent.down - lastDraggedXPosition: $lastDraggedXPosition")
            } else if (event.action == MotionEvent.ACTION_MOVE) {
                // We got a move event at the seek bar, so...
                lastDraggedXPosition = event.rawX.toInt()
                Logger.d(TAG, "onTouchEvent.move - lastDraggedXPosition: $lastDraggedXPosition")
            }
        }
        return result
    }

    /**
     * Constructor that passes all necessary parameters to the super class.
     *
     * @param context the context in which this view exists.
     * @param ats the attribute set from the layout file.
     */
    constructor(context: Context?, ats: AttributeSet?) : super(context!!, ats)

    /**
     * A null context throws NullPointerException here rather than in the superclass.
     */
    constructor(context: Context?) : super(context!!)

    // --------------------------------------------------------------------------------------------
    // Private Static Object Members.
    // --------------------------------------------------------------------------------------------
    /**
     * @constant TAG The debug log callsign for this particular object.
     */
    companion object {
        /**
         * @constant TAG The debug log callsign for our object.
         */
        private const val TAG = "TrackableSeekBar"
    }
}
