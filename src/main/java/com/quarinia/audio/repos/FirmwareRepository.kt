/*
 * Keeps firmware images cached in internal storage and in a database table, and works out whether
 * the connected headset's buds and charging case have newer cached firmware than they report.
 * downloadFirmware fetches every image of every bundle at the same time, builds CachedFirmware
 * records and stores them through save, while pendingBundleDownloads keeps isFirmwareDownloading
 * true until the last bundle is stored. checkAndNotifyNewFirmwareAvailability runs on a
 * single-threaded IO scope and reads the bud version (the lower of the two buds) and the cradle
 * version (from the device, then from stored lookups). It compares them with the highest cached
 * versions, publishes the result in newFirmware and shows at most one update notification.
 * getLatestFirmware and getAllFirmwares query the remote firmware service, and the companion
 * creates the single shared instance from a Context.
 */
package com.quarinia.audio.repos

import android.annotation.SuppressLint
import android.content.Context
import com.quarinia.audio.common.SingletonHolder
import com.quarinia.audio.database.MySoundDB
import com.quarinia.audio.database.dao.CachedFirmwareDao
import com.quarinia.audio.database.dao.HeadphonesDao
import com.quarinia.audio.database.tables.CachedFirmware
import com.quarinia.audio.network.JBRetrofit
import com.quarinia.audio.network.models.JaybirdFirmware
import com.quarinia.audio.services.FirmwareDownloadService
import com.quarinia.audio.ui.notification.NotificationCenter
import com.quarinia.audio.ui.ota.OTAUAnalyticsUtils
import com.quarinia.audio.util.Version
import com.quarinia.bluetooth.communicate.PeripheralOTAFile
import com.quarinia.bluetooth.data.AudioDeviceLanguage
import com.quarinia.bluetooth.model.Device
import com.quarinia.bluetooth.peripheral.DeviceIdentifier
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.util.Logger.d
import com.quarinia.util.Logger.e
import com.quarinia.util.Logger.i
import com.quarinia.util.Logger.w
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.io.FileUtils
import java.io.File
import java.net.URL
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext

/**
 * One instance holds mutable state that every caller shares: the mismatch flag, the state flows
 * and the pending-bundle counter. Calls from different screens therefore see and overwrite the
 * same values.
 */
@Suppress("TooManyFunctions")
class FirmwareRepository private constructor(vararg args: Any) : CoroutineScope {

    /**
     * The first constructor argument must be a Context. A missing argument or one of another type
     * throws here when the instance is built.
     */
    private val context: Context = args[0] as Context

    /**
     * Both DAOs come from the same database singleton. Their calls are made on whatever thread the
     * calling method runs on.
     */
    private val cachedFirmwareDao: CachedFirmwareDao = MySoundDB.getInstance(context).cachedFirmwareDao()

    private val headphonesDao: HeadphonesDao = MySoundDB.getInstance(context).headphonesDao()

    /**
     * Every bundle coroutine launched by downloadFirmware is a child of this Job, so cancelling it
     * would reach all of them at once.
     */
    private var job: Job = Job()

    /**
     * Bundle coroutines start on the Main dispatcher. The blocking download is moved to IO through
     * asyncIO, and the database write through withContext(IO).
     */
    private val firmwareDownloadScope = CoroutineScope(Dispatchers.Main + job)

    /**
     * limitedParallelism(1) lets at most one availability-check coroutine execute at any instant.
     * Checks can still interleave, but only at their suspend calls.
     */
    private val ioScope = CoroutineScope(IO.limitedParallelism(1))

    /**
     * Each read of this property builds a new Job, so coroutines started directly on the
     * repository's own scope share no parent.
     */
    override val coroutineContext: CoroutineContext
        get() = IO + Job()

    /**
     * The Retrofit service used only by getLatestFirmware and getAllFirmwares.
     */
    private val firmwareDownloadApiService = JBRetrofit.firmwareDownloadService

    /**
     * getBudFirmwareVersion sets this when the two buds report different versions, and
     * checkAndNotifyNewFirmwareAvailability reads it right after that call. Both reset it at the
     * start, so a value never carries over from an earlier device.
     */
    private var isFwVersionMismatched = false

    /**
     * Goes to true each time a bundle's records are saved. checkAndNotifyNewFirmwareAvailability
     * resets it to false.
     */
    private val _isNewFirmwareDownloaded = MutableStateFlow(false)
    val isNewFirmwareDownloaded = _isNewFirmwareDownloaded.asStateFlow()

    /**
     * True from the first downloadFirmware call until the counter of pending bundles falls back to
     * zero.
     */
    private val _isFirmwareDownloading = MutableStateFlow(false)
    val isFirmwareDownloading = _isFirmwareDownloading.asStateFlow()

    /**
     * Number of bundles whose images are not yet saved. Example: two downloadFirmware calls with 3
     * and 2 bundles raise it to 5, and the flag turns false only when the fifth bundle is stored.
     */
    private val pendingBundleDownloads = AtomicInteger(0)

    /**
     * Last published result of an availability check. It stays null until the first check or
     * reset, and it is publicly writable.
     */
    val newFirmware: MutableStateFlow<NewFirmware?> = MutableStateFlow(null)

    /**
     * Downloads a file from the specified URL to the app's internal storage directory.
     * If the file is downloaded successfully, it will be saved to the specified output filename
     * in the internal storage directory. If an error occurs during the download process,
     * this method will return null.
     *
     * @param url The URL of the file to download.
     * @param outputFilename The filename to use for the downloaded file.
     * @return The file path of the downloaded file, or null if an error occurred.
     */
    private fun downloadFileToInternalStorage(url: String, outputFilename: String): String? {
        // The file sits directly in filesDir under the given name, so a later image with the same
        // name replaces it.
        val outputFile = File(context.filesDir, outputFilename)
        try {
            // This is a blocking network and file call, which is why downloadFirmware runs it
            // inside asyncIO on the IO dispatcher.
            FileUtils.copyURLToFile(URL(url), outputFile)
        } catch (throwable: Throwable) {
            // Any failure, including a malformed URL, gives null. downloadFirmware then logs the
            // failure and stores no record for that image.
            w("Error downloading file: $throwable")
            return null
        }
        d(TAG, "Firmware downloaded to ${outputFile.absolutePath}")
        // The absolute path becomes the record's localFilePath, which save also uses as part of
        // its key.
        return outputFile.absolutePath
    }

    /**
     * Retrieves the firmware version for Bud.
     *
     * @param device The device object.
     * @return The firmware version as a string.
     */
    private fun getBudFirmwareVersion(device: Device): String? {
        d(TAG, "getBudFirmwareVersion: device:$device")
        // Reset first, so a device without case connectivity, or with two buds on the same
        // version, always reports no mismatch.
        isFwVersionMismatched = false
        // The primary bud's version is the default result. Only devices with case connectivity
        // also look at the secondary bud.
        var newBudFwVersion = device.firmwareVersion?.primaryBudFirmware
        if (device.deviceFunctionality.hasCaseConnectivity()) {
            val secondaryBudFWVersion = device.firmwareVersion?.secondaryBudFirmware
            d(
                TAG,
                "getBudFirmwareVersion - isNewBudFwAvailable Kilian 2 buds FW version " +
                    "primary: $newBudFwVersion; secondary: $secondaryBudFWVersion"
            )
            when {
                newBudFwVersion != null && Version(newBudFwVersion) != Version("0.0.0.0") -> {
                    when {
                        secondaryBudFWVersion != null -> {
                            when {
                                Version(newBudFwVersion).compareTo(
                                    Version(secondaryBudFWVersion)
                                ) > 0 -> {
                                    isFwVersionMismatched = true
                                    d(
                                        TAG,
                                        "getBudFirmwareVersion - secondaryBudFWVersion is less than "+
                                         "primaryBudFWVersion. Setting isFwVersionMismatched to " +
                                        "$isFwVersionMismatched"
                                    )
                                    newBudFwVersion = secondaryBudFWVersion //Store the lowest version
                                }

                                Version(newBudFwVersion).compareTo(
                                    Version(secondaryBudFWVersion)
                                ) < 0 -> {
                                    isFwVersionMismatched = true
                                    d(
                                        TAG,
                                        "getBudFirmwareVersion - primaryBudFWVersion is less than "+
                                        "secondaryBudFWVersion. Setting isFwVersionMismatched to " +
                                        "$isFwVersionMismatched"
                                    )
                                }
                            }
                        }
                        else -> {
                            d(TAG, "getBudFirmwareVersion - buds either primary is null or secondary is null")
                            isFwVersionMismatched = false
                        }
                    }
                }

                else -> {
                    // When the primary is unknown and the secondary is null, the result is null
                    // and the caller skips every comparison.
                    isFwVersionMismatched = false
                    if (secondaryBudFWVersion != null) {
                        newBudFwVersion = secondaryBudFWVersion
                    }
                }
            }
        }
        // A null result makes checkAndNotifyNewFirmwareAvailability publish the default ON_LATEST
        // state.
        return newBudFwVersion
    }

    /**
     * Retrieves the firmware version for Cradle.
     * Uses the version reported by the device; if it is missing, looks up the stored version by the
     * cradle serial number from the device or by the cradle serial number stored for the bud address.
     *  @param device The connected device.
     *  @return The firmware version as a string.
     */
    private suspend fun getCradleFirmwareVersion(device: Device): String? {
        var cradleFWVersion = device.firmwareVersion?.cradlePrimaryChipFirmware
        d(TAG, "getCradleFirmwareVersion - cradle FW Version from device: $cradleFWVersion")
        // A reported value is returned as is, even an empty string. getNewCradleFirmware treats an
        // empty result as unknown.
        if (cradleFWVersion != null) {
            return cradleFWVersion
        }
        val cradleSerialNo = device.serialNumberDetails.cradleSerialNumber
        d(TAG, "getCradleFirmwareVersion - cradle serialNumber from device: $cradleSerialNo")
        if (cradleSerialNo != null) {
            // The stored version is looked up by cradle serial number through a suspend DAO call.
            cradleFWVersion = headphonesDao.getFirmwareVersion(cradleSerialNo)
            d(
                TAG,
                "getCradleFirmwareVersion - headphonesDao deviceFWVersion from serial no.: $cradleFWVersion"
            )
            // The lookup result is returned even when it is null. The bud-address path is tried
            // only when the device reports no cradle serial at all.
            return cradleFWVersion
        }
        val budBtAddress = device.btDevice?.address
        d(TAG, "getCradleFirmwareVersion - budBtAddress: $budBtAddress")
        if (budBtAddress != null) {
            // Maps the bud's Bluetooth address to the cradle serial number stored for it, then
            // looks up that serial's version.
            val cradleSerialNoForBud =
                headphonesDao.getCradleSerialNumber(budBtAddress)
            d(
                TAG,
                "getCradleFirmwareVersion - headphonesDao cradleSerialNo from bud address($budBtAddress): $cradleSerialNoForBud"
            )
            if (cradleSerialNoForBud != null) {
                cradleFWVersion =
                    headphonesDao.getFirmwareVersion(cradleSerialNoForBud)
                d(
                    TAG,
                    "getCradleFirmwareVersion - headphonesDao deviceFWVersion from cradleSerialNo ($cradleSerialNoForBud): $cradleFWVersion"
                )
                return cradleFWVersion
            }
        }

        // Null here means neither the device nor the stored records gave a version.
        return cradleFWVersion
    }
    

    /**
     * Finds the highest cached bud firmware for the device language and checks whether it is
     * newer than the firmware on the device.
     * @param deviceType The device type to check
     * @param device The connected device
     * @param deviceFWVersion firmware version of the buds
     * @param newlyCachedFirmware The cached bud firmwares
     * @return update status of the buds
     */
    private fun getNewBudFirmware(deviceType: DeviceType, device: Device, deviceFWVersion: String, newlyCachedFirmware: List<CachedFirmware>): UpdateStatus {
        // Device types without OTA support skip everything below and return this default. They
        // appear up to date rather than unknown.
        var updateStatus = UpdateStatus(BUD_TYPE, null, FirmwareUpgradeStatus.ON_LATEST)
        if (DeviceIdentifier.doesDeviceSupportOtau(deviceType)) {
            d(
                TAG,
                "getNewBudFirmware: Device Type from the device: ${deviceType}" +
                    " &  newlyCachedFirmware:$newlyCachedFirmware"
            )
            // Without a device language, English US is used, so only English US bundles are
            // considered.
            val language =
                device.language?.code ?: AudioDeviceLanguage.ENGLISH_US.code
            d(
                TAG,
                "getNewBudFirmware: deviceFWVersion: $deviceFWVersion"
            )
            // Only cached entries of type "bin" whose language and device name match count. Cradle
            // images and other languages are ignored.
            val mainFirmwares =
                newlyCachedFirmware.filter { it.language == language && it.type == "bin" && it.deviceType == deviceType.deviceNameForFirmware }
            // The highest entry is picked with Version ordering, so the order of the incoming list
            // does not matter.
            val latestStoredFW = mainFirmwares.maxByOrNull { Version(it.version) }
            d(
                TAG,
                "getNewBudFirmware Main Firmwares for the device language:[$language] is " +
                    "$mainFirmwares"
            )
            d(
                TAG,
                "getNewBudFirmware Highest version firmware of type bin is $latestStoredFW,deviceFWVersion:" +
                    "$deviceFWVersion"
            )
            when {
                // The cached version must be strictly higher. Example: cached 3.2.0 against device
                // 3.1.9 gives AVAILABLE, while cached 3.1.9 against 3.1.9 gives ON_LATEST.
                latestStoredFW != null && Version(latestStoredFW.version).compareTo(Version(deviceFWVersion)) > 0 -> {
                    updateStatus = UpdateStatus(
                        BUD_TYPE,
                        latestStoredFW,
                        FirmwareUpgradeStatus.AVAILABLE
                    )
                    // The analytics event name has the form "<DEVICE TYPE>: <device version> :
                    // <cached version>".
                    val eventName: String =
                        deviceType.name + ": " + deviceFWVersion + " : " + latestStoredFW.version
                    OTAUAnalyticsUtils.firmwareUpdatesAvailable(eventName)
                }

                else -> {
                    if (latestStoredFW != null) {
                        d(
                            TAG,
                            "Higher version firmware not available, informing client with null"
                        )
                    }
                    updateStatus = UpdateStatus(
                        BUD_TYPE,
                        null,
                        FirmwareUpgradeStatus.ON_LATEST
                    )
                }
            }
        }
        return updateStatus
    }

    /**
     * Checks the cached cradle firmwares against the cradle firmware on the device.
     * @param type The device type to check
     * @param device The connected device
     * @return update status for each cradle firmware type, or null if the device has no case connectivity
     */
    private suspend fun getNewCradleFirmware(type: DeviceType, device: Device): List<UpdateStatus>? {
        d(TAG, "Inside getNewCradleFirmware")
        // Returns null rather than an empty list, which the caller reads as "no case", not as "no
        // cradle firmware".
        if (!device.deviceFunctionality.hasCaseConnectivity()) {
            return null
        }

        val updateStatuses = ArrayList<UpdateStatus>()
        // Cached cradle entries for this device type, highest version first.
        val cradleFirmwares = getCachedCradleFirmware(type)
        d(TAG, "getNewCradleFirmware - cradleFirmwares: $cradleFirmwares")
        if (cradleFirmwares?.isNotEmpty() == true) {
            cradleFirmwares.forEach {
                // Only the two chip types that downloadFirmware assigns from the image chipset are
                // compared: "cradle" for primary and "cradle_secondary" for secondary.
                if (it.type == OTA_TYPE_CRADLE || it.type == "cradle_secondary") {
                    d(
                        TAG,
                        "getNewCradleFirmware - device.firmwareVersion: ${device.firmwareVersion}"
                    )
                    val firmwareType = it.type
                    // The same device cradle version is looked up again for every entry and
                    // compared with both the primary and the secondary chip firmware.
                    val deviceFwVersion = getCradleFirmwareVersion(device)
                    d(TAG, "getNewCradleFirmware - cradle FW Version from device: $deviceFwVersion")
                    // A missing or empty version adds UNKNOWN for this type, and return@forEach
                    // moves on to the next entry.
                    if (deviceFwVersion == null || deviceFwVersion.isEmpty()) {
                        updateStatuses.add(UpdateStatus(firmwareType, null, FirmwareUpgradeStatus.UNKNOWN))
                        return@forEach
                    }
                    d(
                        TAG,
                        "getNewCradleFirmware - cradle FW Version: $deviceFwVersion"
                    )
                    // The whole list is filtered again by this entry's type, so every entry of one
                    // type produces the same status. That status is built from the highest version
                    // of the type.
                    val newlyCachedMainFW =
                        cradleFirmwares.filter { firmware ->
                            firmware.type == firmwareType &&
                                firmware.deviceType ==
                                type.deviceNameForFirmware
                        }
                    d(TAG, "getNewCradleFirmware - newlyCachedMainFW: $newlyCachedMainFW")
                    val latestStoredFW = newlyCachedMainFW.maxByOrNull { storedFw -> Version(storedFw.version) }
                    d(
                        TAG,
                        "getNewCradleFirmware - Highest version firmware of type cradle is $latestStoredFW"
                    )
                    when {
                        // The same strict comparison as for buds: an equal version means
                        // ON_LATEST.
                        latestStoredFW != null && Version(latestStoredFW.version).compareTo(Version(deviceFwVersion)) > 0 -> {
                            d(
                                TAG,
                                "getNewCradleFirmware - Higher version firmware available, informing client"
                            )

                            val updateStatus =
                                UpdateStatus(
                                    firmwareType,
                                    latestStoredFW,
                                    FirmwareUpgradeStatus.AVAILABLE
                                )

                            // The event name has the form "<CRADLE TYPE>_<firmware type> : <device
                            // version> : <cached version>".
                            val eventName: String =
                                type.cradleDeviceType.name + "_" + firmwareType + " : " +
                                    deviceFwVersion + " : " + latestStoredFW.version
                            OTAUAnalyticsUtils.firmwareUpdatesAvailable(eventName)
                            updateStatuses.add(updateStatus)
                        }

                        else -> {
                            if (latestStoredFW != null) {
                                d(
                                    TAG,
                                    "getNewCradleFirmware - Higher version firmware not available," +
                                        " informing client with null"
                                )
                            }
                            updateStatuses.add(
                                UpdateStatus(
                                    firmwareType,
                                    null,
                                    FirmwareUpgradeStatus.ON_LATEST
                                )
                            )
                        }
                    }
                }
            }
        }
        // An empty list when nothing is cached for the cradle, and one status per matching cached
        // entry otherwise.
        return updateStatuses
    }

    /**
     * Shows a firmware update notification if the firmware asks for one.
     *
     * @param deviceType The type of device being updated.
     * @param newFirmware The newly downloaded firmware.
     * @param currentFwVersion The current firmware version of the device.
     */
    private fun sendFirmwareUpdateNotification(
        deviceType: DeviceType,
        newFirmware: CachedFirmware,
        currentFwVersion: String?
    ) {
        // A notification appears only when the server marked the firmware with notify. An unknown
        // current version is passed on as an empty string.
        if (newFirmware.notify) {
            NotificationCenter.getInstance(context).displayUpdateFirmwareNotification(
                deviceType,
                newFirmware.urgent,
                newFirmware.version,
                currentFwVersion ?: ""
            )
        }
    }

    /**
     * Saves the downloaded firmware to the database and updates the download status.
     *
     * @param newlyCachedFirmware A list of newly downloaded firmware.
     * @param unitType The type of the unit being updated.
     */
    private fun updateFirmwareInDB(
        newlyCachedFirmware: List<CachedFirmware?>,
        unitType: FirmwareDownloadService.UnitType
    ) {
        d(TAG, "Download completed, Saving to DB , Size:  ${newlyCachedFirmware.size}")
        for (firmware in newlyCachedFirmware) {
            // Null entries are images whose download failed or that had no version or image type,
            // so they are skipped.
            if (firmware != null) {
                // save deletes any row with the same key first, so downloading the same image
                // again replaces its row instead of adding one.
                save(firmware)
            }
        }
        d(
            TAG,
            "downloadFirmware: calling notifyNewFirmware,newlyCachedFirmware:$newlyCachedFirmware"
        )
        // Runs once per bundle. The decrement pairs with the addAndGet in downloadFirmware, and
        // the progress flag clears only when the counter reaches zero.
        CoroutineScope(Dispatchers.Main).launch {
            _isNewFirmwareDownloaded.emit(true)
            _isFirmwareDownloading.value = pendingBundleDownloads.decrementAndGet() > 0
            d(TAG, "Should show progress: ${_isFirmwareDownloading.value}")
        }
    }

    /**
     * Runs the given task asynchronously on Dispatchers.IO within this scope.
     * @param ioFun  The task that needs to be performed in IO Thread.
     * @return Deferred result of the task
     */
    fun <T> CoroutineScope.asyncIO(
        ioFun: () -> T
    ): Deferred<T> {
        // Runs the blocking lambda on IO as a child of the receiver scope. An exception it throws
        // comes back from await or awaitAll.
        return this.async(Dispatchers.IO) {
            ioFun.invoke()
        }
    }

    /**
     * Checks if any new firmware is available and notifies the user.
     *
     * @param deviceType The type of the unit being updated or checked for updates.
     */
    fun checkAndNotifyNewFirmwareAvailability(deviceType: DeviceType?) {
        d(TAG, "checkAndNotifyNewFirmwareAvailability deviceType: $deviceType; ")
        // Both resets happen on the calling thread before any async work, so observers see false
        // at once.
        isFwVersionMismatched = false
        _isNewFirmwareDownloaded.value = false
        // A null or unrecognised type publishes UNKNOWN at once, without reading the database.
        if (deviceType != null && deviceType != DeviceType.UNRECOGNISED_DEVICE) {
            // The connected device is read on the calling thread before launching. The background
            // check then uses this snapshot.
            val connectedDevice =
                DeviceRepository.getInstance(context).getConnectedDevice()
            ioScope.launch {
                val firmwares =
                    cachedFirmwareDao.getCachedBudsFirmwareSync(deviceType.deviceNameForFirmware)
                        ?.sortedWith(
                            Comparator { firmware1, firmware2 ->
                                Version(firmware1.version).compareTo(Version(firmware2.version))
                            }
                        )?.reversed()
                if (firmwares != null && firmwares.isNotEmpty()) {
                    d(TAG, "checkAndNotifyNewFirmwareAvailability, firmwares:$firmwares")
                    if (connectedDevice != null) {
                        // Must run before isFwVersionMismatched is read below, because this call
                        // sets it.
                        val budFwVersion = getBudFirmwareVersion(connectedDevice)
                        d(TAG, "checkAndNotifyNewFirmwareAvailability, budFwVersion: $budFwVersion")
                        if (budFwVersion != null) {
                            val newBudFwVersion = getNewBudFirmware(deviceType, connectedDevice, budFwVersion, firmwares)
                            var newCradleFwVersion: List<UpdateStatus>? = null
                            // A device with case connectivity gets cradle statuses and the
                            // mismatch flag in the result. Other devices take the branch below
                            // with the flag always false.
                            if (connectedDevice.deviceFunctionality.hasCaseConnectivity()) {
                                newCradleFwVersion =
                                    getNewCradleFirmware(
                                        deviceType,
                                        connectedDevice
                                    )
                                i(
                                    TAG,
                                    "checkAndNotifyNewFirmwareAvailability newBudFwVersion: $newBudFwVersion, " +
                                        "newCradleFwVersion: $newCradleFwVersion" +
                                        ",isFirmwareVersionMismatched: $isFwVersionMismatched"
                                )
                                newFirmware.value = NewFirmware(newBudFwVersion, newCradleFwVersion, isFwVersionMismatched)
                                // The bud notification takes priority over the cradle one.
                                newBudFwVersion.cachedFirmware?.let {
                                    sendFirmwareUpdateNotification(
                                        deviceType,
                                        it,
                                        budFwVersion
                                    )
                                }
                                // A cradle notification is considered only when no bud update
                                // exists. It is only for the primary "cradle" type, and at most
                                // one is shown because the check returns after the first.
                                if (newCradleFwVersion != null && newBudFwVersion.cachedFirmware == null) {
                                    for (status in newCradleFwVersion) {
                                        status.cachedFirmware?.let {
                                            if (it.type == OTA_TYPE_CRADLE) {
                                                // The cradle version is read again for the
                                                // notification text. A null version skips this
                                                // status and keeps looking.
                                                val cradleFWVersion = getCradleFirmwareVersion(connectedDevice)
                                                if (cradleFWVersion != null) {
                                                    sendFirmwareUpdateNotification(deviceType.cradleDeviceType, it, cradleFWVersion)
                                                    return@launch
                                                }
                                            }
                                        }
                                    }
                                }
                                return@launch
                            }
                            // Without case connectivity getBudFirmwareVersion never sets a
                            // mismatch, so reporting false here agrees with it.
                            newFirmware.value = NewFirmware(newBudFwVersion, null, false)
                            //Notify Buds Update
                            newBudFwVersion.cachedFirmware?.let {
                                sendFirmwareUpdateNotification(
                                    deviceType,
                                    it,
                                    budFwVersion
                                )
                            }
                            return@launch
                        }
                    }
                }
                // Reached when no bud firmware is cached, no device is connected or no bud version
                // is known. Each case publishes ON_LATEST, not UNKNOWN.
                d(
                    TAG,
                    "checkAndNotifyNewFirmwareAvailability - reset the firmware update information. deviceType: $deviceType;"
                )
                newFirmware.value =
                    NewFirmware(UpdateStatus(BUD_TYPE, null, FirmwareUpgradeStatus.ON_LATEST), null, false)
            }
        } else {
            // An unusable device type is reported as UNKNOWN instead of ON_LATEST.
            newFirmware.value =
                NewFirmware(UpdateStatus(BUD_TYPE, null, FirmwareUpgradeStatus.UNKNOWN), null, false)
        }
    }

    /**
     * Deletes the cached firmware from the database.
     *
     * @param cachedFirmwareList The list of cached firmware to be deleted.
     */
    fun deleteCachedFirmware(cachedFirmwareList: List<CachedFirmware>) {
        d(TAG, "deleteCachedFirmware - List")
        // A direct synchronous DAO call on the caller's thread.
        cachedFirmwareDao.deleteCachedFirmware(cachedFirmwareList)
    }

    /**
     * Deletes the cached firmware from the database and notifies the user.
     *
     * @param deviceType The type of device for the cached firmware to be deleted.
     */
    fun deleteCachedFirmwareAndNotify(deviceType: DeviceType) {
        // After the cached rows are deleted, UNKNOWN is published so observers stop showing an
        // update whose files are gone.
        cachedFirmwareDao.deleteCachedFirmware(deviceType.deviceNameForFirmware)
        newFirmware.value =
            NewFirmware(UpdateStatus(BUD_TYPE, null, FirmwareUpgradeStatus.UNKNOWN), null, false)
    }

    /**
     * Downloads firmware files and saves them to local storage.
     *
     * @param deviceType The type of the unit being updated or checked for updates.
     * @param firmware The JaybirdFirmware object containing the download URL for the firmware files.
     * @param unitType The type of the unit being updated.
     */
    fun downloadFirmware(
        deviceType: DeviceType,
        firmware: JaybirdFirmware,
        unitType: FirmwareDownloadService.UnitType
    ) {
        // Set before any coroutine starts, so progress shows at once.
        _isFirmwareDownloading.value = true
        // All bundles are counted up front, and updateFirmwareInDB decrements once for each bundle
        // it finishes.
        pendingBundleDownloads.addAndGet(firmware.bundles.size)
        i(
            TAG,
            "downloadFirmware : deviceType:$deviceType, firmware:$firmware" +
                " Should show progress: downloadFirmware : deviceType:$deviceType, firmware:$firmware" +
                " ${_isFirmwareDownloading.value}}"
        )
        for (bundle in firmware.bundles) {
            val language = bundle.lang
            val audioDeviceLanguage = AudioDeviceLanguage.getForCode(language)
            // An unknown language is only logged. The bundle is still downloaded and cached under
            // its raw language code.
            if (audioDeviceLanguage == null) {
                e(
                    TAG,
                    "downloadFirmware - Received a language that the app does not cater for - " +
                        "$language"
                )
            }

            // One coroutine per bundle. Its images download at the same time, are awaited
            // together, and are saved as one batch.
            firmwareDownloadScope.launch {
                val newlyCachedFirmware: List<CachedFirmware?> =
                    bundle.images.map {
                        firmwareDownloadScope.asyncIO {
                            var cachedFirmwareNullable: CachedFirmware? = null
                            val file = it.url
                            // URL.path drops the host and the query. Example: a path of
                            // /fw/v2/image.bin stores the file as image.bin.
                            val fileName = URL(file).path
                            // Download into internal storage, named after the last segment of the URL path
                            val localFileUrl =
                                downloadFileToInternalStorage(file, fileName.split("/").last())

                            if (localFileUrl != null) {
                                val version = firmware.version
                                var imageType = it.type
                                // Without a firmware version or an image type no record is built,
                                // and the image yields null.
                                if (version == null || imageType == null) {
                                    e(TAG, "Firmware version or image type is null")
                                } else {
                                    // A cradle image is renamed by chipset: primary becomes
                                    // "cradle" and secondary becomes "cradle_secondary", each
                                    // preferring the image's own version. Any other chipset or
                                    // image type keeps the firmware-level version.
                                    val newVersion: String = when (imageType) {
                                        PeripheralOTAFile.Type.CRADLE.toString()
                                            .lowercase(Locale.ENGLISH) -> {
                                            when (it.chipset) {
                                                CHIPSET_PRIMARY -> {
                                                    imageType = OTA_TYPE_CRADLE
                                                    it.version ?: version
                                                }

                                                CHIPSET_SECONDARY -> {
                                                    imageType = "cradle_secondary"
                                                    it.version ?: version
                                                }

                                                else -> {
                                                    version
                                                }
                                            }
                                        }

                                        else -> {
                                            version
                                        }
                                    }

                                    // Firmware-level flags such as urgent and notify are copied
                                    // into every image's record. sendFirmwareUpdateNotification
                                    // later reads them from there.
                                    val cachedFirmware =
                                        CachedFirmware(
                                            deviceType = deviceType.deviceNameForFirmware,
                                            version = newVersion,
                                            type = imageType,
                                            localFilePath = localFileUrl,
                                            language = language,
                                            languageName = bundle.name,
                                            urgent = firmware.urgent,
                                            instructionTitle = firmware.instructionTitle,
                                            instructionText = firmware.instructionText,
                                            otaText = firmware.otaText,
                                            notify = firmware.notify,
                                            modifiedAt = firmware.modifiedAt
                                        )
                                    cachedFirmwareNullable = cachedFirmware
                                    d(
                                        TAG,
                                        "Firmware downloaded for $deviceType - version: ${firmware.version}," +
                                            " type: ${it.type}, language: $language" +
                                            " -> ${AudioDeviceLanguage.getForCode(language)}," +
                                            " instructionTitle: ${firmware.instructionTitle}," +
                                            " instructionText: ${firmware.instructionText}" + ", otaText: ${firmware.otaText}"
                                    )
                                }
                            } else {
                                e(
                                    TAG,
                                    "Download Firmware to Internal Storage failed, skipping to next firmware"
                                )
                            }
                            // Null marks a failed or incomplete image, and updateFirmwareInDB
                            // skips it.
                            return@asyncIO cachedFirmwareNullable
                        }
                    }.awaitAll()
                // Update database and notify - write to database on the Dispatcher.IO
                withContext(IO) {
                    updateFirmwareInDB(newlyCachedFirmware, unitType)
                }
            }
        }
    }

    fun getAllCachedFirmware(): List<CachedFirmware> {
       // Synchronous read on the caller's thread.
       return cachedFirmwareDao.getAllSync()
    }

    /**
     * The value published in newFirmware. cradleUpdateStatuses is null whenever no cradle
     * comparison took place.
     */
    data class NewFirmware(
        val budsUpdateStatus: UpdateStatus,
        val cradleUpdateStatuses: List<UpdateStatus>?,
        val isFirmwareMismatched: Boolean
    )

    /**
     * Represents the update status of a firmware for a specific unit type.
     *
     * @param type The type of the unit being updated ("buds", "cradle" or "cradle_secondary").
     * @param cachedFirmware The cached firmware information for the unit.
     * @param status The upgrade status of the firmware.
     */
    data class UpdateStatus(
        val type: String,
        val cachedFirmware: CachedFirmware?,
        val status: FirmwareUpgradeStatus
    )

    /**
     * Enum class representing different states of firmware upgrade.
     */
    enum class FirmwareUpgradeStatus {
        /**
         * In this class, ON_LATEST is the default and also covers "nothing cached", while UNKNOWN
         * marks an unusable device type or a missing cradle version.
         */
        NOT_APPLICABLE,
        ON_LATEST,
        AVAILABLE,
        UNKNOWN,
    }

    /**
     * Retrieves all cached firmware for a specific device type, highest version first.
     * @param deviceType The type of the device for which cached firmware is fetched.
     */
    fun getCachedFirmware(deviceType: DeviceType) = cachedFirmwareDao.getCachedFirmwareSync(
        deviceType.deviceNameForFirmware
    ).sortedWith { firmware1, firmware2 ->
        Version(firmware1.version).compareTo(Version(firmware2.version))
    }.reversed()

    /**
     * Retrieves language codes of all cached firmware for a specific device.
     * @param deviceType The type of the device for which cached firmware language codes are fetched.
     */
    fun getCachedFirmwareLanguageCodes(deviceType: DeviceType) =
        cachedFirmwareDao.getCachedFirmwareLanguageCodesSync(
            deviceType.deviceNameForFirmware
        )

    /**
    * Saves or updates cached Firmware.
    *
    * @param cachedFirmware The CachedFirmware object to be saved or updated.
    */
    fun save(cachedFirmware: CachedFirmware) {
        d(TAG, "save: inserting firmware $cachedFirmware")
        // Any row with the same device type, path, version, type and language is removed before
        // the insert, so each such combination keeps a single row.
        cachedFirmwareDao.deleteCachedFirmwareByPath(
            cachedFirmware.deviceType,
            cachedFirmware.localFilePath,
            cachedFirmware.version,
            cachedFirmware.type,
            cachedFirmware.language
        )
        cachedFirmwareDao.insert(cachedFirmware)
    }

    /**
    * Deletes cached Firmware for a particular deviceType.
    *
    * @param deviceType The type of the device for which cached firmware is deleted.
    */
    fun deleteCachedFirmware(deviceType: String) {
        d(TAG, "deleteCachedFirmware - deviceType: $deviceType")
        // Removes every cached row for the device name, whatever its type or language.
        cachedFirmwareDao.deleteCachedFirmware(deviceType)
    }

    /**
     * Retrieves cached firmware for a specific device type and type.
     *
     * @param deviceType The type of the device for which cached firmware is fetched.
     * @param type The specific firmware type within the device type.
     * @return A list of CachedFirmware representing the cached firmware.
     */
    fun getCachedFirmware(deviceType: DeviceType, type: String) = cachedFirmwareDao.getHighestCachedFirmwareVersion(deviceType.deviceNameForFirmware,type)

    /**
     * Deletes cached firmware for a specific device type and unit type.
     *
     * @param deviceType The type of the device for which cached firmware is deleted.
     * @param unitType The specific unit type within the device type.
     */
    fun deleteCachedFirmware(deviceType: String, unitType: String) {
        d(TAG, "deleteCachedFirmware - deviceType: $deviceType, unitType:$unitType")
        // Removes only the rows of the given type for the device name.
        cachedFirmwareDao.deleteCachedFirmware(deviceType, unitType)
    }

    /**
     * Retrieves the latest firmware version for a specified device model and unit type.
     *
     * @param model Specifies the model of the device for which the firmware is requested.
     * @param type Indicates the type of unit (e.g., buds, cradle) for the firmware request.
     * @return It returns a `JaybirdFirmware` object with the firmware details if the request is successful.
     */
    suspend fun getLatestFirmware(
        model: String,
        type: FirmwareDownloadService.UnitType
    ): JaybirdFirmware? {
        return try {
            d(
                TAG,
                "getLatestFirmware: current model:$model, Language:${Locale.getDefault().language}"
            )

            // The language code of the default locale, such as "en", is sent with the model and
            // the unit type.
            val language = Locale.getDefault().language
            val bodyType = type.unitType
            val response = firmwareDownloadApiService.getLatestFirmware(model, language, bodyType)

            // A non-success HTTP status gives null. A successful response can also carry a null
            // body.
            if (response.isSuccessful) {
                response.body()
            } else {
                e(TAG, "getLatestFirmware: Received response is unsuccessful")
                null
            }
        } catch (t: Throwable) {
            // Any exception, network errors included, is logged and turned into null, so the
            // caller never sees it.
            w("Error getting available firmware for $model: $t")
            null
        }
    }

    /**
     * Fetches every firmware entry for the model and unit type (buds by default) without a
     * language. It returns null on any failure, like getLatestFirmware.
     */
    suspend fun getAllFirmwares(
        model: String,
        type: FirmwareDownloadService.UnitType = FirmwareDownloadService.UnitType.BUDS
    ): List<JaybirdFirmware>? {
        return try {
            d(
                TAG,
                "getLatestFirmwares: current model:$model, Language:${Locale.getDefault().language}"
            )

            val bodyType = type.unitType
            val response = firmwareDownloadApiService.getAllFirmware(model,bodyType)

            if (response.isSuccessful) {
                response.body()
            } else {
                e(TAG, "getLatestFirmwares: Received response is unsuccessful")
                null
            }
        } catch (t: Throwable) {
            w("Error getting available firmware for $model: $t")
            null
        }
    }

    /**
     * Resets the new firmware information to the default state.
     */
    fun resetNewFirmware() {
        // Publishes ON_LATEST with no cradle data rather than null, so observers always receive a
        // value.
        newFirmware.value =
            NewFirmware(UpdateStatus(BUD_TYPE, null, FirmwareUpgradeStatus.ON_LATEST), null, false)
    }

    /**
     * Retrieves the highest cached Buds firmware for a specific device type.
     *
     * @param deviceType The type of the device.
     * @return The highest cached Buds firmware for the given device type.
     */
    @SuppressLint("SyntheticAccessor")
    fun getHighestCachedBudsFirmware(deviceType: DeviceType): CachedFirmware? {
        // The list is sorted ascending, so lastOrNull yields the highest version, or null when
        // nothing is cached.
        val firmware = cachedFirmwareDao.getHighestCachedBudsFirmwareSync(
            deviceType.deviceNameForFirmware
        )?.sortedWith { firmware1, firmware2 ->
            Version(firmware1.version).compareTo(Version(firmware2.version))
        }
        return firmware?.lastOrNull()
    }

    /**
     * Retrieves the cached Buds firmware for a specific device type.
     *
     * @param deviceType The type of the device.
     * @return The cached Buds firmware for the given device type, highest version first.
     */
    @SuppressLint("SyntheticAccessor")
    fun getCachedBudsFirmware(deviceType: DeviceType): List<CachedFirmware>? {
        // Sorted ascending and then reversed, so the highest version comes first.
        return cachedFirmwareDao.getCachedBudsFirmwareSync(
            deviceType.deviceNameForFirmware
        )?.sortedWith { firmware1, firmware2 ->
            Version(firmware1.version).compareTo(Version(firmware2.version))
        }?.reversed()
    }

    /**
     * Retrieves the cached cradle firmwares for a specific device type.
     *
     * @param deviceType The type of the device.
     * @return The cached cradle firmwares for the given device type, highest version first.
     */
    @SuppressLint("SyntheticAccessor")
    fun getCachedCradleFirmware(deviceType: DeviceType): List<CachedFirmware>? {
        // The same highest-first order as for bud firmware.
        return cachedFirmwareDao.getCachedCradleFirmwareSync(
            deviceType.deviceNameForFirmware
        )?.sortedWith { firmware1, firmware2 ->
            Version(firmware1.version).compareTo(Version(firmware2.version))
        }?.reversed()
    }

    /**
     * The companion takes the private constructor as its factory, so instances come only through
     * the holder, whose argument must be a Context.
     */
    companion object : SingletonHolder<FirmwareRepository, Any>(::FirmwareRepository) {

        const val TAG = "FirmwareRepository"

        /**
         * The type label given to every bud UpdateStatus.
         */
        const val BUD_TYPE = "buds"

        /**
         * The type given to primary-chip cradle images, and the only cradle type that triggers a
         * notification.
         */
        const val OTA_TYPE_CRADLE = "cradle"

        const val OTA_TYPE_SOUND = "sound"

        const val OTA_TYPE_BIN = "bin"

        const val OTA_TYPE_BOOTCODE = "bootcode"

        /**
         * Chipset values from the server, matched in downloadFirmware to pick the cradle image
         * type.
         */
        const val CHIPSET_PRIMARY = "primary"

        const val CHIPSET_SECONDARY = "secondary"
    }
}
