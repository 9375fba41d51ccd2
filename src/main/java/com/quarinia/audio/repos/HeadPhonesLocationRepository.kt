/*
 * Reads and writes headphone location records through the HeadphoneLocationDao taken from
 * MySoundDB. Writes are suspend calls, while reads come back either as LiveData streams or as a
 * direct lookup by id. getRecentLocation reshapes the DAO's list of most current locations into a
 * map keyed by headphone address. Instances come from the SingletonHolder companion, whose first
 * argument must be a Context.
 */
package com.quarinia.audio.repos

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.quarinia.audio.common.SingletonHolder
import com.quarinia.audio.database.MySoundDB
import com.quarinia.audio.database.dao.HeadphoneLocationDao
import com.quarinia.audio.database.tables.HeadphoneLocation
import com.quarinia.audio.database.tables.joins.HeadPhoneLocationWithColor

class HeadPhonesLocationRepository private constructor(vararg params: Any) {
    private val headphoneLocationDao: HeadphoneLocationDao
    /**
     * Cast from the first vararg, so it must be a Context; the init block below needs it to open
     * the database.
     */
    private val context = params[0] as Context

    init {
        val database = MySoundDB.getInstance(context)
        headphoneLocationDao = database.headphoneLocationDao()
    }

    suspend fun deleteHeadPhoneLocation(address: String) {
        headphoneLocationDao.deleteHeadPhoneLocationByAddress(address)
    }

    fun findAll(): LiveData<List<HeadphoneLocation>> {
        return headphoneLocationDao.all
    }

    /**
     * Returns null when no record has this id.
     */
    fun findLocationById(id: String): HeadphoneLocation? {
        return headphoneLocationDao.findById(id)
    }

    /**
     * The getter asks the DAO on every access, so each read returns a new LiveData.
     */
    val mostCurrentLocationsWithColor: LiveData<List<HeadPhoneLocationWithColor>>
        get() = headphoneLocationDao.getMostCurrentLocationsWithColor()

    // Groups the most recent locations by headphone address, keeping insertion order
    fun getRecentLocation(): LiveData<Map<String, List<HeadphoneLocation>>> {
        // The mapping reruns on every emission from the DAO, rebuilding the whole map each time.
        return Transformations.map(headphoneLocationDao.getMostCurrentLocations()) { headphoneLocations: List<HeadphoneLocation> ->
            val groupLocations =
                LinkedHashMap<String, MutableList<HeadphoneLocation>>()
            for (headphoneLocation in headphoneLocations) {
                val address = headphoneLocation.address
                // For the list [A1, B1, A2], this gives {A: [A1, A2], B: [B1]}, with the keys
                // ordered by first appearance.
                var locationGroup = groupLocations[address]
                if (locationGroup == null) {
                    locationGroup = ArrayList<HeadphoneLocation>()
                    groupLocations[address] = locationGroup
                }
                locationGroup.add(headphoneLocation)
            }
            groupLocations
        }
    }

    suspend fun saveLocation(location: HeadphoneLocation) {
        headphoneLocationDao.addHeadPhoneLocation(location)
    }

    suspend fun updateHeadPhoneLocation(location: HeadphoneLocation) {
        headphoneLocationDao.updateHeadPhoneLocation(location)
    }

    companion object : SingletonHolder<HeadPhonesLocationRepository, Any>(::HeadPhonesLocationRepository) {
        private const val TAG = "HeadPhonesLocationRepository"
    }
}
