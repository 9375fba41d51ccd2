package com.quarinia.audio.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import com.quarinia.audio.R

/*
 * Draws a horizontal line on top of a drawable resource.
 */

class DrawableLine : CustomDrawable {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Fixed at construction, either read from an integer resource or given directly.
     */
    var value: Int
        private set

    /**
     * Can be the horizontal center line or a decibel value denoting
     * a lower positioned line in the graph.
     */
    constructor(context: Context, drawableResourceId: Int, valueResourceId: Int) : super(
        context,
        drawableResourceId
    ) {
        paint.style = Paint.Style.STROKE

        // The line's value comes from an integer resource, unlike the other constructor, which
        // takes it as a parameter.
        value = context.resources.getInteger(valueResourceId)
        paint.color = ContextCompat.getColor(context, R.color.eq_horizontal_center_line)
        paint.strokeWidth = context.resources.getDimensionPixelSize(R.dimen.eq_grid_line_thickness)
            .toFloat()
    }

    /*
     * Draws the drawable and a line along its top edge.
     */

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Drawn after the drawable, along its top edge at mY, so the line lies over the image.
        canvas.drawLine(mX.toFloat(), mY.toFloat(), mRight.toFloat(), mY.toFloat(), paint)
    }

    /**
     * Uses the given value directly.
     */
    constructor(value: Int, context: Context, drawableResourceId: Int) : super(
        context,
        drawableResourceId
    ) {
        // Same paint setup as the resource-based constructor. Both must change together to keep
        // lines looking alike.
        paint.style = Paint.Style.STROKE
        this.value = value
        paint.color = ContextCompat.getColor(context, R.color.eq_horizontal_center_line)
        paint.strokeWidth = context.resources.getDimensionPixelSize(R.dimen.eq_grid_line_thickness)
            .toFloat()
    }
}
