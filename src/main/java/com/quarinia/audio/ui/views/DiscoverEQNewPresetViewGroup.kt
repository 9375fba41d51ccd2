/*
 * Tile that offers to create a new EQ preset. It shows a read-only, transparent graph of the first
 * preset read from preset-seeds.json, and passes taps on its overlay to the listener. The
 * constructor inflates the layout and loads that preset once per instance. bindData must then be
 * called to draw the bands and wire up the click.
 */
package com.quarinia.audio.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.Gson
import com.quarinia.audio.database.tables.UserPreset
import com.quarinia.audio.databinding.DiscoverEqNewPresetViewGroupBinding
import com.quarinia.audio.network.JaybirdDataTranslator
import com.quarinia.audio.network.models.JaybirdPredefinedPreset
import com.quarinia.audio.ui.presets.DiscoverActionListener
import com.quarinia.audio.util.Utils
import com.quarinia.util.Logger
import java.io.IOException

class DiscoverEQNewPresetViewGroup : ConstraintLayout {

    private val discoverEqNewPresetViewGroupBinding:
            DiscoverEqNewPresetViewGroupBinding
    private var flatPreset: UserPreset? = null


    /**
     * Loads the seeds file and strips newline characters before Gson parses it into an array. Only
     * an IOException is caught, in which case it returns null. A parse error is not caught, and a
     * null result from Gson makes the !! throw.
     */
    private fun getDefaultPresets(): List<UserPreset>? {
        var result: List<UserPreset>? = null
        try {
            val jsonString = Utils.getFileAsString(context, PRESETS_FILE_NAME).replace("\\n".toRegex(), "")
            val jaybirdPresets = Gson().fromJson(jsonString, Array<JaybirdPredefinedPreset>::class.java)
            result = JaybirdDataTranslator.predefinedJBPresetsToUserPresets(jaybirdPresets!!.toList())
        } catch (ex: IOException) {
            Logger.w(TAG, "Error reading defined presets file", ex)
        }
        return result
    }

    fun bindData(listener: DiscoverActionListener) {
        discoverEqNewPresetViewGroupBinding.cvGraphSnapshot.setEditable(false)
        discoverEqNewPresetViewGroupBinding.cvGraphSnapshot.setTransparent(true)
        // When no preset was loaded, the graph keeps whatever bands it already has.
        if (flatPreset != null) {
            // Requires the loaded preset to carry non-null bands.
            discoverEqNewPresetViewGroupBinding.cvGraphSnapshot.setPresetBands(flatPreset!!.preset.presetBands!!)
        }

        discoverEqNewPresetViewGroupBinding.graphOverlay.setOnClickListener {
            listener.onCreateNewPresetClicked()
        }
    }

    /**
     * All constructors end up here, which is why the val binding can be assigned only in this
     * body; the preset load happens immediately after inflation.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        discoverEqNewPresetViewGroupBinding = DiscoverEqNewPresetViewGroupBinding.inflate(LayoutInflater.from(context),
            this, true)
        val presets = getDefaultPresets()
        if (presets != null) {
            // Only the first entry of the seed list is kept.
            flatPreset = presets[0]
        }
    }

    /**
     * Chains to the constructor below with null attributes.
     */
    constructor(context: Context) : this(context, null)
    /**
     * Chains to the main constructor with default style attribute 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    companion object {
        const val TAG = "DiscoverEQNewPresetViewGroup"
        private const val PRESETS_FILE_NAME = "preset-seeds.json"
    }
}
