package com.quarinia.audio.repos

import android.content.Context

import com.quarinia.audio.common.SingletonHolder
import com.quarinia.audio.database.MySoundDB
import com.quarinia.audio.database.dao.PresetBandDao
import com.quarinia.audio.database.tables.PresetBand

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

/**
 * This class provides access to the [PresetBand] dao to store band related information.
 *
 * Applications must reference this singleton instance when doing band related operations
 * (add, find, etc).
 */
class PresetBandRepository private constructor(vararg args: Any) {

    companion object : SingletonHolder<PresetBandRepository, Any>(::PresetBandRepository) {

        const val REQUIRED_NUMBER_OF_BANDS = 5

        private const val TAG = "PresetBandRepository"

        /**
         * Reduces the given bands to [REQUIRED_NUMBER_OF_BANDS] entries keyed by band number.
         *
         * @param presetBands the list of preset bands, if any
         */
        fun extractRequiredNumberOfBands(presetBands: List<PresetBand>): List<PresetBand> {
            // Lists shorter than five, including empty ones, are returned unchanged.
            if (presetBands.size < REQUIRED_NUMBER_OF_BANDS) {
                return presetBands
            }
            // Sorts the caller's list in place, so it must be mutable.
            Collections.sort(presetBands)
            val map = HashMap<Int, PresetBand>(REQUIRED_NUMBER_OF_BANDS)
            // One entry per band number; with duplicates the later band in sorted order wins.
            for (pb in presetBands) map[pb.bandNumber] = pb
            if (presetBands.size != REQUIRED_NUMBER_OF_BANDS) {
                map.clear()
                var i = 0
                // With more than five bands, only the first five sorted bands are kept, keyed 0 to
                // 4.
                map[i] = presetBands[i++]
                while (i < (REQUIRED_NUMBER_OF_BANDS)) map[i] = presetBands[i++]
            }
            val ret: MutableList<PresetBand> = ArrayList(map.values)
            return ret
        }
    }

    /**
     * The first singleton argument must be a Context, otherwise this cast throws.
     */
    private val context: Context = args[0] as Context
    val presetBandDao: PresetBandDao = MySoundDB.getInstance(context).presetBandDao()

    /**
     * Get the preset bands, resolved to the required REQUIRED_NUMBER_OF_BANDS value.
     *
     * @param presetId the owner preset id
     * @return the preset bands resolved
     */
    fun getResolvedPresetBands(presetId: Long): List<PresetBand> {
        val presetBands = presetBandDao.findPresetBands(presetId)
        // Exactly five bands are returned as stored, without sorting.
        return if (presetBands.size != REQUIRED_NUMBER_OF_BANDS) {
            val resolvedPresetBands =
                PresetBandRepository.extractRequiredNumberOfBands(presetBands)
            resolvedPresetBands
        } else {
            presetBands
        }
    }
}
