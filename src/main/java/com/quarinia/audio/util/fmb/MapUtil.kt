/*
 * Renders find-my-buds map markers to bitmaps and turns the straight-line distance between two
 * coordinates into kilometres or miles. The marker is built as an unattached FrameLayout, measured
 * and laid out by hand, then drawn onto a bitmap of the same size.
 */
package com.quarinia.audio.util.fmb

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Helpers for the find-my-buds map: marker images and distances.
 */
object MapUtil {

    private const val METRES_IN_KM = 1000.0
    private const val METRES_IN_MILE = 1609.344

    /** Size of a map marker, in dp. */
    private const val MARKER_SIZE_DP = 56

    /** Padding between the marker's circle and the bud image, in dp. */
    private const val MARKER_PADDING_DP = 10

    /**
     * Draws a marker: the bud image [budImageRes] on top of the circle [backgroundRes], laid out as
     * a view and rendered to a bitmap for the map. Null when either drawable is missing.
     */
    fun getMarkerBitmapFromView(
        context: Context,
        @DrawableRes budImageRes: Int,
        @DrawableRes backgroundRes: Int
    ): Bitmap? {
        // If either drawable fails to load, the method returns null before any view is built.
        val background = ContextCompat.getDrawable(context, backgroundRes) ?: return null
        val budImage = ContextCompat.getDrawable(context, budImageRes) ?: return null
        val density = context.resources.displayMetrics.density
        val size = (MARKER_SIZE_DP * density).toInt()
        val padding = (MARKER_PADDING_DP * density).toInt()

        // The bud image view fills the whole frame, and its padding shrinks the image inside the
        // circle. At density 3 the marker is 168 px square and the image area is 108 px.
        val markerView = FrameLayout(context).apply {
            this.background = background
            addView(ImageView(context).apply {
                setImageDrawable(budImage)
                scaleType = ImageView.ScaleType.FIT_CENTER
                setPadding(padding, padding, padding, padding)
            }, FrameLayout.LayoutParams(size, size))
        }
        // The view is never attached, so measure and layout must run here; without them it would
        // draw at zero size.
        val spec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
        markerView.measure(spec, spec)
        markerView.layout(0, 0, size, size)
        // ARGB_8888 keeps an alpha channel, so areas the background leaves transparent stay
        // transparent on the map.
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        markerView.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * The distance between two points, in kilometres when [distanceType] is 0 (metric) and in
     * miles otherwise.
     */
    fun getDistanceBetweenLocation(
        fromLatitude: Double,
        fromLongitude: Double,
        toLatitude: Double,
        toLongitude: Double,
        distanceType: Int
    ): Double {
        val results = FloatArray(1)
        // distanceBetween writes the distance in metres into results[0]. Example: 3218.688 m gives
        // 3.218688 km for type 0 and 2.0 miles for any other type.
        Location.distanceBetween(fromLatitude, fromLongitude, toLatitude, toLongitude, results)
        val metres = results[0].toDouble()
        return if (distanceType == 0) metres / METRES_IN_KM else metres / METRES_IN_MILE
    }
}
