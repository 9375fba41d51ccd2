/*
 * Specialises the draggable-item listener for a graph dot placed between a left and a right
 * companion dot. Every proposed position is checked against the companions' horizontal centers,
 * and on a crossing the registered overlap listener is told about this listener's dot; the move
 * itself is never refused. Mid-drag and final positions are both funnelled into one onMove call
 * with a completion flag.
 */
package com.quarinia.audio.ui.listener;

import android.view.View;

import com.quarinia.audio.ui.GraphDotView;

public abstract class GraphDotTouchListener extends AbstractMovableItemTouchListener {

    private static final String TAG = "GraphDotTouchListener";

    private OnDotOverlappedACompanionListener mOnDotOverlappedACompanionListener;

    public interface OnDotOverlappedACompanionListener {

        void onDotOverlappedALeftCompanion(GraphDotView graphDotView);

        void onDotOverlappedARightCompanion(GraphDotView graphDotView);
    }


    private GraphDotView mGraphDotView, mLeftCompanion, mRightCompanion;

    public GraphDotTouchListener(int minX, int maxX, int minY, int maxY) {
        super(minX, maxX, minY, maxY);
    }

    /**
     * Compares horizontal centers, each being translationX plus half the width, with the width
     * halved in integer math. Example: a left companion at 50 with width 20 has center 60; a
     * proposed x of 40 for a 20-wide dot gives 50, which lies left of 60, so the left-overlap
     * callback fires. When both sides match, only the left check fires.
     */
    private void detectCompanionOverlap(View view, float proposedTranslatedX) {

        if (mLeftCompanion != null
                && mLeftCompanion.getTranslationX() + mLeftCompanion.getWidth() / 2 > proposedTranslatedX + view.getWidth() / 2) {

            onDotOverlappedALeftCompanion();

        } else if (mRightCompanion != null
                && proposedTranslatedX + view.getWidth() / 2 > mRightCompanion.getTranslationX() + mRightCompanion.getWidth() / 2) {

            onDotOverlappedARightCompanion();
        }
        //else ignore
    }

    private void onDotOverlappedALeftCompanion() {

        // Does nothing until setOnDotOverlappedACompanionListener has been called, and reports
        // whatever dot setGraphDotView stored, null if none was set.
        if (mOnDotOverlappedACompanionListener != null) {
            mOnDotOverlappedACompanionListener.onDotOverlappedALeftCompanion(mGraphDotView);
        }
    }

    private void onDotOverlappedARightCompanion() {

        if (mOnDotOverlappedACompanionListener != null) {
            mOnDotOverlappedACompanionListener.onDotOverlappedARightCompanion(mGraphDotView);
        }
    }

    @Override
    protected boolean allowMoveToNewTranslationXandYValues(View view, float x, float y) {

        // Overlap is only reported; the position is always accepted.
        boolean allow = true;

        detectCompanionOverlap(view, x);

        return allow;
    }

    @Override
    protected void onMoveComplete(float translationX, float translationY) {
        onMove(translationX, translationY, true);
    }

    @Override
    protected void onMoveTo(float translationX, float translationY) {
        onMove(translationX, translationY, false);
    }

    protected abstract void onMove(float translationX, float translationY, boolean isMoveComplete);

    /**
     * Either companion may be null, which turns off the check on that side.
     */
    public void setGraphCompanions(GraphDotView leftCompanion, GraphDotView rightCompanion) {
        mLeftCompanion = leftCompanion;
        mRightCompanion = rightCompanion;
    }

    public void setGraphDotView(GraphDotView graphDotView) {
        mGraphDotView = graphDotView;
    }

    public void setOnDotOverlappedACompanionListener(OnDotOverlappedACompanionListener onDotOverlappedACompanionListener) {
        mOnDotOverlappedACompanionListener = onDotOverlappedACompanionListener;
    }
}
