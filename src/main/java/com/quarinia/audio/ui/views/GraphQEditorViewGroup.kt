/*
 * Shows a pair of draggable Q handles on either side of an equalizer graph dot and turns their
 * horizontal spread into a Q value for a preset band. setPresetBandAndDot records the band and
 * dot, then places both handles and the connecting lines from the band's stored Q once the dot is
 * about to draw. Whichever handle is dragged, its listener mirrors the other handle to the same
 * distance on the opposite side of the dot, updates the lines and reports the mapped Q. The
 * handles' listeners are registered in show, so drags are reported only after show has been
 * called.
 */
package com.quarinia.audio.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.doOnPreDraw
import com.quarinia.audio.R
import com.quarinia.audio.database.tables.PresetBand
import com.quarinia.audio.ui.GraphDotView
import com.quarinia.audio.ui.graph.GraphDetails
import com.quarinia.bluetooth.reference.EQReference
import com.quarinia.util.Logger

class GraphQEditorViewGroup : RelativeLayout {
    private var mAreViewsAvailable: Boolean = false
    private var mGraphDetails: GraphDetails? = null
    /**
     * Pixel limits on how far each handle may sit horizontally from the dot, read from dimensions
     * in the constructor; both Q mappings treat the max as the widest spread (lowest Q) and the
     * min as the narrowest (highest Q).
     */
    internal var mHandlerMaxDistanceX: Int = 0
    internal var mHandlerMinDistanceX: Int = 0
    internal var mBand: PresetBand? = null
    private var mDot: GraphDotView? = null
    /**
     * Makes show and dismiss act only on a real change; it starts false, so dismiss does nothing
     * until show has run, even if the view is visible.
     */
    private var mIsShown: Boolean = false
    internal lateinit var mLeftBorderView: GraphQEditorBorderViewGroup
    internal lateinit var mRightBorderView: GraphQEditorBorderViewGroup
    internal var mGraphQHorizontalLines: GraphQEditorHorizontalLineView? = null

    private val mOnLeftHandlerLocationChangedListener = object : GraphQEditorBorderViewGroup.OnLocationChangeListener {
        override fun onLocationChanged(locationX: Int, locationY: Int, stoppedMoving: Boolean) {
            if (mDot != null) {
                // Example: a dot at x 300 with the handle dragged to 240 gives a distance of 60,
                // so the right handle moves to 360 and Q is computed from 60.
                val distanceFromXPosition = mDot!!.point.x().toInt() - locationX
                mRightBorderView.setLocation(mDot!!.point.x().toInt() + distanceFromXPosition, locationY)
                mGraphQHorizontalLines?.setCoordinatesX(locationX, mDot!!.point.x().toInt() + distanceFromXPosition)
                mGraphQHorizontalLines?.invalidate()

                // stoppedMoving is passed through unchanged, so the listener can tell a drag in
                // progress from its end.
                onQValueChangedListener?.onQValueChanged(mBand, calculateQFromXDistance(distanceFromXPosition), stoppedMoving)
            }
        }
    }

    private val mOnRightHandlerLocationChangedListener = object : GraphQEditorBorderViewGroup.OnLocationChangeListener {
        override fun onLocationChanged(locationX: Int, locationY: Int, stoppedMoving: Boolean) {
            if (mDot != null) {
                // This mirrors the left listener: the distance is measured rightwards, and the
                // left handle is placed the same distance away on the other side of the dot.
                val distanceFromXPosition = locationX - mDot!!.point.x().toInt()
                mLeftBorderView.setLocation(mDot!!.point.x().toInt() - distanceFromXPosition, locationY)
                mGraphQHorizontalLines?.setCoordinatesX(mDot!!.point.x().toInt() - distanceFromXPosition, locationX)
                mGraphQHorizontalLines?.invalidate()

                onQValueChangedListener?.onQValueChanged(mBand, calculateQFromXDistance(distanceFromXPosition), stoppedMoving)
            }
        }
    }

    var onQValueChangedListener: OnQValueChangedListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflation has to come first, because the lookups below find the children that it adds to
        // this group.
        LayoutInflater.from(context).inflate(R.layout.view_group_graph_q_editor, this)

        mLeftBorderView = findViewById(R.id.border_left) as GraphQEditorBorderViewGroup
        mRightBorderView = findViewById(R.id.border_right) as GraphQEditorBorderViewGroup
        mGraphQHorizontalLines = findViewById(R.id.graph_q_horizontal_lines) as GraphQEditorHorizontalLineView?

        mHandlerMaxDistanceX = resources.getDimensionPixelSize(R.dimen.graph_q_editor_handler_max_distance_x)
        // The two limits must differ, since both Q mappings divide by max minus min.
        mHandlerMinDistanceX = resources.getDimensionPixelSize(R.dimen.graph_q_editor_handler_min_distance_x)

        initViews()
    }

    /**
     * Maps handler distance to Q inversely: a distance of mHandlerMaxDistanceX gives MIN_Q,
     * and shorter distances give larger Q. The result is always clamped into
     * [MIN_Q, MAX_Q].
     */
    private fun calculateQFromXDistance(xDistance: Int): Float {
        // At the widest spread inverseXDistance is 0, which gives MIN_Q; each pixel closer to the
        // dot adds (maxQ - minQ) / distanceRange.
        val inverseXDistance = mHandlerMaxDistanceX - xDistance
        val minQ = EQReference.MIN_Q
        val maxQ = EQReference.MAX_Q
        val distanceRange = mHandlerMaxDistanceX - mHandlerMinDistanceX

        // Example with limits 20 and 120 px and Q from 1 to 11: distance 70 gives inverse 50, so Q
        // is 1 + 50 * (10 / 100) = 6.
        val calculatedValue = minQ + inverseXDistance * ((maxQ - minQ) / distanceRange)

        if (calculatedValue < minQ) {
            return minQ
        } else if (calculatedValue > maxQ) {
            return maxQ
        }

        return calculatedValue
    }

    /**
     * This is the inverse of calculateQFromXDistance: MAX_Q maps to mHandlerMinDistanceX and MIN_Q
     * to mHandlerMaxDistanceX, truncated to whole pixels and clamped to that range; it is used to
     * place the handles for a band's stored Q.
     */
    internal fun calculateXDistanceFromQ(q: Float): Int {
        val minQ = EQReference.MIN_Q
        val maxQ = EQReference.MAX_Q

        val distanceRange = mHandlerMaxDistanceX - mHandlerMinDistanceX
        // With the same example numbers, q 6 gives 20 - ((6 - 11) / 10 * 100) = 70, matching the
        // forward mapping.
        val pixelDistanceForQ = (mHandlerMinDistanceX - ((q - maxQ) / (maxQ - minQ) * distanceRange)).toInt()

        if (pixelDistanceForQ < mHandlerMinDistanceX) {
            return mHandlerMinDistanceX
        } else if (pixelDistanceForQ > mHandlerMaxDistanceX) {
            return mHandlerMaxDistanceX
        }

        return pixelDistanceForQ
    }

    private fun updateHandlersLocationsAndListener() {
        // Positioning waits for the dot's pre-draw pass, so it reads the dot's point then; the
        // visibility changes below run at once, before this block.
        mDot?.doOnPreDraw {
            val point = (it as GraphDotView).point
            if (point != null) {
                // Each handle is held to a horizontal track at the dot's y, between the min and
                // max distances on its own side, so it can neither cross the dot nor go past the
                // widest spread.
                mLeftBorderView.setMinAndMaxPoints(point.x().toInt() - mHandlerMaxDistanceX, point.x().toInt() - mHandlerMinDistanceX, point.y().toInt(), point.y().toInt())
                mRightBorderView.setMinAndMaxPoints(point.x().toInt() + mHandlerMinDistanceX, point.x().toInt() + mHandlerMaxDistanceX, point.y().toInt(), point.y().toInt())
                // The lines start at the narrowest spread and are overwritten below when a band is
                // set.
                mGraphQHorizontalLines?.setLeftAndRightCoordinates(point.x().toInt() - mHandlerMinDistanceX, point.x().toInt() + mHandlerMinDistanceX)

                mBand?.let { band ->
                    val q = band.q
                    // Both handles use the same distance, so they stay symmetric about the dot.
                    val leftX = point.x().toInt() - calculateXDistanceFromQ(q)
                    val rightX = point.x().toInt() + calculateXDistanceFromQ(q)

                    mLeftBorderView.setLocation(leftX, point.y().toInt())
                    mRightBorderView.setLocation(rightX, point.y().toInt())
                    mGraphQHorizontalLines?.setCoordinates(leftX, point.y().toInt(), rightX, point.y().toInt())
                    mGraphQHorizontalLines?.invalidate()
                }
            }
        }
        mLeftBorderView.visibility = View.VISIBLE
        mRightBorderView.visibility = View.VISIBLE
        mGraphQHorizontalLines?.visibility = View.VISIBLE
    }

    fun dismiss() {
        if (mIsShown) {
            mIsShown = false

            visibility = View.INVISIBLE
        }
    }

    fun initViews() {
        Logger.d(TAG, "initViews")

        mAreViewsAvailable = true
    }

    fun setGraphDetails(mGraphDetails: GraphDetails) {
        this.mGraphDetails = mGraphDetails
    }

    fun setPresetBandAndDot(presetBand: PresetBand, dot: GraphDotView) {
        Logger.d(TAG, "setPresetBand - presetBand: " + presetBand)

        mBand = presetBand
        mDot = dot
        updateHandlersLocationsAndListener()
    }

    /**
     * Listeners are registered only on a change from hidden to shown; dismiss leaves them
     * registered and only hides the view.
     */
    fun show() {
        if (!mIsShown) {
            mIsShown = true

            visibility = View.VISIBLE

            mLeftBorderView.registerOnLocationChangedListener(mOnLeftHandlerLocationChangedListener)
            mRightBorderView.registerOnLocationChangedListener(mOnRightHandlerLocationChangedListener)
        }
    }

    interface OnQValueChangedListener {

        fun onQValueChanged(presetBand: PresetBand?, q: Float, stoppedMoving: Boolean)
    }

    companion object {
        private const val TAG = "GraphQEditorViewGroup"
    }
}
