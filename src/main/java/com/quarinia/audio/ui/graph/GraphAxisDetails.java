/*
 * Holds the min, center and max of one graph axis as ints, with a min of -1 (INVALID_VALUE)
 * marking the details as not yet set; subclasses only rename the accessors.
 */
package com.quarinia.audio.ui.graph;

public abstract class GraphAxisDetails {
    public static final int INVALID_VALUE = -1;
    private int mMin = -1;
    private int mCenter = 0;
    private int mMax = -1;

    public GraphAxisDetails() {
    }

    public GraphAxisDetails(int min, int center, int max) {
        setDetails(min, center, max);
    }

    public int getCenter() {
        return this.mCenter;
    }

    public int getMax() {
        return this.mMax;
    }

    public int getMin() {
        return this.mMin;
    }

    public boolean isInitialised() {
        // Only min is checked, so a min of -1 reads as uninitialised whatever the other fields
        // hold.
        return this.mMin != -1;
    }

    public void setDetails(int min, int center, int max) {
        this.mMin = min;
        this.mCenter = center;
        this.mMax = max;
    }
}
