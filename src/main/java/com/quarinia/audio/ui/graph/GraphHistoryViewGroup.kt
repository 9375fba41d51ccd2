/*
 * Shows an undo/redo-style history of five-band equalizer settings as a seek bar between back and
 * forward buttons. The host sets graphHistory, whose length and pointer size the bar, and calls
 * addRecord as bands change. The bar's progress and graphHistory.pointer are kept in step. Moving
 * back or forward, or dragging the bar, updates the pointer and passes that record to
 * onGraphHistoryRecordSelectedListener. Navigation stays disabled until the history holds at least
 * two records.
 */
package com.quarinia.audio.ui.graph

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import com.quarinia.audio.R
import com.quarinia.audio.database.tables.PresetBand
import com.quarinia.audio.util.analytics.EqualizerAnalyticsUtils
import com.quarinia.util.Logger

/**
 * ViewGroup that contains [backHistoryButton] and [forwardHistoryButton] along with a
 * [SeekBar] used to navigate through a list of Graph History
 */
class GraphHistoryViewGroup @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener {

    var backHistoryButton: ViewGroup? = null
    var forwardHistoryButton: ViewGroup? = null
    var graphHistoryBar: SeekBar? = null
    var forwardHistoryImage: ImageView? = null
    var backHistoryImage: ImageView? = null
    var onGraphHistoryRecordSelectedListener: OnGraphHistoryRecordSelectedListener? = null

    /**
     * Selection is handled here only for user drags. When goBack, goForward, addRecord or the
     * graphHistory setter change progress in code, they update the pointer themselves, so the
     * fromUser check keeps a record from being reported twice.
     */
    private val mOnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                graphHistory?.pointer = progress
                selectHistoryRecord(progress)
                EqualizerAnalyticsUtils.eqHistorySliderAdjust(context.applicationContext)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            // nothing
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            // nothing
        }
    }

    /**
     * Setting null throws IllegalStateException through checkNotNull. The bar's max becomes the
     * last index and its progress the stored pointer: a history of 4 records with pointer 2 gives
     * max 3, progress 2, and an enabled bar.
     */
    var graphHistory: GraphHistory? = null
        set(value) {
            field = checkNotNull(value)
            val length = field!!.length
            graphHistoryBar?.max = length - 1
            graphHistoryBar?.progress = field!!.pointer
            setHistoryBarEnabled(field!!.length > 1)
        }

    /**
     * The layout is inflated into this group before the lookups, since findViewById only finds
     * children once they are attached; initViews then wires the buttons.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_group_graph_history, this)
        backHistoryButton = findViewById(R.id.back_history_button)
        forwardHistoryButton = findViewById(R.id.forward_history_button)
        graphHistoryBar = findViewById(R.id.graph_history_bar)
        forwardHistoryImage = findViewById(R.id.forward_history_image)
        backHistoryImage = findViewById(R.id.back_history_image)
        initViews()
    }

    /**
     * With DEFAULT_HISTORY_BAR_MIN of 1, this needs at least two records and a progress above 0.
     * It requires graphHistory to be set.
     */
    private fun canGoBack(): Boolean {
        val currPosition = if (graphHistoryBar == null) 0 else graphHistoryBar!!.progress
        return graphHistory!!.length > DEFAULT_HISTORY_BAR_MIN && currPosition > 0
    }

    /**
     * With length 3, progress 2 gives false and progress 1 gives true. Without a history the
     * length counts as 0, so the answer is false.
     */
    private fun canGoForward(): Boolean {
        val position = if (graphHistoryBar == null) 0 else graphHistoryBar!!.progress
        val length = if (graphHistory == null) 0 else graphHistory!!.length
        return length > DEFAULT_HISTORY_BAR_MIN && position < length - 1
    }

    /**
     * incrementProgressBy keeps the progress within 0..max and reports fromUser as false, so the
     * pointer and the listener are updated here from the resulting progress.
     */
    private fun goBack() {
        if (canGoBack()) {
            graphHistoryBar?.incrementProgressBy(-1)
            graphHistoryBar?.let {
                graphHistory?.pointer = it.progress
                selectHistoryRecord(it.progress)
            }
        }
    }

    private fun goForward() {
        if (canGoForward()) {
            graphHistoryBar?.incrementProgressBy(1)
            graphHistoryBar?.let {
                graphHistory?.pointer = it.progress
                selectHistoryRecord(it.progress)
            }
        }
    }

    /**
     * Nothing is reported unless a listener and a history are both set and get returns a record
     * for the position.
     */
    private fun selectHistoryRecord(position: Int) {
        if (onGraphHistoryRecordSelectedListener != null && graphHistory != null) {
            graphHistory?.get(position)?.let {
                Logger.w(TAG, "selectHistoryRecord: $position")
                onGraphHistoryRecordSelectedListener?.onGraphHistoryRecordSelected(position, it)
            }
        }
    }

    /**
     * The seek listener is attached on each call, so drags are handled only after the graphHistory
     * setter or addRecord has run. Disabled images are dimmed to 20% alpha.
     */
    private fun setHistoryBarEnabled(enable: Boolean) {
        Logger.d(TAG, "setting history bar/buttons enabled: $enable")
        graphHistoryBar?.setOnSeekBarChangeListener(mOnSeekBarChangeListener)
        graphHistoryBar?.isEnabled = enable
        backHistoryImage?.isEnabled = enable
        forwardHistoryImage?.isEnabled = enable
        if (enable) {
            backHistoryImage?.alpha = 1.0f
            forwardHistoryImage?.alpha = 1.0f
        } else {
            backHistoryImage?.alpha = 0.2f
            forwardHistoryImage?.alpha = 0.2f
        }
    }

    /**
     * A null list is ignored. Only the first five bands are used, and a list with fewer than five
     * throws IndexOutOfBoundsException.
     */
    fun addRecord(presetBands: List<PresetBand>?) {
        presetBands?.let {
            addRecord(
                    presetBands[0],
                    presetBands[1],
                    presetBands[2],
                    presetBands[3],
                    presetBands[4]
            )
        }
    }

    /**
     * Add a history item to [graphHistory]
     *
     * @param band1  PresetBand band 1
     * @param band2  PresetBand band 2
     * @param band3  PresetBand band 3
     * @param band4  PresetBand band 4
     * @param band5  PresetBand band 5
     */
    fun addRecord(band1: PresetBand, band2: PresetBand, band3: PresetBand, band4: PresetBand, band5: PresetBand) {
        // check if we're trying to add to the middle of the list and trim the
        // history if so
        graphHistory?.let {
            it.clearFrom(it.pointer + 1)
        }
        graphHistory?.add(band1, band2, band3, band4, band5)
        Logger.w(TAG, "addRecord - historyLength: ${graphHistory!!.length}, band1: $band1, band2: $band2, band3: $band3, band4: $band4, band5: $band5")
        graphHistory?.let {
            // The new record is last, so max, progress and pointer all move to length - 1, and the
            // bar is enabled once two or more records exist.
            val historyLastIndex = it.length - 1
            graphHistoryBar?.max = historyLastIndex
            graphHistoryBar?.progress = historyLastIndex
            setHistoryBarEnabled(it.length > 1)
            // set pointer to last position
            it.pointer = historyLastIndex
        }
    }

    /**
     * Clear history
     */
    fun clearHistory() {
        Logger.d(TAG, "clearHistory")
        graphHistory?.clear()
        // A pointer of -1 marks no current record, so the next addRecord clears from index 0
        // before adding.
        graphHistory?.pointer = -1
        graphHistoryBar?.max = 0
        graphHistoryBar?.isEnabled = false
    }

    /**
     * Initialize Views
     */
    fun initViews() {
        Logger.d(TAG, "initViews")

        // set buttons and seekbar
        backHistoryButton?.setOnClickListener(this)
        forwardHistoryButton?.setOnClickListener(this)
        // The bar starts disabled; setHistoryBarEnabled turns it on once the history holds two
        // records.
        graphHistoryBar?.isEnabled = false
    }

    /**
     * Both branches log their analytics event even when goBack or goForward finds no move
     * possible.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.back_history_button) {
            goBack()
            EqualizerAnalyticsUtils.eqHistoryBackButton(context.applicationContext)
        } else if (v.id == R.id.forward_history_button) {
            goForward()
            EqualizerAnalyticsUtils.eqHistoryForwardButton(context.applicationContext)
        }
    }

    /**
     * Receives the selected index and that record's bands.
     */
    interface OnGraphHistoryRecordSelectedListener {
        fun onGraphHistoryRecordSelected(position: Int, historyRecord: List<PresetBand>)
    }

    companion object {
        private const val TAG = "GraphHistoryViewGroup"

        private const val DEFAULT_HISTORY_BAR_MIN = 1
    }
}
