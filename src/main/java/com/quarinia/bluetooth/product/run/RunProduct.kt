/*
 * Drives one true-wireless earbud product over a CSR-style link. It picks its communicator,
 * starting device object and feature flags, then reacts to connection events. On connect it starts
 * a coroutine that runs a fixed chain of queries, and posts a battery poll to a main-thread
 * Handler. Each reply goes through a process* method that updates the device object and pushes the
 * new values through deviceDataDispatcher. The hasConfigChanged flag links the setting senders to
 * onError, so a drop after a restart-causing change is reported as CONFIG_CHANGED.
 */
package com.quarinia.bluetooth.product.run

import android.os.Handler
import com.quarinia.bluetooth.AudioDeviceFunctionality
import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.AudioDeviceSerialNumberDetails
import com.quarinia.bluetooth.BluetoothAudioProfileAccessor
import com.quarinia.bluetooth.IConnectionListener
import com.quarinia.bluetooth.IDeviceDataDispatcher
import com.quarinia.bluetooth.communicate.HexUtil
import com.quarinia.bluetooth.communicator.Communicator
import com.quarinia.bluetooth.communicator.RunCommunicator
import com.quarinia.bluetooth.communicator.RunResponseProcessor
import com.quarinia.bluetooth.communicator.model.CsrModel
import com.quarinia.bluetooth.data.AudioDeviceColor
import com.quarinia.bluetooth.data.AudioDeviceVariant
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.model.Device
import com.quarinia.bluetooth.model.JaybirdDevice
import com.quarinia.bluetooth.model.TWS
import com.quarinia.bluetooth.peripheral.DeviceIdentifier
import com.quarinia.bluetooth.peripheral.DeviceState
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.peripheral.PressEvent
import com.quarinia.bluetooth.peripheral.PressEventFunction
import com.quarinia.bluetooth.product.CsrProduct
import com.quarinia.bluetooth.product.JaybirdProduct
import com.quarinia.bluetooth.state.BluetoothCommunicationState
import com.quarinia.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RunProduct<T : TWS>(deviceDataDispatcher: IDeviceDataDispatcher, jaybirdDevice: JaybirdDevice, bluetoothAudioProfileAccessor: BluetoothAudioProfileAccessor, receivedConnectionListener: IConnectionListener) : CsrProduct<T>(deviceDataDispatcher, jaybirdDevice, bluetoothAudioProfileAccessor, receivedConnectionListener) {

    /**
     * selfConnectionListener is a getter that builds a new anonymous listener on every read, so
     * the communicator keeps the instance created when this initializer runs.
     */
    override var communicator: Communicator = RunCommunicator(connectionListener = selfConnectionListener, responseProcessor = RunResponseProcessor())
    /**
     * deviceType starts as TRUE_R and is replaced in init when jaybirdDevice already carries a
     * type.
     */
    override var device: T = Run() as T
    override var deviceType: DeviceType = DeviceType.TRUE_R

    /**
     * Set by sendVoicePromptChange and setPressEvents whatever their result. Cleared on connect
     * and after one error has been forwarded.
     */
    private var hasConfigChanged: Boolean = false

    /**
     * Stays null until the first onConnected, which creates it inside a Dispatchers.Main coroutine
     * so it binds to the main looper.
     */
    var handler: Handler? = null

    init {
        // Takes the type before the flags below are set, because colorVariantKnowledge depends on
        // it. Example: a null jaybirdDevice.deviceType leaves TRUE_R, which gives
        // colorVariantKnowledge = false.
        jaybirdDevice.deviceType?.let { deviceType = it }
        device.let {
            it.let { d ->
                d.btDevice = jaybirdDevice.btDevice
                d.deviceType = deviceType
                d.deviceFunctionality.apply {
                    personalEQTestFunction = false
                    audioTransparency = false
                    firmwareUpdateFunction = false
                    changeLanguageFunction = false
                    autoOffFunction = false
                    renameFunction = true
                    changeAudioPromptFunction = true
                    changeButtonFunction = true
                    switchAudioChannels = false
                    // True only for TRUE_2_R and TRUE_2_L. processDeviceModel and
                    // processDeviceFunctionState can later raise it to true but never lower it.
                    colorVariantKnowledge = d.deviceType == DeviceType.TRUE_2_R || d.deviceType == DeviceType.TRUE_2_L
                }
            }
        }

        // Wired only after device setup, because the listener comes from the base class and the
        // communicator was built in a property initializer.
        communicator.timedOutResponseListener = onTimedoutResponseReceived
    }

    companion object {
        const val TAG = "RunProduct"

        /**
         * Returns the same flags as init without needing an instance. With the default null
         * deviceType, colorVariantKnowledge is false.
         */
        fun getDeviceFunctionality(deviceType: DeviceType? = null): AudioDeviceFunctionality {
            return AudioDeviceFunctionality().apply {
                personalEQTestFunction = false
                audioTransparency = false
                firmwareUpdateFunction = false
                changeLanguageFunction = false
                autoOffFunction = false
                renameFunction = true
                changeAudioPromptFunction = true
                changeButtonFunction = true
                switchAudioChannels = false
                colorVariantKnowledge = deviceType == DeviceType.TRUE_2_R || deviceType == DeviceType.TRUE_2_L
            }

        }

        /**
         * Milliseconds, so the battery poll runs every 10 seconds.
         */
        private const val BATTERY_CHECK_INTERVAL: Long = 10000
    }

    /**
     * LinkedHashMap keeps insertion order, so left short press is always listed before right short
     * press. The lists are fixed and ignore any state read from the device.
     */
    private fun getPressEvents(): LinkedHashMap<PressEvent, List<AudioDevicePressEvent>> {
        val pressEventMap = LinkedHashMap<PressEvent, List<AudioDevicePressEvent>>()

        pressEventMap[PressEvent.SHORT_PRESS_LEFT] = getLeftShortPressEventList()
        pressEventMap[PressEvent.SHORT_PRESS_RIGHT] = getRightShortPressEventList()

        return pressEventMap
    }

    private fun getLeftShortPressEventList(): List<AudioDevicePressEvent> {
        val lst = arrayListOf<AudioDevicePressEvent>()
        lst.add(AudioDevicePressEvent(PressEvent.SHORT_PRESS_LEFT, PressEventFunction.VOICE_COMMAND, -1))

        return lst
    }

    /**
     * Right short press carries two functions, call first and then volume, in this order.
     */
    private fun getRightShortPressEventList(): List<AudioDevicePressEvent> {
        val lst = arrayListOf<AudioDevicePressEvent>()
        lst.add(AudioDevicePressEvent(PressEvent.SHORT_PRESS_RIGHT, PressEventFunction.CALL, -1))
        lst.add(AudioDevicePressEvent(PressEvent.SHORT_PRESS_RIGHT, PressEventFunction.VOLUME, -1))

        return lst
    }

    override fun getThis(): JaybirdProduct<out Device> = this

    //region IConnectionListener
    override val selfConnectionListener: IConnectionListener
        get() = object : IConnectionListener {
            override fun onConnected(jaybirdProduct: JaybirdProduct<out Device>?) {
                // Cleared first so a stale flag from an earlier session cannot turn a later error
                // into CONFIG_CHANGED.
                hasConfigChanged = false

                // Must be true before loadData starts, because every query in loadData checks
                // isConnected.
                device.isConnected = true

                launch {
                    loadData()
                }

                // Outside listeners hear about the connection right away, while loadData may still
                // be running in its coroutine.
                receivedConnectionListener.onConnected(getThis())

                CoroutineScope(Dispatchers.Main).launch {
                    handler = Handler()
                    // The first battery request fires 10 seconds after connect, not immediately.
                    handler?.postDelayed(batteryChecker, BATTERY_CHECK_INTERVAL)
                }
            }

            override fun onDisconnected(cause: IConnectionListener.ErrorCause?) {
                // Stops the poll. batteryChecker also stops on its own once isConnected is false,
                // but removing the callback keeps it from firing again.
                handler?.removeCallbacks(batteryChecker)

                device.isConnected = false
                this@RunProduct.receivedConnectionListener.onDisconnected()
            }

            override fun onError(cause: IConnectionListener.ErrorCause, exception: Exception?) {
                handler?.removeCallbacks(batteryChecker)

                // The flag check means a burst of errors produces at most one onError, since the
                // first one sets isConnected to false.
                if (device.isConnected) { //No need to notify listeners if error occurs while disconnected
                    device.isConnected = false
                    // After a voice prompt or press event change, the link drop is reported as
                    // CONFIG_CHANGED instead of the communicator's cause.
                    val errorCause = if (hasConfigChanged) IConnectionListener.ErrorCause.CONFIG_CHANGED else cause
                    hasConfigChanged = false
                    this@RunProduct.receivedConnectionListener.onError(errorCause, exception)
                }
            }
        }
    //endregion

    val batteryChecker: Runnable = object : Runnable {
        override fun run() {
            // Reschedules itself only while connected, so the chain ends on the first run after a
            // disconnect.
            if (device.isConnected) {
                askBatteryLevel()
                handler?.postDelayed(this, BATTERY_CHECK_INTERVAL)
            }
        }
    }

    /**
     * Runs the queries in a fixed order: scan number, function state, firmware, state, serial,
     * name. It checks isConnected again before each step, so a disconnect part way through skips
     * the rest instead of sending to a closed link.
     */
    override fun loadData() {
        if (device.isConnected) {
            askDeviceScanNumber()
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
            askDeviceSerialNumber()
        }

        if (device.isConnected) {
            askDeviceName()
        }
    }

    override fun sendVoicePromptChange(on: Boolean): BtCommunicationResult {
        return communicator.sendVoicePromptChange(on).also {
            // Set inside also, so it is set even when the send fails. The restarting state is
            // announced the same way.
            hasConfigChanged = true

            deviceDataDispatcher.notifyBluetoothState(BluetoothCommunicationState.restartingInitiatedState)
        }
    }

    override fun setPressEvents(pressEvents: HashMap<Any, Any>): BtCommunicationResult {
        // As with voice prompts, the device is expected to restart, so the next connection error
        // is labelled CONFIG_CHANGED.
        return communicator.setPressEvents(pressEvents).also {result ->
            Logger.d(TAG, "setPressEvents - result: $result")
            hasConfigChanged = true

            deviceDataDispatcher.notifyBluetoothState(BluetoothCommunicationState.restartingInitiatedState)
        }
    }

    override fun processDeviceModel(modelResult: BtCommunicationResult): BtCommunicationResult {
        // A failed model query is logged and leaves modelId and deviceType as they were, but type
        // and functionality are still sent out below.
        val model = if (modelResult is BtCommunicationResult.Success) {
            modelResult.data as String
        } else {
            processUnSuccessfulResult("askDeviceModel", modelResult)
            null
        }

        model?.let {
            device.modelId = it

            // Falls back to the current type when the identifier cannot resolve one, so a known
            // type is never replaced by null.
            deviceType = DeviceIdentifier.getDeviceType(device) ?: deviceType
            device.deviceType = deviceType
        }

        if (deviceType == DeviceType.TRUE_2_R || deviceType == DeviceType.TRUE_2_L) {
            device.deviceFunctionality.colorVariantKnowledge = true
        }

        deviceDataDispatcher.notifyDeviceType(deviceType)
        deviceDataDispatcher.notifyDeviceFunctionality(device.deviceFunctionality)

        return modelResult
    }

    override fun processDeviceSerialNumber(primarySNoResult: BtCommunicationResult): BtCommunicationResult {
        if (primarySNoResult is BtCommunicationResult.Success) {
            val primarySNo = primarySNoResult.data as String

            // The secondary serial is asked for synchronously, and only while the peer bud is
            // connected. Otherwise a local Failure stands in so both paths share the handling
            // below.
            val secondarySNoResult = if (device.isPeerConnected) {
                communicator.askDeviceSerialNumberSecondary()
            } else {
                BtCommunicationResult.Failure(message = "Peer not connected to retrieve secondary s.no.")
            }

            val secondarySNo = if (secondarySNoResult is BtCommunicationResult.Success) {
                secondarySNoResult.data as String
            } else {
                processUnSuccessfulResult("askDeviceSerialNumberSecondary", secondarySNoResult)
                null
            }

            // The primary serial goes in the second (right) slot, which matches
            // processSecondarySerialNumber keeping rightSerialNumber. When the peer lookup fails,
            // the first slot is null but the result is still Success.
            device.serialNumberDetails = AudioDeviceSerialNumberDetails(secondarySNo, primarySNo)
            deviceDataDispatcher.notifySerialNumber(device.serialNumberDetails)

            return BtCommunicationResult.Success(secondarySNo, primarySNo)
        }

        processUnSuccessfulResult("askDeviceSerialNumber", primarySNoResult)

        return primarySNoResult
    }

    override fun processDeviceState(deviceStateResult: BtCommunicationResult): BtCommunicationResult {
        if (deviceStateResult is BtCommunicationResult.Success) {
            val state = deviceStateResult.data as CsrModel.DeviceState
            // Read before the device fields are overwritten, so the check below can spot a peer
            // that joined or left since the last state reply.
            val peerIsConnected = device.isPeerConnected

            with(device) {
                // A null status becomes deviceUnknown instead of staying null.
                status = state.status ?: DeviceState.Status.deviceUnknown
                speakerOrientation = state.speakerOrientation
                audioDeviceBatteryDetails = state.batteryLevel

                // Cleared before refilling, so a reply with a null set leaves the device with an
                // empty set, not the old one.
                settingStateSet.clear()
                state.settingStateSet?.let { settingState ->
                    settingStateSet.addAll(settingState)
                }
            }

            deviceDataDispatcher.notifyAudioDeviceBatteryDetails(device.audioDeviceBatteryDetails)
            deviceDataDispatcher.notifyDeviceState(device.settingStateSet)
            deviceDataDispatcher.notifyDeviceOrientation(device.speakerOrientation)

            if (peerIsConnected != device.isPeerConnected) {
                // Refreshes the serial numbers so the secondary slot is filled or cleared after
                // the peer link changes.
                askDeviceSerialNumber()
            }
        } else {
            processUnSuccessfulResult("askDeviceState", deviceStateResult)
        }

        return deviceStateResult
    }

    override fun processDeviceFunctionState(functionStateResult: BtCommunicationResult): BtCommunicationResult {
        if (functionStateResult is BtCommunicationResult.Success) {
            val state = functionStateResult.data as CsrModel.FunctionState

            with(device) {
                interfaceVersion = state.interfaceVersion
                deviceVersion = state.deviceVersion

                // Inside with(device), this writes device.deviceType, and the value may be null.
                // The next statements copy only a non-null value to the product, then resolve it
                // again with a fallback.
                deviceType = DeviceIdentifier.getDeviceType(device)

                // Empties the old collection object before the reference is swapped for the one
                // from the reply.
                pressEvents.clear()
                pressEvents = state.pressEvents
                audioPressEventList = getPressEvents()

                // The gains come as hex strings and are stored as Ints.
                idleTransparencyGain = HexUtil.convertIntFromHex(state.idleGain)
                audioTransparencyGain = HexUtil.convertIntFromHex(state.audioGain)
                firmwareVersion = state.budFirmwareVersion
            }

            device.deviceType?.let { deviceType = it }

            device.firmwareVersion?.let {
                deviceDataDispatcher.notifyFirmware(it)
            }

            // Resolved again with the fallback, so a failed identification keeps the last known
            // type instead of null.
            deviceType = DeviceIdentifier.getDeviceType(device) ?: deviceType
            device.deviceType = deviceType

            if (deviceType == DeviceType.TRUE_2_R || deviceType == DeviceType.TRUE_2_L) {
                device.deviceFunctionality.colorVariantKnowledge = true
            }

            deviceDataDispatcher.notifyDeviceFunctionality(device.deviceFunctionality)
            deviceDataDispatcher.notifyDeviceType(deviceType)

            deviceDataDispatcher.notifyPressEvents(device.pressEvents)
            deviceDataDispatcher.notifyAudioPressEventList(device.audioPressEventList)

            // Sent last, after all the other notifications from this reply.
            deviceDataDispatcher.notifyFunctionStateReceived(true)
        } else {
            processUnSuccessfulResult("askDeviceFunctionState", functionStateResult)
        }

        return functionStateResult
    }

    override fun processSecondarySerialNumber(secondarySNoResult: BtCommunicationResult): BtCommunicationResult {
        if (secondarySNoResult is BtCommunicationResult.Success) {
            val sno = secondarySNoResult.data as String
            // Only the first (left) slot changes. The existing right serial is kept.
            device.serialNumberDetails = AudioDeviceSerialNumberDetails(sno, device.serialNumberDetails.rightSerialNumber)

            deviceDataDispatcher.notifySerialNumber(device.serialNumberDetails)
        } else {
            processUnSuccessfulResult("processSecondarySerialNumber", secondarySNoResult)
        }

        return secondarySNoResult
    }

    override fun processColorVariant(colorVariantResult: BtCommunicationResult): BtCommunicationResult {
        if (colorVariantResult is BtCommunicationResult.Success) {
            val colorVariant = colorVariantResult.data as String
            // Nothing is stored or sent when deviceType is null or the color string maps to no
            // variant. The raw result is still returned.
            deviceType?.let {
                AudioDeviceColor.getAudioDeviceVariantForColor(it, colorVariant)?.let { v ->
                    Logger.d(TAG, "processColorVariant: deviceType:$deviceType , variant:$v")

                    device.variant = v
                    deviceDataDispatcher.notifyVariant(v)
                }
            }
        } else {
            processUnSuccessfulResult("askDeviceVariant", colorVariantResult)
        }

        return colorVariantResult
    }

    override fun askColorVariant(): BtCommunicationResult {
        // The return inside also leaves askColorVariant itself, because also is inline.
        AudioDeviceVariant(AudioDeviceVariant.Type.COLOR, AudioDeviceColor.TRUE_R_DEFAULT_COLOR).also { defaultVariant ->
            Logger.d(TAG, "askColorVariant - deviceType: $deviceType")

            // Only TRUE_2_R and TRUE_2_L are asked for their color. Every other type gets the
            // default TRUE_R color without a query.
            return if (deviceType == DeviceType.TRUE_2_R || deviceType == DeviceType.TRUE_2_L) {
                communicator.askDeviceVariant()
                        .let { variant -> processColorVariant(variant) }
            } else {
               (device as? Device)?.let {
                   it.variant = defaultVariant
                   deviceDataDispatcher.notifyVariant(it.variant)
               }

                Logger.d(TAG, "No Color Variant data received")

                // Reports Success wrapping whatever variant the device holds, even when the as?
                // cast above yields null and nothing was assigned.
                BtCommunicationResult.Success(device.variant)
            }
        }
    }
}
