/*
 * Graph-editor variant of the draggable-item listener that accepts every clamped position and
 * routes both mid-drag and final translations into a single onMove, flagged true only for the
 * final one.
 */
package com.quarinia.audio.ui.listener;

import android.view.View;

public abstract class GraphQEditorDotTouchListener extends AbstractMovableItemTouchListener  {
    private static final String TAG = "GraphQEditorDotTouchListener";

    public GraphQEditorDotTouchListener(int minX, int maxX, int minY, int maxY) {
        super(minX, maxX, minY, maxY);
    }

    @Override
    protected void onMoveComplete(float translationX, float translationY) {
        onMove(translationX, translationY, true);
    }

    @Override
    protected void onMoveTo(float translationX, float translationY) {
        onMove(translationX, translationY, false);
    }

    @Override
    protected boolean allowMoveToNewTranslationXandYValues(View view, float x, float y) {
        // Adds no constraint beyond the clamping bounds passed to the constructor.
        return true;
    }

    protected abstract void onMove(float translationX, float translationY, boolean isMoveComplete);
}
