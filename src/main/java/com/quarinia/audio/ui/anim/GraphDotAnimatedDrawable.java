/*
 * Provides a white oval dot drawable that animates a graph dot view between a resting and a
 * highlighted state. Two ObjectAnimators grow the view itself, scaling it from 1.0 to 1.7. Two
 * ValueAnimators drive the colour (white to a green resource) and the stroke width; their updates
 * are applied to this drawable's paint, and then the view is invalidated. animateIncrementation
 * plays all four animators forward and animateDecrementation plays them backward, with one shared
 * duration so they stay in step.
 */
package com.quarinia.audio.ui.anim;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quarinia.audio.R;

public class GraphDotAnimatedDrawable extends ShapeDrawable implements ValueAnimator.AnimatorUpdateListener {
    private static final String TAG = GraphDotAnimatedDrawable.class.getSimpleName();
    private static final float SCALE_FROM = 1.0f;
    private static final float SCALE_TO = 1.7f;

    private Context mContext;
    private View mGraphDotView;
    private ObjectAnimator mScaleXValueAnimator, mScaleYValueAnimator;
    private ValueAnimator mStrokeColorValueAnimator, mStrokeWidthValueAnimator;

    public GraphDotAnimatedDrawable(Context context, View graphDotView) {
        super(new OvalShape());

        mContext = context;
        mGraphDotView = graphDotView;
        init();
    }

    private void init() {
        float strokeSize = mContext.getResources().getDimensionPixelSize(R.dimen.graph_dot_line_size);
        int dotSize = mContext.getResources().getDimensionPixelSize(R.dimen.eq_solid_dot_size);
        int animationTime = mContext.getResources().getInteger(R.integer.graph_dot_animated_animation_duration);

        getPaint().setStyle(Paint.Style.FILL);
        getPaint().setStrokeWidth(strokeSize);
        getPaint().setColor(Color.WHITE);
        setIntrinsicWidth(dotSize);
        setIntrinsicHeight(dotSize);

        mScaleXValueAnimator = ObjectAnimator.ofFloat(mGraphDotView, View.SCALE_X.getName(), SCALE_FROM, SCALE_TO);
        mScaleXValueAnimator.setDuration(animationTime);

        mScaleYValueAnimator = ObjectAnimator.ofFloat(mGraphDotView, View.SCALE_Y.getName(), SCALE_FROM, SCALE_TO);
        mScaleYValueAnimator.setDuration(animationTime);

        mStrokeColorValueAnimator = ValueAnimator.ofInt(ContextCompat.getColor(mContext, android.R.color.white), ContextCompat.getColor(mContext, R.color.jaybird_green));
        // Without ArgbEvaluator, the packed int colours would be interpolated as plain integers,
        // mixing channels and producing wrong intermediate colours.
        mStrokeColorValueAnimator.setEvaluator(new ArgbEvaluator());
        mStrokeColorValueAnimator.setDuration(animationTime);
        mStrokeColorValueAnimator.addUpdateListener(this);

        // The width shrinks by one pixel from the dimension size, for example from 4 to 3.
        mStrokeWidthValueAnimator = ValueAnimator.ofFloat(strokeSize, strokeSize - 1);
        mStrokeWidthValueAnimator.setDuration(animationTime);
        mStrokeWidthValueAnimator.addUpdateListener(this);
    }

    /**
     * reverse() plays each animator from its end value back to its start. If the forward run is
     * still going, it turns back from the current value instead of jumping.
     */
    public void animateDecrementation() {
        mScaleXValueAnimator.reverse();
        mScaleYValueAnimator.reverse();
        mStrokeColorValueAnimator.reverse();
        mStrokeWidthValueAnimator.reverse();
    }

    public void animateIncrementation() {
        mScaleXValueAnimator.start();
        mScaleYValueAnimator.start();
        mStrokeColorValueAnimator.start();
        mStrokeWidthValueAnimator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Only the colour and width animators register this listener; the scale animators set the
        // view's properties directly. The invalidate call is needed for the paint changes to show
        // up on screen.
        if (animation == mStrokeColorValueAnimator) {
            Integer color = (Integer) animation.getAnimatedValue();
            getPaint().setColor(color);
        }
        else if (animation == mStrokeWidthValueAnimator) {
            Float strokeWidth = (Float) animation.getAnimatedValue();
            getPaint().setStrokeWidth(strokeWidth);
        }

        mGraphDotView.invalidate();
    }
}
