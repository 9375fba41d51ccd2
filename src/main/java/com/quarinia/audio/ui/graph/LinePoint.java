/*
 * A mutable curve point with a position and a cubic control offset (dx, dy) that FillSection reads
 * to place Bezier control values. The constructor and update set the position and clear the
 * offset, while the x and y setters and the increase and decrease methods move the point and keep
 * the offset.
 */
package com.quarinia.audio.ui.graph;

public class LinePoint implements Cloneable {
    private float mDx;
    private float mDy;
    private float mX;
    private float mY;

    public LinePoint(float pointX, float pointY) {
        this.mX = pointX;
        this.mY = pointY;
        this.mDx = 0.0f;
        this.mDy = 0.0f;
    }

    /**
     * Replaces the offset rather than adding to it.
     */
    public void amendCubicOffset(float dx, float dy) {
        this.mDx = dx;
        this.mDy = dy;
    }

    @Override
    protected Object clone() {
        return new LinePoint(x(), y());
    }

    public void decreaseXBy(float valueX) {
        this.mX -= valueX;
    }

    public void decreaseYBy(float valueY) {
        this.mY -= valueY;
    }

    public float dx() {
        return this.mDx;
    }

    public float dy() {
        return this.mDy;
    }

    public void increaseXBy(float valueX) {
        this.mX += valueX;
    }

    public void increaseYBy(float valueY) {
        this.mY += valueY;
    }

    public String toString() {
        return "LinePoint{x=" + this.mX + ", y=" + this.mY + ", dX=" + this.mDx + ", dY=" + this.mDy + "}";
    }

    public void update(float pointX, float pointY) {
        this.mX = pointX;
        this.mY = pointY;
        this.mDx = 0.0f;
        this.mDy = 0.0f;
    }

    public float x() {
        return this.mX;
    }

    public float y() {
        return this.mY;
    }

    public void x(float pointX) {
        this.mX = pointX;
    }

    public void y(float pointY) {
        this.mY = pointY;
    }
}
