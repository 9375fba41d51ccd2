/*
 * Draws a graph's grid from separate drawer objects: two vertical lines, a set of horizontal
 * decorator lines and a middle horizontal line. On each draw, onDraw checks whether the canvas
 * height changed or a re-evaluation was requested. If so, it has GraphDetails recompute from the
 * view, pushes the new coordinates into every drawer in setLineCoordinates and notifies the
 * listener before drawing. The public setters only change flags or drawer options and call
 * invalidate, so their effect appears on the next draw pass.
 */
package com.quarinia.audio.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.quarinia.audio.R;
import com.quarinia.audio.ui.graph.GraphDetails;
import com.quarinia.util.Logger;

public class GraphView extends View {
    private GraphDetails mGraphDetails;

    private VerticalLine mLeftVerticalLine;
    private VerticalLine mRightVerticalLine;
    private DrawableLine mHorizontalLine;
    private HorizontalLines mHorizontalDecoratorLines;

    private boolean mDisplayVerticalLines = false, mDisplayHorizontalLines = false,
                    mHaveCoordinatesBeenSetOnLines = false, mReevaluateDimensions = false;
    /**
     * Starts at 0, so the first draw with a nonzero canvas height triggers the coordinate
     * computation.
     */
    private int mPreviousCanvasHeight = 0;
    private boolean hideHorizontalLine = false;

    private OnNewDrawListener mOnNewDrawListener;

    public GraphView(Context context) {
        super(context);
        init();
    }

    public GraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from inside onDraw, during the draw pass, each time line coordinates have been
     * recomputed.
     */
    public interface OnNewDrawListener {
        void onDrawWithNewCoordinatesComplete();
    }

    public void setOnNewDrawListener(OnNewDrawListener onNewDrawListener) {
        mOnNewDrawListener = onNewDrawListener;
    }

    public GraphDetails getGraphDetails() {
        return mGraphDetails;
    }

    /**
     * True once setLineCoordinates has run; onDraw clears it only briefly, just before recomputing
     * in the same call.
     */
    public boolean hasBeenDrawn() {
        return mHaveCoordinatesBeenSetOnLines;
    }

    private void init() {
        Logger.d("GraphView", "onBind");

        mGraphDetails = new GraphDetails(getResources());
        mLeftVerticalLine = new VerticalLine(getContext());
        mRightVerticalLine = new VerticalLine(getContext());
        mHorizontalLine = new DrawableLine(getContext(), R.drawable.horizontal_gradient_line, R.integer.graph_middle_y);
        mHorizontalDecoratorLines = new HorizontalLines(getContext());
    }

    /**
     * Must run after mGraphDetails.onViewValuesChanged, because the coordinates it reads depend on
     * the view's current size. The listener is called last, so it sees every drawer already
     * updated.
     */
    private void setLineCoordinates() {
        Logger.d("GraphView", "setLineCoordinates - mHaveCoordinatesBeenSetOnLines: " + mHaveCoordinatesBeenSetOnLines);

        mLeftVerticalLine.setCoordinates(mGraphDetails.getVerticalLineCoordinates(true));
        mRightVerticalLine.setCoordinates(mGraphDetails.getVerticalLineCoordinates(false));

        mHorizontalLine.setCoordinates(mGraphDetails.getHorizontalLineCoordinates());

        mHorizontalDecoratorLines.setCoordinates(mGraphDetails.getHorizontalDecoratorLinesCoordinates());

        mHaveCoordinatesBeenSetOnLines = true;

        if (mOnNewDrawListener != null) {
            mOnNewDrawListener.onDrawWithNewCoordinatesComplete();
        }
    }

    /**
     * The draw order sets the layering: vertical lines first, then decorator lines, and the middle
     * line last so it sits on top. Vertical and decorator lines start off; the middle line shows
     * unless hidden.
     */
    private void drawGridLines(Canvas canvas) {
        if (displayVerticalLines()) {
            mLeftVerticalLine.onDraw(canvas);
            mRightVerticalLine.onDraw(canvas);
        }

        if (displayHorizontalLines()) {
            mHorizontalDecoratorLines.onDraw(canvas);
        }

        if (!hideHorizontalLine) {
            mHorizontalLine.onDraw(canvas);
        }
    }

    public boolean displayVerticalLines() {
        return mDisplayVerticalLines;
    }

    public boolean displayHorizontalLines() {
        return mDisplayHorizontalLines;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int canvasHeight = canvas.getHeight();

        // For example, if the canvas grows from 300 to 400 pixels tall, the heights differ and the
        // coordinates are rebuilt. Later draws at 400 skip this block.
        if (mReevaluateDimensions || (mPreviousCanvasHeight != canvasHeight)) {
            Logger.d("GraphView", "canvas height: " + canvas.getHeight());
            mPreviousCanvasHeight = canvasHeight;
            mHaveCoordinatesBeenSetOnLines = false; // need to mark this since the view is not brandnew but size has changed
            mGraphDetails.onViewValuesChanged(this);
            setLineCoordinates();
            // Cleared only after the rebuild, so one reevaluateDimensions request is consumed by
            // exactly one draw.
            mReevaluateDimensions = false;
        }

        drawGridLines(canvas);
    }

    /**
     * Forces a coordinate rebuild on the next draw even when the canvas height has not changed;
     * invalidate schedules that draw.
     */
    public void reevaluateDimensions() {
        mReevaluateDimensions = true;
        invalidate();
    }

    public void setDisplayVerticalLines(boolean displayVerticalLines) {
        mDisplayVerticalLines = displayVerticalLines;
        invalidate();
    }

    public void setDisplayHorizontalLines(boolean displayHorizontalLines) {
        mDisplayHorizontalLines = displayHorizontalLines;
        invalidate();
    }

    public void setShowEvenlyDistributedHorizontalLines(boolean showEvenlyDistributedLines) {
        mHorizontalDecoratorLines.setShowEvenlyDistributedLines(showEvenlyDistributedLines);
        invalidate();
    }

    public void hideHorizontalLine(boolean hideHorizontalLine) {
        this.hideHorizontalLine = hideHorizontalLine;
        Logger.d("Graph", "GraphView.hideHorizontalLine - hideHorizontalLine: " + hideHorizontalLine);
        invalidate();
    }
}
