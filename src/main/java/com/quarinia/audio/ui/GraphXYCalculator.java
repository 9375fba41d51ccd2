/*
 * Converts between data values and pixel positions on a graph. The X axis and the Y axis are each
 * handled by a separate calculator, built from the value and point arrays that GraphDetails
 * supplies. The calculatePoint methods map a value to a pixel, and the calculate…Value methods map
 * a pixel back to a value.
 */
package com.quarinia.audio.ui;

import com.quarinia.audio.ui.graph.GraphDetails;
import com.quarinia.audio.ui.graph.XAxisCalculator;
import com.quarinia.audio.ui.graph.YAxisCalculator;

public class GraphXYCalculator {

    private static final String TAG = GraphXYCalculator.class.getSimpleName();

    private XAxisCalculator mXAxisCalculator;
    private YAxisCalculator mYAxisCalculator;

    public GraphXYCalculator(GraphDetails graphDetails) {
        mXAxisCalculator = new XAxisCalculator(graphDetails.getGraphXValues(), graphDetails.getGraphXPoints());
        mYAxisCalculator = new YAxisCalculator(graphDetails.getGraphYValues(), graphDetails.getGraphYPoints());
    }

    public int calculatePointX(float value) {
        return mXAxisCalculator.calculatePointX(value);
    }

    public int calculatePointY(float value) {
        return mYAxisCalculator.calculatePointY(value);
    }

    public float calculateXValue(int point) {
        return mXAxisCalculator.calculateValue(point);
    }

    public float calculateYValue(int point) {
        return mYAxisCalculator.calculateValue(point);
    }

    /**
     * Both axes must be ready; one initialized axis alone gives false.
     */
    public boolean isInitialized() {
        return mXAxisCalculator.isInitialized() && mYAxisCalculator.isInitialized();
    }
}
