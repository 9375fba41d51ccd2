/*
 * Collects a run of LinePoint objects for one filled region of a curve and tracks their bounding
 * box as points arrive. Besides the raw point bounds it keeps minimum and maximum Y widened by
 * cubic control offsets, plus a list of Y values the Bezier segments pass through, which the
 * getters scan when those extremes are still zero. Points must be added in drawing order, because
 * each new point is paired with the previous one to record control values.
 */
package com.quarinia.audio.ui.graph;

import java.util.ArrayList;
import java.util.List;

public class FillSection {
    private List<LinePoint> mPoints = new ArrayList(5);
    private float mPointsMinX = 0.0f;
    private float mPointsMaxX = 0.0f;
    private float mPointsMinY = 0.0f;
    private float mPointsMaxY = 0.0f;
    private float mMinY = 0.0f;
    private float mMaxY = 0.0f;
    /**
     * Holds the Y of each added point and, for each consecutive pair, the outgoing control Y of
     * the earlier point and the incoming control Y of the later one.
     */
    private List<Float> mBezierLineYValues = new ArrayList(13);

    /**
     * Seeds the point bounds from the first point; mMinY and mMaxY stay zero, and this point's Y
     * is not put in the Bezier list.
     */
    public FillSection(LinePoint point) {
        this.mPoints.add(point);
        this.mPointsMinX = point.x();
        this.mPointsMaxX = point.x();
        this.mPointsMinY = point.y();
        this.mPointsMaxY = point.y();
    }

    public void addPoint(LinePoint point) {
        LinePoint lastPoint = !this.mPoints.isEmpty() ? this.mPoints.get(this.mPoints.size() - 1) : null;
        this.mPoints.add(point);
        if (point.x() < this.mPointsMinX) {
            this.mPointsMinX = point.x();
        }
        if (point.x() > this.mPointsMaxX) {
            this.mPointsMaxX = point.x();
        }
        // A new lowest point also sets mMinY, extended down by a negative dy to take in its
        // control handle; e.g. y 40 with dy -5 gives 35.
        if (point.y() < this.mPointsMinY) {
            this.mPointsMinY = point.y();
            if (point.dy() < 0.0f) {
                this.mMinY = this.mPointsMinY + point.dy();
            } else {
                this.mMinY = this.mPointsMinY;
            }
        }
        // A new highest point also sets mMaxY, extended up by a positive dy; e.g. y 60 with dy 4
        // gives 64.
        if (point.y() > this.mPointsMaxY) {
            this.mPointsMaxY = point.y();
            if (point.dy() > 0.0f) {
                this.mMaxY = this.mPointsMaxY + point.dy();
            } else {
                this.mMaxY = this.mPointsMaxY;
            }
        }
        // For a pair, the curve's control Ys are lastY + lastDy and thisY - thisDy; e.g. last (y
        // 10, dy 2) and new (y 20, dy 3) append 12 and 17, then 20 below.
        if (lastPoint != null) {
            this.mBezierLineYValues.add(Float.valueOf(lastPoint.y() + lastPoint.dy()));
            this.mBezierLineYValues.add(Float.valueOf(point.y() - point.dy()));
        }
        this.mBezierLineYValues.add(Float.valueOf(point.y()));
    }

    /**
     * True when no point's y exceeds minY; a point equal to minY still counts as above.
     */
    public boolean areAllPointsAbove(float minY) {
        for (LinePoint point : this.mPoints) {
            if (point.y() > minY) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only when every y is strictly greater than maxY, so a point equal to maxY fails here
     * while it passes areAllPointsAbove.
     */
    public boolean areAllPointsBelow(float maxY) {
        for (LinePoint point : this.mPoints) {
            if (point.y() <= maxY) {
                return false;
            }
        }
        return true;
    }

    public LinePoint getEndPoint() {
        if (!this.mPoints.isEmpty()) {
            return this.mPoints.get(this.mPoints.size() - 1);
        }
        return null;
    }

    public float getMaxY() {
        // Zero is treated as unset: the maximum is then taken from the Bezier values and cached,
        // staying zero if none is positive.
        if (this.mMaxY == 0.0f) {
            for (Float yValue : this.mBezierLineYValues) {
                float currentValue = yValue.floatValue();
                if (currentValue > this.mMaxY) {
                    this.mMaxY = currentValue;
                }
            }
        }
        return this.mMaxY;
    }

    public float getMinY() {
        // Zero again means unset: the scan takes the first value and then any smaller one, caching
        // the result in mMinY.
        if (this.mMinY == 0.0f) {
            for (Float yValue : this.mBezierLineYValues) {
                float currentValue = yValue.floatValue();
                if (this.mMinY == 0.0f || currentValue < this.mMinY) {
                    this.mMinY = currentValue;
                }
            }
        }
        return this.mMinY;
    }

    public int getNumberOfPoints() {
        return this.mPoints.size();
    }

    public float getPointsMaxX() {
        return this.mPointsMaxX;
    }

    public float getPointsMaxY() {
        return this.mPointsMaxY;
    }

    public float getPointsMinX() {
        return this.mPointsMinX;
    }

    public float getPointsMinY() {
        return this.mPointsMinY;
    }

    public LinePoint getSecondLastPoint() {
        // Null when fewer than two points exist.
        if (this.mPoints.size() >= 2) {
            return this.mPoints.get(this.mPoints.size() - 2);
        }
        return null;
    }

    public LinePoint getSecondPoint() {
        if (this.mPoints.size() > 1) {
            return this.mPoints.get(1);
        }
        return null;
    }

    public LinePoint getStartPoint() {
        if (!this.mPoints.isEmpty()) {
            return this.mPoints.get(0);
        }
        return null;
    }

    public String toString() {
        // Uses getMinY and getMaxY, so printing can fill and cache those fields.
        return "FillSection{Points=" + this.mPoints + ", PointsMinX=" + this.mPointsMinX + ", PointsMaxX=" + this.mPointsMaxX + ", PointsMinY=" + this.mPointsMinY + ", PointsMaxY=" + this.mPointsMaxY + ", MinY=" + getMinY() + ", MaxY=" + getMaxY() + "}";
    }
}
