/*
 * Runs the headset link as an Android service. On creation it builds a DeviceManager and installs
 * connection and data callbacks that pass device events to the one IClient registered through
 * setClient. While no client is set, those events are dropped. Many data callbacks also save what
 * arrives to shared preferences, analytics and the headphones repository before forwarding it.
 * Command methods delegate to DeviceManager, and many of them reduce its BtCommunicationResult to
 * a Boolean. Clients reach the instance by binding through bindToHeadsetService and calling
 * ServiceBinder.getService. Battery notifications arrive as start intents that move the service
 * into or out of the foreground.
 */
package com.quarinia.audio.services

import android.app.NotificationManager
import android.app.Service
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Binder
import android.os.IBinder

import androidx.core.content.ContextCompat

import com.quarinia.audio.database.tables.HeadphoneLocation
import com.quarinia.audio.database.tables.Headphones
import com.quarinia.audio.repos.HeadPhonesRepository
import com.quarinia.audio.repos.ScanRepository
import com.quarinia.audio.services.interfaces.IClient
import com.quarinia.audio.services.model.BatteryBasicData
import com.quarinia.audio.services.model.DeviceInfo
import com.quarinia.audio.services.model.OTAData
import com.quarinia.audio.ui.notification.NotificationCenter
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.audio.util.analytics.HeadphonesAnalyticsUtils
import com.quarinia.bluetooth.AudioConfig
import com.quarinia.bluetooth.AudioDeviceBatteryDetails
import com.quarinia.bluetooth.AudioDeviceFunctionality
import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.AudioDeviceSerialNumberDetails
import com.quarinia.bluetooth.BudFirmwareVersion
import com.quarinia.bluetooth.DeviceManager
import com.quarinia.bluetooth.IConnectionListener
import com.quarinia.bluetooth.communicate.PeripheralOTAFile
import com.quarinia.bluetooth.communicator.Communicator
import com.quarinia.bluetooth.data.AudioDeviceLanguage
import com.quarinia.bluetooth.data.AudioDeviceVariant
import com.quarinia.bluetooth.data.ConnectionState
import com.quarinia.bluetooth.data.CradleStatus
import com.quarinia.bluetooth.data.DeviceConnectionStatus
import com.quarinia.bluetooth.data.EQ
import com.quarinia.bluetooth.interfaces.IConnectionClient
import com.quarinia.bluetooth.interfaces.IDataClient
import com.quarinia.bluetooth.manager.BtManager
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.model.BtScanResults
import com.quarinia.bluetooth.otau.OTATargetType
import com.quarinia.bluetooth.peripheral.DeviceFunctionality
import com.quarinia.bluetooth.peripheral.DeviceIdentifier
import com.quarinia.bluetooth.peripheral.DeviceState
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.peripheral.PressEvent
import com.quarinia.util.DateUtil
import com.quarinia.util.Logger

import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.apache.commons.lang3.StringUtils
import org.joda.time.DateTime

class HeadsetService : Service() {
    /**
     * onBind returns this single binder for every bind, so all bound components reach the same
     * service instance through getService.
     */
    private val serviceBinder = ServiceBinder()

    /**
     * Incremented in onCreate and decremented in onDestroy, so it counts live creations; the shown
     * code only reads it for logging.
     */
    private val instances = AtomicInteger(0)

    /**
     * Holds one listener at a time: a later setClient call replaces the earlier one, and setting
     * null silences every send helper and OTA callback, because they all use safe calls.
     */
    private var client: IClient? = null
    /**
     * Assigned only in initDeviceManager, which onCreate calls, so touching it before onCreate
     * throws UninitializedPropertyAccessException.
     */
    lateinit var deviceManager: DeviceManager
    var lastConnectedDeviceType: DeviceType? = null
        private set

    /**
     * Both notification fields are assigned in onCreate; stopForegroundService and
     * startForegroundService depend on them being set first.
     */
    private lateinit var notificationCenter: NotificationCenter
    private lateinit var notificationManager: NotificationManager

    private suspend fun checkAndDownloadFirmware(type: DeviceType) {
        Logger.d(TAG, "checkAndDownloadFirmware")
        // The firmware check runs only when a Bluetooth device is connected and DeviceIdentifier
        // reports that it supports firmware updates by some means. The type passed to the download
        // service is the caller's argument, not the type derived from the address, which is only
        // logged.
        val connectedDevice = deviceManager.getConnectedBluetoothDevice()
        if (connectedDevice != null && DeviceIdentifier.doesDeviceSupportFirmwareUpdateByAnyMeans(
                connectedDevice
            )
        ) {
            Logger.d(
                TAG, "Start Download firmware Service for device: " +
                        DeviceIdentifier.getConnectedDeviceTypeUsingAddress(connectedDevice)
            )
            FirmwareDownloadService.getInstance()
                .checkForLatestFirmwareAndDownload(applicationContext, type)
        }
    }

    /**
     * Clears last connected headset name after 24 hours.
     */
    private fun clearHeadsetNameAfter24hours(context: Context) {
        // The timestamp is written by setDeviceName on success. A value of zero or less is treated
        // as nothing saved and leaves the preferences alone.
        val savedTimestamp = SharedPreferenceAccessor.getLastConnectedHeadsetSavedTimestamp(context)
        Logger.d(TAG, "clearHeadsetNameAfter24hours lastConnectedTimestamp: $savedTimestamp")

        if (savedTimestamp > 0) {
            val lastConnectedDate = DateTime(savedTimestamp)
            Logger.d(TAG, "clearHeadsetNameAfter24hours lastConnectedDate: $lastConnectedDate")

            // Example: a name saved at 10:00 on one day gets a limit of 10:00 the next day, and
            // the first check after that moment clears it.
            if (lastConnectedDate.plusDays(1).isBeforeNow) {
                Logger.d(TAG, "clearHeadsetNameAfter24hours removing old connected headset name")

                // Only the name and its timestamp are removed; the saved address stays until
                // setDeviceName overwrites it or a different-device connection clears the paired
                // preferences.
                SharedPreferenceAccessor.removeLastConnectedHeadsetName(context)
                SharedPreferenceAccessor.removeLastConnectedHeadsetSavedTimestamp(context)
            }
        }
    }

    /**
     * When we have connected a different device to the app, we clear out the shared prefs for this headset
     */
    private fun clearLastConnectedValuesWhenDifferentDeviceConnected(
        context: Context,
        connectedDeviceAddress: String
    ) {
        val lastConnectedHeadsetAddress =
            SharedPreferenceAccessor.getLastConnectedHeadsetAddress(context)
        // A blank or missing stored address, as before any name was ever set, leaves the
        // preferences untouched. StringUtils.equals compares null-safely, so a null stored address
        // never counts as a different device.
        if (StringUtils.isNotBlank(lastConnectedHeadsetAddress) &&
            !StringUtils.equals(connectedDeviceAddress, lastConnectedHeadsetAddress)
        ) {
            Logger.d(
                TAG,
                " clearLastConnectedValuesWhenDifferentDeviceConnected - connected to different device - removing prefs"
            )

            SharedPreferenceAccessor.clearHeadphonesPaired(context)
        }
    }

    /**
     * Clear the last device name saved, if last connected device is different.
     */
    private fun clearLastDeviceNameStoredIfRequired(connectedDeviceAddress: String) {
        val context = applicationContext

        // Runs in this order: the different-device check first, then the 24-hour age check, so a
        // foreign device's preferences are cleared whatever their age.
        clearLastConnectedValuesWhenDifferentDeviceConnected(context, connectedDeviceAddress)
        clearHeadsetNameAfter24hours(context)
    }

    /**
     * Only use the lastConnectedHeadsetName for this device
     */
    private fun determineDisplayDeviceName(devName: String?): String {
        // A null argument falls back to the name DeviceManager reports. The stored name then wins
        // only when it belongs to the connected device's address and is not blank.
        var deviceName = devName ?: deviceManager.getDeviceName()
        val lastConnectedHeadsetName =
            SharedPreferenceAccessor.getLastConnectedHeadsetName(applicationContext)

        Logger.d(TAG, " determineDisplayDeviceName - lastConnectedHeadsetName = $lastConnectedHeadsetName")

        if (isLastConnectedHeadsetNameAvailableForCurrentDevice(lastConnectedHeadsetName)) {
            deviceName = lastConnectedHeadsetName
            Logger.d(TAG, " determineDisplayDeviceName - Using lastConnectedHeadsetName: $lastConnectedHeadsetName")
        }
        Logger.d(TAG, " determineDisplayDeviceName deviceName: ${deviceName!!}")
        return deviceName
    }

    private fun initDeviceManager() {
        // The service is handed to DeviceManager here. The two callback objects below are its only
        // route back into the service.
        deviceManager = DeviceManager(this)
        // Each connection event becomes a DeviceConnectionStatus. Cradle events go to
        // onCradleConnectionStatus and device events to onConnectionStatus. Only the connected
        // events carry a device type, and only the device-connected event adds the
        // BluetoothDevice.
        deviceManager.connectionClient = (object : IConnectionClient {
            override fun onCradleConnectFailed() {
                sendCradleConnectionStatusToClient(
                    DeviceConnectionStatus(
                        ConnectionState.CRADLE_CONNECT_FAILED
                    )
                )
            }

            override fun onCradleConnected(deviceType: DeviceType) {
                Logger.d(TAG, "onCradleConnected received")
                sendCradleConnectionStatusToClient(
                    DeviceConnectionStatus(
                        ConnectionState.CRADLE_CONNECTED,
                        deviceType
                    )
                )
            }

            override fun onCradleDisConnected() {
                sendCradleConnectionStatusToClient(
                    DeviceConnectionStatus(
                        ConnectionState.CRADLE_DISCONNECTED
                    )
                )
            }

            override fun onCradleNotFound() {
                sendCradleConnectionStatusToClient(
                    DeviceConnectionStatus(
                        ConnectionState.CRADLE_NOT_FOUND
                    )
                )
            }

            override fun onDeviceConnectFailed() {
                sendConnectionStatusToClient(
                    DeviceConnectionStatus(
                        ConnectionState.DEVICE_CONNECT_FAILED
                    )
                )
            }

            override fun onDeviceConnected(deviceType: DeviceType, btDevice: BluetoothDevice) {
                Logger.d(TAG, "IConnectionClient: onDeviceConnected: deviceType:$deviceType")
                sendConnectionStatusToClient(
                    DeviceConnectionStatus(
                        ConnectionState.DEVICE_CONNECTED,
                        deviceType,
                        btDevice
                    )
                )
            }

            override fun onDeviceConnecting() {
                sendConnectionStatusToClient(
                    DeviceConnectionStatus(
                        ConnectionState.DEVICE_CONNECTING
                    )
                )
            }

            // The error cause is not passed on, so the client sees a plain DEVICE_DISCONNECTED
            // whatever the reason.
            override fun onDeviceDisconnected(cause: IConnectionListener.ErrorCause?) {
                sendConnectionStatusToClient(
                    DeviceConnectionStatus(
                        ConnectionState.DEVICE_DISCONNECTED
                    )
                )
            }
        })

        // Each value the headset reports is forwarded under its own DeviceInfo key. Callbacks that
        // also save data do so before forwarding, so a client reacting to the value can already
        // read it from preferences or the repository.
        deviceManager.dataClient = (object : IDataClient {
            /**
             * Stores the received firmware versions in preferences and analytics.
             */
            private fun storeFirmwareVersion(fwVersion: BudFirmwareVersion) {
                Logger.d(
                    TAG,
                    "storeFirmwareVersion,fwVersion:$fwVersion Cradle:${fwVersion.cradlePrimaryChipFirmware}"
                )
                // When resolvedFWVersion yields null, the headset firmware is neither stored nor
                // sent to analytics. The cradle firmware is passed to analytics in either case.
                fwVersion.resolvedFWVersion()?.let {
                    SharedPreferenceAccessor.setLastConnectedHeadsetFirmware(applicationContext, it)
                    AnalyticsUtil.setLastConnectedHeadsetFirmware(it)
                }
                AnalyticsUtil.setLastConnectedCradleFirmware(fwVersion.cradlePrimaryChipFirmware)
            }

            override fun onAudioConfig(audioConfig: AudioConfig) {
                sendDataToClient(DeviceInfo.AUDIO_CONFIG, audioConfig)
            }

            override fun onAudioPressEventList(pressEvents: LinkedHashMap<PressEvent, List<AudioDevicePressEvent>>) {
                sendDataToClient(DeviceInfo.AUDIO_PRESS_EVENT_LIST, pressEvents)
            }

            override fun onAutoOff(duration: Long) {
                sendDataToClient(DeviceInfo.AUTO_OFF, duration)
            }

            override fun onConnectedDeviceType(deviceType: DeviceType) {
                // Order matters: the type goes to preferences and is merged into the database
                // record first. The firmware check is then launched on a new main-dispatcher
                // coroutine, which this callback does not wait for, and the client is notified
                // last.
                SharedPreferenceAccessor.setLastConnectedHeadsetType(
                    applicationContext,
                    deviceType
                )
                saveConnectedDeviceDetails(deviceType = deviceType)
                CoroutineScope(Dispatchers.Main).launch {
                    checkAndDownloadFirmware(deviceType)
                }
                sendDataToClient(DeviceInfo.CONNECTED_DEVICE_TYPE, deviceType)
            }

            override fun onCradleConfigReceived(cradleConfigEnabled: Int) {
                Logger.d(TAG, "onCradleConfigReceived - Result received on $cradleConfigEnabled")
                // The raw integer is forwarded under the FIND_MY_CASE key without conversion;
                // askCradleConfig is where such a value is compared against the enabled ordinal.
                sendDataToClient(DeviceInfo.FIND_MY_CASE, cradleConfigEnabled)
            }

            override fun onCradleStatus(cradleStatus: CradleStatus) {
                sendDataToClient(DeviceInfo.CRADLE_STATUS, cradleStatus)
            }

            override fun onDeviceBatteryDetails(audioDeviceBatteryDetails: AudioDeviceBatteryDetails) {
                // Battery details are forwarded only while DeviceManager has a connected product,
                // bundled with that product's name and type; otherwise they are silently dropped.
                val connectedDevice = deviceManager.connectedProduct
                if (connectedDevice != null) {
                    val deviceName = connectedDevice.device.deviceName
                    val devType = connectedDevice.device.deviceType
                    Logger.d(
                        TAG,
                        "onDeviceBatteryDetails: devName:$deviceName,devType:$devType,battery:$audioDeviceBatteryDetails"
                    )

                    sendDataToClient(
                        DeviceInfo.DEVICE_BATTERY_DETAILS,
                        BatteryBasicData(
                            deviceName,
                            devType,
                            audioDeviceBatteryDetails
                        )
                    )
                }
            }

            override fun onDeviceFunctionality(deviceFunctionality: DeviceFunctionality) {
                // The received instance is stored in preferences as given. The client gets a deep
                // copy, so changes the client makes do not reach the stored object. The cast
                // requires an AudioDeviceFunctionality; any other DeviceFunctionality throws
                // ClassCastException.
                SharedPreferenceAccessor.setDeviceFunctionality(
                    applicationContext,
                    deviceFunctionality
                )
                sendDataToClient(
                    DeviceInfo.DEVICE_FUNCTIONALITY,
                    (deviceFunctionality as AudioDeviceFunctionality).deepCopy()
                )
            }

            override fun onDeviceLanguage(deviceLanguage: AudioDeviceLanguage) {
                sendDataToClient(DeviceInfo.DEVICE_LANGUAGE, deviceLanguage)
            }

            override fun onDeviceName(deviceName: String) {
                // A reported name is ignored when no Bluetooth device is connected. Otherwise
                // stale preferences are first checked against that device's address, and only then
                // is the name merged into the database and forwarded.
                val devices = deviceManager.getConnectedBluetoothDevice()

                if (devices != null) {
                    clearLastDeviceNameStoredIfRequired(devices.address)

                    Logger.d(TAG, "onDeviceName:deviceName:$deviceName ")
                    saveConnectedDeviceDetails(deviceName = deviceName)
                    Logger.d(TAG, "  onDeviceName: deviceName:$deviceName")
                    sendDataToClient(DeviceInfo.DEVICE_NAME, deviceName)
                }
            }

            override fun onDeviceOrientation(deviceOrientation: DeviceState.Orientation) {
                Logger.d(
                    TAG,
                    "onDeviceOrientation, deviceOrientation:$deviceOrientation"
                )
                sendDataToClient(DeviceInfo.DEVICE_ORIENTATION, deviceOrientation!!)
            }

            // The raw state set is always forwarded first. A second CONNECTED_DEVICE_STATE message
            // follows only when a product is connected and BatteryBasicData.getData finds every
            // field it needs among the product's stored name, type and battery details.
            override fun onDeviceState(deviceState: HashSet<DeviceState.SettingState>) {
                Logger.d(TAG, "onDeviceState: $deviceState")
                sendDataToClient(DeviceInfo.DEVICE_STATE, deviceState)

                val connectedDevice = deviceManager.connectedProduct
                if (connectedDevice != null) {
                    val batteryData = BatteryBasicData(
                        connectedDevice.device.deviceName,
                        connectedDevice.device.deviceType,
                        connectedDevice.device.audioDeviceBatteryDetails
                    )

                    val data = batteryData.getData()

                    if (data != null) {
                        sendDataToClient(DeviceInfo.CONNECTED_DEVICE_STATE, data)
                    } else {
                        Logger.w(
                            TAG,
                            "onDeviceState All required data for battery notification not available, device:" +
                                    "${connectedDevice.device}"
                        )
                    }
                }

            }

            override fun onDeviceVariant(variant: AudioDeviceVariant) {
                Logger.d(TAG, "onDeviceVariant: $variant")
                // The variant is written to preferences and then merged into the database, where
                // saveConnectedDeviceDetails stores only its colour name.
                SharedPreferenceAccessor.setLastConnectedHeadsetVariantColor(
                    applicationContext,
                    variant
                )
                saveConnectedDeviceDetails(deviceVariant = variant)
                sendDataToClient(DeviceInfo.DEVICE_VARIANT, variant)
            }

            override fun onEQSupplied(eq: EQ) {
                sendDataToClient(DeviceInfo.EQ_DATA, eq)
            }

            override fun onFirmwareVersion(fwVersion: BudFirmwareVersion) {
                // Firmware is saved three ways before the client hears of it: preferences and
                // analytics through storeFirmwareVersion, then the database merge.
                storeFirmwareVersion(fwVersion)
                saveConnectedDeviceDetails(budFwVersion = fwVersion)
                sendDataToClient(DeviceInfo.FIRMWARE_VERSION_BUDS, fwVersion)
            }

            override fun onFunctionStateReceived(isFunctionReceived: Boolean) {
                sendDataToClient(DeviceInfo.FUNCTION_STATE, isFunctionReceived)
            }

            override fun onOtaAborted(otaTargetType: OTATargetType) {
                // The OTA callbacks bypass sendDataToClient and call onOTAInfo directly, each
                // mapping its event to one OTAState with the target type. Only the progress and
                // error events add a value: a progress integer or an error reason.
                client?.onOTAInfo(OTAData(OTAData.OTAState.ABORT, otaTargetType))
            }

            override fun onOtaCompleted(otaTargetType: OTATargetType) {
                client?.onOTAInfo(OTAData(OTAData.OTAState.COMPLETE, otaTargetType))
            }

            override fun onOtaError(otaTargetType: OTATargetType, reason: String) {
                client?.onOTAInfo(
                    OTAData(
                        OTAData.OTAState.ERROR, otaTargetType, error = reason
                    )
                )
            }

            override fun onOtaProgressReceived(otaTargetType: OTATargetType, progress: Int) {
                client?.onOTAInfo(
                    OTAData(
                        OTAData.OTAState.PROGRESS,
                        otaTargetType,
                        progress
                    )
                )
            }

            override fun onOtaRebootRequired(otaTargetType: OTATargetType) {
                // A required reboot reaches the client as the REBOOT_ERROR state.
                client?.onOTAInfo(OTAData(OTAData.OTAState.REBOOT_ERROR, otaTargetType))
            }

            override fun onOtaStarted(otaTargetType: OTATargetType) {
                client?.onOTAInfo(OTAData(OTAData.OTAState.START, otaTargetType))
            }

            override fun onOtaTransferCompleted(otaTargetType: OTATargetType) {
                client?.onOTAInfo(OTAData(OTAData.OTAState.TRANSFER_COMPLETE, otaTargetType))
            }

            override fun onPressEvents(pressEvents: HashMap<Any, Any>) {
                sendDataToClient(DeviceInfo.PRESS_EVENTS, pressEvents)
            }

            override fun onScanNumber(scanNumber: String) {
                Logger.d(TAG, "Scan Number Received: $scanNumber")
                saveConnectedDeviceDetails(scanNumber = scanNumber)
                sendDataToClient(DeviceInfo.SCAN_NUMBER, scanNumber)
            }

            override fun onSerialNumber(serialNumberDetails: AudioDeviceSerialNumberDetails) {
                // A single serial number is preferred over the resolved TWS one. When both are
                // null, the analytics connection state and the preference write are skipped, but
                // the database merge and the client forwarding below still run.
                var isCrashlyticsReady = true

                if (serialNumberDetails.singleSerialNumber != null) {
                    AnalyticsUtil.setLastConnectedSerialNumber(serialNumberDetails.singleSerialNumber)
                } else if (serialNumberDetails.resolvedTWSSerialNumber != null) {
                    AnalyticsUtil.setLastConnectedSerialNumber(serialNumberDetails.resolvedTWSSerialNumber)
                } else {
                    isCrashlyticsReady = false
                }

                if (isCrashlyticsReady) {
                    HeadphonesAnalyticsUtils.headphonesConnectionState(null)
                    SharedPreferenceAccessor.setLastConnectedHeadsetSerialNumber(
                        applicationContext,
                        serialNumberDetails
                    )
                }

                saveConnectedDeviceDetails(serialNumberDetails = serialNumberDetails)
                sendDataToClient(DeviceInfo.SERIAL_NUMBER, serialNumberDetails)
            }

            override fun startCradleDiscovery(scanType: BtManager.ScanType, scanPeriod: Long) {
                // Discovery requests raised by DeviceManager run through the service's own
                // startCradleDiscovery, so discovered cradles are attached to the connected
                // product.
                this@HeadsetService.startCradleDiscovery(scanType, scanPeriod)
            }


        })
    }
    //**** END OF Data Client Implementation code ****//

    /**
     * Verify that the lastConnectedHeadsetName is the same device as the current connected headset
     * via its mac address.
     */
    private fun isLastConnectedHeadsetNameAvailableForCurrentDevice(lastConnectedHeadsetName: String?): Boolean {
        // Returns true only when the stored and current addresses match and the name has a
        // character above a space. StringUtils.equals treats two nulls as equal, so with no stored
        // address and no connected device, a name like "Buds" still yields true.
        val lastConnectedHeadsetAddress =
            SharedPreferenceAccessor.getLastConnectedHeadsetAddress(applicationContext)
        val currentConnectedDeviceAddress: String? =
            deviceManager.getConnectedBluetoothDevice()?.address

        Logger.d(
            TAG,
            "isLastConnectedHeadsetNameAvailableForCurrentDevice -> lastConnectedHeadsetAddress: $lastConnectedHeadsetAddress, " +
                    "currentConnectedDeviceAddress: $currentConnectedDeviceAddress"
        )

        val isEqual =
            StringUtils.equals(lastConnectedHeadsetAddress, currentConnectedDeviceAddress)

        // trim with a predicate of at most a space strips control characters as well as spaces, so
        // a name of only tabs counts as empty.
        return isEqual && lastConnectedHeadsetName != null && lastConnectedHeadsetName.trim { it <= ' ' }.isNotEmpty()
    }

    /**
     * Process the result of a BT-communication operation.
     */
    private fun processDeviceResponse(result: BtCommunicationResult): Boolean {
        val isSuccess: Boolean

        // Only BtCommunicationResult.Success maps to true. Every other result is logged with its
        // message and reported as false, so callers cannot tell failure kinds apart.
        when (result) {
            is BtCommunicationResult.Success -> {
                isSuccess = true
            }

            else -> {
                Logger.e(TAG, "Ask Request to Device Manager failed, Error:${result.message}")
                isSuccess = false
            }
        }
        return isSuccess
    }

    /**
     * Saves connected deviced details.
     */
    private fun saveConnectedDeviceDetails(
        deviceName: String? = null,
        deviceType: DeviceType? = null,
        deviceVariant: AudioDeviceVariant? = null,
        budFwVersion: BudFirmwareVersion? = null,
        scanNumber: String? = null,
        serialNumberDetails: AudioDeviceSerialNumberDetails? = null,
    ) {
        // Every argument overrides one stored field, and any argument left null falls back to what
        // the connected product already holds, so a callback can pass just the value it received.
        // Example: onScanNumber passes only scanNumber, and the saved record keeps the product's
        // current name, type, firmware, variant and serial numbers.
        Logger.d(
            TAG,
            "saveConnectedDeviceDetails: Received Data deviceName:$deviceName," +
                    "deviceType: $deviceType, deviceVariant: $deviceVariant, fwVersion: $budFwVersion, " +
                    "scanNumber: $scanNumber, "
        )

        val connectedProduct = deviceManager.connectedProduct
        // Nothing is saved unless there is a connected product whose Bluetooth device has an
        // address; that MAC address is the key of the headphone record.
        if (connectedProduct != null) {
            connectedProduct.device.btDevice?.address?.let {
                Logger.d(
                    TAG,
                    "Connected Product available with MAC Address:$it, update the data to the DB"
                )
                val dbDeviceName =
                    deviceName ?: connectedProduct.device.deviceName

                Logger.d(TAG, "saveConnectedDeviceDetails - dbDeviceName: $dbDeviceName")

                val dbDeviceType = deviceType ?: connectedProduct.device.deviceType
                val dbScanNumber = scanNumber ?: connectedProduct.device.scanNumber
                val dbSerialNumber =
                    serialNumberDetails ?: connectedProduct.device.serialNumberDetails
                // The primary bud firmware is preferred and the secondary is the fallback. A
                // freshly received BudFirmwareVersion with both null stores null rather than
                // reusing the product's older value.
                val dbFwVersion: String?
                if (budFwVersion != null) {
                    dbFwVersion = budFwVersion.primaryBudFirmware ?: budFwVersion.secondaryBudFirmware
                } else {
                    dbFwVersion =
                        connectedProduct.device.firmwareVersion?.primaryBudFirmware
                            ?: connectedProduct.device.firmwareVersion?.secondaryBudFirmware
                }
                // Only the variant's colour enum name is persisted, and it is null when the
                // variant has no colour.
                val dbDeviceVariant = if (deviceVariant != null) {
                    deviceVariant.getAudioDeviceColor()?.name
                } else {
                    connectedProduct.device.variant?.getAudioDeviceColor()?.name
                }

                Logger.d(
                    TAG,
                    "saveConnectedDeviceDetails,To be Stored deviceName:$dbDeviceName,dbDeviceType:$dbDeviceType," +
                            "scanNumber:$dbScanNumber,fwVersion:$dbFwVersion,variant:$dbDeviceVariant"
                )

                Logger.d(
                    TAG,
                    "saveConnectedDeviceDetails, serialNumbers $serialNumberDetails"
                )

                HeadPhonesRepository.getInstance(applicationContext).saveConnectedHeadphoneData(
                    it,
                    dbScanNumber,
                    dbDeviceName,
                    dbDeviceType,
                    dbFwVersion,
                    dbDeviceVariant,
                    dbSerialNumber
                )

                // A cradle record is saved only when the serial details include a cradle serial
                // and the bud type can locate its cradle. That record is keyed by the cradle
                // serial and uses the bud type's cradle type, the bud device's name, the cradle
                // chip firmware and the product's variant colour.
                dbSerialNumber.let {
                    val cradleSN = dbSerialNumber.cradleSerialNumber
                    Logger.d(TAG, "saveConnectedDeviceDetails - cradleSerialNumber: $cradleSN")

                    if (cradleSN != null) {
                        val budDeviceType =
                            deviceType ?: connectedProduct.device.deviceType

                        Logger.d(TAG, "saveConnectedDeviceDetails - budDeviceType: $budDeviceType")

                        if (budDeviceType != null && budDeviceType.canLocateCradle()) {
                            Logger.d(
                                TAG,
                                "saveConnectedDeviceDetails - budDeviceType.canLocateCradle(): ${budDeviceType.canLocateCradle()}; cradleDeviceType: ${budDeviceType.cradleDeviceType}"
                            )

                            HeadPhonesRepository.getInstance(applicationContext).saveConnectedCradleData(
                                address = cradleSN,
                                name = connectedProduct.device.deviceName,
                                type = budDeviceType.cradleDeviceType,
                                fwVersionPrimary = connectedProduct.device.firmwareVersion?.cradlePrimaryChipFirmware,
                                variant = connectedProduct.device.variant?.getAudioDeviceColor()?.name
                            )
                        }
                    }
                }

            }
        }
    }

    /**
     * The three send helpers below all use safe calls, so events raised while no client is set are
     * lost rather than queued.
     */
    private fun sendConnectionStatusToClient(connectionStatus: DeviceConnectionStatus) {
        client?.onConnectionStatus(connectionStatus)
    }

    private fun sendCradleConnectionStatusToClient(connectionStatus: DeviceConnectionStatus) {
        Logger.d(TAG, "sendCradleConnectionStatusToClient - connectionStatus: $connectionStatus")
        client?.onCradleConnectionStatus(connectionStatus)
    }

    private fun sendDataToClient(key: DeviceInfo, data: Any) {
        client?.onDeviceInfo(key, data)
    }

    /**
     * Starts the HeadSetservice and displays battery notication
     */
    private fun startForegroundService(batteryData: BatteryBasicData) {

        // The notification needs the device type, battery details and device name; the non-null
        // assertions throw NullPointerException if any is missing, while
        // displayBatteryNotification only checks the battery details.
        val notificationCenter = NotificationCenter.getInstance(this)
        val notification = notificationCenter.createBatteryNotification(
            batteryData.deviceType!!, batteryData.batteryDetails!!,
            batteryData.deviceName!!
        )
        // Notification ID cannot be 0.
        notificationManager.notify(4, notification)
        // Using the same id for notify and startForeground lets the foreground call take over the
        // already posted notification. A service started through startForegroundService must make
        // this call soon after starting, or Android stops it with an error.
        startForeground(4, notification)
    }

    private fun stopForegroundService() {
        // Both the battery and bud-tracking notifications are removed; stopForeground(true) also
        // removes the notification tied to the foreground state.
        notificationCenter.removeBatteryNotification()
        notificationCenter.removeBudTrackingNotification()
        stopForeground(true)
    }

    //**** START of Command implementation code ****//
    fun abortOTA(): Boolean {
        // Like sendAlertToBuds, sendReboot, startCradleOta and startOta, this returns true
        // unconditionally; the outcome arrives later through the OTA or data callbacks.
        deviceManager.abortOTA()
        return true
    }

    fun askAudioConfig() = processDeviceResponse(deviceManager.askAudioConfig())

    fun askBatteryLevel() = processDeviceResponse(deviceManager.askBatteryLevel())

    /**
     * Returns true only for a successful reply whose integer equals the ordinal of
     * FindMyCaseStatus.ENABLED. A failed request also yields false, so callers cannot tell failure
     * apart from a disabled case.
     */
    fun askCradleConfig(): Boolean {
        var isEnabled = false

        val result = deviceManager.askCradleState()

        when (result) {
            is BtCommunicationResult.Success -> {
                // The unchecked cast assumes DeviceManager returns an Int for the cradle state;
                // any other payload throws ClassCastException.
                val cradleState = result.data as Int
                isEnabled = (cradleState == Headphones.FindMyCaseStatus.ENABLED.ordinal)
            }

            else -> {
            }

        }
        return isEnabled
    }

    fun askDeviceFirmware() = processDeviceResponse(deviceManager.askDeviceFirmware())

    fun askDeviceName() = processDeviceResponse(deviceManager.askDeviceName())

    fun askDeviceState() = processDeviceResponse(deviceManager.askDeviceState())

    fun askDeviceType() = processDeviceResponse(deviceManager.askDeviceType())

    fun askDeviceVariant() = processDeviceResponse(deviceManager.askDeviceVariant())

    /**
     * connect, connectToCompatibleDevice and disconnect pass DeviceManager's own result through
     * unchanged; progress is reported through the connection callbacks.
     */
    fun connect(btDevice: BluetoothDevice) = deviceManager.connect(btDevice)

    suspend fun connectToCompatibleDevice() = deviceManager.connectToCompatibleDevice()

    fun disconnect(btDevice: BluetoothDevice?) = deviceManager.disconnect(btDevice)

    fun enableFindMeAdvertise(enable: Boolean) =
        processDeviceResponse(deviceManager.sendFindMeAdvertise(enable))

    fun getBatteryDetails(): AudioDeviceBatteryDetails? {
        var batteryDetails: AudioDeviceBatteryDetails? = null

        // Returns the battery payload of a successful reply, cast to AudioDeviceBatteryDetails, or
        // null on any failure, which is logged at info level.
        val result = deviceManager.askBatteryLevel()
        when (result) {
            is BtCommunicationResult.Success -> {

                batteryDetails = result.data as AudioDeviceBatteryDetails
                Logger.i(TAG, "getBatteryLevel Success:$batteryDetails")
            }

            else -> {
                Logger.i(TAG, "getBatteryLevel failed: $result")
            }
        }

        return batteryDetails
    }

    /**
     * The buds and cradle communicators are built by DeviceManager with the caller's context and
     * listener; the service adds nothing to them.
     */
    fun getBudsBleCommunicator(
        context: Context,
        budConnectionListener: IConnectionListener,
        deviceType: DeviceType,
    ): Communicator {
        return deviceManager.getBudsBleCommunicator(context, budConnectionListener, deviceType)
    }

    fun getCradleBleCommunicator(
        context: Context,
        budConnectionListener: IConnectionListener,
        deviceType: DeviceType,
    ): Communicator {
        return deviceManager.getCradleBleCommunicator(context, budConnectionListener, deviceType)
    }

    fun getCradleConnectionStatus() = deviceManager.getCradleConnectionStatus()

    /**
     * These two getters return null when DeviceManager has no connected product.
     */
    fun getConnectedDevice() = deviceManager.connectedProduct?.device

    fun getConnectedDeviceFunctionality() = deviceManager.getConnectedDeviceFunctionality()

    fun getDeviceFunctionality(deviceType: DeviceType) =
        deviceManager.getDeviceFunctionality(deviceType)

    fun getConnectedBtDevice() = deviceManager.connectedProduct?.device?.btDevice

    fun getFirmwareVersion(): BudFirmwareVersion? {
        return deviceManager.getFirmwareVersion()
    }

    fun getDeviceFunctionality() = deviceManager.getDeviceFunctionality()

    fun isDeviceConnected() = deviceManager.isDeviceConnected()

    fun isDeviceConnectingOrConnected() = deviceManager.isDeviceConnectingOrConnected()

    fun isOtaInProgress() = deviceManager.isOtaInProgress()

    fun playTone(frequency: Int, gain: Int) =
        processDeviceResponse(deviceManager.playTone(frequency, gain))

    fun sendAlertToBud(budSide: HeadphoneLocation.BudSide, state: Boolean) =
        processDeviceResponse(deviceManager.sendFindMeAlert(budSide, state))

    fun sendAlertToBuds(requestOption: Communicator.FindMyDeviceRequestOption): Boolean {
        deviceManager.sendAlertToBuds(requestOption)
        return true
    }

    fun sendAlertToCradle(
        isEnabled: Boolean,
    ): Boolean {
        // Reports plain success without the error logging processDeviceResponse would add.
        val result = deviceManager.sendAlertToCradle(isEnabled)
        return result is BtCommunicationResult.Success
    }

    /**
     * Unlike most commands, these two return DeviceManager's result directly instead of a Boolean.
     */
    fun sendAudioConfig(audioConfig: AudioConfig) = deviceManager.sendAudioConfig(audioConfig)

    fun sendCradleConfig(isEnabled: Boolean) = deviceManager.sendCradleConfiguration(isEnabled)

    fun sendEQ(eq: EQ) = processDeviceResponse(deviceManager.sendEQ(eq))

    fun sendReboot(onlyReboot: Boolean): Boolean {
        deviceManager.sendReboot(onlyReboot)
        return true
    }

    fun sendVoicePromptChange(on: Boolean): Boolean {
        return processDeviceResponse(deviceManager.sendVoicePromptChange(on))
    }

    fun setAutoOffDuration(duration: Long) =
        processDeviceResponse(deviceManager.setAutoOffDuration(duration))

    fun setAutoPause(isEnabled: Boolean) =
        processDeviceResponse(deviceManager.setAutoPause(isEnabled))

    fun setClient(clientInterface: IClient?) {
        // Replaces any earlier client; the new one receives only events raised from now on.
        client = clientInterface
        Logger.d(TAG, "Client Interface Set")
    }

    /**
     * Sets the device name and, on success, remembers it for the connected headset.
     */
    fun setDeviceName(deviceName: String): Boolean {
        // On success, the name, the current time and the connected address are saved together.
        // These are the three values that determineDisplayDeviceName and the 24-hour and
        // different-device cleanup read back. With no connected device, the saved address is null.
        val isSuccess = processDeviceResponse(deviceManager.setDeviceName(deviceName))
        Logger.i(TAG, "Set Device Name State:$isSuccess & DeviceName: $deviceName")

        if (isSuccess) {
            SharedPreferenceAccessor.setLastConnectedHeadsetName(this, deviceName)
            SharedPreferenceAccessor.setLastConnectedHeadsetSavedTimestamp(
                this,
                DateUtil.currentDate.millis
            )

            SharedPreferenceAccessor.setLastConnectedHeadsetAddress(
                this,
                deviceManager.getConnectedBluetoothDevice()?.address
            )
        }
        return isSuccess
    }

    fun setPressEvents(pressEvents: HashMap<Any, Any>): Boolean {
        return processDeviceResponse(deviceManager.setPressEvents(pressEvents))
    }

    fun setSpeakerOrientation(orientation: DeviceState.Orientation) =
        processDeviceResponse(deviceManager.setSpeakerOrientation(orientation))

    fun setSurroundSenseCycle(switchOption: Communicator.SwitchOption): Boolean {
        return processDeviceResponse(deviceManager.setSurroundSenseSwitchOption(switchOption))
    }

    fun setSurroundSenseMode(mode: Communicator.SurroundSenseMode, ambientNoise: Int): Boolean {
        return processDeviceResponse(
            deviceManager.setSurroundSenseMode(
                mode,
                ambientNoise
            )
        )
    }

    /**
     * Null result batches from ScanRepository are dropped, so the caller's callback only ever
     * receives non-null scan results.
     */
    fun startBleBudDiscovery(scanPeriod: Long, setScanResults: (BtScanResults) -> Unit) =
        ScanRepository.getInstance(applicationContext)
            .startBleDiscovery(scanPeriod) { results -> results?.let(setScanResults) }

    fun startCradleDiscovery(
        scanType: BtManager.ScanType = BtManager.ScanType.BLE,
        scanPeriod: Long,
    ) {
        // Discovered cradles go to whatever product is connected when results arrive; with no
        // connected product, or a null result, they are discarded.
        ScanRepository.getInstance(applicationContext)
            .startCradleDiscovery(scanType, scanPeriod) { discoveredCradles ->
                discoveredCradles?.let { deviceManager.connectedProduct?.setDiscoveredCradles(it) }
            }
    }

    fun startCradleOta(): Boolean {
        deviceManager.startCradleOta()
        return true
    }

    fun startOta(): Boolean {
        deviceManager.startOta()
        return true
    }

    fun stopTone() = processDeviceResponse(deviceManager.stopTone())

    fun uploadOTAFiles(otaFiles: ArrayList<PeripheralOTAFile>) =
        processDeviceResponse(deviceManager.uploadOTAFiles(otaFiles))
    //**** END of Command implementation code ****//

    override fun onBind(intent: Intent?): IBinder {
        // Binding removes the battery and tracking notifications and takes the service out of the
        // foreground. The same binder is returned each time, and Android caches it across later
        // binds.
        stopForegroundService()
        return serviceBinder
    }

    override fun onCreate() {
        super.onCreate()
        // Notification helpers are set up before initDeviceManager so they exist before any
        // DeviceManager callback can run.
        notificationCenter = NotificationCenter.getInstance(this)
        notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        instances.incrementAndGet()
        Logger.d(TAG, "HeadsetService created, instances: ${instances.get()}")

        initDeviceManager()
    }

    override fun onDestroy() {
        Logger.d(TAG, "Headset Service going down, disconnect the connection with the bud")
        // Destroying the service disconnects the bud, so the link lasts no longer than the
        // service.
        deviceManager.disconnect()
        instances.decrementAndGet()
        super.onDestroy()
    }

    override fun onLowMemory() {
        Logger.e(TAG, "Investigate, onLoweMemory")
        super.onLowMemory()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // A remove request wins over battery data when both extras are present; an intent with
        // neither extra changes nothing.
        val batteryBasicData =
            intent.getSerializableExtra(EXTRA_BATTERY_BASIC_DATA) as? BatteryBasicData

        if (intent.getBooleanExtra(EXTRA_REMOVE_BATTERY_NOTIFICATION, false)) {
            stopForegroundService()
        } else if (batteryBasicData != null) {
            startForegroundService(batteryBasicData)
        }

        // START_NOT_STICKY means Android does not recreate the service after killing it for
        // memory, so the notification does not come back on its own.
        return START_NOT_STICKY
    }

    inner class ServiceBinder : Binder() {
        /**
         * Hands bound clients the outer service so they can call its command methods directly.
         */
        fun getService(): HeadsetService {
            return this@HeadsetService
        }
    }

    companion object {
        const val TAG = "HeadsetService"
        private const val EXTRA_BATTERY_BASIC_DATA =
            "com.quarinia.audio.extra.battery_basic_data"
        private const val EXTRA_REMOVE_BATTERY_NOTIFICATION =
            "com.quarinia.audio.extra.remove_battery_notification"

        fun bindToHeadsetService(context: Context, connection: ServiceConnection) {
            Logger.d(TAG, "bindToHeadsetService")
            val bindingIntent = Intent(context, HeadsetService::class.java)
            // BIND_AUTO_CREATE creates the service if it is not running, which runs onCreate and
            // sets up the DeviceManager before the connection is delivered.
            context.bindService(bindingIntent, connection, BIND_AUTO_CREATE)
        }

        /**
         * Displays battery notification on notification area.
         *
         * @param context   Context
         * @param basicData battery data of the connected device
         */
        fun displayBatteryNotification(
            context: Context,
            basicData: BatteryBasicData,
        ) {
            // When the user has turned battery notifications off, or the data has no battery
            // details to show, no intent is sent and the service is not started for this purpose.
            if (SharedPreferenceAccessor.showBatteryNotifications(context) && basicData.batteryDetails != null) {
                // start the foreground service only when preference is enabled
                val intent = Intent(context, HeadsetService::class.java).apply {
                    // The battery data travels as a serializable extra and is read back in
                    // onStartCommand.
                    putExtra(EXTRA_BATTERY_BASIC_DATA, basicData)
                }
                // ContextCompat picks startForegroundService on Android versions that require it;
                // the service answers by calling startForeground in startForegroundService.
                ContextCompat.startForegroundService(context, intent)
            }
        }

        /**
         * Removes battery notification from notification area.
         *
         * @param context Context
         */
        fun removeBatteryNotification(context: Context) {
            // Starting a service while the app is in the background can throw
            // IllegalStateException on newer Android versions; it is caught and logged, and the
            // notification is left as it is.
            try {
                val intent = Intent(context, HeadsetService::class.java).apply {
                    putExtra(EXTRA_REMOVE_BATTERY_NOTIFICATION, true)
                }
                context.startService(intent)
            } catch (e: IllegalStateException) {
                Logger.e(
                    HeadsetService.TAG,
                    "App is in background, no need to remove service notification"
                )
            }
        }
    }
}
