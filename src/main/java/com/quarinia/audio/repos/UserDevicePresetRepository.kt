/*
 * Keeps a user's device presets and last-synced device presets in the local database through two
 * DAOs taken from MySoundDB. Instances come from the companion's SingletonHolder, with a Context
 * as the first argument. saveLastSyncDevicePresets and replaceDevicePresets both delete the user's
 * rows before inserting new ones, so each replaces the user's whole set. Apart from
 * getUserDevicePresetsForId, every method is a plain function that calls its DAO directly on the
 * calling thread.
 */
package com.quarinia.audio.repos

import android.content.Context
import com.quarinia.audio.common.SingletonHolder
import com.quarinia.audio.database.MySoundDB
import com.quarinia.audio.database.dao.LastSyncUserDevicePresetDao
import com.quarinia.audio.database.dao.UserDevicePresetDao
import com.quarinia.audio.database.tables.LastSyncUserDevicePreset
import com.quarinia.audio.database.tables.UserDevicePreset
import com.quarinia.audio.database.tables.UserPreset
import com.quarinia.audio.network.IJBApiService
import com.quarinia.audio.network.JBRetrofit
import com.quarinia.bluetooth.peripheral.DeviceType

class UserDevicePresetRepository private constructor(vararg args: Any) {
    private val context = args[0] as Context
    private val apiService: IJBApiService = JBRetrofit.apiService
    private val userDevicePresetDao: UserDevicePresetDao = MySoundDB.getInstance(context).userDevicePresetDao()
    private val lastSyncedUserDevicePresetDao: LastSyncUserDevicePresetDao = MySoundDB.getInstance(context).lastSyncUserDevicePresetDao()
    private val authRepo = AuthRepository.getInstance(context)

    suspend fun getUserDevicePresetsForId(userId: Long): List<UserDevicePreset> {
        return userDevicePresetDao.findAllUserDevicePresets(userId)
    }

    private fun getUserDevicePreset(userPresetId: Long) : UserDevicePreset? {
        return userDevicePresetDao.getUserDevicePreset(userPresetId)
    }

    /**
     * Finds the local row by the user preset's _id, copies in the server preset id converted to
     * Long, and writes it back with an update; if no row exists, nothing is written.
     */
    fun addServerPresetIdToUserDevicePreset(userPreset: UserPreset) {
        val userDevicePreset = getUserDevicePreset(userPreset._id)
        userDevicePreset?.serverPresetId = userPreset.preset.presetId.toLong()
        if (userDevicePreset != null) {
            saveOrUpdate(userDevicePreset)
        }
    }

    fun findLastSyncUserDevicePresets(userId: Long) : List<LastSyncUserDevicePreset> {
        return lastSyncedUserDevicePresetDao.findLastSyncUserDevicePresets(userId)
    }

    /**
     * Only entries whose device name resolves to a compatible DeviceType are kept; for example, a
     * two-entry map with one incompatible type stores one row. The userId is converted with toInt
     * for each row.
     */
    fun saveLastSyncDevicePresets(userId: Long, devicePresets: Map<DeviceType, Long>) {
        val lastSyncEntities = devicePresets.mapNotNull {
            val type = it.key.deviceName
            val presetId = it.value
            if (isValidPersistableDeviceType(type)) {
                LastSyncUserDevicePreset(userId.toInt(), deviceType = type, presetId = presetId)
            } else {
                null
            }
        }
        // Deleting first makes the stored set match the filtered map exactly, so an empty map
        // clears all of the user's rows.
        lastSyncedUserDevicePresetDao.deleteDevicePresetForUser(userId)
        lastSyncedUserDevicePresetDao.insertAll(lastSyncEntities)
    }

    fun saveOrUpdateDevicePreset(userDevicePreset: UserDevicePreset) {
        userDevicePresetDao.addOrUpdate(userDevicePreset)
    }

    fun deleteDevicePresetFroId(userId: Long) {
        userDevicePresetDao.deleteDevicePresetForUser(userId)
    }

    fun replaceDevicePresets(userId: Long, mergedUserDevicePresets: List<UserDevicePreset>) {
        deleteDevicePresetFroId(userId)
        userDevicePresetDao.insertAll(mergedUserDevicePresets)
    }

    private fun isValidDeviceType(deviceType: DeviceType): Boolean {
        return DeviceType.isCompatibleDevice(deviceType)
    }

    /**
     * Resolves the name string to a DeviceType before the compatibility check, because
     * saveLastSyncDevicePresets works on deviceName strings.
     */
    fun isValidPersistableDeviceType(deviceType: String): Boolean {
        val type = DeviceType.getDeviceTypeFromName(deviceType)
        return DeviceType.isCompatibleDevice(type)
    }

    /**
     * Uses update only, never insert; returns true when at least one row changed.
     */
    private fun saveOrUpdate(userDevicePreset: UserDevicePreset): Boolean {
        val row = userDevicePresetDao.update(userDevicePreset)
        return row > 0
    }
    
    companion object : SingletonHolder<UserDevicePresetRepository, Any>(::UserDevicePresetRepository) {
        private const val TAG = "UserDevicePresetRepository"
    }
}
