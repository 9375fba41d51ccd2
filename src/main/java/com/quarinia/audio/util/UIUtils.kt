/*
 * Thin wrappers over the context's display metrics and resources. JvmStatic lets Java callers use
 * them without going through INSTANCE.
 */
package com.quarinia.audio.util

import android.content.Context
import android.util.TypedValue
import com.quarinia.audio.util.extension.getStatusBarHeight

/**
 * Screen size and unit conversions for views.
 */
object UIUtils {

    /**
     * Multiplies by the display density. For example, 16 dp at density 2.75 gives 44 px.
     */
    @JvmStatic
    fun convertDpToPixel(dp: Float, context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = context.resources.getStatusBarHeight(context)
}
