/*
 * Shows a five-band equalizer curve that can be edited by touch. It inflates a graph background, a
 * curve view, a Q editor and five dot views, and pairs each dot slot with one PresetBand.
 * setPresetBands feeds the bands in. updateGraphDotLocationsAndListeners then turns each band's hz
 * and db into pixel positions through GraphXYCalculator, wires the dot listeners and hands the
 * bands to GraphLineCalculator to redraw the curve. Dragging a dot, dragging the whole line
 * vertically or changing Q writes into the shared PresetBand objects, redraws and notifies
 * OnEQChangedListener; tracking and analytics run only when the gesture stops.
 */
package com.quarinia.audio.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quarinia.audio.R
import com.quarinia.audio.database.tables.PresetBand
import com.quarinia.audio.ui.GraphDotView
import com.quarinia.audio.ui.GraphLineView
import com.quarinia.audio.ui.GraphView
import com.quarinia.audio.ui.GraphXYCalculator
import com.quarinia.audio.ui.graph.GraphLineCalculator
import com.quarinia.audio.ui.graph.LinePoint
import com.quarinia.audio.ui.listener.GraphDotTouchListener
import com.quarinia.audio.ui.listener.GraphViewTouchListener
import com.quarinia.audio.util.UIUtils
import com.quarinia.audio.util.analytics.EqualizerAnalyticsUtils
import com.quarinia.bluetooth.reference.EQReference
import com.quarinia.util.Logger

/**
 * Container that owns the dot and band slots, converts between band values and pixels, and
 * forwards edits to the registered listeners. Dot placement runs only after initViews has run,
 * mBand5 is set and the graph has been drawn; the graph's draw callback repeats it.
 */
open class GraphViewGroup
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), GraphDotTouchListener.OnDotOverlappedACompanionListener,
    View.OnClickListener {

    // Created once in init and attached or detached by setOnTouchListener(Boolean) according to
    // mLineMovableVertically.
    private val mGraphViewTouchListener: GraphViewTouchListener

    lateinit var mGraphView: GraphView
    lateinit var mGraphLineView: GraphLineView
    lateinit var mGraphQEditor: GraphQEditorViewGroup

    // The same list object given to setPresetBands, not a copy; the mBand fields reference its
    // elements, so edits to them show up in what the listeners receive.
    private var presetBands: ArrayList<PresetBand>? = null

    // Slots ordered by position, not by view id: overlap swaps reassign them, so mDot1 may later
    // hold the view inflated as dot_2.
    lateinit var mDot1: GraphDotView
    lateinit var mDot2: GraphDotView
    lateinit var mDot3: GraphDotView
    lateinit var mDot4: GraphDotView
    lateinit var mDot5: GraphDotView

    // mBandN always belongs to mDotN; the overlap handlers swap bands together with dots to keep
    // that pairing.
    private var mBand1: PresetBand? = null
    private var mBand2: PresetBand? = null
    private var mBand3: PresetBand? = null
    private var mBand4: PresetBand? = null
    private var mBand5: PresetBand? = null

    /** @see [setDisplayDebugInfo] */
    private var mDisplayDebugInfo: Boolean = false

    /** @see [setDisplayHorizontalLines]  */
    private var mDisplayHorizontalLines: Boolean = true

    /** @see [setShowEvenlyDistributedHorizontalLines]  */
    private var mShowEvenlyDistributedHorizontalLines: Boolean = false

    /** @see [setDisplayVerticalLines]  */
    private var mDisplayVerticalLines: Boolean = false

    /** @see [setDisplayDots]  */
    private var mDisplayDots: Boolean = true

    // When true, the vertical-drag touch listener is attached to this view.
    private var mLineMovableVertically: Boolean = true
    // When false, dots get no location or overlap listeners, and enable/disableMovement leave them
    // alone.
    private var mDotsMovable: Boolean = true

    /** @see [setDisplayFrequencyRangeText]  */
    private var mDisplayFrequencyRangeText: Boolean = false

    private var mDisplayFrequencyTextBar: Boolean = false

    // Converts between hz/db and pixel coordinates using the graph's details; created in initViews
    // if still null.
    private var mGraphXYCalculator: GraphXYCalculator? = null
    private var mGraphLineCalculator: GraphLineCalculator? = null

    // INVALID_VALUE in mMinX marks the four bounds as not computed; initMinAndMaxValuesIfRequired
    // fills them once, and initViews resets the marker.
    private var mMinX = INVALID_VALUE
    private var mMaxX: Int = 0
    // mMinY is computed from the maximum gain and mMaxY from the minimum gain.
    private var mMinY: Int = 0
    private var mMaxY: Int = 0

    // Set only by initViews; until then dot placement is skipped.
    private var mAreViewsAvailable: Boolean = false

    var mBaseViewGroup: ViewGroup
    lateinit var mFrequencyRangeText: ViewGroup

    var hideGraphLine: Boolean = false
    private var isTransparent: Boolean = false
    private var isEditable: Boolean = true
    private var mOnEQChangedListener: OnEQChangedListener? = null
    private var mOnTrackEQChangeListener: OnTrackEQChangeListener? = null

    // Size of the gain/frequency label, used by showGainAndFrequency to keep it beside the dot and
    // on screen.
    private val infoLayoutHeight: Float
    private val infoLayoutWidth: Float

    // Gaps in pixels between a dot and its label: 7 dp horizontally and 5 dp vertically.
    private val dp7ToPx: Float
    private val dp5ToPx: Float

    //Views
    var mDebugTextView: TextView
    var viewGroupGainFreq: View
    var tvGain: TextView
    var tvFreq: TextView

    // All views must be found before setEditable runs below, because it touches mGraphView,
    // mFrequencyRangeText, mBaseViewGroup and the first child.
    init {
        LayoutInflater.from(context).inflate(R.layout.view_group_graph, this)

        mBaseViewGroup = findViewById(R.id.view_group_layout)
        mFrequencyRangeText = findViewById(R.id.frequency_range_text)
        mGraphView = findViewById(R.id.graph_view)
        mGraphLineView = findViewById(R.id.graph_line)
        mGraphQEditor = findViewById(R.id.graph_q_editor)
        mDebugTextView = findViewById(R.id.debugTextView)
        mDot1 = findViewById(R.id.dot_1)
        mDot2 = findViewById(R.id.dot_2)
        mDot3 = findViewById(R.id.dot_3)
        mDot4 = findViewById(R.id.dot_4)
        mDot5 = findViewById(R.id.dot_5)
        viewGroupGainFreq = findViewById(R.id.gain_and_frequency)
        tvGain = findViewById(R.id.gain)
        tvFreq = findViewById(R.id.frequency)
        // Must exist before setEditable, since setDotsMovable may attach it right away.
        mGraphViewTouchListener = createGraphViewTouchListener()

        infoLayoutWidth = resources.getDimension(R.dimen.eq_gain_and_frequency_width)
        infoLayoutHeight = resources.getDimension(R.dimen.eq_gain_and_frequency_height)
        dp7ToPx = UIUtils.convertDpToPixel(7f, context)
        dp5ToPx = UIUtils.convertDpToPixel(5f, context)

        // Index 0 of the GraphViewGroup styleable is read as the editable flag, defaulting to
        // true; the typed array is recycled even if reading throws.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.GraphViewGroup, 0, 0)
        try {
            setEditable(typedArray.getBoolean(0, true))
        } finally {
            typedArray.recycle()
        }

        // Runs after setEditable so the line view and horizontal line pick up the chosen editable
        // state.
        initViews()
    }

    // Grows the dot when increment is true, shrinks it otherwise.
    private fun animateDot(dot: GraphDotView, increment: Boolean) {
        if (increment) {
            dot.animateIncrementation()
        } else {
            dot.animateDecrementation()
        }
    }

    // Adds one line such as "title1.50 dB  0.71  1000.00 Hz", with each value formatted to two
    // decimals; a null band adds nothing.
    private fun appendBandData(sb: StringBuilder, title: String, band: PresetBand?) {
        if (band != null) {
            sb.append("\n")
            sb.append(title)
                .append(String.format("%.2f", (band.db))).append(" dB")
                .append("  ")
                .append(String.format("%.2f", (band.q)))
                .append("  ")
                .append(String.format("%.2f", (band.hz))).append(" Hz")
        }
    }

    // Points in slot order, so index 0 is the current mDot1, not necessarily the dot_1 view.
    private fun createDotLinePointList(): List<LinePoint> {
        val list = ArrayList<LinePoint>(5)

        list.add(0, mDot1.point)
        list.add(1, mDot2.point)
        list.add(2, mDot3.point)
        list.add(3, mDot4.point)
        list.add(4, mDot5.point)

        return list
    }

    // Wraps performClick for taps and turns vertical line drags into dB changes for all five
    // bands.
    private fun createGraphViewTouchListener(): GraphViewTouchListener {
        return object : GraphViewTouchListener() {

            override fun onClick(): Boolean {
                performClick()
                return true
            }

            /**
             * Reads each dot's current y, converts it to dB and writes it into the matching band.
             * Nothing happens until the XY calculator is initialized, and all five mBand fields
             * must be set.
             */
            override fun onVerticalPointMovement(stoppedMoving: Boolean) {
                if (mGraphXYCalculator!!.isInitialized) {
                    val points = createDotLinePointList()
                    // Saved before the bands are overwritten. Only band 1 decides whether
                    // listeners hear about a mid-drag change: old 2.0 and new 2.4 dB stays silent,
                    // while 2.6 dB notifies.
                    val oldDb = mBand1!!.db
                    mGraphQEditor.dismiss()
                    // Hides the label and shrinks every dot, since a line drag has no single
                    // selected dot.
                    displaySmallDots()

                    mBand1!!.db = mGraphXYCalculator!!.calculateYValue(points[0].y().toInt()) //0
                    mBand2!!.db = mGraphXYCalculator!!.calculateYValue(points[1].y().toInt()) //1
                    mBand3!!.db = mGraphXYCalculator!!.calculateYValue(points[2].y().toInt()) //2
                    mBand4!!.db = mGraphXYCalculator!!.calculateYValue(points[3].y().toInt()) //3
                    mBand5!!.db = mGraphXYCalculator!!.calculateYValue(points[4].y().toInt()) //4

                    updateGraphLine()
                    printDebugInfo()
                    if (stoppedMoving || hasSignificantDbDifference(oldDb, mBand1!!.db)) {
                        onEQChanged(stoppedMoving)

                        // Tracking and analytics fire once, at the end of the gesture, while
                        // onEQChanged also fires on large intermediate steps.
                        if (stoppedMoving) {
                            trackEQChange()

                            EqualizerAnalyticsUtils.adjustAllBandsWithEqCurve(context)
                        }
                    }
                }
            }
        }
    }

    // Builds a listener bound to one dot and its band, with its own last-position state. This
    // keeps drag updates throttled per dot: band values are recomputed only after a move of more
    // than 2 px, and listeners are told only after a large enough hz or dB change, or when the
    // drag stops.
    private fun createOnLocationChangedListener(
        dotView: GraphDotView,
        band: PresetBand
    ): GraphDotView.OnLocationChangedListener {
        return object : GraphDotView.OnLocationChangedListener {

            /**
             * Shadows the companion constant with the same value -1; it marks the last-position
             * fields as unset.
             */
            private val INVALID_VALUE = -1

            private var mLastX = INVALID_VALUE
            private var mLastY = INVALID_VALUE
            private var mLastXForHz = INVALID_VALUE
            /**
             * mLastHz is used only as a marker for whether the baseline is set; the frequency
             * comparison uses the x pixel in mLastXForHz.
             */
            private var mLastHz = INVALID_VALUE.toFloat()
            private var mLastDb = INVALID_VALUE.toFloat()

            override fun onLocationChanged(x: Int, y: Int, stoppedMoving: Boolean) {
                if (stoppedMoving) {
                    trackEQChange()

                    EqualizerAnalyticsUtils.adjustEqHandle(context)
                }
                mGraphQEditor.dismiss()
                displayBigDot(dotView)

                setGainAndFrequency(band)

                // The first callback seeds the last position, so the first tiny movement is
                // measured against the real start.
                if (mLastX == INVALID_VALUE) {
                    mLastX = x
                    mLastY = y
                }
                if (stoppedMoving || hasSignificantXYDifference(x, y, mLastX, mLastY)) {
                    // Baseline for the notify threshold, taken at the first significant move.
                    if (mLastHz == INVALID_VALUE.toFloat()) {
                        mLastXForHz = x
                        mLastHz = band.hz
                        mLastDb = band.db
                    }
                    if (mGraphXYCalculator!!.isInitialized) {
                        val newFrequency =
                            mGraphXYCalculator!!.calculateXValue(x)
                        val newGain =
                            mGraphXYCalculator!!.calculateYValue(y)

                        band.hz = newFrequency
                        band.db = newGain

                        updateGraphLine()

                        printDebugInfo()

                        // With a content width of 800 px the x threshold is 800 / 40 = 20 px, so a
                        // 15 px sideways move with under 0.5 dB change updates the curve without
                        // notifying.
                        if (stoppedMoving || hasSignificantHzDifference(x, mLastXForHz)
                            || hasSignificantDbDifference(newGain, mLastDb)
                        ) {
                            onEQChanged(stoppedMoving)

                            // The baseline moves only after a notification, so many small steps
                            // add up until one exceeds the threshold.
                            mLastXForHz = x
                            mLastHz = band.hz
                            mLastDb = band.db
                        }
                        // Updated after every recompute; this is the reference for the 2 px redraw
                        // threshold.
                        mLastX = x
                        mLastY = y
                        showGainAndFrequency(dotView)
                    }
                }
            }
        }
    }

    // Compared by identity with the current slots, so exactly one dot grows, or none if the view
    // is not in a slot.
    private fun displayBigDot(dot: GraphDotView) {
        animateDot(mDot1, dot === mDot1)
        animateDot(mDot2, dot === mDot2)
        animateDot(mDot3, dot === mDot3)
        animateDot(mDot4, dot === mDot4)
        animateDot(mDot5, dot === mDot5)
    }

    // Also clears and hides the gain/frequency label shown for a selected dot.
    private fun displaySmallDots() {
        viewGroupGainFreq.visibility = View.GONE
        tvGain.text = ""
        tvFreq.text = ""
        animateDot(mDot1, false)
        animateDot(mDot2, false)
        animateDot(mDot3, false)
        animateDot(mDot4, false)
        animateDot(mDot5, false)
    }

    // Threshold is SIGNIFICANT_DB_DIFFERENCE, 0.5 dB.
    private fun hasSignificantDbDifference(newDb: Float, oldDb: Float): Boolean {
        return hasSignificantDifference(
            newDb, oldDb,
            GraphViewGroup.Companion.SIGNIFICANT_DB_DIFFERENCE
        )
    }

    // True only if the change is strictly greater than minDifference. With old 10 and min 2, new
    // 12 or 8 is false, and 12.5 or 7.5 is true.
    private fun hasSignificantDifference(
        newCoordinate: Float, oldCoordinate: Float,
        minDifference: Float
    ): Boolean {
        return newCoordinate > oldCoordinate + minDifference || newCoordinate < oldCoordinate - minDifference
    }

    // The threshold scales with the graph's content width: width / 40, using integer division when
    // width is an Int. For example, 810 px gives 20 px.
    private fun hasSignificantHzDifference(newX: Int, oldX: Int): Boolean {
        val hzRange = mGraphView.graphDetails.viewContentWidth
        val minHzDifference = (hzRange / GraphViewGroup.Companion.FORTY).toFloat()

        return hasSignificantDifference(
            newX.toFloat(), oldX.toFloat(), minHzDifference
        )
    }

    private fun hasSignificantXDifference(newX: Int, oldX: Int): Boolean {
        return hasSignificantDifference(
            newX.toFloat(), oldX.toFloat(),
            GraphViewGroup.Companion.SIGNIFICANT_X_DIFFERENCE.toFloat()
        )
    }

    // True if either axis moved more than 2 px.
    private fun hasSignificantXYDifference(newX: Int, newY: Int, oldX: Int, oldY: Int): Boolean {
        return hasSignificantXDifference(newX, oldX) || hasSignificantYDifference(newY, oldY)
    }

    private fun hasSignificantYDifference(newY: Int, oldY: Int): Boolean {
        return hasSignificantDifference(
            newY.toFloat(), oldY.toFloat(),
            GraphViewGroup.Companion.SIGNIFICANT_Y_DIFFERENCE.toFloat()
        )
    }

    // Computes the dot drag bounds from the EQReference frequency and gain limits. If no
    // calculator exists yet, mMinX stays INVALID_VALUE and the next call tries again.
    private fun initMinAndMaxValuesIfRequired() {
        if (mMinX == INVALID_VALUE) {
            mGraphXYCalculator?.let {
                mMinX = it.calculatePointX(EQReference.MIN_FRQ.toFloat())
                mMaxX = it.calculatePointX(EQReference.MAX_FRQ.toFloat())
                mMinY = it.calculatePointY(EQReference.MAX_GAIN.toFloat())
                mMaxY = it.calculatePointY(EQReference.MIN_GAIN.toFloat())
            }

            Logger.d(
                TAG, "initMinAndMaxValuesIfRequired - mMinX: ${mMinX}, mMaxX : ${mMaxX}" +
                        ", mMinY : ${mMinY}, mMaxY : ${mMaxY}"
            )
        }
    }

    // Creates the calculators if missing, applies the editable state to the line views, and wires
    // the graph draw callback, the Q editor callback and the click listeners. It marks the views
    // available, so later dot placement can run.
    private fun initViews() {
        Logger.d(TAG, "initViews")
        if (mGraphXYCalculator == null) {
            mGraphXYCalculator = GraphXYCalculator(mGraphView.getGraphDetails())
        }
        if (mGraphLineCalculator == null) {
            mGraphLineCalculator = GraphLineCalculator(mGraphLineView)
        }
        mAreViewsAvailable = true
        // Forces the pixel bounds to be recomputed on the next placement.
        mMinX = INVALID_VALUE

        mGraphLineView.setEditable(isEditable)
        mGraphLineView.visibility = if (hideGraphLine) View.INVISIBLE else View.VISIBLE
        mGraphView.hideHorizontalLine(!isEditable)
        // Usually a no-op here, since bands or the first draw are not there yet; the draw callback
        // below repeats it.
        updateGraphDotLocationsAndListeners(false)
        mGraphView.setDisplayVerticalLines(displayVerticalLines())
        // Every redraw of the graph refreshes the curve's details and moves the dots to match, for
        // example after a size change.
        mGraphView.setOnNewDrawListener {
            mGraphLineView.updateGraphDetails(mGraphView.getGraphDetails())
            updateGraphDotLocationsAndListeners(false)
        }
        // A Q change goes straight into the band. Unlike dot drags, it notifies
        // OnEQChangedListener on every callback, with no threshold.
        mGraphQEditor.onQValueChangedListener = (object : GraphQEditorViewGroup.OnQValueChangedListener {

            override fun onQValueChanged(band: PresetBand?, newQ: Float, stoppedMoving: Boolean) {
                Logger.d(TAG, "onQValueChanged - newQ: $newQ, stoppedMoving: $stoppedMoving")

                band?.q = newQ
                updateGraphLine()
                printDebugInfo()

                onEQChanged(stoppedMoving)

                if (stoppedMoving) {
                    trackEQChange()

                    EqualizerAnalyticsUtils.adjustQHandle(context)
                }
            }
        })
        val graphDetails = mGraphView.getGraphDetails()
        mGraphQEditor.setGraphDetails(graphDetails)

        // Dot taps and taps on this view both go to onClick, which tells them apart.
        mDot1.setOnClickListener(this)
        mDot2.setOnClickListener(this)
        mDot3.setOnClickListener(this)
        mDot4.setOnClickListener(this)
        mDot5.setOnClickListener(this)

        setOnClickListener(this)
    }

    // Passes the whole shared list, not just the band that changed.
    private fun onEQChanged(stoppedMoving: Boolean) {
        mOnEQChangedListener?.onEQChanged(stoppedMoving, presetBands)
    }

    private fun printDebugInfo() {
        // The debug text view is kept hidden
        mDebugTextView.visibility = View.GONE
    }

    // Values are truncated by toInt, so 3.7 dB shows "3dB" and -3.7 dB shows "-3dB"; a null band
    // only makes the label visible.
    private fun setGainAndFrequency(bandDetails: PresetBand?) {
        viewGroupGainFreq.visibility = View.VISIBLE
        bandDetails?.let {
            tvGain.text = "${it.db.toInt()}dB"
            tvFreq.text = "${it.hz.toInt()}Hz"
        }
    }

    // Boolean overload; the typed null cast picks View.setOnTouchListener instead of recursing
    // into this method.
    private fun setOnTouchListener(moveLineVertically: Boolean) {
        if (moveLineVertically) {
            setOnTouchListener(mGraphViewTouchListener)
        } else {
            setOnTouchListener(null as View.OnTouchListener?)
        }
    }

    // Puts the label 5 dp above the dot and 7 dp left of it. The label flips below the dot if it
    // would reach the top, and shifts left if it would pass the screen width. For example, with
    // screen 1080, width 300 and x 900, x becomes 900 - (1200 - 1080) = 780.
    private fun showGainAndFrequency(dotView: GraphDotView) {
        viewGroupGainFreq.visibility = View.VISIBLE
        var dotViewYLocation = dotView.y - infoLayoutHeight - dp5ToPx
        var arrowXCoordinate = dotView.x - dp7ToPx

        if (arrowXCoordinate <= 0) {
            arrowXCoordinate = 0F
        } else if ((arrowXCoordinate + infoLayoutWidth) >= UIUtils.getScreenWidth(context)) {
            arrowXCoordinate -= (arrowXCoordinate + infoLayoutWidth) - UIUtils.getScreenWidth(context)
        }

        if (dotViewYLocation <= 0) {
            dotViewYLocation = dotView.y + dotView.height + dp5ToPx
        }

        viewGroupGainFreq.x = arrowXCoordinate
        viewGroupGainFreq.y = dotViewYLocation
    }

    // Sends the full shared list to the tracking listener, if one is set.
    private fun trackEQChange() {
        Logger.d(TAG, "trackEQChange - listener: $mOnTrackEQChangeListener")
        mOnTrackEQChangeListener?.onTrackEQChange(presetBands)
    }

    // Places one dot from its band and sets its drag limits and neighbours, then gives the band to
    // the curve at index dotNumber - 1 (slot 1 becomes index 0). A null band leaves the slot
    // untouched. The companions are the neighbouring slots, null at either end.
    private fun updateGraphDotLocationsAndListener(
        isSwappingDots: Boolean,
        dotNumber: Int,
        dot: GraphDotView,
        band: PresetBand?,
        companion1: GraphDotView?,
        companion2: GraphDotView?
    ) {
        band?.let {
            dot.setMinAndMaxPoints(
                mMinX, mMaxX, mMinY, mMaxY, mDotsMovable, isSwappingDots
            )
            val xValue = mGraphXYCalculator!!.calculatePointX(band.hz)
            val yValue = mGraphXYCalculator!!.calculatePointY(band.db)

            dot.setLocation(xValue.toFloat(), yValue.toFloat())

            if (displayDots()) {
                dot.visibility = View.VISIBLE
            } else {
                dot.visibility = View.INVISIBLE
            }

            dot.setGraphCompanions(companion1, companion2)

            // Location and overlap listeners are registered only when dots are movable; each
            // placement registers a fresh location listener with reset state.
            if (mDotsMovable) {
                dot.registerOnLocationChangedListener(
                    createOnLocationChangedListener(dot, band)
                )

                dot.setOnDotOverlappedACompanionListener(this)
            }

            mGraphLineCalculator!!.addBand(dotNumber - 1, band)
        }
    }

    // Re-lays out all five slots and the curve. mBand5 stands in for "bands have been set", and
    // hasBeenDrawn ensures the calculators have real dimensions.
    private fun updateGraphDotLocationsAndListeners(isSwappingDots: Boolean) {
        if (mAreViewsAvailable && mBand5 != null && mGraphView.hasBeenDrawn()) {
            initMinAndMaxValuesIfRequired()

            //Update band connection graphics
            mGraphLineCalculator!!.resetBands()

            //Update dot location and listener
            updateGraphDotLocationsAndListener(
                isSwappingDots, 1, mDot1, mBand1, null, mDot2
            )

            updateGraphDotLocationsAndListener(
                isSwappingDots, 2, mDot2, mBand2, mDot1, mDot3
            )

            updateGraphDotLocationsAndListener(
                isSwappingDots, 3, mDot3, mBand3, mDot2, mDot4
            )

            updateGraphDotLocationsAndListener(
                isSwappingDots, 4, mDot4, mBand4, mDot3, mDot5
            )

            updateGraphDotLocationsAndListener(
                isSwappingDots, 5, mDot5, mBand5, mDot4, null
            )

            // The line-drag listener receives the dots in their current, possibly swapped slot
            // order.
            mGraphViewTouchListener.setGraphLineView(mGraphLineView)
            mGraphViewTouchListener.setDots(mDot1, mDot2, mDot3, mDot4, mDot5)
            setOnTouchListener(mLineMovableVertically)

            // During a swap the dragged dot keeps its enlarged state and label; otherwise every
            // dot is shrunk.
            if (!isSwappingDots) {
                displaySmallDots()
            }
            updateGraphLine()

            printDebugInfo()
        }
    }

    private fun updateGraphLine() {
        mGraphLineCalculator?.let {
            it.updateGraphLine()
        }
    }

    // Clears the caller's list object itself, but the mBand fields keep their references.
    fun clearBands() {
        presetBands?.clear()
    }

    // Detaches the line-drag listener and freezes the dots, each only if its movability flag
    // allows it.
    fun disableMovement() {
        if (mLineMovableVertically) {
            setOnTouchListener(false)
        }

        if (mDotsMovable) {
            mDot1.disableMovementIfPreviouslyAllowed()
            mDot2.disableMovementIfPreviouslyAllowed()
            mDot3.disableMovementIfPreviouslyAllowed()
            mDot4.disableMovementIfPreviouslyAllowed()
            mDot5.disableMovementIfPreviouslyAllowed()
        }
    }

    /**
     * @return If true, displays dots representing peaks and valleys on the
     * equalizer graph; If false, does not display dots representing peaks and
     * valleys on the equalizer graph.  By default, this is true.
     */
    fun displayDots(): Boolean {
        return mDisplayDots
    }

    /**
     * @return If true, displays frequency range text on the equalizer graph; If
     * false, does not display frequency range text on the
     * equalizer graph.  By default, this is false.
     */
    fun displayFrequencyRangeText(): Boolean {
        return mDisplayFrequencyRangeText
    }

    /**
     * @return If true, displays the frequency text bar on the equalizer graph;
     * If false, does not display the frequency text bar.
     * By default, this is false.
     */
    fun displayFrequencyTextBar(): Boolean {
        return mDisplayFrequencyTextBar
    }

    /**
     * @return If true, displays horizontal lines on the equalizer graph; If
     * false, does not display horizontal lines on the
     * equalizer graph.  By default, this is true.
     */
    fun displayHorizontalLines(): Boolean {
        return mDisplayHorizontalLines
    }

    /**
     * @return If true, displays vertical lines on the equalizer graph; If false,
     * does not display vertical lines on the equalizer graph.
     * By default, this is false.
     */
    fun displayVerticalLines(): Boolean {
        return mDisplayVerticalLines
    }

    // Counterpart of disableMovement, using the same flags.
    fun enableMovement() {
        if (mLineMovableVertically) {
            setOnTouchListener(true)
        }

        if (mDotsMovable) {
            mDot1.enableMovementIfPreviouslyAllowed()
            mDot2.enableMovementIfPreviouslyAllowed()
            mDot3.enableMovementIfPreviouslyAllowed()
            mDot4.enableMovementIfPreviouslyAllowed()
            mDot5.enableMovementIfPreviouslyAllowed()
        }
    }

    // Hides or shows the curve and applies the same flag to the graph's horizontal line.
    fun hideGraphLine(hideGraphLine: Boolean) {
        this.hideGraphLine = hideGraphLine

        mGraphLineView?.let {
            it.visibility =
                if (hideGraphLine) View.INVISIBLE else View.VISIBLE
            mGraphView.hideHorizontalLine(hideGraphLine)
        }
    }

    // Does nothing if the Q editor is not showing.
    fun hideGraphQEditor() {
        if (mGraphQEditor.isShown) {
            mGraphQEditor.dismiss()
            displaySmallDots()
        }
    }

    fun isEditable(): Boolean {
        return isEditable
    }

    fun isTransparent(): Boolean {
        return isTransparent
    }

    // A dot tap toggles the Q editor: if it is open, any tap closes it; otherwise the tapped dot's
    // band is selected, the dot grows and the editor and label appear. A tap on the background
    // closes the editor.
    override fun onClick(v: View) {
        if (v is GraphDotView) {

            if (mGraphQEditor.isShown) {
                mGraphQEditor.dismiss()
                displaySmallDots()
            } else {
                // Defaults to mBand1, so a tap on mDot1 falls through the chain with the right
                // band.
                var bandDetails: PresetBand? = mBand1
                if (v === mDot2) {
                    bandDetails = mBand2
                } else if (v === mDot3) {
                    bandDetails = mBand3
                } else if (v === mDot4) {
                    bandDetails = mBand4
                } else if (v === mDot5) {
                    bandDetails = mBand5
                }
                displayBigDot(v)

                if (bandDetails != null) {
                    mGraphQEditor.setPresetBandAndDot(bandDetails, v)
                    mGraphQEditor.show()

                    setGainAndFrequency(bandDetails)
                    showGainAndFrequency(v)
                }
            }
        } else if (v === this) {
            mGraphQEditor.dismiss()
            displaySmallDots()
            Logger.d(TAG, "GraphView click()")
        }
    }

    // The dragged dot passed its left neighbour, so dot and band move one slot left and the
    // neighbour moves right. For example, the dot in slot 3 becomes mDot2 with its band in mBand2.
    // If the dot is mDot1 no slot changes, but placement still reruns.
    override fun onDotOverlappedALeftCompanion(dot: GraphDotView) {
        Logger.w(TAG, "onDotOverlappedALeftCompanion")

        var bandDetails = mBand1
        when (dot) {
            mDot2 -> {
                mDot2 = mDot1
                mDot1 = dot

                bandDetails = mBand2
                mBand2 = mBand1
                mBand1 = bandDetails
            }
            mDot3 -> {
                mDot3 = mDot2
                mDot2 = dot

                bandDetails = mBand3
                mBand3 = mBand2
                mBand2 = bandDetails
            }
            mDot4 -> {
                mDot4 = mDot3
                mDot3 = dot

                bandDetails = mBand4
                mBand4 = mBand3
                mBand3 = bandDetails
            }
            mDot5 -> {
                mDot5 = mDot4
                mDot4 = dot

                bandDetails = mBand5
                mBand5 = mBand4
                mBand4 = bandDetails
            }
        }

        // True keeps the dragged dot's enlarged state while everything is re-placed and the
        // listeners are rebuilt.
        updateGraphDotLocationsAndListeners(true)
    }

    // Mirror of the left case: the dot moves one slot right. mDot5 has no right neighbour, so it
    // only triggers re-placement.
    override fun onDotOverlappedARightCompanion(dot: GraphDotView) {
        Logger.w(TAG, "onDotOverlappedARightCompanion")

        var bandDetails = mBand1
        when (dot) {
            mDot1 -> {
                mDot1 = mDot2
                mDot2 = dot

                bandDetails = mBand1
                mBand1 = mBand2
                mBand2 = bandDetails
            }
            mDot2 -> {
                mDot2 = mDot3
                mDot3 = dot

                bandDetails = mBand2
                mBand2 = mBand3
                mBand3 = bandDetails
            }
            mDot3 -> {
                mDot3 = mDot4
                mDot4 = dot

                bandDetails = mBand3
                mBand3 = mBand4
                mBand4 = bandDetails
            }
            mDot4 -> {
                mDot4 = mDot5
                mDot5 = dot

                bandDetails = mBand4
                mBand4 = mBand5
                mBand5 = bandDetails
            }
        }

        updateGraphDotLocationsAndListeners(true)
    }

    fun setDisplayDebugInfo(displayDebugInfo: Boolean) {
        mDisplayDebugInfo = displayDebugInfo
    }

    /**
     * Set to true for displaying dots representing peaks and valleys
     * on the equalizer graph; set to false for not displaying dots representing peaks
     * and valleys on the equalizer graph.
     *
     * @param displayDots Whether to display dots representing peaks and valleys
     * on the equalizer graph.
     */
    fun setDisplayDots(displayDots: Boolean) {
        mDisplayDots = displayDots
    }

    /**
     * Set to true for displaying frequency range text on the
     * equalizer graph; set to false for not displaying frequency
     * range text on the equalizer graph.
     *
     * @param displayFrequencyRangeText Whether to display frequency range text
     * on the equalizer graph.
     */
    fun setDisplayFrequencyRangeText(displayFrequencyRangeText: Boolean) {
        mDisplayFrequencyRangeText = displayFrequencyRangeText
        mFrequencyRangeText.visibility =
            if (displayFrequencyRangeText()) View.VISIBLE else View.GONE
    }

    /**
     * Set to true for displaying horizontal lines on the
     * equalizer graph; set to false for not displaying horizontal lines
     * on the equalizer graph.
     *
     * @param displayHorizontalLines Whether to display horizontal lines.
     */
    fun setDisplayHorizontalLines(displayHorizontalLines: Boolean) {
        mDisplayHorizontalLines = displayHorizontalLines
        mGraphView.setDisplayHorizontalLines(displayHorizontalLines)
    }

    /**
     * Set to true for displaying vertical lines on the equalizer
     * graph; set to false for not displaying vertical lines on the
     * equalizer graph.
     *
     * @param displayVerticalLines Whether to display vertical lines.
     */
    fun setDisplayVerticalLines(displayVerticalLines: Boolean) {
        mDisplayVerticalLines = displayVerticalLines
        mGraphView.setDisplayVerticalLines(displayVerticalLines)
    }

    // Only the touch listener changes at once; the dot movability flag applies at the next dot
    // placement.
    fun setDotsMovable(dotsMovable: Boolean, lineMovableVertically: Boolean) {
        mDotsMovable = dotsMovable
        mLineMovableVertically = lineMovableVertically
        setOnTouchListener(lineMovableVertically)
    }

    /**
     * To make this view not editable, all displays will be disabled.
     *
     * @param editable Make the view editable or not.
     */
    fun setEditable(editable: Boolean) {
        // Switches every display and movement flag to the same value. Non-editable mode hides
        // dots, grid lines and range text and uses the lighter background colour.
        isEditable = editable
        setDotsMovable(editable, editable)
        setDisplayDots(editable)
        setDisplayVerticalLines(editable)
        setDisplayHorizontalLines(editable)
        setDisplayFrequencyRangeText(editable)
        setShowEvenlyDistributedHorizontalLines(editable)

        setGraphLineIsEditable(editable)
        // The argument means "show", so horizontal lines are hidden when not editable.
        setHideHorizontalLine(editable)

        Logger.d(TAG, "isEditable? $editable")
        if (editable) {
            mBaseViewGroup.setBackgroundColor(
                ContextCompat.getColor(context, R.color.eq_dark_background)
            )
            // The first child is colored as well as the base group so both use the same
            // background.
            this.getChildAt(0).setBackgroundColor(
                ContextCompat.getColor(context, R.color.eq_dark_background)
            )
        } else {
            mBaseViewGroup.setBackgroundColor(
                ContextCompat.getColor(context, R.color.eq_background)
            )
            this.getChildAt(0).setBackgroundColor(
                ContextCompat.getColor(context, R.color.eq_background)
            )
        }
    }

    fun setGraphLineIsEditable(isEditable: Boolean) {
        mGraphLineView?.let {
            it.setEditable(isEditable)
        }
    }

    // Changes the top spacing in the graph details, then has the graph recompute its dimensions.
    fun setGraphTopSpace(graphTopSpace: Int) {
        mGraphView.getGraphDetails().setGraphTopSpace(graphTopSpace)
        mGraphView.reevaluateDimensions()
    }

    // Parameter is a show flag; it is inverted before calling hideHorizontalLine.
    fun setHideHorizontalLine(showLine: Boolean) {
        mGraphView?.let {
            it.hideHorizontalLine(!showLine)
        }
    }

    fun setOnEQChangedListener(listener: OnEQChangedListener) {
        mOnEQChangedListener = listener
    }

    fun setOnTrackEQChangeListener(trackEQChangeListener: OnTrackEQChangeListener) {
        mOnTrackEQChangeListener = trackEQChangeListener
    }

    // The list must really be an ArrayList, and a non-empty list needs at least five entries; only
    // the first five fill the slots, but the whole list goes to the listeners. An empty list is
    // stored while the old bands stay in the slots.
    fun setPresetBands(bandList: List<PresetBand>?) {
        bandList?.let {
            val list = it as ArrayList<PresetBand>
            presetBands = list

            if (it.isNotEmpty()) {
                Logger.d(TAG, "setPresetBands - setting band1: ${list[0]}")
                mBand1 = list[0]
                mBand2 = list[1]
                mBand3 = list[2]
                mBand4 = list[3]
                mBand5 = list[4]

                updateGraphDotLocationsAndListeners(false)
            }
        }
    }

    fun setShowEvenlyDistributedHorizontalLines(show: Boolean) {
        mShowEvenlyDistributedHorizontalLines = show
        mGraphView.setShowEvenlyDistributedHorizontalLines(show)
    }

    // Only true changes anything: backgrounds become transparent and the view stops taking clicks.
    // False just records the flag.
    fun setTransparent(transparent: Boolean) {
        isTransparent = transparent
        if (transparent) {
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
            mBaseViewGroup.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
            this.getChildAt(0).setBackgroundColor(
                ContextCompat.getColor(context, android.R.color.transparent)
            )

            isClickable = false
            isEnabled = false
        }
    }

    /**
     * @return If true, displays evenly distributed horizontal lines on the
     * equalizer graph; If false, does not display evenly distributed horizontal
     * lines on the equalizer graph.  By default, this is false.
     */
    fun showEvenlyDistributedHorizontalLines(): Boolean {
        return mShowEvenlyDistributedHorizontalLines
    }

    // Called during and at the end of edits; stoppedMoving tells the final call apart from
    // throttled intermediate ones.
    interface OnEQChangedListener {

        fun onEQChanged(stoppedMoving: Boolean, presetBands: List<PresetBand>?)
    }

    // Called once per finished gesture, with the whole band list.
    interface OnTrackEQChangeListener {

        fun onTrackEQChange(presetBands: List<PresetBand>?)
    }

    companion object {

        private const val TAG = "GraphViewGroup"
        private const val INVALID_VALUE = -1
        private const val SIGNIFICANT_X_DIFFERENCE = 2
        private const val SIGNIFICANT_Y_DIFFERENCE = 2
        /**
         * Minimum dB change, exclusive, that counts as significant.
         */
        private const val SIGNIFICANT_DB_DIFFERENCE = 0.5f
        /**
         * Divisor of the content width that gives the minimum x move in pixels for notifying a
         * frequency change.
         */
        private const val FORTY = 40
    }
}
