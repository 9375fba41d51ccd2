/*
 * Y-axis calculator that keeps AxisCalculator's inverted linear mapping, so the highest dB value
 * lands on the minimum point.
 */
package com.quarinia.audio.ui.graph;

public class YAxisCalculator extends AxisCalculator {
    private static final String TAG = "YAxisCalculator";

    public YAxisCalculator(GraphAxisDetails db, GraphAxisDetails points) {
        super(db, points);
    }

    public int calculatePointY(float db) {
        return calculatePoint(db);
    }
}
