/*
 * Stores the ids of liked discover presets in the local database and clears them, all through the
 * PresetLikeDao taken from MySoundDB. One shared instance comes from SingletonHolder, which calls
 * the private vararg constructor. Ids are inserted one at a time, so a failed insert costs only
 * that id.
 */
package com.quarinia.audio.repos

import android.content.Context
import com.quarinia.audio.common.SingletonHolder
import com.quarinia.audio.database.MySoundDB
import com.quarinia.audio.database.dao.PresetLikeDao
import com.quarinia.audio.database.tables.PresetLike
import com.quarinia.util.Logger
import java.sql.SQLException

class PresetLikeRepository private constructor(vararg args: Any) {
    private val context: Context
    private val presetLikeDao: PresetLikeDao

    init {
        // The first argument must be a Context. With no arguments this throws an index error, and
        // with another type it throws ClassCastException.
        context = args[0] as Context
        presetLikeDao = MySoundDB.getInstance(context).presetLikeDao()
    }

    fun likeDiscoverPresetIds(likedPresetIds: List<Long>) {
        likedPresetIds.forEach { likedPresetId ->
            likeDiscoverPresetId(likedPresetId)
            Logger.d(TAG, "likedPresetId: $likedPresetId")
        }
    }

    /**
     * A SQLException is logged and swallowed, so likeDiscoverPresetIds goes on with the next id.
     */
    private fun likeDiscoverPresetId(presetId: Long) {
        try {
            presetLikeDao.insertOrUpdatePresetLike(PresetLike(presetId))
        } catch (e: SQLException) {
            Logger.e(TAG, "adjustLikeOfDiscoverPresetId - failed to like preset id: $presetId", e)
        }
    }

    fun clearLikedPresetIds(): Int {
        // Returns the Int that deleteAll reports, unchanged, after logging it.
        return presetLikeDao.deleteAll().also {
            Logger.d(TAG, "likedPresetsCleared $it")
        }
    }

    companion object: SingletonHolder<PresetLikeRepository, Any>(::PresetLikeRepository) {
        private const val TAG = "PresetLikeRepository"
    }
}
