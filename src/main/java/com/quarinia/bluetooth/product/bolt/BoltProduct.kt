/*
 * Manages one pair of buds over Bluetooth. It queries the buds, turns each reply into fields on a
 * Buds model and passes the new values to the data dispatcher. Each process method takes a
 * BtCommunicationResult; on Success it casts the payload, updates device and notifies the
 * dispatcher, and on any other result it calls processUnSuccessfulResult. Firmware updates run in
 * two steps: prepareOta builds an OtaManager whose callbacks go to otaEventsListener, then
 * startOta runs it. The communicator's isOtaInProgress flag is set when an update starts and
 * cleared by each terminal callback.
 */
package com.quarinia.bluetooth.product.bolt

import android.content.Context

import com.quarinia.bluetooth.AudioDeviceBatteryDetails
import com.quarinia.bluetooth.AudioDeviceFunctionality
import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.BluetoothAudioProfileAccessor
import com.quarinia.bluetooth.BudFirmwareVersion
import com.quarinia.bluetooth.IConnectionListener
import com.quarinia.bluetooth.IDeviceDataDispatcher
import com.quarinia.bluetooth.communicate.PeripheralOTAFile
import com.quarinia.bluetooth.communicator.AirohaCommunicator
import com.quarinia.bluetooth.communicator.Communicator
import com.quarinia.bluetooth.communicator.model.AirohaModel
import com.quarinia.bluetooth.data.EQ
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.model.Buds
import com.quarinia.bluetooth.model.Device
import com.quarinia.bluetooth.model.JaybirdDevice
import com.quarinia.bluetooth.otau.IOtaEventsListener
import com.quarinia.bluetooth.otau.OTATargetType
import com.quarinia.bluetooth.peripheral.DeviceState
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.peripheral.PressEvent
import com.quarinia.bluetooth.peripheral.PressEventFunction
import com.quarinia.bluetooth.product.JaybirdProduct
import com.quarinia.bluetooth.state.BluetoothCommunicationState
import com.quarinia.util.Logger

import app.ota.update.OtaListener
import app.ota.update.OtaManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * context is used to build the communicator, and jaybirdDevice only supplies btDevice; the other
 * arguments go straight to the base class.
 */
class BoltProduct(
        val context: Context,
        deviceDataDispatcher: IDeviceDataDispatcher,
        jaybirdDevice: JaybirdDevice,
        bluetoothAudioProfileAccessor: BluetoothAudioProfileAccessor,
        receivedConnectionListener: IConnectionListener
) : JaybirdProduct<Buds>(
        deviceDataDispatcher,
        receivedConnectionListener,
        bluetoothAudioProfileAccessor
) {

    /**
     * These overrides have no initializer, so init must assign them before any other step reads
     * them.
     */
    override var communicator: Communicator
    override var device: Buds
    override var deviceType: DeviceType
    /**
     * Stays null until prepareOta succeeds, so the safe calls in abortOta and startOta do nothing
     * before that.
     */
    private var otauFlowManager: OtaManager? = null

    /**
     * Each terminal callback clears communicator.isOtaInProgress before notifying the dispatcher,
     * while the started and progress callbacks leave the flag as it is.
     */
    var otaEventsListener: IOtaEventsListener

    companion object {
        const val TAG = "BoltProduct"

        /**
         * Builds a new object on each call, with the same flag values that init applies to
         * device.deviceFunctionality, so the two lists must be changed together.
         */
        fun getDeviceFunctionality(deviceType: DeviceType? = null): AudioDeviceFunctionality {
            return AudioDeviceFunctionality().apply {
                changeAudioPromptFunction = true
                changeButtonFunction = false
                firmwareUpdateFunction = true
                changeLanguageFunction = true
                renameFunction = true
                changeAudioPromptFunction = true
                autoOffFunction = true
                colorVariantKnowledge = true
                personalEQTestFunction = false
                switchAudioChannels = false
                audioTransparency = false
            }
        }
    }

    init {
        // Created first because the later init steps attach listeners to this communicator.
        communicator = AirohaCommunicator(context, selfConnectionListener)
        device = Bolt()
        deviceType = DeviceType.BOLT

        // Translates OTA stages into dispatcher calls, and is called both from the OtaManager
        // listener and from startOta.
        otaEventsListener = object: IOtaEventsListener {
            override fun onOtaAborted(targetType: OTATargetType) {
                communicator.isOtaInProgress = false
                deviceDataDispatcher.onOtaAborted()
            }

            override fun onOtaCompleted(targetType: OTATargetType) {
                communicator.isOtaInProgress = false
                deviceDataDispatcher.onOtaCompleted()
            }

            override fun onOtaError(targetType: OTATargetType, reason: String) {
                communicator.isOtaInProgress = false
                // Whatever targetType arrives, the error is reported for OTA_TARGET_BUDS.
                deviceDataDispatcher.onOtaError(
                    OTATargetType.OTA_TARGET_BUDS,
                    reason
                )
            }

            override fun onOtaFileTransferCompleted(targetType: OTATargetType) {
                communicator.isOtaInProgress = false
                deviceDataDispatcher.onOtaTransferCompleted()
            }

            override fun onOtaProgressReceived(targetType: OTATargetType, progress: Int) {
                deviceDataDispatcher.onOtaProgressReceived(OTATargetType.OTA_TARGET_BUDS, progress)
            }

            override fun onOtaRebootRequired(targetType: OTATargetType) {
                communicator.isOtaInProgress = false
                deviceDataDispatcher.onOtaRebootRequired()
            }

            override fun onOtaStarted(targetType: OTATargetType) {
                deviceDataDispatcher.onOtaStarted()
            }
        }

        // Only "button_press_event" is handled, and other event names are dropped without logging.
        // A Success payload must be an AudioDevicePressEvent, or the cast throws.
        communicator.notificationListener = object : Communicator.OnNotificationReceived {
            override fun onNotificationReceived(event: String, result: BtCommunicationResult) {
                if (event == "button_press_event") {
                    if (result is BtCommunicationResult.Success) {
                        val pressEvent = result.data
                        pressEvent as AudioDevicePressEvent
                        deviceDataDispatcher.notifyUserEvent(pressEvent)
                    } else {
                        processUnSuccessfulResult("onNotificationReceived", result)
                    }
                }
            }
        }

        // The local copy refers to the same Buds object created above, so the changes below apply
        // to the property.
        val device = this.device
        device.btDevice = jaybirdDevice.btDevice
        // This copies the deviceType property, which is BOLT at this point, and a later change by
        // processDeviceSerialNumber does not update this copy.
        device.deviceType = deviceType
        device.deviceFunctionality.apply {
            changeAudioPromptFunction = true
            changeButtonFunction = false
            firmwareUpdateFunction = true
            changeLanguageFunction = true
            renameFunction = true
            changeAudioPromptFunction = true
            autoOffFunction = true
            colorVariantKnowledge = true
            personalEQTestFunction = false
            switchAudioChannels = false
            audioTransparency = false
        }

        communicator.timedOutResponseListener = onTimedoutResponseReceived
    }

    /**
     * Needs the communicator built in init, because it casts it to reach its link. Any exception
     * here, from the cast or from OtaManager, is caught by prepareOta and returned as an Error.
     */
    private fun createOTAFlowManager(
        otaFileList: ArrayList<PeripheralOTAFile>
    ): OtaManager {
        val otaDevice = (communicator as AirohaCommunicator).airohaLink
        val otaListener = object: OtaListener {
            // Accumulated transfer progress in percent, capped at 100
            var percentProgress = 0

            // Only logs and clears the in-progress flag, and nothing reaches the dispatcher.
            fun OnOtaInvalidOEM() {
                Logger.d(TAG, "OnOtaInvalidOEM - invalid OEM")
                communicator.isOtaInProgress = false
            }

            fun OnOtaOlderVersionAlert() {
                Logger.d(TAG, "OnOtaOlderVersionAlert - older version alert")
                communicator.isOtaInProgress = false
            }

            // A true result is only logged, since success is reported through OnOtaStartApplyUI. A
            // false result is reported as an error that includes the progress reached, for example
            // "failure at 65%" after steps of 40 and 25.
            override fun OnOtaResult(result: Boolean, status: String?) {
                Logger.d(TAG, "OnOtaResult - result: " + result + " " + status)
                if (!result) {
                    Logger.e(
                        TAG,
                        "OnOtaResult - failure at $percentProgress%, status: $status"
                    )

                    launch {
                        otaEventsListener.onOtaError(
                            OTATargetType.OTA_TARGET_BUDS,
                            "OnOtaResult: failure at $percentProgress%, status: $status"
                        )
                    }
                }
            }

            // Reports 100% whatever percentProgress holds, then tells the manager to continue to
            // its next stage and clears the in-progress flag.
            override fun OnOtaStartApplyUI() {
                Logger.i(TAG, "OnOtaStartApplyUI - finished, rebooting device")
                launch {
                    otaEventsListener.onOtaProgressReceived(
                        OTATargetType.OTA_TARGET_BUDS,
                        100
                    )
                    otaEventsListener.onOtaFileTransferCompleted()
                }
                otauFlowManager?.continueStage()
                communicator.isOtaInProgress = false
            }

            override fun OnShowCurrentStage(currentStage: String?) {
                Logger.d(TAG, "OnShowCurrentStage - current state: " + currentStage)
            }

            // The value is added as a step, not taken as a total, and the sum is capped. Steps of
            // 30, 50 and 40 report 30, 80 and then 100, because 120 is cut to 100.
            override fun OnUpdateProgressbar(progress: Int) {
                percentProgress += progress
                percentProgress = percentProgress.coerceAtMost(100)

                Logger.d(TAG, "OnUpdateProgressbar - update progressbar " + percentProgress)

                launch {
                    otaEventsListener.onOtaProgressReceived(
                        OTATargetType.OTA_TARGET_BUDS,
                        percentProgress
                    )
                }
            }

        }
        val flowManager = OtaManager(otaDevice, otaListener)

        // A BOOTCODE file sets the boot file and a BIN file sets the update file, while any other
        // type is logged and skipped. An empty list still returns a manager with neither file set.
        for (file in otaFileList) {
            when (file.type) {
                PeripheralOTAFile.Type.BOOTCODE -> {
                    Logger.d(TAG, "Using bootcode file " + file.file.path)
                    flowManager.setBootFileName(file.file.path)
                }
                PeripheralOTAFile.Type.BIN -> {
                    Logger.d(TAG, "Using bin file " + file.file.path)
                    flowManager.setUpdateFileName(file.file.path)
                }
                else -> {
                    Logger.w(TAG, "Invalid otaFile " + file.file.path)
                }
            }
        }
        flowManager.setUseCustomPath(true)
        return flowManager
    }

    /**
     * Asks the manager to skip its current stage, and does nothing if prepareOta has not
     * succeeded.
     */
    override fun abortOta() {
        otauFlowManager?.skipStage()
    }

    override fun getThis(): JaybirdProduct<out Device> {
        return this
    }

    /**
     * isConnected is checked again before each query, so a disconnect partway through stops the
     * remaining requests.
     */
    override fun loadData() {
        if (device.isConnected) {
            askDeviceSerialNumber()
        }
        if (device.isConnected) {
            askBatteryLevel()
        }
        if (device.isConnected) {
            askDeviceFirmware()
        }
        if (device.isConnected) {
            askDeviceName()
        }
        if (device.isConnected) {
            askDeviceState()
        }
        // The two press queries are launched on the Main dispatcher, so they run outside this call
        // and loadData does not wait for them.
        CoroutineScope(Dispatchers.Main).launch {
            if (device.isConnected) {
                askShortPressEvent()
            }
            if (device.isConnected) {
                askDoublePressEvent()
            }
        }
    }

    /**
     * If createOTAFlowManager throws, the assignment is skipped and any manager from an earlier
     * call stays in place.
     */
    override fun prepareOta(otaFiles: ArrayList<PeripheralOTAFile>): BtCommunicationResult {
        Logger.d(TAG, "prepareOta: Device: $deviceType")

        try {
            otauFlowManager = createOTAFlowManager(otaFiles)
        } catch(e: Exception) {
            return BtCommunicationResult.Error(e, "BoltProduct - prepareOta - Exception in createOTAFlowManager")
        }

        return BtCommunicationResult.Success()
    }

    /**
     * Success data must be a Boolean. The AUTO_OFF_TIMER_ON entry is added or removed to match it,
     * and the whole set is sent. The input result is returned unchanged.
     */
    override fun processAutoOffTimer(autoOffTimerResult: BtCommunicationResult): BtCommunicationResult {
        when (autoOffTimerResult) {
            is BtCommunicationResult.Success -> {
                val isOn = autoOffTimerResult.data as Boolean
                if (isOn) {
                    device.settingStateSet.add(DeviceState.SettingState.AUTO_OFF_TIMER_ON)
                } else {
                    device.settingStateSet.remove(DeviceState.SettingState.AUTO_OFF_TIMER_ON)
                }
                deviceDataDispatcher.notifyDeviceState(device.settingStateSet)
            }
            else -> processUnSuccessfulResult("processAutoOffTimer", autoOffTimerResult)
        }
        return autoOffTimerResult;
    }

    override fun processBatteryLevel(batteryLevelResult: BtCommunicationResult): BtCommunicationResult {
        when (batteryLevelResult) {
            is BtCommunicationResult.Success -> {
                // The cast throws if the payload is not AudioDeviceBatteryDetails, and the stored
                // value is what gets sent.
                device.audioDeviceBatteryDetails = batteryLevelResult.data as AudioDeviceBatteryDetails
                deviceDataDispatcher.notifyAudioDeviceBatteryDetails(device.audioDeviceBatteryDetails)
            }
            else -> processUnSuccessfulResult("askBatteryLevel", batteryLevelResult)
        }

        return batteryLevelResult
    }

    override fun processDeviceEQ(readEQResult: BtCommunicationResult): BtCommunicationResult {
        when (readEQResult) {
            is BtCommunicationResult.Success -> {
                // The payload must be an EQ, and it is stored before it is sent.
                device.eq = readEQResult.data as EQ
                deviceDataDispatcher.notifyEQ(device.eq)
            }
            else -> processUnSuccessfulResult("askDeviceEQ", readEQResult)
        }

        return readEQResult
    }

    /**
     * The version string is wrapped in a BudFirmwareVersion. A successful read also resends the
     * functionality flags and the current deviceType, which may already have been replaced by
     * processDeviceSerialNumber.
     */
    override fun processDeviceFirmware(firmwareVersionResult: BtCommunicationResult): BtCommunicationResult {
        when (firmwareVersionResult) {
            is BtCommunicationResult.Success -> {
                val firmwareVersion = firmwareVersionResult.data as String
                device.firmwareVersion = BudFirmwareVersion(firmwareVersion)
                device.firmwareVersion?.let { deviceDataDispatcher.notifyFirmware(it) }
                deviceDataDispatcher.notifyDeviceFunctionality(device.deviceFunctionality)
                deviceDataDispatcher.notifyDeviceType(deviceType)
            }
            else -> processUnSuccessfulResult("askDeviceFirmware", firmwareVersionResult)
        }

        return firmwareVersionResult
    }

    /**
     * Each ProductInfo field is handled on its own, and a null field is skipped so the value
     * stored earlier stays. A non-null deviceType replaces this.deviceType but not
     * device.deviceType.
     */
    override fun processDeviceSerialNumber(deviceSerialNumberResult: BtCommunicationResult): BtCommunicationResult {
        when (deviceSerialNumberResult) {
            is BtCommunicationResult.Success -> {
                val productInfo = deviceSerialNumberResult.data as AirohaModel.ProductInfo
                productInfo.serialNumber?.let {
                    device.serialNumberDetails = it
                    deviceDataDispatcher.notifySerialNumber(it)
                }
                productInfo.color?.let {
                    device.variant = it
                    deviceDataDispatcher.notifyVariant(it)
                }
                productInfo.deviceType?.let {
                    deviceType = it
                    deviceDataDispatcher.notifyDeviceType(it)
                }
                productInfo.language?.let {
                    device.language = it
                    deviceDataDispatcher.notifyLanguage(it)
                }
            }
            else -> processUnSuccessfulResult(
                "processDeviceSerialNumber",
                deviceSerialNumberResult
            )
        }

        return deviceSerialNumberResult
    }

    override fun processDeviceState(deviceStateResult: BtCommunicationResult): BtCommunicationResult {
        when (deviceStateResult) {
            is BtCommunicationResult.Success -> {
                val deviceState = deviceStateResult.data as AirohaModel.DeviceState

                // The comparison with true makes a null status count as off. For example, status
                // null with a duration of 30 stores duration 0 and removes AUTO_OFF_TIMER_ON.
                if (deviceState.autoOffTimerStatus == true) {
                    device.settingStateSet.add(DeviceState.SettingState.AUTO_OFF_TIMER_ON)
                    device.autoOffDuration = deviceState.autoOffTimerDuration
                } else {
                    device.settingStateSet.remove(DeviceState.SettingState.AUTO_OFF_TIMER_ON)
                    device.autoOffDuration = 0
                }

                // A null voice prompt status also counts as off and removes AUDIO_PROMPTS_ON.
                if (deviceState.voicePromptStatus == true) {
                    device.settingStateSet.add(DeviceState.SettingState.AUDIO_PROMPTS_ON)
                } else {
                    device.settingStateSet.remove(DeviceState.SettingState.AUDIO_PROMPTS_ON)
                }

                // Both the state set and the duration are sent on every successful read, even when
                // neither changed.
                deviceDataDispatcher.notifyDeviceState(device.settingStateSet)
                deviceDataDispatcher.notifyAutoOffDuration(device.autoOffDuration)
            }
            else -> processUnSuccessfulResult("processDeviceState", deviceStateResult)
        }

        return deviceStateResult
    }

    override fun processDoubleButtonPress(doublePressResult: BtCommunicationResult): BtCommunicationResult {
        // A failed read, or a false value, returns the read result and leaves pressEvents
        // unchanged. If it is true, the result of the write is returned instead.
        if (doublePressResult !is BtCommunicationResult.Success) {
            processUnSuccessfulResult("askDoublePressEvents", doublePressResult)
            return doublePressResult
        }
        val isOn = doublePressResult.data as Boolean
        var result = doublePressResult

        // A false read only leaves the map as it was, so an earlier DOUBLE_PRESS entry is not
        // removed.
        if (isOn) {
            device.pressEvents[PressEvent.DOUBLE_PRESS] = AudioDevicePressEvent(PressEvent.DOUBLE_PRESS, PressEventFunction.VOICE_COMMAND)
            Logger.d(TAG, "Device Press Events: DoublePress -" + device.pressEvents)

            result = setPressEvents(device.pressEvents)
        }

        return result
    }

    /**
     * Works like processDoubleButtonPress. A failed read or a false value returns the read result,
     * and a true value stores SHORT_PRESS as PLAY_PAUSE and returns the result of the write.
     */
    override fun processSingleButtonPress(singlePressResult: BtCommunicationResult): BtCommunicationResult {
        if (singlePressResult !is BtCommunicationResult.Success) {
            processUnSuccessfulResult("askSinglePressEvents", singlePressResult)
            return singlePressResult
        }
        val isOn = singlePressResult.data as Boolean
        var result = singlePressResult

        if (isOn) {
            device.pressEvents[PressEvent.SHORT_PRESS] = AudioDevicePressEvent(PressEvent.SHORT_PRESS, PressEventFunction.PLAY_PAUSE)
            Logger.d(TAG, "Device Press Events: SinglePress -" + device.pressEvents)

            result = setPressEvents(device.pressEvents)
        }

        return result
    }

    override fun processVoicePrompt(voicePromptResult: BtCommunicationResult): BtCommunicationResult {
        when (voicePromptResult) {
            is BtCommunicationResult.Success -> {
                // Unlike processVoicePromptChange, a payload that is not a Boolean throws here
                // instead of counting as off.
                val isOn = voicePromptResult.data as Boolean
                if (isOn) {
                    device.settingStateSet.add(DeviceState.SettingState.AUDIO_PROMPTS_ON)
                } else {
                    device.settingStateSet.remove(DeviceState.SettingState.AUDIO_PROMPTS_ON)
                }
                deviceDataDispatcher.notifyDeviceState(device.settingStateSet)
            }
            else -> processUnSuccessfulResult("processVoicePrompt", voicePromptResult)
        }
        return voicePromptResult;
    }

    override fun processVoicePromptChange(setVoicePromptResult: BtCommunicationResult): BtCommunicationResult {
        when (setVoicePromptResult) {
            is BtCommunicationResult.Success -> {
                // Comparing with true means a null or non-Boolean payload removes
                // AUDIO_PROMPTS_ON.
                if (setVoicePromptResult.data == true) {
                    device.settingStateSet.add(DeviceState.SettingState.AUDIO_PROMPTS_ON)
                } else {
                    device.settingStateSet.remove(DeviceState.SettingState.AUDIO_PROMPTS_ON)
                }
                deviceDataDispatcher.notifyDeviceState(device.settingStateSet)
            }
            else -> processUnSuccessfulResult("sendVoicePromptChange", setVoicePromptResult)
        }

        return setVoicePromptResult
    }

    /**
     * Sends the whole map in one write through the communicator and returns the communicator's
     * result.
     */
    override fun setPressEvents(pressEvents: HashMap<Any, Any>): BtCommunicationResult {
        val result = communicator.setPressEvents(pressEvents)
        Logger.d(TAG, "setPressEvents - pressEvents: " + pressEvents + "; setPressEventsResult: " + result)

        when (result) {
            is BtCommunicationResult.Success -> {
            } else -> processUnSuccessfulResult("setPressEvents", result)
        }

        // The requested map is sent to the dispatcher whether the write succeeded or not.
        deviceDataDispatcher.notifyPressEvents(pressEvents)

        return result
    }

    /**
     * Call this after prepareOta has succeeded. Without a manager, start is skipped, but the flag
     * is still set and onOtaStarted still reaches the dispatcher. If anything here throws, the
     * error goes to onOtaError, which clears the flag again.
     */
    override fun startOta() {
        try {
            communicator.isOtaInProgress = true
            deviceDataDispatcher.notifyCommunicationState(BluetoothCommunicationState.connectedForOTAState)
            otauFlowManager?.start()
            otaEventsListener.onOtaStarted()
        } catch (e: Exception) {
            Logger.e(TAG, "startOta - Device[" + deviceType + "] Error starting OTAU: " + e.message, e)
            otaEventsListener.onOtaError(OTATargetType.OTA_TARGET_BUDS, "startOta - Device[" + deviceType + "] Error starting OTAU: " + e.message)
        }
    }

    private fun askShortPressEvent() {
        // The result of processSingleButtonPress is dropped here, while askDoublePressEvent
        // returns its result to the caller.
        val shortPressResult = communicator.askSinglePressEvents()
        processSingleButtonPress(shortPressResult)
    }

    private fun askDoublePressEvent(): BtCommunicationResult {
        val doublePressResult = communicator.askDoublePressEvents()
        return processDoubleButtonPress(doublePressResult)
    }
}
