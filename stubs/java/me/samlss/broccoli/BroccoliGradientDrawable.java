// Stand-in for the placeholder library me.samlss:broccoli (not served here): a rounded fill whose colour
// moves between a fill and a gradient colour over the given duration while it runs.
package me.samlss.broccoli;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.view.animation.Interpolator;

public class BroccoliGradientDrawable extends GradientDrawable {
    private final ValueAnimator animator;

    public BroccoliGradientDrawable(int fillColor, int gradientColor, float cornerRadius, int duration,
            Interpolator interpolator) {
        setShape(RECTANGLE);
        setCornerRadius(cornerRadius);
        setColor(fillColor);
        animator = ValueAnimator.ofObject(new ArgbEvaluator(), fillColor, gradientColor);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(a -> setColor((Integer) a.getAnimatedValue()));
    }

    void start() {
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    void stop() {
        animator.cancel();
    }
}
