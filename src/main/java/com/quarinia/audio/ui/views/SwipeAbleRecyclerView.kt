package com.quarinia.audio.ui.views

import android.animation.ObjectAnimator
import android.app.Activity
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale

/**
 * [SwipeAbleRecyclerView] slides the rows of a [RecyclerView] to reveal background options such as delete.
 *
 * Rows can slide left or right depending on the layout direction and the configured slide side.
 */
@Suppress("DEPRECATION")
class SwipeAbleRecyclerView(var act: Activity, private val rView: RecyclerView) {
    /**
     * Read once from the default locale at construction, so later locale changes do not affect the
     * slide direction.
     */
    private val layoutDirection: Int = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
    private lateinit var fgView: View
    private lateinit var bgVisibleView: View
    private lateinit var bgView: View
    private var touchedView: View? = null
    private var isDeleteEnabled: Boolean = false
    private var fgViewID: Int = 0
    private var bgViewID: Int = 0
    private var isSwipeable: Boolean = false
    /**
     * Starts at 1 so openSwipeOptions fetches the real background width; any width below 2 is
     * fetched again on the next call.
     */
    private var bgWidth: Int = 1
    private var shouldSlideLeft = true

    companion object {
        //Simple Identifier use for debugging
        private const val TAG = "SwipeableRecyclerView"

        /**
         * Animation length used when revealing the background options
         * @see animateFG
         */
        const val ANIMATION_STANDARD = 300L

        /**
         * Animation length used when hiding the background options
         * @see closeVisibleBG
         */
        const val ANIMATION_CLOSE = 150L

    }

    init{
        rView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, action: Int, distance: Int) {}
            override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
                // On every scroll state change, each index from 0 through count inclusive is
                // opened or closed, following the last open or close call.
                val count = recyclerView.layoutManager!!.itemCount
                var i = 0
                if (count >= 0) {
                    while (true) {
                        /*
                          Every row is opened while delete is enabled, otherwise every row is closed
                         */
                        if (isDeleteEnabled)
                            openSwipeOptions(i)
                        else
                            closeVisibleBG(i)
                        if (i == count)
                            break
                        i++
                    }
                }
            }
        })

    }

    /**
     * This method is used to enable swipe features in [RecyclerView] rows.
     * @param foregroundID View ID of Foreground [View] or [ViewGroup]
     * @param backgroundID View ID of Background of [foregroundID]
     * @param shouldSlideLeft side to which the foreground slides
     *
     * @return [SwipeAbleRecyclerView]
     */
    fun setSwipeAble(foregroundID: Int, backgroundID: Int, shouldSlideLeft: Boolean = true): SwipeAbleRecyclerView {
        "layoutDirection: $layoutDirection"
        isSwipeable = true

        /**
         * Only one foreground view ID is supported per object, so a different one is rejected
         */
        if (this.fgViewID != 0 && foregroundID != this.fgViewID) {
            throw IllegalArgumentException(
                "foregroundID does not match previously set ID"
            )
        } else {
            this.fgViewID = foregroundID
        }
        this.bgViewID = backgroundID
        this.shouldSlideLeft = shouldSlideLeft

        val metrics = DisplayMetrics()
        act.windowManager.defaultDisplay.getMetrics(metrics)
        return this
    }


    /**
     * @param position indicates for which position swipe options should be shown
     */
    fun openSwipeOptions(position: Int) {
        // This is set before the checks, so later scroll state changes reopen rows even when this
        // call opened nothing.
        isDeleteEnabled = true

        // position indexes attached child views, not adapter positions; getChildAt returns null
        // when it is out of range.
        if (isSwipeable && rView.getChildAt(position) != null) {

            if (bgWidth < 2 && act.findViewById<View?>(bgViewID) != null)
                bgWidth = act.findViewById<View>(bgViewID).width
            touchedView = rView.getChildAt(position)
            touchedView?.let {
                fgView = it.findViewById(fgViewID)
                bgView = it.findViewById(bgViewID)
                // The background is made at least as tall as the foreground so it covers the whole
                // row behind it.
                bgView.minimumHeight = fgView.height
                animateFG()
                // This marks that some row was opened; closeVisibleBG does nothing until it is
                // set.
                bgVisibleView = fgView

            }
        }
    }

    /*
     Moves the foreground of the row at [position] back to its resting position, hiding the background options.
    */
    fun closeVisibleBG(position: Int) {
        // Before any row has been opened, this returns without clearing isDeleteEnabled.
        if (!::bgVisibleView.isInitialized) {
            Log.e("SwipeableRecyclerView", "No rows found for which background options are visible")
            return
        } else
            isDeleteEnabled = false

        touchedView = rView.getChildAt(position)
        touchedView?.let {
            fgView = it.findViewById(fgViewID)
            bgView = it.findViewById(bgViewID)
            bgVisibleView = fgView
            fgView.animate().translationX(0f).setDuration(ANIMATION_CLOSE).setListener(null)

        }
    }

    /**
     * This method animates the RecyclerView row from its current position by [bgWidth]
     * so that background options are clearly shown and option is available to select any one from [bgView]
     *
     * @see ANIMATION_STANDARD for Animation length
     */
    private fun animateFG() {
        // With bgWidth 200, sliding left gives -200 in LTR and +200 in RTL, and sliding right
        // gives +200 in LTR and -200 in RTL.
        var locationX = bgWidth.toFloat()
        val isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
        if (layoutDirection == View.LAYOUT_DIRECTION_LTR)
            locationX = -locationX

        if (!shouldSlideLeft)
            locationX = if (isRtl)  -bgWidth.toFloat() else bgWidth.toFloat()
        val animation  = ObjectAnimator.ofFloat(this.fgView, View.TRANSLATION_X, locationX)
        animation.duration = ANIMATION_STANDARD
        animation.interpolator = DecelerateInterpolator(1.5f)
        animation.start()

    }


    /**
     * Enable swipe by setting this property
     * @param swipe Specify swipe will be enabled of disabled
     */
    fun enableSwipe(swipe: Boolean) {
        this.isSwipeable = swipe
    }
}
