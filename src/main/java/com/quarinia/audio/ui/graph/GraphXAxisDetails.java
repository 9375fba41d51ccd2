/*
 * X-axis flavour of GraphAxisDetails whose getters rename the inherited min, center and max
 * accessors.
 */
package com.quarinia.audio.ui.graph;

public class GraphXAxisDetails extends GraphAxisDetails {
    public GraphXAxisDetails() {
    }

    public GraphXAxisDetails(int min, int center, int max) {
        super(min, center, max);
    }

    public int getCenterX() {
        return getCenter();
    }

    public int getMaxX() {
        return getMax();
    }

    public int getMinX() {
        return getMin();
    }
}
