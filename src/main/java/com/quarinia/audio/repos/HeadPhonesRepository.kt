/*
 * Keeps a local store of known headphones and their cradles, backed by the headphones DAO from
 * MySoundDB. The two save methods each start an IO coroutine that loads the record for an address,
 * or creates one, and copies in every non-null incoming field that differs. They write only when
 * something changed, choosing update for an existing record and insert for a new one. The Find My
 * Case methods look up the last connected headset address in shared preferences and key the stored
 * status by that record's case serial. The remaining methods pass through to the DAO, and two of
 * them filter the full list in memory.
 */
package com.quarinia.audio.repos

import android.content.Context
import androidx.lifecycle.LiveData
import com.quarinia.audio.common.SingletonHolder
import com.quarinia.audio.database.MySoundDB
import com.quarinia.audio.database.dao.HeadphonesDao
import com.quarinia.audio.database.tables.Headphones
import com.quarinia.audio.util.LocationServiceHandler
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.bluetooth.AudioDeviceSerialNumberDetails
import com.quarinia.bluetooth.communicator.Communicator
import com.quarinia.bluetooth.peripheral.DeviceIdentifier
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The private vararg constructor expects a Context as its first argument and ignores the rest; a
 * missing or non-Context first argument fails on the cast below.
 */
class HeadPhonesRepository private constructor(vararg args: Any) {

    /**
     * The constructor is private, so outside code gets an instance through this companion, which
     * hands the constructor reference to SingletonHolder.
     */
    companion object : SingletonHolder<HeadPhonesRepository, Any>(::HeadPhonesRepository) {
        private const val TAG = "HeadPhonesRepository"
    }

    private val context: Context = args[0] as Context
    private val headphonesDao: HeadphonesDao = MySoundDB.getInstance(context!!).headphonesDao()

    /**
     * The getter calls the DAO on every access rather than caching the LiveData.
     */
    val allHeadPhones: LiveData<List<Headphones>>
        get() = headphonesDao.all

    suspend fun getFirmwareVersion(address: String): String? {
        return headphonesDao.getFirmwareVersion(address)
    }

    suspend fun getHeadPhoneByScanNumber(scanNumber: String): Headphones {
        return headphonesDao.findColorVariant(scanNumber)
    }

    suspend fun findAll(): List<Headphones> {
       return headphonesDao.findAll()
    }

    fun saveHeadPhone(headphone: Headphones) {
        headphonesDao.addHeadPhone(headphone)
    }

    fun updateSurroundSwitchHeadPhone(headphones: Headphones) {
        headphonesDao.updateHeadPhones(headphones)
    }

    /**
     * Returns at once, because the work runs in a new CoroutineScope on Dispatchers.IO that is not
     * tied to any lifecycle, so callers cannot await or cancel it. A null argument leaves the
     * stored field untouched; it never clears it.
     */
    fun saveConnectedHeadphoneData(address: String, scanNumber: String?, name: String?, type: DeviceType?,
                                   fwVersion: String?, variant: String?, serialNumberDetails: AudioDeviceSerialNumberDetails?) {
        Logger.d(TAG, "saveConnectedHeadphoneData: " +
                "address: ${address}, scanNumber: ${scanNumber}, deviceType: ${type},"
                + " fwVersion: ${fwVersion}, variant: ${variant}, ")

        CoroutineScope(Dispatchers.IO).launch {
            var update = false
            var changed = false
            // An address seen for the first time marks the record as changed, so it is inserted
            // even if every other argument is null.
            var headphones = headphonesDao.findByAddress(address)
            if (headphones != null) {
                update = true
            } else {
                headphones = Headphones(address)
                changed = true
            }

            if (name != null) {
                // The trim drops every character up to and including a space at both ends, for
                // example " Buds\n" becomes "Buds". Comparing the trimmed value means a name that
                // differs only in padding causes no write.
                val trimmedName = name!!.trim { it <= ' ' }
                if (trimmedName != headphones!!.name) {
                    headphones!!.name = trimmedName
                    changed = true
                    Logger.d(TAG, "saveConnectedHeadphoneData, Name is changed, changed = $changed")
                }
            }

            // The device type is compared by reference, not with equals.
            if (type != null && headphones!!.deviceType !== type) {
                headphones!!.deviceType = type
                changed = true
                Logger.d(TAG, "saveConnectedHeadphoneData, Device Type changed, changed = $changed")
            }

            if (scanNumber != null && headphones!!.scanNumber != scanNumber) {
                headphones!!.scanNumber = scanNumber
                changed = true
                Logger.d(TAG, "saveConnectedHeadphoneData, Scan Number changed, changed = $changed")
            }

            if (fwVersion != null && headphones!!.firmwareVersion != fwVersion) {
                headphones!!.firmwareVersion = fwVersion
                changed = true
                Logger.d(TAG, "saveConnectedHeadphoneData, Firmware version changed, changed = $changed")
            }

            if (variant != null && headphones!!.colorVariant != variant) {

                headphones!!.colorVariant = variant
                changed = true
                Logger.d(TAG, "saveConnectedHeadphoneData, Variant changed, changed = $changed")
            }

            // Only non-null serials that differ from the stored ones are copied, and a null
            // details object skips the whole block.
            serialNumberDetails?.let {
                val leftSerialNumber = it.leftSerialNumber
                if (leftSerialNumber != null && (leftSerialNumber != headphones.leftSerial)) {
                    changed = true
                    headphones.leftSerial = leftSerialNumber
                }

                val rightSerialNumber = it.rightSerialNumber
                if (rightSerialNumber != null && (rightSerialNumber != headphones.rightSerial)) {
                    changed = true
                    headphones.rightSerial = rightSerialNumber
                }
                val singleSerialNumber = it.singleSerialNumber
                // The single serial goes into leftSerial and is checked after the left serial. If
                // both are present, for example left "A" and single "B", leftSerial ends as "B".
                if (singleSerialNumber != null && (singleSerialNumber != headphones.leftSerial)) {
                    changed = true
                    headphones.leftSerial = singleSerialNumber
                }
                val cradleSerialNumber = it.cradleSerialNumber
                if (cradleSerialNumber != null && (cradleSerialNumber != headphones.caseSerial)) {
                    changed = true
                    headphones.caseSerial = cradleSerialNumber
                }
            }
            // lastConnected is refreshed only when something changed. Reconnecting with identical
            // data leaves the timestamp and the row untouched.
            if (changed) {
                Logger.d(TAG, "saveConnectedHeadphoneData, Change detected, changed=$changed, update=$update")
                headphones!!.lastConnected = System.currentTimeMillis()
                if (update) {
                    headphonesDao.update(headphones)
                } else {
                    headphonesDao.addHeadPhone(headphones)
                }
            }
        }
    }

    /**
     * Follows the same merge-then-write path as saveConnectedHeadphoneData, but without scan
     * number or serial fields, and its firmware version is the primary one.
     */
    fun saveConnectedCradleData(address: String, name: String?, type: DeviceType?,
                                fwVersionPrimary: String?, variant: String?) {
        Logger.d(TAG, "saveConnectedCradleData: " +
                "address: ${address}, deviceType: ${type}," +
                " fwVersionPrimary: ${fwVersionPrimary}, " + "variant:${variant}, ")

        CoroutineScope(Dispatchers.IO).launch {
            var update = false
            var changed = false
            var headphones = headphonesDao.findByAddress(address)
            if (headphones != null) {
                update = true
            } else {
                headphones = Headphones(address)
                changed = true
            }

            if (name != null) {
                val trimmedName = name.trim { it <= ' ' }
                if (trimmedName != headphones!!.name) {
                    headphones.name = trimmedName
                    changed = true
                    Logger.d(TAG, "saveConnectedCradleData, Name is changed, changed = $changed")
                }
            }

            if (type != null && headphones!!.deviceType !== type) {
                headphones.deviceType = type
                changed = true
                Logger.d(TAG, "saveConnectedCradleData, Device Type changed, changed = $changed")
            }

            if (fwVersionPrimary != null && headphones!!.firmwareVersion != fwVersionPrimary) {
                headphones.firmwareVersion = fwVersionPrimary
                changed = true
                Logger.d(TAG, "saveConnectedCradleData, Primary firmware version changed? ${changed}")
            }

            if ((variant != null) && headphones!!.colorVariant != variant) {
                headphones.colorVariant = variant
                changed = true
                Logger.d(TAG, "saveConnectedCradleData, Variant changed, changed = $changed")
            }

            if (changed) {
                Logger.d(TAG, "saveConnectedCradleData, Change detected, changed=$changed, update=$update")
                headphones.lastConnected = System.currentTimeMillis()
                if (update) {
                    headphonesDao.update(headphones)
                } else {
                    headphonesDao.addHeadPhone(headphones)
                }
            }
        }
    }

    // Keeps those headphones which have a non-empty left or right serial
    suspend fun filterHeadphonesBySerialNumbers(): List<Headphones> {
        val minLength = 0
        // Loads every record and filters in memory. Both serial fields are read as non-null
        // strings here.
        return headphonesDao.findAll().filter {
            it.leftSerial.length > minLength || it.rightSerial.length > minLength
        }
    }

    // Keeps those headphones which support OTAU or a firmware update by other means
    suspend fun findHeadPhonesAllowsFirmwareDownload(): List<Headphones> {
        // Every record is loaded and filtered in memory, and one log line is written per record. A
        // device passes if either DeviceIdentifier check accepts its type.
        return headphonesDao.findAll().filter {
            val canUpdate =
                (DeviceIdentifier.doesDeviceSupportOtau(it.deviceType) ||
                        DeviceIdentifier.doesDeviceSupportFirmwareUpdateByOtherMeans(it.deviceType))
            Logger.d(TAG, "Supports: #${canUpdate}" +
                    " for deviceType:${it.deviceType}")
            canUpdate
        }
    }

    suspend fun getRelatedHeadPhone(leftOrRightOrCradleAddress: String): Headphones? {
        return headphonesDao.getRelatedBuds(leftOrRightOrCradleAddress)
    }

    /**
     * A no-op when no last connected address is stored or when no record exists for it. The status
     * is written by the record's caseSerial, not by its address. Enabling starts bud tracking, but
     * disabling does not stop it here.
     */
    fun updateFindMyCase(isFMCEnabled: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            val address = SharedPreferenceAccessor.getLastConnectedHeadsetAddress(context) ?: return@launch
            val fmcStatus = if (isFMCEnabled) {
                Headphones.FindMyCaseStatus.ENABLED
            } else {
                Headphones.FindMyCaseStatus.DISABLED
            }

            headphonesDao.findByAddress(address)?.let { headset ->
                headphonesDao.updateFindMyCase(headset.caseSerial, fmcStatus)
                if (isFMCEnabled) {
                    LocationServiceHandler.getInstance(context).startBudTracking()
                }
            }
        }
    }

    fun isFindMyCaseEnabled(cradleSerialNumber: String): Boolean {
        // Only a stored ENABLED status gives true; any other value the DAO returns gives false.
        return headphonesDao.isFindMyCaseEnabledForCradle(cradleSerialNumber) == Headphones.FindMyCaseStatus.ENABLED
    }

    /**
     * Returns null either when no last connected address is stored or when that address has no
     * record.
     */
    suspend fun getLastConnectedDevice(): Headphones? {
        val lastConnectedHeadsetAddress =
            SharedPreferenceAccessor.getLastConnectedHeadsetAddress(context) ?: return null

        return headphonesDao.findByAddress(lastConnectedHeadsetAddress)
    }

    /**
     * Not a suspend function, so the DAO lookup runs on the caller's thread; returns null when no
     * last connected address is stored.
     */
    fun getLastConnectedDeviceSwitchOption(): Communicator.SwitchOption? {
        return SharedPreferenceAccessor.getLastConnectedHeadsetAddress(context)?.let { address ->
            headphonesDao.findSwitchOptionByAddress(address)
        }
    }

    suspend fun deleteHeadPhone(address: String) {
        headphonesDao.deleteHeadPhone(address)
    }

    /**
     * Performs the same direct DAO lookup by address that getLastConnectedDevice uses after
     * reading the stored address.
     */
    suspend fun findByAddressSync(address: String): Headphones? {
        return headphonesDao.findByAddress(address)
    }

    /**
     * Returns the DAO's LiveData for the scan number directly, so observers receive whatever the
     * DAO emits for that scan number.
     */
    fun findByScanner(scanNumber: String): LiveData<Headphones> {
        return headphonesDao.findByScanNumber(scanNumber)
    }
}
