/*
 * Serializes requests to a Bluetooth audio peripheral through one FIFO queue, and routes each
 * incoming reply back to the request at its head, which is the request currently awaiting a reply.
 * runOrQueue appends a request and sends it at once only when the queue was empty. Each of the
 * three read entry points matches a reply against the head through overridable validity hooks.
 * When the reply matches, updateAndSendNextRequest advances the queue, and the reply then goes to
 * a processing hook after the queue lock is released. Listener callbacks pass through a wrapper
 * that forwards to whichever listener is registered and logs exceptions, and setting otaQueueOnly
 * stops the high-level send and ask methods from queueing anything.
 */
package com.quarinia.bluetooth.communicate

import io.reactivex.subjects.PublishSubject
import android.bluetooth.BluetoothDevice
import android.os.Bundle
import com.quarinia.bluetooth.AudioDeviceBatteryDetails
import com.quarinia.bluetooth.AudioDeviceFunctionality
import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.AudioDeviceSerialNumberDetails
import com.quarinia.bluetooth.BudFirmwareVersion
import com.quarinia.bluetooth.data.AudioDeviceLanguage
import com.quarinia.bluetooth.data.AudioDeviceVariant
import com.quarinia.bluetooth.data.CradleStatus
import com.quarinia.bluetooth.data.EQ
import com.quarinia.bluetooth.peripheral.DeviceState
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.peripheral.PressEvent
import com.quarinia.bluetooth.state.BluetoothCommunicationState
import com.quarinia.util.Logger
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedList

/**
 * Implements both the outward Communicator API and the queue-advancing handler side. The queue and
 * both listener slots belong to each instance, while subclasses supply transmission and reply
 * matching.
 */
abstract class BaseCommunicator : Communicator, InteractionQueueHandler {

    /**
     * Most callbacks in internalConnectedDeviceCommunicationListener are forwarded here. While it
     * is null, those callbacks are dropped and the wrapper's getters return null or false.
     */
    internal var connectedDeviceCommunicationListener: ConnectedDeviceCommunicationListener? = null
    /**
     * Receives only onDeviceStateNotification from the wrapper. It is assigned and cleared under
     * LISTENER_LOCK.
     */
    private var connectionCommunicationListener: ConnectionCommunicationListener? = null
    /**
     * The list itself is the monitor for every queue change in this class. Index 0 is the request
     * already sent and awaiting its reply, and later entries wait their turn in insertion order.
     */
    protected val interactionRequestsToProcess = LinkedList<PeripheralInteractionRequest>()
    /**
     * Used as the monitor for swapping either listener reference; queue work synchronizes on the
     * queue instead.
     */
    private val LISTENER_LOCK = "L_LOCk"

    /**
     * When true, the send, set and ask methods below return without queueing. onlyQueueForOta sets
     * it.
     */
    protected var otaQueueOnly: Boolean = false

    /**
     * The default treats no message as a push event. So in readPeripheralMessage an unmatched
     * message is always logged as out of sync and passed to processReceivedMessage together with
     * the head request.
     */
    open fun isPushEvent(responseMessage: String): Boolean {
        return false
    }

    /**
     * The AndWaiting hooks return true for a reply that belongs to the head but leaves it in
     * flight. The plain hooks return true for the reply that completes it. Every one defaults to
     * false, so a subclass has to override the variants for the reply paths it uses, or no reply
     * ever advances the queue.
     */
    open fun isMessageValidForTheRequestAndWaiting(interactionRequest: PeripheralInteractionRequest,
                                                   incomingNotificationType: PeripheralNotificationType,
                                                   incomingArgs: Bundle): Boolean {
        return false
    }

    open fun isMessageValidForTheRequestAndWaiting(interactionRequest: PeripheralInteractionRequest,
                                                   responseMessage: String): Boolean {
        return false
    }

    open fun isMessageValidForTheRequest(interactionRequest: PeripheralInteractionRequest,
                                         incomingNotificationType: PeripheralNotificationType,
                                         incomingArgs: Bundle): Boolean {
        return false
    }

    open fun isMessageValidForTheRequest(interactionRequest: PeripheralInteractionRequest,
                                         responseMessage: String): Boolean {
        return false
    }

    /**
     * Matches an incoming interaction only by comparing its type with the head's type; arguments
     * are not compared.
     */
    open fun isMessageValidForTheRequest(interactionRequest: PeripheralInteractionRequest,
                                         incomingInteractionRequestType: PeripheralInteractionRequestType): Boolean {
        return interactionRequest.requestType.equals(incomingInteractionRequestType)
    }

    /**
     * Must transmit the request and leave it in the queue, because the head is removed only when
     * its reply arrives. runOrQueue calls it while holding the queue lock. sendNextRequest also
     * calls it, and may itself be reached from inside a reader's synchronized block.
     */
    public abstract fun runInteractionRequest(peripheralInteractionRequest: PeripheralInteractionRequest)

    /**
     * Lets a subclass accept a mismatched reply as finishing the head. Returning true advances the
     * queue exactly as a valid reply would.
     */
    open fun handleInvalidResponseToContinue(interactionRequest: PeripheralInteractionRequest,
                                             responseMessage: String): Boolean {
        return false
    }

    /**
     * Called after the queue has been updated and outside the lock. interactionRequest is null
     * when the queue was empty or when the message was a push event that matched nothing.
     */
    open fun processReceivedMessage(interactionRequest: PeripheralInteractionRequest?,
                            responseMessage: String) {
        Logger.e(TAG, "processReceivedMessage - Not implemented -> ${interactionRequest?.requestType}")
    }

    /**
     * Receives the head request even when the notification did not match it; see
     * readIncomingNotification.
     */
    open fun processIncomingNotification(incomingNotificationType: PeripheralNotificationType,
                             interactionRequest: PeripheralInteractionRequest,
                             args: Bundle) {
        Logger.e(TAG, "processIncomingNotification - Not implemented -> ${interactionRequest.requestType}")
    }

    /**
     * Receives the incoming type rather than the head request, and is called only when the queue
     * held something at arrival.
     */
    open fun processIncomingPeripheralInteraction(incomingInteractionRequestType: PeripheralInteractionRequestType,
                            incomingArgs: Bundle) {
        Logger.e(TAG, "processIncomingPeripheralInteraction - Not implemented -> $incomingInteractionRequestType")
    }

    /**
     * Must run under the queue lock, because it iterates the live list. The duplicate check
     * includes the head that is in flight. For example, if READ_BATTERY sits at index 0 waiting
     * for its reply, a second READ_BATTERY makes this return false and is not queued.
     */
    private fun shouldBeAddedToQueue(peripheralInteractionRequest: PeripheralInteractionRequest): Boolean {
        var shouldBeAdded = true
        if(preventDuplicateRequired(peripheralInteractionRequest.requestType)) {
            for (request in interactionRequestsToProcess) {
                if (request.requestType ==
                        peripheralInteractionRequest.requestType) {
                    shouldBeAdded = false
                    break
                }
            }
        }
        return shouldBeAdded
    }

    /**
     * Only these seven read types are deduplicated when queued. Every other type, including
     * identical writes and gain changes, is queued again each time.
     */
    fun preventDuplicateRequired(requestType: PeripheralInteractionRequestType): Boolean {
        return when(requestType) {
            PeripheralInteractionRequestType.READ_BATTERY,
            PeripheralInteractionRequestType.READ_SERIAL_NUMBER,
            PeripheralInteractionRequestType.READ_SERIAL_NUMBER_SECONDARY,
            PeripheralInteractionRequestType.READ_DEVICE_STATE,
            PeripheralInteractionRequestType.READ_DEVICE_STATE_NEW,
            PeripheralInteractionRequestType.READ_INTERFACE,
            PeripheralInteractionRequestType.READ_FUNCTION_STATE -> true
            else -> false
        }
    }

    /**
     * Uses reference inequality (!==), so two distinct requests of the same type count as
     * different even with identical arguments. Only SET_AUDIO_TRANSPARENCY_GAIN is ever collapsed.
     * sendNextRequest walks from the head and removes earlier matches as it goes, so any other
     * match it finds here was queued later.
     */
    internal fun isNewerCommandQueued(interactionRequestList: List<PeripheralInteractionRequest>,
                                      interactionRequest: PeripheralInteractionRequest): Boolean {
        if(interactionRequest.requestType ==
                PeripheralInteractionRequestType.SET_AUDIO_TRANSPARENCY_GAIN) {
            for(request in interactionRequestList) {
                if(request.requestType == interactionRequest.requestType &&
                        request !== interactionRequest) {
                    return true
                }
            }
        }
        return false
    }

    /*------------------- Communicate with Peripheral ------------------------*/

    override fun readPeripheralMessage(message: String) {
        Logger.d(TAG, "readPeripheralMessage $message")
        // Responses are expected in order that requests were sent.
        var interactionRequest: PeripheralInteractionRequest? = null
        // The head is inspected, and possibly removed, under the lock. processReceivedMessage runs
        // only after the lock is released.
        synchronized(interactionRequestsToProcess) {

            Logger.d(TAG, "readPeripheralMessage - $message, interactionRequestsToProcess: ${interactionRequestsToProcess.size}")
            if (interactionRequestsToProcess.isNotEmpty()) {
                val firstRequest: PeripheralInteractionRequest? = interactionRequestsToProcess[0]

                if (firstRequest != null) {
                    // The order of checks matters. The waiting check runs first, so a message that
                    // satisfies both hooks keeps the head in flight rather than completing it.
                    if(isMessageValidForTheRequestAndWaiting(firstRequest, message)) {
                        Logger.d(TAG, "Received expected response from headphones, but still waiting for another response.")
                        interactionRequest = firstRequest
                    } else if (isMessageValidForTheRequest(firstRequest, message)) {
                        Logger.d(TAG, "Received expected response from headphones.")
                        // Removes the head and transmits the next request before this message is
                        // processed. processReceivedMessage therefore sees a queue that has
                        // already moved on.
                        updateAndSendNextRequest()
                        interactionRequest = firstRequest
                    } else {
                        // A handled mismatch completes the head. A push event leaves
                        // interactionRequest null, so it is processed without a request and the
                        // head stays in flight. Anything else is still attributed to the head but
                        // leaves it queued, which stalls later requests until a matching reply
                        // arrives or the queue is cleared.
                        if (handleInvalidResponseToContinue(firstRequest, message)) {
                            Logger.d(TAG, "Successfully handled unexpected response from headphones.")
                            updateAndSendNextRequest()
                            interactionRequest = firstRequest
                        } else if (!isPushEvent(message)) {
                            Logger.w(TAG,
                                    "Received unmatched response from headphones. $message. Expected response for $firstRequest. Will not send next request due to error. Queue could be out of sync.")
                            interactionRequest = firstRequest
                        }
                    }
                }
            }
        }

        // Runs for every message, including those that arrive while the queue is empty.
        processReceivedMessage(interactionRequest, message)
    }

    fun readIncomingNotification(incomingNotificationType: PeripheralNotificationType,
                                 incomingArgs: Bundle) {
        Logger.d(TAG, "readIncomingNotification")
        // Responses are expected in order that requests were sent.
        var interactionRequest: PeripheralInteractionRequest? = null
        // Unlike readPeripheralMessage, this captures the head before matching, so
        // processIncomingNotification receives it whether or not the notification matched. With an
        // empty queue, nothing is processed.
        synchronized(interactionRequestsToProcess) {
            Logger.d(TAG, "readIncomingNotification - interactionRequestsToProcess: ${interactionRequestsToProcess.size}")
            if (!interactionRequestsToProcess.isEmpty()) {
                interactionRequest = interactionRequestsToProcess[0]
                if (isMessageValidForTheRequest(interactionRequest!!,
                                incomingNotificationType,
                                incomingArgs)) {
                    Logger.d(TAG, "Received expected response from headphones.")
                    updateAndSendNextRequest()
                } else {
                    // When the notification neither completes the head nor is awaited by it, the
                    // head stays queued and no next request is sent.
                    if(this.isMessageValidForTheRequestAndWaiting(interactionRequest!!,
                                    incomingNotificationType,
                                    incomingArgs)) {
                        Logger.d(TAG, "Received expected response from headphones, but still waiting for another response.")
                    } else {
                        Logger.e(TAG, "Received unexpected response from headphones. Expected response for $interactionRequest. Will not send next request due to error. Queue could be out of sync.")
                    }
                }
            }
        }
        if(interactionRequest != null) {
            processIncomingNotification(incomingNotificationType,
                    interactionRequest!!,
                    incomingArgs)
        }
    }

    override fun readIncomingPeripheralInteraction(peripheralInteractionRequestType: PeripheralInteractionRequestType,
                                                   incomingArgs: Bundle) {
        Logger.d(TAG, "readIncomingPeripheralInteraction")
        // Responses are expected in order that requests were sent.
        var interactionRequest: PeripheralInteractionRequest? = null
        // Same pattern with a type comparison only. A mismatch keeps the head in place and blocks
        // the queue.
        synchronized(interactionRequestsToProcess) {
            Logger.d(TAG, "readIncomingPeripheralInteraction - interactionRequestsToProcess: ${interactionRequestsToProcess.size}")
            if (!interactionRequestsToProcess.isEmpty()) {
                interactionRequest = interactionRequestsToProcess[0]
                if (isMessageValidForTheRequest(interactionRequest!!, peripheralInteractionRequestType)) {
                    Logger.d(TAG, "readIncomingPeripheralInteraction - Received expected response from headphones.")
                    updateAndSendNextRequest()
                } else {
                    Logger.e(TAG, "readIncomingPeripheralInteraction - Received unexpected response from headphones. Expected response for $interactionRequest, but was $peripheralInteractionRequestType. Will not send next request due to error. Queue could be out of sync.")
                }
            }
        }
        // Interactions that arrive while the queue is empty are not processed at all.
        if(interactionRequest != null) {
            processIncomingPeripheralInteraction(peripheralInteractionRequestType, incomingArgs)
        }
    }

    /**
     * Called when the head's reply is complete. The removal is guarded, so calling this with an
     * empty queue is harmless. The callers in this class already hold the same monitor, and that
     * JVM monitor is reentrant, so the nested synchronized block does not deadlock.
     */
    override fun updateAndSendNextRequest() {
        Logger.d(TAG, "updateAndSendNextRequest")
        synchronized(interactionRequestsToProcess) {
            if (areAnyRequestsToProcess()) {
                interactionRequestsToProcess.removeAt(0)
            }
        }
        sendNextRequest()
    }

    internal fun sendNextRequest() {
        Logger.d(TAG, "sendNextRequest")
        sendNextRequest(interactionRequestsToProcess)
    }

    /**
     * Iterates a snapshot, so removals from the live list do not disturb the loop, and at most one
     * request is sent. Worked case: after the old head is removed, the live queue is [gain 10,
     * gain 20, gain 30, READ_EQ]. Gain 10 and gain 20 each find a later gain and are removed. Gain
     * 30 finds none and is run, leaving [gain 30, READ_EQ] with gain 30 as the in-flight head.
     */
    internal fun sendNextRequest(requestsToProcess: LinkedList<PeripheralInteractionRequest>) {
        val iterator = LinkedList(requestsToProcess)
        for (request in iterator) {
            if (shouldSendNextRequest(requestsToProcess, request)) {
                runInteractionRequest(request)
                break
            } else {
                Logger.d(TAG, "sendNextRequest - Newer command exists. Removing ${request.requestType}")
                requestsToProcess.remove(request)
            }
        }
    }

    /**
     * Bypasses the queue: the request is transmitted without being added, so its reply is matched
     * against whatever is at the head, or arrives to an empty queue.
     */
    fun runInteractionRequest(requestType: PeripheralInteractionRequestType) {
        runInteractionRequest(PeripheralInteractionRequest(requestType))
    }

    fun runInteractionRequest(requestType: PeripheralInteractionRequestType, args: Bundle) {
        runInteractionRequest(PeripheralInteractionRequest(requestType, args))
    }

    override fun runOrQueue(requestType: PeripheralInteractionRequestType) {
        runOrQueue(PeripheralInteractionRequest(requestType))
    }

    override fun runOrQueue(requestType: PeripheralInteractionRequestType, args: Bundle?) {
        runOrQueue(PeripheralInteractionRequest(requestType, args))
    }

    /**
     * A size of 1 after adding means nothing was in flight, so this request becomes the head and
     * is sent now. Otherwise it waits until updateAndSendNextRequest reaches it. This path applies
     * no gain collapsing, so a gain request added to an empty queue is sent immediately.
     */
    fun runOrQueue(peripheralInteractionRequest: PeripheralInteractionRequest) {
        synchronized(interactionRequestsToProcess) {
            if(shouldBeAddedToQueue(peripheralInteractionRequest)) {
                interactionRequestsToProcess.add(peripheralInteractionRequest)
                // If this is the first thing the queue, then we need to run it.
                if (interactionRequestsToProcess.size == 1) {
                    Logger.d(TAG, "runOrQueue - RUN interactionDataToProcess: $peripheralInteractionRequest")
                    runInteractionRequest(peripheralInteractionRequest)
                } else {
                    Logger.d(TAG, "runOrQueue - Added PeripheralInteractionDetails to the queue.: ${peripheralInteractionRequest.requestType}, interactionRequestsToProcess: ${interactionRequestsToProcess.size}")
                }
            } else {
                Logger.d(TAG, "No need to queue ${peripheralInteractionRequest.requestType}, as it is already in the queue.")
            }
        }
    }

    /**
     * Overridable filter used by sendNextRequest. Returning false removes the request from the
     * live queue without sending it.
     */
    open fun shouldSendNextRequest(requestsToProcess: LinkedList<PeripheralInteractionRequest>,
                                   interactionRequest: PeripheralInteractionRequest): Boolean {
        return !this.isNewerCommandQueued(requestsToProcess,
                                          interactionRequest)
    }

    /**
     * True whenever a request is in flight or waiting.
     */
    override fun areAnyRequestsToProcess(): Boolean {
        return !interactionRequestsToProcess.isEmpty()
    }

    /**
     * Also drops the in-flight head, so a reply that arrives afterwards finds an empty queue.
     */
    override fun clearRequestsToProcess() {
        synchronized(interactionRequestsToProcess) {
            interactionRequestsToProcess.clear()
        }
    }

    public override fun stopTone() { }

    public override fun playTone(frequency: Int, gain: Int) { }

    override fun uploadOTAFiles(otaFiles: ArrayList<PeripheralOTAFile>) { }

    /* ------------------- ConnectionCommunicationListener methods -------------------*/

    override fun registerConnectionCommunicationListener(connectionCommunicationListener: ConnectionCommunicationListener) {
        // Replaces any earlier listener, since only one is held.
        synchronized(LISTENER_LOCK) {
            this.connectionCommunicationListener = connectionCommunicationListener
        }
    }

    override fun unregisterConnectionCommunicationListener(connectedDeviceCommunicationListener: ConnectionCommunicationListener) {
        synchronized(LISTENER_LOCK) {
            // Clears only when the argument equals the registered listener. A late unregister from
            // a listener that was already replaced therefore leaves the newer one in place.
            if (this.connectionCommunicationListener == connectedDeviceCommunicationListener) {
                this.connectionCommunicationListener = null
            }
        }
    }

    /**
     * Log exceptions so they are not fatal.
     */
    protected val internalConnectedDeviceCommunicationListener =
            object : ConnectedDeviceCommunicationListener {

                // Catches Exception and not Throwable, so Errors still propagate. The name
                // argument, including any interpolated listener, is built by the caller before the
                // try, so only statement is guarded.
                private fun ignoreException(name: String, statement: (() -> Unit)) {
                    try {
                        Logger.d(TAG, name)
                        statement()
                    } catch (e: Exception) {
                        Logger.e(TAG, "$name - Exception thrown.", e)
                    }
                }

                // Each forwarding call reads the field at the moment it runs. Callbacks reach
                // whichever listener is registered then, and nothing happens when none is.
                override fun clearButtonPressEvents() = ignoreException("clearButtonPressEvents") {
                    connectedDeviceCommunicationListener?.clearButtonPressEvents()
                }

                override fun clearSettingState() = ignoreException("clearSettingState: ${this@BaseCommunicator.connectedDeviceCommunicationListener}") {
                    connectedDeviceCommunicationListener?.clearSettingState()
                }

                // Getters are not wrapped in ignoreException, so an exception thrown by the
                // listener reaches the caller. With no listener registered, the result is null.
                override fun getAutoOffDuration(): Long? {
                    return connectedDeviceCommunicationListener?.getAutoOffDuration()
                }

                override fun getCommunicationState(): BluetoothCommunicationState? {
                    return connectedDeviceCommunicationListener?.getCommunicationState()
                }

                override fun getConnectedDevice(): BluetoothDevice? {
                    return connectedDeviceCommunicationListener?.getConnectedDevice()
                }

                override fun getCradleStatus(): CradleStatus? {
                    return connectedDeviceCommunicationListener?.getCradleStatus()
                }

                override fun getDeviceAddress(): String? {
                    return connectedDeviceCommunicationListener?.getDeviceAddress()
                }

                override fun getDeviceName(): String? {
                    return connectedDeviceCommunicationListener?.getDeviceName()
                }

                override fun getDeviceType(): DeviceType? {
                    return connectedDeviceCommunicationListener?.getDeviceType()
                }

                override fun getDeviceVersion(): String? {
                    return connectedDeviceCommunicationListener?.getDeviceVersion()
                }

                override fun getRightSerialNumber(): String? {
                    return connectedDeviceCommunicationListener?.getRightSerialNumber()
                }

                // Boolean getters return false when no listener is registered.
                override fun isAudioPromptsOn(): Boolean {
                    return connectedDeviceCommunicationListener?.isAudioPromptsOn() ?: false
                }

                override fun isPeerConnected(): Boolean {
                    return connectedDeviceCommunicationListener?.isPeerConnected() ?: false
                }

                override fun onAutoOffDurationReceived(duration: Long) = ignoreException("setAutoOffDuration") {
                    connectedDeviceCommunicationListener?.onAutoOffDurationReceived(duration)
                }

                override fun onBatteryReceived(deviceBatteryDetails: AudioDeviceBatteryDetails) = ignoreException("notifyOfBatteryReceived - listener: ${this@BaseCommunicator.connectedDeviceCommunicationListener}") {
                    connectedDeviceCommunicationListener?.onBatteryReceived(deviceBatteryDetails)
                }

                override fun onButtonConfigReceived(pressEvents: Map<Any, Any>) = ignoreException("onButtonConfigReceived") {
                    connectedDeviceCommunicationListener?.onButtonConfigReceived(pressEvents)
                }

                override fun onButtonPressActionReceived(pressEvent: PressEvent, audioDevicePressEvent: AudioDevicePressEvent) = ignoreException("setButtonPressAction") {
                    connectedDeviceCommunicationListener?.onButtonPressActionReceived(pressEvent, audioDevicePressEvent)
                }

                override fun onBytesReceived(bytes: String) = ignoreException("onBytesReceived") {
                    connectedDeviceCommunicationListener?.onBytesReceived(bytes)
                }

                override fun onCradleStatusChanged(deviceType: DeviceType, status: CradleStatus) = ignoreException("onCradleStatusChanged") {
                    connectedDeviceCommunicationListener?.onCradleStatusChanged(deviceType, status)
                }

                override fun onDeviceFunctionalityReceived(deviceFunctionality: AudioDeviceFunctionality) = ignoreException("onDeviceFunctionalityReceived") {
                    connectedDeviceCommunicationListener?.onDeviceFunctionalityReceived(deviceFunctionality)
                }

                // Passes a setter function through to the listener instead of a value.
                override fun onDeviceFunctionalityReceived(setDeviceFunctionality: (deviceFunctionality: AudioDeviceFunctionality) -> Unit) = ignoreException("onDeviceFunctionalityReceived lambda") {
                    connectedDeviceCommunicationListener?.onDeviceFunctionalityReceived(setDeviceFunctionality)
                }

                override fun onDeviceFunctionStateReceived() = ignoreException("onDeviceFunctionStateReceived") {
                    connectedDeviceCommunicationListener?.onDeviceFunctionStateReceived()
                }

                override fun onDeviceNameSupplied(deviceName: String) = ignoreException("onDeviceNameSupplied") {
                    connectedDeviceCommunicationListener?.onDeviceNameSupplied(deviceName)
                }

                // The only callback routed to connectionCommunicationListener. It is not wrapped,
                // so its exceptions propagate.
                override fun onDeviceStateNotification(state: BluetoothCommunicationState) {
                    connectionCommunicationListener?.onDeviceStateNotification(state)
                }

                override fun onDeviceStateReceived(shouldAdd: Boolean, settingState: DeviceState.SettingState) = ignoreException("notifyOfDeviceStateReceived - listener: ${connectedDeviceCommunicationListener}") {
                    connectedDeviceCommunicationListener?.onDeviceStateReceived(shouldAdd, settingState)
                }

                override fun onDeviceStateReceived(settingStateSet: HashSet<DeviceState.SettingState>?) = ignoreException("onDeviceStateReceived - HashSet: ${connectedDeviceCommunicationListener}") {
                    connectedDeviceCommunicationListener?.onDeviceStateReceived(settingStateSet)
                }

                override fun onDeviceTypeReceived(deviceType: DeviceType?) = ignoreException("onDeviceTypeReceived") {
                    connectedDeviceCommunicationListener?.onDeviceTypeReceived(deviceType)
                }

                override fun onEqSupplied(eq: EQ?) = ignoreException("onEqSupplied") {
                    connectedDeviceCommunicationListener?.onEqSupplied(eq)
                }

                override fun onFirmwareReceived(firmwareVersion: BudFirmwareVersion) = ignoreException("onFirmwareReceived") {
                    connectedDeviceCommunicationListener?.onFirmwareReceived(firmwareVersion)
                }

                override fun onLanguageReceived(language: AudioDeviceLanguage) = ignoreException("onLanguageReceived") {
                    connectedDeviceCommunicationListener?.onLanguageReceived(language)
                }

                override fun onSampleRate(sampleRate: Byte) = ignoreException("onSampleRate") {
                    connectedDeviceCommunicationListener?.onSampleRate(sampleRate)
                }

                override fun onScanNumberReceived(scanNumber: String) = ignoreException("onScanNumberReceived") {
                    connectedDeviceCommunicationListener?.onScanNumberReceived(scanNumber)
                }

                override fun onSerialNumberReceived(serialNumberDetails: AudioDeviceSerialNumberDetails) = ignoreException("onSerialNumberReceived") {
                    connectedDeviceCommunicationListener?.onSerialNumberReceived(serialNumberDetails)
                }

                override fun onStatusReceived(deviceStatus: DeviceState.Status) = ignoreException("onStatusReceived") {
                    connectedDeviceCommunicationListener?.onStatusReceived(deviceStatus)
                }

                override fun onUserEvent(pressEvent: AudioDevicePressEvent) = ignoreException("onUserEvent") {
                    connectedDeviceCommunicationListener?.onUserEvent(pressEvent)
                }

                override fun onVariantReceived(variant: AudioDeviceVariant) = ignoreException("onDeviceStateNotification") {
                    connectedDeviceCommunicationListener?.onVariantReceived(variant)
                }

                override fun setAudioTransparencyGain(audioTransparencyGain: Int) = ignoreException("setAudioTransparencyGain") {
                    connectedDeviceCommunicationListener?.setAudioTransparencyGain(audioTransparencyGain)
                }

                override fun setCommunicationState(communicationState: BluetoothCommunicationState) = ignoreException("setCommunicationState") {
                    connectedDeviceCommunicationListener?.setCommunicationState(communicationState)
                }

                override fun setDeviceVersion(deviceVersion: String) = ignoreException("setDeviceVersion") {
                    connectedDeviceCommunicationListener?.setDeviceVersion(deviceVersion)
                }

                override fun setIdleTransparencyGain(idleTransparencyGain: Int) = ignoreException("setIdleTransparencyGain") {
                    connectedDeviceCommunicationListener?.setIdleTransparencyGain(idleTransparencyGain)
                }

                override fun setInterfaceVersion(interfaceVersion: String) = ignoreException("setInterfaceVersion") {
                    connectedDeviceCommunicationListener?.setInterfaceVersion(interfaceVersion)
                }

                override fun setLeftFirmwareVersion(leftFirmwareVersion: String?) = ignoreException("setLeftFirmwareVersion") {
                    connectedDeviceCommunicationListener?.setLeftFirmwareVersion(leftFirmwareVersion)
                }

                override fun setRightFirmwareVersion(rightFirmwareVersion: String?) = ignoreException("setRightFirmwareVersion") {
                    connectedDeviceCommunicationListener?.setRightFirmwareVersion(rightFirmwareVersion)
                }

                override fun setSpeakerOrientation(orientation: DeviceState.Orientation) = ignoreException("setSpeakerOrientation") {
                    connectedDeviceCommunicationListener?.setSpeakerOrientation(orientation)
                }

                override fun setVolumeOrientation(orientation: DeviceState.Orientation) = ignoreException("setVolumeOrientation") {
                    connectedDeviceCommunicationListener?.setVolumeOrientation(orientation)
                }

            }

    /**
     * Each constant pairs its enum name with a separate fully qualified string held in key.
     */
    enum class ArgumentKey(val key: String) {
        ENABLE("com.quarinia.bluetooth.enable"),
        SECURE_SERVICE("com.quarinia.bluetooth.secureservice"),
        OTA_UPLOAD_FILE_TYPE("com.quarinia.bluetooth.otauploadfiletype"),
        FOR_OTA("com.quarinia.bluetooth.forota"),
        MTU("com.quarinia.bluetooth.mtu"),
        SUCCESSFUL("com.quarinia.bluetooth.successful"),
        SERVICE_UUID("com.quarinia.bluetooth.serviceuuid"),
        CHARACTERISTIC_UUID("com.quarinia.bluetooth.characteristicuuid"),
        DESCRIPTOR_UUID("com.quarinia.bluetooth.descriptoruuid"),
        VALUE("com.quarinia.bluetooth.value")
    }

    companion object {
        /**
         * Because it lives in the companion object, this single mutable tag is shared by every
         * instance and every subclass.
         */
        var TAG = "Communicator"
    }

    /**
     * Only flips the flag. Requests already queued are still sent and answered.
     */
    override fun onlyQueueForOta(otaOnly: Boolean) {
        Logger.d(TAG, "onlyQueueForOta - $otaOnly")
        otaQueueOnly = otaOnly
    }

    public override fun observeOta(): PublishSubject<OtaEvent> {
        TODO("Not implemented for ${this.javaClass.simpleName}")
    }

    public override fun configureSampleRate(sampleRate: Byte) {
        Logger.w(TAG, "configureSampleRate not implemented for ${this.javaClass.simpleName}")
    }

    /* ------------------- Communicator methods -------------------*/

    override fun sendVoicePromptChange(on: Boolean) {
        // Encodes the flag as one of two request types rather than as an argument.
        if (!otaQueueOnly) {
            if(on) {
                runOrQueue(PeripheralInteractionRequestType.SET_VOICE_PROMPT_ON)
            } else {
                runOrQueue(PeripheralInteractionRequestType.SET_VOICE_PROMPT_OFF)
            }
        }
    }

    override fun sendAudioTransparencyChange(on: Boolean) {
        if (!otaQueueOnly) {
            if(on) {
                runOrQueue(PeripheralInteractionRequestType.SET_AUDIO_TRANSPARENCY_ON)
            } else {
                runOrQueue(PeripheralInteractionRequestType.SET_AUDIO_TRANSPARENCY_OFF)
            }
        }
    }

    override fun sendAudioTransparencyChange(idleGain: Int, audioGain: Int) {
        if (!otaQueueOnly) {
            val args = Bundle()
            args.putInt(PeripheralInteractionRequestArg.IDLE_GAIN.name, idleGain)
            args.putInt(PeripheralInteractionRequestArg.AUDIO_GAIN.name, audioGain)

            // Gain requests are not deduplicated when queued. When several pile up behind an
            // in-flight request, sendNextRequest sends only the last one.
            runOrQueue(PeripheralInteractionRequestType.SET_AUDIO_TRANSPARENCY_GAIN, args)
        }
    }

    override fun sendEQ(anEQ: EQ) {
        if (!otaQueueOnly) {
            val args = Bundle()
            // The EQ travels as a Parcelable in the Bundle, keyed by the argument enum constant's
            // name.
            args.putParcelable(PeripheralInteractionRequestArg.EQ.name, anEQ)
            runOrQueue(PeripheralInteractionRequestType.SEND_EQ, args)
        }
    }

    override fun setAutoOffDuration(duration: Long) {
        Logger.w(TAG, "AutoOff not implemented for ${this.javaClass.simpleName}")
    }

    override fun setSpeakerOrientation(orientation: DeviceState.Orientation) {
        if (!otaQueueOnly) {
            // Any orientation other than NORMAL maps to SPEAKER_INVERTED.
            if (orientation == DeviceState.Orientation.NORMAL) {
                runOrQueue(PeripheralInteractionRequestType.SPEAKER_NORMAL)
            } else {
                runOrQueue(PeripheralInteractionRequestType.SPEAKER_INVERTED)
            }
        }
    }

    override fun registerConnectedDeviceCommunicationListener(
            connectedDeviceCommunicationListener: ConnectedDeviceCommunicationListener) {
        synchronized(LISTENER_LOCK) {
            this.connectedDeviceCommunicationListener = connectedDeviceCommunicationListener
        }
    }

    override fun unregisterConnectedDeviceCommunicationListener(
            connectedDeviceCommunicationListener: ConnectedDeviceCommunicationListener) {
        synchronized(LISTENER_LOCK) {
            if (this.connectedDeviceCommunicationListener == connectedDeviceCommunicationListener) {
                this.connectedDeviceCommunicationListener = null
            }
        }
    }

    /* ------------------- Communicator Data Gets -------------------*/

    override fun askDeviceSerialNumber() { }

    /**
     * READ_FIRMWARE is not on the dedup list, so repeated calls queue repeated reads.
     */
    override fun askDeviceFirmware() {
        if (!otaQueueOnly) {
            Logger.d(TAG, "askDeviceFirmware")
            runOrQueue(PeripheralInteractionRequestType.READ_FIRMWARE)
        }
    }

    override fun askDeviceEQ() {
        if (!otaQueueOnly) {
            Logger.d(TAG, "askDeviceEQ")
            runOrQueue(PeripheralInteractionRequestType.READ_EQ)
        }
    }

    override fun askDeviceName() {
        if (!otaQueueOnly) {
            Logger.d(TAG, "askDeviceName")
            runOrQueue(PeripheralInteractionRequestType.READ_DEVICE_NAME)
        }
    }

    override fun abortOTAUpload() { }

    /**
     * Clears the queue first, then the listeners. Replies still in flight then find no head, and
     * forwarded callbacks find no listener.
     */
    override fun destroy() {
        clearRequestsToProcess()
        synchronized(LISTENER_LOCK) {
            connectedDeviceCommunicationListener = null
            connectionCommunicationListener = null
        }
    }

    override fun start() { }
}
