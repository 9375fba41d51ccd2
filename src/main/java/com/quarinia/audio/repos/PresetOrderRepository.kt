/*
 * Keeps preset order in the local database in two ways. It writes a running order onto user
 * presets through UserPresetRepository. It also keeps a separate last-sync order table through
 * LastSyncPresetOrderDao, which it can read, save and clear. The instance is a SingletonHolder
 * singleton, and its dependencies are fetched once in init from the given Context.
 */
package com.quarinia.audio.repos

import android.content.Context
import com.quarinia.audio.common.SingletonHolder
import com.quarinia.audio.database.MySoundDB
import com.quarinia.audio.database.dao.LastSyncPresetOrderDao
import com.quarinia.audio.database.dao.UserPresetDao
import com.quarinia.audio.database.tables.LastSyncPresetOrder
import com.quarinia.audio.network.IJBApiService
import com.quarinia.audio.network.JBRetrofit
import com.quarinia.util.Logger

class PresetOrderRepository private constructor(vararg args: Any) {
    private val context: Context
    private val apiService: IJBApiService
    private val lastSyncPresetOrderDao: LastSyncPresetOrderDao
    private val userPresetRepository: UserPresetRepository
    private val userPresetDao: UserPresetDao

    init {
        // Only args[0] is read, and it must be a Context.
        context = args[0] as Context
        apiService = JBRetrofit.apiService
        lastSyncPresetOrderDao = MySoundDB.getInstance(context).lastSyncPresetOrderDao()
        userPresetRepository = UserPresetRepository.getInstance(context)
        userPresetDao = MySoundDB.getInstance(context).userPresetDao()
    }

    /**
     * Orders are 1-based list positions. For ids [7, 3], preset 7 gets order 1 and preset 3 gets
     * order 2. Ids missing from the list keep whatever order they had.
     */
    fun adjustUserPresetsOrder(mergedOrderedPresetIds: List<Long>) {
        val size = mergedOrderedPresetIds.size
        for(i in 1..size) {
            Logger.d(TAG, "updateAdjustedPresetOrder - $i id: ${mergedOrderedPresetIds[i - 1]}")
            userPresetRepository.updatePresetOrder(mergedOrderedPresetIds[i - 1], i)
        }
        Logger.d(TAG, "notifyPresetChange")
    }

    /**
     * Clears only the last-sync order table. User preset rows are not touched.
     */
    fun deleteAllPresets() {
        lastSyncPresetOrderDao.deleteAll()
    }

    fun getOrderedLastSyncPresetIdList(): List<Long> {
        // A null from the DAO becomes an empty list, so callers never get null.
        return lastSyncPresetOrderDao.getOrderedLastSyncPresetIdList() ?: emptyList()
    }

    fun savePresetOrders(newlySyncedPresetOrderList: List<LastSyncPresetOrder>) {
        lastSyncPresetOrderDao.saveOrUpdateList(newlySyncedPresetOrderList)
    }

    companion object: SingletonHolder<PresetOrderRepository, Any>(::PresetOrderRepository) {
        private const val TAG = "PresetOrderRepository"
    }
}
