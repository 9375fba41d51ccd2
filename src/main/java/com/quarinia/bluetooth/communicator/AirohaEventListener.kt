/*
 * Receives callbacks from the headset protocol library interfaces and the PEQ session manager, and
 * turns them into messages for the Transport.OnMessageReceived passed in. A callback that carries
 * data packs its values into a Bundle keyed by PeripheralInteractionRequestArg and forwards it
 * under a PeripheralInteractionRequestType. Custom button reports instead become
 * AudioDevicePressEvent objects. Response bytes treat zero as success: some responses are only
 * logged, while set-style responses forward a SUCCESSFUL flag. The class keeps no state besides
 * the listener, so messages go out synchronously, in whatever order the library raises the
 * callbacks.
 */
package com.quarinia.bluetooth.communicator

import android.os.Bundle

import com.quarinia.audio.util.Bundler
import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.communicate.ByteUtil
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestArg.AUTO_OFF_DURATION
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestArg.CUSTOM_BUTTON_ENABLED
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestArg.CUSTOM_BUTTON_EVENT
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestArg.CUSTOM_BUTTON_VALUE
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestArg.DEVICE_LANGUAGE
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestArg.DEVICE_NAME
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestArg.ENABLE
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestArg.EQ
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestArg.EVENT_DOUBLE_PRESS
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestArg.EVENT_SHORT_PRESS
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestArg.MASTER_BATTERY_LEVEL
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestArg.MODEL_ID
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestArg.SAMPLE_RATE
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestArg.SERIAL_NUMBER
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestArg.STATUS
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestArg.SUCCESSFUL
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestArg.VARIANT_COLOR
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestArg.VERSION
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType.READ_AUTO_OFF_DURATION
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType.READ_AUTO_OFF_STATUS
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType.READ_BATTERY
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType.READ_DEVICE_NAME
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType.READ_DOUBLE_PRESS_BUTTON_EVENTS
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType.READ_EQ
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType.READ_FIRMWARE
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType.READ_FIRMWARE_TYPE
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType.READ_SAMPLE_RATE
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType.READ_SERIAL_NUMBER
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType.READ_SINGLE_PRESS_BUTTON_EVENTS
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType.READ_VOICE_PROMPT_STATUS
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType.SEND_EQ
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType.SET_AUTO_OFF_DURATION
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType.SET_AUTO_OFF_STATUS
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType.SET_DEVICE_NAME
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType.SET_DOUBLE_PRESS_BUTTON_EVENTS
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType.SET_SINGLE_PRESS_BUTTON_EVENTS
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType.SET_VOICE_PROMPT
import com.quarinia.bluetooth.communicate.airoha.AirohaEqConverter
import com.quarinia.bluetooth.peripheral.PressEvent.DOUBLE_PRESS
import com.quarinia.bluetooth.peripheral.PressEvent.SHORT_PRESS
import com.quarinia.bluetooth.peripheral.PressEventFunction.USER_EVENT
import com.quarinia.bluetooth.transport.Transport
import com.quarinia.util.Logger

import d.a.a.a.b.d_2
import d.a.a.a.b.e_2
import app.peq.session.BandSet
import app.peq.session.PeqManager

/**
 * communicationListener is the only output of this class. Every forwarding callback calls
 * onMessage on the caller's thread before it returns, so a slow listener holds up the callback
 * that triggered it.
 */
class AirohaEventListener(val communicationListener: Transport.OnMessageReceived) :
    d_2,
    e_2,
    d.a.a.a.d.e_2,
    PeqManager.PeqListener {
    /**
     * TAG is the log tag for most log calls in this class.
     */
    companion object {
        val TAG: String = "AirohaEventListener"
    }

    /**
     * Writes a warning only when isSuccessful is false. For example, response 0 logs nothing, and
     * response 3 logs "OnGetDeviceNameResp - FAILED response" when called from
     * OnGetDeviceNameResp. Responses routed through here are not forwarded to the listener.
     */
    private fun logIfFailed(methodName: String, response: Byte) {
        if (!isSuccessful(response)) {
            Logger.w(TAG, "$methodName - FAILED response")
        }
    }

    // A zero response byte means the request succeeded
    private fun isSuccessful(response: Byte) = response.toInt() == 0

    /**
     * Logs a fixed text and drops all seven values. EQ data reaches the listener only through
     * OnGetRealTimeUiData and OnGetRealTimeUiDataInd.
     */
    override fun OnCheckEqInd(
        a2dpEqIdx: Byte,
        auxEqIdx: Byte,
        a2dpEqTotal: Byte,
        auxEqTotal: Byte,
        isDefaultEq: Byte,
        a2dpSectorMode: Byte,
        auxSectorMode: Byte
    ) {
        Logger.d(TAG, "OnCheckEqInd: ")
    }

    /**
     * Byte.toInt keeps the sign, so the bytes [1, 2, -1] become "1 2 -1 ". A null mapping array
     * logs nothing, and the status, index and total are not used.
     */
    override fun OnCheckVoicePromptInd(p_vp_status: Byte, p_map_index: Byte, p_language_Total: Byte, p_mapping_content: ByteArray?) {
        // Every value is followed by a space, including the last one
        p_mapping_content?.joinToString(separator = "") { "${it.toInt()} " }?.apply {
            Logger.d(TAG, "OnCheckVoicePromptInd(): vpEnums[$this]")
        }
    }

    /**
     * The duration is forwarded unchanged as an Int under AUTO_OFF_DURATION.
     */
    override fun OnGetAutoOffDurationInd(autoOffSeconds: Int) {
        Logger.d(TAG, "OnGetAutoOffDurationInd: $autoOffSeconds seconds")
        communicationListener.onMessage(
            READ_AUTO_OFF_DURATION,
            Bundler.getBundle(AUTO_OFF_DURATION, autoOffSeconds)
        )
    }

    /**
     * Forwards the raw Byte under ENABLE without turning it into a boolean, unlike
     * OnGetVpAndToneTypeInd. Receivers of READ_AUTO_OFF_STATUS must read a byte value.
     */
    override fun OnGetAutoOffEnableDisableInd(p_is_auto_off_enable: Byte) {
        Logger.d(TAG, "OnGetAutoOffEnableDisableInd: $p_is_auto_off_enable")
        communicationListener.onMessage(
            READ_AUTO_OFF_STATUS,
            Bundler.getBundle(ENABLE, p_is_auto_off_enable)
        )
    }

    /**
     * The battery byte is forwarded as is under MASTER_BATTERY_LEVEL. Follower battery callbacks
     * further down have empty bodies, so READ_BATTERY carries the primary level alone.
     */
    override fun OnGetBatteryInd(p_battery_status: Byte) {
        communicationListener.onMessage(
            READ_BATTERY,
            Bundler.getBundle(MASTER_BATTERY_LEVEL, p_battery_status)
        )
    }

    /**
     * The address is logged and not forwarded to the listener.
     */
    override fun OnGetClassicBdAddrInd(p_bt_address: ByteArray) {
        Logger.d(TAG, "Classic bluetooth device address: $p_bt_address")
    }

    /**
     * Each value follows its key in the getBundle call. The DOUBLE_PRESS constant under
     * CUSTOM_BUTTON_EVENT tags which press the reply describes, because the short-press reply uses
     * the same three keys.
     */
    override fun OnGetCustomBtnDoubleInd(p_button_is_enable: Byte, p_event: Byte) {
        communicationListener.onMessage(
            READ_DOUBLE_PRESS_BUTTON_EVENTS, Bundler.getBundle(
                CUSTOM_BUTTON_ENABLED, ByteUtil.byteToBoolean(p_button_is_enable),
                CUSTOM_BUTTON_VALUE, p_event.toInt(),
                CUSTOM_BUTTON_EVENT, DOUBLE_PRESS
            )
        )
    }

    /**
     * Mirrors OnGetCustomBtnDoubleInd, but is tagged SHORT_PRESS and sent as
     * READ_SINGLE_PRESS_BUTTON_EVENTS.
     */
    override fun OnGetCustomBtnShortInd(p_button_is_enable: Byte, p_event: Byte) {
        communicationListener.onMessage(
            READ_SINGLE_PRESS_BUTTON_EVENTS, Bundler.getBundle(
                CUSTOM_BUTTON_ENABLED, ByteUtil.byteToBoolean(p_button_is_enable),
                CUSTOM_BUTTON_VALUE, p_event.toInt(),
                CUSTOM_BUTTON_EVENT, SHORT_PRESS
            )
        )
    }

    /**
     * When the name is null, the log shows "null" and no READ_DEVICE_NAME message is sent, so a
     * caller waiting for that message gets nothing.
     */
    override fun OnGetDeviceNameInd(p_device_name: String?) {
        Logger.d(TAG, "OnGetDeviceNameInd: $p_device_name")
        p_device_name?.apply {
            communicationListener.onMessage(
                READ_DEVICE_NAME,
                Bundler.getBundle(DEVICE_NAME, this)
            )
        }
    }

    /**
     * The version string is forwarded unchanged under VERSION.
     */
    override fun OnGetFwVersionInd(p_firmware_version: String) {
        Logger.d(TAG, "Firmware received: $p_firmware_version")
        communicationListener.onMessage(
            READ_FIRMWARE,
            Bundler.getBundle(VERSION, p_firmware_version)
        )
    }

    /**
     * This response and OnMusicSampleRateChanged send the same READ_SAMPLE_RATE message with the
     * status byte under SAMPLE_RATE. The listener cannot tell a reply from a change notice.
     */
    override fun OnGetMusicSampleRateResp(status: Byte) {
        communicationListener.onMessage(
            READ_SAMPLE_RATE,
            Bundler.getBundle(SAMPLE_RATE, status)
        )
    }

    /**
     * The NTC status goes out as READ_FIRMWARE_TYPE with STATUS as an Int. A byte of 0xFF arrives
     * as -1.
     */
    override fun OnGetNtcStatusInd(p_ntc_status: Byte) {
        Logger.d(TAG, "OnGetNtcStatusInd $p_ntc_status")
        communicationListener.onMessage(
            READ_FIRMWARE_TYPE,
            Bundler.getBundle(STATUS, p_ntc_status.toInt())
        )
    }

    /**
     * A plain Bundle is built here because the values are byte arrays and a byte, keyed by each
     * enum's name. A null serialNumber is stored as a null entry and not skipped, and all four
     * fields travel in a single READ_SERIAL_NUMBER message.
     */
    override fun OnGetProductInfoInd(
        serialNumber: ByteArray?,
        variantColor: ByteArray,
        modelId: Byte,
        deviceLanguage: ByteArray
    ) {
        val bundle = Bundle().apply {
            putByteArray(SERIAL_NUMBER.name, serialNumber)
            putByteArray(VARIANT_COLOR.name, variantColor)
            putByte(MODEL_ID.name, modelId)
            putByteArray(DEVICE_LANGUAGE.name, deviceLanguage)
        }
        communicationListener.onMessage(READ_SERIAL_NUMBER, bundle)
    }

    /**
     * The BandSet goes through AirohaEqConverter. If the converter returns null, no READ_EQ
     * message is sent.
     */
    override fun OnGetRealTimeUiData(p_peq_coef: BandSet) {
        Logger.d(TAG, "OnGetRealTimeUiData")
        AirohaEqConverter.convertAirohaPeqToEq(p_peq_coef)?.apply {
            communicationListener.onMessage(READ_EQ, Bundler.getBundle(EQ, this))
        }
    }

    /**
     * The raw coefficient array is forwarded under the same EQ key, so a READ_EQ bundle may hold
     * either the converted value or raw bytes. p_peq_index is not used, and a null array sends
     * nothing.
     */
    override fun OnGetRealTimeUiDataInd(p_peq_index: Byte, p_peq_coef: ByteArray?) {
        Logger.d(TAG, "New PEQ call OnGetRealTimeUiDataIndNew")
        p_peq_coef?.let { communicationListener.onMessage(READ_EQ, Bundler.getBundle(EQ, it)) }
    }

    /**
     * The on/off byte becomes a boolean under STATUS. OnGetNtcStatusInd puts an Int under that
     * same key, and the two are told apart only by request type.
     */
    override fun OnGetVpAndToneTypeInd(p_vp_tone_on_off: Byte) {
        communicationListener.onMessage(
            READ_VOICE_PROMPT_STATUS,
            Bundler.getBundle(STATUS, ByteUtil.byteToBoolean(p_vp_tone_on_off))
        )
    }

    /**
     * This is the unprompted change notice for the sample rate, and it produces the same message
     * as OnGetMusicSampleRateResp.
     */
    override fun OnMusicSampleRateChanged(status: Byte) {
        communicationListener.onMessage(
            READ_SAMPLE_RATE,
            Bundler.getBundle(SAMPLE_RATE, status)
        )
    }

    /**
     * The outcome of a real-time EQ update is reported as SEND_EQ with the success flag.
     */
    override fun OnRealTimeUpdated(success: Boolean) {
        communicationListener.onMessage(
            SEND_EQ,
            Bundler.getBundle(SUCCESSFUL, success)
        )
    }

    /**
     * A rejected real-time input is also reported as SEND_EQ, with false, so whatever waits on
     * SEND_EQ still receives an outcome.
     */
    override fun OnRelTimeInputRejected() {
        communicationListener.onMessage(
            SEND_EQ,
            Bundler.getBundle(SUCCESSFUL, false)
        )
    }

    /**
     * Builds an AudioDevicePressEvent from DOUBLE_PRESS, USER_EVENT and the raw event code as an
     * Int. It is sent through the event overload of onMessage, not as a bundle.
     */
    override fun OnReportCustomBtnDouble(p_event: Byte) {
        Logger.d("Custom button double received: $p_event")
        val event = AudioDevicePressEvent(DOUBLE_PRESS, USER_EVENT, p_event.toInt())
        communicationListener.onMessage(event)
    }

    /**
     * Same as OnReportCustomBtnDouble, but for a short press.
     */
    override fun OnReportCustomBtnShort(p_event: Byte) {
        Logger.d("Custom button short received: $p_event")
        val event = AudioDevicePressEvent(SHORT_PRESS, USER_EVENT, p_event.toInt())
        communicationListener.onMessage(event)
    }

    /**
     * The EQ check result is logged only.
     */
    override fun OnCheckEqResp(p_Result: Byte) {
        Logger.d(TAG, "OnCheckEqResp: $p_Result")
    }

    /**
     * The empty bodies here and below drop the callback, so nothing reaches communicationListener
     * for these events.
     */
    override fun OnCheckVoicePromptResp(p_result: Byte) { }

    /**
     * Logs true or false from isSuccessful, and does not forward it.
     */
    override fun OnDisableVoicePromptResp(p_result: Byte) {
        Logger.d(TAG, "OnDisableVoicePromptResp: ${isSuccessful(p_result)}")
    }

    /**
     * Logs only when the response is non-zero.
     */
    override fun OnEnableVoicePromptResp(p_result: Byte) {
        logIfFailed("OnEnableVoicePromptResp", p_result)
    }

    /**
     * A non-zero result is logged twice: once at debug level with the raw value and once as a
     * warning.
     */
    override fun OnGetAutoOffDurationResp(p_result: Byte) {
        Logger.d(TAG, "OnGetAutoOffDurationResp: $p_result")
        logIfFailed("OnGetAutoOffDurationResp", p_result)
    }

    override fun OnGetAutoOffEnableDisableResp(p_result: Byte) {
        Logger.d(TAG, "OnGetAutoOffEnableDisableResp: $p_result")
        logIfFailed("OnGetAutoOffEnableDisableResp", p_result)
    }

    /**
     * The level itself arrives through OnGetBatteryInd, so this status byte is dropped.
     */
    override fun OnGetBatteryResp(p_result: Byte) { }

    override fun OnGetCallerNameStatusInd(status: Byte) { }

    override fun OnGetChannelInfoResp(r: Byte) { }

    override fun OnGetChannelInfoInd(rMasterChannel: Byte) { }

    override fun OnGetChargeBatteryStatusInd(p_state: d.a.a.a.b.f.a?) { }

    override fun OnGetChargeBatteryStatusResp(p_result: Byte) { }

    override fun OnGetClassicBdAddrResp(p_result: Byte) { }

    override fun OnGetCustomBtnDoubleResp(p_result: Byte) { }

    override fun OnGetCustomBtnShortResp(p_result: Byte) { }

    /**
     * A failed name read is only logged. On success the name comes through OnGetDeviceNameInd.
     */
    override fun OnGetDeviceNameResp(p_result: Byte) {
        logIfFailed("OnGetDeviceNameResp", p_result)
    }

    override fun OnGetDiagnosticsInd(status: Byte) { }

    override fun OnGetDiagnosticsResp(p_result: Byte) { }

    override fun OnGetFwVersionResp(p_result: Byte) { }

    override fun OnGetOverAllGainInd(overAllGain: Byte) { }

    override fun OnGetOverAllGainResp(p_result: Byte) { }

    override fun OnGetVolumeInd(volume: Byte) { }

    override fun OnGetVolumeResp(p_result: Byte) { }

    override fun OnGetMasterATGainResp(p_result: Byte) { }

    override fun OnGetMasterATStatusResp(p_result: Byte) { }

    fun OnHexResp(hexResponse: ByteArray?) { }

    override fun OnNextVoicePromptLangResp(p_result: Byte) { }

    /**
     * The inline check matches isSuccessful, so 0 logs "Success" and any other value logs "Fail"
     * plus a warning.
     */
    override fun OnGetProductInfoResp(p_result: Byte) {
        Logger.d(TAG, "OnGetProductInfoResp: ${if (p_result.toInt() == 0) "Success" else "Fail"}")
        logIfFailed("OnGetProductInfoResp", p_result)
    }

    /**
     * The result is logged, and a non-zero value also raises a warning. The status value comes
     * through OnGetNtcStatusInd.
     */
    override fun OnGetNtcStatusResp(p_result: Byte) {
        Logger.d(TAG, "OnGetNtcStatusResp $p_result")
        logIfFailed("OnGetNtcStatusResp", p_result)
    }

    /**
     * The status byte for a real-time UI data read is dropped.
     */
    override fun OnGetRealTimeUiDataResp(p_result: Byte) { }

    override fun OnGetSlaveATGainResp(p_result: Byte) { }

    override fun OnGetSlaveATStatusResp(p_result: Byte) { }

    override fun OnGetSectorInfoInd(sectorInfo: ByteArray?) { }

    override fun OnGetSectorInfoResp(p_result: Byte) { }

    override fun OnGetVoiceCommandStatusInd(v_status: Byte) { }

    /**
     * The voice prompt read result is logged. The status itself is forwarded by
     * OnGetVpAndToneTypeInd.
     */
    override fun OnGetVpAndToneTypeResp(p_result: Byte) {
        Logger.d(TAG, "OnGetVpAndToneTypeResp: $p_result")
        logIfFailed("OnGetVpAndToneTypeResp", p_result)
    }

    override fun OnPasThroughDataResp(p_result: Byte) { }

    /**
     * The PEQ save results from the session manager are ignored in both this callback and
     * OnPeqUiDataSaved.
     */
    override fun OnPeqCoefSaved(p_result: Boolean) { }

    override fun OnPeqUiDataSaved(p_result: Boolean) { }

    override fun OnPlayFindToneResp(p_result: Byte) { }

    override fun OnReportA2dpEqChanged(p_a2dpEq_status: Byte) { }

    override fun OnReportAuxEqChanged(p_auxEq_status: Byte) { }

    override fun OnReportPeqSectorModeChanged(p_mode: Byte) { }

    override fun OnRoleSwitchResp(r: Byte) { }

    override fun OnReportVoicePromptLangChanged(p_language_id: Byte) { }

    override fun OnReportVoicePromptStatus(status: Byte) { }

    override fun OnChangeEqModeResp(p_result: Byte) { }

    override fun OnDisableVoiceCommandResp(p_result: Byte) { }

    override fun OnEnableVoiceCommandResp(p_result: Byte) { }

    override fun OnPassThroughDataInd(passThroughData: ByteArray?) { }

    override fun OnGetTwsSlaveBatteryResp(r: Byte) { }

    override fun OnGetTwsSlaveBatteryInd(r: Byte) { }

    override fun OnGetFwVersionIndFollower(p_firmware_version: String?) { }

    override fun OnGetFwVersionRespFollower(p_result: Byte) { }

    override fun OnGetChargeBatteryStatusFollowerResp(p_result: Byte) { }

    override fun OnGetChargeBatteryStatusFollowerInd(p_state: d.a.a.a.b.f.a?) { }

    override fun OnGetBatteryRespFollower(p_result: Byte) { }

    override fun OnGetTwsSlaveFwVersionInd(p_firmware_version: String?) { }

    override fun OnGetTwsSlaveFwVersionResp(p_result: Byte) { }

    override fun OnSendRealTimeUpdatePeqResp(p_result: Byte) { }

    override fun OnSavePeqCoefResp(p_result: Byte) { }

    override fun OnSaveRealTimeUiDataResp(p_result: Byte) { }

    /**
     * Logs the result, warns when it is non-zero, and forwards SUCCESSFUL. Result 0 sends true,
     * and 1 sends false.
     */
    override fun OnSetAutoOffDurationResp(p_result: Byte) {
        Logger.d(TAG, "OnSetAutoOffDurationResp: $p_result")
        logIfFailed("OnSetAutoOffDurationResp", p_result)
        communicationListener.onMessage(
            SET_AUTO_OFF_DURATION,
            Bundler.getBundle(SUCCESSFUL, isSuccessful(p_result))
        )
    }

    /**
     * Forwards SUCCESSFUL like OnSetAutoOffDurationResp, but raises no warning on failure.
     */
    override fun OnSetAutoOffEnableDisableResp(p_result: Byte) {
        Logger.d(TAG, "OnSetAutoOffEnableDisableResp: $p_result")
        communicationListener.onMessage(
            SET_AUTO_OFF_STATUS,
            Bundler.getBundle(SUCCESSFUL, isSuccessful(p_result))
        )
    }

    override fun OnSetCallerNameResp(r: Byte) { }

    /**
     * Unlike the other set replies, the value comes from ByteUtil.byteToBoolean and not
     * isSuccessful, under the EVENT_DOUBLE_PRESS key. What true means therefore depends on that
     * helper, not on the zero-is-success rule.
     */
    override fun OnSetCumstomBtnDoubleResp(p_result: Byte) {
        Logger.d(TAG, "OnSetCustomBtnDouble: ${ByteUtil.byteToBoolean(p_result)}")
        communicationListener.onMessage(
            SET_DOUBLE_PRESS_BUTTON_EVENTS,
            Bundler.getBundle(EVENT_DOUBLE_PRESS, ByteUtil.byteToBoolean(p_result))
        )
    }

    /**
     * Same as OnSetCumstomBtnDoubleResp, but for the short press, under EVENT_SHORT_PRESS.
     */
    override fun OnSetCustomBtnShortResp(p_result: Byte) {
        Logger.d(TAG, "OnSetCustomBtnShort: ${ByteUtil.byteToBoolean(p_result)}")
        communicationListener.onMessage(
            SET_SINGLE_PRESS_BUTTON_EVENTS,
            Bundler.getBundle(EVENT_SHORT_PRESS, ByteUtil.byteToBoolean(p_result))
        )
    }

    /**
     * Forwards SUCCESSFUL as true only when the result byte is zero, without logging.
     */
    override fun OnSetDeviceNameResp(p_result: Byte) {
        communicationListener.onMessage(
            SET_DEVICE_NAME,
            Bundler.getBundle(SUCCESSFUL, isSuccessful(p_result))
        )
    }

    override fun OnSetMasterATGainResp(p_result: Byte) { }

    override fun OnSetOverAllGainResp(p_result: Byte) { }

    override fun OnSetSlaveATGainResp(p_result: Byte) { }

    override fun OnSetVolumeResp(p_result: Byte) { }

    /**
     * The language change result is logged only when it fails, and nothing is forwarded.
     */
    override fun OnSetVoicePromptLangResp(p_result: Byte) {
        logIfFailed("OnSetVoicePromptLangResp", p_result)
    }

    /**
     * Logs the result, warns on failure and forwards SUCCESSFUL as SET_VOICE_PROMPT. A result of 0
     * sends true.
     */
    override fun OnSetVpAndToneTypeResp(p_result: Byte) {
        Logger.d(TAG, "OnSetVpAndToneTypeResp: $p_result")
        logIfFailed("OnSetVpAndToneTypeResp", p_result)
        communicationListener.onMessage(
            SET_VOICE_PROMPT,
            Bundler.getBundle(SUCCESSFUL, isSuccessful(p_result))
        )
    }

    override fun OnSetA2dpEqResp(p_result: Byte) { }

    override fun OnSetAuxEqResp(p_result: Byte) { }

    override fun OnGetSectorInfoIndV2(sector_info: ByteArray?) { }

    override fun OnGetSectorInfoRespV2(result: Byte) { }

    override fun OnAudioTransparencyToggleResp(result: Byte) { }

    /**
     * This overload takes a Boolean and is separate from the Byte version above; both are ignored.
     */
    override fun OnGetRealTimeUiDataResp(p_result: Boolean) { }

    /**
     * Follower presence and the follower channel, firmware and battery callbacks are dropped, so
     * the listener only sees data from the primary device.
     */
    override fun OnFollowerExisting(isExisted: Boolean) { }

    override fun OnGetChannelInfoIndFollower(rFollowerChannel: Byte) { }

    override fun OnGetChannelInfoRespFollower(r: Byte) { }

    /**
     * The follower battery level is not forwarded. READ_BATTERY comes from OnGetBatteryInd alone.
     */
    override fun OnGetBatteryIndFollower(batteryStatus: Byte) { }
}
