/*
 * Maps frequencies to x points on a logarithmic scale, replacing AxisCalculator's linear mapping.
 * A frequency becomes a percentage of the log10 span between the value min and max, and that
 * percentage is scaled to the width of the point range.
 */
package com.quarinia.audio.ui.graph;

public class XAxisCalculator extends AxisCalculator {
    private static final String TAG = "XAxisCalculator";

    public XAxisCalculator(GraphAxisDetails hz, GraphAxisDetails points) {
        super(hz, points);
    }

    private float percentageFromCenterFrequency(float frequency) {
        double minValue = Math.log10(this.mGraphValues.getMin());
        double rangeValue = Math.log10(this.mGraphValues.getMax()) - minValue;
        // E.g. for 20..20000 Hz, log10 spans 1.301..4.301, a width of 3, so 200 Hz gives (2.301 -
        // 1.301) / 3 * 100, about 33.3 percent.
        return (float) (((Math.log10(frequency) - minValue) / rangeValue) * 100.0d);
    }

    @Override
    public int calculatePoint(float frequency) {
        ensureGraphDetailsInitialised();
        // The point is measured from zero, not from the point minimum, and the cast truncates
        // instead of rounding.
        return (int) frequencyXFromPercentage(percentageFromCenterFrequency(frequency));
    }

    public int calculatePointX(float frequency) {
        return calculatePoint(frequency);
    }

    @Override
    public float calculateValue(int point) {
        ensureGraphDetailsInitialised();
        float percentageX = frequencyPercentageFromX(point);
        return frequencyFromPercentage(percentageX);
    }

    public float frequencyFromPercentage(float percentageX) {
        double minValue = Math.log10(this.mGraphValues.getMin());
        double rangeValue = Math.log10(this.mGraphValues.getMax()) - minValue;
        // Percentage back to log10 frequency; e.g. 33.3 percent over 20..20000 Hz gives 1.301 +
        // 0.03 * 33.3, about 2.301, so about 200 Hz.
        double val = minValue + ((rangeValue / 100.0d) * percentageX);
        float result = (float) Math.pow(10.0d, val);
        // Clamps into the value range, so percentages outside 0..100 return the min or max
        // frequency.
        if (result > this.mGraphValues.getMax()) {
            result = this.mGraphValues.getMax();
        }
        if (result < this.mGraphValues.getMin()) {
            result = this.mGraphValues.getMin();
        }
        return result;
    }

    public float frequencyPercentageFromX(float x) {
        // Treats x as a distance from zero over the point span; e.g. a span of 300 and x of 100
        // give 33.3 percent.
        return (x / (this.mGraphPoints.getMax() - this.mGraphPoints.getMin())) * 100.0f;
    }

    public float frequencyXFromPercentage(float percentageX) {
        // Inverse of frequencyPercentageFromX: 33.3 percent of a 300-point span gives 100.
        return (float) ((percentageX / 100.0d) * (this.mGraphPoints.getMax() - this.mGraphPoints.getMin()));
    }
}
