/*
 * Adapts the generic product layer to Cypress-based buds by pairing each communicator call with a
 * process method that updates the shared device model and notifies the dispatcher. On Success a
 * process method copies the parsed data into device and pushes notifications. Otherwise it passes
 * the result to processUnSuccessfulResult. Either way it returns the result it was given. Firmware
 * updates go through otaManager: prepareOta wires the communicator and otaEventsListener into it
 * and must run before startOta. The listener then turns manager events into dispatcher calls and
 * clears communicator.isOtaInProgress.
 */
package com.quarinia.bluetooth.product

import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.BluetoothAudioProfileAccessor
import com.quarinia.bluetooth.IConnectionListener
import com.quarinia.bluetooth.IDeviceDataDispatcher
import com.quarinia.bluetooth.communicate.PeripheralOTAFile
import com.quarinia.bluetooth.communicator.model.CypressModel
import com.quarinia.bluetooth.data.AudioDeviceColor
import com.quarinia.bluetooth.data.AudioDeviceVariant
import com.quarinia.bluetooth.data.EQ
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.model.Buds
import com.quarinia.bluetooth.model.JaybirdDevice
import com.quarinia.bluetooth.otau.AbstractOtaManager
import com.quarinia.bluetooth.otau.IOtaEventsListener
import com.quarinia.bluetooth.otau.OTATargetType
import com.quarinia.bluetooth.peripheral.DeviceState
import com.quarinia.bluetooth.peripheral.PressEvent
import com.quarinia.bluetooth.peripheral.PressEventDescription
import com.quarinia.bluetooth.peripheral.PressEventFunction
import com.quarinia.util.Logger

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * Class implementation of JaybirdProduct for Cypress-based products
 */
abstract class CypressProduct<T : Buds> : JaybirdProduct<T> {

    companion object {
        const val TAG = "CypressProduct"
    }

    /**
     * Assigned once in the constructor; prepareOta later hands it the communicator and the OTA
     * listener.
     */
    val otaManager: AbstractOtaManager

    /**
     * Must be assigned before prepareOta reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var budOtaCompatibilityVersion: String

    /**
     * Set true only when the file transfer completes and reset to false on error or abort;
     * completion and reboot-required events leave it unchanged.
     */
    open var shouldExpectRebootAfterOta = false
    /**
     * Installed on otaManager by prepareOta, so none of these callbacks fire for an OTA run that
     * was not prepared through this class.
     */
    open var otaEventsListener = object : IOtaEventsListener {
        override fun onOtaStateChanged(type: OTATargetType, state: IOtaEventsListener.OtaState) {
            // Delegates to the interface's default, so state changes produce no dispatcher call
            // here.
            super.onOtaStateChanged(type, state)
        }

        override fun onOtaCompleted(type: OTATargetType) {
            communicator.isOtaInProgress = false
            deviceDataDispatcher.onOtaCompleted()
        }

        override fun onOtaError(type: OTATargetType, reason: String) {
            communicator.isOtaInProgress = false
            shouldExpectRebootAfterOta = false
            // The reported target is always OTA_TARGET_BUDS, whatever type the manager passed in.
            deviceDataDispatcher.onOtaError(OTATargetType.OTA_TARGET_BUDS, reason)
        }

        override fun onOtaAborted(type: OTATargetType) {
            communicator.isOtaInProgress = false
            shouldExpectRebootAfterOta = false
            deviceDataDispatcher.onOtaAborted()
        }

        override fun onOtaProgressReceived(type: OTATargetType, progress: Int) {
            deviceDataDispatcher.onOtaProgressReceived(OTATargetType.OTA_TARGET_BUDS, progress)
        }

        override fun onOtaStarted(type: OTATargetType) {
            deviceDataDispatcher.onOtaStarted()
        }

        // Clears the progress flag but keeps shouldExpectRebootAfterOta as it was.
        override fun onOtaRebootRequired(type: OTATargetType) {
            communicator.isOtaInProgress = false
            deviceDataDispatcher.onOtaRebootRequired()
        }

        override fun onOtaFileTransferCompleted(type: OTATargetType) {
            communicator.isOtaInProgress = false
            // Only this event raises the reboot expectation; a later error or abort lowers it
            // again.
            shouldExpectRebootAfterOta = true
            deviceDataDispatcher.onOtaTransferCompleted()
        }
    }

    /**
     * Starts at -1 and is passed unchanged to otaManager.startOta.
     */
    var soundFlashMemoryAddress = -1

    constructor(
        deviceDataDispatcher: IDeviceDataDispatcher,
        jaybirdDevice: JaybirdDevice,
        otaManager: AbstractOtaManager,
        bluetoothAudioProfileAccessor: BluetoothAudioProfileAccessor,
        receivedConnectionListener: IConnectionListener) : super(
        deviceDataDispatcher,
        receivedConnectionListener,
        bluetoothAudioProfileAccessor
    ) {
        // The other collaborators are handed to JaybirdProduct; only the OTA manager is kept here.
        this.otaManager = otaManager
    }

    private fun getShortPressEventList(): List<AudioDevicePressEvent> {
        val shortPressEvents = ArrayList<AudioDevicePressEvent>()
        // The third argument is the option's position within its press type, counting from 0.
        shortPressEvents.add(AudioDevicePressEvent(PressEvent.SHORT_PRESS, PressEventFunction.PLAY_PAUSE, 0))
        shortPressEvents.add(AudioDevicePressEvent(PressEvent.SHORT_PRESS, PressEventFunction.VOICE_COMMAND, 1))
        return shortPressEvents
    } //getShortPressEventList()

    private fun getDoublePressEventList(): List<AudioDevicePressEvent> {
        val doublePressEvents = ArrayList<AudioDevicePressEvent>()
        doublePressEvents.add(AudioDevicePressEvent(PressEvent.DOUBLE_PRESS, PressEventFunction.NEXT_TRACK, 0))
        doublePressEvents.add(AudioDevicePressEvent(PressEvent.DOUBLE_PRESS, PressEventFunction.VOICE_COMMAND, 1))
        // The only double-press option built with a PressEventDescription.
        doublePressEvents.add(
            AudioDevicePressEvent(
                PressEvent.DOUBLE_PRESS,
                PressEventFunction.LEFT_PREV_RIGHT_NEXT,
                2,
                PressEventDescription.NEXT_PREV_SONG
            )
        )
        return doublePressEvents
    } //getDoublePressEventList()

    private fun getLongPressEventList(): List<AudioDevicePressEvent> {
        val longPressEvents = ArrayList<AudioDevicePressEvent>()
        longPressEvents.add(AudioDevicePressEvent(PressEvent.LONG_PRESS, PressEventFunction.POWER_OFF, 0))
        longPressEvents.add(
            AudioDevicePressEvent(
                PressEvent.LONG_PRESS,
                PressEventFunction.VOLUME,
                1,
                PressEventDescription.VOLUME_UP_DOWN
            )
        )
        return longPressEvents
    } //getLongPressEventList()

    /**
     * A LinkedHashMap keeps insertion order, so consumers see short, double, then long press, in
     * that order.
     */
    private fun getPressEvents(): LinkedHashMap<PressEvent, List<AudioDevicePressEvent>> {
        val pressEvents = LinkedHashMap<PressEvent, List<AudioDevicePressEvent>>()
        pressEvents[PressEvent.SHORT_PRESS] = getShortPressEventList()
        pressEvents[PressEvent.DOUBLE_PRESS] = getDoublePressEventList()
        pressEvents[PressEvent.LONG_PRESS] = getLongPressEventList()
        return pressEvents
    } //getPressEvents()

    /**
     * The manager is told to abort first; the flag is cleared here as well as in onOtaAborted, so
     * it drops even if the manager raises no abort event.
     */
    override fun abortOta() {
        otaManager.abortOta()
        communicator.isOtaInProgress = false
    } //abortOta()

    override fun askDeviceFunctionState(): BtCommunicationResult {
        val functionStateResult = communicator.askDeviceFunctionState()
        Logger.d(TAG, "askDeviceFunctionState - functionStateResult: $functionStateResult")

        return processDeviceFunctionState(functionStateResult)
    } //askDeviceFunctionState()

    /**
     * Connection is re-checked before every query, so a disconnect midway skips the remaining
     * ones. The order is function state, firmware, device state, battery, then name.
     */
    override fun loadData() {

        if (device.isConnected)
            askDeviceFunctionState()

        if (device.isConnected)
            askDeviceFirmware()

        if (device.isConnected)
            askDeviceState()

        if (device.isConnected)
            askBatteryLevel()

        if (device.isConnected)
            askDeviceName()
    } //loadData()

    /**
     * prepareOta to configure OTA updater before starting actual flash process
     * for further details @See [startOta]
     */
    override fun prepareOta(otaFiles: ArrayList<PeripheralOTAFile>): BtCommunicationResult {
        // Only one communicator is supplied; the second slot is left null.
        otaManager.setCommunicators(communicator, null)
        otaManager.otaEventsListener = otaEventsListener
        // Capacity 1 because exactly one entry is stored: the BIN type mapped to
        // budOtaCompatibilityVersion.
        val compatibilityVersionMap = HashMap<PeripheralOTAFile.Type, String>(1)
        compatibilityVersionMap[PeripheralOTAFile.Type.BIN] = budOtaCompatibilityVersion

        val delegateResult = otaManager.prepareOta(
            otaFiles,
            compatibilityVersionMap,
            deviceType.name
        )

        // Non-success results are reported once here; the result is returned to the caller either
        // way.
        if (delegateResult != null && delegateResult !is BtCommunicationResult.Success) { //in case preparing the OTA went wrong
            processUnSuccessfulResult("prepareOta", delegateResult)
        }

        return delegateResult
    } //prepareOta

    /**
     * Nothing on the device model changes here; only failures are reported.
     */
    override fun processAutoOffDuration(setAutoOffDurationResult: BtCommunicationResult): BtCommunicationResult {
        if (setAutoOffDurationResult !is BtCommunicationResult.Success) {
            processUnSuccessfulResult("setAutoOffDuration", setAutoOffDurationResult)
        }

        return setAutoOffDurationResult
    } //processAutoOffDuration()

    override fun processDeviceEQ(readEQResult: BtCommunicationResult): BtCommunicationResult {
        if (readEQResult is BtCommunicationResult.Success) {
            // Assumes the payload is an EQ; any other type throws ClassCastException.
            device.eq = readEQResult.data as EQ
            deviceDataDispatcher.notifyEQ(device.eq)
        } else
            processUnSuccessfulResult("askDeviceEQ", readEQResult)

        return readEQResult
    }

    override fun processDeviceFirmware(firmwareVersionResult: BtCommunicationResult): BtCommunicationResult {
        if (firmwareVersionResult is BtCommunicationResult.Success) {
            val fwResponse = firmwareVersionResult.data as CypressModel.FirmwareResponse
            device.firmwareVersion = fwResponse.firmwareVersion
            // When the response carries no variant, the device falls back to a COLOR variant in
            // FELIX_BLACK.
            device.variant = fwResponse.deviceVariant ?: AudioDeviceVariant(
                AudioDeviceVariant.Type.COLOR,
                AudioDeviceColor.FELIX_BLACK
            )
            deviceDataDispatcher.notifyVariant(device.variant)
            // Functionality is notified here before processDeviceState sets autoOffFunction, so
            // the dispatcher may receive it twice in one loadData pass.
            deviceDataDispatcher.notifyDeviceFunctionality(device.deviceFunctionality)
            device.firmwareVersion?.let { deviceDataDispatcher.notifyFirmware(it) }
            val sno = fwResponse.serialNo
            // A missing serial number keeps the previously stored value, which is still logged and
            // notified.
            if (sno != null)
                device.serialNumberDetails = sno
            Logger.d(TAG, "SNo: ${device.serialNumberDetails}")
            deviceDataDispatcher.notifySerialNumber(device.serialNumberDetails)
            deviceDataDispatcher.notifyDeviceType(deviceType)
            device.language = fwResponse.language
            deviceDataDispatcher.notifyLanguage(device.language)
        } else
            processUnSuccessfulResult("askDeviceFirmware", firmwareVersionResult)

        return firmwareVersionResult
    } //processDeviceFirmware()

    override fun processDeviceFunctionState(functionStateResult: BtCommunicationResult): BtCommunicationResult {
        if (functionStateResult is BtCommunicationResult.Success) {
            // putAll merges into the existing map, so press types absent from this response keep
            // their earlier entries.
            device.pressEvents.putAll(functionStateResult.data as HashMap<PressEvent, AudioDevicePressEvent>)
            //build the list of selectable press events
            device.audioPressEventList = getPressEvents()
        } else
            processUnSuccessfulResult("askDeviceFunctionState", functionStateResult)

        //notify parsed functions even if something is missing
        deviceDataDispatcher.notifyPressEvents(device.pressEvents)
        // Runs on failure too, sending whatever the device model already holds.
        deviceDataDispatcher.notifyAudioPressEventList(device.audioPressEventList)

        return functionStateResult
    } //processDeviceFunctionState()

    /**
     * Each flag is both added and removed, so settingStateSet mirrors the latest configuration
     * rather than accumulating.
     */
    override fun processDeviceState(deviceConfigResult: BtCommunicationResult): BtCommunicationResult {
        if (deviceConfigResult is BtCommunicationResult.Success) {
            val data = deviceConfigResult.data as CypressModel.DeviceConfiguration

            device.autoOffDuration = data.autoOffTimerDuration

            if (data.isAutoOffTimerEnabled)
                device.settingStateSet.add(DeviceState.SettingState.AUTO_OFF_TIMER_ON)
            else
                device.settingStateSet.remove(DeviceState.SettingState.AUTO_OFF_TIMER_ON)

            if (data.isVoicePromptOn)
                device.settingStateSet.add(DeviceState.SettingState.AUDIO_PROMPTS_ON)
            else
                device.settingStateSet.remove(DeviceState.SettingState.AUDIO_PROMPTS_ON)

            // Set before the functionality notification below, so listeners see the updated
            // auto-off capability.
            device.deviceFunctionality.autoOffFunction = data.hasAutoOffFunction

            deviceDataDispatcher.notifyDeviceState(device.settingStateSet)
            deviceDataDispatcher.notifyAutoOffDuration(device.autoOffDuration)
            deviceDataDispatcher.notifyDeviceFunctionality(device.deviceFunctionality)
        } else
            processUnSuccessfulResult("askDeviceState", deviceConfigResult)

        return deviceConfigResult
    }

    /**
     * Like processAutoOffDuration, this touches no model state on success.
     */
    override fun processVoicePromptChange(setVoicePromptResult: BtCommunicationResult): BtCommunicationResult {
        if (setVoicePromptResult !is BtCommunicationResult.Success)
            processUnSuccessfulResult("sendVoicePromptChange", setVoicePromptResult)

        return setVoicePromptResult
    }

    override fun sendEQ(anEQ: EQ): BtCommunicationResult {
        // deviceType is passed so the communicator can encode the EQ for this product type.
        return communicator.sendEQ(anEQ, deviceType)
    } //sendEQ()

    override fun sendVoicePromptChange(on: Boolean): BtCommunicationResult {
        //send voice prompt change and auto off timer duration which is forced
        //to set during voice prompt change
        val btCommunicationResult = communicator.sendVoicePromptChange(on, device.autoOffDuration)
        // The duration sent is the cached device value from processDeviceState or
        // setAutoOffDuration.
        return processVoicePromptChange(btCommunicationResult)
    }

    override fun setAutoOffDuration(duration: Long): BtCommunicationResult {
        // The cached duration is updated before sending and stays updated even if the send fails.
        device.autoOffDuration = duration

        //set duration and voice prompt state which is forced to send alongside
        //auto off timer duration which forces the current voice prompt state
        val setAutoOffDurationResult =
            communicator.setAutoOffDuration(duration, device.isAudioPromptsOn)
        // The current prompt state rides along, so a prompt change and a timer change each resend
        // both settings.
        return processAutoOffDuration(setAutoOffDurationResult)
    }

    /**
     * The flag is raised before the manager starts; listener callbacks or abortOta lower it again.
     */
    override fun startOta() {
        communicator.isOtaInProgress = true
        otaManager.startOta(soundFlashMemoryAddress)
    }
}
