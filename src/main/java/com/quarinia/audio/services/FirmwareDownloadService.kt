/*
 * Checks whether the newest firmware for a device is already cached and, if not, clears stale
 * cache entries and starts a download through FirmwareRepository. The public suspend entry runs on
 * the IO dispatcher under a mutex. It checks the buds first and then, when the device supports it,
 * the cradle using the cradle's own device type. Each check decides freshness differently for
 * cradle and buds, then keeps the cache, deletes and downloads, or wipes the cache when the latest
 * version is blank.
 */
package com.quarinia.audio.services

import android.content.Context

import com.quarinia.audio.network.models.JaybirdFirmware
import com.quarinia.audio.repos.FirmwareRepository
import com.quarinia.audio.util.Version
import com.quarinia.bluetooth.peripheral.DeviceIdentifier
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.util.Logger

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class FirmwareDownloadService private constructor() {

    private lateinit var firmwareRepository: FirmwareRepository
    /**
     * Serializes overlapping checks on this single instance, so two calls cannot delete and
     * download the same cache at once.
     */
    private val mutex = Mutex()

    suspend fun checkForLatestFirmwareAndDownload(context: Context, deviceType: DeviceType) {
        Logger.d(TAG, "checkForLatestFirmware,deviceType:$deviceType")
        // The check reads the firmware cache from the database, which Room refuses on the main
        // thread that HeadsetService calls from.
        withContext(Dispatchers.IO) { mutex.withLock {
            // Devices without OTA support skip both checks, and their cache is left untouched.
            if (DeviceIdentifier.doesDeviceSupportOtau(deviceType)) {
                checkForLatestFirmwareAndDownload(context, deviceType, UnitType.BUDS)

                if (deviceType.supportsCradleOtau()) {
                    checkForLatestFirmwareAndDownload(context, deviceType.cradleDeviceType, UnitType.CRADLE)
                }
            }
        } }
    }

    private suspend fun checkForLatestFirmwareAndDownload(context: Context, deviceType: DeviceType, unitType: UnitType) {
        // Sets the lateinit repository that downloadFirmware later relies on, so this assignment
        // must happen before any download.
        firmwareRepository = FirmwareRepository.getInstance(context)
        val firmwareName = deviceType.getDeviceNameForFirmware().toLowerCase(Locale.ENGLISH)
        val latestFirmware = firmwareRepository.getLatestFirmware(firmwareName, unitType)
        val cachedFirmware = firmwareRepository.getCachedFirmware(deviceType)
        var latestFirmwareExists = false
        // A missing latest record returns early and leaves the cache as it is, unlike a blank
        // version, which wipes it below.
        if (latestFirmware == null) {
            Logger.e(TAG, "checkForLatestFirmwareAndDownload - latest firmware is empty for $deviceType.")
            return
        }
        if (latestFirmware.version != null && latestFirmware.version!!.isNotBlank()) {
            if (unitType === UnitType.CRADLE) {
                // Stays false unless a cached cradle entry is equal as a Version to the primary
                // chipset image of the first bundle, so an empty cache or an empty bundle list
                // always leads to a new download.
                var latestPrimaryFwCached = false

                for (cache in cachedFirmware) {
                    // These image types are not compared against the latest bundle
                    if ((cache.type == "bin") || (cache.type == "sound") || (cache.type == "bootcode")) {
                        continue
                    }

                    if (latestFirmware.bundles.isNotEmpty()) {
                        for (image in latestFirmware.bundles[0].images) {
                            if ((image.chipset == "primary") && (cache.type == "cradle")) {
                                Logger.d(TAG, "checkForLatestFirmwareAndDownload - cached primary chipset version: ${cache.version}; latest primary chipset version: ${image.version}")
                                if (Version(cache.version) == Version(image.version)) {
                                    latestPrimaryFwCached = true
                                }
                            }
                        }
                    } else {
                        Logger.e(TAG, "checkForLatestFirmwareAndDownload - Empty bundle for $deviceType. latestFirmware: $latestFirmware")
                    }
                }

                Logger.d(TAG, "checkForLatestFirmwareAndDownload - latestPrimaryFwCached: $latestPrimaryFwCached; ")
                latestFirmwareExists = latestPrimaryFwCached
            } else {
                for (firmware in cachedFirmware) {
                    Logger.d(TAG, "checkForLatestFirmware - $firmware")
                    // One cached entry whose modifiedAt matches the latest record is enough to
                    // count the firmware as cached.
                    if (firmware.modifiedAt == latestFirmware.modifiedAt) {
                        latestFirmwareExists = true
                        break
                    }
                }

                //in case of new version of buds' firmware, we need to download even if there is old entry.
                if (latestFirmware.bundles.size > cachedFirmware.size) {
                    // Example: a latest record with two bundles and one cached entry with a
                    // matching modifiedAt gives 2 > 1, so the download still happens.
                    latestFirmwareExists = false
                }
            }
            if (!latestFirmwareExists) {
                // The cradle delete is narrowed by the unit type string, so cached bud entries
                // under the same name survive.
                if (unitType === UnitType.CRADLE) {
                    Logger.d(TAG, "checkForLatestFirmwareAndDownload: Updating the latest firmware for cradle, so should delete only cradle entries")
                    firmwareRepository.deleteCachedFirmware(deviceType.getDeviceNameForFirmware(), unitType.unitType)
                } else {
                    Logger.d(TAG, "checkForLatestFirmwareAndDownload: Updating the latest firmware for buds, so should delete as per deviceType")
                    firmwareRepository.deleteCachedFirmware(deviceType.getDeviceNameForFirmware())
                }
                downloadFirmware(deviceType, latestFirmware, unitType)
            } else {
                Logger.d(TAG, "Latest $deviceType firmware is already cached")
            }
        } else {
            // A null or blank version is taken to mean no firmware is offered, so the cache for
            // this device type is removed through the repository call that also notifies.
            Logger.d(TAG, "Empty response, delete cached firmware for device type")
            firmwareRepository.deleteCachedFirmwareAndNotify(deviceType)
        }
    }

    /**
     * When this is reached, the cache for the device has just been deleted, so an empty bundle
     * list leaves the device with no cached firmware.
     */
    private fun downloadFirmware(deviceType: DeviceType, latestFirmware: JaybirdFirmware, unitType: UnitType) {
        Logger.d(TAG, "Downloading firmware $latestFirmware for $deviceType")
        if (latestFirmware.bundles.isNotEmpty()) {
            firmwareRepository.downloadFirmware(deviceType, latestFirmware, unitType)
        } else {
            Logger.d(TAG, "Firmware bundle was empty")
        }
    }

    /**
     * The string value is what the cradle delete passes to the repository.
     */
    enum class UnitType(val unitType: String) {
        BUDS("bud"),
        CRADLE("cradle")
    }

    companion object {
        private const val TAG = "FirmwareDownloadService"
        private var instance: FirmwareDownloadService? = null
        /**
         * Creates one shared instance lazily on the first call; the constructor is private, so
         * this is the only way to get an instance.
         */
        fun getInstance(): FirmwareDownloadService {
            if (instance == null) {
                instance = FirmwareDownloadService()
            }
            return instance!!
        }
    }
}
