/*
 * Connects the app's generic peripheral requests to an SDK link for one connected audio device.
 * The ask/set/send methods build a request type, plus a Bundle of arguments where needed, and hand
 * it to runInteractionRequest, which maps each type to one or more calls on airohaLink. While the
 * link is not connected, requests wait in missedInteractionQueue and connectAirohaLinkObserver is
 * pinged. The throttled subscription made in start() then builds a fresh link and listeners, and
 * connecting replays the queue. EQ changes take two steps, a real-time simulation gated by
 * throttleEq/pendingEq and then a debounced flash write, while firmware updates go through an
 * OtaManager whose callbacks report on otaObserver.
 */
package com.quarinia.bluetooth.communicate.airoha

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Bundle

import airoha.sdk.client.core.link.OtaDevice
import airoha.sdk.client.core.link.listener.OtaConnectionStateListener
import app.ota.update.OtaListener
import app.ota.update.OtaManager
import app.peq.session.BandSet
import app.peq.session.PeqManager

import com.quarinia.audio.util.Bundler
import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.communicate.ApplyOtaEvent
import com.quarinia.bluetooth.communicate.BaseCommunicator
import com.quarinia.bluetooth.communicate.BluetoothTransport
import com.quarinia.bluetooth.communicate.ByteUtil
import com.quarinia.bluetooth.communicate.OtaError
import com.quarinia.bluetooth.communicate.OtaEvent
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequest
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestArg
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType
import com.quarinia.bluetooth.communicate.PeripheralOTAFile
import com.quarinia.bluetooth.communicate.ProgressEvent
import com.quarinia.bluetooth.data.EQ
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.peripheral.PressEvent
import com.quarinia.bluetooth.peripheral.PressEventFunction
import com.quarinia.bluetooth.state.BluetoothCommunicationState
import com.quarinia.util.Logger

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds the link state for the currently connected device; context is only used to build each new
 * OtaDevice in createLink.
 */
class AirohaCommunicator(val context: Context) : BaseCommunicator() {
    companion object {
        const val TAG = "AirohaCommunicator"
        /**
         * Bytes passed to setVoicePrompt: SET_VOICE_PROMPT_OFF sends the tones-only value and
         * SET_VOICE_PROMPT_ON sends the tones-and-voice value.
         */
        const val VOICE_PROMPT_TONES_ONLY: Byte = 0x00
        const val VOICE_PROMPT_TONES_AND_VOICE: Byte = 0x01
    }

    /**
     * Holds the two subscriptions made in start() and is disposed in destroy(); a disposed
     * CompositeDisposable disposes anything added later, so start() has no lasting effect after
     * destroy().
     */
    val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Replaced by a new instance on every connection attempt through createLink;
     * runInteractionRequest checks isInitialized, but the private set/read helpers assume it is
     * already set.
     */
    lateinit var airohaLink: OtaDevice
    lateinit var peqManager: PeqManager
    /**
     * Assigned by uploadOTAFiles and read back inside that same manager's OnOtaStartApplyUI
     * callback.
     */
    lateinit var otauFlowManager: OtaManager
    var otaObserver: PublishSubject<OtaEvent> = PublishSubject.create()
    /**
     * Latest EQ that arrived while throttleEq was true; a newer one overwrites an older one, so
     * only the most recent is resent once onSendEq clears the throttle.
     */
    private var pendingEq: EQ? = null
    /**
     * True from the start of a real-time EQ simulation until onSendEq reports back or a simulation
     * or flash write throws.
     */
    private var throttleEq = false
    /**
     * Each successful real-time simulation pushes its BandSet here, and start() debounces it so
     * only the last of a burst reaches writeEqDataToFlash.
     */
    val eqUpdatedObserver: PublishSubject<BandSet> = PublishSubject.create()
    lateinit var interactionProcessor: AirohaInteractionProcessor
    /**
     * The emitted value is the retry flag passed to connectAirohaLink: false for the first attempt
     * from start(), true for retries and for requests made while disconnected.
     */
    val connectAirohaLinkObserver: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * LinkedHashSet keeps requests in the order they were made and ignores one equal to a request
     * already waiting.
     */
    val missedInteractionQueue = LinkedHashSet<PeripheralInteractionRequest>()

    /**
     * Expects seconds under AUTO_OFF_DURATION; Bundle.getInt yields 0 when the key is absent, and
     * null args does nothing.
     */
    private fun assignAutoOffDurationToPeripheral(args: Bundle?) {
        args?.let {
            val autoOffDurationInSeconds = args.getInt(
                    PeripheralInteractionRequestArg.AUTO_OFF_DURATION.name)
            airohaLink.setAutoOffDuration(autoOffDurationInSeconds)
            Logger.d(TAG, "AutoOffDuration set to " + autoOffDurationInSeconds + " seconds")
        }
    }

    private fun assignAutoOffStatusToPeripheral(args: Bundle?) {
        args?.let {
            val autoOffEnableStatus: Boolean = args.getBoolean(
                    PeripheralInteractionRequestArg.ENABLE.name)
            val enableValue: Byte = ByteUtil.booleanToByte(autoOffEnableStatus)
            airohaLink.setAutoOffStatus(enableValue)
        }
    }

    override fun askBatteryLevel() {
        // While otaQueueOnly is set, battery, firmware, serial, state, name and auto-off requests
        // from this class are skipped, not queued.
        if (!otaQueueOnly) {
            runInteractionRequest(PeripheralInteractionRequestType.READ_BATTERY)
        }
    }

    override fun askDeviceEQ() {
        runInteractionRequest(PeripheralInteractionRequestType.READ_EQ)
    }

    override fun askDeviceFirmware() {
        if (!otaQueueOnly) {
            Logger.d(TAG, "askDeviceFirmware")
            runInteractionRequest(PeripheralInteractionRequestType.READ_FIRMWARE)
            runInteractionRequest(PeripheralInteractionRequestType.READ_FIRMWARE_TYPE)
        }
    }

    /**
     * Issues two READ_CUSTOM_BUTTON requests, which readCustomButton turns into
     * readSinglePressEvents and readDoublePressEvents; this runs even while otaQueueOnly is set.
     */
    override fun askDeviceFunctionState() {
        val shortPressRequestBundle = Bundler.getBundle(
                PeripheralInteractionRequestArg.CUSTOM_BUTTON_EVENT, PressEvent.SHORT_PRESS)
        runInteractionRequest(
               PeripheralInteractionRequestType.READ_CUSTOM_BUTTON, shortPressRequestBundle)
        val doublePressRequestBundle = Bundler.getBundle(
                PeripheralInteractionRequestArg.CUSTOM_BUTTON_EVENT, PressEvent.DOUBLE_PRESS)
        runInteractionRequest(
                PeripheralInteractionRequestType.READ_CUSTOM_BUTTON, doublePressRequestBundle)
    }

    override fun askDeviceName() {
        runInteractionRequest(PeripheralInteractionRequestType.READ_DEVICE_NAME)
    }

    /**
     * Takes the last two colon-separated parts of the address, e.g. "AA:BB:CC:DD:EE:FF" gives
     * "EEFF". A null or blank address does nothing. An address without a colon throws on the
     * negative index, which is caught and logged.
     */
    override fun askDeviceScanNumber() {
        internalConnectedDeviceCommunicationListener.getDeviceAddress()?.let { deviceAddress ->
            try {
                if (deviceAddress.isNotBlank()) {
                    val segments = deviceAddress.split(":")
                    val scannableNumber = segments[segments.size - 2] + segments[segments.size - 1]
                    Logger.d(TAG, "askDeviceScanNumber - scan number: $scannableNumber")
                    internalConnectedDeviceCommunicationListener.onScanNumberReceived(scannableNumber)
                }
            } catch (exception: Exception) {
                Logger.e(TAG, "askDeviceScanNumber - unable to retrieve scan number from connected device address: $deviceAddress", exception)
            }
        }
    }

    override fun askDeviceSerialNumber() {
        if (!otaQueueOnly) {
            Logger.d(TAG, "askDeviceSerialNumber")
            runInteractionRequest(PeripheralInteractionRequestType.READ_SERIAL_NUMBER)
        }
    }

    override fun askDeviceState() {
        if (!otaQueueOnly) {
            runInteractionRequest(PeripheralInteractionRequestType.READ_AUTO_OFF_DURATION)
            runInteractionRequest(PeripheralInteractionRequestType.READ_AUTO_OFF_STATUS)
            runInteractionRequest(PeripheralInteractionRequestType.READ_VOICE_PROMPT_STATUS)
        }
    }

    /**
     * Only logs the value; no request is sent to the device from here.
     */
    override fun configureSampleRate(sampleRate: Byte) {
        Logger.d(TAG, "Configuring sample rate: " + sampleRate)
    }

    override fun destroy() {
        // The base teardown runs first, and then the subscriptions are disposed so no further
        // connection attempts or debounced flash writes happen.
        super.destroy()
        compositeDisposable.dispose()
    }

    override val otaConnectionTransportProtocol: BluetoothTransport.Protocol
        get() = BluetoothTransport.Protocol.SPP

    /**
     * Must run before the first connection attempt that start() triggers, because
     * connectAirohaLink passes interactionProcessor to AirohaEventListener and an unset lateinit
     * would throw.
     */
    fun init() {
        interactionProcessor = AirohaInteractionProcessor(interactionListener)
        interactionProcessor.setConnectedDeviceCommunicationListener(internalConnectedDeviceCommunicationListener)
    }

    fun getPendingEq(): EQ? {
        return pendingEq
    }

    fun getThrottleEq(): Boolean {
        return throttleEq
    }

    override fun observeOta(): PublishSubject<OtaEvent> {
        return otaObserver
    }

    /**
     * Handles the incoming [PeripheralInteractionRequestType] along with any
     * associated data [incomingArgs].
     */
    override fun processIncomingPeripheralInteraction(incomingInteractionRequestType: PeripheralInteractionRequestType, incomingArgs: Bundle) {
        interactionProcessor.processIncomingPeripheralInteraction(incomingInteractionRequestType, incomingArgs)
    }

    /**
     * Both entry points end in interactionProcessor, so reading and processing an incoming
     * interaction are handled the same way.
     */
    override fun readIncomingPeripheralInteraction(
            peripheralInteractionRequestType: PeripheralInteractionRequestType,
            incomingArgs: Bundle) {
        processIncomingPeripheralInteraction(peripheralInteractionRequestType, incomingArgs)
    }

    /**
     * args must carry a PressEvent under CUSTOM_BUTTON_EVENT, because the non-null cast throws
     * otherwise; LONG_PRESS is only logged.
     */
    private fun readCustomButton(args: Bundle?) {
        args?.let {
            val pressEvent: PressEvent = args.getSerializable(PeripheralInteractionRequestArg.CUSTOM_BUTTON_EVENT.name) as PressEvent
            when (pressEvent) {
                PressEvent.SHORT_PRESS -> {
                    airohaLink.readSinglePressEvents()
                }
                PressEvent.DOUBLE_PRESS -> {
                    airohaLink.readDoublePressEvents()
                }
                PressEvent.LONG_PRESS -> {
                    Logger.w(TAG, "No Long press event on Airoha")
                }
                else -> {}
            }
        }
    }

    /**
     * Before the first createLink, requests are dropped without being queued. When a link exists
     * but is not connected, they are queued, and a reconnect is requested. When it is connected,
     * each type maps to one or more link calls, and unknown types are logged.
     */
    override fun runInteractionRequest(peripheralInteractionRequest: PeripheralInteractionRequest) {
        Logger.d(TAG, "runInteractionRequest ${peripheralInteractionRequest.requestType}")
        if (!this::airohaLink.isInitialized) return
        if (airohaLink.isConnected()) {
            when (peripheralInteractionRequest.requestType) {
                PeripheralInteractionRequestType.READ_FIRMWARE -> {
                    airohaLink.readFirmwareVersion()
                }
                PeripheralInteractionRequestType.READ_FIRMWARE_TYPE -> {
                    airohaLink.readFirmwareType()
                }
                PeripheralInteractionRequestType.READ_DEVICE_NAME -> {
                    airohaLink.readDeviceName()
                }
                PeripheralInteractionRequestType.SET_DEVICE_NAME -> {
                    assignDeviceNameToPeripheral(peripheralInteractionRequest.args)
                }
                PeripheralInteractionRequestType.SEND_EQ -> {
                    startRealTimeUpdate(peripheralInteractionRequest.args)
                }
                PeripheralInteractionRequestType.READ_SERIAL_NUMBER -> {
                    airohaLink.readSerialNumber()
                }
                PeripheralInteractionRequestType.READ_BATTERY -> {
                    airohaLink.readBattery()
                }
                // EQ info is read first and then the bands, as two separate link calls.
                PeripheralInteractionRequestType.READ_EQ -> {
                    airohaLink.readPeqInfo()
                    airohaLink.readPeqBands()
                }
                PeripheralInteractionRequestType.READ_AUTO_OFF_DURATION -> {
                    airohaLink.readAutoOffDuration()
                }
                PeripheralInteractionRequestType.READ_AUTO_OFF_STATUS -> {
                    airohaLink.readAutoOffStatus()
                }
                PeripheralInteractionRequestType.READ_SAMPLE_RATE -> {
                    airohaLink.readSampleRate()
                }
                PeripheralInteractionRequestType.SET_AUTO_OFF_STATUS -> {
                    assignAutoOffStatusToPeripheral(peripheralInteractionRequest.args)
                }
                PeripheralInteractionRequestType.SET_AUTO_OFF_DURATION -> {
                    assignAutoOffDurationToPeripheral(peripheralInteractionRequest.args)
                }
                PeripheralInteractionRequestType.READ_CUSTOM_BUTTON,
                PeripheralInteractionRequestType.READ_SINGLE_PRESS_BUTTON_EVENTS,
                PeripheralInteractionRequestType.READ_DOUBLE_PRESS_BUTTON_EVENTS -> {
                    readCustomButton(peripheralInteractionRequest.args)
                }
                PeripheralInteractionRequestType.SET_CUSTOM_BUTTON,
                PeripheralInteractionRequestType.SET_SINGLE_PRESS_BUTTON_EVENTS,
                PeripheralInteractionRequestType.SET_DOUBLE_PRESS_BUTTON_EVENTS -> {
                    setCustomButton(peripheralInteractionRequest.args)
                }
                PeripheralInteractionRequestType.SET_VOICE_PROMPT_ON -> {
                    airohaLink.setVoicePrompt(VOICE_PROMPT_TONES_AND_VOICE)
                }
                PeripheralInteractionRequestType.SET_VOICE_PROMPT_OFF -> {
                    airohaLink.setVoicePrompt(VOICE_PROMPT_TONES_ONLY)
                }
                PeripheralInteractionRequestType.READ_VOICE_PROMPT_STATUS -> {
                    airohaLink.readVoicePromptStatus()
                }
                else -> {
                    Logger.w(TAG, "runInteractionRequest - Do not currently handle ${peripheralInteractionRequest.requestType}")
                }
            }
        } else {
            // A burst of requests while disconnected emits many times, but throttleFirst in
            // start() lets through at most one connection attempt per second.
            missedInteractionQueue.add(peripheralInteractionRequest)
            connectAirohaLinkObserver.onNext(true)
        }
    }

    /**
     * Also used by onSendEq to resend pendingEq, which goes back through the throttle check in
     * startRealTimeUpdate.
     */
    override fun sendEQ(eq: EQ) {
        val eqDataBundle = Bundle()
        eqDataBundle.putParcelable(PeripheralInteractionRequestArg.EQ.name, eq)
        runInteractionRequest(PeripheralInteractionRequestType.SEND_EQ, eqDataBundle)
    }

    override fun sendVoicePromptChange(on: Boolean) {
        if (on) {
            runInteractionRequest(PeripheralInteractionRequestType.SET_VOICE_PROMPT_ON)
        } else {
            runInteractionRequest(PeripheralInteractionRequestType.SET_VOICE_PROMPT_OFF)
        }
    }

    /**
     * duration is in milliseconds; zero or negative only disables auto-off. For 90500 ms,
     * 90500/1000F = 90.5, which rounds to 91 s. The status request is made before the duration
     * request, and the listener gets the raw millisecond value without waiting for the device.
     */
    override fun setAutoOffDuration(duration: Long) {
        if (!otaQueueOnly) {
            val isEnabled: Boolean = duration > 0
            val enableBundle = Bundle()
            enableBundle.putBoolean(PeripheralInteractionRequestArg.ENABLE.name, isEnabled)
            runInteractionRequest(PeripheralInteractionRequestType.SET_AUTO_OFF_STATUS, enableBundle)
            if (isEnabled) {
                val durationInSeconds: Int = Math.round(duration / 1000F)
                val durationBundle = Bundle()
                durationBundle.putInt(PeripheralInteractionRequestArg.AUTO_OFF_DURATION.name, durationInSeconds)
                runInteractionRequest(PeripheralInteractionRequestType.SET_AUTO_OFF_DURATION, durationBundle)
            }
            internalConnectedDeviceCommunicationListener.onAutoOffDurationReceived(duration)
        }
    }

    /**
     * true means the request was handed to runInteractionRequest, not that the device accepted the
     * name; false is returned while otaQueueOnly is set.
     */
    override fun setDeviceName(name: String): Boolean {
        if (!otaQueueOnly) {
            Logger.d(TAG, "setDeviceName")
            // Validate the name
            return if (isDeviceNameValid(name)) {
                val deviceNameBundle = Bundle()
                deviceNameBundle.putString(PeripheralInteractionRequestArg.DEVICE_NAME.name, name)
                runInteractionRequest(PeripheralInteractionRequestType.SET_DEVICE_NAME, deviceNameBundle)
                true
            } else {
                false
            }
        }
        return false
    }

    private fun isDeviceNameValid(name: String): Boolean {
        return true
    }

    /**
     * Null args or a missing DEVICE_NAME string leaves the device untouched.
     */
    private fun assignDeviceNameToPeripheral(args: Bundle?) {
        args?.let {
            val deviceNameString = args.getString(
                    PeripheralInteractionRequestArg.DEVICE_NAME.name)
            deviceNameString?.let {
                airohaLink.setDeviceName(deviceNameString)
            }
        }
    }

    fun setPendingEq(pendingEq: EQ?) {
        this.pendingEq = pendingEq
    }

    fun setThrottleEq(throttleEq: Boolean) {
        this.throttleEq = throttleEq
    }

    /**
     * Map keys are ignored, and each value's own pressEvent picks the button. USER_EVENT entries
     * need a non-null eventIndex, because the !! throws otherwise. Any other function disables the
     * button and sends value 1. Requests follow HashMap iteration order.
     */
    override fun setPressEvents(pressEvents: HashMap<PressEvent, AudioDevicePressEvent>) {
        for (pressEvent: AudioDevicePressEvent in pressEvents.values) {
            val eventBundle: Bundle = Bundle()
            eventBundle.putSerializable(PeripheralInteractionRequestArg.CUSTOM_BUTTON_EVENT.name, pressEvent.pressEvent)
            if (pressEvent.eventFunction == PressEventFunction.USER_EVENT) {
                eventBundle.putBoolean(PeripheralInteractionRequestArg.CUSTOM_BUTTON_ENABLED.name, true)
                eventBundle.putInt(PeripheralInteractionRequestArg.CUSTOM_BUTTON_VALUE.name, pressEvent.eventIndex!!)
            } else {
                eventBundle.putBoolean(PeripheralInteractionRequestArg.CUSTOM_BUTTON_ENABLED.name, false)
                eventBundle.putInt(PeripheralInteractionRequestArg.CUSTOM_BUTTON_VALUE.name, 1)
            }
            runInteractionRequest(PeripheralInteractionRequestType.SET_CUSTOM_BUTTON, eventBundle)
        }
    }

    /**
     * retry is only logged. An already connected link returns early. Otherwise a new link and
     * PeqManager are built and given listeners before connecting. With no connected device it
     * returns without scheduling a retry, so the next request or ping tries again.
     */
    private fun connectAirohaLink(retry: Boolean = false) {
        Logger.d(TAG, "connectAirohaLink: retry[" + retry + "]")
        if (this::airohaLink.isInitialized && airohaLink.isConnected()) {
            Logger.d(TAG, "AirohaLink already connected")
            return
        }
        createLink()
        airohaLink.addConnectionStateListener(TAG, object : OtaConnectionStateListener {
            override fun OnConnected(type: String) {
                Logger.d(TAG, "AirohaLink OnConnected: $type")
                // The sample rate is read before replaying queued requests, and the link is
                // connected at this point, so the replayed requests run instead of being queued
                // again.
                runInteractionRequest(PeripheralInteractionRequestType.READ_SAMPLE_RATE)
                runMissedInteractionQueue()
            }
            override fun OnDisconnected() {
                Logger.d(TAG, "AirohaLink OnDisconnected")
                // Losing the link lifts the OTA-only restriction, so normal requests are accepted
                // again.
                onlyQueueForOta(false)
            }
        })
        // One listener instance receives data, events and PeqManager callbacks, and it reports
        // back through this communicator and interactionProcessor.
        val airohaEventListener = AirohaEventListener(this, interactionProcessor)
        airohaLink.addDataListener(TAG, airohaEventListener)
        airohaLink.addEventListener(TAG, airohaEventListener)
        peqManager.setListener(airohaEventListener)
        val connectedDevice: BluetoothDevice? = internalConnectedDeviceCommunicationListener.getConnectedDevice()
        if (connectedDevice == null) {
            Logger.w(TAG, "AirohaLink attempting to connect but there is no connected device.")
            return
        }
        Logger.d(TAG, "AirohaLink: connecting to device ${connectedDevice.address}")
        val didSucceed: Boolean = airohaLink.connectToDevice(connectedDevice.address)
        if (!didSucceed) {
            Logger.e(TAG, "AirohaLink: connection failed for device ${connectedDevice.address}")
            retryAirohaLinkConnection()
        }
    }

    /**
     * Waits one second in a GlobalScope coroutine and then emits true; the throttleFirst window in
     * start() can still drop the retry if another attempt was let through within the last second.
     */
    private fun retryAirohaLinkConnection() {
        Logger.d(TAG, "retryAirohaLinkConnection")
        GlobalScope.launch {
            delay(TimeUnit.SECONDS.toMillis(1L))
            connectAirohaLinkObserver.onNext(true)
        }
    }

    override fun start() {
        super.start()
        // Debounce example: EQs simulated at t=0, 1 and 2.5 s produce a single flash write of the
        // t=2.5 set at about t=4.5 s, on the scheduler RxJava's time-based debounce uses by
        // default.
        compositeDisposable.add(eqUpdatedObserver
                .debounce(2L, TimeUnit.SECONDS)
                .subscribeBy {
                    writeEqDataToFlash(it)
                }
        )
        compositeDisposable.add(connectAirohaLinkObserver
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribeBy {
                    if (it) Logger.w("Retrying AirohaLink connection")
                    connectAirohaLink(it)
                }
        )
        // The first attempt is sent through the subject, so it counts against the one-second
        // throttle window.
        connectAirohaLinkObserver.onNext(false)
        Logger.d(TAG, "initialized for device " + internalConnectedDeviceCommunicationListener.getDeviceName())
    }

    /**
     * When not throttled, this raises the throttle, drops any pending EQ and simulates the new one
     * at once, then queues it for the debounced flash write. A throw releases the throttle so the
     * next EQ is not stuck. When throttled, the EQ only replaces pendingEq. args must contain an
     * EQ, because pEq!! throws otherwise.
     */
    private fun startRealTimeUpdate(args: Bundle?) {
        args?.let {
            var pEq: EQ? = args.getParcelable<EQ>(PeripheralInteractionRequestArg.EQ.name)
            if (!throttleEq) {
                throttleEq = true
                pendingEq = null
                Logger.d(TAG, "sendEQ() real time update")
                val peqSettings: BandSet = AirohaEqConverter.convertEqToAirohaPeq(pEq!!)
                try {
                    peqManager.simulateAtCurrentRate(arrayOf(peqSettings))
                    eqUpdatedObserver.onNext(peqSettings)
                } catch (throwable: Throwable) {
                    Logger.e(TAG, "sendEq: " + throwable.message)
                    throttleEq = false
                }
            } else {
                Logger.d(TAG, "sendEQ() but EQ is throttled")
                pendingEq = pEq
            }
        }
    }

    /**
     * Simulates at the sample rates and then sends the batch; a failure clears throttleEq so a
     * later sendEQ starts a new real-time update.
     */
    private fun writeEqDataToFlash(peqSettings: BandSet) {
        try {
            Logger.d(TAG, "sendEQ(), writing to flash")
            val peqSettingsArray = arrayOf(peqSettings)
            peqManager.simulateAtSampleRates(peqSettingsArray)
            peqManager.sendRealTimeUiBatch(peqSettingsArray)
        } catch (throwable: Throwable) {
            Logger.e(TAG, "sendEq: " + throwable.message)
            throttleEq = false
        }
    }

    override fun abortOTAUpload() {
    }

    /**
     * percentProgress adds up increments capped at 100, so 40 then 35 then 30 reports 40, 75, 100.
     * BOOTCODE files set the boot file and BIN files set the update file, while other types are
     * logged and skipped. The custom-path flag is set after the files.
     */
    private fun createOTAFlowManager(otaFiles: ArrayList<PeripheralOTAFile>): OtaManager {
        val flowManager = OtaManager(airohaLink, object : OtaListener {
            var percentProgress: Int = 0

            fun OnOtaInvalidOEM() {
                Logger.d(TAG, "OTA invalid OEM")
                onlyQueueForOta(false)
            }

            fun OnOtaOlderVersionAlert() {
                Logger.d(TAG, "OTA older version alert")
                onlyQueueForOta(false)
            }

            // Success emits nothing here. Failure logs the device type and the progress reached
            // and emits OtaError, while completion is signalled through OnOtaStartApplyUI.
            override fun OnOtaResult(success: Boolean, msg: String?) {
                Logger.d(TAG, "OTA result: $success $msg")
                if (!success) {
                    val deviceType: DeviceType? = internalConnectedDeviceCommunicationListener.getDeviceType()
                    val otaFailureMsg: String = "OTA: Device[" + deviceType + "] failure at " + percentProgress + "%, status: " + msg
                    Logger.e(otaFailureMsg)
                    otaObserver.onNext(OtaError())
                }
            }

            // Continues the manager's stage and marks the connection as restarting, then lifts the
            // OTA-only restriction and emits ApplyOtaEvent.
            override fun OnOtaStartApplyUI() {
                val deviceType: DeviceType? = internalConnectedDeviceCommunicationListener.getDeviceType()
                val deviceRebootMsg: String = "OTA: Device[" + deviceType + "] finished, rebooting device"
                Logger.i(TAG, deviceRebootMsg)
                otauFlowManager.continueStage()
                internalConnectedDeviceCommunicationListener.setCommunicationState(
                        BluetoothCommunicationState.restartingInitiatedState)
                onlyQueueForOta(false)
                otaObserver.onNext(ApplyOtaEvent())
            }

            override fun OnShowCurrentStage(msg: String?) {
                Logger.d(TAG, "OTA current state: " + msg)
            }

            override fun OnUpdateProgressbar(proBar: Int) {
                percentProgress = Math.min(percentProgress + proBar, 100)
                Logger.d(TAG, "OTA update progressbar $percentProgress")
                otaObserver.onNext(ProgressEvent(percentProgress))
            }
        })
        for (otaFile: PeripheralOTAFile in otaFiles) {
            when (otaFile.type) {
                PeripheralOTAFile.Type.BOOTCODE -> {
                    Logger.d(TAG, "Using bootcode file " + otaFile.file.path)
                    flowManager.setBootFileName(otaFile.file.path)
                }
                PeripheralOTAFile.Type.BIN -> {
                    Logger.d(TAG, "Using bin file " + otaFile.file.path)
                    flowManager.setUpdateFileName(otaFile.file.path)
                }
                else -> {
                    Logger.w(TAG, "Invalid otaFile " + otaFile.file.path)
                }
            }
        }
        flowManager.setUseCustomPath(true)
        return flowManager
    }

    private fun createLink() {
        airohaLink = OtaDevice(context)
        peqManager = PeqManager(airohaLink)
        airohaLink.setDebugEnabled(false)
    }

    /**
     * The manager is built outside the try, so only failures while clearing requests, restricting
     * to OTA or starting become an OtaError. Queued requests are cleared and the restriction
     * applied before start(), and the OTA connection state is set only after start() returns.
     */
    override fun uploadOTAFiles(otaFiles: ArrayList<PeripheralOTAFile>) {
        val deviceType: DeviceType? = internalConnectedDeviceCommunicationListener.getDeviceType()
        val startingOtaMsg: String = "OTA: Device[" + deviceType + "] uploadOTAFiles - starting OTA "
        Logger.i(TAG, startingOtaMsg)
        otauFlowManager = createOTAFlowManager(otaFiles)
        try {
            clearRequestsToProcess()
            onlyQueueForOta(true)
            otauFlowManager.start()
            internalConnectedDeviceCommunicationListener.setCommunicationState(BluetoothCommunicationState.connectedForOTAState)
        } catch (throwable: Throwable) {
            val otaError: String = "OTA: Device[" + deviceType + "] Error starting OTAU: " + throwable.message
            Logger.e(otaError)
            otaObserver.onNext(OtaError())
        }
    }

    /**
     * Replays in insertion order and then clears the queue; it is called from OnConnected, so each
     * request reaches the link.
     */
    private fun runMissedInteractionQueue() {
        Logger.d(TAG, "runMissedInteractionQueue: ${missedInteractionQueue.size} items")
        for (interaction in missedInteractionQueue) {
            runInteractionRequest(interaction)
        }
        missedInteractionQueue.clear()
    }

    /**
     * Missing CUSTOM_BUTTON_ENABLED reads as false and a missing value as 0. toByte keeps the low
     * 8 bits, so 257 becomes 1. LONG_PRESS is only logged, and the PressEvent cast throws if the
     * key is absent.
     */
    private fun setCustomButton(args: Bundle?) {
        args?.let {
            val isEnabled: Boolean = args.getBoolean(PeripheralInteractionRequestArg.CUSTOM_BUTTON_ENABLED.name)
            val customButtonValue: Int = args.getInt(PeripheralInteractionRequestArg.CUSTOM_BUTTON_VALUE.name)
            val pressEvent: PressEvent = args.getSerializable(PeripheralInteractionRequestArg.CUSTOM_BUTTON_EVENT.name) as PressEvent
            when (pressEvent) {
                PressEvent.SHORT_PRESS -> {
                    airohaLink.setSinglePressEvent(
                            ByteUtil.booleanToByte(isEnabled),
                            customButtonValue.toByte()
                    )
                }
                PressEvent.DOUBLE_PRESS -> {
                    airohaLink.setDoublePressEvent(ByteUtil.booleanToByte(isEnabled),
                            customButtonValue.toByte()
                    )
                }
                PressEvent.LONG_PRESS -> {
                    Logger.w(TAG, "No Long press event on Airoha")
                }
                else -> {}
            }
        }
    }

    /**
     * Handed to AirohaInteractionProcessor in init(). onSendEq clears the throttle whether or not
     * the send succeeded, and then any pending EQ is resent.
     */
    private val interactionListener = object : AirohaInteractionListener {
        override fun onSendEq(success: Boolean) {
            // allow EQ to be sent again
            throttleEq = false
            pendingEq?.let { sendEQ(pendingEq!!) }
        }
        override fun onVersion(version: String) {
        }
    }
}
