/*
 * Subclasses Material's BottomSheetBehavior without changing its behaviour, so layouts and code
 * can name this class instead. The companion repeats the state constants under this name. from()
 * looks up this subclass specifically, so a view whose layout names Material's class directly is
 * rejected there.
 */
package com.quarinia.audio.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * The bottom sheet behavior of the find-my-buds sheets, set in their layouts with
 * app:layout_behavior="com.quarinia.audio.ui.widget.BottomSheetBehavior". It behaves as Material's
 * sheet and gives its states and callback type under this class's own name.
 */
class BottomSheetBehavior<V : View> :
    com.google.android.material.bottomsheet.BottomSheetBehavior<V> {

    /**
     * The no-argument constructor is for code. The (Context, AttributeSet) constructor is the one
     * CoordinatorLayout calls when a layout names the behavior.
     */
    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /** Callback for the sheet's state changes and slides. */
    abstract class BottomSheetCallback :
        com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback()

    companion object {
        // These are the base class's own values, so they compare equal with the states it reports
        // to callbacks.
        const val STATE_DRAGGING =
            com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_DRAGGING
        const val STATE_SETTLING =
            com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_SETTLING
        const val STATE_EXPANDED =
            com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
        const val STATE_COLLAPSED =
            com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
        const val STATE_HIDDEN =
            com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
        const val STATE_HALF_EXPANDED =
            com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED

        /**
         * The behavior of [view], which must be a direct child of a CoordinatorLayout whose layout
         * params name this class.
         */
        @JvmStatic
        fun <V : View> from(view: V): BottomSheetBehavior<V> {
            // The layout params must be CoordinatorLayout's, which is only the case for a direct
            // child of a CoordinatorLayout; any other view throws here.
            val params = view.layoutParams as? CoordinatorLayout.LayoutParams
                ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            // The cast is to this subclass. The V argument is unchecked because of type erasure,
            // so a behavior attached to a different view type is not caught here.
            @Suppress("UNCHECKED_CAST")
            return params.behavior as? BottomSheetBehavior<V>
                ?: throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")
        }
    }
}
