/*
 * Drives a pair of true-wireless buds and their charging cradle over two separate links. The
 * constructor wires the bud communicator's notification listener; connect opens the bud link and
 * loadData sends the bud queries, and each process* method stores a reply on the shared device or
 * cradle model and forwards it to deviceDataDispatcher. The bud firmware reply supplies the cradle
 * serial number and starts a BLE cradle scan. setDiscoveredCradles filters the scan results by
 * model and serial, retries with longer scans, and getDeviceAndConnect opens a cradle communicator
 * to the match. Battery readings from both sources are merged in one place, and OTA runs over
 * otaCommunicator, which startOta, startCradleOta and sendReboot point at the bud or cradle link
 * first.
 */
package com.quarinia.bluetooth.product.kilian2

import android.bluetooth.BluetoothDevice
import android.content.Context

import com.quarinia.bluetooth.AudioConfig
import com.quarinia.bluetooth.AudioDeviceBatteryDetails
import com.quarinia.bluetooth.AudioDeviceFunctionality
import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.BluetoothAudioProfileAccessor
import com.quarinia.bluetooth.IConnectionListener
import com.quarinia.bluetooth.IDeviceDataDispatcher
import com.quarinia.bluetooth.communicate.PeripheralOTAFile
import com.quarinia.bluetooth.communicator.Communicator
import com.quarinia.bluetooth.communicator.Kilian2BudBleResponseProcessor
import com.quarinia.bluetooth.communicator.Kilian2BudsBleCommunicator
import com.quarinia.bluetooth.communicator.Kilian2BudsCommunicator
import com.quarinia.bluetooth.communicator.Kilian2BudsResponseProcessor
import com.quarinia.bluetooth.communicator.Kilian2CradleCommunicator
import com.quarinia.bluetooth.communicator.Kilian2CradleResponseProcessor
import com.quarinia.bluetooth.communicator.model.CypressModel
import com.quarinia.bluetooth.data.AudioDeviceColor
import com.quarinia.bluetooth.data.BudSide
import com.quarinia.bluetooth.manager.BtManager
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.model.BtScanResults
import com.quarinia.bluetooth.model.Cradle
import com.quarinia.bluetooth.model.Device
import com.quarinia.bluetooth.model.JaybirdDevice
import com.quarinia.bluetooth.model.TWS
import com.quarinia.bluetooth.otau.AbstractOtaManager
import com.quarinia.bluetooth.otau.IOtaEventsListener
import com.quarinia.bluetooth.otau.OTATargetType
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.peripheral.PressEvent
import com.quarinia.bluetooth.peripheral.PressEventDescription
import com.quarinia.bluetooth.peripheral.PressEventFunction
import com.quarinia.bluetooth.product.CradleConnectionStatus
import com.quarinia.bluetooth.product.CypressProduct
import com.quarinia.bluetooth.product.JaybirdProduct
import com.quarinia.bluetooth.util.ScanUtils
import com.quarinia.util.Logger

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

/**
 * device is built from a fixed concrete model class and cast unchecked to T. Because of erasure
 * the cast is not checked here, so a T that class cannot be assigned to fails with a
 * ClassCastException only where the value is used as T.
 */
class Kilian2Product<T : TWS>(
        val context: Context,
        deviceDataDispatcher: IDeviceDataDispatcher,
        jaybirdDevice: JaybirdDevice,
        otaManager: AbstractOtaManager,
        bluetoothAudioProfileAccessor: BluetoothAudioProfileAccessor,
        receivedConnectionListener: IConnectionListener
) : CypressProduct<T>(deviceDataDispatcher, jaybirdDevice, otaManager, bluetoothAudioProfileAccessor, receivedConnectionListener) {

    /**
     * Bud link used by connect, disconnect, setPressEvents, sendReboot and startOta. It is built
     * with selfConnectionListener, whose getter creates a new SelfConnectionListener bound to this
     * product on each read.
     */
    override var communicator: Communicator = Kilian2BudsCommunicator(selfConnectionListener, Kilian2BudsResponseProcessor())
    @Suppress("UNCHECKED_CAST")
    override var device: T = Kilian2() as T
    /**
     * Starts as an unconnected model. disconnect sets it to null when it drops a connected cradle.
     * After that every cradle?. access in this class does nothing, cradle?.isConnected == false is
     * false rather than true, and cradleConnectionStatus reports disconnected.
     */
    override var cradle: Cradle? = Cradle()
    /**
     * Uses the type from the scanned device record, or the buds type if there is none.
     * processDeviceFirmware can replace it later from the firmware reply or the colour variant.
     */
    override var deviceType: DeviceType = jaybirdDevice.deviceType ?: DeviceType.KILIAN_2_BUDS

    /**
     * These flags tell listeners which features to offer for this model. getDeviceFunctionality in
     * the companion applies the same values to a fresh object.
     */
    init {
        device.btDevice = jaybirdDevice.btDevice
        device.deviceType = deviceType
        device.deviceFunctionality.also {
            it.changeAudioPromptFunction = true
            it.changeButtonFunction = true
            it.firmwareUpdateFunction = true
            it.personalEQTestFunction = true
            it.changeLanguageFunction = true
            it.renameFunction = true
            it.changeAudioPromptFunction = true
            it.colorVariantKnowledge = true
            it.switchAudioChannels = false
            it.audioTransparency = true
            it.autoOffFunction = false
            it.surroundSenseFunction = true
            it.soundManagementToggleFunction = true
            it.soundManagementOffMode = true
            it.findDeviceFunction = true
            it.canConnectToCase = true
            it.autoPause = true
            it.autoVolume = false
            it.ambientNoiseFunction = true
            it.windFilterFunction = true
        }
        // Unsolicited bud notifications arrive here keyed by event name. A name not listed falls
        // through the when and is ignored.
        this.communicator.notificationListener = object: Communicator.OnNotificationReceived {
            override fun onNotificationReceived(event: String, result: BtCommunicationResult) {
                when (event) {
                    "battery_event" -> {
                        // On success the incoming details replace the stored ones. On failure the
                        // last stored details are reused, so the merge below still runs with the
                        // cradle's latest values.
                        val budBatteryDetails: AudioDeviceBatteryDetails =
                            if (result is BtCommunicationResult.Success) {
                                (result.data as AudioDeviceBatteryDetails).also {
                                    // Compared before the assignment, because afterwards both
                                    // sides refer to the same object and could never differ.
                                    val isCradleStatusChanged = device.audioDeviceBatteryDetails.cradleStatus != it.cradleStatus
                                    device.audioDeviceBatteryDetails = it
                                    if (isCradleStatusChanged) device.audioDeviceBatteryDetails.cradleStatus = it.cradleStatus
                                }
                                device.audioDeviceBatteryDetails
                            } else {
                                device.audioDeviceBatteryDetails
                            }
                        // Merges these bud values with the cradle's last reported details, which
                        // may be null, and notifies listeners; the worked rules are on the
                        // internal overload.
                        processBatteryLevel(budBatteryDetails, cradle?.audioDeviceBatteryDetails)
                    }
                    "audio_config_event" -> processAudioConfig(result)
                    "button_press_event" -> {
                        // A successful press notification is forwarded as-is, and a failure goes
                        // to the shared error handler under this callback's name.
                        if (result is BtCommunicationResult.Success) {
                            val audioPressEvent = result.data as AudioDevicePressEvent
                            deviceDataDispatcher.notifyUserEvent(audioPressEvent)
                        } else {processUnSuccessfulResult("onNotificationReceived", result)}
                    }
                }
            }
        }
        communicator.timedOutResponseListener = onTimedoutResponseReceived
    }

    /**
     * Called by setDiscoveredCradles once associatedCradles holds at least one match. It takes the
     * first match, records it on the cradle model and opens a newly created cradle communicator to
     * it. If the buds are connected, the list must not be empty, or removeAt(0) throws
     * IndexOutOfBoundsException. When the buds are down, only a log line is written.
     */
    internal fun getDeviceAndConnect() {
        if (device.isConnected) {
            val cradleDevice: BluetoothDevice = associatedCradles.removeAt(0)
            cradle?.btDevice = cradleDevice
            cradleCommunicator = Kilian2CradleCommunicator(context, cradleConnectionListener, Kilian2CradleResponseProcessor())
            cradleCommunicator?.connect(cradleDevice)
        } else {
            Logger.d(TAG,"getDeviceAndConnect - Buds are not connected no need to connect to cradle")
        }
    }

    /**
     * Each read builds a new listener bound to this product, so the object passed to a cradle
     * communicator is not the same instance a later read returns.
     */
    private val cradleConnectionListener: IConnectionListener
        get() = CradleConnectionListener(this)

    /**
     * Cradles from the latest scan whose advertised model and serial match. setDiscoveredCradles
     * clears it before each filtering pass, and getDeviceAndConnect consumes it from the front.
     */
    internal val associatedCradles = ArrayList<BluetoothDevice>()
    /**
     * Scans started in the current cradle search: 1 for the first scan, raised by retryCradleScan
     * up to 3, and reset to 1 once the not-found error is reported.
     */
    var cradleScanRetry: Int = 1

    /**
     * Cleared by disconnect before either link is closed.
     */
    var shouldReconnectToCradle: Boolean = true

    /**
     * Stops the transfer in the OTA manager and clears the busy flag on whichever link
     * otaCommunicator points at. If no OTA or reboot ever chose a link, only the manager call has
     * an effect.
     */
    override fun abortOta() {
        otaManager.abortOta()
        otaCommunicator?.isOtaInProgress = false
    }

    /**
     * Blocks the calling thread for BUD_INITIAL_RESPONSE_DELAY (750 ms) and then connects.
     * isConnected is set only when the link reports Success and a BluetoothDevice is known. The
     * connect result is returned unchanged as the value of runBlocking.
     */
    override fun connect() = runBlocking {
        delay(BUD_INITIAL_RESPONSE_DELAY)
        communicator.connect(device.btDevice).also {
            if (it is BtCommunicationResult.Success && device.btDevice != null) device.isConnected = true
        }
    }

    /**
     * Refused with OtaInProgress while the OTA manager is busy. Otherwise it disables cradle
     * reconnection and drops a connected cradle, nulling the model before closing its link. It
     * closes the bud link only if the buds were marked connected, and returns an error result
     * otherwise. A cradle model that is not connected is left in place.
     */
    override fun disconnect(): BtCommunicationResult {
        Logger.d(TAG, "Inside disconnect otaManager.isOtaInProgress: ${otaManager.isOtaInProgress}")
        return if (!otaManager.isOtaInProgress) {
            shouldReconnectToCradle = false
            cradle?.also { if (it.isConnected) {
                cradle = null
                cradleCommunicator?.disconnect() }}
            if (device.isConnected) {
                device.isConnected = false
                communicator.disconnect()
            } else {
                BtCommunicationResult.Error(message = "Device not connected")
            }
        } else BtCommunicationResult.OtaInProgress
    }

    /**
     * A null cradle, as left by disconnect, counts as disconnected.
     */
    override val cradleConnectionStatus: CradleConnectionStatus
        get() = if (cradle?.isConnected == true) {CradleConnectionStatus.CRADLE_CONNECTED}
        else {CradleConnectionStatus.CRADLE_DISCONNECTED}

    override val selfConnectionListener: IConnectionListener
        get() = SelfConnectionListener(this)
    override val isOtaInProgress: Boolean
        get() = otaManager.isOtaInProgress

    /**
     * isConnected is checked again before every query, so if the buds drop partway the remaining
     * requests are skipped. Firmware comes first because its reply records the cradle serial and
     * may start the cradle scan.
     */
    override fun loadData() {
        if (device.isConnected) askDeviceFirmware()
        if (device.isConnected) askDeviceFunctionState()
        if (device.isConnected) askAudioConfig()
        if (device.isConnected) askDeviceState()
        if (device.isConnected) askBatteryLevel()
        if (device.isConnected) askDeviceName()
        if (device.isConnected) askCradleConfiguration()
    }

    /**
     * The first config is copied into a new AudioConfig with a null last argument. Later configs
     * update the existing object one field at a time, so fields not copied here, such as the
     * switchOption set by updateAudioConfigAndNotify, are kept. The input result is returned
     * unchanged.
     */
    override fun processAudioConfig(audioConfigResult: BtCommunicationResult) = audioConfigResult.also {
        if (it is BtCommunicationResult.Success) {
            val incomingAudioConfig = it.data as AudioConfig
            if (device.audioConfig == null) {
                device.audioConfig = AudioConfig(incomingAudioConfig.mode,
                    incomingAudioConfig.awarenessLevel,
                    incomingAudioConfig.awarenessProfile,
                    incomingAudioConfig.isAutoVolumeEnabled,
                    incomingAudioConfig.isAutoPauseEnabled,
                    null)
            } else {
                device.audioConfig?.also {audioConfig ->
                    audioConfig.mode = incomingAudioConfig.mode
                    audioConfig.awarenessLevel = incomingAudioConfig.awarenessLevel
                    audioConfig.awarenessProfile = incomingAudioConfig.awarenessProfile
                    audioConfig.isAutoVolumeEnabled = incomingAudioConfig.isAutoVolumeEnabled
                    audioConfig.isAutoPauseEnabled = incomingAudioConfig.isAutoPauseEnabled }
            }
            deviceDataDispatcher.notifyAudioConfig(device.audioConfig!!)
        } else processUnSuccessfulResult("askAudioConfig", it)
    }

    /**
     * Handles a polled bud battery reply. It stores the reply and then calls
     * askCradleBatteryLevel, and it dispatches nothing to listeners itself. On success it returns
     * a new Success wrapping the stored details rather than the original result.
     */
    override fun processBatteryLevel(batteryLevelResult: BtCommunicationResult): BtCommunicationResult {
        return if (batteryLevelResult is BtCommunicationResult.Success) {
            val incomingBudBatteryDetails = batteryLevelResult.data as AudioDeviceBatteryDetails
            // Read before the assignment, because afterwards both sides are the same object.
            val isCradleStatusChanged = device.audioDeviceBatteryDetails.cradleStatus != incomingBudBatteryDetails.cradleStatus
            device.audioDeviceBatteryDetails = incomingBudBatteryDetails
            if (isCradleStatusChanged) device.audioDeviceBatteryDetails.cradleStatus = incomingBudBatteryDetails.cradleStatus
            Logger.d(TAG, "askBatteryLevel - isCradleConnected? ${cradle?.isConnected}")
            askCradleBatteryLevel()
            BtCommunicationResult.Success(device.audioDeviceBatteryDetails)

        } else batteryLevelResult.also { processUnSuccessfulResult("askBatteryLevel", it) }
    }

    /**
     * Merges bud and cradle readings into device.audioDeviceBatteryDetails and notifies listeners.
     * The bud values are copied first. A cradle reading then overrides left or right only when
     * that value is positive, and overrides the case level whenever it is non-null. Example: the
     * buds report left 40 and right 0, and the cradle reports left 0 and right 55; the result is
     * left 40 and right 55.
     */
    internal fun processBatteryLevel(budBatteryDetails: AudioDeviceBatteryDetails, cradleBatteryDetails: AudioDeviceBatteryDetails?) {
        device.audioDeviceBatteryDetails.leftBatteryLevel = budBatteryDetails.leftBatteryLevel
        device.audioDeviceBatteryDetails.rightBatteryLevel = budBatteryDetails.rightBatteryLevel
        device.audioDeviceBatteryDetails.cradleBatteryLevel = budBatteryDetails.cradleBatteryLevel
        cradleBatteryDetails?.also {
            val leftBatteryLevel = it.leftBatteryLevel
            val rightBatteryLevel = it.rightBatteryLevel
            if (leftBatteryLevel != null && leftBatteryLevel > 0) device.audioDeviceBatteryDetails.leftBatteryLevel = leftBatteryLevel
            if (rightBatteryLevel != null && rightBatteryLevel > 0) device.audioDeviceBatteryDetails.rightBatteryLevel = rightBatteryLevel
            it.cradleBatteryLevel?.also { cradleBatteryLevel ->
                device.audioDeviceBatteryDetails.cradleBatteryLevel = cradleBatteryLevel.toInt()
            }
        }
        // Both sides above 90 are shown as full. For example, 92 and 95 become 100 and 100, while
        // 92 and 90 stay as they are because 90 is not above 90. If either side is null, nothing
        // is rounded.
        if (device.audioDeviceBatteryDetails.leftBatteryLevel != null && device.audioDeviceBatteryDetails.rightBatteryLevel != null) {
            if (device.audioDeviceBatteryDetails.leftBatteryLevel!! > 90 && device.audioDeviceBatteryDetails.rightBatteryLevel!! > 90) {
                device.audioDeviceBatteryDetails.leftBatteryLevel = 100
                device.audioDeviceBatteryDetails.rightBatteryLevel = 100
            }
        }
        deviceDataDispatcher.notifyAudioDeviceBatteryDetails(device.audioDeviceBatteryDetails)
        // Cradle status comes only from the cradle reading. It is dispatched separately, after the
        // battery notification, and only when it differs from the stored status.
        cradleBatteryDetails?.also {
            if (device.audioDeviceBatteryDetails.cradleStatus != it.cradleStatus) {
                device.audioDeviceBatteryDetails.cradleStatus = it.cradleStatus
                deviceDataDispatcher.notifyCradleStatus(deviceType, it.cradleStatus)
            }
        }
    }

    /**
     * On failure, the previous cradle reading (or null) is still merged, so listeners get a
     * battery notification in both cases.
     */
    override fun processCradleBatteryLevel(batteryLevelResult: BtCommunicationResult): BtCommunicationResult {
        if (batteryLevelResult is BtCommunicationResult.Success) {
            cradle?.audioDeviceBatteryDetails = batteryLevelResult.data as AudioDeviceBatteryDetails
        }
        processBatteryLevel(device.audioDeviceBatteryDetails, cradle?.audioDeviceBatteryDetails)
        return batteryLevelResult
    }

    /**
     * The Int payload is forwarded without interpretation, and the input result is returned
     * unchanged.
     */
    override fun processCradleConfiguration(cradleConfigurationResult: BtCommunicationResult): BtCommunicationResult {
        if(cradleConfigurationResult is BtCommunicationResult.Success) {
            deviceDataDispatcher.notifyCradleFeatureOn(cradleConfigurationResult.data as Int)
        } else { processUnSuccessfulResult("processCradleConfiguration", cradleConfigurationResult) }
        return cradleConfigurationResult
    }

    /**
     * Even on failure, an existing bud firmware record is given the cradle version currently held
     * and sent to listeners again. That version may be null or from an earlier reply. Nothing is
     * sent while the buds have no firmware record.
     */
    override fun processCradleFirmware(firmwareVersionResult: BtCommunicationResult): BtCommunicationResult {
        if (firmwareVersionResult is BtCommunicationResult.Success) {
            cradle?.primaryChipFwVersion = firmwareVersionResult.data as String }
        device.firmwareVersion?.also {
            it.cradlePrimaryChipFirmware = cradle?.primaryChipFwVersion
            deviceDataDispatcher.notifyFirmware(it)
        }
        return firmwareVersionResult
    }

    /**
     * The serial is only stored on the cradle model; no listener is notified.
     */
    override fun processCradleSerialNumber(deviceSerialNumberResult: BtCommunicationResult): BtCommunicationResult {
        if (deviceSerialNumberResult is BtCommunicationResult.Success) {
            cradle?.serialNo = deviceSerialNumberResult.data as String }
        return deviceSerialNumberResult
    }

    /**
     * Central step after the buds connect. It stores firmware, variant, serial and language. A
     * device type in the reply wins; without one, a single colour variant switches the type to the
     * alternative buds type. Listeners are then told the variant, functionality, serial, type and
     * language, in that order.
     */
    override fun processDeviceFirmware(firmwareVersionResult: BtCommunicationResult): BtCommunicationResult {
        if (firmwareVersionResult is BtCommunicationResult.Success) {
            val response: CypressModel.FirmwareResponse = firmwareVersionResult.data as CypressModel.FirmwareResponse
            device.firmwareVersion = response.firmwareVersion
            device.variant = response.deviceVariant
            response.serialNo?.also { device.serialNumberDetails = it }
            device.language = response.language
            response.deviceType?.also {
                device.deviceType = it
                deviceType = it
            } ?: run {
                if (device.variant?.getAudioDeviceColor() == AudioDeviceColor.KILIAN_2_SE_BUDS_CHARCOAL) {
                    device.deviceType = DeviceType.KILIAN_2_SE_BUDS
                    deviceType =  DeviceType.KILIAN_2_SE_BUDS
                }
            }
            deviceDataDispatcher.notifyVariant(device.variant)
            deviceDataDispatcher.notifyDeviceFunctionality(device.deviceFunctionality)
            // Cradle firmware is requested only once bud firmware exists, because
            // processCradleFirmware attaches the cradle version to that object.
            device.firmwareVersion?.also { askCradleFirmware() }
            // This serial is what setDiscoveredCradles compares advertised data against. While it
            // is null, scan results are ignored.
            associatedCradleSerialNumber = device.serialNumberDetails.cradleSerialNumber
            Logger.d(TAG, "Cradle Serial No.: $associatedCradleSerialNumber")
            Logger.d(TAG, "SNo: ${device.serialNumberDetails}")
            deviceDataDispatcher.notifySerialNumber(device.serialNumberDetails)
            Logger.d(TAG, "kilian2CradleCommunicationDelegate.device?.isConnected: ${cradle?.isConnected}")
            Logger.d(TAG,"otaManager.isOtaInProgress: ${otaManager.isOtaInProgress}")
            // A null cradle fails this check, so no scan starts after disconnect has dropped the
            // cradle. The scan lasts 8 * 1000L = 8000 ms, which is the first step of the retry
            // schedule in retryCradleScan.
            if (cradle?.isConnected == false && !otaManager.isOtaInProgress) {
                deviceDataDispatcher.startCradleScan(BtManager.ScanType.BLE, 8 * 1000L)
            }
            deviceDataDispatcher.notifyDeviceType(deviceType)
            deviceDataDispatcher.notifyLanguage(device.language)
        } else { processUnSuccessfulResult("askDeviceFirmware", firmwareVersionResult) }
        return firmwareVersionResult
    }

    /**
     * The payload maps each bud side to its press events and their assigned functions. Switch
     * options are derived from it before putAll merges it into device.pressEvents, and putAll
     * replaces whole per-side maps. audioPressEventList is rebuilt from the fixed catalogue in
     * getPressEvents, not from the reply.
     */
    override fun processDeviceFunctionState(functionStateResult: BtCommunicationResult): BtCommunicationResult {
        if (functionStateResult is BtCommunicationResult.Success) {
            val pressEvents: HashMap<BudSide, HashMap<PressEvent, AudioDevicePressEvent>> =
                    functionStateResult.data as HashMap<BudSide, HashMap<PressEvent, AudioDevicePressEvent>>
            updateAudioConfigAndNotify(pressEvents)
            device.pressEvents.putAll(pressEvents)
            device.audioPressEventList = getPressEvents()
            deviceDataDispatcher.also {
                it.notifyAudioPressEventList(device.audioPressEventList)
                it.notifyPressEvents(device.pressEvents)
            }
        } else { processUnSuccessfulResult("askDeviceFunctionState", functionStateResult) }
        return functionStateResult
    }

    /**
     * Runs the base handling first. The cradle is queried only when that handling returned Success
     * and a cradle is connected. apply returns the original result in every case.
     */
    override fun processDeviceName(deviceNameResult: BtCommunicationResult) = deviceNameResult.apply {
        if (super.processDeviceName(deviceNameResult) is BtCommunicationResult.Success && cradle?.isConnected == true) {
            if (cradleCommunicator?.askDeviceName() is BtCommunicationResult.Success) {
                cradle?.deviceName = deviceNameResult.data as String } }
    }

    /**
     * Sends the reboot over the bud link by pointing otaCommunicator at it. A null result from the
     * OTA manager becomes NotConnected.
     */
    override fun sendReboot(onlyReboot: Boolean): BtCommunicationResult {
        otaCommunicator = communicator
        return otaManager.sendReboot(onlyReboot) ?: BtCommunicationResult.NotConnected
    }

    /**
     * Blocks the caller until the body has run on the main dispatcher. It does nothing while the
     * buds are down, and only reports onCradleConnected when a cradle is already connected.
     * Otherwise, given a known cradle serial, it keeps the scanned devices whose advertised data
     * decodes to the cradle model id and that serial. A match goes to getDeviceAndConnect, while a
     * null, empty or unmatched result goes to retryCradleScan. With no serial known, nothing
     * happens.
     */
    override fun setDiscoveredCradles(btScanResults: BtScanResults?) {
        runBlocking(Dispatchers.Main) {
            Logger.d(TAG, "setDiscoveredCradles isCradleConnected? ${cradle?.isConnected}")
            Logger.d(TAG, "associatedCradleSerialNumber? $associatedCradleSerialNumber")
            if (!device.isConnected) {
                Logger.d(TAG, "setDiscoveredCradles - Buds are not connected no need to connect to cradle")
                return@runBlocking
            }
            if (cradle?.isConnected != true && associatedCradleSerialNumber != null) {
                Logger.d(TAG, "Extracting Scan Results")
                btScanResults?.also {
                    Logger.d(TAG, "associatedCradleSerialNumber: ${associatedCradleSerialNumber}")
                    Logger.d(TAG, "btScanResults: $it")
                    associatedCradles.clear()
                    val deviceHexValueMap = it.devicesHexValues
                    Logger.d(TAG, "deviceHexValueMap: $deviceHexValueMap")
                    if (!deviceHexValueMap.isNullOrEmpty()) {
                        // The loop variable device shadows the product's device property inside
                        // this loop.
                        for ((device, hexValue) in deviceHexValueMap) {
                            // Devices without advertised data are skipped rather than decoded.
                            hexValue ?: continue
                            if (ScanUtils.getModel(hexValue) == DeviceType.KILIAN_2_CRADLE.modelId
                                    && ScanUtils.getSerialNumber(hexValue) == associatedCradleSerialNumber) {
                                associatedCradles.add(device)
                            }
                        }
                        if (associatedCradles.isNotEmpty()) {
                            getDeviceAndConnect()
                        } else {
                            Logger.d(TAG, "Cradle not found in scan result")
                            retryCradleScan()
                        }
                    } else {
                        Logger.d(TAG, "btScanResults: empty")
                        retryCradleScan()
                    }
                } ?: {
                    Logger.d(TAG, "btScanResults: null")
                    retryCradleScan()
                }()
            } else if (cradle?.isConnected == true) {
                receivedConnectionListener.onCradleConnected()
            }
        }
    }

    /**
     * Each retry lengthens the scan. From 1 the counter goes to 2 with a 16000 ms scan, and from 2
     * to 3 with a 24000 ms scan. A call at 3 resets it to 1 and reports DEVICE_NOT_FOUND. Counting
     * the 8000 ms scan from processDeviceFirmware, one search runs at most three scans before the
     * error.
     */
    private fun retryCradleScan() {
        if (cradleScanRetry < 3) {
            cradleScanRetry++
            deviceDataDispatcher.startCradleScan(BtManager.ScanType.BLE, cradleScanRetry * 8 * 1000L)
        } else {
            Logger.d(TAG, "Exceeded max cradle scan retries")
            cradleScanRetry = 1
            receivedConnectionListener.onCradleError(IConnectionListener.ErrorCause.DEVICE_NOT_FOUND)
        }
    }

    /**
     * The untyped map is sent to the buds first. Only on Success does it become device.pressEvents
     * and get cast for switch-option derivation. The cast is unchecked, so entries that are not
     * BudSide to (PressEvent to AudioDevicePressEvent) fail only when read. On failure the stored
     * events are left untouched.
     */
    override fun setPressEvents(pressEvents: HashMap<Any, Any>): BtCommunicationResult {
        communicator.setPressEvents(pressEvents).also {
            Logger.d(TAG, "Audio Config setPressEvents - setPressEventsResult: $it")
            return if (it is BtCommunicationResult.Success) {
                device.pressEvents = pressEvents
                @Suppress("UNCHECKED_CAST")
                updateAudioConfigAndNotify(pressEvents as HashMap<BudSide, HashMap<PressEvent, AudioDevicePressEvent>>)
                deviceDataDispatcher.notifyPressEvents(device.pressEvents)
                it
            } else {
                processUnSuccessfulResult("setPressEvents", it)
                it
            }
        }
    }

    /**
     * Marks the cradle link busy before the OTA manager starts. With no cradle communicator,
     * otaCommunicator becomes null and no flag is set.
     */
    override fun startCradleOta() {
        otaCommunicator = cradleCommunicator
        otaCommunicator?.isOtaInProgress = true
        otaManager.startCradleOta()
    }

    /**
     * Bud OTA starts at SOUND_FLASH_MEMORY_ADDRESS. The link chosen here is what the OTA callbacks
     * compare with communicator when deciding whether a bud reboot is expected.
     */
    override fun startOta() {
        otaCommunicator = communicator
        otaCommunicator?.isOtaInProgress = true
        otaManager.startOta(SOUND_FLASH_MEMORY_ADDRESS)
    }

    /**
     * Functions offered for a double press. The third argument runs 0, 1, 2, 3 in list order.
     */
    private fun getDoublePressEventList(): List<AudioDevicePressEvent> {
        val pressEventList: MutableList<AudioDevicePressEvent> = mutableListOf()
        pressEventList.add(AudioDevicePressEvent(PressEvent.DOUBLE_PRESS, PressEventFunction.PLAY_PAUSE, 0))
        pressEventList.add(AudioDevicePressEvent(PressEvent.DOUBLE_PRESS, PressEventFunction.NEXT_TRACK, 1))
        pressEventList.add(AudioDevicePressEvent(PressEvent.DOUBLE_PRESS, PressEventFunction.PREVIOUS_TRACK, 2))
        pressEventList.add(AudioDevicePressEvent(PressEvent.DOUBLE_PRESS, PressEventFunction.SURROUND_SENSE_SWITCH, 3))
        return pressEventList
    }

    /**
     * Double tap offers the double-press functions plus DISABLED at position 4.
     */
    private fun getDoubleTapEventList(): List<AudioDevicePressEvent> {
        val pressEventList: MutableList<AudioDevicePressEvent> = mutableListOf()
        pressEventList.add(AudioDevicePressEvent(PressEvent.DOUBLE_TAP, PressEventFunction.PLAY_PAUSE, 0))
        pressEventList.add(AudioDevicePressEvent(PressEvent.DOUBLE_TAP, PressEventFunction.NEXT_TRACK, 1))
        pressEventList.add(AudioDevicePressEvent(PressEvent.DOUBLE_TAP, PressEventFunction.PREVIOUS_TRACK, 2))
        pressEventList.add(AudioDevicePressEvent(PressEvent.DOUBLE_TAP, PressEventFunction.SURROUND_SENSE_SWITCH, 3))
        pressEventList.add(AudioDevicePressEvent(PressEvent.DOUBLE_TAP, PressEventFunction.DISABLED, 4))
        return pressEventList
    }

    /**
     * Long press is the only list whose entry carries a description, on the VOLUME option.
     */
    private fun getLongPressEventList(): List<AudioDevicePressEvent> {
        val pressEventList: MutableList<AudioDevicePressEvent> = mutableListOf()
        pressEventList.add(AudioDevicePressEvent(PressEvent.LONG_PRESS, PressEventFunction.VOICE_COMMAND, 0))
        pressEventList.add(AudioDevicePressEvent(PressEvent.LONG_PRESS, PressEventFunction.VOLUME, 1, PressEventDescription.VOLUME))
        pressEventList.add(AudioDevicePressEvent(PressEvent.LONG_PRESS, PressEventFunction.POWER_OFF, 2))
        pressEventList.add(AudioDevicePressEvent(PressEvent.LONG_PRESS, PressEventFunction.DISABLED, 3))
        return pressEventList
    }

    /**
     * LinkedHashMap keeps the insertion order (short press, double press, double tap, long press)
     * when listeners iterate it.
     */
    private fun getPressEvents(): LinkedHashMap<PressEvent, List<AudioDevicePressEvent>> {
        val pressEvents = LinkedHashMap<PressEvent, List<AudioDevicePressEvent>>()
        pressEvents.also {
            it[PressEvent.SHORT_PRESS] = getShortPressEventList()
            it[PressEvent.DOUBLE_PRESS] = getDoublePressEventList()
            it[PressEvent.DOUBLE_TAP] = getDoubleTapEventList()
            it[PressEvent.LONG_PRESS] = getLongPressEventList()
        }
        return pressEvents
    }

    /**
     * Short press offers only the three playback functions, at positions 0 to 2.
     */
    private fun getShortPressEventList(): List<AudioDevicePressEvent> {
        val pressEventList: MutableList<AudioDevicePressEvent> = mutableListOf()
        pressEventList.add(AudioDevicePressEvent(PressEvent.SHORT_PRESS, PressEventFunction.PLAY_PAUSE, 0))
        pressEventList.add(AudioDevicePressEvent(PressEvent.SHORT_PRESS, PressEventFunction.NEXT_TRACK, 1))
        pressEventList.add(AudioDevicePressEvent(PressEvent.SHORT_PRESS, PressEventFunction.PREVIOUS_TRACK, 2))
        return pressEventList
    }

    /**
     * Needs a cradle communicator to exist first, for example after getDeviceAndConnect; with a
     * null one, both assignments are skipped. Cradle battery notifications are stored and merged
     * with the current bud details, and any other event is only logged. Descriptor-write callbacks
     * ask the OTA manager for its next command.
     */
    internal fun initCradleCommunicator() {
        cradleCommunicator?.notificationListener = object: Communicator.OnNotificationReceived {
            override fun onNotificationReceived(event: String, result: BtCommunicationResult) {
                Logger.d(TAG, "Inside onNotificationReceived ")
                when (event) {
                    "battery_event" -> {
                        if(result is BtCommunicationResult.Success) {
                            cradle?.audioDeviceBatteryDetails = result.data as AudioDeviceBatteryDetails
                            cradle?.audioDeviceBatteryDetails?.also {
                                processBatteryLevel(device.audioDeviceBatteryDetails, it) }
                        }
                    }
                    else -> {
                        Logger.d(TAG, "Received Cradle OTA notifications")
                    }
                }
            }
            override fun onDescriptorWriteReceived() {
                otaManager.sendNextOtaCommand()
            }
        }
        cradleCommunicator?.timedOutResponseListener = onTimedoutResponseReceived
    }

    /**
     * The manager gets both links, and the cradle link may be null if no cradle was connected.
     * Compatibility strings are keyed by file type: the bud value under BIN and the cradle value
     * under CRADLE. The device type name is passed as well. A null result is returned as-is
     * without error handling.
     */
    override fun prepareOta(otaFiles: ArrayList<PeripheralOTAFile>): BtCommunicationResult {
        otaManager.setCommunicators(communicator, cradleCommunicator)
        otaManager.otaEventsListener = otaEventsListener
        val compatibilityVersionsMap = HashMap<PeripheralOTAFile.Type, String>(2)
        compatibilityVersionsMap[PeripheralOTAFile.Type.BIN] = BUD_COMPATIBILITY_VERSION
        compatibilityVersionsMap[PeripheralOTAFile.Type.CRADLE] = CRADLE_COMPATIBILITY_VERSION
        return otaManager.prepareOta(otaFiles, compatibilityVersionsMap, deviceType.name).also {
            if (it != null && it !is BtCommunicationResult.Success) {
                processUnSuccessfulResult("prepareOta", it)
            }
        }
    }

    override fun getThis(): JaybirdProduct<out Device> = this

    /**
     * Scans each bud side for the first press function that is one of the four toggles below, and
     * maps it to 6, 7, 15 or 16. That number is matched against Communicator.SwitchOption.option,
     * and first throws NoSuchElementException if none matches. The first side with a toggle
     * decides, and later sides are ignored. Example: a side whose functions include ANC_TOGGLE
     * gives 7. If no side has a toggle, nothing changes.
     */
    private fun updateAudioConfigAndNotify(pressEvents: HashMap<BudSide, HashMap<PressEvent, AudioDevicePressEvent>>) {
        for (budMap in pressEvents.values) {
            var switchOption: Int? = null
            for (pressEvent in budMap.values) {
                if (pressEvent.eventFunction == PressEventFunction.TRANSPARENCY_TOGGLE) {
                    switchOption = 6
                    break
                } else if (pressEvent.eventFunction == PressEventFunction.ANC_TOGGLE) {
                    switchOption = 7
                    break
                } else if (pressEvent.eventFunction == PressEventFunction.ANC_TRANSPARENCY_TOGGLE) {
                    switchOption = 15
                    break
                } else if (pressEvent.eventFunction == PressEventFunction.ANC_TRANSPARENCY_OFF_TOGGLE) {
                    switchOption = 16
                    break
                }
            }
            if (switchOption != null) {
                // With no config yet, a new one holding only the option is created. It is not
                // dispatched here, because the method returns before the notify call.
                if (device.audioConfig == null) {
                    device.also {
                        it.audioConfig = AudioConfig(
                            switchOption = Communicator.SwitchOption.values()
                                .first { option -> option.option == switchOption }
                        )
                    }
                    return
                } else {
                    device.audioConfig?.also {
                        it.switchOption = Communicator.SwitchOption.values()
                            .first { option -> option.option == switchOption }
                    }
                }
                // Dispatched only when an existing config was updated. break then stops the scan
                // of the remaining sides.
                deviceDataDispatcher.notifyAudioConfig(device.audioConfig!!)
                break
            }
        }
    }

    /**
     * Turns OTA manager callbacks into dispatcher events and keeps the busy flags in step. Every
     * callback except progress and start clears the flag on otaCommunicator, and only abort also
     * clears the manager's flag. shouldExpectRebootAfterOta is changed only while the OTA runs
     * over the bud link: it is set on start and on completed transfer, and cleared on abort or
     * error.
     */
    override var otaEventsListener: IOtaEventsListener =
            object: IOtaEventsListener {
                override fun onOtaAborted(targetType: OTATargetType) {
                    otaCommunicator?.isOtaInProgress = false
                    otaManager.isOtaInProgress = false
                    // === compares identity, so this holds only while otaCommunicator points at
                    // the bud link, which is after startOta or sendReboot.
                    if (otaCommunicator === communicator) shouldExpectRebootAfterOta = false
                    deviceDataDispatcher.onOtaAborted(targetType)
                }

                override fun onOtaCompleted(targetType: OTATargetType) {
                    otaCommunicator?.isOtaInProgress = false
                    deviceDataDispatcher.onOtaCompleted(targetType)
                }

                override fun onOtaError(targetType: OTATargetType, reason: String) {
                    otaCommunicator?.isOtaInProgress = false
                    if (otaCommunicator === communicator) shouldExpectRebootAfterOta = false
                    deviceDataDispatcher.onOtaError(targetType, reason)
                }

                override fun onOtaFileTransferCompleted(targetType: OTATargetType) {
                    otaCommunicator?.isOtaInProgress = false
                    if (otaCommunicator === communicator) shouldExpectRebootAfterOta = true
                    deviceDataDispatcher.onOtaTransferCompleted(targetType)
                }

                override fun onOtaProgressReceived(targetType: OTATargetType, progress: Int) {
                    deviceDataDispatcher.onOtaProgressReceived(targetType, progress)
                }

                override fun onOtaRebootRequired(targetType: OTATargetType) {
                    otaCommunicator?.isOtaInProgress = false
                    deviceDataDispatcher.onOtaRebootRequired(targetType)
                }

                override fun onOtaStarted(targetType: OTATargetType) {
                    if (otaCommunicator === communicator) shouldExpectRebootAfterOta = true
                    deviceDataDispatcher.onOtaStarted(targetType)
                }
            }

    /**
     * Starts null. getDeviceAndConnect assigns a new instance on each call, and disconnect closes
     * it without clearing the reference.
     */
    override var cradleCommunicator: Communicator? = null
    internal var retry: Int = 1
    /**
     * Cradle serial taken from the bud serial details in processDeviceFirmware. While it is null,
     * setDiscoveredCradles ignores scan results.
     */
    var associatedCradleSerialNumber: String? = null
    /**
     * Link the current OTA or reboot runs over: the bud communicator after startOta or sendReboot,
     * or the cradle communicator after startCradleOta.
     */
    internal var otaCommunicator: Communicator? = null

    companion object {

        /**
         * Bud firmware compatibility version handed to the OTA manager for BIN files.
         * The version string is divided into sections which are separated by an underscore character.
         */
        const val BUD_COMPATIBILITY_VERSION = "DR008_000"

        /**
         * Cradle firmware compatibility version handed to the OTA manager for CRADLE files.
         * The version string is divided into sections which are separated by an underscore character.
         */
        const val CRADLE_COMPATIBILITY_VERSION = "DR012_000"
        /**
         * Start address handed to the OTA manager by startOta for bud firmware.
         */
        const val SOUND_FLASH_MEMORY_ADDRESS = 0xF05900
        /**
         * Milliseconds connect blocks before opening the bud link.
         */
        const val BUD_INITIAL_RESPONSE_DELAY: Long = 750
        const val CRADLE_INITIAL_COMMUNICATION_DELAY = 250L
        const val TAG = "Kilian2Product"

        /**
         * Factories for BLE links to the buds and the cradle, each paired with its matching
         * response processor. Unlike getDeviceAndConnect, they take the connection listener from
         * the caller.
         */
        fun getBudsBleCommunicator(context: Context, connectionListener: IConnectionListener): Communicator =
                Kilian2BudsBleCommunicator(context, connectionListener, Kilian2BudBleResponseProcessor())

        fun getCradleBleCommunicator(context: Context, connectionListener: IConnectionListener): Communicator =
                Kilian2CradleCommunicator(context, connectionListener, Kilian2CradleResponseProcessor())

        /**
         * Returns a new object with the same flag values the constructor sets on the device, for
         * callers that have no product instance.
         */
        fun getDeviceFunctionality(deviceType: DeviceType? = null): AudioDeviceFunctionality =
                AudioDeviceFunctionality().also {
                    it.changeAudioPromptFunction = true
                    it.changeButtonFunction = true
                    it.firmwareUpdateFunction = true
                    it.personalEQTestFunction = true
                    it.changeLanguageFunction = true
                    it.renameFunction = true
                    it.changeAudioPromptFunction = true
                    it.colorVariantKnowledge = true
                    it.switchAudioChannels = false
                    it.audioTransparency = true
                    it.autoOffFunction = false
                    it.surroundSenseFunction = true
                    it.soundManagementToggleFunction = true
                    it.soundManagementOffMode = true
                    it.findDeviceFunction = true
                    it.canConnectToCase = true
                    it.autoPause = true
                    it.autoVolume = false
                    it.ambientNoiseFunction = true
                    it.windFilterFunction = true
                }
    }
}
