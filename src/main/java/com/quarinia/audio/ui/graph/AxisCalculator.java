/*
 * Maps between data values and pixel points along one axis with a linear scale built from two
 * GraphAxisDetails ranges. Both details must be initialised before calculatePoint or
 * calculateValue, which otherwise throw IllegalStateException.
 */
package com.quarinia.audio.ui.graph;

public class AxisCalculator {
    private static final String TAG = "AxisCalculator";
    protected GraphAxisDetails mGraphPoints;
    protected GraphAxisDetails mGraphValues;

    public AxisCalculator(GraphAxisDetails values, GraphAxisDetails points) {
        this.mGraphValues = values;
        this.mGraphPoints = points;
    }

    private double getPointRange() {
        return this.mGraphPoints.getMax() - this.mGraphPoints.getMin();
    }

    private double getValueRange() {
        return this.mGraphValues.getMax() - this.mGraphValues.getMin();
    }

    public int calculatePoint(float value) {
        ensureGraphDetailsInitialised();
        // The scale is inverted, so the maximum value lands on the minimum point; e.g. values
        // 0..10 and points 0..100 give a section height of 10, so value 7 maps to 0 + (10 - 7) *
        // 10 = 30.
        return (int) Math.round(this.mGraphPoints.getMin() + ((this.mGraphValues.getMax() - value) * getSectionHeight()));
    }

    public float calculateValue(int point) {
        ensureGraphDetailsInitialised();
        // Inverse of calculatePoint: with the same ranges, point 30 gives 10 - 30 / 10 = 7.
        return (float) (this.mGraphValues.getMax() - ((point - this.mGraphPoints.getMin()) / getSectionHeight()));
    }

    public void ensureGraphDetailsInitialised() {
        if (!this.mGraphPoints.isInitialised() || !this.mGraphValues.isInitialised()) {
            throw new IllegalStateException("GraphAxisDetails are not yet initialised");
        }
    }

    /**
     * Points per unit of value, computed fresh on each call from the current details.
     */
    protected double getSectionHeight() {
        return getPointRange() / getValueRange();
    }

    /**
     * Non-throwing form of the check made by ensureGraphDetailsInitialised.
     */
    public boolean isInitialized() {
        return this.mGraphPoints.isInitialised() && this.mGraphValues.isInitialised();
    }
}
