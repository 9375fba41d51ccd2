/*
 * Defines the callbacks through which the link layer reports a connected device's events:
 * connection state and errors, authentication results, and values read from the device, such as
 * versions, serial numbers, battery, buttons, EQ and prompt settings. Each value arrives as a
 * typed model, so implementers need no decoding. Failures take two forms: a LogiBasicInfo with an
 * optional message and exception, or a Pair of the item that failed and a Reason.
 */
package com.quarinia.bluetooth.communicator.qualcomm.link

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

import g.f.a.a.a.b.l.ConnectionErrorStatus
import g.f.a.a.a.b.l.ConnectionState
import g.f.a.a.a.c.Reason
import g.f.a.a.a.c.SerialNumbers

import java.util.ArrayList

interface IEventListener {
    /**
     * Both message and exception are nullable, so implementers must handle either one, or both,
     * being absent.
     */
    fun onError(logiBasicInfo: LogiBasicInfo, message: String?, exception: Exception?)
    /**
     * The status may be null, so the address can be the only detail given for the failure.
     */
    fun onConnectionError(bluetoothAddress: String, status: ConnectionErrorStatus?)
    fun onDeviceNameReceived(deviceName: String)
    fun onSerialNumberReceived(serialNumber: SerialNumbers)
    fun onConnectionAuthenticated()
    /**
     * Carries the LogiBasicInfo item that failed together with the Reason.
     */
    fun onApplicationVersionFailed(error: Pair<LogiBasicInfo, Reason>)
    fun onApplicationVersionReceived(appVersion: ApplicationVersion)
    /**
     * Takes the same BatteryLevel model as onBatteryLevelReceived, so an implementer watching
     * battery must handle both callbacks.
     */
    fun onNotifyBatteryLevel(batteryLevel: BatteryLevel)
    fun onButtonConfigReceived(buttonConfig: ArrayList<ButtonConfig>)
    /**
     * The auto-pause result is delivered as an InEarDetection model.
     */
    fun onAutoPauseReceived(inEarDetection: InEarDetection)
    fun onAudioPromptLanguageReceived(audioPromptLanguage: AudioPromptLanguage)
    fun onAudioPromptControlReceived(audioPromptControl: AudioPromptControl)
    fun onAutoOffTimerReceived(autoOffTimer: AutoOffTimer)
    fun onLedFlashStateChanged(ledFlash: LEDFlash)
    fun onEqReceived(eq: EQ)
    fun onVariantReceived(variant: String)
    fun onBatteryLevelReceived(batteryLevel: BatteryLevel)
    fun onAuthChallengeFailed()
    fun onAuthChallengeSucceeded()
    fun onConnectionStateChanged(bluetoothAddress: String, connectionState: ConnectionState)
    /**
     * Earbud failures are keyed by LogiEarBudInfo, not LogiBasicInfo, so they come here rather
     * than to onError.
     */
    fun onEarbudErrorReceived(error: Pair<LogiEarBudInfo, Reason>)
}
