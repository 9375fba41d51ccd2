/*
 * Turns callbacks from the Qualcomm link layer into the transport's generic messages. Each
 * forwarding data callback wraps its value in BtCommunicationResult.Success and passes it to
 * communicationListener.onMessage, tagged with a PeripheralInteractionRequestType, so the receiver
 * matches replies by type rather than by callback. Battery pushes go to onNotification instead.
 * Connection errors and state changes go to their own listener methods without the Bluetooth
 * address, and several callbacks are ignored. Apart from the listener it is given, the class holds
 * no state.
 */
package com.quarinia.bluetooth.communicator

import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType
import com.quarinia.bluetooth.communicator.qualcomm.link.IEventListener
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.transport.Transport
import com.quarinia.qtil.vendor.logi.plugins.model.ApplicationVersion
import com.quarinia.qtil.vendor.logi.plugins.model.AudioPromptControl
import com.quarinia.qtil.vendor.logi.plugins.model.AudioPromptLanguage
import com.quarinia.qtil.vendor.logi.plugins.model.AutoOffTimer
import com.quarinia.qtil.vendor.logi.plugins.model.BatteryLevel
import com.quarinia.qtil.vendor.logi.plugins.model.ButtonConfig
import com.quarinia.qtil.vendor.logi.plugins.model.EQ
import com.quarinia.qtil.vendor.logi.plugins.model.InEarDetection
import com.quarinia.qtil.vendor.logi.plugins.model.LEDFlash
import com.quarinia.qtil.vendor.logi.plugins.model.LogiBasicInfo
import com.quarinia.qtil.vendor.logi.plugins.model.LogiEarBudInfo
import com.quarinia.util.Logger
import g.f.a.a.a.b.l.ConnectionErrorStatus
import g.f.a.a.a.b.l.ConnectionState
import g.f.a.a.a.c.Reason
import g.f.a.a.a.c.SerialNumbers
import java.util.ArrayList

/**
 * [QualcommEventListener] Handles events received from Qualcomm callbacks.
 *
 * @property communicationListener communication listener callback
 */
class QualcommEventListener(val communicationListener: Transport.OnMessageReceived) : IEventListener {
    companion object {
        /**
         * Log tag for every Logger.d call in this class.
         */
        val TAG = "QualcommEventListener"
    }

    /**
     * Earbud errors are dropped, and nothing else in this class reports them to the listener.
     */
    override fun onEarbudErrorReceived(error: Pair<LogiEarBudInfo, Reason>) {
        // do nothing
    }

    override fun onConnectionAuthenticated() {
        // do nothing
    }

    /**
     * The in-ear detection state arrives as the reply to READ_AUDIO_CONFIG, so a receiver waiting
     * on that type gets an InEarDetection payload.
     */
    override fun onAutoPauseReceived(inEarDetection: InEarDetection) {
        Logger.d(TAG, "onAutoPauseReceived - Auto pause state: ${inEarDetection.state}")
        communicationListener.onMessage(PeripheralInteractionRequestType.READ_AUDIO_CONFIG, BtCommunicationResult.Success(inEarDetection))
    }

    override fun onAutoOffTimerReceived(autoOffTimer: AutoOffTimer) {
        Logger.d(TAG, "onAutoOffTimerReceived - Auto off duration: ${autoOffTimer.timeInMinutes}")
        communicationListener.onMessage(PeripheralInteractionRequestType.READ_AUTO_OFF_DURATION, BtCommunicationResult.Success(autoOffTimer))
    }

    /**
     * Success here and onAuthChallengeFailed both report under AUTHENTICATE; only the result type
     * differs, and neither carries a payload.
     */
    override fun onAuthChallengeSucceeded() {
        Logger.d(TAG, "onAuthChallengeSucceeded")
        communicationListener.onMessage(PeripheralInteractionRequestType.AUTHENTICATE, BtCommunicationResult.Success())
    }

    /**
     * The Bluetooth address is dropped, and the nullable status is passed on as it is.
     */
    override fun onConnectionError(bluetoothAddress: String, status: ConnectionErrorStatus?) {
        communicationListener.onConnectionError(status)
    }

    override fun onConnectionStateChanged(bluetoothAddress: String, connectionState: ConnectionState) {
        communicationListener.onConnectionStateChanged(connectionState)
    }

    override fun onAuthChallengeFailed() {
        Logger.d(TAG, "onAuthChallengeFailed")
        communicationListener.onMessage(PeripheralInteractionRequestType.AUTHENTICATE, BtCommunicationResult.Error())
    }

    /**
     * General errors are swallowed together with their message and exception, without a log line.
     */
    override fun onError(logiBasicInfo: LogiBasicInfo, message: String?, exception: Exception?) {
        // do nothing
    }

    /**
     * A failed version read sends nothing, so a caller waiting on READ_FIRMWARE gets no Error
     * result from this class.
     */
    override fun onApplicationVersionFailed(error: Pair<LogiBasicInfo, Reason>) {
        // do nothing
    }

    override fun onApplicationVersionReceived(appVersion: ApplicationVersion) {
        Logger.d(TAG, "onApplicationVersionReceived - appVersion: $appVersion")
        communicationListener.onMessage(PeripheralInteractionRequestType.READ_FIRMWARE, BtCommunicationResult.Success(appVersion))
    }

    override fun onAudioPromptLanguageReceived(audioPromptLanguage: AudioPromptLanguage) {
        Logger.d(TAG, "onApplicationVersionReceived - Primary Language: ${audioPromptLanguage.primaryLanguageCode}")
        communicationListener.onMessage(PeripheralInteractionRequestType.READ_LANGUAGE, BtCommunicationResult.Success(audioPromptLanguage))
    }

    override fun onAudioPromptControlReceived(audioPromptControl: AudioPromptControl) {
        Logger.d(TAG, "onAudioPromptControlReceived - audio prompt state: ${audioPromptControl.value}")
        communicationListener.onMessage(PeripheralInteractionRequestType.READ_VOICE_PROMPT_STATUS, BtCommunicationResult.Success(audioPromptControl))
    }

    /**
     * This is the reply to an explicit battery read, and unlike most replies it has no log line.
     */
    override fun onBatteryLevelReceived(batteryLevel: BatteryLevel) {
        communicationListener.onMessage(PeripheralInteractionRequestType.READ_BATTERY, BtCommunicationResult.Success(batteryLevel))
    }

    /**
     * Same type and payload as onBatteryLevelReceived, but routed to onNotification, which lets
     * the receiver tell unsolicited battery updates apart from replies to a read.
     */
    override fun onNotifyBatteryLevel(batteryLevel: BatteryLevel) {
        communicationListener.onNotification(PeripheralInteractionRequestType.READ_BATTERY, BtCommunicationResult.Success(batteryLevel))
    }

    /**
     * The whole list is sent as one payload under READ_FUNCTION_STATE, not as one message per
     * button.
     */
    override fun onButtonConfigReceived(buttonConfig: ArrayList<ButtonConfig>) {
        Logger.d(TAG, "onButtonConfigReceived - buttonConfig: $buttonConfig")
        communicationListener.onMessage(PeripheralInteractionRequestType.READ_FUNCTION_STATE, BtCommunicationResult.Success(buttonConfig))
    }

    override fun onDeviceNameReceived(deviceName: String) {
        Logger.d(TAG, "onDeviceNameReceived - Device name: $deviceName")
        communicationListener.onMessage(PeripheralInteractionRequestType.READ_DEVICE_NAME, BtCommunicationResult.Success(deviceName))
    }

    override fun onEqReceived(eq: EQ) {
        Logger.d(TAG, "onEqReceived - eq: $eq")
        communicationListener.onMessage(PeripheralInteractionRequestType.READ_EQ, BtCommunicationResult.Success(eq))
    }

    /**
     * LED flash changes are not forwarded.
     */
    override fun onLedFlashStateChanged(ledFlash: LEDFlash) {
        // do nothing
    }

    /**
     * Left and right serial numbers travel together in a single SerialNumbers payload.
     */
    override fun onSerialNumberReceived(serialNumber: SerialNumbers) {
        Logger.d(TAG, "onSerialNumberReceived - serialNumber left: ${serialNumber.left}; right: ${serialNumber.right}")
        communicationListener.onMessage(PeripheralInteractionRequestType.READ_SERIAL_NUMBER, BtCommunicationResult.Success(serialNumber))
    }

    override fun onVariantReceived(variant: String) {
        Logger.d(TAG, "onVariantReceived - variant: $variant")
        communicationListener.onMessage(PeripheralInteractionRequestType.READ_VARIANT, BtCommunicationResult.Success(variant))
    }
}
