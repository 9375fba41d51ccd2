/*
 * Wraps one Bluetooth audio device, and an optional second unit reached through its own
 * communicator and called the cradle, behind a single request API. Each ask method sends a request
 * through the communicator and passes the reply to a matching process hook. Subclasses override
 * these hooks to read the data, update `device` or `cradle` and notify `deviceDataDispatcher`;
 * most base hooks just return NotSupported. Connection events enter through
 * `selfConnectionListener`, which keeps `device.isConnected` current, starts `loadData` on a
 * background coroutine and forwards the event to the outside listener. Replies that arrive after
 * their request timed out come in through `onTimedoutResponseReceived`, which sends each one by
 * request type to the same process hooks, so a late read is applied just like a timely one.
 */
package com.quarinia.bluetooth.product

import com.quarinia.audio.database.tables.HeadphoneLocation
import com.quarinia.bluetooth.AudioConfig
import com.quarinia.bluetooth.AudioDeviceFunctionality
import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.BluetoothAudioProfileAccessor
import com.quarinia.bluetooth.IConnectionListener
import com.quarinia.bluetooth.IDeviceDataDispatcher
import com.quarinia.bluetooth.VoiceAssistant
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType
import com.quarinia.bluetooth.communicate.PeripheralOTAFile
import com.quarinia.bluetooth.communicator.Communicator
import com.quarinia.bluetooth.data.BudSide
import com.quarinia.bluetooth.data.EQ
import com.quarinia.bluetooth.data.LanguagePrompt
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.model.BtScanResults
import com.quarinia.bluetooth.model.Cradle
import com.quarinia.bluetooth.model.Device
import com.quarinia.bluetooth.peripheral.DeviceFunctionality
import com.quarinia.bluetooth.peripheral.DeviceState
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.util.Logger

import java.util.ArrayList
import java.util.HashMap

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * `T` fixes the concrete device model a subclass works with. Implementing `CoroutineScope` lets
 * the connection listener call `launch` directly on this instance.
 */
abstract class JaybirdProduct<T : Device>(
    val deviceDataDispatcher: IDeviceDataDispatcher,
    receivedConnectionListener: IConnectionListener,
    val bluetoothAudioProfileAccessor: BluetoothAudioProfileAccessor
) : CoroutineScope {

    interface OnOtaCompletionListener {
        fun onOtaCompleted()
    }

    /**
     * This is a getter, so each access builds a new `SupervisorJob`. Each `launch` therefore runs
     * on `Dispatchers.Default` under its own parent job, and no single job spans all coroutines
     * started from this scope.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + SupervisorJob()

    /**
     * This is the outside listener that `selfConnectionListener` forwards to. It is declared as an
     * open var and read at the moment each event fires, so replacing it later redirects future
     * events.
     */
    open var receivedConnectionListener: IConnectionListener = receivedConnectionListener

    abstract var device: T

    abstract var communicator: Communicator

    /**
     * While this is null, every cradle request returns an Error with the message
     * "cradleCommunicator is null" instead of reaching a device.
     */
    open var cradleCommunicator: Communicator? = null

    abstract var deviceType: DeviceType

    /**
     * While this is null or not connected, the cradle ask methods return NotConnected without any
     * Bluetooth traffic.
     */
    open var cradle: Cradle? = null

    /**
     * The base value reports that no cradle applies; subclasses that support a cradle override
     * this getter.
     */
    open val cradleConnectionStatus: CradleConnectionStatus
        get() = CradleConnectionStatus.CRADLE_NOT_APPLICABLE

    /**
     * Subclasses return the instance that `onConnected` hands to the outside listener.
     */
    abstract fun getThis(): JaybirdProduct<out Device>

    fun isConnected(): Boolean = device.isConnected

    /**
     * The communicator side reports link events here; each handler updates `device.isConnected`
     * before the event is forwarded.
     */
    open val selfConnectionListener: IConnectionListener = object : IConnectionListener {
        override fun onConnected(jaybirdProduct: JaybirdProduct<out Device>?) {
            device.isConnected = true
            // `loadData` runs in a coroutine, so `onConnected` returns at once. The outside
            // listener can therefore be told of the connection before any device data has been
            // read.
            launch {
                loadData()
            }
            this@JaybirdProduct.receivedConnectionListener.onConnected(getThis())
        }

        // The cause is dropped; the outside listener gets `onDisconnected` with no argument.
        override fun onDisconnected(cause: IConnectionListener.ErrorCause?) {
            device.isConnected = false
            this@JaybirdProduct.receivedConnectionListener.onDisconnected()
        }

        override fun onError(cause: IConnectionListener.ErrorCause, exception: Exception?) {
            // An error is forwarded only while the device is marked connected, and forwarding
            // clears the flag. The first error of a session is reported; later errors, and errors
            // raised while disconnected, are silently ignored.
            if (device.isConnected) {
                device.isConnected = false
                this@JaybirdProduct.receivedConnectionListener.onError(cause, exception)
            }
        }
    }

    /**
     * A communicator calls this when a reply comes back after its request had already timed out.
     * The request type travels in `additionalInfo`.
     */
    open val onTimedoutResponseReceived: Communicator.OnTimedoutResponseReceived =
        object : Communicator.OnTimedoutResponseReceived {
            override fun onTimedoutResponseReceived(result: BtCommunicationResult) {
                // Only successful replies tagged with a `PeripheralInteractionRequestType` are
                // handled. Because `let` is inline, the `return` inside it leaves the whole
                // callback.
                if (result !is BtCommunicationResult.Success) return
                result.additionalInfo?.let { additionalInfo ->
                    if (additionalInfo !is PeripheralInteractionRequestType) return
                    // Each read type goes to the same process hook its ask method uses, so the
                    // device model and dispatcher are updated the same way for late and timely
                    // replies.
                    when (additionalInfo) {
                        PeripheralInteractionRequestType.READ_BATTERY -> {
                            processBatteryLevel(result)
                        }
                        PeripheralInteractionRequestType.READ_SERIAL_NUMBER -> {
                            processDeviceSerialNumber(result)
                        }
                        PeripheralInteractionRequestType.READ_SERIAL_NUMBER_SECONDARY -> {
                            processSecondarySerialNumber(result)
                        }
                        PeripheralInteractionRequestType.READ_FIRMWARE -> {
                            processDeviceFirmware(result)
                        }
                        PeripheralInteractionRequestType.READ_DEVICE_NAME -> {
                            processDeviceName(result)
                        }
                        PeripheralInteractionRequestType.READ_EQ -> {
                            processDeviceEQ(result)
                        }
                        PeripheralInteractionRequestType.READ_SCAN_NUMBER -> {
                            processDeviceScanNumber(result)
                        }
                        PeripheralInteractionRequestType.READ_MODEL -> {
                            processDeviceModel(result)
                        }
                        PeripheralInteractionRequestType.READ_VARIANT -> {
                            processColorVariant(result)
                        }
                        PeripheralInteractionRequestType.READ_SINGLE_PRESS_BUTTON_EVENTS -> {
                            processSingleButtonPress(result)
                        }
                        PeripheralInteractionRequestType.READ_DOUBLE_PRESS_BUTTON_EVENTS -> {
                            processDoubleButtonPress(result)
                        }
                        PeripheralInteractionRequestType.READ_FUNCTION_STATE -> {
                            processDeviceFunctionState(result)
                        }
                        // Both device-state read types and `READ_DEVICE_CONFIG` (next branch) are
                        // all parsed by `processDeviceState`.
                        PeripheralInteractionRequestType.READ_DEVICE_STATE_NEW,
                        PeripheralInteractionRequestType.READ_DEVICE_STATE -> {
                            processDeviceState(result)
                        }
                        PeripheralInteractionRequestType.READ_DEVICE_CONFIG -> {
                            processDeviceState(result)
                        }
                        PeripheralInteractionRequestType.READ_AUDIO_CONFIG -> {
                            processAudioConfig(result)
                        }
                        PeripheralInteractionRequestType.READ_AUTO_OFF_DURATION -> {
                            processAutoOffDuration(result)
                        }
                        PeripheralInteractionRequestType.READ_AUTO_OFF_STATUS -> {
                            processAutoOffTimer(result)
                        }
                        PeripheralInteractionRequestType.READ_VOICE_PROMPT_STATUS -> {
                            processVoicePrompt(result)
                        }
                        PeripheralInteractionRequestType.READ_CRADLE_NAME -> {
                            processCradleName(result)
                        }
                        PeripheralInteractionRequestType.READ_CRADLE_BATTERY -> {
                            processCradleBatteryLevel(result)
                        }
                        PeripheralInteractionRequestType.READ_CRADLE_FIRMWARE -> {
                            processCradleFirmware(result)
                        }
                        PeripheralInteractionRequestType.READ_CRADLE_SERIAL_NUMBER -> {
                            processCradleSerialNumber(result)
                        }
                        PeripheralInteractionRequestType.CRADLE_CONFIG -> {
                            processCradleConfiguration(result)
                        }
                        PeripheralInteractionRequestType.READ_SECONDARY_CHIP_BT_CLASSIC_ADDRESS -> {
                            processSecondaryChipBtAddress(result)
                        }
                        // These reads have no process hook here, so a late reply is only logged.
                        PeripheralInteractionRequestType.READ_SAMPLE_RATE,
                        PeripheralInteractionRequestType.READ_FIRMWARE_TYPE -> {
                            Logger.i(
                                TAG,
                                "${this@JaybirdProduct.javaClass.canonicalName} timedOutResponseListener - $additionalInfo processed successfully"
                            )
                        }
                        // Writes and commands carry no data to apply, so a late success is just
                        // logged at debug level.
                        PeripheralInteractionRequestType.SEND_EQ,
                        PeripheralInteractionRequestType.WRITE_AUDIO_CONFIG,
                        PeripheralInteractionRequestType.SET_AUTO_OFF_DURATION,
                        PeripheralInteractionRequestType.SET_AUTO_OFF_STATUS,
                        PeripheralInteractionRequestType.SET_VOICE_PROMPT,
                        PeripheralInteractionRequestType.SET_VOICE_PROMPT_OFF,
                        PeripheralInteractionRequestType.SET_VOICE_PROMPT_ON,
                        PeripheralInteractionRequestType.SET_SINGLE_PRESS_BUTTON_EVENTS,
                        PeripheralInteractionRequestType.SET_DOUBLE_PRESS_BUTTON_EVENTS,
                        PeripheralInteractionRequestType.REBOOT,
                        PeripheralInteractionRequestType.POWER_OFF,
                        PeripheralInteractionRequestType.SPEAKER_INVERTED,
                        PeripheralInteractionRequestType.SPEAKER_NORMAL,
                        PeripheralInteractionRequestType.SET_CUSTOM_BUTTON,
                        PeripheralInteractionRequestType.SET_DEVICE_NAME,
                        PeripheralInteractionRequestType.WRITE_FUNCTION_STATE,
                        PeripheralInteractionRequestType.PLAY_TONE,
                        PeripheralInteractionRequestType.STOP_TONE,
                        PeripheralInteractionRequestType.WRITE_DEVICE_CONFIG,
                        PeripheralInteractionRequestType.FIND_DEVICE,
                        PeripheralInteractionRequestType.FIND_CRADLE -> {
                            Logger.d(
                                TAG,
                                "${this@JaybirdProduct.javaClass.canonicalName} timedOutResponseListener - $additionalInfo processed successfully"
                            )
                        }
                        else -> {
                            // Any other request type is logged as not valid for this product
                            // class.
                            Logger.w(
                                TAG,
                                "timedOutResponseListener - $additionalInfo is not valid for ${this@JaybirdProduct.javaClass.canonicalName} "
                            )
                        }
                    }
                }
            }
        }

    /**
     * Subclasses read their initial device data here; it runs on a background coroutine each time
     * a connection is reported.
     */
    abstract fun loadData()

    open fun loadCradleData() = Unit

    open fun setDiscoveredCradles(btScanResults: BtScanResults?) = Unit

    /**
     * Every ask method here sends its request and returns whatever the process hook returns. With
     * a base hook that means NotSupported, even when the device answered.
     */
    open fun askDeviceSerialNumber(): BtCommunicationResult =
        processDeviceSerialNumber(communicator.askDeviceSerialNumber())

    open fun askDeviceName(): BtCommunicationResult = processDeviceName(communicator.askDeviceName())

    open fun askDeviceState(): BtCommunicationResult =
        processDeviceState(communicator.askDeviceState())

    open fun askDeviceModel(): BtCommunicationResult =
        processDeviceModel(communicator.askDeviceModel())

    /**
     * Answers NotSupported at once without contacting the device.
     */
    open fun askColorVariant(): BtCommunicationResult {
        return BtCommunicationResult.NotSupported
    }

    open fun askDeviceFirmware(): BtCommunicationResult =
        processDeviceFirmware(communicator.askDeviceFirmware())

    open val isOtaInProgress: Boolean
        get() = communicator.isOtaInProgress

    open fun askDeviceEQ(): BtCommunicationResult =
        processDeviceEQ(communicator.askDeviceEQ())

    open fun askBatteryLevel(): BtCommunicationResult =
        processBatteryLevel(communicator.askBatteryLevel())

    open fun askDeviceFunctionState(): BtCommunicationResult =
        processDeviceFunctionState(communicator.askDeviceFunctionState())

    /**
     * No request is sent; the locally known `deviceType` is published and returned as a Success.
     */
    open fun askDeviceType(): BtCommunicationResult {
        deviceDataDispatcher.notifyDeviceType(deviceType)
        return BtCommunicationResult.Success(deviceType)
    }

    /**
     * Like `askDeviceType`, this publishes and returns the value already held in `device.variant`.
     */
    open fun askDeviceVariant(): BtCommunicationResult {
        deviceDataDispatcher.notifyVariant(device.variant)
        return BtCommunicationResult.Success(device.variant)
    }

    // The scan number is made of the last two octets of the Bluetooth address
    open fun askDeviceScanNumber(): BtCommunicationResult {
        // For example, "AA:BB:CC:DD:EE:FF" splits into six parts, and the last two give "EEFF". A
        // non-blank address without colons splits into one part; index -1 then throws, which is
        // caught and returned as an Error. A null or blank address skips the block and returns a
        // Failure.
        try {
            val deviceAddress: String? = device.btDevice?.address
            if (!deviceAddress.isNullOrBlank()) {
                val deviceAddressComponents: List<String> =
                    deviceAddress.split(":")
                val deviceScanNumber: String? =
                    deviceAddressComponents[deviceAddressComponents.size - 2] + deviceAddressComponents[deviceAddressComponents.size - 1]
                Logger.d(
                    TAG, "askDeviceScanNumber - scan number: $deviceScanNumber"
                )

                // String concatenation never yields null, so a non-blank address always reaches
                // this Success branch.
                if (deviceScanNumber != null) {
                    device.scanNumber = deviceScanNumber
                    deviceDataDispatcher.notifyScanNumber(deviceScanNumber)
                    return BtCommunicationResult.Success(device.scanNumber)
                }
            }
        } catch (exception: Exception) {
            Logger.e(
                TAG,
                "Unable to retrieve scan number from address: ${device.btDevice?.address}",
                exception
            )
            return BtCommunicationResult.Error(
                exception,
                "Unable to retrieve scan number from address: ${device.btDevice?.address}"
            )
        }

        return BtCommunicationResult.Failure(message = "Unable to retrieve scan number from address: ${device.btDevice?.address}")
    }

    /**
     * All cradle ask methods follow this shape. A missing or disconnected cradle gives
     * NotConnected, and a missing communicator gives an Error. Either way the result still goes
     * through the process hook, which decides what the caller receives.
     */
    open fun askCradleSerialNumber(): BtCommunicationResult {
        val result = if (cradle?.isConnected == true) {
            cradleCommunicator?.askDeviceSerialNumber()
                ?: BtCommunicationResult.Error(message = "cradleCommunicator is null")
        } else {
            BtCommunicationResult.NotConnected
        }

        return processCradleSerialNumber(result)
    }

    open fun askCradleName(): BtCommunicationResult {
        val result = if (cradle?.isConnected == true) {
            cradleCommunicator?.askDeviceName()
                ?: BtCommunicationResult.Error(message = "cradleCommunicator is null")
        } else {
            BtCommunicationResult.NotConnected
        }

        return processCradleName(result)
    }


    open fun askCradleSecondaryChipBtAddress(): BtCommunicationResult {
        val result = if (cradle?.isConnected == true) {
            cradleCommunicator?.askSecondaryChipBtClassicAddress()
                ?: BtCommunicationResult.Error(message = "cradleCommunicator is null")
        } else {
            BtCommunicationResult.NotConnected
        }
        return processSecondaryChipBtAddress(result)
    }


    open fun askCradleBatteryLevel(): BtCommunicationResult {
        val result = if (cradle?.isConnected == true) {
            cradleCommunicator?.askBatteryLevel()
                ?: BtCommunicationResult.Error(message = "cradleCommunicator is null")
        } else {
            BtCommunicationResult.NotConnected
        }
        return processCradleBatteryLevel(result)
    }

    open fun askCradleConfiguration(): BtCommunicationResult {
        val result = if (cradle?.isConnected == true) {
            cradleCommunicator?.askCradleConfiguration()
                ?: BtCommunicationResult.Error(message = "cradleCommunicator is null")
        } else {
            BtCommunicationResult.NotConnected
        }

        return processCradleConfiguration(result)
    }

    open fun askCradleFirmware(): BtCommunicationResult {
        val result = if (cradle?.isConnected == true) {
            cradleCommunicator?.askDeviceFirmware()
                ?: BtCommunicationResult.Error(message = "cradleCommunicator is null")
        } else {
            BtCommunicationResult.NotConnected
        }
        return processCradleFirmware(result)
    }

    /**
     * Only on Success does this force the audio profile connection and mark the device connected.
     * If `btDevice` is null, the Success is returned but `isConnected` stays unchanged.
     */
    open fun connect(): BtCommunicationResult {
        val result = communicator.connect(device.btDevice)

        if (result !is BtCommunicationResult.Success) return result

        device.btDevice?.let {
            bluetoothAudioProfileAccessor.forceAudioConnection(it)
            device.isConnected = true
        }

        return result
    }

    open fun disconnect(): BtCommunicationResult {
        return if (device.isConnected) {
            // The flag is cleared before the communicator is called, so the device counts as
            // disconnected even if `communicator.disconnect()` fails.
            device.isConnected = false
            communicator.disconnect()
        } else {
            BtCommunicationResult.Error(message = "Device not connected")
        }
    }
    /**
     * The local name and the dispatcher are updated only after the device accepts the new name.
     * Otherwise the failure is logged and returned as is.
     */
    open fun setDeviceName(deviceName: String): BtCommunicationResult {
        val result = communicator.setDeviceName(deviceName)
        if (result !is BtCommunicationResult.Success) {
            processUnSuccessfulResult("setDeviceName", result)
            return result
        }
        device.deviceName = deviceName
        deviceDataDispatcher.notifyDeviceName(deviceName)
        return result
    }

    open fun findMyDevice(requestOption: Communicator.FindMyDeviceRequestOption): BtCommunicationResult = communicator.findMyDevice(requestOption)

    /**
     * This overload sends the generic find request through the cradle communicator. The next
     * overload uses the cradle-specific `findMyCradle` call.
     */
    open fun findMyCradle(requestOption: Communicator.FindMyDeviceRequestOption): BtCommunicationResult = cradleCommunicator?.findMyDevice(requestOption) ?: BtCommunicationResult.Error(message = "cradleCommunicator is null")

    open fun findMyCradle(isEnabled: Boolean): BtCommunicationResult = cradleCommunicator?.findMyCradle(isEnabled) ?: BtCommunicationResult.Error(message = "cradleCommunicator is null")

    /**
     * Base products have no OTA support. The three OTA actions below do nothing unless overridden.
     */
    open fun prepareOta(otaFiles: ArrayList<PeripheralOTAFile>) : BtCommunicationResult {
        return BtCommunicationResult.NotSupported
    }

    open fun startOta() = Unit

    open fun abortOta() = Unit

    open fun startCradleOta() = Unit

    open fun setAutoOffDuration(duration: Long): BtCommunicationResult {
        // The duration is stored before the write is sent, so `device.autoOffDuration` holds the
        // new value even when the device rejects it. Failures are only logged, by
        // `processAutoOffDuration`.
        device.autoOffDuration = duration
        return processAutoOffDuration(communicator.setAutoOffDuration(duration))
    }

    open fun setAutoPause(isEnabled: Boolean): BtCommunicationResult =
        communicator.setAutoPause(isEnabled)

    open fun setLanguagePrompt(languagePrompt: LanguagePrompt): BtCommunicationResult {
        return BtCommunicationResult.NotSupported
    }

    /**
     * In the base class `processVoicePromptChange` returns NotSupported, so this returns
     * NotSupported whatever the device replied.
     */
    open fun sendVoicePromptChange(on: Boolean): BtCommunicationResult =
        processVoicePromptChange(communicator.sendVoicePromptChange(on))

    open fun setVoiceAssistant(voiceAssistant: VoiceAssistant): BtCommunicationResult {
        return BtCommunicationResult.NotSupported
    }

    open fun setPressEvent(side: BudSide, audioDevicePressEvent: AudioDevicePressEvent): BtCommunicationResult {
        return BtCommunicationResult.NotSupported
    }

    /**
     * The press-event map is stored and published only after a Success. Any other result is logged
     * and returned unchanged.
     */
    open fun setPressEvents(pressEvents: HashMap<Any, Any>) : BtCommunicationResult {
        val result = communicator.setPressEvents(pressEvents)
        Logger.d(TAG, "setPressEvents - pressEvents: $pressEvents; setPressEventsResult: $result")

        if (result is BtCommunicationResult.Success) {
            device.pressEvents = pressEvents

            Logger.d(TAG, "setPressEvents - device.pressEvents: ${device.pressEvents}")

            deviceDataDispatcher.notifyPressEvents(device.pressEvents)
        } else {
            processUnSuccessfulResult("setPressEvents", result)
        }

        return result
    }

    /**
     * This and the surround-sense and EQ setters below pass results straight through; nothing in
     * `device` is updated and nothing is dispatched.
     */
    open fun setPeqMode(isPeqModeEnabled: Boolean): BtCommunicationResult = communicator.setPeqMode(isPeqModeEnabled)

    open fun setSpeakerOrientation(orientation: DeviceState.Orientation): BtCommunicationResult {
        return BtCommunicationResult.NotSupported
    }

    open fun setSurroundSenseMode(mode: Communicator.SurroundSenseMode, ambientNoise: Int): BtCommunicationResult =
        communicator.setSurroundSenseMode(mode, ambientNoise)

    open fun setSurroundSenseCycle(switchCycle: Communicator.SwitchOption): BtCommunicationResult =
        communicator.setSurroundSenseSwitchOptionCycle(switchCycle)

    open fun sendEQ(anEQ: EQ): BtCommunicationResult = communicator.sendEQ(anEQ, null)

    open fun askLEDFlash(): BtCommunicationResult {
        return BtCommunicationResult.NotSupported
    }

    open fun turnLEDBeacon(isLEDFlashEnabled: Boolean): BtCommunicationResult {
        return BtCommunicationResult.NotSupported
    }

    open fun enableFindMeAdvertisement(enable: Boolean): BtCommunicationResult {
        return BtCommunicationResult.NotSupported
    }

    /**
     * Uses the same cradle guard as the cradle ask methods but has no process hook; the raw result
     * is returned.
     */
    open fun setCradleConfiguration(isEnabled: Boolean): BtCommunicationResult {
        return if (cradle?.isConnected == true) {
            cradleCommunicator?.sendCradleConfiguration(isEnabled)
                ?: BtCommunicationResult.Error(message = "cradleCommunicator is null")
        } else {
            BtCommunicationResult.NotConnected
        }
    }

    open fun stopTone(): BtCommunicationResult = communicator.stopTone()

    open fun playTone(frequency: Int, gain: Int): BtCommunicationResult {
        Logger.d(TAG, "playTone - frequency: $frequency; gain: $gain")
        return communicator.playTone(frequency, gain)
    }

    open fun playBatteryLevel(): BtCommunicationResult {
        return BtCommunicationResult.NotSupported
    }

    /**
     * `device.audioConfig` and the dispatcher change only when the device accepted the
     * configuration.
     */
    open fun sendAudioConfig(audioConfig:  AudioConfig): BtCommunicationResult {
        val result = communicator.sendAudioConfig(audioConfig)
        if (result is BtCommunicationResult.Success) {
            device.audioConfig = audioConfig
            deviceDataDispatcher.notifyAudioConfig(audioConfig)
        }
        return result
    }

    open fun askAudioConfig(): BtCommunicationResult =
        processAudioConfig(communicator.askAudioConfig())

    open fun sendReboot(onlyReboot: Boolean = false): BtCommunicationResult {
        return BtCommunicationResult.NotSupported
    }

    open fun alertBud(budSide: HeadphoneLocation.BudSide, state: Boolean) : BtCommunicationResult {
        return BtCommunicationResult.NotSupported
    }

    /**
     * Every base process hook that returns NotSupported ignores its input. A subclass must
     * override the hook before either the matching ask method or a late reply of that type can
     * produce data.
     */
    open fun processSingleButtonPress(singlePressResult: BtCommunicationResult)
            : BtCommunicationResult {
        return BtCommunicationResult.NotSupported
    }

    open fun processDoubleButtonPress(doublePressResult: BtCommunicationResult)
            : BtCommunicationResult {
        return BtCommunicationResult.NotSupported
    }

    open fun processVoicePrompt(voicePromptResult: BtCommunicationResult)
            : BtCommunicationResult {
        return BtCommunicationResult.NotSupported
    }

    open fun processVoicePromptChange(setVoicePromptResult: BtCommunicationResult)
            : BtCommunicationResult {
        return BtCommunicationResult.NotSupported
    }

    /**
     * A single hook serves `READ_DEVICE_STATE`, `READ_DEVICE_STATE_NEW` and `READ_DEVICE_CONFIG`
     * replies.
     */
    open fun processDeviceState(deviceStateResult: BtCommunicationResult)
            : BtCommunicationResult {
        return BtCommunicationResult.NotSupported
    }

    open fun processCradleConfiguration(cradleConfigurationResult: BtCommunicationResult)
            : BtCommunicationResult {
        return BtCommunicationResult.NotSupported
    }

    open fun processAutoOffTimer(autoOffTimerResult: BtCommunicationResult)
            : BtCommunicationResult {
        return BtCommunicationResult.NotSupported
    }

    /**
     * Handles both the reply to `setAutoOffDuration` and late `READ_AUTO_OFF_DURATION` replies.
     * Non-success results are logged under the name "setAutoOffDuration", and the input is always
     * returned unchanged.
     */
    open fun processAutoOffDuration(setAutoOffDurationResult: BtCommunicationResult)
            : BtCommunicationResult {
        if (setAutoOffDurationResult !is BtCommunicationResult.Success) {
            processUnSuccessfulResult("setAutoOffDuration", setAutoOffDurationResult)
        }
        return setAutoOffDurationResult
    }

    open fun processAudioConfig(audioConfigResult: BtCommunicationResult)
            : BtCommunicationResult {
        return BtCommunicationResult.NotSupported
    }

    open fun processDeviceFunctionState(functionStateResult: BtCommunicationResult)
            : BtCommunicationResult {
        return BtCommunicationResult.NotSupported
    }

    open fun processDeviceEQ(readEQResult: BtCommunicationResult)
            : BtCommunicationResult {
        return BtCommunicationResult.NotSupported
    }

    open fun processDeviceScanNumber(deviceScanNumberResult: BtCommunicationResult)
            : BtCommunicationResult {
        return BtCommunicationResult.NotSupported
    }

    open fun processDeviceModel(modelResult: BtCommunicationResult)
            : BtCommunicationResult {
        return BtCommunicationResult.NotSupported
    }

    open fun processColorVariant(colorVariantResult: BtCommunicationResult)
            : BtCommunicationResult {
        return BtCommunicationResult.NotSupported
    }

    open fun processDeviceFirmware(firmwareVersionResult: BtCommunicationResult)
            : BtCommunicationResult {
        return BtCommunicationResult.NotSupported
    }

    open fun processDeviceSerialNumber(deviceSerialNumberResult: BtCommunicationResult)
            : BtCommunicationResult {
        return BtCommunicationResult.NotSupported
    }

    /**
     * On Success the payload is taken as a String, stored and published. On failure a cached
     * non-blank name is published and returned as a new Success, hiding the failure from the
     * caller; the failure is logged only when no name is cached.
     */
    open fun processDeviceName(deviceNameResult: BtCommunicationResult)
            : BtCommunicationResult {
        if (deviceNameResult is BtCommunicationResult.Success) {
            device.deviceName = deviceNameResult.data as String
            Logger.d(TAG, "Device name: ${device.deviceName}")
            deviceDataDispatcher.notifyDeviceName(device.deviceName)
        } else {
            val deviceName = device.deviceName
            if (!deviceName.isNullOrBlank()) {
                deviceDataDispatcher.notifyDeviceName(deviceName)
                return BtCommunicationResult.Success(deviceName)
            }
            processUnSuccessfulResult("askDeviceName", deviceNameResult)
        }

        return deviceNameResult
    }

    /**
     * Unlike `processDeviceName`, nothing is dispatched. If `cradle` is null, the name read on
     * Success is dropped.
     */
    open fun processCradleName(cradleNameResult: BtCommunicationResult)
            : BtCommunicationResult {
        if (cradleNameResult is BtCommunicationResult.Success) {
            cradle?.deviceName = cradleNameResult.data as String
            Logger.d(TAG, "Cradle name: ${cradle?.deviceName}")
        }
        return cradleNameResult
    }

    open fun processSecondaryChipBtAddress(secondaryChipBtAddressResult: BtCommunicationResult)
            : BtCommunicationResult {
        return BtCommunicationResult.NotSupported
    }

    open fun processSecondarySerialNumber(secondarySNoResult: BtCommunicationResult)
            : BtCommunicationResult {
        return BtCommunicationResult.NotSupported
    }

    open fun processBatteryLevel(batteryLevelResult: BtCommunicationResult)
            : BtCommunicationResult {
        return BtCommunicationResult.NotSupported
    }

    open fun processCradleBatteryLevel(batteryLevelResult: BtCommunicationResult)
            : BtCommunicationResult {
        return BtCommunicationResult.NotSupported
    }

    open fun processCradleFirmware(firmwareVersionResult: BtCommunicationResult)
            : BtCommunicationResult {
        return BtCommunicationResult.NotSupported
    }

    open fun processCradleSerialNumber(deviceSerialNumberResult: BtCommunicationResult)
            : BtCommunicationResult {
        return BtCommunicationResult.NotSupported
    }

    /**
     * Chooses the log level by result kind: debug for Failure, error for Error, and warning for
     * NotSupported, Timedout and anything else. For an Error, a non-null `data` is cast to
     * Throwable and logged as the exception.
     */
    open fun processUnSuccessfulResult(
        methodName: String,
        result: BtCommunicationResult
    ) {
        if (result is BtCommunicationResult.Failure) {
            Logger.d(TAG, "$methodName failed. Msg: ${result.message} ")
        } else if (result is BtCommunicationResult.Error) {
            if (result.data != null) {
                Logger.e(TAG, "$methodName failed. Msg: ${result.message} ", result.data as Throwable)
            } else {
                Logger.e(TAG, "$methodName failed. Msg: ${result.message} ")
            }
        } else if (result == BtCommunicationResult.NotSupported) {
            Logger.w(TAG, "$methodName not supported for $deviceType")
        } else if (result == BtCommunicationResult.Timedout) {
            Logger.w(TAG, "$methodName timed out for $deviceType")
        } else {
            Logger.w(TAG, "$methodName result: $result for $deviceType")
        }
    }


    companion object {

        const val TAG = "JaybirdProduct"

        /**
         * Each read of this getter builds a new `AudioDeviceFunctionality`.
         */
        val deviceFunctionality: DeviceFunctionality
            get() = AudioDeviceFunctionality()
    }
}
