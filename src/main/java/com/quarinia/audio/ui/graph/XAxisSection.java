/*
 * Linear mapping between one point interval and one value interval, with inclusive range checks,
 * so an axis can be split into sections each with its own scale. Unlike AxisCalculator it is not
 * inverted: the minimum value maps to the minimum point.
 */
package com.quarinia.audio.ui.graph;

import com.quarinia.util.Logger;

public class XAxisSection {
    private static final String TAG = "XAxisSection";
    private int mPointMax;
    private int mPointMin;
    private double mPointRange;
    private int mValueMax;
    private int mValueMin;
    private double mValueRange;

    public XAxisSection(int pointMin, int pointMax, int valueMin, int valueMax) {
        Logger.d(TAG, "pointMin " + pointMin + ", pointMax " + pointMax + ", valueMin " + valueMin + ", valueMax" + valueMax);
        this.mPointMin = pointMin;
        this.mPointMax = pointMax;
        this.mPointRange = pointMax - pointMin;
        this.mValueMin = valueMin;
        this.mValueMax = valueMax;
        this.mValueRange = valueMax - valueMin;
    }

    public int calculatePoint(float value) {
        // E.g. points 100..200 for values 1000..2000: value 1500 gives 100 + 0.5 * 100 = 150,
        // rounded to the nearest int.
        return (int) Math.round(this.mPointMin + (((value - this.mValueMin) / this.mValueRange) * this.mPointRange));
    }

    public float calculateValue(int point) {
        // Inverse: point 150 gives 1000 + (50 / 100) * 1000 = 1500; the double range avoids
        // integer division.
        return (float) (this.mValueMin + (((point - this.mPointMin) / this.mPointRange) * this.mValueRange));
    }

    public boolean doesPointLieWithinSection(int point) {
        // Both ends are inclusive, so adjacent sections sharing a boundary point both claim it.
        return point >= this.mPointMin && point <= this.mPointMax;
    }

    public boolean doesValueLieWithinSection(float value) {
        return value >= ((float) this.mValueMin) && value <= ((float) this.mValueMax);
    }

    public int getMaxPoint() {
        return this.mPointMax;
    }

    public int getMaxValue() {
        return this.mValueMax;
    }

    public int getMinPoint() {
        return this.mPointMin;
    }

    public int getMinValue() {
        return this.mValueMin;
    }
}
