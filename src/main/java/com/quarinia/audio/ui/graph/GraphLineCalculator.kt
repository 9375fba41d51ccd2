/*
 * Turns five equalizer bands into the list of points that GraphLineView draws. Callers fill all
 * five band slots with addBand, then call updateGraphLine. That asks EQGraphGainCalculator for
 * per-column gains, scales them to pixels and writes them into mBaseLinePoints, an array handed to
 * the view once at construction. Each update passes only the count of valid points, and the view
 * reads the shared array in place. resetBands empties the slots.
 */
package com.quarinia.audio.ui.graph

import com.quarinia.audio.database.tables.PresetBand
import com.quarinia.audio.ui.GraphLineView
import com.quarinia.bluetooth.data.EQBandValue
import com.quarinia.bluetooth.util.EQGraphGainCalculator
import com.quarinia.util.Logger
import kotlin.math.abs

/**
 * Class that handles making calculations down to the pixel (Graph Line). Lines
 * are calculated by their points. Each point is shown as an x and y value in
 * the coordinate system. Calculations are updated accordingly between bands to
 * give an overall line that is on the axes of the graph that can be used to
 * determine gain and frequency.
 */
class GraphLineCalculator(private val mGraphLineView: GraphLineView) {
    private val eqGraphGainCalculator: EQGraphGainCalculator
    /**
     * The number of gain levels from MIN_GAIN to MAX_GAIN inclusive: 12 + 12 + 1 = 25.
     */
    private val mGainSteps: Float
    /**
     * Sized GRAPH_WIDTH + NUMBER_EXTRA_EQ_LINES = 525 and allocated once. It is shared with the
     * view, so it is overwritten rather than replaced.
     */
    private val mBaseLinePoints: Array<SimplePoint>
    /**
     * The number of leading entries in mBaseLinePoints filled by the last calculation.
     */
    private var mLinesPointLength: Int = 0
    private lateinit var mBands: Array<PresetBand?>

    init {
        Logger.d(TAG, "new GraphLineCalculator")
        eqGraphGainCalculator = EQGraphGainCalculator(
            GRAPH_WIDTH,
            NUMBER_EXTRA_EQ_LINES,
            DB_PER_SCALE
        )
        mGainSteps = (MAX_GAIN + abs(MIN_GAIN) + 1).toFloat()
        resetBands()
        mBaseLinePoints = Array(GRAPH_WIDTH + NUMBER_EXTRA_EQ_LINES) { SimplePoint() }

        /* set the arrays to the object */
        mGraphLineView.setLinePointsArrays(mBaseLinePoints)
    }

    /**
     * Get the Band values from [mBands]
     *
     * @return An array of bands
     */
    private fun getEQBandFromPresetBands(): Array<EQBandValue> {
        // Every slot must be filled since the last resetBands, as the !! on an empty slot throws
        // NullPointerException.
        val eqBandValues = mutableListOf<EQBandValue>()
        eqBandValues.add(
            EQBandValue(
                0,
                mBands[0]!!.hz, mBands[0]!!.db,
                mBands[0]!!.q
            )
        )
        eqBandValues.add(
            EQBandValue(
                1,
                mBands[1]!!.hz, mBands[1]!!.db,
                mBands[1]!!.q
            )
        )
        eqBandValues.add(
            EQBandValue(
                2,
                mBands[2]!!.hz, mBands[2]!!.db,
                mBands[2]!!.q
            )
        )
        eqBandValues.add(
            EQBandValue(
                3,
                mBands[3]!!.hz, mBands[3]!!.db,
                mBands[3]!!.q
            )
        )
        eqBandValues.add(
            EQBandValue(
                4,
                mBands[4]!!.hz, mBands[4]!!.db,
                mBands[4]!!.q
            )
        )
        return eqBandValues.toTypedArray()
    }

    fun addBand(index: Int, band: PresetBand) {
        // Indexes of 5 or more are ignored.
        if (index < NUMBER_BANDS) {
            mBands[index] = band
        }
    }

    fun calculateGraphLine() {
        try {
            val bandValues = getEQBandFromPresetBands()
            val gains = eqGraphGainCalculator.calculateGainValues(bandValues)
            var linePointY: Float
            var lastLineX: Float
            // Starts at Int.MAX_VALUE so the first gain never matches it and always yields a
            // point.
            var lastLineY = 2147483647.0f
            // 200 / ((25 - 1) * 100) ≈ 0.0833 pixels per gain unit, so a gain of 1200 maps to 100
            // pixels, half of GRAPH_HEIGHT.
            val pixelsPerDb = GRAPH_HEIGHT / ((mGainSteps - 1) * DB_PER_SCALE)
            mLinesPointLength = 0
            run {
                var graphLineXStart = 0
                while (graphLineXStart < gains.size) {
                    linePointY = gains[graphLineXStart] * pixelsPerDb
                    // A value equal to the previous point's is skipped unless it is 0, so a flat
                    // nonzero run collapses to its first column while the points stay ordered by
                    // x.
                    if (!(linePointY == lastLineY && linePointY != 0.0f)) {
                        lastLineX = lastLineY
                        // lastLineX holds the previous y here. Past GRAPH_WIDTH, a previous y
                        // within ±1.5 pixels snaps this point to 0.
                        val shouldUseZero =
                            lastLineX < 1.5 && lastLineX > -1.5 && graphLineXStart > GRAPH_WIDTH
                        if (shouldUseZero) {
                            linePointY = 0.0f
                        }
                        mBaseLinePoints[  // points are ordered by x value ALWAYS
                            mLinesPointLength].x = graphLineXStart.toFloat()
                        mBaseLinePoints[mLinesPointLength].y = linePointY
                        mLinesPointLength++
                        lastLineY = linePointY
                    }
                    graphLineXStart++
                }
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
            // An out-of-range index ends the pass, and mLinesPointLength keeps the count of points
            // written so far.
            Logger.e(TAG, "calculateGraphLine - ArrayIndexOutOfBoundsException")
        }
    }

    fun resetBands() {
        Logger.d(TAG, "resetBands")
        // This is a new array of nulls, so every slot must be refilled with addBand before the
        // next calculation.
        this.mBands = arrayOfNulls(NUMBER_BANDS)
    }

    fun updateGraphLine() {
        calculateGraphLine()
        // Must follow calculateGraphLine so the view receives the new count.
        mGraphLineView.updateLinePointsArraysLength(mLinesPointLength)
    }

    companion object {
        private const val NUMBER_BANDS = 5

        private const val TAG = "GraphLineCalculator"

        val GRAPH_WIDTH: Int = 500
        val GRAPH_HEIGHT = 200
        val DB_PER_SCALE = 100.0f
        val NUMBER_EXTRA_EQ_LINES = 25

        private const val MAX_GAIN = 12
        private const val MIN_GAIN = -12
    }
}
