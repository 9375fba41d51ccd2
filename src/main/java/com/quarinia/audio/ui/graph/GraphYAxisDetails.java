/*
 * Y-axis flavour of GraphAxisDetails whose getters rename the inherited min, center and max
 * accessors.
 */
package com.quarinia.audio.ui.graph;

public class GraphYAxisDetails extends GraphAxisDetails {
    public GraphYAxisDetails() {
    }

    public GraphYAxisDetails(int min, int center, int max) {
        super(min, center, max);
    }

    public int getCenterY() {
        return getCenter();
    }

    public int getMaxY() {
        return getMax();
    }

    public int getMinY() {
        return getMin();
    }
}
