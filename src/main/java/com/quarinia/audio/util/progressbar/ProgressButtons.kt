/*
 * Lets a TextView show a drawable, usually a spinning arc, beside or instead of its text. Per-view
 * state lives in module-level WeakHashMaps keyed by the view, so entries go away with the view:
 * the current drawable with its callback, and the attach listeners. showDrawable stops and clears
 * any previous drawable and wires a callback that redraws and schedules through the view. It then
 * places the drawable by gravity, starts it if it is Animatable, and adds an attach listener that
 * restarts or stops it as the view enters or leaves a window.
 */
package com.quarinia.audio.util.progressbar

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import java.util.WeakHashMap

/**
 * Buttons (text views) that show a progress or a drawable next to their text, with what keeps
 * that drawable drawn and animated while the view is attached.
 */
internal val attachedViews: MutableSet<TextView> =
    java.util.Collections.newSetFromMap(WeakHashMap<TextView, Boolean>())

/**
 * Storing the callback here keeps it strongly reachable, which matters because a Drawable
 * references its callback only weakly.
 */
private val drawableViews = WeakHashMap<TextView, DrawableViewData>()
private val textAttachListeners = WeakHashMap<TextView, View.OnAttachStateChangeListener>()
/**
 * These listeners are kept so removeDrawableAttachViewListener can later find and remove them.
 */
private val drawableAttachListeners = WeakHashMap<TextView, View.OnAttachStateChangeListener>()

class ProgressParams {
    var buttonText: String? = null
    // DEFAULT means the arc takes the text's current colour.
    var progressColor: Int = DrawableButton.DEFAULT
    var gravity: Int = DrawableButton.GRAVITY_TEXT_END
}

class DrawableParams {
    var buttonText: String? = null
    var gravity: Int = DrawableButton.GRAVITY_TEXT_END
}

/**
 * Shows a spinning progress arc beside (or instead of) the text until another drawable or text is
 * set.
 */
fun TextView.showProgress(params: ProgressParams.() -> Unit) {
    val progressParams = ProgressParams().apply(params)
    // The arc is a square as tall as the text size in pixels. Example: 42 px text gives 42 by 42
    // bounds, a 5.25 px stroke and an arc box 31.5 px across.
    val size = textSize.toInt()
    val drawable = ProgressArcDrawable(
        if (progressParams.progressColor == DrawableButton.DEFAULT) currentTextColor else progressParams.progressColor
    )
    // Bounds must be set here because setCompoundDrawables uses them as they are.
    drawable.setBounds(0, 0, size, size)
    showDrawable(drawable, progressParams.buttonText, progressParams.gravity)
}

/**
 * Shows the drawable (with its bounds set) beside the text; an Animatable drawable is started.
 */
fun TextView.showDrawable(drawable: Drawable, params: DrawableParams.() -> Unit) {
    val drawableParams = DrawableParams().apply(params)
    showDrawable(drawable, drawableParams.buttonText, drawableParams.gravity)
}

private fun TextView.showDrawable(drawable: Drawable, text: String?, gravity: Int) {
    // Stopping and clearing the previous drawable first detaches its callback, so the old drawable
    // no longer invalidates this view.
    cancelAnimations(this)
    cleanUpDrawable(this)
    val view = this
    val callback = object : Drawable.Callback {
        override fun invalidateDrawable(who: Drawable) = view.invalidate()
        override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
            // when is an uptime timestamp, so it is turned into a delay from now.
            view.postDelayed(what, `when` - android.os.SystemClock.uptimeMillis())
        }
        override fun unscheduleDrawable(who: Drawable, what: Runnable) {
            view.removeCallbacks(what)
        }
    }
    drawable.callback = callback
    drawableViews[this] = DrawableViewData(drawable, callback)
    this.text = text ?: ""
    // TEXT_START puts the drawable on the left. CENTER clears the text and puts it on top.
    // Anything else, including the default TEXT_END, puts it on the right.
    when (gravity) {
        DrawableButton.GRAVITY_TEXT_START -> setCompoundDrawables(drawable, null, null, null)
        DrawableButton.GRAVITY_CENTER -> {
            this.text = ""
            setCompoundDrawables(null, drawable, null, null)
        }
        else -> setCompoundDrawables(null, null, drawable, null)
    }
    // The padding is half the text size; 42 px text leaves 21 px between text and drawable.
    compoundDrawablePadding = (textSize / 2).toInt()
    (drawable as? Animatable)?.start()
    attachedViews.add(this)
    // The listener looks up the current drawable when the event fires. After cleanUpDrawable it
    // does nothing, and after a new showDrawable it drives the new drawable.
    val listener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            (drawableViews[view]?.drawable as? Animatable)?.start()
        }
        override fun onViewDetachedFromWindow(v: View) {
            (drawableViews[view]?.drawable as? Animatable)?.stop()
        }
    }
    addOnAttachStateChangeListener(listener)
    drawableAttachListeners[this] = listener
}

internal fun cancelAnimations(textView: TextView) {
    (drawableViews[textView]?.drawable as? Animatable)?.stop()
}

internal fun cleanUpDrawable(textView: TextView) {
    // Does nothing for a view with no stored drawable. Otherwise it also clears all four compound
    // drawables.
    drawableViews.remove(textView)?.let { data ->
        data.drawable.callback = null
        textView.setCompoundDrawables(null, null, null, null)
    }
}

internal fun removeTextAnimationAttachViewListener(textView: TextView) {
    textAttachListeners.remove(textView)?.let { textView.removeOnAttachStateChangeListener(it) }
}

internal fun removeDrawableAttachViewListener(textView: TextView) {
    drawableAttachListeners.remove(textView)?.let { textView.removeOnAttachStateChangeListener(it) }
}

/**
 * A quarter circle arc that turns once a second while running.
 */
private class ProgressArcDrawable(color: Int) : Drawable(), Animatable {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private var angle = 0f
    /**
     * One turn per second with a linear interpolator gives a constant speed. Each frame stores the
     * angle and requests a redraw, which reaches the view through the callback set in
     * showDrawable.
     */
    private val animator = ValueAnimator.ofFloat(0f, 360f).apply {
        duration = 1000
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            angle = it.animatedValue as Float
            invalidateSelf()
        }
    }

    override fun draw(canvas: Canvas) {
        // The stroke is an eighth of the width. Insetting by the full stroke keeps the
        // round-capped stroke, which is centred on the arc, inside the bounds. The arc sweeps 270
        // degrees from the current angle.
        val stroke = bounds.width() / 8f
        paint.strokeWidth = stroke
        val rect = RectF(bounds).apply { inset(stroke, stroke) }
        canvas.drawArc(rect, angle, 270f, false, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun start() = animator.start()

    /**
     * Cancelling leaves the last angle drawn until start runs the animator from 0 again.
     */
    override fun stop() = animator.cancel()

    override fun isRunning(): Boolean = animator.isRunning
}
