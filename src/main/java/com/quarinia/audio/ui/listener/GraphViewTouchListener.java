/*
 * Lets a vertical drag on a graph shift five dots up or down together, but only when the gesture
 * began near one of the line's points. The dots and line view are supplied through setDots and
 * setGraphLineView. ACTION_DOWN decides once whether the touch hit the line, and each ACTION_MOVE
 * applies the vertical delta to all five dots as a unit. The subclass hears
 * onVerticalPointMovement(false) during the drag and true on release. Clicks use a 5-pixel, 500 ms
 * window, and an unconsumed click on the line is also reported as a completed movement.
 */
package com.quarinia.audio.ui.listener;

import android.view.MotionEvent;
import android.view.View;

import com.quarinia.audio.ui.GraphDotView;
import com.quarinia.audio.ui.GraphLineView;
import com.quarinia.audio.ui.graph.SimplePoint;
import com.quarinia.util.Logger;

import java.util.Timer;
import java.util.TimerTask;

public abstract class GraphViewTouchListener implements
        View.OnTouchListener {

    private static final String TAG = "GraphViewTouchListener";

    /**
     * Set on the timer thread 500 ms after each down; once true, a release is no longer a click.
     */
    private boolean mClickDelayEnded;
    private Timer mClickTimer;

    private static final int CLICK_ACTION_THRESHOLD = 5;

    public static final int INVALID_POINTER_ID = -1;

    private static final int INVALID_POINTER_INDEX = -1;

    private GraphDotView mDot1, mDot2, mDot3, mDot4, mDot5;

    private GraphLineView mGraphLineView;

    /**
     * Refreshed from mDot1 on each adjustTranslation, so all five dots share mDot1's vertical
     * range.
     */
    private int mMaxY = -1;

    private int mMinY = -1;

    private float mPrevY;

    private float mStartY;

    private float mPrevX, mStartX;

    /**
     * Decided once per gesture on down; it gates both the moves and the completion callback.
     */
    private boolean mTouchedWithinLineBoundaries;

    int mActivePointerId = INVALID_POINTER_ID;

    public GraphViewTouchListener() {

    }

    /**
     * Moves all five dots by the same deltaY or none of them: if any resulting translation leaves
     * [mMinY, mMaxY], nothing changes and false is returned. Only mDot1 is null-checked, so the
     * other four must be set together with it. Example: bounds 0..200, dots at 10, 50, 90, 130 and
     * 190, and deltaY 15 put the last dot at 205, so the whole step is rejected.
     */
    private boolean adjustTranslation(float deltaY) {
        boolean ret;

        if (mDot1 == null) {
            return false;
        }

        mMinY = mDot1.getMinY();
        mMaxY = mDot1.getMaxY();

        float newY1 = getNewY(mDot1, deltaY);
        float newY2 = getNewY(mDot2, deltaY);
        float newY3 = getNewY(mDot3, deltaY);
        float newY4 = getNewY(mDot4, deltaY);
        float newY5 = getNewY(mDot5, deltaY);

        if (isOutOfBounds(newY1) || isOutOfBounds(newY2)
                || isOutOfBounds(newY3) || isOutOfBounds(newY4) || isOutOfBounds(newY5)) {
            ret = false;
        } else {
            mDot1.setTranslationY(newY1);
            mDot2.setTranslationY(newY2);
            mDot3.setTranslationY(newY3);
            mDot4.setTranslationY(newY4);
            mDot5.setTranslationY(newY5);

            // Fired after every applied step, with false meaning the drag is still in progress.
            onVerticalPointMovement(false);

            ret = true;
        }

        return ret;
    }

    private float getNewY(View view, float deltaY) {
        return view.getTranslationY() + deltaY;
    }

    boolean isAClick(float startX, float endX, float startY, float endY) {
        float differenceX = Math.abs(startX - endX);
        float differenceY = Math.abs(startY - endY);

        boolean isAClick = !(differenceX > CLICK_ACTION_THRESHOLD || differenceY > CLICK_ACTION_THRESHOLD || mClickDelayEnded);

        return isAClick;
    }

    public abstract void onVerticalPointMovement(boolean isMoveComplete);

    /**
     * Bounds are inclusive: a value equal to mMinY or mMaxY is allowed.
     */
    public boolean isOutOfBounds(float newY) {
        if (newY < mMinY) {
            return true;
        } else if (newY > mMaxY) {
            return true;
        }
        return false;
    }

    /**
     * Hit-tests the down point against each line point using a square whose half-width is centerY
     * / 10 in integer math, with edges excluded. Example: centerY 300 gives 30, so a point at
     * (120, 80) matches a touch with x strictly between 90 and 150 and y strictly between 50 and
     * 110. Returns false when there is no line view or no points.
     */
    public boolean isWithinLineBoundaries() {
        boolean ret = false;

        if (mGraphLineView == null) {
            return ret;
        }

        SimplePoint[] linePoints = mGraphLineView.getLinePointsArrays();

        if (linePoints == null) {
            return ret;
        }

        float touchX = mStartX;
        float touchY = mStartY;
        int touchTolerance = mGraphLineView.getGraphDetails().getCenterY();
        touchTolerance = touchTolerance / 10;

        Logger.d(TAG, "isWithinLineBoundaries - touchX: " + touchX + ", touchY: " + touchY
        + ", touchAreaThreshold: " + touchTolerance);

        for (int i = 0; i < linePoints.length; i++) {

            float pointX = mGraphLineView.getViewX(linePoints[i].x);
            float pointY = mGraphLineView.getTranslatedViewY(linePoints[i].y);

            if (touchX > (pointX - touchTolerance) && touchX < (pointX + touchTolerance)) {
                if (touchY > (pointY - touchTolerance) && touchY < (pointY + touchTolerance)) {
                    Logger.d(TAG, "isWithinLineBoundaries - TRUE at " + i);
                    ret = true;
                    break;
                }
            }
        }

        return ret;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        boolean isTouched = true;
        int pointerIndex = INVALID_POINTER_INDEX;
        float x, y;
        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                mPrevX = event.getX();
                mPrevY = event.getY();

                mStartX = event.getX();
                mStartY = event.getY();

                // Must come after mStartX/mStartY are stored, since isWithinLineBoundaries reads
                // them.
                mTouchedWithinLineBoundaries = isWithinLineBoundaries();

                Logger.d(TAG, "ACTION_DOWN - mTouchedWithinLineBoundaries: " + mTouchedWithinLineBoundaries);

                mClickDelayEnded = false;
                mClickTimer = new Timer();
                mClickTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        mClickDelayEnded = true;
                        Logger.d(TAG, "click delay ended");
                    }
                }, 500);

                mActivePointerId = event.getPointerId(0);
                break;
            }

            case MotionEvent.ACTION_MOVE: {

                pointerIndex = event.findPointerIndex(mActivePointerId);

                if (pointerIndex != INVALID_POINTER_INDEX && mTouchedWithinLineBoundaries) { // the active pointer is still down, it should still be being moved

                    x = event.getX(pointerIndex);
                    y = event.getY(pointerIndex);

                    // Only vertical movement is applied; x is recorded but never used to move the
                    // dots.
                    float deltaY = y - mPrevY;

                    // The previous position advances only when the step was applied, so a rejected
                    // step's motion carries into the next delta, measured from the last applied
                    // position.
                    if (adjustTranslation(deltaY)) {
                        mPrevX = x;
                        mPrevY = y;
                    }
                }

                break;
            }

            case MotionEvent.ACTION_UP: {

                // Release is handled whichever pointer lifts; it reads index-0 coordinates and
                // clears the active id first.
                mActivePointerId = INVALID_POINTER_ID;
                x = event.getX();
                y = event.getY();

                boolean isAClick = isAClick(mStartX, x, mStartY, y);

                // A consumed click (onClick true) suppresses the final notification; otherwise a
                // click or a drag both end with onVerticalPointMovement(true), but only when the
                // gesture started on the line.
                if (isAClick) {
                    if (!onClick()) {
                        if (mTouchedWithinLineBoundaries) {
                            onVerticalPointMovement(true);
                        }
                    }
                } else {
                    if (mTouchedWithinLineBoundaries) {
                        onVerticalPointMovement(true);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                Logger.d(TAG, "ACTION_CANCEL");
                mActivePointerId = INVALID_POINTER_ID;
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                Logger.d(TAG, "ACTION_POINTER_UP");
                pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == mActivePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.

                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;

                    // Tracking moves to the other of the first two pointers, and the previous
                    // position is reset to it so the next delta starts from that finger.
                    mPrevX = event.getX(newPointerIndex);
                    mPrevY = event.getY(newPointerIndex);

                    mActivePointerId = event.getPointerId(newPointerIndex);
                }
                break;
            }
        }
        // Always consumes the event so the rest of the gesture keeps arriving.
        return isTouched;
    }

    /**
     * By default the click is not consumed.
     */
    public boolean onClick() {
        return false;
    }

    /**
     * Only mDot1 is special: its min and max Y bound the movement of the whole group.
     */
    public void setDots(GraphDotView dot1, GraphDotView dot2, GraphDotView dot3, GraphDotView dot4, GraphDotView dot5) {
        mDot1 = dot1;
        mDot2 = dot2;
        mDot3 = dot3;
        mDot4 = dot4;
        mDot5 = dot5;
    }

    public void setGraphLineView(GraphLineView graphLineView) {
        mGraphLineView = graphLineView;
    }
}
