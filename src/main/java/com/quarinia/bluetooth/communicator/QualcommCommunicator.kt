/*
 * Adapts a headset driven through the KipsangLink singleton to the Communicator contract, turning
 * each read into a typed sendCommand call and each write into a direct link call. Connecting is a
 * handshake: link init, a blocking wait on connectionChannel for the link's connection state, a
 * firmware read that yields a challenge, then an authentication exchange. The anonymous listener
 * from setCommunicationListener is the other half of that handshake and the route by which replies
 * reach callers. It feeds connection outcomes into connectionChannel and matching command results
 * into communicationChannel. setCommunicationListener must therefore run before the first connect,
 * since link init dereferences transport.communicationListener with !!.
 */
package com.quarinia.bluetooth.communicator

import android.bluetooth.BluetoothDevice
import android.content.Context

import com.quarinia.bluetooth.AudioConfig
import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.IConnectionListener
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType
import com.quarinia.bluetooth.communicator.qualcomm.link.KipsangLink
import com.quarinia.bluetooth.data.BudSide
import com.quarinia.bluetooth.data.EQ
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.model.BtCommunicationResult.Failure
import com.quarinia.bluetooth.model.BtCommunicationResult.Success
import com.quarinia.bluetooth.model.BtCommunicationResult.Timedout
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.transport.Transport
import com.quarinia.qtil.vendor.logi.plugins.model.ApplicationVersion
import com.quarinia.util.Logger

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import g.f.a.a.a.b.l.ConnectionErrorStatus
import g.f.a.a.a.b.l.ConnectionState

/**
 * Communicator for headsets driven through KipsangLink. Every request first checks
 * isOtaInProgress and returns OtaInProgress without touching the link while an update runs.
 * Write failures are caught and returned as Error rather than thrown.
 */
class QualcommCommunicator(val context: Context,
                           connectionListener: IConnectionListener) : Communicator(connectionListener) {

    /**
     * Created fresh by each connect and set back to null in its finally block, so listener sends
     * outside a connect attempt hit null and are skipped. Channel() is a rendezvous channel: a
     * send suspends until connect's receive takes the value.
     */
    private var connectionChannel: Channel<Boolean>? = null
    private var pendingEq: EQ? = null

    companion object {
        const val TAG = "QualcommCommunicator"
        /**
         * Passed as sendCommand's timeout for battery, firmware, language and variant reads and
         * for both connect steps; the other reads call sendCommand without it.
         */
        const val TIMEOUT = 11000L
        const val VOICE_PROMPT_TONES_ONLY = 0.toByte()
        const val VOICE_PROMPT_TONES_AND_VOICE = 1.toByte()
    }

    override fun askAudioConfig(): BtCommunicationResult =
            if (isOtaInProgress)
                BtCommunicationResult.OtaInProgress
            else {
                // Only the auto-pause flag is read for the audio config request.
                sendCommand(PeripheralInteractionRequestType.READ_AUDIO_CONFIG) {
                    KipsangLink.isAutoPauseEnabled()
                }
            }

    override fun askAutoOffTimerDuration(): BtCommunicationResult =
            if (isOtaInProgress)
                BtCommunicationResult.OtaInProgress
            else {
                sendCommand(PeripheralInteractionRequestType.READ_AUTO_OFF_DURATION) {
                    KipsangLink.getAutoOffTimerDuration()
                }
            }

    override fun askBatteryLevel(): BtCommunicationResult {
        return if (isOtaInProgress)
            BtCommunicationResult.OtaInProgress
        else
            sendCommand(PeripheralInteractionRequestType.READ_BATTERY, TIMEOUT) {
                KipsangLink.getBatteryLevel()
            }
    }

    override fun askDeviceEQ(): BtCommunicationResult =
            if (isOtaInProgress)
                BtCommunicationResult.OtaInProgress
            else
                sendCommand(PeripheralInteractionRequestType.READ_EQ) {
                    KipsangLink.getDeviceEq()
                }

    override fun askDeviceFirmware(): BtCommunicationResult =
            if (isOtaInProgress)
                BtCommunicationResult.OtaInProgress
            else
                sendCommand(PeripheralInteractionRequestType.READ_FIRMWARE, TIMEOUT) {
                    // Firmware is read with the same authenticate call that connect uses as its
                    // first handshake step.
                    KipsangLink.authenticate()
                }

    override fun askDeviceFunctionState(): BtCommunicationResult {
        return if (isOtaInProgress)
            BtCommunicationResult.OtaInProgress
        else {
            sendCommand(PeripheralInteractionRequestType.READ_FUNCTION_STATE) {
                KipsangLink.getButtonConfig()
            }
        }
    }

    override fun askDeviceLanguage(): BtCommunicationResult =
            if (isOtaInProgress) {
                BtCommunicationResult.OtaInProgress
            } else {
                sendCommand(PeripheralInteractionRequestType.READ_LANGUAGE, TIMEOUT) {
                    KipsangLink.getDeviceLanguage()
                }
            }

    override fun askDeviceName(): BtCommunicationResult =
            if (isOtaInProgress)
                BtCommunicationResult.OtaInProgress
            else
                sendCommand(PeripheralInteractionRequestType.READ_DEVICE_NAME) {
                    KipsangLink.getDeviceName()
                }

    override fun askDeviceSerialNumber(): BtCommunicationResult =
            if (isOtaInProgress)
                BtCommunicationResult.OtaInProgress
            else
                sendCommand(PeripheralInteractionRequestType.READ_SERIAL_NUMBER) {
                    KipsangLink.getDeviceSerialNumber()
                }

    override fun askDeviceVariant(): BtCommunicationResult =
            if (isOtaInProgress) {
                BtCommunicationResult.OtaInProgress
            } else {
                sendCommand(PeripheralInteractionRequestType.READ_VARIANT, TIMEOUT) {
                    // Unlike the other reads, the variant lookup needs the Android context.
                    KipsangLink.getDeviceVariant(context)
                }
            }

    override fun connect(btDevice: BluetoothDevice?): BtCommunicationResult {

        // Replaces any previous channel, so a connect running alongside another would lose its
        // link to the listener.
        connectionChannel = Channel()

        Logger.i(TAG, "connect KipsangLink.isInitialized: ${KipsangLink.isInitialized()}")
        if (!KipsangLink.isInitialized()) {
            // The !! throws a NullPointerException if setCommunicationListener has not installed a
            // listener yet. Init happens only once; later connects reuse the existing link.
            KipsangLink.init(context, QualcommEventListener(transport.communicationListener!!))
        }

        var connected = false

        // With a null device nothing is sent to the link, connected stays false and the method
        // returns Failure.
        btDevice?.let {
            KipsangLink.connect(context, btDevice)

            // Waits until the communication listener reports the connection state
            connected =  runBlocking {
                // Blocks the calling thread until the listener sends true (CONNECTED) or false
                // (DISCONNECTED or a connection error). A null channel yields false.
                connectionChannel?.receive() ?: false
            }
        }

        try {
            return if(connected) {
                val result = sendCommand(PeripheralInteractionRequestType.READ_FIRMWARE, TIMEOUT) {
                        KipsangLink.authenticate()
                    }
                if (result is Success)  {
                    // The cast assumes a successful READ_FIRMWARE always carries
                    // ApplicationVersion; any other data type throws ClassCastException, which is
                    // not caught here.
                    val challenge = (result.data as ApplicationVersion).challenge
                    Logger.i(TAG, "connect - challenge: $challenge")
                    // With a null challenge the let block is skipped and the firmware Success is
                    // returned as is, without calling onConnected or running the authentication
                    // step.
                    challenge?.let {
                        val voicePromptStatus = sendCommand(PeripheralInteractionRequestType.AUTHENTICATE, TIMEOUT) {
                            KipsangLink.createAndSendChallenge(challenge)
                        }
                        // Outcome table: Success notifies onConnected and is returned; Error
                        // disconnects the link and is returned; Timedout still notifies
                        // onConnected and is turned into a plain Success; any other result is
                        // returned with no notification and no disconnect.
                        when (voicePromptStatus) {
                            is Success -> {
                                receivedConnectionListener.onConnected()
                                voicePromptStatus
                            }
                            is BtCommunicationResult.Error -> {
                                Logger.e(TAG, "connect - authResult: $voicePromptStatus")
                                KipsangLink.disconnect(context)
                                voicePromptStatus
                            }
                            is Timedout -> {
                                receivedConnectionListener.onConnected()
                                Success()
                            }
                            else -> {
                                voicePromptStatus
                            }
                        }
                    }?: result
                } else {
                    Failure(message = "QualcommCommunicator.connect - connection failed")
                }
            }
            else {
                Failure(message = "QualcommCommunicator.connect - connection failed")
            }
        } finally {
            // Runs on every exit path, including thrown exceptions, so no connectionChannel
            // survives past this call.
            connectionChannel?.let {
                it.close()
            }
            connectionChannel = null
        }
    }

    /**
     * Unlike the requests, disconnect has no isOtaInProgress check, so it reaches the link even
     * while an update runs.
     */
    override fun disconnect(): BtCommunicationResult {
        return try {
            KipsangLink.disconnect(context)
            Success()
        } catch (e: Exception) {
            BtCommunicationResult.Error(exception = e, message = "Exception in QualcommCommunicator.disconnect")
        }
    }

    override fun isVoicePromptEnabled(): BtCommunicationResult =
            if (isOtaInProgress)
                BtCommunicationResult.OtaInProgress
            else
                sendCommand(PeripheralInteractionRequestType.READ_VOICE_PROMPT_STATUS) {
                    KipsangLink.getVoicePromptStatus()
                }

    override fun playTone(frequency: Int, gain: Int): BtCommunicationResult {
        if (isOtaInProgress) return BtCommunicationResult.OtaInProgress
        try {
            KipsangLink.playTone(frequency, gain)
        } catch (e: Exception) {
            Logger.e(TAG, "playTone - Exception in playing tone", e)
            return BtCommunicationResult.Error(exception = e, message = "Exception in playing tone")
        }
        return Success()
    }

    override fun sendAudioConfig(audioConfig: AudioConfig): BtCommunicationResult {
        if (isOtaInProgress) return BtCommunicationResult.OtaInProgress
        try {
            // The Int flag maps to a Boolean by equality with 1, so 0, 2 or any other value
            // disables auto-pause.
            KipsangLink.setAutoPause(audioConfig.isAutoPauseEnabled == 1)
        } catch (e: Exception) {
            Logger.e(TAG, "sendAudioConfig - Exception in setting audio config isEnabled: " +
                    audioConfig.isAutoPauseEnabled, e)
            return BtCommunicationResult.Error(exception = e, message = "Exception in setting audio config isEnabled: " +
                    audioConfig.isAutoPauseEnabled)
        }

        return Success()
    }

    override fun sendEQ(anEQ: EQ, deviceType: DeviceType?): BtCommunicationResult =
            if (isOtaInProgress)
                BtCommunicationResult.OtaInProgress
            else {
                // getMasterGain returns 0 in every case, so each EQ is written with a master gain
                // of 0.
                val masterGain = getMasterGain()
                try {
                    KipsangLink.setDeviceEq(masterGain, anEQ)
                    Success()
                } catch (e: Exception) {
                    BtCommunicationResult.Error(exception = e, message = e.message)
                }
            }



    private fun getMasterGain(): Int {
        return 0
    }

    override fun sendVoicePromptChange(isEnabled: Boolean): BtCommunicationResult {
        if (isOtaInProgress) return BtCommunicationResult.OtaInProgress
        try {
            KipsangLink.setVoicePromptStatus(isEnabled)
        } catch (e: Exception) {
            Logger.e(TAG, "setVoicePrompt - Exception in setting voice prompt isEnabled: " +
                    isEnabled, e)
            return BtCommunicationResult.Error(exception = e, message = "Exception in setting voice prompt isEnabled: " +
                    isEnabled)
        }

        return Success()
    }

    override fun setAutoOffDuration(duration: Long): BtCommunicationResult {
        if (isOtaInProgress) return BtCommunicationResult.OtaInProgress

        try {
            KipsangLink.setAutoOffTimerDuration(duration)
        } catch (e: Exception) {
            Logger.e(TAG, "setAutoOffDuration - Exception in setting auto off duration $duration", e)
            return BtCommunicationResult.Error(exception = e, message = "Exception in setting auto off duration $duration")
        }

        return Success()

    }

    override fun setCommunicationListener() {
        // Replaces the transport's listener; connect later wraps this same object in a
        // QualcommEventListener when it first initializes the link.
        transport.communicationListener = object : Transport.OnMessageReceived {
            override fun onConnectionError(status: ConnectionErrorStatus?) {
                Logger.d(TAG, "onConnectionError status: $status; isOtaInProgress: ${isOtaInProgress}")
                // Channel send is a suspending call and this callback is not, so the work runs in
                // a launched coroutine. The order is: destroy the link unless an update runs,
                // report the disconnect, then release any connect blocked on the channel with
                // false.
                launch {
                    if (!isOtaInProgress) {
                        KipsangLink.destroy()
                    }
                    receivedConnectionListener.onDisconnected()
                    // With no connect in progress the channel is null and nothing is sent.
                    connectionChannel?.send(false)
                }
            }

            override fun onConnectionStateChanged(connectionState: ConnectionState) {
                when (connectionState) {
                    ConnectionState.CONNECTED -> {
                        Logger.i(TAG, "onConnectionStateChanged ConnectionState.CONNECTED isOtaInProgress: ${isOtaInProgress}")
                        launch {
                            // Unblocks a waiting connect with true; when no connect is in progress
                            // the channel is null and the state change is only logged.
                            connectionChannel?.send(true)
                        }
                    }
                    ConnectionState.DISCONNECTED -> {
                        Logger.i(TAG, "onConnectionStateChanged ConnectionState.DISCONNECTED isOtaInProgress: ${isOtaInProgress}")
                        // Same steps as onConnectionError: during an update the link is kept
                        // rather than destroyed, but listeners still hear onDisconnected.
                        launch {
                            if (!isOtaInProgress) {
                                KipsangLink.destroy()
                            }
                            receivedConnectionListener.onDisconnected()
                            connectionChannel?.send(false)
                        }
                    }
                    else -> {
                    }
                }
            }

            override fun onNotification(requestType: PeripheralInteractionRequestType, result: BtCommunicationResult) {
                // Only battery notifications are forwarded, under the key "battery_event";
                // notifications of every other request type are dropped.
                when (requestType) {
                    PeripheralInteractionRequestType.READ_BATTERY -> {
                        notificationListener?.onNotificationReceived("battery_event", result)
                    }
                    else -> {
                    }
                }
            }

            override fun onMessage(requestType: PeripheralInteractionRequestType, result: BtCommunicationResult) {
                // Replies to anything other than the most recently sent command are dropped, so a
                // late reply to an earlier request cannot be delivered as the answer to the
                // current one.
                if (lastSentCommand != requestType) {
                    Logger.d(TAG, "Ignored requestType: $requestType")
                    return
                }

                Logger.d(TAG, "lastSentCommand: $lastSentCommand; requestType: $requestType; response: $result")

                // Continue results mark partial progress and are not forwarded; only a final
                // result reaches communicationChannel. trySend does not suspend, so if the channel
                // cannot accept the value it is not delivered and no error is raised.
                if (result !is BtCommunicationResult.Continue) {
                    communicationChannel.trySend(result)
                }
            }
        }
    }

    override fun setDeviceName(name: String): BtCommunicationResult =
            if (isOtaInProgress)
                BtCommunicationResult.OtaInProgress
            else
                try {
                    // A name that the link rejects surfaces as Error carrying the exception's own
                    // message.
                    KipsangLink.setDeviceName(name)
                    Success()
                } catch (e: Exception) {
                    BtCommunicationResult.Error(exception = e, message = e.message)
                }

    override fun setPressEvents(side: BudSide, audioDevicePressEvent: AudioDevicePressEvent): BtCommunicationResult {
        if (isOtaInProgress) return BtCommunicationResult.OtaInProgress
        Logger.d(TAG, "setPressEvents")
        try {
            // The side and press event go to the link unchanged; on an exception the Error keeps
            // only the exception's message, and nothing is logged.
            KipsangLink.setButtonConfig(side, audioDevicePressEvent)
        } catch (e: Exception) {
            return BtCommunicationResult.Error(exception = e, message = e.message)
        }
        return Success()
    }

    override fun stopTone(): BtCommunicationResult {
        if (isOtaInProgress) return BtCommunicationResult.OtaInProgress
        try {
            // Returns Success once the link call completes without an exception; no reply from the
            // headset is awaited.
            KipsangLink.stopTone()
        } catch (e: Exception) {
            Logger.e(TAG, "stopTone - Exception in stopping tone", e)
            return BtCommunicationResult.Error(exception = e, message = "Exception in stopping tone")
        }
        return Success()
    }
}
