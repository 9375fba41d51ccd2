/*
 * Draws a vertical grid line on top of the drawable that CustomDrawable renders.
 */
package com.quarinia.audio.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint

import androidx.core.content.ContextCompat

import com.quarinia.audio.R

class VerticalLine(context: Context) : CustomDrawable(context, R.drawable.vertical_gradient_line) {
    /**
     * Color and stroke width come from resources, and the width is a whole pixel count.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = ContextCompat.getColor(context, R.color.eq_grid_line)
        strokeWidth = context.resources.getDimensionPixelSize(R.dimen.eq_grid_line_thickness).toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Both ends share mX, so the line is vertical.
        canvas.drawLine(mX.toFloat(), mY.toFloat(), mX.toFloat(), mBottom.toFloat(), paint)
    }
}
