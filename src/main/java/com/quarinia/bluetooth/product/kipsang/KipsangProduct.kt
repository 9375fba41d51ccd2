/*
 * Adapts one model of true-wireless earbuds to the shared JaybirdProduct interface, passing each
 * bud command to KipsangBudCommunicationDelegate and then reporting the updated model through
 * IDeviceDataDispatcher. The delegate's communicator pushes unrequested notifications into the
 * same dispatcher. The connection listener starts loadData after a connect, and loadData runs the
 * query methods one after another. OTA work goes through the injected AbstractOtaManager, whose
 * events come back through otaEventsListener. The product's device object and the OTA-progress
 * flags are state that the connection callbacks, the OTA callbacks and the command methods all
 * read and change.
 */
package com.quarinia.bluetooth.product.kipsang

import android.bluetooth.BluetoothDevice
import android.content.Context
import com.quarinia.bluetooth.AudioConfig
import com.quarinia.bluetooth.AudioDeviceBatteryDetails
import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.BluetoothAudioProfileAccessor
import com.quarinia.bluetooth.IConnectionListener
import com.quarinia.bluetooth.IDeviceDataDispatcher
import com.quarinia.bluetooth.communicate.PeripheralOTAFile
import com.quarinia.bluetooth.communicator.Communicator
import com.quarinia.bluetooth.communicator.QualcommCommunicator
import com.quarinia.bluetooth.data.BudSide
import com.quarinia.bluetooth.data.EQ
import com.quarinia.bluetooth.model.BtCommunicationResult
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
import com.quarinia.bluetooth.product.JaybirdProduct
import com.quarinia.util.Logger
import kotlinx.coroutines.launch

class KipsangProduct<T : TWS>(
    val context: Context,
    deviceDataDispatcher: IDeviceDataDispatcher,
    jaybirdDevice: JaybirdDevice,
    val otaManager: AbstractOtaManager,
    bluetoothAudioProfileAccessor: BluetoothAudioProfileAccessor,
    receivedConnectionListener: IConnectionListener,
) : JaybirdProduct<T>(deviceDataDispatcher, receivedConnectionListener, bluetoothAudioProfileAccessor) {


    /**
     * Link used by the base class; init gives it the timed-out-response handler, while bud traffic
     * goes through the delegate's own communicator.
     */
    override var communicator: Communicator = QualcommCommunicator(context, selfConnectionListener)
    /**
     * Every bud request, and the notification stream wired up in init, goes through this delegate.
     */
    private val kipsangBudCommunicationDelegate = KipsangBudCommunicationDelegate<T>(
            context,
            jaybirdDevice,
            selfConnectionListener
    )
    /**
     * Read once from the delegate at construction, so the getter-style methods below notify values
     * from the same object the delegate was built with.
     */
    override var device: @UnsafeVariance T = kipsangBudCommunicationDelegate.device
    override var deviceType: DeviceType = DeviceType.KIPSANG_BUDS
    /**
     * Null until startOta or sendReboot points it at the delegate's communicator; the OTA
     * callbacks compare against it to tell whether the bud link is the one being updated.
     */
    private var otaCommunicator: Communicator? = null

    private val associatedCradles = ArrayList<BluetoothDevice>()
    /**
     * Cleared on every successful connect, so a value from a previous session is not kept.
     */
    var associatedCradleSerialNumber: String? = null

    var cradleScanRetry = 1
    private var retry = 1
    /**
     * Set to true on connect and to false on disconnect, on error and on a non-OTA drop.
     */
    var shouldReconnectToCradle = true


    // A new listener instance is handed out on every access
    override val selfConnectionListener: IConnectionListener
        get() = object : IConnectionListener {

            // Forces the audio profile for the bud's BluetoothDevice before telling the outer
            // listener, then starts loadData in a coroutine so this callback returns without
            // waiting for the request chain.
            override fun onConnected(jaybirdProduct: JaybirdProduct<out Device>?) {
                Logger.d(TAG, "Inside IConnectionListener.onConnected")
                //Keep the audio profile
                bluetoothAudioProfileAccessor.forceAudioConnection(device.btDevice!!)
                shouldReconnectToCradle = true
                associatedCradleSerialNumber = null
                receivedConnectionListener.onConnected(getThis())
                launch { loadData() }
            }

            // During an OTA the drop is reported with OTA_IN_PROGRESS and the cradle-reconnect
            // flag is kept. Otherwise the flag is cleared and a plain disconnect is reported.
            override fun onDisconnected(cause: IConnectionListener.ErrorCause?) {
                Logger.d(TAG, "Buds onDisconnected otaManager.isOtaInProgress: ${otaManager.isOtaInProgress}")
                if (!otaManager.isOtaInProgress) {
                    shouldReconnectToCradle = false
                    receivedConnectionListener.onDisconnected()
                } else {
                    receivedConnectionListener.onDisconnected(IConnectionListener.ErrorCause.OTA_IN_PROGRESS)
                }
            }

            // Marks the device disconnected before forwarding, so a loadData run still in progress
            // skips its remaining requests.
            override fun onError(cause: IConnectionListener.ErrorCause, exception: Exception?) {
                Logger.d(TAG, "Buds onDisconnected otaManager.isOtaInProgress: ${otaManager.isOtaInProgress}")
                Logger.d(TAG, "Buds onDisconnected otaCommunicator?.isOtaInProgress: ${otaCommunicator?.isOtaInProgress}")
                device.isConnected = false
                shouldReconnectToCradle = false
                if (((otaCommunicator == null) || !otaCommunicator!!.isOtaInProgress) && (!otaManager.isOtaInProgress)) {
                    shouldReconnectToCradle = false
                }
                receivedConnectionListener.onError(cause, exception)
            }

        }

    /**
     * Gives listeners this product typed as JaybirdProduct<out Device>.
     */
    override fun getThis(): JaybirdProduct<out Device> = this

    /**
     * Reads only the OTA manager's flag, not the one kept on otaCommunicator.
     */
    override val isOtaInProgress: Boolean
        get() = otaManager.isOtaInProgress

    /**
     * Handed to the OTA manager in prepareOta. Every callback forwards to the dispatcher. It also
     * clears the in-progress flag on otaCommunicator when a transfer ends by error, reboot
     * request, completion or abort. The reboot expectation on the delegate is changed only when
     * the active OTA link is the delegate's.
     */
    var otaEventsListener: IOtaEventsListener = object : IOtaEventsListener {
        override fun onOtaProgressReceived(targetType: OTATargetType, progress: Int) {
            deviceDataDispatcher.onOtaProgressReceived(targetType, progress)
        }

        // A failed transfer means no reboot should follow, so the delegate stops expecting one.
        override fun onOtaError(targetType: OTATargetType, reason: String) {
            otaCommunicator?.isOtaInProgress = false
            if (otaCommunicator == kipsangBudCommunicationDelegate.communicator) {
                kipsangBudCommunicationDelegate.shouldExpectRebootAfterOta = false
            }
            deviceDataDispatcher.onOtaError(targetType, reason)
        }

        // From the start of an update, and again once the file is sent, the delegate is told that
        // the bud will reboot.
        override fun onOtaStarted(targetType: OTATargetType) {
            if (otaCommunicator == kipsangBudCommunicationDelegate.communicator) {
                kipsangBudCommunicationDelegate.shouldExpectRebootAfterOta = true
            }
            deviceDataDispatcher.onOtaStarted(targetType)
        }

        override fun onOtaRebootRequired(targetType: OTATargetType) {
            otaCommunicator?.isOtaInProgress = false
            deviceDataDispatcher.onOtaRebootRequired(targetType)
        }

        override fun onOtaFileTransferCompleted(targetType: OTATargetType) {
            if (otaCommunicator == kipsangBudCommunicationDelegate.communicator) {
                kipsangBudCommunicationDelegate.shouldExpectRebootAfterOta = true
            }
            deviceDataDispatcher.onOtaTransferCompleted(targetType)
        }

        override fun onOtaCompleted(targetType: OTATargetType) {
            otaCommunicator?.isOtaInProgress = false
            deviceDataDispatcher.onOtaCompleted(targetType)
        }

        // Abort is the only callback that also clears the manager's own flag, so that disconnect
        // and isOtaInProgress work normally afterwards.
        override fun onOtaAborted(targetType: OTATargetType) {
            otaCommunicator?.isOtaInProgress = false
            otaManager.isOtaInProgress = false
            if (otaCommunicator == kipsangBudCommunicationDelegate.communicator) {
                kipsangBudCommunicationDelegate.shouldExpectRebootAfterOta = false
            }
            deviceDataDispatcher.onOtaAborted(targetType)
        }
    }


    init {
        // Sends pushed notifications, keyed by option string, to the dispatcher. Options other
        // than the three listed are ignored. A failed button or audio-config push goes through the
        // shared error handling, while battery pushes are always passed through the delegate's
        // processBatteryLevel and then dispatched.
        kipsangBudCommunicationDelegate.communicator.notificationListener = object : Communicator.OnNotificationReceived {
            override fun onNotificationReceived(option: String, response: BtCommunicationResult) {
                when (option) {
                    "button_press_event" -> {
                        if (response is BtCommunicationResult.Success) {
                            val data = response.data as AudioDevicePressEvent
                            deviceDataDispatcher.notifyUserEvent(data)
                        } else {
                            processUnSuccessfulResult("onNotificationReceived", response)
                        }
                    }

                    "battery_event" -> {
                        val batteryLevelResult = kipsangBudCommunicationDelegate.processBatteryLevel(response)
                        deviceDataDispatcher.notifyAudioDeviceBatteryDetails(batteryLevelResult)
                    }

                    "audio_config_event" -> {
                        if (response is BtCommunicationResult.Success) {
                            // Goes through notifyAudioConfig, so a pushed config updates the
                            // stored config in the same way as a requested one.
                            notifyAudioConfig(response.data as AudioConfig)
                        } else {
                            processUnSuccessfulResult("askAudioConfig", response)
                        }
                    }
                }
            }
        }
        // Set on the product's communicator, not on the delegate's.
        communicator.timedOutResponseListener = onTimedoutResponseReceived
    }

    companion object {
        const val TAG = "KipsangProduct"

        const val BUD_COMPATIBILITY_VERSION = "DR008_000"
        const val CRADLE_COMPATIBILITY_VERSION = "DR012_000"

        const val CRADLE_INITIAL_COMMUNICATION_DELAY = 250L

        const val SOUND_FLASH_MEMORY_ADDRESS: Int = 0xF05900

    }

    /**
     * Connection results come back through selfConnectionListener, which starts loadData once
     * connected.
     */
    override fun connect() = kipsangBudCommunicationDelegate.connect()

    override fun sendAudioConfig(audioConfig: AudioConfig) =
            kipsangBudCommunicationDelegate.sendAudioConfig(audioConfig)


    /**
     * On success the name notified is read back from device, not taken from the argument.
     */
    override fun setDeviceName(deviceName: String): BtCommunicationResult {
        val nameResult = kipsangBudCommunicationDelegate.setDeviceName(deviceName)
        when (nameResult) {
            is BtCommunicationResult.Success -> deviceDataDispatcher.notifyDeviceName(device.deviceName)
            else -> processUnSuccessfulResult("setDeviceName", nameResult)
        }
        return nameResult
    }

    /**
     * Refuses to disconnect during an OTA and returns OtaInProgress without contacting the bud.
     * Otherwise it clears the cradle-reconnect flag first.
     */
    override fun disconnect(): BtCommunicationResult {
        Logger.d(TAG, "Inside disconnect otaManager.isOtaInProgress: ${otaManager.isOtaInProgress}")
        if (!otaManager.isOtaInProgress) {
            shouldReconnectToCradle = false
            return kipsangBudCommunicationDelegate.disconnect()
        } else {
            return BtCommunicationResult.OtaInProgress
        }
    }


    /**
     * The first config received creates a new AudioConfig from the five listed fields, with the
     * switch option left null. Later configs update the stored object in place, so a switch option
     * already stored is kept. In both cases the stored object, not the incoming one, is
     * dispatched.
     */
    private fun notifyAudioConfig(audioConfig: AudioConfig) {
        if (device.audioConfig == null) {
            device.audioConfig = AudioConfig(
                    audioConfig.mode,
                    audioConfig.awarenessLevel,
                    audioConfig.awarenessProfile,
                    audioConfig.isAutoVolumeEnabled,
                    audioConfig.isAutoPauseEnabled,
                    null
            )
        } else {
            device.audioConfig?.let { config ->
                config.mode = audioConfig.mode
                config.awarenessLevel = audioConfig.awarenessLevel
                config.awarenessProfile = audioConfig.awarenessProfile
                config.isAutoVolumeEnabled = audioConfig.isAutoVolumeEnabled
                config.isAutoPauseEnabled = audioConfig.isAutoPauseEnabled
            }
        }

        deviceDataDispatcher.notifyAudioConfig(device.audioConfig!!)
    }

    /**
     * Both this request and the audio_config_event push end in notifyAudioConfig.
     */
    override fun askAudioConfig(): BtCommunicationResult {
        val audioConfig = kipsangBudCommunicationDelegate.askAudioConfig()
        when (audioConfig) {
            is BtCommunicationResult.Success -> {
                notifyAudioConfig(audioConfig.data as AudioConfig)
            }
            else -> {
                processUnSuccessfulResult("askAudioConfig", audioConfig)
            }
        }
        return audioConfig
    }

    override fun setPressEvent(
            side: BudSide, audioDevicePressEvent: AudioDevicePressEvent,
    ): BtCommunicationResult {
        // On success the whole per-side press-event map is dispatched, not only the side that
        // changed.
        val setPressEventsResult = kipsangBudCommunicationDelegate.setPressEvents(side, audioDevicePressEvent)
        Logger.d(TAG, "setPressEvents - setPressEventsResult: $setPressEventsResult")
        if (setPressEventsResult is BtCommunicationResult.Success) {
            deviceDataDispatcher.notifyPressEvents(device.pressEvents)
        } else {
            processUnSuccessfulResult("setPressEvents", setPressEventsResult)
        }
        return setPressEventsResult
    }


    override fun playTone(frequency: Int, gain: Int): BtCommunicationResult {
        Logger.d(TAG, "playTone - frequency: $frequency; gain: $gain")
        return kipsangBudCommunicationDelegate.playTone(frequency, gain)
    }

    override fun stopTone(): BtCommunicationResult {
        return kipsangBudCommunicationDelegate.stopTone()
    }

    /**
     * On success the delegate's data replaces the stored battery details, and processBatteryLevel
     * is called with no cradle data, which resets cradleBatteryLevel to null before dispatching.
     * The Success returned wraps the stored object.
     */
    override fun askBatteryLevel(): BtCommunicationResult {
        val batteryLevelResult = kipsangBudCommunicationDelegate.askBatteryLevel()
        return if (batteryLevelResult is BtCommunicationResult.Success) {
            device.audioDeviceBatteryDetails = batteryLevelResult.data as AudioDeviceBatteryDetails
            Logger.d(TAG, "askBatteryLevel - audioDeviceBatteryDetails: ${device.audioDeviceBatteryDetails}")

            processBatteryLevel(device.audioDeviceBatteryDetails, null)

            BtCommunicationResult.Success(device.audioDeviceBatteryDetails)
        } else {
            processUnSuccessfulResult("askBatteryLevel", batteryLevelResult)
            batteryLevelResult
        }
    }

    /**
     * Takes the bud levels and then lets the cradle report override each side only when it is
     * non-null and above zero. Example: bud left 80, right 70, cradle left 0, right 90, cradle
     * level 55 gives left 80, right 90, cradle 55. The cradle status is dispatched only when it
     * differs from the stored value, and is stored before notifying.
     */
    private fun processBatteryLevel(budBatteryDetails: AudioDeviceBatteryDetails, cradleBatteryDetails: AudioDeviceBatteryDetails?) {
        device.audioDeviceBatteryDetails.leftBatteryLevel = budBatteryDetails.leftBatteryLevel
        device.audioDeviceBatteryDetails.rightBatteryLevel = budBatteryDetails.rightBatteryLevel
        device.audioDeviceBatteryDetails.cradleBatteryLevel = null
        if (cradleBatteryDetails != null) {
            val cradleLeftLevel = cradleBatteryDetails.leftBatteryLevel
            val cradleRightLevel = cradleBatteryDetails.rightBatteryLevel
            if ((cradleLeftLevel != null) && (cradleLeftLevel.toInt() > 0)) {
                device.audioDeviceBatteryDetails.leftBatteryLevel = cradleLeftLevel
            }
            if ((cradleRightLevel != null) && (cradleRightLevel.toInt() > 0)) {
                device.audioDeviceBatteryDetails.rightBatteryLevel = cradleRightLevel
            }
            cradleBatteryDetails.cradleBatteryLevel?.let { cradleBatteryLevel ->
                device.audioDeviceBatteryDetails.cradleBatteryLevel = cradleBatteryLevel.toInt()
            }

        }
        // Dispatched on every call, whether or not a cradle report was given.
        deviceDataDispatcher.notifyAudioDeviceBatteryDetails(device.audioDeviceBatteryDetails)
        if ((cradleBatteryDetails != null) && (device.audioDeviceBatteryDetails.cradleStatus != cradleBatteryDetails.cradleStatus)) {
            device.audioDeviceBatteryDetails.cradleStatus = cradleBatteryDetails.cradleStatus
            deviceDataDispatcher.notifyCradleStatus(
                    deviceType,
                    cradleBatteryDetails.cradleStatus
            )
        }
    }


    /**
     * Only failures get extra handling; the delegate's result is returned unchanged.
     */
    override fun sendVoicePromptChange(isEnabled: Boolean): BtCommunicationResult {
        val cradleAudioPromptResult = kipsangBudCommunicationDelegate.sendVoicePromptChange(isEnabled)
        if (cradleAudioPromptResult !is BtCommunicationResult.Success) {
            processUnSuccessfulResult("sendVoicePromptChange", cradleAudioPromptResult)
        }
        return cradleAudioPromptResult
    }

    private fun isAudioPromptEnabled() = kipsangBudCommunicationDelegate.isAudioPromptEnabled()

    private fun askAutoOffTimerDuration() = kipsangBudCommunicationDelegate.askAutoOffTimerDuration()

    private fun askSpeakerOrientation() = kipsangBudCommunicationDelegate.askSpeakerOrientation()

    /**
     * The stored language is dispatched even when the request fails.
     */
    private fun askDeviceLanguage(): BtCommunicationResult {
        val languageResult = kipsangBudCommunicationDelegate.askLanguage()
        deviceDataDispatcher.notifyLanguage(device.language)
        return languageResult
    }

    /**
     * Points otaCommunicator at the bud link before asking the manager, so later OTA callbacks
     * treat the bud as the target. A null answer from the manager becomes NotConnected.
     */
    override fun sendReboot(onlyReboot: Boolean): BtCommunicationResult {
        otaCommunicator = kipsangBudCommunicationDelegate.communicator
        return otaManager.sendReboot(onlyReboot) ?: BtCommunicationResult.NotConnected
    }

    /**
     * Two queries run first and their results are ignored. The three values dispatched are then
     * read from device, and the call always returns Success.
     */
    override fun askDeviceState(): BtCommunicationResult {
        isAudioPromptEnabled()
        askAutoOffTimerDuration()
        deviceDataDispatcher.notifyDeviceState(device.settingStateSet)
        deviceDataDispatcher.notifyDeviceFunctionality(device.deviceFunctionality)
        deviceDataDispatcher.notifyAutoOffDuration(device.autoOffDuration)
        return BtCommunicationResult.Success()
    }

    /**
     * putAll replaces the whole inner map for each side that was returned and keeps sides that
     * were not. The list of selectable functions is rebuilt from the fixed catalogue on every
     * success.
     */
    override fun askDeviceFunctionState(): BtCommunicationResult {
        val functionSetResult = kipsangBudCommunicationDelegate.askDeviceFunctionState()
        Logger.d(TAG, "askDeviceFunctionState - functionStateResult: $functionSetResult")
        if (functionSetResult is BtCommunicationResult.Success) {
            val pressEvents = functionSetResult.data as HashMap<BudSide, HashMap<PressEvent, AudioDevicePressEvent>>
            device.pressEvents.putAll(pressEvents)
            device.audioPressEventList = getPressEvents()

            deviceDataDispatcher.notifyAudioPressEventList(device.audioPressEventList)
            deviceDataDispatcher.notifyPressEvents(device.pressEvents)
        } else {
            processUnSuccessfulResult("askDeviceFunctionState", functionSetResult)
        }
        return functionSetResult
    }


    private fun updateAudioConfigAndNotify(pressEvents: HashMap<BudSide, HashMap<PressEvent, AudioDevicePressEvent>>) {
        loop@ for (pressEvent in pressEvents.values) {
            for (event in pressEvent.values) {
                val function =
                        when (event.eventFunction) {
                            PressEventFunction.TRANSPARENCY_TOGGLE -> 6
                            PressEventFunction.ANC_TOGGLE -> 7
                            PressEventFunction.ANC_TRANSPARENCY_TOGGLE -> 15
                            PressEventFunction.ANC_TRANSPARENCY_OFF_TOGGLE -> 16
                            else -> null
                        }
                if (function != null) {
                    if (device.audioConfig == null) {
                        device.audioConfig = AudioConfig(
                                null,
                                null,
                                null,
                                null,
                                null,
                                Communicator.SwitchOption.values().first {
                                    it.option == function
                                }
                        )
                        return
                    } else {
                        device.audioConfig?.switchOption = Communicator.SwitchOption.values().first {
                            it.option == function
                        }
                    }
                    deviceDataDispatcher.notifyAudioConfig(device.audioConfig!!)
                    break@loop
                }
            }
        }
    }

    /**
     * Builds the fixed list of functions that can be chosen for each gesture. The LinkedHashMap
     * keeps the order in which keys are put in: short press, double press, double tap, long press.
     * Only the long-press VOLUME entry carries a description.
     */
    private fun getPressEvents(): LinkedHashMap<PressEvent, List<AudioDevicePressEvent>> {
        val pressEvents = LinkedHashMap<PressEvent, List<AudioDevicePressEvent>>()


        val doublePressList = ArrayList<AudioDevicePressEvent>()
        doublePressList.add(AudioDevicePressEvent(PressEvent.DOUBLE_PRESS, PressEventFunction.PLAY_PAUSE, 0))
        doublePressList.add(AudioDevicePressEvent(PressEvent.DOUBLE_PRESS, PressEventFunction.NEXT_TRACK, 1))
        doublePressList.add(AudioDevicePressEvent(PressEvent.DOUBLE_PRESS, PressEventFunction.PREVIOUS_TRACK, 2))
        doublePressList.add(AudioDevicePressEvent(PressEvent.DOUBLE_PRESS, PressEventFunction.SURROUND_SENSE_SWITCH, 3))
        doublePressList.add(AudioDevicePressEvent(PressEvent.DOUBLE_PRESS, PressEventFunction.SWITCH_DEVICE, 4))

        val shortPressList = ArrayList<AudioDevicePressEvent>()
        shortPressList.add(AudioDevicePressEvent(PressEvent.SHORT_PRESS, PressEventFunction.PLAY_PAUSE, 0))
        shortPressList.add(AudioDevicePressEvent(PressEvent.SHORT_PRESS, PressEventFunction.NEXT_TRACK, 1))
        shortPressList.add(AudioDevicePressEvent(PressEvent.SHORT_PRESS, PressEventFunction.PREVIOUS_TRACK, 2))

        val longPressList = ArrayList<AudioDevicePressEvent>()
        longPressList.add(AudioDevicePressEvent(PressEvent.LONG_PRESS, PressEventFunction.VOICE_COMMAND, 0))
        longPressList.add(AudioDevicePressEvent(PressEvent.LONG_PRESS, PressEventFunction.ALEXA, 1))
        longPressList.add(AudioDevicePressEvent(PressEvent.LONG_PRESS, PressEventFunction.SPOTIFY, 2))
        longPressList.add(AudioDevicePressEvent(PressEvent.LONG_PRESS, PressEventFunction.VOLUME, 3, PressEventDescription.VOLUME))
        longPressList.add(AudioDevicePressEvent(PressEvent.LONG_PRESS, PressEventFunction.POWER_OFF, 4))
        longPressList.add(AudioDevicePressEvent(PressEvent.LONG_PRESS, PressEventFunction.DISABLED, 5))

        val doubleTapList = ArrayList<AudioDevicePressEvent>()

        doubleTapList.add(AudioDevicePressEvent(PressEvent.DOUBLE_TAP, PressEventFunction.PLAY_PAUSE, 0))
        doubleTapList.add(AudioDevicePressEvent(PressEvent.DOUBLE_TAP, PressEventFunction.NEXT_TRACK, 1))
        doubleTapList.add(AudioDevicePressEvent(PressEvent.DOUBLE_TAP, PressEventFunction.PREVIOUS_TRACK, 2))
        doubleTapList.add(AudioDevicePressEvent(PressEvent.DOUBLE_TAP, PressEventFunction.SURROUND_SENSE_SWITCH, 3))
        doubleTapList.add(AudioDevicePressEvent(PressEvent.DOUBLE_TAP, PressEventFunction.SWITCH_DEVICE, 4))
        doubleTapList.add(AudioDevicePressEvent(PressEvent.DOUBLE_TAP, PressEventFunction.DISABLED, 4))


        pressEvents[PressEvent.SHORT_PRESS] = shortPressList
        pressEvents[PressEvent.DOUBLE_PRESS] = doublePressList
        pressEvents[PressEvent.DOUBLE_TAP] = doubleTapList
        pressEvents[PressEvent.LONG_PRESS] = longPressList

        return pressEvents
    }

    override fun askDeviceEQ(): BtCommunicationResult {
        val eqResult = kipsangBudCommunicationDelegate.askDeviceEQ()
        when (eqResult) {
            is BtCommunicationResult.Success -> deviceDataDispatcher.notifyEQ(device.eq)
            else -> processUnSuccessfulResult("askDeviceEQ", eqResult)
        }
        return eqResult
    }

    override fun sendEQ(anEQ: EQ) = kipsangBudCommunicationDelegate.sendEQ(anEQ)

    /**
     * If the request fails but a non-blank name is already stored, that name is dispatched and
     * returned as Success, and no error handling runs. For example, a stored name "Buds" with a
     * failed read returns Success("Buds"). A blank or null stored name falls through to error
     * handling.
     */
    override fun askDeviceName(): BtCommunicationResult {
        val deviceNameResult = kipsangBudCommunicationDelegate.askDeviceName()
        when (deviceNameResult) {
            is BtCommunicationResult.Success -> deviceDataDispatcher.notifyDeviceName(device.deviceName)
            else -> {
                device.deviceName?.let { deviceName ->
                    if (deviceName.isNotBlank()) {
                        deviceDataDispatcher.notifyDeviceName(deviceName)
                        return BtCommunicationResult.Success(deviceName)
                    }
                }
                processUnSuccessfulResult("askDeviceName", deviceNameResult)
            }
        }
        return deviceNameResult
    }

    /**
     * Also drives the serial-number, device-type and language updates in that order, whether the
     * firmware read succeeded or not. Functionality is dispatched before the firmware request is
     * sent.
     */
    override fun askDeviceFirmware(): BtCommunicationResult {
        deviceDataDispatcher.notifyDeviceFunctionality(device.deviceFunctionality)
        val firmwareVersionResult = kipsangBudCommunicationDelegate.askDeviceFirmware()
        Logger.d(TAG, "askDeviceFirmware - firmwareVersionResult: $firmwareVersionResult")
        if (firmwareVersionResult is BtCommunicationResult.Success) {
            device.firmwareVersion?.let { deviceDataDispatcher.notifyFirmware(it) }
            Logger.d(TAG, "otaManager.isOtaInProgress: ${otaManager.isOtaInProgress}")
        } else {
            processUnSuccessfulResult("askDeviceFirmware", firmwareVersionResult)
        }
        askDeviceSerialNumber()
        deviceDataDispatcher.notifyDeviceType(deviceType)
        askDeviceLanguage()
        return firmwareVersionResult
    }

    /**
     * Failures are returned without the shared error handling.
     */
    override fun askDeviceSerialNumber(): BtCommunicationResult {
        val serialNumberResult = kipsangBudCommunicationDelegate.askDeviceSerialNumber()
        if (serialNumberResult is BtCommunicationResult.Success) {
            Logger.d(TAG, "SNo: ${device.serialNumberDetails}")
            deviceDataDispatcher.notifySerialNumber(device.serialNumberDetails)
        }
        return serialNumberResult
    }

    /**
     * The stored variant is dispatched even when the request fails.
     */
    override fun askDeviceVariant(): BtCommunicationResult {
        val variantNumberResult = kipsangBudCommunicationDelegate.askDeviceVariant()
        deviceDataDispatcher.notifyVariant(device.variant)
        return variantNumberResult
    }

    override fun findMyDevice(requestOption: Communicator.FindMyDeviceRequestOption) =
            kipsangBudCommunicationDelegate.findMyDevice(requestOption)


    /**
     * The listener must be set before prepareOta so that no event is lost. A null result is
     * returned as is, without error handling.
     */
    override fun prepareOta(otaFiles: ArrayList<PeripheralOTAFile>): BtCommunicationResult {
        otaManager.otaEventsListener = otaEventsListener
        val otaIsPrepared = otaManager.prepareOta(otaFiles, deviceType.name)
        if (otaIsPrepared != null && otaIsPrepared !is BtCommunicationResult.Success) {
            processUnSuccessfulResult("prepareOta", otaIsPrepared)
        }
        return otaIsPrepared
    }

    /**
     * Sets the OTA link and its in-progress flag before the manager starts, so callbacks arriving
     * from the start see the update as running.
     */
    override fun startOta() {
        otaCommunicator = kipsangBudCommunicationDelegate.communicator
        otaCommunicator?.isOtaInProgress = true
        otaManager.startOta()
    }

    /**
     * The manager is told to abort first; the flag on the link is then cleared here as well as in
     * onOtaAborted.
     */
    override fun abortOta() {
        otaManager.abortOta()
        otaCommunicator?.isOtaInProgress = false
    }

    /**
     * Runs the queries in a fixed order and checks isConnected before each one. If onError clears
     * the flag partway through, the remaining requests are skipped.
     */
    override fun loadData() {
        if (device.isConnected) {
            askBatteryLevel()
        }
        if (device.isConnected) {
            askDeviceVariant()
        }
        if (device.isConnected) {
            askAudioConfig()
        }
        if (device.isConnected) {
            askDeviceFunctionState()
        }
        if (device.isConnected) {
            askDeviceFirmware()
        }
        if (device.isConnected) {
            askDeviceState()
        }
        if (device.isConnected) {
            askDeviceName()
        }
    }

    /**
     * On failure the stored setting state is dispatched again, so listeners get the values that
     * were last stored rather than the ones that were requested.
     */
    override fun setAutoOffDuration(duration: Long): BtCommunicationResult {
        val setDeviceTimeoutResult = kipsangBudCommunicationDelegate.setAutoOffDuration(duration)
        when (setDeviceTimeoutResult) {
            is BtCommunicationResult.Success -> return setDeviceTimeoutResult
            else -> {
                deviceDataDispatcher.notifyDeviceState(device.settingStateSet)
                processUnSuccessfulResult("setAutoOffDuration", setDeviceTimeoutResult)
            }
        }
        return setDeviceTimeoutResult
    }

    /**
     * This product always answers NotSupported without contacting the device.
     */
    override fun askCradleConfiguration(): BtCommunicationResult {
        return BtCommunicationResult.NotSupported
    }


}
