/*
 * Filters cached firmware records and turns them into OTA files for a peripheral. Callers narrow
 * the cache by language and find the highest downloaded version of a type. getOTAFiles then keeps
 * the records of that version and maps each known type string to a PeripheralOTAFile type.
 * installSoundFileOnly decides whether the bin file is left out. All functions are stateless and
 * build new lists.
 */
package com.quarinia.audio.util

import com.quarinia.audio.database.tables.CachedFirmware
import com.quarinia.bluetooth.communicate.PeripheralOTAFile
import com.quarinia.bluetooth.data.AudioDeviceLanguage
import com.quarinia.bluetooth.peripheral.DeviceIdentifier
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.util.Logger

import java.io.File
import java.util.Locale

object OTAUHelper {

    private const val TAG: String = "OtauUtils"

    fun getCachedFirmwareForLanguage(languageToUse: AudioDeviceLanguage, cachedFirmwareList: List<CachedFirmware>): List<CachedFirmware> {
        val filteredFirmwareList: MutableList<CachedFirmware> = arrayListOf()

        for (firmware in cachedFirmwareList) {
            // Substring match against the lowercased code, so code "EN" keeps any record whose
            // language value contains "en". Records that store the code in upper case do not
            // match.
            if (firmware.language.contains(languageToUse.code.lowercase(Locale.ENGLISH))) {
                filteredFirmwareList.add(firmware)
            }
        }
        return filteredFirmwareList
    }

    fun getHighestFirmwareVersionDownloaded(
            cachedFirmware: List<CachedFirmware>,
            type: String
    ): Version? {
        var highestVersion: Version? = null
        // Version strings are deduplicated before wrapping, then sorted highest first by Version's
        // ordering, so the first element is the maximum. No record of that type leaves the result
        // null.
        cachedFirmware.filter { it.type == type }
                .map { it.version }
                .toHashSet()
                .map { Version(it) }
                .sortedByDescending { it }
                .also {
                    if (it.isNotEmpty()) {
                        highestVersion = it.first()
                        Logger.i(TAG, "getLatestFirmwareVersionDownloaded: highest version: ${highestVersion?.get()}")
                    }
                }
        return highestVersion
    }

    fun getOTAFiles(cachedFirmware: List<CachedFirmware>, versionToInstall: Version, soundFileOnly: Boolean): ArrayList<PeripheralOTAFile> {
        val versionFirmware: ArrayList<CachedFirmware> = arrayListOf()
        // Equality is tested on Version objects rather than raw strings, and no type filter is
        // applied, so records of every type at that version are kept.
        cachedFirmware.filterTo(versionFirmware) { Version(it.version) == versionToInstall }

        Logger.i(TAG, "getOTAFiles: version to install: ${versionFirmware.firstOrNull()?.version} soundFileOnly: $soundFileOnly")

        return getPeripheralOtaFiles(versionFirmware, soundFileOnly).also {
            for (file in it) {
                Logger.i(TAG, "getOTAFiles - type: ${file.type}")
            }
        }
    }

    fun getPeripheralOtaFiles(cachedFirmwareToInstall: List<CachedFirmware>, soundFileOnly: Boolean): ArrayList<PeripheralOTAFile> = ArrayList<PeripheralOTAFile>().also {
        for (firmware: CachedFirmware in cachedFirmwareToInstall) {
            // Type strings other than the four below are skipped, and the result keeps the order
            // of the input list.
            when (firmware.type) {
                "bin" -> {
                    if (!soundFileOnly) {
                        it.add(PeripheralOTAFile(File(firmware.localFilePath), PeripheralOTAFile.Type.BIN, firmware.language))
                    }
                }
                "sound" -> {
                    it.add(PeripheralOTAFile(File(firmware.localFilePath), PeripheralOTAFile.Type.SOUND, firmware.language))
                }
                "bootcode" -> {
                    it.add(PeripheralOTAFile(File(firmware.localFilePath), PeripheralOTAFile.Type.BOOTCODE, firmware.language))
                }
                "cradle" -> {
                    it.add(PeripheralOTAFile(File(firmware.localFilePath), PeripheralOTAFile.Type.CRADLE, firmware.language))
                }
            }
        }
    }

    fun getTAG(): String = TAG

    fun installSoundFileOnly(deviceType: DeviceType, highestFirmwareVersion: Version, currentFirmwareVersion: String?): Boolean {
        // Bolt devices always get false. Otherwise the result is true only when
        // Version(currentFirmwareVersion) equals the highest downloaded version. Passing that true
        // as soundFileOnly to getOTAFiles drops the bin file.
        return if (DeviceIdentifier.isBoltDevice(deviceType)) { false } else {
            if (currentFirmwareVersion != null) {
                Logger.i(getTAG(), "Current Firmware Version: $currentFirmwareVersion highestFirmwareVersion: ${highestFirmwareVersion.get()}")
                highestFirmwareVersion == Version(currentFirmwareVersion)
            } else { false }
        }
    }
}
