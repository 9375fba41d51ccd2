/*
 * Wraps GraphQEditorDotView with integer-pixel entry points. setLocation converts the position to
 * floats for the dot. Each listener given here is wrapped in the dot's own listener type, which
 * forwards every location change and the stopped-moving flag unchanged; every call registers a new
 * wrapper.
 */
package com.quarinia.audio.ui.views

import android.content.Context
import android.util.AttributeSet
import com.quarinia.audio.ui.GraphQEditorDotView

/**
 * One of the two draggable Q handles of [GraphQEditorViewGroup]: the Q editor dot, placed and
 * reported in whole pixels.
 */
class GraphQEditorBorderViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GraphQEditorDotView(context, attrs, defStyleAttr) {

    fun interface OnLocationChangeListener {
        fun onLocationChanged(locationX: Int, locationY: Int, stoppedMoving: Boolean)
    }

    fun registerOnLocationChangedListener(listener: OnLocationChangeListener) {
        registerOnLocationChangedListener(
            OnLocationChangedListener { x, y, stoppedMoving ->
                listener.onLocationChanged(x, y, stoppedMoving)
            }
        )
    }

    fun setLocation(x: Int, y: Int) {
        setLocation(x.toFloat(), y.toFloat())
    }
}
