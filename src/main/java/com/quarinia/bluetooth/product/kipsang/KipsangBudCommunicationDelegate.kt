/*
 * Keeps one pair of earbuds in step with a Communicator. It mirrors each answer the buds give into
 * a shared device model and forwards connection events to the listener the caller supplies. Each
 * query or command first checks communicator.isOtaInProgress and, while an update runs, returns
 * OtaInProgress without contacting the buds. The communicator reports back through
 * selfConnectionListener. That listener updates device.isConnected, and when a socket closes
 * unexpectedly it may retry connect() once before passing the error on. The retry counter, the
 * OTA-reboot flag and the device object are the state that the listener and the public methods
 * share.
 */
package com.quarinia.bluetooth.product.kipsang

import android.content.Context

import com.quarinia.bluetooth.AudioConfig
import com.quarinia.bluetooth.AudioDeviceBatteryDetails
import com.quarinia.bluetooth.AudioDeviceFunctionality
import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.AudioDeviceSerialNumberDetails
import com.quarinia.bluetooth.BudFirmwareVersion
import com.quarinia.bluetooth.IConnectionListener
import com.quarinia.bluetooth.communicator.Communicator
import com.quarinia.bluetooth.communicator.Communicator.FindMyDeviceRequestOption
import com.quarinia.bluetooth.communicator.QualcommCommunicator
import com.quarinia.bluetooth.data.AudioDeviceColor
import com.quarinia.bluetooth.data.AudioDeviceLanguage
import com.quarinia.bluetooth.data.AudioDeviceVariant
import com.quarinia.bluetooth.data.BudSide
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.model.BtCommunicationResult.OtaInProgress
import com.quarinia.bluetooth.model.Device
import com.quarinia.bluetooth.model.JaybirdDevice
import com.quarinia.bluetooth.model.TWS
import com.quarinia.bluetooth.peripheral.DeviceState
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.peripheral.PressEvent
import com.quarinia.bluetooth.peripheral.PressEventFunction
import com.quarinia.bluetooth.product.JaybirdProduct
import com.quarinia.bluetooth.util.ConnectivityUtils
import com.quarinia.qtil.vendor.logi.plugins.model.ApplicationVersion
import com.quarinia.qtil.vendor.logi.plugins.model.AudioPromptControl
import com.quarinia.qtil.vendor.logi.plugins.model.AudioPromptLanguage
import com.quarinia.qtil.vendor.logi.plugins.model.AutoOffTimer
import com.quarinia.qtil.vendor.logi.plugins.model.BatteryLevel
import com.quarinia.qtil.vendor.logi.plugins.model.ButtonConfig
import com.quarinia.qtil.vendor.logi.plugins.model.ButtonConfig.ACTION
import com.quarinia.qtil.vendor.logi.plugins.model.EQ
import com.quarinia.qtil.vendor.logi.plugins.model.EQValue
import com.quarinia.qtil.vendor.logi.plugins.model.InEarDetection
import com.quarinia.util.Logger

import g.f.a.a.a.c.SerialNumbers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Owns the device model T for one set of buds and turns the communicator's raw plugin models (EQ,
 * ButtonConfig, AudioPromptLanguage and so on) into the app-level fields of that model. Callers
 * read the converted values from device after a successful ask call.
 */
class KipsangBudCommunicationDelegate<T : TWS>
constructor(
    val context: Context,
    jaybirdDevice: JaybirdDevice,
    val receivedConnectionListener: IConnectionListener
) {
    /**
     * Built with selfConnectionListener, so every connect, disconnect and error callback from the
     * communicator passes through the anonymous listener below before it reaches
     * receivedConnectionListener.
     */
    var communicator: Communicator = QualcommCommunicator(context, selfConnectionListener)
    // Create the device object
    var device: T = Kipsang() as T
    /**
     * Stored on the device in init and also passed to communicator.sendEQ, so EQ writes are tagged
     * with this product type.
     */
    var deviceType = DeviceType.KIPSANG_BUDS
    /**
     * Alternates retry decisions. An odd value before the increment means retry, and an even value
     * means give up. From 1, the first unexpected socket close retries and leaves 2, and the next
     * one propagates and leaves 3. onConnected puts it back to 1, so each successful connection
     * allows a fresh retry.
     */
    private var retry = 1
    /**
     * While true, the next onError is treated as the reboot that follows a firmware update. It is
     * reported upstream as a plain disconnect instead of an error, and the flag is cleared so only
     * that one error is absorbed.
     */
    var shouldExpectRebootAfterOta = false

    /**
     * Copies the Bluetooth device from the JaybirdDevice passed in and switches on the same
     * capability flags that getDeviceFunctionality returns. If a flag is changed in one place, it
     * should be changed in the other.
     */
    init {
        device.btDevice = jaybirdDevice.btDevice
        device.deviceType = deviceType

        with(device.deviceFunctionality) {
            changeAudioPromptFunction = true
            changeButtonFunction = true
            firmwareUpdateFunction = true
            personalEQTestFunction = true
            changeLanguageFunction = true
            renameFunction = true
            changeAudioPromptFunction = true
            colorVariantKnowledge = true
            switchAudioChannels = false
            audioTransparency = true
            autoOffFunction = true
            surroundSenseFunction = true
            findDeviceFunction = true
            canConnectToCase = true
            autoPause = true
            autoVolume = false
            usesGaia = true
        }
    }

    /**
     * A getter with no backing field, so each access builds a new listener object. The instances
     * still share state, because they all read and write the delegate's device, retry and
     * shouldExpectRebootAfterOta.
     */
    val selfConnectionListener: IConnectionListener
        get() =
            object : IConnectionListener {

                /**
                 * Propagates an error to the [receivedConnectionListener],
                 * informing it that the device is indeed not connected
                 *
                 * @param [cause] the cause of the error
                 * @param [exception] the exception (if applicable) relating to the error
                 */
                private fun propagateError(cause: IConnectionListener.ErrorCause, exception: Exception?) {
                    Logger.d(TAG, "IConnectionListener propagating error")
                    // an error means the device is no longer considered connected
                    device.isConnected = false
                    receivedConnectionListener.onError(cause, exception)
                }

                /**
                 * Retries the connection on every other call, otherwise propagates the error
                 *
                 * @param [cause] the cause of the error
                 * @param [exception] if any should be passed along
                 */
                private fun retry(cause: IConnectionListener.ErrorCause, exception: Exception?) {
                    Logger.i(TAG, "retrying connection; retry: $retry")
                    // Post-increment: the test uses the old value. retry=1 gives 1 % 2 = 1, so the
                    // connection is retried; retry=2 gives 0, so the error is propagated.
                    if (retry++ % 2 > 0) {
                        Logger.i(TAG, "retrying connection")
                        // The retry waits BUD_INITIAL_RESPONSE_DELAY and then calls connect(),
                        // which itself blocks with runBlocking and waits the same delay again. The
                        // work runs on an IO coroutine so the error callback returns at once. The
                        // retry outcome arrives later through onConnected or onError.
                        CoroutineScope(Dispatchers.IO).launch {
                            delay(BUD_INITIAL_RESPONSE_DELAY)
                            // retrying bud connections
                            connect()
                        }
                    } else {
                        Logger.i(TAG, "propagating error")
                        propagateError(cause, exception)
                    }
                }

                override fun onConnected(jaybirdProduct: JaybirdProduct<out Device>?) {
                    Logger.d(TAG, "Inside IConnectionListener.onConnected")
                    // A confirmed connection restores the retry budget, so a later socket close
                    // gets one retry again.
                    retry = 1
                    // Upstream hears onConnected only on a change from disconnected to connected.
                    // Repeated connect callbacks while already marked connected are not forwarded.
                    if (!this@KipsangBudCommunicationDelegate.device.isConnected) {
                        // update the connected status
                        this@KipsangBudCommunicationDelegate.device.isConnected = true
                        receivedConnectionListener.onConnected()
                    }
                }

                override fun onDisconnected(cause: IConnectionListener.ErrorCause?) {
                    // update the connected status
                    this@KipsangBudCommunicationDelegate.device.isConnected = false
                    // Also reached from onError with a null cause when a reboot after an update
                    // was expected. Upstream therefore sees that case as an ordinary
                    // disconnection.
                    receivedConnectionListener.onDisconnected()
                }

                override fun onError(cause: IConnectionListener.ErrorCause, exception: Exception?) {
                    Logger.d(
                        TAG, "Inside IConnectionListener.onError device.isConnected: " +
                                "${this@KipsangBudCommunicationDelegate.device.isConnected}; " +
                                "shouldExpectRebootAfterOta: $shouldExpectRebootAfterOta"
                    )

                    when {
                        // Checked first, so an expected post-update reboot is absorbed whatever
                        // the error cause is.
                        shouldExpectRebootAfterOta -> {
                            shouldExpectRebootAfterOta = false

                            // report the expected disconnection
                            onDisconnected(null)
                        }
                        // Only a closed socket on buds believed to be connected can lead to a
                        // retry. Every other cause, or a socket close while already disconnected,
                        // goes straight to propagateError.
                        cause == IConnectionListener.ErrorCause.SOCKET_CLOSED &&
                                this@KipsangBudCommunicationDelegate.device.isConnected -> {

                            // With no btDevice there is nothing to check or reconnect, so the
                            // elvis branch below propagates the error at once and marks the buds
                            // disconnected.
                            val btDevice = this@KipsangBudCommunicationDelegate.device.btDevice

                            /**
                             * the retry block should only be run if we have a Bluetooth device
                             * for the buds. otherwise, we set the buds state as disconnected.
                             */
                            btDevice?.let {
                                // The phone-level connectivity check and the retry decision run in
                                // a new IO coroutine. If the buds are still paired and connected
                                // to the phone, only the socket is retried. Otherwise the error
                                // goes upstream.
                                CoroutineScope(Dispatchers.IO).launch {
                                    // if the buds are currently connected to this phone
                                    if (ConnectivityUtils.areBudsConnectedToPhone(context, btDevice)) {
                                        // then retry the Bluetooth socket connection
                                        retry(cause, exception)
                                    } else {
                                        // otherwise, we are not connected to the buds, and
                                        // we must propagate the error to the user
                                        propagateError(cause, exception)
                                    }
                                }
                            } ?: propagateError(cause, exception)
                        }
                        else -> propagateError(cause, exception)
                    }
                }
            }

    /**
     * Converts one button action reported by the buds into the app's press-event function for the
     * given gesture. The third argument is always null here. Any action without a branch,
     * including ones added later to ACTION, maps to UNSUPPORTED instead of failing.
     */
    private fun getPressEventFunction(
        pressEventClass: PressEvent,
        btAction: ACTION
    ): AudioDevicePressEvent =
        when (btAction) {
            ACTION.ACTION_NO_ACTION -> AudioDevicePressEvent(pressEventClass, PressEventFunction.DISABLED,
                    null)
            ACTION.ACTION_PLAY_PAUSE -> AudioDevicePressEvent(pressEventClass, PressEventFunction.PLAY_PAUSE, null)
            ACTION.ACTION_GOOGLE_ASSIT -> AudioDevicePressEvent(pressEventClass,
                    PressEventFunction.VOICE_COMMAND, null)
            ACTION.ACTION_ALEXA -> AudioDevicePressEvent(pressEventClass, PressEventFunction.ALEXA,
                    null)
            ACTION.ACTION_NEXT_SONG -> AudioDevicePressEvent(pressEventClass, PressEventFunction.NEXT_TRACK, null)
            ACTION.ACTION_PREV_SONG -> AudioDevicePressEvent(pressEventClass,
                    PressEventFunction.PREVIOUS_TRACK, null)
            ACTION.ACTION_SURROUNDSENSE_CYCLE -> AudioDevicePressEvent(pressEventClass,
                    PressEventFunction.SURROUND_SENSE_SWITCH, null)
            ACTION.ACTION_SWITCH_DEVICES -> AudioDevicePressEvent(pressEventClass,
                    PressEventFunction.SWITCH_DEVICE, null)
            ACTION.ACTION_SPOTIFY -> AudioDevicePressEvent(pressEventClass, PressEventFunction.SPOTIFY, null)
            ACTION.ACTION_VOL_UP -> AudioDevicePressEvent(pressEventClass, PressEventFunction.VOLUME_UP, null)
            ACTION.ACTION_VOL_DOWN -> AudioDevicePressEvent(pressEventClass,
                    PressEventFunction.VOLUME_DOWN, null)
            ACTION.ACTION_POWER_ON_OFF -> AudioDevicePressEvent(pressEventClass,
                    PressEventFunction.POWER_OFF, null)
            else -> AudioDevicePressEvent(pressEventClass, PressEventFunction.UNSUPPORTED, null)
        }

    /**
     * Reads in-ear detection from the buds and stores it as the auto-pause setting. Whatever the
     * communicator returns, the caller gets a Success whose data is device.audioConfig. After a
     * failed read, that holds whatever value it had before.
     */
    fun askAudioConfig(): BtCommunicationResult =
        // check if OTA (over the air) is still in progress
        if (communicator.isOtaInProgress) {
            OtaInProgress
        } else {
            // ask the device for the given configuration
            val inEarDetectionBtResult = communicator.askAudioConfig()
            // Only the TURN_ON state counts as enabled. Every other state becomes 0, so
            // isAutoPauseEnabled is always 0 or 1.
            if (inEarDetectionBtResult is BtCommunicationResult.Success) {
                val inEarDetection =
                    inEarDetectionBtResult.data as InEarDetection

                // set the in-ear detection state
                val audioConfig =
                    AudioConfig(
                        isAutoPauseEnabled =
                            if (inEarDetection.state == InEarDetection.State.TURN_ON) 1 else 0
                    )
                device.audioConfig = audioConfig
            } // todo need to handle false state of inEarDetectionBtResult
            Logger.i(TAG, "askAudioConfig - device.audioConfig: ${device.audioConfig}")
            BtCommunicationResult.Success(
                data = device.audioConfig
            )
        }

    fun askAutoOffTimerDuration(): BtCommunicationResult =
        if (communicator.isOtaInProgress) {
            OtaInProgress
        } else {
            // Stores the timer in milliseconds. For example, timeInMinutes = 5 gives 5 * 60 * 1000
            // = 300000 ms and adds AUTO_OFF_TIMER_ON. A value of 0 stores 0 and removes the flag.
            // A failed read also stores 0 and clears the flag.
            val autoOffTimerResult = communicator.askAutoOffTimerDuration()
            if (autoOffTimerResult is BtCommunicationResult.Success) {
                val autoOffTimer = autoOffTimerResult.data as AutoOffTimer

                // set the AutoOff duration
                device.autoOffDuration = autoOffTimer.timeInMinutes * 60 * 1000L
                when (autoOffTimer.timeInMinutes > 0) {
                    true -> device.settingStateSet.add(DeviceState.SettingState.AUTO_OFF_TIMER_ON)
                    false -> device.settingStateSet.remove(DeviceState.SettingState.AUTO_OFF_TIMER_ON)
                }
            } else {
                // set the AutoOff duration
                device.autoOffDuration = 0L
                device.settingStateSet.remove(DeviceState.SettingState.AUTO_OFF_TIMER_ON)
            }
            Logger.i(
                TAG,
                "askAutoOffTimerDuration - " +
                        "device.autoOffDuration: ${device.autoOffDuration}"
            )
            // Returns the communicator's own result, with AutoOffTimer as its data, not the
            // converted millisecond value. Callers wanting milliseconds read
            // device.autoOffDuration.
            autoOffTimerResult
        }

    fun askBatteryLevel(): BtCommunicationResult =
        if (communicator.isOtaInProgress) {
            OtaInProgress
        } else {
            val batteryLevelResult = communicator.askBatteryLevel()

            // Always wrapped in Success. processBatteryLevel updates the stored levels only when
            // the read succeeded, and otherwise hands back the existing details.
            BtCommunicationResult.Success(
                data = processBatteryLevel(batteryLevelResult)
            )
        }

    fun askDeviceEQ(): BtCommunicationResult =
        if (communicator.isOtaInProgress) {
            OtaInProgress
        } else {
            val eqListResult = communicator.askDeviceEQ()

            if (eqListResult is BtCommunicationResult.Success) {
                (eqListResult.data as EQ).let { masterEQ ->
                    Logger.i(TAG, "askDeviceEQ - master gain: ${masterEQ.masterGain}")

                    // The app-level EQ is sized to the number of bands reported. The buds number
                    // bands from 1 while setEqBand takes a zero-based index, so band 1 goes to
                    // slot 0 and band 5 to slot 4.
                    val theEq = com.quarinia.bluetooth.data.EQ(masterEQ.eqList.size).apply {
                        masterEQ.eqList.forEach { eqValue: EQValue ->
                            Logger.i(
                                TAG,
                                "askDeviceEQ - " +
                                        "EQ values bandNo: ${eqValue.bandNo - 1}, " +
                                        "freq: ${eqValue.freq}, " +
                                        "q: ${eqValue.q}, " +
                                        "gain: ${eqValue.gain}"
                            )
                            setEqBand(
                                eqValue.bandNo - 1,
                                eqValue.freq,
                                eqValue.q,
                                eqValue.gain
                            )
                        }
                    }
                    device.eq = theEq
                }
            }
            // Returns the raw plugin EQ result. The converted copy is only in device.eq, and only
            // after a successful read.
            eqListResult
        }

    fun askDeviceFirmware(): BtCommunicationResult =
        if (communicator.isOtaInProgress) {
            OtaInProgress
        } else {
            val versionResult = communicator.askDeviceFirmware()
            if (versionResult is BtCommunicationResult.Success) {
                val applicationVersion = versionResult.data as ApplicationVersion

                // The reported version carries separate left and right firmware strings, kept as a
                // BudFirmwareVersion so the two buds can be compared.
                with(applicationVersion.fwVersion) {
                    device.firmwareVersion =
                        BudFirmwareVersion(leftVersion, rightVersion)
                }
            }
            Logger.i(
                TAG,
                "askDeviceFirmware - device.firmwareVersion: ${device.firmwareVersion}"
            )
            versionResult
        }

    fun askDeviceFunctionState(): BtCommunicationResult =
        if (communicator.isOtaInProgress) {
            OtaInProgress
        } else {
            val functionStateResult = communicator.askDeviceFunctionState()

            Logger.d(TAG, "askDeviceFunctionState - functionStateResult: $functionStateResult")

            // Created before the success check, so a failed read still returns Success with this
            // map left empty. Nothing is written to device.pressEvents in that case.
            val tempMap: HashMap<BudSide, HashMap<PressEvent, AudioDevicePressEvent>> = HashMap(2)
            if (functionStateResult is BtCommunicationResult.Success) {
                val questionResponse = functionStateResult.data as java.util.ArrayList<ButtonConfig>
                val singlePressLeft: PressEvent = PressEvent.SHORT_PRESS
                val singlePressRight: PressEvent = PressEvent.SHORT_PRESS
                val doublePressLeft: PressEvent = PressEvent.DOUBLE_PRESS
                val doublePressRight: PressEvent = PressEvent.DOUBLE_PRESS
                val doubleTapLeft: PressEvent = PressEvent.DOUBLE_TAP
                val doubleTapRight: PressEvent = PressEvent.DOUBLE_TAP
                val longPressLeft: PressEvent = PressEvent.LONG_PRESS
                val longPressRight: PressEvent = PressEvent.LONG_PRESS
                val leftBudCommand: HashMap<PressEvent, AudioDevicePressEvent> = HashMap(4)
                val rightBudCommand: HashMap<PressEvent, AudioDevicePressEvent> = HashMap(4)

                // Each ButtonConfig entry is one button, gesture and action. The gesture selects
                // the map key and the action becomes the function. If the buds report the same
                // button and gesture twice, the later entry overwrites the earlier one, and
                // gestures without a branch are skipped.
                for (value in questionResponse) {
                    if (value.button == ButtonConfig.BUTTON.BTN_LEFT_BUD) {
                        when (value.event) {
                            ButtonConfig.EVENT.EVENT_SINGLE_PRESS -> {
                                leftBudCommand[singlePressLeft] =
                                    getPressEventFunction(singlePressLeft, value.action)
                            }
                            ButtonConfig.EVENT.EVENT_DOUBLE_PRESS -> {
                                leftBudCommand[doublePressLeft] =
                                    getPressEventFunction(doublePressLeft, value.action)
                            }
                            ButtonConfig.EVENT.EVENT_DOUBLE_TAP -> {
                                leftBudCommand[doubleTapLeft] =
                                    getPressEventFunction(doubleTapLeft, value.action)
                            }
                            ButtonConfig.EVENT.EVENT_LONG_PRESS -> {
                                leftBudCommand[longPressLeft] =
                                    getPressEventFunction(longPressLeft, value.action)
                            }
                            else -> {
                            }
                        }
                    } else {
                        // Any button other than BTN_LEFT_BUD is filed under the right bud.
                        when (value.event) {
                            ButtonConfig.EVENT.EVENT_SINGLE_PRESS ->
                                rightBudCommand[singlePressRight] =
                                    getPressEventFunction(singlePressRight, value.action)
                            ButtonConfig.EVENT.EVENT_DOUBLE_PRESS ->
                                rightBudCommand[doublePressRight] =
                                    getPressEventFunction(doublePressRight, value.action)
                            ButtonConfig.EVENT.EVENT_DOUBLE_TAP ->
                                rightBudCommand[doubleTapRight] =
                                    getPressEventFunction(doubleTapRight, value.action)
                            ButtonConfig.EVENT.EVENT_LONG_PRESS ->
                                rightBudCommand[longPressRight] =
                                    getPressEventFunction(longPressRight, value.action)
                            else -> {
                            }
                        }
                    }
                }
                tempMap[BudSide.LEFT] = leftBudCommand
                tempMap[BudSide.RIGHT] = rightBudCommand

                // Replaces each side's whole map, so gestures missing from this response disappear
                // from device.pressEvents for that side instead of keeping older values.
                device.pressEvents.putAll(tempMap)
            }
            Logger.i(
                TAG,
                "askDeviceFunctionState - device.pressEvents: ${device.pressEvents}"
            )
            // The caller receives the freshly built per-side maps: two entries after a successful
            // read, empty after a failure.
            BtCommunicationResult.Success(
                tempMap
            )
        }

    fun askDeviceName(): BtCommunicationResult =
        // check if OTA (over the air) is still in progress
        if (communicator.isOtaInProgress) {
            OtaInProgress
        } else {
            // ask the bluetooth device for its name
            val deviceNameResult = communicator.askDeviceName()
            if (deviceNameResult is BtCommunicationResult.Success) {
                // set the device name
                device.deviceName = deviceNameResult.data as String
                Logger.d(TAG, "askDeviceName - Device name: ${device.deviceName}")
            }
            deviceNameResult
        }

    fun askDeviceSerialNumber(): BtCommunicationResult =
        if (communicator.isOtaInProgress) {
            OtaInProgress
        } else {
            val serialNumberResult = communicator.askDeviceSerialNumber()
            if (serialNumberResult is BtCommunicationResult.Success) {
                val budSerialNumber = serialNumberResult.data as SerialNumbers
                device.serialNumberDetails =
                    AudioDeviceSerialNumberDetails(budSerialNumber.left, budSerialNumber.right)
            }
            Logger.i(
                TAG,
                "askDeviceSerialNumber - device.serialNumberDetails: ${device.serialNumberDetails}"
            )
            serialNumberResult
        }

    fun askDeviceVariant(): BtCommunicationResult {
        return if (communicator.isOtaInProgress) {
            OtaInProgress
        } else {
            val deviceVariantResult = communicator.askDeviceVariant()

            if (deviceVariantResult is BtCommunicationResult.Success) {
                Logger.d(TAG, "askDeviceVariant - variant: ${deviceVariantResult.data as String}")
                // Turns the colour name the buds report into a colour variant. The match is exact
                // and case-sensitive, so a name like "Silver" or any unknown colour falls back to
                // KIPSANG_STANDARD.
                device.variant = when (deviceVariantResult.data as String) {
                    "silver" -> AudioDeviceVariant(
                        AudioDeviceVariant.Type.COLOR,
                        AudioDeviceColor.KIPSANG_SILVER
                    )
                    "blue" -> AudioDeviceVariant(
                        AudioDeviceVariant.Type.COLOR,
                        AudioDeviceColor.KIPSANG_BLUE
                    )
                    "gray" -> AudioDeviceVariant(
                        AudioDeviceVariant.Type.COLOR,
                        AudioDeviceColor.KIPSANG_GRAY
                    )
                    "pink" -> AudioDeviceVariant(
                        AudioDeviceVariant.Type.COLOR,
                        AudioDeviceColor.KIPSANG_PINK
                    )
                    "black" -> AudioDeviceVariant(
                        AudioDeviceVariant.Type.COLOR,
                        AudioDeviceColor.KIPSANG_BLACK
                    )
                    "green" -> AudioDeviceVariant(
                        AudioDeviceVariant.Type.COLOR,
                        AudioDeviceColor.KIPSANG_GREEN
                    )
                    "lightGray" -> AudioDeviceVariant(
                        AudioDeviceVariant.Type.COLOR,
                        AudioDeviceColor.KIPSANG_LIGHT_GRAY
                    )
                    "purple" -> AudioDeviceVariant(
                        AudioDeviceVariant.Type.COLOR,
                        AudioDeviceColor.KIPSANG_PURPLE
                    )
                    else ->
                        AudioDeviceVariant(
                            AudioDeviceVariant.Type.COLOR,
                            AudioDeviceColor.KIPSANG_STANDARD
                        )
                }
            } else {
                Logger.w(TAG, "askDeviceVariant - $deviceVariantResult is not successful")
                // A failed read still sets a variant, so device.variant always holds a value after
                // this call. The failed result is still returned to the caller.
                device.variant =
                    AudioDeviceVariant(
                        AudioDeviceVariant.Type.COLOR,
                        AudioDeviceColor.KIPSANG_STANDARD
                    )
            }

            Logger.i(TAG, "askDeviceVariant - device.variant: ${device.variant}")
            deviceVariantResult
        }
    }

    fun askLanguage(): BtCommunicationResult =
        if (communicator.isOtaInProgress)
            OtaInProgress
        else {
            val languageResult = communicator.askDeviceLanguage()
            if (languageResult is BtCommunicationResult.Success) {
                val audioPromptLanguage = languageResult.data as AudioPromptLanguage
                Logger.d(
                    TAG,
                    "askLanguage - primary language code: ${audioPromptLanguage.primaryLanguageCode}"
                )
                // Only the primary language code is used. CHINESE maps to MANDARIN, and any
                // unlisted code maps to ENGLISH_US.
                device.language = when (audioPromptLanguage.primaryLanguageCode) {
                    AudioPromptLanguage.Language.ENGLISH_US -> AudioDeviceLanguage.ENGLISH_US
                    AudioPromptLanguage.Language.ENGLISH_GB -> AudioDeviceLanguage.ENGLISH_GB
                    AudioPromptLanguage.Language.SPANISH ->    AudioDeviceLanguage.SPANISH
                    AudioPromptLanguage.Language.FRENCH ->     AudioDeviceLanguage.FRENCH
                    AudioPromptLanguage.Language.GERMAN ->     AudioDeviceLanguage.GERMAN
                    AudioPromptLanguage.Language.CHINESE ->    AudioDeviceLanguage.MANDARIN
                    AudioPromptLanguage.Language.JAPANESE ->   AudioDeviceLanguage.JAPANESE
                    AudioPromptLanguage.Language.KOREAN ->     AudioDeviceLanguage.KOREAN
                    else -> AudioDeviceLanguage.ENGLISH_US
                }
            } else {
                Logger.w(TAG, "askLanguage - $languageResult is not successful")
                // A failed read resets the language to ENGLISH_US instead of keeping the previous
                // value.
                device.language = AudioDeviceLanguage.ENGLISH_US
            }
            Logger.i(TAG, "askLanguage - device.language: ${device.language}")
            languageResult
        }

    fun askSpeakerOrientation(): BtCommunicationResult =
        if (communicator.isOtaInProgress) {
            OtaInProgress
        } else {
            // Passed straight through. Nothing about orientation is stored on the device model.
            communicator.askSpeakerOrientation()
        }

    /**
     * Blocks the calling thread for BUD_INITIAL_RESPONSE_DELAY (750 ms) and then for the connect
     * call itself, so it should not be called on a thread that must stay responsive.
     */
    fun connect(): BtCommunicationResult =
        runBlocking {
            delay(BUD_INITIAL_RESPONSE_DELAY)

            // connect to the buds
            val result = communicator.connect(device.btDevice)
            // A success with no Bluetooth device does not mark the buds connected. onConnected in
            // the listener may also set the flag when the communicator reports the connection.
            if (result is BtCommunicationResult.Success && device.btDevice != null) {
                // set connected to true
                device.isConnected = true
            }
            result
        }

    /**
     * Clears the connected flag before asking the communicator to disconnect. When already marked
     * disconnected, it returns an Error without contacting the communicator.
     */
    fun disconnect(): BtCommunicationResult =
        if (device.isConnected) {
            // set connected to false
            device.isConnected = false
            communicator.disconnect()
        } else {
            BtCommunicationResult.Error(message = "Device not connected")
        }

    fun findMyDevice(requestOption: FindMyDeviceRequestOption): BtCommunicationResult =
        if (communicator.isOtaInProgress) {
            OtaInProgress
        } else {
            communicator.findMyDevice(requestOption)
        }

    fun isAudioPromptEnabled(): BtCommunicationResult =
        if (communicator.isOtaInProgress) {
            OtaInProgress
        } else {
            val voicePromptEnabledResult =
                communicator.isVoicePromptEnabled()
            if (voicePromptEnabledResult is BtCommunicationResult.Success) {
                val audioPromptControl =
                    voicePromptEnabledResult.data as AudioPromptControl
                // Only the two explicit states change the setting set. Any other
                // AudioPromptControl value leaves AUDIO_PROMPTS_ON as it was.
                when (audioPromptControl) {
                    AudioPromptControl.STATE_ENABLED ->
                        device.settingStateSet.add(DeviceState.SettingState.AUDIO_PROMPTS_ON)
                    AudioPromptControl.STATE_DISABLED ->
                        device.settingStateSet.remove(DeviceState.SettingState.AUDIO_PROMPTS_ON)
                    else -> {
                    }
                }
            }
            Logger.i(
                TAG,
                "isAudioPromptEnabled - device.settingStateSet: ${device.settingStateSet}"
            )
            voicePromptEnabledResult
        }

    fun playTone(frequency: Int, gain: Int): BtCommunicationResult =
        if (communicator.isOtaInProgress) {
            OtaInProgress
        } else {
            Logger.d(TAG, "playTone - frequency: $frequency; gain: $gain")
            communicator.playTone(frequency, gain)
        }

    /**
     * Updates the left and right levels in place on the device's existing battery details. After a
     * failed read the previous levels are kept.
     */
    fun processBatteryLevel(batteryLevelResult: BtCommunicationResult): AudioDeviceBatteryDetails {
        if (batteryLevelResult is BtCommunicationResult.Success) {
            val batteryLevel = batteryLevelResult.data as BatteryLevel

            // update the battery
            device.audioDeviceBatteryDetails.leftBatteryLevel = batteryLevel.leftBudBatteryLevel
            device.audioDeviceBatteryDetails.rightBatteryLevel = batteryLevel.rightBudBatteryLevel
        } // todo need to handle false state of batteryLevelResult
        Logger.i(
            TAG,
            "processBatteryLevel - device.audioDeviceBatteryDetails: ${device.audioDeviceBatteryDetails}"
        )
        // Returns the same object held by the device, not a copy, so later updates to the device
        // show through any reference a caller keeps.
        return device.audioDeviceBatteryDetails
    }

    fun sendAudioConfig(audioConfig: AudioConfig): BtCommunicationResult =
        if (communicator.isOtaInProgress) {
            OtaInProgress
        } else {
            communicator.sendAudioConfig(audioConfig)
        }

    fun sendEQ(anEQ: com.quarinia.bluetooth.data.EQ): BtCommunicationResult =
        if (communicator.isOtaInProgress) {
            OtaInProgress
        } else {
            communicator.sendEQ(anEQ, deviceType)
        }

    fun sendVoicePromptChange(isEnabled: Boolean): BtCommunicationResult =
        if (communicator.isOtaInProgress) {
            OtaInProgress
        } else {
            communicator.sendVoicePromptChange(isEnabled)
        }

    fun setAutoOffDuration(duration: Long): BtCommunicationResult =
        if (communicator.isOtaInProgress) {
            OtaInProgress
        } else {
            // Success here depends only on setAutoOffDuration not throwing. Its return value is
            // not checked before the duration and AUTO_OFF_TIMER_ON are updated locally.
            try {
                communicator.setAutoOffDuration(duration)
                device.autoOffDuration = duration
                when (duration > 0L) {
                    true -> device.settingStateSet.add(DeviceState.SettingState.AUTO_OFF_TIMER_ON)
                    false -> device.settingStateSet.remove(DeviceState.SettingState.AUTO_OFF_TIMER_ON)
                }
                BtCommunicationResult.Success()
            } catch (e: java.lang.Exception) {
                Logger.e(TAG, "setAutoOffDuration - Unable to set auto off timer to $duration", e)
                BtCommunicationResult.Error(
                    message = "Unable to set auto off timer to $duration\"",
                    exception = e
                )
            }
        }

    fun setDeviceName(deviceName: String): BtCommunicationResult =
        if (communicator.isOtaInProgress) {
            OtaInProgress
        } else {
            val result = communicator.setDeviceName(deviceName)
            // The local name changes only after the buds accept it, so a failed rename leaves
            // device.deviceName unchanged.
            if (result is BtCommunicationResult.Success) {
                device.deviceName = deviceName
            }
            result
        }

    fun setPressEvents(
        side: BudSide,
        audioDevicePressEvent: AudioDevicePressEvent
    ): BtCommunicationResult =
        if (communicator.isOtaInProgress) {
            OtaInProgress
        } else {
            val result = communicator.setPressEvents(side, audioDevicePressEvent)
            Logger.d(TAG, "setPressEvents - setPressEventsResult: $result")
            // Requires device.pressEvents to already hold a map for this side, which a successful
            // askDeviceFunctionState provides. If the side is missing, the cast throws after the
            // buds have already accepted the change. On success only the one gesture is replaced
            // and the others are left alone.
            if (result is BtCommunicationResult.Success) {
                (device.pressEvents[side] as HashMap<PressEvent, AudioDevicePressEvent>)[audioDevicePressEvent.pressEvent] =
                    audioDevicePressEvent
                Logger.d(
                    TAG,
                    "setPressEvents - device.pressEvents: ${device.pressEvents}"
                )
            }
            result
        }

    fun stopTone(): BtCommunicationResult =
        if (communicator.isOtaInProgress) {
            OtaInProgress
        } else {
            communicator.stopTone()
        }

    companion object {
        const val TAG = "KipsangBudCommunicationDelegate"

        /**
         * Delay in milliseconds used both before every connect() and before each socket retry.
         */
        const val BUD_INITIAL_RESPONSE_DELAY: Long = 750
        private val BUD_OTA_COMPATIBILITY_VERSION = "DR008_001"
        private val SOUND_FLASH_MEMORY_ADDRESS = 0x00F05900

        /**
         * Builds a new functionality object with the same flags that init sets on the device,
         * without needing a delegate instance. The deviceType argument has no effect on the
         * result.
         */
        fun getDeviceFunctionality(
            deviceType: DeviceType? = null
        ): AudioDeviceFunctionality =
            AudioDeviceFunctionality().apply {
                changeAudioPromptFunction = true
                changeButtonFunction = true
                firmwareUpdateFunction = true
                personalEQTestFunction = true
                changeLanguageFunction = true
                renameFunction = true
                changeAudioPromptFunction = true
                colorVariantKnowledge = true
                switchAudioChannels = false
                audioTransparency = true
                autoOffFunction = true
                surroundSenseFunction = true
                findDeviceFunction = true
                canConnectToCase = true
                autoPause = true
                autoVolume = false
                usesGaia = true
            }
    }
}
