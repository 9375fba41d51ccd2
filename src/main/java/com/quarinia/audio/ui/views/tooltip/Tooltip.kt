/*
 * Builds a popup bubble once in init and places it on each show call. Builder collects the anchor,
 * offsets, arrow, animation, close policy and layout. init inflates the layout, creates the arrow
 * view and a vertical container, and wraps the container in a non-focusable PopupWindow whose
 * touch interceptor applies the ClosePolicy. show orders content and arrow for the chosen side,
 * computes coordinates from the anchor's window location, and starts the floating animator.
 * dismiss and the popup's dismiss listener both cancel that animator.
 */
package com.quarinia.audio.ui.views.tooltip

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.Gravity as ViewGravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * A bubble with a custom bound layout, shown in a popup next to an anchor view, with an optional
 * arrow pointing at the anchor and an optional floating animation. Build it with [Builder].
 */
class Tooltip private constructor(private val builder: Builder) {

    enum class Gravity { TOP, BOTTOM }

    /** Floating movement: [radius] pixels up and down, one way taking [duration] milliseconds. */
    class Animation(val radius: Int, val duration: Long) {
        companion object {
            val DEFAULT = Animation(8, 400L)
        }
    }

    /** The binding of the custom layout, null when the layout has no data binding. */
    val viewBinding: ViewDataBinding?

    private val contentView: View
    private val arrowView: ArrowView?
    private val container: LinearLayout
    private val popup: PopupWindow
    private var animator: ValueAnimator? = null

    val isShowing: Boolean
        get() = popup.isShowing

    init {
        val context = builder.context
        val inflater = LayoutInflater.from(context)
        val layout = builder.layoutId
        viewBinding = layout?.let { DataBindingUtil.inflate<ViewDataBinding>(inflater, it, null, false) }
        // The content is the binding's root. When no binding came back it is the layout inflated
        // plainly, and when no layout was set it is an empty View.
        contentView = viewBinding?.root ?: layout?.let { inflater.inflate(it, null, false) } ?: View(context)
        arrowView = if (builder.arrow) ArrowView(context) else null
        container = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        popup = PopupWindow(
            container,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            false
        ).apply {
            // Touches outside reach the interceptor as ACTION_OUTSIDE only when outside touches
            // are enabled, so a policy that closes on outside touches needs this flag.
            isOutsideTouchable = builder.closePolicy.outside
            isClippingEnabled = true
            // This covers closes that do not go through dismiss(), so the infinite animator stops
            // however the popup closes.
            setOnDismissListener { animator?.cancel() }
            setTouchInterceptor { _, event -> onTouch(event) }
        }
    }

    /**
     * Returning true consumes the event. Only ACTION_DOWN inside and ACTION_OUTSIDE are
     * considered. With the default policy, an outside tap dismisses and returns false, while move
     * and up events always pass on to the bubble's views.
     */
    private fun onTouch(event: MotionEvent): Boolean {
        val policy = builder.closePolicy
        val outside = event.action == MotionEvent.ACTION_OUTSIDE
        if (event.action == MotionEvent.ACTION_DOWN || outside) {
            if ((outside && policy.outside) || (!outside && policy.inside)) {
                dismiss()
                return policy.consume
            }
        }
        return false
    }

    /**
     * Shows the bubble at [gravity] of [parent] (the anchor of the builder when it has one). With
     * [fitToScreen], a bubble that has no room above moves below. [isRtl] mirrors the horizontal
     * offset.
     */
    fun show(parent: View, gravity: Gravity, fitToScreen: Boolean, isRtl: Boolean = false) {
        // A second call while showing is ignored, so side and position stay fixed until the bubble
        // is dismissed.
        if (isShowing) return
        val anchor = builder.anchor ?: parent
        // Clearing first lets the same content and arrow views be added again in the order this
        // side needs, since a view cannot be added while it still has a parent.
        container.removeAllViews()
        val location = IntArray(2).also { anchor.getLocationInWindow(it) }
        // The content is not laid out yet, so it is measured unconstrained. Its size feeds the
        // height check and the centring below.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val arrowSize = arrowView?.size ?: 0
        val height = contentView.measuredHeight + arrowSize
        var side = gravity
        // Only TOP flips. Example: an anchor whose top is at y 100, with 150 px of content and a
        // 30 px arrow, needs 180 px; 100 - 180 < 0, so the bubble goes below.
        if (fitToScreen && side == Gravity.TOP && location[1] - height < 0) side = Gravity.BOTTOM

        // Above the anchor, the arrow points down and sits under the content. Below the anchor, it
        // points up and sits on top. Its box is twice as wide as it is tall, centred in the
        // container.
        arrowView?.pointsDown = side == Gravity.TOP
        if (side == Gravity.TOP) {
            container.addView(contentView)
            arrowView?.let { container.addView(it, LinearLayout.LayoutParams(arrowSize * 2, arrowSize).apply { this.gravity = ViewGravity.CENTER_HORIZONTAL }) }
        } else {
            arrowView?.let { container.addView(it, LinearLayout.LayoutParams(arrowSize * 2, arrowSize).apply { this.gravity = ViewGravity.CENTER_HORIZONTAL }) }
            container.addView(contentView)
        }

        val xOffset = if (isRtl) -builder.xOffset else builder.xOffset
        // Centres the content, not the arrow box, on the anchor. Example: an anchor at x 200 that
        // is 100 wide, with 300 px of content, gives 200 + 50 - 150 = 100 before the offset.
        val x = location[0] + anchor.width / 2 - contentView.measuredWidth / 2 + xOffset
        // Above, the bubble's bottom edge meets the anchor's top. Below, its top edge meets the
        // anchor's bottom. yOffset shifts both cases.
        val y = if (side == Gravity.TOP) location[1] - height + builder.yOffset
        else location[1] + anchor.height + builder.yOffset
        popup.showAtLocation(anchor, ViewGravity.NO_GRAVITY, x, y)

        builder.animation?.let { animation ->
            val radius = animation.radius.toFloat()
            // translationY runs from -radius to radius and back forever, each leg taking duration.
            // The default of 8 px covers 16 px in 400 ms.
            animator = ObjectAnimator.ofFloat(container, View.TRANSLATION_Y, -radius, radius).apply {
                duration = animation.duration
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                start()
            }
        }
    }

    fun dismiss() {
        animator?.cancel()
        // The guard lets dismiss be called after the bubble has already closed, as both onTouch
        // and callers may do.
        if (popup.isShowing) popup.dismiss()
    }

    /**
     * Defaults are: arrow on, no animation, a ClosePolicy that closes on inside and outside
     * touches without consuming, no custom layout and no anchor. With no anchor, show places the
     * bubble at its parent argument.
     */
    class Builder(internal val context: Context) {
        internal var anchor: View? = null
        internal var xOffset = 0
        internal var yOffset = 0
        internal var arrow = true
        internal var animation: Animation? = null
        internal var closePolicy = ClosePolicy.Builder().build()
        internal var overlay = true
        internal var layoutId: Int? = null

        /** [follow] is accepted for callers that keep the bubble on a moving anchor; it is shown once. */
        fun anchor(view: View, xOffset: Int, yOffset: Int, follow: Boolean) = apply {
            anchor = view
            this.xOffset = xOffset
            this.yOffset = yOffset
        }

        fun arrow(value: Boolean) = apply { arrow = value }
        fun floatingAnimation(value: Animation?) = apply { animation = value }
        fun closePolicy(value: ClosePolicy) = apply { closePolicy = value }
        fun overlay(value: Boolean) = apply { overlay = value }
        fun customView(@LayoutRes layout: Int) = apply { layoutId = layout }
        fun create() = Tooltip(this)
    }

    /** A small filled triangle pointing at the anchor. */
    private class ArrowView(context: Context) : View(context) {
        /**
         * This is 10 dp in pixels. The arrow's box is this tall and twice as wide.
         */
        val size = (10 * context.resources.displayMetrics.density).toInt()
        var pointsDown = true
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF333333.toInt() }
        private val path = Path()

        override fun onDraw(canvas: Canvas) {
            // The path is rebuilt on every draw from the current size. Pointing down, the base
            // runs along the top edge and the tip is at the bottom centre; pointing up, the shape
            // is reversed.
            path.reset()
            if (pointsDown) {
                path.moveTo(0f, 0f); path.lineTo(width.toFloat(), 0f); path.lineTo(width / 2f, height.toFloat())
            } else {
                path.moveTo(0f, height.toFloat()); path.lineTo(width.toFloat(), height.toFloat()); path.lineTo(width / 2f, 0f)
            }
            path.close()
            canvas.drawPath(path, paint)
        }
    }
}
