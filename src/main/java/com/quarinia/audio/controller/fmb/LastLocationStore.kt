/*
 * Persists one Location in a private SharedPreferences file and rebuilds it on demand. put writes
 * each field under its own key, get returns a Location only when both coordinate keys exist, and
 * remove deletes every key. Doubles are stored as their raw long bits, since SharedPreferences has
 * no double type. get tolerates null preferences, while put and remove throw on them.
 */
package com.quarinia.audio.controller.fmb

import android.content.Context
import android.content.SharedPreferences
import android.location.Location

class LastLocationStore(context: Context) {

    /**
     * Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
     */
    private var preferences: SharedPreferences? = context.getSharedPreferences(PREFERENCES_FILE, 0)

    fun get(): Location? {
        val sPrefs = this.preferences
        sPrefs?.let {
            // Only the two coordinates decide whether a location exists; every other field falls
            // back to 0, and the provider falls back to PROVIDER.
            if (it.contains(LATITUDE_ID) && it.contains(LONGITUDE_ID)) {
                // Rebuild the stored Location
                val locProvider = it.getString(PROVIDER_ID, PROVIDER)
                val location = Location(locProvider)
                // Reverses the doubleToLongBits encoding used by put, so the value comes back bit
                // for bit.
                location.setLatitude(java.lang.Double.longBitsToDouble(it.getLong(LATITUDE_ID, 0)))
                location.setLongitude(java.lang.Double.longBitsToDouble(it.getLong(LONGITUDE_ID, 0)))
                location.setAccuracy(it.getFloat(ACCURACY_ID, 0.toFloat()))
                location.setAltitude(java.lang.Double.longBitsToDouble(it.getLong(ALTITUDE_ID, 0)))
                location.setSpeed(it.getFloat(SPEED_ID, 0.toFloat()))
                location.setTime(it.getLong(TIME_ID, 0))
                location.setBearing(it.getFloat(BEARING_ID, 0.toFloat()))
                return location
            }
        }
        return null
    }

    fun put(location: Location) {
        val sPrefs = this.preferences
        val editor = sPrefs!!.edit()
        editor.putString(PROVIDER_ID, location.getProvider())
        editor.putLong(LATITUDE_ID, java.lang.Double.doubleToLongBits(location.getLatitude()))
        editor.putLong(LONGITUDE_ID, java.lang.Double.doubleToLongBits(location.getLongitude()))
        editor.putFloat(ACCURACY_ID, location.getAccuracy())
        editor.putLong(ALTITUDE_ID, java.lang.Double.doubleToLongBits(location.getAltitude()))
        editor.putFloat(SPEED_ID, location.getSpeed())
        editor.putLong(TIME_ID, location.getTime())
        editor.putFloat(BEARING_ID, location.getBearing())
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after sees the new location.
        editor.apply()
    }

    fun remove() {
        val sPrefs = this.preferences
        val editor = sPrefs!!.edit()
        editor.remove(PROVIDER_ID)
        editor.remove(LATITUDE_ID)
        editor.remove(LONGITUDE_ID)
        editor.remove(ACCURACY_ID)
        editor.remove(ALTITUDE_ID)
        editor.remove(SPEED_ID)
        editor.remove(TIME_ID)
        editor.remove(BEARING_ID)
        editor.apply()
    }

    /**
     * Replaces the backing store; passing null makes get return null and put or remove throw.
     */
    fun setPreferences(preferences: SharedPreferences?) {
        this.preferences = preferences
    }

    companion object {
        const val PROVIDER = "LastLocationStore"

        private const val PREFERENCES_FILE = "LAST_LOCATION_STORE"

        private const val PROVIDER_ID = "LOCATION_PROVIDER"
        private const val LATITUDE_ID = "LOCATION_LATITUDE"
        private const val LONGITUDE_ID = "LOCATION_LONGITUDE"
        private const val ACCURACY_ID = "LOCATION_ACCURACY"
        private const val ALTITUDE_ID = "LOCATION_ALTITUDE"
        private const val SPEED_ID = "LOCATION_SPEED"
        private const val TIME_ID = "LOCATION_TIME"
        private const val BEARING_ID = "LOCATION_BEARING"
    }
}
