/*
 * Adapts device callbacks into requests for the app's interaction layer, implementing three
 * interfaces with short names plus PeqManager.PeqListener. When a callback carries a value the app
 * uses, the value goes into a Bundle under a PeripheralInteractionRequestArg key, and the bundle
 * is passed with a PeripheralInteractionRequestType to
 * interactionQueueHandler.readIncomingPeripheralInteraction. Custom button reports take a
 * different path: they become AudioDevicePressEvent objects for interactionProcessor. Most command
 * responses are only logged, and a zero byte counts as success. Many callbacks have empty bodies,
 * and the class keeps no mutable state beyond its two constructor collaborators.
 */
package com.quarinia.bluetooth.communicate.airoha

import android.os.Bundle

import com.quarinia.audio.util.Bundler
import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.communicate.ByteUtil
import com.quarinia.bluetooth.communicate.InteractionQueueHandler
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestArg
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType
import com.quarinia.bluetooth.data.EQ
import com.quarinia.bluetooth.peripheral.PressEvent
import com.quarinia.bluetooth.peripheral.PressEventFunction
import com.quarinia.util.Logger

import d.a.a.a.b.d_2
import d.a.a.a.b.e_2
import app.peq.session.BandSet
import app.peq.session.PeqManager

/**
 * Both collaborators are passed in by the caller and are only read here, so the same handler and
 * processor receive every forwarded indication and button event.
 */
class AirohaEventListener(
    val interactionQueueHandler: InteractionQueueHandler,
    val interactionProcessor: AirohaInteractionProcessor
) : d_2, e_2, d.a.a.a.d.e_2, PeqManager.PeqListener {

    companion object {
        val TAG: String = "AirohaEventListener"
    }

    /**
     * Zero is the only success code, so 1, -1 or any other byte counts as a failure; both
     * logIfFailed and every SUCCESSFUL flag below rely on this check.
     */
    private fun isSuccessful(response: Byte): Boolean = response == 0.toByte()
    /**
     * Stays silent on success and writes a warning tagged with the callback name on any nonzero
     * response.
     */
    private fun logIfFailed(methodName: String, response: Byte) {
        if (!isSuccessful(response)) Logger.w(TAG, "$methodName - FAILED response")
    }

    override fun OnAudioTransparencyToggleResp(cmdResponse: Byte) {}
    override fun OnChangeEqModeResp(cmdResponse: Byte) {}
    /**
     * Receives the EQ indices, totals and sector-mode flags but logs only a fixed marker, so none
     * of these values reach the queue handler.
     */
    override fun OnCheckEqInd(a2dpEqIdx: Byte, auxEqIdx: Byte, a2dpEqTotal: Byte, auxEqTotal: Byte, isDefaultEq: Byte, isA2dpEqSectorModeEnable: Byte, isAuxEqSectorModeEnable: Byte) {
        Logger.d(TAG, "OnCheckEqInd: ")
    }
    override fun OnCheckEqResp(cmdResponse: Byte) {
        Logger.d(TAG, "OnCheckEqResp: $cmdResponse")
    }
    /**
     * Joins the prompt enum bytes with a space after each one, so [1, 2] logs as "1 2 ". A null
     * array skips logging entirely.
     */
    override fun OnCheckVoicePromptInd(isVPEnabled: Byte, vpLangIndex: Byte, vpLangTotal: Byte, vpEnums: ByteArray?) {
        if (vpEnums != null) {
            var s = ""
            for (v in vpEnums) s += "$v "
            Logger.d(TAG, "OnCheckVoicePromptInd(): vpEnums[$s]")
        }
    }
    override fun OnCheckVoicePromptResp(cmdResponse: Byte) {}
    override fun OnDisableVoiceCommandResp(cmdResponse: Byte) {}
    override fun OnDisableVoicePromptResp(cmdResponse: Byte) {
        Logger.d(TAG, "OnDisableVoicePromptResp: ${isSuccessful(cmdResponse)}")
    }
    override fun OnEnableVoiceCommandResp(cmdResponse: Byte) {}
    override fun OnEnableVoicePromptResp(cmdResponse: Byte) {
        logIfFailed("OnEnableVoicePromptResp", cmdResponse)
    }
    override fun OnFollowerExisting(follower: Boolean) {}
    /**
     * The duration is logged as seconds and forwarded unchanged as an Int under AUTO_OFF_DURATION.
     */
    override fun OnGetAutoOffDurationInd(duration: Int) {
        Logger.d(TAG, "OnGetAutoOffDurationInd: $duration seconds")
        interactionQueueHandler.readIncomingPeripheralInteraction(
            PeripheralInteractionRequestType.READ_AUTO_OFF_DURATION,
            Bundler.getBundle(PeripheralInteractionRequestArg.AUTO_OFF_DURATION, duration)
        )
    }
    override fun OnGetAutoOffDurationResp(cmdResponse: Byte) {
        Logger.d(TAG, "OnGetAutoOffDurationResp: $cmdResponse")
        logIfFailed("OnGetAutoOffDurationResp", cmdResponse)
    }
    /**
     * The enable flag is forwarded as the raw Byte, not converted with ByteUtil.byteToBoolean as
     * the button and voice-prompt paths do, so a reader of ENABLE gets a Byte.
     */
    override fun OnGetAutoOffEnableDisableInd(enabledByte: Byte) {
        Logger.d(TAG, "OnGetAutoOffEnableDisableInd: $enabledByte")
        interactionQueueHandler.readIncomingPeripheralInteraction(
            PeripheralInteractionRequestType.READ_AUTO_OFF_STATUS,
            Bundler.getBundle(PeripheralInteractionRequestArg.ENABLE, enabledByte)
        )
    }
    override fun OnGetAutoOffEnableDisableResp(cmdResponse: Byte) {
        Logger.d(TAG, "OnGetAutoOffEnableDisableResp: $cmdResponse")
        logIfFailed("OnGetAutoOffEnableDisableResp", cmdResponse)
    }
    /**
     * The status byte is stored as MASTER_BATTERY_LEVEL. The follower and TWS-slave battery
     * callbacks are empty, so only this level is forwarded.
     */
    override fun OnGetBatteryInd(status: Byte) {
        interactionQueueHandler.readIncomingPeripheralInteraction(
            PeripheralInteractionRequestType.READ_BATTERY,
            Bundler.getBundle(PeripheralInteractionRequestArg.MASTER_BATTERY_LEVEL, status)
        )
    }
    override fun OnGetBatteryIndFollower(status: Byte) {}
    override fun OnGetBatteryResp(cmdResponse: Byte) {}
    override fun OnGetBatteryRespFollower(cmdResponse: Byte) {}
    override fun OnGetCallerNameStatusInd(status: Byte) {}
    override fun OnGetChannelInfoInd(status: Byte) {}
    override fun OnGetChannelInfoIndFollower(status: Byte) {}
    override fun OnGetChannelInfoResp(cmdResponse: Byte) {}
    override fun OnGetChannelInfoRespFollower(p0: Byte) {}
    override fun OnGetChargeBatteryStatusFollowerInd(status: d.a.a.a.b.f.a?) {}
    override fun OnGetChargeBatteryStatusFollowerResp(cmdResponse: Byte) {}
    override fun OnGetChargeBatteryStatusInd(status: d.a.a.a.b.f.a?) {}
    override fun OnGetChargeBatteryStatusResp(cmdResponse: Byte) {}
    override fun OnGetClassicBdAddrInd(address: ByteArray) {
        Logger.d(TAG, "Classic bluetooth device address: $address")
    }
    override fun OnGetClassicBdAddrResp(cmdResponse: Byte) {}
    /**
     * The double-press and short-press indications build bundles with the same keys under the
     * single READ_CUSTOM_BUTTON type. The CUSTOM_BUTTON_EVENT value is what tells the two cases
     * apart.
     */
    override fun OnGetCustomBtnDoubleInd(enabled: Byte, button: Byte) {
        interactionQueueHandler.readIncomingPeripheralInteraction(
            PeripheralInteractionRequestType.READ_CUSTOM_BUTTON,
            Bundler.getBundle(
                PeripheralInteractionRequestArg.CUSTOM_BUTTON_ENABLED, ByteUtil.byteToBoolean(enabled),
                PeripheralInteractionRequestArg.CUSTOM_BUTTON_VALUE, button.toInt(),
                PeripheralInteractionRequestArg.CUSTOM_BUTTON_EVENT, PressEvent.DOUBLE_PRESS
            )
        )
    }
    override fun OnGetCustomBtnDoubleResp(cmdResponse: Byte) {}
    /**
     * Same bundle shape as the double-press indication, tagged with PressEvent.SHORT_PRESS
     * instead.
     */
    override fun OnGetCustomBtnShortInd(enabled: Byte, button: Byte) {
        interactionQueueHandler.readIncomingPeripheralInteraction(
            PeripheralInteractionRequestType.READ_CUSTOM_BUTTON,
            Bundler.getBundle(
                PeripheralInteractionRequestArg.CUSTOM_BUTTON_ENABLED, ByteUtil.byteToBoolean(enabled),
                PeripheralInteractionRequestArg.CUSTOM_BUTTON_VALUE, button.toInt(),
                PeripheralInteractionRequestArg.CUSTOM_BUTTON_EVENT, PressEvent.SHORT_PRESS
            )
        )
    }
    override fun OnGetCustomBtnShortResp(cmdResponse: Byte) {}
    /**
     * A null name is still logged, but then nothing is passed to the queue handler for
     * READ_DEVICE_NAME.
     */
    override fun OnGetDeviceNameInd(devName: String?) {
        Logger.d(TAG, "OnGetDeviceNameInd: $devName")
        devName?.let { deviceName ->
            interactionQueueHandler.readIncomingPeripheralInteraction(PeripheralInteractionRequestType.READ_DEVICE_NAME,
                Bundler.getBundle(PeripheralInteractionRequestArg.DEVICE_NAME, deviceName)
            )
        }
    }
    override fun OnGetDeviceNameResp(cmdResponse: Byte) {
        logIfFailed("OnGetDeviceNameResp", cmdResponse)
    }
    override fun OnGetDiagnosticsInd(diagnostics: Byte) {}
    override fun OnGetDiagnosticsResp(cmdResponse: Byte) {}
    /**
     * The version string is forwarded as received under VERSION. The follower and TWS-slave
     * version callbacks forward nothing.
     */
    override fun OnGetFwVersionInd(version: String) {
        Logger.d(TAG, "Firmware received: $version")
        interactionQueueHandler.readIncomingPeripheralInteraction(
            PeripheralInteractionRequestType.READ_FIRMWARE,
            Bundler.getBundle(PeripheralInteractionRequestArg.VERSION, version)
        )
    }
    override fun OnGetFwVersionIndFollower(version: String?) {}
    override fun OnGetFwVersionResp(cmdResponse: Byte) {}
    override fun OnGetFwVersionRespFollower(cmdResponse: Byte) {}
    override fun OnGetMasterATGainResp(cmdResponse: Byte) {}
    override fun OnGetMasterATStatusResp(cmdResponse: Byte) {}
    /**
     * This response and OnMusicSampleRateChanged forward the same sample-rate enum byte under
     * READ_SAMPLE_RATE, so change reports and read replies reach the queue handler in one form.
     */
    override fun OnGetMusicSampleRateResp(sampleRateEnum: Byte) {
        interactionQueueHandler.readIncomingPeripheralInteraction(
            PeripheralInteractionRequestType.READ_SAMPLE_RATE,
            Bundler.getBundle(PeripheralInteractionRequestArg.SAMPLE_RATE, sampleRateEnum)
        )
    }
    /**
     * The NTC status byte is widened to Int and queued under STATUS with the READ_FIRMWARE_TYPE
     * request type.
     */
    override fun OnGetNtcStatusInd(status: Byte) {
        Logger.d(TAG, "OnGetNtcStatusInd $status")
        interactionQueueHandler.readIncomingPeripheralInteraction(
            PeripheralInteractionRequestType.READ_FIRMWARE_TYPE,
            Bundler.getBundle(PeripheralInteractionRequestArg.STATUS, status.toInt())
        )
    }
    override fun OnGetNtcStatusResp(cmdResponse: Byte) {
        Logger.d(TAG, "OnGetNtcStatusResp $cmdResponse")
        logIfFailed("OnGetNtcStatusResp", cmdResponse)
    }
    override fun OnGetOverAllGainInd(dBVal: Byte) {}
    override fun OnGetOverAllGainResp(cmdResponse: Byte) {}
    /**
     * The bundle is built directly, with enum names as keys, so it can hold four values of mixed
     * types. A null serialNum is stored as a null byte-array entry. All four values travel
     * together under READ_SERIAL_NUMBER.
     */
    override fun OnGetProductInfoInd(serialNum: ByteArray?, variant: ByteArray, modelId: Byte, language: ByteArray) {
        val bundle = Bundle().apply {
            putByteArray(PeripheralInteractionRequestArg.SERIAL_NUMBER.name, serialNum)
            putByteArray(PeripheralInteractionRequestArg.VARIANT_COLOR.name, variant)
            putByte(PeripheralInteractionRequestArg.MODEL_ID.name, modelId)
            putByteArray(PeripheralInteractionRequestArg.DEVICE_LANGUAGE.name, language)
        }
        interactionQueueHandler.readIncomingPeripheralInteraction(
            PeripheralInteractionRequestType.READ_SERIAL_NUMBER,
            bundle
        )
    }
    override fun OnGetProductInfoResp(cmdResponse: Byte) {
        // Logs "Success" or "Fail" at debug level from the same zero check that isSuccessful uses;
        // a failure also produces the warning from logIfFailed.
        val status = if (cmdResponse == 0x00.toByte()) "Success" else "Fail"
        Logger.d(TAG, "OnGetProductInfoResp: $status")
        logIfFailed("OnGetProductInfoResp", cmdResponse)
    }
    /**
     * The converter returns a nullable EQ. When it returns null, nothing is queued and the only
     * trace is the debug log.
     */
    override fun OnGetRealTimeUiData(peqUserInputStru2018: BandSet) {
        Logger.d(TAG, "OnGetRealTimeUiData")
        val eq: EQ? = AirohaEqConverter.convertAirohaPeqToEq(peqUserInputStru2018)
        eq?.let {
            interactionQueueHandler.readIncomingPeripheralInteraction(
                PeripheralInteractionRequestType.READ_EQ,
                Bundler.getBundle(PeripheralInteractionRequestArg.EQ, eq)
            )
        }
    }
    /**
     * This path puts the raw ByteArray under the same EQ key and READ_EQ type that
     * OnGetRealTimeUiData uses for a converted EQ, so a reader of that key may receive either
     * type. peqIndex is not used, and null data queues nothing.
     */
    override fun OnGetRealTimeUiDataInd(peqIndex: Byte, rawData: ByteArray?) {
        Logger.d(TAG, "New PEQ call OnGetRealTimeUiDataIndNew")
        rawData?.let { data ->
            interactionQueueHandler.readIncomingPeripheralInteraction(
                PeripheralInteractionRequestType.READ_EQ,
                Bundler.getBundle(PeripheralInteractionRequestArg.EQ, data)
            )
        }
    }
    override fun OnGetRealTimeUiDataResp(cmdResponse: Byte) {}
    override fun OnGetSectorInfoInd(sectorRawData: ByteArray?) {}
    override fun OnGetSectorInfoIndV2(sectorRawData: ByteArray?) {}
    override fun OnGetSectorInfoResp(cmdResponse: Byte) {}
    override fun OnGetSectorInfoRespV2(cmdResponse: Byte) {}
    override fun OnGetSlaveATGainResp(cmdResponse: Byte) {}
    override fun OnGetSlaveATStatusResp(cmdResponse: Byte) {}
    override fun OnGetTwsSlaveBatteryInd(status: Byte) {}
    override fun OnGetTwsSlaveBatteryResp(cmdResponse: Byte) {}
    override fun OnGetTwsSlaveFwVersionInd(version: String?) {}
    override fun OnGetTwsSlaveFwVersionResp(cmdResponse: Byte) {}
    override fun OnGetVoiceCommandStatusInd(status: Byte) {}
    override fun OnGetVolumeInd(volume: Byte) {}
    override fun OnGetVolumeResp(cmdResponse: Byte) {}
    /**
     * The tone type is reduced to a Boolean with ByteUtil.byteToBoolean and queued as STATUS for
     * READ_VOICE_PROMPT_STATUS.
     */
    override fun OnGetVpAndToneTypeInd(type: Byte) {
        interactionQueueHandler.readIncomingPeripheralInteraction(
            PeripheralInteractionRequestType.READ_VOICE_PROMPT_STATUS,
            Bundler.getBundle(PeripheralInteractionRequestArg.STATUS, ByteUtil.byteToBoolean(type))
        )
    }
    override fun OnGetVpAndToneTypeResp(cmdResponse: Byte) {
        logIfFailed("OnGetVpAndToneTypeResp", cmdResponse)
    }
    fun OnHexResp(hexData: ByteArray?) {}
    /**
     * Unprompted sample-rate changes are forwarded the same way as OnGetMusicSampleRateResp, under
     * READ_SAMPLE_RATE.
     */
    override fun OnMusicSampleRateChanged(sampleRateEnum: Byte) {
        interactionQueueHandler.readIncomingPeripheralInteraction(
            PeripheralInteractionRequestType.READ_SAMPLE_RATE,
            Bundler.getBundle(PeripheralInteractionRequestArg.SAMPLE_RATE, sampleRateEnum)
        )
    }
    override fun OnNextVoicePromptLangResp(cmdResponse: Byte) {}
    override fun OnPassThroughDataInd(passThroughData: ByteArray?) {}
    override fun OnPasThroughDataResp(p0: Byte) {}
    override fun OnPlayFindToneResp(cmdResponse: Byte) {}
    override fun OnReportA2dpEqChanged(currA2dpEqIndex: Byte) {}
    override fun OnReportAuxEqChanged(currAuxEqIndex: Byte) {}
    /**
     * Button reports skip the queue handler and go straight to interactionProcessor, wrapped as an
     * AudioDevicePressEvent with USER_EVENT and the button byte widened to Int.
     */
    override fun OnReportCustomBtnDouble(button: Byte) {
        Logger.d("Custom button double received: $button")
        val event = AudioDevicePressEvent(PressEvent.DOUBLE_PRESS, PressEventFunction.USER_EVENT, button.toInt())
        interactionProcessor.onCustomButtonEvent(event)
    }
    /**
     * Mirrors the double-press report, using PressEvent.SHORT_PRESS.
     */
    override fun OnReportCustomBtnShort(button: Byte) {
        Logger.d("Custom button short received: $button")
        val event = AudioDevicePressEvent(PressEvent.SHORT_PRESS, PressEventFunction.USER_EVENT, button.toInt())
        interactionProcessor.onCustomButtonEvent(event)
    }
    override fun OnReportPeqSectorModeChanged(currPeqSectorMode: Byte) {}
    override fun OnReportVoicePromptLangChanged(currVpLangIndex: Byte) {}
    override fun OnReportVoicePromptStatus(status: Byte) {}
    override fun OnRoleSwitchResp(cmdResponse: Byte) {}
    override fun OnSavePeqCoefResp(cmdResponse: Byte) {}
    override fun OnSaveRealTimeUiDataResp(cmdResponse: Byte) {}
    override fun OnSendRealTimeUpdatePeqResp(cmdResponse: Byte) {}
    override fun OnSetA2dpEqResp(cmdResponse: Byte) {}
    override fun OnSetAuxEqResp(cmdResponse: Byte) {}
    /**
     * The outcome of setting the duration is only logged. Nothing is queued, unlike the
     * enable/disable set response below.
     */
    override fun OnSetAutoOffDurationResp(cmdResponse: Byte) {
        Logger.d(TAG, "OnSetAutoOffDurationResp: $cmdResponse")
        logIfFailed("OnSetAutoOffDurationResp", cmdResponse)
    }
    /**
     * The result is queued as a SUCCESSFUL Boolean under SET_AUTO_OFF_STATUS, so a nonzero byte
     * reaches the handler as false.
     */
    override fun OnSetAutoOffEnableDisableResp(cmdResponse: Byte) {
        Logger.d(TAG, "OnSetAutoOffEnableDisableResp: $cmdResponse")
        interactionQueueHandler.readIncomingPeripheralInteraction(
            PeripheralInteractionRequestType.SET_AUTO_OFF_STATUS,
            Bundler.getBundle(PeripheralInteractionRequestArg.SUCCESSFUL, isSuccessful(cmdResponse))
        )
    }
    override fun OnSetCallerNameResp(cmdResponse: Byte) {}
    /**
     * Logs the response through ByteUtil.byteToBoolean rather than isSuccessful and queues
     * nothing. The short-press variant below does the same.
     */
    override fun OnSetCumstomBtnDoubleResp(cmdResponse: Byte) {
        Logger.d(TAG, "OnSetCustomBtnDouble: ${ByteUtil.byteToBoolean(cmdResponse)}")
    }
    override fun OnSetCustomBtnShortResp(cmdResponse: Byte) {
        Logger.d(TAG, "OnSetCustomBtnShort: ${ByteUtil.byteToBoolean(cmdResponse)}")
    }
    /**
     * The rename outcome is queued as a SUCCESSFUL Boolean under SET_DEVICE_NAME, using the
     * zero-means-success rule.
     */
    override fun OnSetDeviceNameResp(cmdResponse: Byte) {
        interactionQueueHandler.readIncomingPeripheralInteraction(
            PeripheralInteractionRequestType.SET_DEVICE_NAME,
            Bundler.getBundle(PeripheralInteractionRequestArg.SUCCESSFUL, isSuccessful(cmdResponse))
        )
    }
    override fun OnSetMasterATGainResp(cmdResponse: Byte) {}
    override fun OnSetOverAllGainResp(cmdResponse: Byte) {}
    override fun OnSetSlaveATGainResp(cmdResponse: Byte) {}
    override fun OnSetVoicePromptLangResp(cmdResponse: Byte) {
        logIfFailed("OnSetVoicePromptLangResp", cmdResponse)
    }
    override fun OnSetVolumeResp(cmdResponse: Byte) {}
    override fun OnSetVpAndToneTypeResp(cmdResponse: Byte) {
        logIfFailed("OnSetVpAndToneTypeResp", cmdResponse)
    }

    /**
     * Save results from the PEQ listener are ignored, both for UI data here and for coefficients
     * below.
     */
    override fun OnPeqUiDataSaved(isSuccessful: Boolean) {

    }
    override fun OnPeqCoefSaved(isSuccessful: Boolean) {

    }
    /**
     * The enabled flag from the PEQ manager is reported as the SUCCESSFUL result of SEND_EQ.
     */
    override fun OnRealTimeUpdated(enabled: Boolean) {
        interactionQueueHandler.readIncomingPeripheralInteraction(
            PeripheralInteractionRequestType.SEND_EQ,
            Bundler.getBundle(PeripheralInteractionRequestArg.SUCCESSFUL, enabled)
        )
    }
    /**
     * This Boolean overload sits beside the Byte-typed OnGetRealTimeUiDataResp above, and neither
     * one does anything.
     */
    override fun OnGetRealTimeUiDataResp(isSuccessful: Boolean) {

    }
    /**
     * A rejected real-time input is reported as SEND_EQ with SUCCESSFUL false, the same shape
     * OnRealTimeUpdated sends when disabled, so the reader cannot tell the two cases apart.
     */
    override fun OnRelTimeInputRejected() {
        interactionQueueHandler.readIncomingPeripheralInteraction(
            PeripheralInteractionRequestType.SEND_EQ,
            Bundler.getBundle(PeripheralInteractionRequestArg.SUCCESSFUL, false)
        )
    }
}
