/*
 * A plain mutable pair of public float coordinates, defaulting to the origin, whose clone copies
 * both values into a new instance.
 */
package com.quarinia.audio.ui.graph;

public class SimplePoint implements Cloneable {
    private static final String TAG = "SimplePoint";
    public float x;
    public float y;

    public SimplePoint() {
        this(0.0f, 0.0f);
    }

    public SimplePoint(float pointX, float pointY) {
        this.x = pointX;
        this.y = pointY;
    }

    @Override
    protected Object clone() {
        return new SimplePoint(this.x, this.y);
    }

    public String toString() {
        return TAG + " [" + this.x + ", " + this.y + ']';
    }
}
