/*
 * Drags a view by changing its translation as touch events arrive, clamping each axis to a fixed
 * box given at construction. Subclasses see each accepted position through onMoveTo, may refuse
 * one in allowMoveToNewTranslationXandYValues, and get onMoveComplete when the tracked pointer
 * lifts. A release counts as a click only if the finger stayed within 5 pixels of where it went
 * down and lifted before a 500 ms timer fired; a click that onClick does not consume still ends as
 * a completed move. One pointer is tracked at a time, and tracking passes to another finger if
 * that one lifts first.
 */
package com.quarinia.audio.ui.listener;

import android.view.MotionEvent;
import android.view.View;

import com.quarinia.util.Logger;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public abstract class AbstractMovableItemTouchListener implements
        View.OnTouchListener {

    private static final String TAG = "AbstractMovableItemTouchListener";

    /**
     * Set by the timer thread 500 ms after each down and read by isAClick on release; once true, a
     * release is no longer a click.
     */
    private boolean mClickDelayEnded;

    private Timer mClickTimer;

    protected abstract boolean allowMoveToNewTranslationXandYValues(View view, float x, float y);

    private static final int CLICK_ACTION_THRESHOLD = 5;

    private static final int INVALID_POINTER_ID = -1;

    private static final int INVALID_POINTER_INDEX = -1;

    /**
     * Translation bounds in pixels, fixed by the constructor; adjustTranslation clamps each axis
     * into [min, max].
     */
    private int mMaxX = -1;
    private int mMaxY = -1;
    private int mMinY = -1;

    private int mMinX = -1;

    private long mStartTime = Calendar.getInstance().getTimeInMillis();

    private float mPrevY;

    private float mStartY;

    /**
     * Screen coordinates of the down event; isAClick compares them with the screen position on
     * release, so the measure is unaffected by the view moving under the finger.
     */
    private float mStartRawX;

    private float mStartRawY;

    private float mPrevX, mStartX;

    /**
     * Id, not index, of the finger being followed; pointer indices can change between events, so
     * each event looks the index up again with findPointerIndex.
     */
    private int mActivePointerId = INVALID_POINTER_ID;

    public AbstractMovableItemTouchListener(int minX, int maxX, int minY, int maxY) {

        mMinX = minX;
        mMaxX = maxX;
        mMinY = minY;
        mMaxY = maxY;
    }

    /**
     * Maps the touch delta through the view's matrix so any rotation or scale on the view is taken
     * into account, adds it to the current translation, clamps each axis, then asks the subclass
     * before applying. Example with an identity matrix: translationX 90, deltaX 20 and bounds
     * 0..100 give 110, which is clamped to 100.
     */
    private void adjustTranslation(View view, float deltaX, float deltaY) {
        float[] deltas = new float[]{deltaX, deltaY};
        view.getMatrix().mapVectors(deltas);

        float newX = view.getTranslationX() + deltas[0];
        float newY = view.getTranslationY() + deltas[1];

        // newX/Y now contains our desired translation

        // ensure new translation values fall within a boundary
        if (newX < mMinX)
            newX = mMinX;
        else if (newX > mMaxX)
            newX = mMaxX;

        if (newY < mMinY)
            newY = mMinY;
        else if (newY > mMaxY)
            newY = mMaxY;

        // If the subclass refuses, the view stays where it is and onMoveTo is not called.
        if (allowMoveToNewTranslationXandYValues(view, newX, newY)) {
            view.setTranslationX(newX);
            view.setTranslationY(newY);
            onMoveTo(newX, newY);
        }
    }

    private boolean hasDelayPassed() {

        long elapsed = Calendar.getInstance().getTimeInMillis() - mStartTime;
        boolean ret;

        if (elapsed > 15) {
            ret = true;
            mStartTime = Calendar.getInstance().getTimeInMillis();
        } else {
            Logger.d(getClass().getSimpleName(), "hasDelayPassed = FALSE");
            ret = false;
        }
        return ret;
    }

    /**
     * True only when both axes moved at most CLICK_ACTION_THRESHOLD pixels and the 500 ms timer
     * has not yet fired. Example: down at (100, 200) and up at (103, 198) after 300 ms give
     * differences 3 and 2, so it is a click; the same release after 600 ms is not.
     */
    private boolean isAClick(float startX, float endX, float startY, float endY) {
        float differenceX = Math.abs(startX - endX);
        float differenceY = Math.abs(startY - endY);

        boolean isAClick = !(differenceX > CLICK_ACTION_THRESHOLD || differenceY > CLICK_ACTION_THRESHOLD || mClickDelayEnded);

        return isAClick;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        boolean isTouched = true;
        int pointerIndex = INVALID_POINTER_INDEX;
        float x, y;
        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            // Records local and screen start points, reopens the click window and makes the first
            // pointer the active one.
            case MotionEvent.ACTION_DOWN: {
                mPrevX = event.getX();
                mPrevY = event.getY();

                mStartX = event.getX();
                mStartY = event.getY();

                mStartRawX = event.getRawX();
                mStartRawY = event.getRawY();

                mClickDelayEnded = false;

                // A new Timer is created on every down; its task runs on the timer's own thread
                // and only sets the flag.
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

                // The delta is measured from mPrevX/mPrevY, which only ACTION_DOWN and
                // ACTION_POINTER_UP set.
                pointerIndex = event.findPointerIndex(mActivePointerId);

                if (pointerIndex != INVALID_POINTER_INDEX) { // the active pointer is still down, it should still be being moved

                    x = event.getX(pointerIndex);
                    y = event.getY(pointerIndex);

                    adjustTranslation(view, x - mPrevX, y - mPrevY);
                }

                break;
            }

            case MotionEvent.ACTION_UP: {

                pointerIndex = event.findPointerIndex(mActivePointerId);

                Logger.d(TAG, "ACTION_UP - pointerIndex: " + pointerIndex + ", mActivePointerId: " + mActivePointerId);

                // Only a release of the tracked pointer produces a click or move-complete
                // callback; the pointer id is cleared in either case.
                if (pointerIndex != INVALID_POINTER_INDEX) {

                    x = event.getRawX();
                    y = event.getRawY();

                    boolean isAClick = isAClick(mStartRawX, x, mStartRawY, y);

                    if (isAClick) {
                        // onClick returning true consumes the release, so onMoveComplete is
                        // skipped.
                        if (!onClick()) {
                            onMoveComplete(view.getTranslationX(), view.getTranslationY());
                        }
                    } else {
                        onMoveComplete(view.getTranslationX(), view.getTranslationY());
                    }

                }

                mActivePointerId = INVALID_POINTER_ID;
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                Logger.d(TAG, "ACTION_CANCEL");
                mActivePointerId = INVALID_POINTER_ID;
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                // The index of the lifting pointer is packed into the action bits and extracted
                // with the index mask and shift.
                pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == mActivePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.

                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;

                    // The active finger lifted, so tracking moves to the other of the first two
                    // pointers (index 1 if index 0 lifted, else index 0), and the previous
                    // position is reset to it so the next delta starts from that finger.
                    mPrevX = event.getX(newPointerIndex);
                    mPrevY = event.getY(newPointerIndex);

                    mActivePointerId = event.getPointerId(newPointerIndex);
                }
                break;
            }
        }
        // Always consumes the event so the view keeps receiving the rest of the gesture.
        return isTouched;
    }

    /**
     * Called once per finished gesture with the view's final translation.
     */
    protected abstract void onMoveComplete(float translationX, float translationY);

    /**
     * Called for each translation that was accepted and already applied during a drag.
     */
    protected abstract void onMoveTo(float translationX, float translationY);

    /**
     *
     * @return true if the click is consumed
     */
    public boolean onClick() {
        // By default the click is not consumed, so the release still reaches onMoveComplete.
        return false;
    }
}
