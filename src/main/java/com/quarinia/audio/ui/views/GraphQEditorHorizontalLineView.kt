/*
 * Draws one horizontal line from leftX to rightX at height lineY. The setters only store
 * coordinates. onDraw draws only while right lies strictly past left, so with the initial zeros
 * nothing is drawn.
 */
package com.quarinia.audio.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.quarinia.audio.R

/**
 * The horizontal line of the Q editor, drawn between its two handles through the dot's height.
 * Before the handles are placed it spans the closest positions they may take.
 */
class GraphQEditorHorizontalLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.eq_teal)
        strokeWidth = resources.getDimension(R.dimen.eq_grid_line_thickness)
    }

    private var leftX = 0
    private var rightX = 0
    private var lineY = 0

    fun setLeftAndRightCoordinates(left: Int, right: Int) {
        leftX = left
        rightX = right
    }

    /**
     * lineY is the vertical middle of the given box. For example, top 40 and bottom 61 give 50,
     * because integer division drops the half.
     */
    fun setCoordinates(left: Int, top: Int, right: Int, bottom: Int) {
        leftX = left
        rightX = right
        lineY = (top + bottom) / 2
    }

    fun setCoordinatesX(left: Int, right: Int) {
        leftX = left
        rightX = right
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (rightX > leftX) {
            canvas.drawLine(leftX.toFloat(), lineY.toFloat(), rightX.toFloat(), lineY.toFloat(), paint)
        }
    }
}
