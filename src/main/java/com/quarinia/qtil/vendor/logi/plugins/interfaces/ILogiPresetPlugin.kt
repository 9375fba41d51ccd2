/*
 * Declares equalizer calls for applying a preset, changing one band, setting every band gain or
 * the overall gain, and reading the preset.
 */
package com.quarinia.qtil.vendor.logi.plugins.interfaces

import com.quarinia.qtil.vendor.logi.plugins.model.EQ
import com.quarinia.qtil.vendor.logi.plugins.model.EQValue

interface ILogiPresetPlugin {
    fun setPreset(preset: EQ)
    fun adjustSingleBand(bandNo: Int, band: EQValue)
    fun adjustAllBandsGainOnly(gains: IntArray)
    fun adjustOverallGain(overallGain: Int)
    fun getPreset()
}
