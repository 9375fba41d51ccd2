package com.quarinia.audio.ui

import android.graphics.Canvas

/**
 * Every custom drawable will have (left, top, right, bottom) coordinates
 * associated with it, and these will directly depend on the drawable type.
 * Extend this class and use a setCoordinates() function with the
 * coordinate semantics that apply to the actual drawable.
 *
 * This is the place to store all the common code for drawable classes.
 */

abstract class CustomDrawer {

    /**
     * Left, top, right, bottom of the drawn area. All four are zero until a setter runs, which
     * gives an empty area.
     */
    protected var mX = 0
    protected var mY = 0
    protected var mRight = 0
    protected var mBottom = 0

    fun setCoordinates(left: Int, top: Int, right: Int, bottom: Int) {
        mX = left
        mY = top
        mRight = right
        mBottom = bottom
    }

    /**
     * Changes only the horizontal extent. Top and bottom keep their earlier values.
     */
    fun setCoordinatesX(left: Int, right: Int) {
        mX = left
        mRight = right
    }

    fun setCoordinates(coordinates: Coordinates) {
        mX = coordinates.mX
        mY = coordinates.mY
        mRight = coordinates.mRight
        mBottom = coordinates.mBottom
    }

    /** An example coordinate packet */
    class Coordinates(val mX: Int, val mY: Int, val mRight: Int, val mBottom: Int)

    /**
     * Implementations draw within mX..mRight and mY..mBottom.
     */
    abstract fun onDraw(canvas: Canvas)
}
