/*
 * Provides the base for exchanging commands with a Bluetooth peripheral over a Transport;
 * subclasses override the ask, set and ota methods, most of which return NotSupported here, and
 * route their writes through sendCommand. sendCommand records the expected request type in
 * lastSentCommand, writes, then blocks the calling thread until the transport's onMessage callback
 * hands over a matching reply through a rendezvous channel or the timeout runs out. Replies with
 * no waiting request go to handleTimedoutResponse, which passes Success replies carrying
 * additionalInfo to timedOutResponseListener. Connection events from the default SppTransport
 * reach the constructor's listener through selfConnectionListener, and coroutines started here run
 * on Dispatchers.IO under one Job.
 */
package com.quarinia.bluetooth.communicator

import android.bluetooth.BluetoothDevice
import android.os.Bundle

import com.quarinia.audio.R
import com.quarinia.audio.database.tables.HeadphoneLocation
import com.quarinia.bluetooth.AudioConfig
import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.IConnectionListener
import com.quarinia.bluetooth.VoiceAssistant
import com.quarinia.bluetooth.communicate.PeripheralInteractionDetails
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType.SPEAKER_INVERTED
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType.SPEAKER_NORMAL
import com.quarinia.bluetooth.communicate.cypress.CypressCommandEventAssistant
import com.quarinia.bluetooth.data.BudSide
import com.quarinia.bluetooth.data.EQ
import com.quarinia.bluetooth.data.LanguagePrompt
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.model.BtCommunicationResult.Failure
import com.quarinia.bluetooth.model.BtCommunicationResult.NotSupported
import com.quarinia.bluetooth.model.BtCommunicationResult.Success
import com.quarinia.bluetooth.model.BtCommunicationResult.Timedout
import com.quarinia.bluetooth.model.Device
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.product.JaybirdProduct
import com.quarinia.bluetooth.transport.SppTransport
import com.quarinia.bluetooth.transport.Transport
import com.quarinia.util.Logger

import java.util.HashMap

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Subclasses supply connect and disconnect and override only the commands their device supports;
 * anything not overridden answers NotSupported.
 */
@Suppress("TooManyFunctions", "LogNotTimber")
abstract class Communicator(
    open var receivedConnectionListener: IConnectionListener
) : CoroutineScope {

    companion object {
        const val TAG = "Communicator"
        /**
         * Milliseconds, as passed to withTimeoutOrNull in sendCommand.
         */
        const val DEFAULT_TIMEOUT_INTERVAL: Long = 5000
    }

    /**
     * Installs the listener on whatever transport is held at call time, so a later assignment to
     * transport needs this to be called again or replies from the new transport are not routed
     * here.
     */
    open fun setCommunicationListener() {
        transport.communicationListener = object : Transport.OnMessageReceived {
            override suspend fun onMessage(bytes: ByteArray) {
                // The subclass decodes the frame and tags the result's additionalInfo with the
                // request type it answers; that tag is what the matching below compares against
                // lastSentCommand.
                val response: BtCommunicationResult = processMessage(bytes)

                Logger.d(TAG, "onMessage - lastSentCommand: $lastSentCommand; response: $response")

                // A Continue result is dropped without touching either channel, so a pending
                // sendCommand keeps waiting for a later frame.
                if (response is BtCommunicationResult.Continue) return

                // A reply is matched when its additionalInfo equals the awaited request type; a
                // SPEAKER_INVERTED request also accepts a reply tagged SPEAKER_NORMAL, but not the
                // other way round.
                if (lastSentCommand != null && (lastSentCommand == response.additionalInfo
                    || (lastSentCommand == SPEAKER_INVERTED && response.additionalInfo == SPEAKER_NORMAL))
                ) {
                    // communicationChannel has no buffer, so the reply is handed over only if a
                    // sendCommand call is waiting on it.
                    if (communicationChannel.trySend(response).isFailure) handleTimedoutResponse(response)
                } else {
                    // Unsolicited or late frames land here, including every frame that arrives
                    // while lastSentCommand is null, for example a reply arriving 6000 ms after a
                    // request sent with the default 5000 ms timeout.
                    handleTimedoutResponse(response)
                }
            }
        }
    }

    /**
     * Base decoding answers NotSupported for every frame; a subclass must override it for any
     * reply to match a pending sendCommand.
     */
    @Suppress("ComplexMethod")
    open suspend fun processMessage(bytes: ByteArray): BtCommunicationResult {
        return NotSupported
    }

    open suspend fun processMessage(requestType: PeripheralInteractionRequestType, data: Bundle?) {
    }

    open fun getWriteDataAckNotification() {
    }


    /**
     * Gets both unmatched replies and matched ones that found no receiver suspended on
     * communicationChannel; only a Success with non-null additionalInfo is forwarded, and
     * everything else is only logged.
     */
    open fun handleTimedoutResponse(result: BtCommunicationResult) {
        Logger.d(TAG, "additionalInfo: " + result.additionalInfo + "; lastSentCommand: " + lastSentCommand)
        if (result.additionalInfo != null && result is Success) {
            // The listener runs in a new coroutine on the class scope, so onMessage returns
            // without waiting for it.
            launch(coroutineContext) {
                Logger.i(TAG, "${this@Communicator::class.java.canonicalName} processing timeout response ${result.additionalInfo}")
                timedOutResponseListener?.onTimedoutResponseReceived(result)
            }
        }
    }

    /**
     * Rendezvous channel from the worker launched in sendCommand back to the blocked sendCommand;
     * carries the reply, or null when the write threw.
     */
    open val commandQueueChannel = Channel<BtCommunicationResult?>()
    /**
     * Rendezvous channel from onMessage to the worker in sendCommand; its lack of a buffer is what
     * makes trySend fail when nobody is waiting.
     */
    open val communicationChannel = Channel<BtCommunicationResult?>()
    /**
     * Declared before transport because the default SppTransport is constructed with it; swapping
     * the order would hand the transport a null listener.
     */
    open val selfConnectionListener: IConnectionListener = object : IConnectionListener {
        // The product argument is not passed on; the received listener gets the no-argument
        // onConnected.
        override fun onConnected(jaybirdProduct: JaybirdProduct<out Device>?) {
            receivedConnectionListener.onConnected()
        }

        override fun onDisconnected(cause: IConnectionListener.ErrorCause?) {
            // Delivered in a coroutine on the class scope, so the transport's call returns before
            // the received listener runs.
            launch {
                receivedConnectionListener.onDisconnected(cause)
            }
        }

        override fun onError(cause: IConnectionListener.ErrorCause, exception: Exception?) {
            receivedConnectionListener.onError(cause, exception)
        }
    }

    /**
     * Initialized before the init block below, so setCommunicationListener finds a transport to
     * attach to.
     */
    open var transport: Transport = SppTransport(selfConnectionListener)

    /**
     * Parent of every coroutine started through this scope, including the runBlocking in
     * sendCommand; cancelling it cancels them all.
     */
    val job = Job()


    /**
     * Built anew on each read, but always from the same job, so all work shares one parent.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    open var isOtaInProgress = false

    /**
     * The request type whose reply sendCommand is waiting for, or null when none is pending; only
     * sendCommand sets and clears it, and onMessage reads it to decide where a reply goes.
     */
    open var lastSentCommand: PeripheralInteractionRequestType? = null

    /**
     * When null, unmatched Success replies are logged and then dropped.
     */
    open var timedOutResponseListener: OnTimedoutResponseReceived? = null

    open var notificationListener: OnNotificationReceived? = null

    /**
     * Starts at the Cypress serial OTA MTU.
     */
    open var mtu = CypressCommandEventAssistant.SERIAL_OTA_MTU

    init {
        setCommunicationListener()
    }

    open fun writeData(data: ByteArray): BtCommunicationResult {
        return NotSupported
    }

    /**
     * Reports the connection outcome as a BtCommunicationResult rather than throwing.
     */
    abstract fun connect(btDevice: BluetoothDevice?): BtCommunicationResult

    abstract fun disconnect(): BtCommunicationResult

    /**
     * Base answers false, meaning the priority was not changed.
     */
    open fun changeConnectionPriority(newConnectionPriority: Int): Boolean {
        return false
    }

    open fun askAudioConfig(): BtCommunicationResult {
        return NotSupported
    }

    open fun sendAudioConfig(audioConfig: AudioConfig): BtCommunicationResult {
        return NotSupported
    }

    open fun askBatteryLevel(): BtCommunicationResult {
        return NotSupported
    }

    open fun askDeviceFirmware(): BtCommunicationResult {
        return NotSupported
    }

    open fun askDeviceModel(): BtCommunicationResult {
        return NotSupported
    }

    open fun askDeviceSerialNumber(): BtCommunicationResult {
        return NotSupported
    }

    open fun askDeviceSerialNumberSecondary(): BtCommunicationResult {
        return NotSupported
    }

    open fun askDeviceName(): BtCommunicationResult {
        return NotSupported
    }

    open fun askDeviceLanguage(): BtCommunicationResult {
        return NotSupported
    }

    open fun askDeviceState(): BtCommunicationResult {
        return NotSupported
    }

    open fun askDeviceFunctionState(): BtCommunicationResult {
        return NotSupported
    }

    open fun askVoiceAssistant(): BtCommunicationResult {
        return NotSupported
    }

    open fun askDeviceVariant(): BtCommunicationResult {
        return NotSupported
    }

    open fun askDeviceScanNumber(): BtCommunicationResult {
        return NotSupported
    }

    open fun otaPrepareDownload(): BtCommunicationResult {
        return NotSupported
    }

    open fun askFlashMemoryRange(): BtCommunicationResult {
        return NotSupported
    }

    open fun otaPrepareSoundDownload(patchSize: Int): BtCommunicationResult {
        return NotSupported
    }

    open fun otaSoundDownload(
        soundFlashMemoryAddress: Int,
        patchSize: Int
    ): BtCommunicationResult {
        return NotSupported
    }

    open fun askAutoOffTimerDuration(): BtCommunicationResult {
        return NotSupported
    }

    open fun askDeviceEQ(): BtCommunicationResult {
        return NotSupported
    }

    open fun askSoundSenseMode(): BtCommunicationResult {
        return NotSupported
    }

    open fun askSoundSenseCycle(): BtCommunicationResult {
        return NotSupported
    }

    open fun askSpeakerOrientation(): BtCommunicationResult {
        return NotSupported
    }

    open fun alertBud(
        budSide: HeadphoneLocation.BudSide,
        turnedOn: Boolean
    ): BtCommunicationResult {
        return NotSupported
    }

    open fun askSinglePressEvents(): BtCommunicationResult {
        return NotSupported
    }

    open fun askDoublePressEvents(): BtCommunicationResult {
        return NotSupported
    }

    open fun askLEDFlash(): BtCommunicationResult {
        return NotSupported
    }

    open fun askServerType(): BtCommunicationResult {
        return NotSupported
    }

    open fun setVoiceAssistant(voiceAssistant: VoiceAssistant): BtCommunicationResult {
        return NotSupported
    }

    open fun setAutoOffDuration(duration: Long): BtCommunicationResult {
        return NotSupported
    }

    open fun setLanguagePrompt(languagePrompt: LanguagePrompt): BtCommunicationResult {
        return NotSupported
    }

    open fun setSpeakerOrientation(
        interactionDataToProcess: PeripheralInteractionDetails
    ): BtCommunicationResult {
        return NotSupported
    }

    open fun setPeqMode(isPeqModeEnabled: Boolean): BtCommunicationResult {
        return NotSupported
    }

    open fun setSurroundSenseMode(
        mode: SurroundSenseMode,
        ambientNoise: Int
    ): BtCommunicationResult {
        return NotSupported
    }

    open fun setSurroundSenseSwitchOptionCycle(
        cycle: SwitchOption
    ): BtCommunicationResult {
        return NotSupported
    }

    open fun setPressEvents(
        side: BudSide,
        audioDevicePressEvent: AudioDevicePressEvent
    ): BtCommunicationResult {
        return NotSupported
    }

    /**
     * Overload for changing several press events in one call; the base ignores the map.
     */
    open fun setPressEvents(
        audioDevicePressEvents: HashMap<Any, Any>
    ): BtCommunicationResult {
        return NotSupported
    }

    open fun findMyCradle(
        enable: Boolean
    ): BtCommunicationResult {
        return NotSupported
    }

    open fun findMyDevice(requestOption: FindMyDeviceRequestOption): BtCommunicationResult {
        return NotSupported
    }

    open fun stopTone(): BtCommunicationResult {
        return NotSupported
    }

    open fun turnLEDBeacon(isLEDFlashEnabled: Boolean): BtCommunicationResult {
        return NotSupported
    }

    open fun setOtaConfig(mode: Byte): BtCommunicationResult {
        return NotSupported
    }

    open fun playBatteryLevel(): BtCommunicationResult {
        return NotSupported
    }

    open fun enableFindMeAdvertisement(enable: Boolean): BtCommunicationResult {
        return NotSupported
    }

    open fun setAutoPause(isEnabled: Boolean): BtCommunicationResult {
        return NotSupported
    }

    open fun playTone(
        frequency: Int,
        gain: Int
    ): BtCommunicationResult {
        return NotSupported
    }

    /**
     * deviceType defaults to null so callers that do not distinguish device types can omit it.
     */
    open fun sendEQ(
        anEQ: EQ,
        deviceType: DeviceType? = null
    ): BtCommunicationResult {
        return NotSupported
    }

    open fun sendAudioTransparencyChange(on: Boolean): BtCommunicationResult {
        return NotSupported
    }

    open fun setDeviceName(name: String): BtCommunicationResult {
        return NotSupported
    }

    open fun sendKeepAlive(): BtCommunicationResult {
        return NotSupported
    }

    /**
     * Overload that also carries the audio prompt state; the base ignores both values.
     */
    open fun setAutoOffDuration(
        duration: Long,
        isAudioPromptOn: Boolean?
    ): BtCommunicationResult {
        return NotSupported
    }

    open fun sendVoicePromptChange(isEnabled: Boolean): BtCommunicationResult {
        return NotSupported
    }

    open fun sendVoicePromptChange(
        on: Boolean,
        autoOffDuration: Long?
    ): BtCommunicationResult {
        return NotSupported
    }

    open fun isVoicePromptEnabled(): BtCommunicationResult {
        return NotSupported
    }

    open fun askCradleConfiguration(): BtCommunicationResult {
        return NotSupported
    }

    open fun sendCradleConfiguration(
        isEnabled: Boolean
    ): BtCommunicationResult {
        return NotSupported
    }

    open fun reconnect(): BtCommunicationResult {
        return NotSupported
    }

    /**
     * The base neither sends anything nor changes the mtu field.
     */
    open fun requestMtu(mtu: Int): BtCommunicationResult {
        return NotSupported
    }

    open fun otaRebootSecondaryChip(): BtCommunicationResult {
        return NotSupported
    }

    open fun otaTransferData(byteArray: ByteArray): BtCommunicationResult {
        return NotSupported
    }

    open fun otaVerify(crc32: Int): BtCommunicationResult {
        return NotSupported
    }

    open fun otaDownload(patchSize: Int): BtCommunicationResult {
        return NotSupported
    }

    open fun otaAbort(): BtCommunicationResult {
        return NotSupported
    }

    open fun otaReboot(): BtCommunicationResult {
        return NotSupported
    }

    open fun otaPowerOff(): BtCommunicationResult {
        return NotSupported
    }

    open fun askSecondaryChipBtClassicAddress(): BtCommunicationResult {
        return NotSupported
    }

    open fun askSampleRate(): BtCommunicationResult {
        return NotSupported
    }

    open fun sendParamMem(data: ByteArray): BtCommunicationResult {
        return NotSupported
    }

    open fun askParamSdkServerVersion(): BtCommunicationResult {
        return NotSupported
    }

    /**
     * Synchronized on the instance, as are the other send methods, so only one command is in
     * flight: a caller arriving during a pending request blocks for up to that request's timeout.
     */
    @Synchronized
    open fun sendCommand(
        interactionRequestType: PeripheralInteractionRequestType,
        timeoutInterval: Long = DEFAULT_TIMEOUT_INTERVAL,
        sendCommand: () -> Unit
    ): BtCommunicationResult {
        // Blocks the calling thread; both a timeout and a write that throws leave result null,
        // which the elvis below turns into Timedout rather than Failure.
        return runBlocking(coroutineContext) {
            // On timeout the block is cancelled together with the worker launched inside it, and
            // null comes back.
            val result: BtCommunicationResult? = withTimeoutOrNull(timeoutInterval) {
                // Set before the write so a fast reply arriving during sendCommand.invoke still
                // matches in onMessage.
                lastSentCommand = interactionRequestType
                Logger.d(TAG, "sendCommand - lastSentCommand: $lastSentCommand")

                launch {
                    // Starts receiving before the write, so onMessage finds a waiting receiver.
                    val reply = async(start = CoroutineStart.UNDISPATCHED) { communicationChannel.receive() }
                    try {
                        sendCommand.invoke()
                        val waitForNotification = reply.await()
                        // Forwards the reply to the outer receive; this rendezvous completes only
                        // while the timeout block is still active.
                        commandQueueChannel.send(waitForNotification)
                    } catch (e: Exception) {
                        // Stops the pending receive so the abandoned reply slot is not filled by a
                        // later frame.
                        reply.cancel()
                        Logger.e(TAG, "${this@Communicator::class.java.canonicalName} Exception in receiving response from transport for $lastSentCommand - ${e.message}")
                        // Null unblocks the outer receive at once instead of letting it wait out
                        // the full timeout.
                        commandQueueChannel.send(null)
                    }
                }

                // Worked case: request X with the default timeout, reply tagged X after 120 ms,
                // trySend succeeds, worker forwards it here, and the Success is returned.
                commandQueueChannel.receive()
            }

            Logger.d(TAG, "sendCommand - lastSentCommand: $lastSentCommand; response: $result")

            // Cleared on every path, so frames arriving after this point are treated as
            // unsolicited.
            lastSentCommand = null
            result
        }
            ?:
            Timedout
    }

    /**
     * Waits only for the write itself; lastSentCommand is untouched, so any reply the device sends
     * goes to handleTimedoutResponse. The request type is used only in the log and failure text.
     */
    @Synchronized
    open fun sendCommandWithoutResponse(
        interactionRequestType: PeripheralInteractionRequestType,
        sendCommand: () -> Unit
    ): BtCommunicationResult {
        // Any exception from the write becomes a Failure carrying its message; nothing is
        // rethrown.
        return try {
            sendCommand.invoke()
            Success()
        } catch (e: Exception) {
            Logger.e(TAG, "${this@Communicator::class.java.canonicalName} Exception in sendCommandWithoutResponse interactionRequestType: $interactionRequestType - ${e.message}")
            Failure("Exception in sendCommandWithoutResponse $interactionRequestType - ${e.message}")
        }
    }

    /**
     * Same as the sendCommand overload below, but with a caller-chosen timeout in milliseconds.
     */
    @SuppressWarnings("LongParameterList")
    @Synchronized
    open fun sendCommandWithTimeout(
        timeoutInterval: Long,
        interactionDataToProcess: PeripheralInteractionDetails
    ): BtCommunicationResult {
        // Keys the wait on the interaction's request type and writes its prepared bytes as one
        // TransportData.
        return sendCommand(interactionDataToProcess.interaction.requestType, timeoutInterval, sendCommand = {
            transport.write(Transport.TransportData(interactionDataToProcess.bytesToSend))
        })
    }

    @Synchronized
    open fun sendCommand(
        interactionDataToProcess: PeripheralInteractionDetails
    ): BtCommunicationResult {
        // Uses DEFAULT_TIMEOUT_INTERVAL, so a silent device yields Timedout after 5000 ms.
        return sendCommand(interactionDataToProcess.interaction.requestType, sendCommand = {
            transport.write(Transport.TransportData(interactionDataToProcess.bytesToSend))
        })
    }

    /**
     * Both callbacks have empty defaults, so implementers override only the ones they need.
     */
    interface OnNotificationReceived {
        fun onDescriptorWriteReceived() {}

        fun onNotificationReceived(event: String, result: BtCommunicationResult) {}
    }


    /**
     * Receives Success replies that no pending sendCommand consumed.
     */
    interface OnTimedoutResponseReceived {
        fun onTimedoutResponseReceived(result: BtCommunicationResult) {}
    }

    /**
     * Each toggle carries a fixed int in option.
     */
    enum class SwitchOption(val option: Int) {
        TRANSPARENCY_TOGGLE(6),
        ANC_TOGGLE(7),
        ANC_TRANSPARENCY_TOGGLE(15),
        ANC_TRANSPARENCY_OFF_TOGGLE(16)
    }

    /**
     * senseValue holds a string resource id for the mode's title.
     */
    enum class SurroundSenseMode(val senseValue: Int) {
        OFF(R.string.surround_sense_off_title),
        OPEN(R.string.surround_sense_title),
        CLOSED(R.string.surround_sense_anc_title)
    }

    enum class AwarenessProfile {
        LOW,
        NORMAL,
        HIGH
    }

    /**
     * Argument to findMyDevice; no explicit values, so only the names and ordinals identify each
     * choice.
     */
    enum class FindMyDeviceRequestOption {
        DISABLED,
        ENABLED_LEFT,
        ENABLED_RIGHT,
        ENABLED_BOTH
    }
}
