package com.quarinia.audio.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/*
 * Draws a drawable resource within the stored coordinates.
 *
 * @param context: Context used to load the drawable resource.
 */

open class CustomDrawable(context: Context, drawableResourceId: Int) : CustomDrawer() {

    /**
     * May be null. In that case onDraw draws nothing and subclasses still draw their own parts.
     */
    private val drawable : Drawable? = ContextCompat.getDrawable(context, drawableResourceId)

    /*
     * Draws the drawable within the stored coordinates.
     */

    override fun onDraw(canvas: Canvas) {
        // Bounds are set on every draw, so coordinate changes made after construction take effect.
        drawable?.bounds = Rect(mX, mY, mRight, mBottom)
        drawable?.draw(canvas)
    }
}
