/*
 * Adapts the Communicator contract to an Airoha OtaDevice link. Most requests check
 * isOtaInProgress, then pass one link call to sendCommand under a
 * PeripheralInteractionRequestType. connect registers a state listener, starts the link and blocks
 * on a channel until OnConnected or OnDisconnected reports the outcome. Device replies reach the
 * transport listener built by setCommunicationListener, which must exist before connect. They pass
 * through AirohaResponseProcessor before being offered to communicationChannel. EQ writes are
 * throttled: while one send runs, newer EQs are held and only the latest is sent afterwards.
 */
package com.quarinia.bluetooth.communicator

import android.content.Context
import android.os.Bundle
import android.bluetooth.BluetoothDevice
import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.IConnectionListener
import com.quarinia.bluetooth.communicate.ByteUtil
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType
import com.quarinia.bluetooth.communicate.airoha.AirohaEqConverter
import com.quarinia.bluetooth.communicator.model.AirohaModel
import com.quarinia.bluetooth.data.EQ
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.peripheral.PressEvent
import com.quarinia.bluetooth.peripheral.PressEventFunction
import com.quarinia.bluetooth.transport.Transport
import com.quarinia.util.Logger
import airoha.sdk.client.core.link.OtaDevice
import airoha.sdk.client.core.link.listener.OtaConnectionStateListener
import app.peq.session.PeqManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * This class handles communication to Airoha devices.
 *
 * @param context Needed for Airoha use.
 * @param connectionListener Notifications of the device connecting and disconnecting.
 */
class AirohaCommunicator(context: Context, connectionListener: IConnectionListener) :
    Communicator(connectionListener) {
    /**
     * peqManager is built from this instance in init, so assigning a new OtaDevice here later
     * leaves peqManager driving the old link.
     */
    var airohaLink: OtaDevice = OtaDevice(context)
    /**
     * Non-null only while connect is waiting for the first state callback. Callbacks that arrive
     * at any other time find it null and send nothing.
     */
    private var connectionChannel: Channel<Boolean>? = null
    /**
     * Each callback launches a coroutine that first tells the outer listener and then, if connect
     * is waiting, hands it true for connected or false for disconnected.
     */
    private val onAirohaConnStateListener = object : OtaConnectionStateListener {
        override fun OnConnected(type: String) {
            Logger.d(TAG, "AirohaLink OnConnected: $type")
            launch {
                receivedConnectionListener.onConnected()
                connectionChannel?.send(true)
            }
        }

        override fun OnDisconnected() {
            Logger.d(TAG, "AirohaLink OnDisconnected")
            launch {
                receivedConnectionListener.onDisconnected()
                connectionChannel?.send(false)
            }
        }
    }
    private val responseProcessor = AirohaResponseProcessor()
    /**
     * Assigned in init rather than at declaration because it needs airohaLink to be constructed
     * first.
     */
    private var peqManager: PeqManager
    /**
     * Holds only the newest EQ that arrived while a send was running; each newer call to sendEQ
     * overwrites it.
     */
    private var pendingEq: EQ? = null
    private var throttleEq = false

    init {
        peqManager = PeqManager(airohaLink)
        // Auto-connect is turned off here, so linking to a device goes through connectToDevice in
        // connect.
        airohaLink.setAutoConnect(false)
    }

    /**
     * Clears the throttle before calling sendEQ; otherwise sendEQ would see throttleEq still true
     * and just store the EQ again. sendEQ then resets pendingEq to null.
     */
    private fun sendPendingEq() {
        pendingEq?.let {
            throttleEq = false
            sendEQ(it, null)
        }
    }

    override fun askAutoOffTimerDuration(): BtCommunicationResult {
        return when (isOtaInProgress) {
            true -> BtCommunicationResult.OtaInProgress
            else -> sendCommand(
                PeripheralInteractionRequestType.READ_AUTO_OFF_DURATION
            ) { airohaLink.readAutoOffDuration() }
        }
    }

    override fun askBatteryLevel(): BtCommunicationResult {
        return when (isOtaInProgress) {
            true -> BtCommunicationResult.OtaInProgress
            else -> sendCommand(
                PeripheralInteractionRequestType.READ_BATTERY
            ) { airohaLink.readBattery() }
        }
    }

    override fun askDeviceEQ(): BtCommunicationResult {
        return when (isOtaInProgress) {
            true -> BtCommunicationResult.OtaInProgress
            else -> sendCommand(
                PeripheralInteractionRequestType.READ_EQ
            ) {
                // Two link calls share one READ_EQ request: the PEQ info read is followed by the
                // band read.
                airohaLink.readPeqInfo()
                airohaLink.readPeqBands()
            }
        }
    }

    override fun askDeviceFirmware(): BtCommunicationResult {
        return when (isOtaInProgress) {
            true -> BtCommunicationResult.OtaInProgress
            else -> {
                // The firmware type is read as well, but only the version result is returned to
                // the caller.
                val firmwareResult = sendCommand(
                    PeripheralInteractionRequestType.READ_FIRMWARE
                ) { airohaLink.readFirmwareVersion() }
                sendCommand(
                    PeripheralInteractionRequestType.READ_FIRMWARE_TYPE
                ) { airohaLink.readFirmwareType() }
                firmwareResult
            }
        }
    }

    override fun askDeviceName(): BtCommunicationResult {
        return when (isOtaInProgress) {
            true -> BtCommunicationResult.OtaInProgress
            else -> sendCommand(
                PeripheralInteractionRequestType.READ_DEVICE_NAME
            ) { airohaLink.readDeviceName() }
        }
    }

    override fun askDeviceSerialNumber(): BtCommunicationResult {
        return when (isOtaInProgress) {
            true -> BtCommunicationResult.OtaInProgress
            else -> sendCommand(
                PeripheralInteractionRequestType.READ_SERIAL_NUMBER
            ) { airohaLink.readSerialNumber() }
        }
    }

    override fun askDeviceState(): BtCommunicationResult {
        return when (isOtaInProgress) {
            true -> BtCommunicationResult.OtaInProgress
            else -> {
                // Each of the three reads becomes null unless its result is Success, so one failed
                // read does not stop the others.
                val autoOffTimer =
                    sendCommand(
                        PeripheralInteractionRequestType.READ_AUTO_OFF_DURATION
                    ) {
                        airohaLink.readAutoOffDuration()
                    }.let { if (it is BtCommunicationResult.Success) it.data as Long else null }

                val autoOnOff =
                    sendCommand(
                        PeripheralInteractionRequestType.READ_AUTO_OFF_STATUS
                    ) {
                        airohaLink.readAutoOffStatus()
                    }.let { if (it is BtCommunicationResult.Success) it.data as Boolean else null }

                val voicePrompt =
                    sendCommand(
                        PeripheralInteractionRequestType.READ_VOICE_PROMPT_STATUS
                    ) {
                        airohaLink.readVoicePromptStatus()
                    }.let { if (it is BtCommunicationResult.Success) it.data as Boolean else null }

                // Returned as Success even when all three reads fail, in which case every field of
                // DeviceState is null.
                BtCommunicationResult.Success(
                    AirohaModel.DeviceState(
                        autoOffTimerDuration = autoOffTimer,
                        autoOffTimerStatus = autoOnOff,
                        voicePromptStatus = voicePrompt
                    )
                )
            }
        }
    }

    /**
     * Unlike most requests here, this read and the single-press read go to sendCommand without
     * checking isOtaInProgress.
     */
    override fun askDoublePressEvents(): BtCommunicationResult {
        return sendCommand(
            PeripheralInteractionRequestType.READ_DOUBLE_PRESS_BUTTON_EVENTS
        ) {
            airohaLink.readDoublePressEvents()
        }
    }

    override fun askSampleRate(): BtCommunicationResult {
        return when (isOtaInProgress) {
            true -> BtCommunicationResult.OtaInProgress
            else -> {
                sendCommand(PeripheralInteractionRequestType.READ_SAMPLE_RATE) {
                    airohaLink.readSampleRate()
                }
            }
        }
    }

    override fun askSinglePressEvents(): BtCommunicationResult {
        return sendCommand(
            PeripheralInteractionRequestType.READ_SINGLE_PRESS_BUTTON_EVENTS
        ) {
            airohaLink.readSinglePressEvents()
        }
    }

    override fun connect(btDevice: BluetoothDevice?): BtCommunicationResult {
        // The default Channel() is a rendezvous channel, so a callback's send suspends until
        // connect receives it. This is why the field is set back to null in the finally block
        // below.
        connectionChannel = Channel()
        airohaLink.addConnectionStateListener(TAG, onAirohaConnStateListener)
        // Data, event and PEQ listeners are attached only when a transport listener already
        // exists; otherwise no device messages are forwarded. They are attached before the link
        // connects: the product sends its first reads as soon as it hears of the connection.
        transport.communicationListener?.let {
            AirohaEventListener(it).run {
                airohaLink.addDataListener(TAG, this)
                airohaLink.addEventListener(TAG, this)
                peqManager.setListener(this)
            }
        }
        // If connectToDevice returns false, connect does not wait. If it returns true, runBlocking
        // holds the calling thread until the first state callback. An OnDisconnected that arrives
        // first yields false, the same as a failed start.
        val connected = when (airohaLink.connectToDevice(btDevice?.address)) {
            true -> runBlocking {
                connectionChannel?.receive() ?: false
            }
            else -> false
        }
        return try {
            when (connected) {
                true -> BtCommunicationResult.Success()
                else -> {
                    // A failed attempt is torn down before the Failure is returned, so the link is
                    // not left half-open.
                    airohaLink.disconnect()
                    BtCommunicationResult.Failure(message =
                        "$TAG.connect - connection failed")
                }
            }
        } finally {
            // Later state changes then skip the channel instead of suspending on a send that
            // nobody will receive.
            connectionChannel = null
        }
    }

    override fun disconnect(): BtCommunicationResult {
        return try {
            airohaLink.disconnect()
            BtCommunicationResult.Success()
        } catch (e: Exception) {
            // Exceptions from the link are returned as Error rather than thrown to the caller.
            BtCommunicationResult.Error(e, "Exception in $TAG.disconnect")
        }
    }

    /**
     * Returns Success as soon as the send is queued or deferred; the outcome of the device write
     * never reaches the caller. Example: EQs A, B and C arrive quickly. A is launched, B and then
     * C overwrite pendingEq, and once A finishes only C is sent.
     */
    override fun sendEQ(anEQ: EQ, deviceType: DeviceType?): BtCommunicationResult {
        return when (isOtaInProgress) {
            true -> BtCommunicationResult.OtaInProgress
            else -> {
                //1. if we already have a send sitting, we just update our pending ref to new eq
                //and return
                if (throttleEq) {
                    Logger.d(TAG,"sendEQ() but EQ is throttled")
                    pendingEq = anEQ
                    return BtCommunicationResult.Success()
                }

                //2. otherwise, we send to real time and mark throttle true
                Logger.d(TAG, "sendEQ() real time update")
                throttleEq = true
                pendingEq = null
                val peq = AirohaEqConverter.convertEqToAirohaPeq(anEQ)
                try {
                    // The write runs in a coroutine, so this method does not wait for sendCommand.
                    // throttleEq stays true until that coroutine clears it.
                    launch {
                        sendCommand(PeripheralInteractionRequestType.SEND_EQ) {
                            // The converted PEQ is first applied at the current rate. It is then
                            // passed, as the same one-element array, to the sample-rate step and
                            // the real-time UI batch.
                            peqManager.simulateAtCurrentRate(arrayOf(peq))
                            try {
                                Logger.d(TAG, "sendEQ(), writing to flash")
                                arrayOf(peq).run {
                                    peqManager.simulateAtSampleRates(this)
                                    peqManager.sendRealTimeUiBatch(this)
                                }
                            } catch (e: Exception) {
                                Logger.e(TAG, "sendEq: ${e.message}", e)
                                throttleEq = false
                            }
                        }
                        //reset throttle and check for pending eq when done sending
                        throttleEq = false
                        // The held EQ is only sent when no OTA is running. During an OTA it stays
                        // in pendingEq until the next sendEQ call replaces it or sends it.
                        if(!isOtaInProgress) sendPendingEq()
                    }
                } catch (e: Throwable) {
                    // This catch covers only failures to start the coroutine. Errors inside it are
                    // handled by the inner catch.
                    Logger.e(TAG, "sendEq: ${e.message}")
                    throttleEq = false
                }
                BtCommunicationResult.Success()
            }
        }
    }

    override fun sendVoicePromptChange(on: Boolean): BtCommunicationResult {
        return when (isOtaInProgress) {
            true -> BtCommunicationResult.OtaInProgress
            else -> {
                if (on) {
                    sendCommand(PeripheralInteractionRequestType.SET_VOICE_PROMPT) {
                        // Per the companion constants, on selects value 1 (tones and voice) and
                        // off selects value 0 (tones only). Both use the same SET_VOICE_PROMPT
                        // request.
                        airohaLink.setVoicePrompt(VOICE_PROMPT_TONES_AND_VOICE)
                    }
                } else {
                    sendCommand(PeripheralInteractionRequestType.SET_VOICE_PROMPT) {
                        airohaLink.setVoicePrompt(VOICE_PROMPT_TONES_ONLY)
                    }
                }
            }
        }
    }

    override fun setAutoOffDuration(
        duration: Long
    ): BtCommunicationResult {
        return when (isOtaInProgress) {
            true -> BtCommunicationResult.OtaInProgress
            else -> {
                // Any positive duration turns the auto-off timer on. Zero or a negative value asks
                // the device to turn it off.
                val autoOffOnOff = duration > 0
                val autoOffStatusResult =
                    sendCommand(PeripheralInteractionRequestType.SET_AUTO_OFF_STATUS) {
                        airohaLink.setAutoOffStatus(ByteUtil.booleanToByte(autoOffOnOff))
                    }
                val result = if (autoOffStatusResult is BtCommunicationResult.Success)
                    autoOffStatusResult.data as Boolean else null
                // The duration is written only when the status write succeeded and its data is
                // true. Any other outcome returns Failure without a second command.
                if (result == true) {
                    // Milliseconds are rounded to whole seconds. For example, 90,400 ms gives
                    // 90.4, which rounds to 90, and 1,500 ms gives 1.5, which rounds to 2.
                    val autoOffSeconds = Math.round(duration / 1000.0f)
                    sendCommand(PeripheralInteractionRequestType.SET_AUTO_OFF_DURATION) {
                        airohaLink.setAutoOffDuration(autoOffSeconds)
                    }
                } else {
                    BtCommunicationResult.Failure(message = "Unable to set auto off duration")
                }
            }
        }
    }

    override fun setCommunicationListener() {
        transport.communicationListener = object : Transport.OnMessageReceived {
            override fun onMessage(
                requestType: PeripheralInteractionRequestType,
                response: Bundle
            ) {
                // The raw Bundle is turned into a BtCommunicationResult first. Its additionalInfo
                // is then compared with lastSentCommand to match it to the request being waited
                // on.
                val r = responseProcessor.processIncomingPeripheralInteraction(requestType, response)
                Logger.d(TAG, "lastSentCommand: $lastSentCommand; requestType: $requestType; " +
                        "response: $r")
                // A reply that matches no outstanding command, including one arriving when nothing
                // is outstanding, never reaches communicationChannel. It goes to
                // handleTimedoutResponse instead.
                if (lastSentCommand == null || lastSentCommand != r.additionalInfo) {
                    handleTimedoutResponse(r)
                    return
                }
                //ignore continuations
                when (r) {
                    is BtCommunicationResult.Continue -> return
                    else -> if (communicationChannel.trySend(r).isFailure) handleTimedoutResponse(r)
                }
            }

            // Button presses skip the request/response matching and are sent straight to the
            // notification listener as Success under "button_press_event".
            override fun onMessage(pressEvent: AudioDevicePressEvent) {
                notificationListener?.onNotificationReceived(
                    "button_press_event",
                    BtCommunicationResult.Success(pressEvent)
                )
            }
        }
    }

    override fun setDeviceName(
        name: String
    ): BtCommunicationResult {
        return when (isOtaInProgress) {
            true -> BtCommunicationResult.OtaInProgress
            else -> sendCommand(PeripheralInteractionRequestType.SET_DEVICE_NAME) {
                airohaLink.setDeviceName(name)
            }
        }
    }

    /**
     * Every map value is cast to AudioDevicePressEvent; the keys are ignored. One command is sent
     * per entry, and the results are collected by press kind.
     */
    override fun setPressEvents(pressEvents: HashMap<Any, Any>): BtCommunicationResult {
        val pressEventSettings =
            HashMap<PressEvent, BtCommunicationResult>()
        for (value in pressEvents.values) {
            val item = value as AudioDevicePressEvent
            var setOn = false
            // Functions other than USER_EVENT are written as off with event 1. A USER_EVENT with
            // eventIndex 3 is written as on with event byte 3.
            var setEvent = 1
            if (item.eventFunction == PressEventFunction.USER_EVENT) {
                setOn = true
                setEvent = item.eventIndex!!
            }
            when (val event = item.pressEvent) {
                PressEvent.SHORT_PRESS -> {
                    // If two entries share a press kind, both commands are sent, but only the
                    // later result is kept in the map.
                    pressEventSettings[PressEvent.SHORT_PRESS] =
                        sendCommand(
                            PeripheralInteractionRequestType.SET_SINGLE_PRESS_BUTTON_EVENTS
                        ) {
                            airohaLink.setSinglePressEvent(ByteUtil.booleanToByte(setOn), setEvent.toByte())
                        }
                }
                PressEvent.DOUBLE_PRESS -> {
                    pressEventSettings[PressEvent.DOUBLE_PRESS] =
                        sendCommand(
                            PeripheralInteractionRequestType.SET_DOUBLE_PRESS_BUTTON_EVENTS
                        ) {
                            airohaLink.setDoublePressEvent(ByteUtil.booleanToByte(setOn), setEvent.toByte())
                        }
                }
                else -> Logger.w(TAG, "No $event for Airoha")
            }
        }
        // Returns Success whatever the individual commands returned; callers must inspect the map
        // for per-press outcomes.
        return BtCommunicationResult.Success(pressEventSettings)
    }

    companion object {
        const val TAG = "AirohaCommunicator"
        const val VOICE_PROMPT_TONES_ONLY: Byte = 0
        const val VOICE_PROMPT_TONES_AND_VOICE: Byte = 1
    }
}
