/*
 * Turns resource dimensions and a GraphView's size and padding into pixel positions for drawing an
 * EQ graph. Value ranges are fixed at construction: the x range comes from float resources and the
 * y range from EQReference gain limits. The matching pixel ranges are filled in only by
 * reevaluateValues, so the coordinate getters give meaningful results only after the view has been
 * measured and passed in. Top space can be changed later, but it affects positions only on the
 * next re-evaluation.
 */
package com.quarinia.audio.ui.graph

import android.content.res.Resources
import android.util.TypedValue
import com.quarinia.audio.R
import com.quarinia.audio.ui.CustomDrawer.Coordinates
import com.quarinia.audio.ui.GraphView
import com.quarinia.bluetooth.reference.EQReference
import com.quarinia.util.Logger

class GraphDetails(resources: Resources) {
    val graphXValues: GraphXAxisDetails
    val graphXPoints: GraphXAxisDetails
    val graphYValues: GraphYAxisDetails
    val graphYPoints: GraphYAxisDetails
    private val mGraphVerticalLineWidth: Int
    private val mGraphHorizontalLineWidth: Int
    /**
     * Mutable so setGraphTopSpace can replace the resource value.
     */
    private var mGraphTopSpace: Int
    private val mGraphBottomSpace: Int
    val xLeftEdge: Float
    val xRightEdge: Float
    var graphHeight: Int = 0
        private set
    var graphWidth: Int = 0
        private set
    var viewContentWidth: Int = 0
        private set
    var graphContentHeight: Int = 0
        private set
    private var mViewContentHeight: Int = 0
    private var mPaddingTop: Int = 0
    var paddingLeft: Int = 0
        private set
    var centerY: Int = 0
        private set

    /**
     * Spans the full view content height starting at the graph's top point, so it extends past the
     * graph area by the top space.
     */
    val horizontalDecoratorLinesCoordinates: Coordinates
        get() = Coordinates(paddingLeft, graphYPoints.minY, paddingLeft + viewContentWidth,
                graphYPoints.minY + mViewContentHeight)

    val horizontalLineCoordinates: Coordinates
        get() {
            var startX = paddingLeft
            // The line is centred on the y centre with integer halving, e.g. centre 245 and width
            // 3 give 244 to 246.
            val startY = graphYPoints.centerY - mGraphHorizontalLineWidth / 2
            val endX: Int = startX + viewContentWidth
            val endY: Int = graphYPoints.centerY + mGraphHorizontalLineWidth / 2

            return Coordinates(startX, startY, endX, endY)
        }

    init {
        // Stays -1 until reevaluateValues copies the view's padding.
        paddingLeft = -1
        mGraphVerticalLineWidth = resources.getDimensionPixelSize(R.dimen
                .graph_vertical_line_width)
        mGraphHorizontalLineWidth = resources.getDimensionPixelSize(R.dimen
                .graph_horizontal_line_width)
        mGraphTopSpace = resources.getDimensionPixelSize(R.dimen.graph_top_space)
        mGraphBottomSpace = resources.getDimensionPixelSize(R.dimen.graph_bottom_space)

        // These edges are read as raw float values through one reused TypedValue rather than as
        // pixel dimensions; each getValue call overwrites it.
        val typedValue = TypedValue()
        resources.getValue(R.dimen.graph_left_edge_x, typedValue, true)
        xLeftEdge = typedValue.float
        resources.getValue(R.dimen.graph_right_edge_x, typedValue, true)
        xRightEdge = typedValue.float

        // The middle argument is half the distance between the edges, e.g. edges 10 and 110 give
        // 50.
        graphXValues = GraphXAxisDetails(xLeftEdge.toInt(),
                ((xRightEdge - xLeftEdge) / 2).toInt(),
                xRightEdge.toInt())

        graphXPoints = GraphXAxisDetails()

        // The y value range runs between the EQ gain limits, with its middle taken from an integer
        // resource.
        graphYValues = GraphYAxisDetails(EQReference.MIN_GAIN,
                resources.getInteger(R.integer.graph_middle_y),
                EQReference.MAX_GAIN)

        graphYPoints = GraphYAxisDetails()
    }

    /**
     * With padding 10 and content width 300, stepX is 100, so the first line spans x 110 to 110
     * plus the line width and the second starts at 210.
     */
    fun getVerticalLineCoordinates(firstLine: Boolean): Coordinates {
        val endX: Int = paddingLeft + viewContentWidth
        // the content width is split into thirds; the lines sit at one and two thirds
        val stepX: Int = (endX - paddingLeft) / 3
        val startX: Int = paddingLeft + stepX; val startY = mPaddingTop
        val endY = mPaddingTop + mViewContentHeight

        return Coordinates(startX + (if (firstLine) 0 else stepX), startY, startX + mGraphVerticalLineWidth + (if (firstLine) 0 else stepX), endY)
    }

    fun onViewValuesChanged(view: GraphView) {
            reevaluateValues(view)
    }

    /**
     * Must run after layout, since it reads the view's current width, height and padding.
     */
    fun reevaluateValues(view: GraphView) {
        // View
        graphWidth = view.width
        graphHeight = view.height

        paddingLeft = view.paddingLeft
        mPaddingTop = view.paddingTop
        val paddingRight = view.paddingRight
        val paddingBottom = view.paddingBottom

        viewContentWidth = graphWidth - paddingLeft - paddingRight
        mViewContentHeight = graphHeight - mPaddingTop - paddingBottom
        // Graph content height excludes the top and bottom space, so it can be negative on a very
        // short view.
        graphContentHeight = mViewContentHeight - mGraphTopSpace - mGraphBottomSpace

        Logger.d(TAG, "mViewHeight: $graphHeight, viewWidth: $graphWidth, mPaddingLeft: "
                + "$paddingLeft, mPaddingTop: $mPaddingTop, paddingRight: "
                + "$paddingRight, paddingBottom: $paddingBottom")
        Logger.d(TAG, "mViewContentWidth: $viewContentWidth, mViewContentHeight: "
                + "$mViewContentHeight, graphContentHeight: $graphContentHeight")

        // Graph
        graphXPoints.setDetails(paddingLeft, paddingLeft + viewContentWidth / 2, graphWidth - paddingRight)
        // The y pixels run from below the top space to above the bottom space. For example, height
        // 500, zero padding, top space 20 and bottom space 30 give a range from 20 to 470, centred
        // at 245.
        graphYPoints.setDetails(mPaddingTop + mGraphTopSpace,
                mPaddingTop + mGraphTopSpace + graphContentHeight / 2, graphHeight - paddingBottom - mGraphBottomSpace)
        // Holds the same value as the y points' centre.
        this.centerY = mPaddingTop + mGraphTopSpace + graphContentHeight / 2
    }

    /**
     * Takes effect only on the next reevaluateValues call.
     */
    fun setGraphTopSpace(mGraphTopSpace: Int) {
        this.mGraphTopSpace = mGraphTopSpace
    }

    companion object {
        private const val TAG = "GraphDetails"
    }
}
