/*
 * Draws the grid's horizontal decorator lines inside the bounds held by the CustomDrawer base, in
 * one of two layouts chosen by a flag. One layout is three evenly spaced lines. The other is pairs
 * of lines mirrored about the vertical middle, which bunch closer together toward the top and
 * bottom edges.
 */
package com.quarinia.audio.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.quarinia.audio.R;

public class HorizontalLines extends CustomDrawer {
    private static final float SPACING_FACTOR = 1.15f;
    private static final int NUMBER_OF_EVENLY_DISTRIBUTED_LINES = 3;
    private int mLineThickness = 1;
    private float mMinSpacing = 10.0f;
    private float mMaxSpacing = 100.0f;
    /**
     * Evaluates to 90 from the defaults above; dividing by it turns a spacing into a 0..1 fraction
     * of the upper half.
     */
    private float mInitialSpacingRange = mMaxSpacing - mMinSpacing;
    private Paint mPaint;
    private boolean mShowEvenlyDistributedLines = false;

    public HorizontalLines(Context context) {
        super();

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(ContextCompat.getColor(context, R.color.eq_grid_line));
        mPaint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.eq_grid_line_thickness));
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (mShowEvenlyDistributedLines) {
            drawEvenlyDistributedLines(canvas);
        }
        else {
            drawStaggeredLines(canvas);
        }
    }

    private void drawStaggeredLines(Canvas canvas) {
        int height = getMBottom() - getMY(), y;
        int middleY = getMY() + height / 2;
        float leftGap = middleY - getMY();

        // The spacing shrinks by a factor of 1.15 each pass, starting at 100, while it stays above
        // 10. That gives 17 passes and 34 one-unit-tall rects drawn with the stroke paint. With a
        // top of 0 and a height of 200, the first pass puts both lines at 100. The second pass
        // (spacing about 86.96) gives y 85 and its mirror at 114.
        for (float newMaxSpacing = mMaxSpacing; newMaxSpacing > mMinSpacing; newMaxSpacing /= SPACING_FACTOR) {
            // There are two lines going up and down;

            float lineY = getMY() + leftGap * (newMaxSpacing - mMinSpacing) / mInitialSpacingRange;
            y = (int) lineY;

            canvas.drawRect(getMX(), y, getMRight(), y + mLineThickness, mPaint);

            // Draw the reflection
            y = (int) Math.abs(middleY - lineY) + middleY;
            canvas.drawRect(getMX(), y, getMRight(), y + mLineThickness, mPaint);
        }
    }

    private void drawEvenlyDistributedLines(Canvas canvas) {
        int interval = (getMBottom() - getMY()) / (NUMBER_OF_EVENLY_DISTRIBUTED_LINES + 1);

        for (int x = 1; x <= NUMBER_OF_EVENLY_DISTRIBUTED_LINES; x++) {
            // Lines sit at y = interval, 2·interval and 3·interval. With a height of 400 the
            // interval is 100, so the lines fall at 100, 200 and 300; integer division drops any
            // remainder.
            canvas.drawLine(getMX(), x * interval, getMRight(), x * interval, mPaint);
        }
    }

    public void setShowEvenlyDistributedLines(boolean showEvenlyDistributedLines) {
        mShowEvenlyDistributedLines = showEvenlyDistributedLines;
    }
}
