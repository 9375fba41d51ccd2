package d.a.a.a.b;

/**
 * Stand-in for an interface of the Airoha headset SDK (vendor code with no public package).
 * Responses: the status byte the headset returns for each request, 0 meaning success.
 * Every callback has an empty default body, so a listener overrides only what it uses.
 */
public interface d_2 {
    default void OnAudioTransparencyToggleResp(byte result) {
    }

    default void OnChangeEqModeResp(byte p_result) {
    }

    default void OnCheckEqResp(byte p_Result) {
    }

    default void OnCheckVoicePromptResp(byte p_result) {
    }

    default void OnDisableVoiceCommandResp(byte p_result) {
    }

    default void OnDisableVoicePromptResp(byte p_result) {
    }

    default void OnEnableVoiceCommandResp(byte p_result) {
    }

    default void OnEnableVoicePromptResp(byte p_result) {
    }

    default void OnGetAutoOffDurationResp(byte p_result) {
    }

    default void OnGetAutoOffEnableDisableResp(byte p_result) {
    }

    default void OnGetBatteryResp(byte p_result) {
    }

    default void OnGetBatteryRespFollower(byte p_result) {
    }

    default void OnGetChannelInfoResp(byte r) {
    }

    default void OnGetChannelInfoRespFollower(byte r) {
    }

    default void OnGetChargeBatteryStatusFollowerResp(byte p_result) {
    }

    default void OnGetChargeBatteryStatusResp(byte p_result) {
    }

    default void OnGetClassicBdAddrResp(byte p_result) {
    }

    default void OnGetCustomBtnDoubleResp(byte p_result) {
    }

    default void OnGetCustomBtnShortResp(byte p_result) {
    }

    default void OnGetDeviceNameResp(byte p_result) {
    }

    default void OnGetDiagnosticsResp(byte p_result) {
    }

    default void OnGetFwVersionResp(byte p_result) {
    }

    default void OnGetFwVersionRespFollower(byte p_result) {
    }

    default void OnGetMasterATGainResp(byte p_result) {
    }

    default void OnGetMasterATStatusResp(byte p_result) {
    }

    default void OnGetMusicSampleRateResp(byte status) {
    }

    default void OnGetNtcStatusResp(byte p_result) {
    }

    default void OnGetOverAllGainResp(byte p_result) {
    }

    default void OnGetProductInfoResp(byte p_result) {
    }

    default void OnGetRealTimeUiDataResp(byte p_result) {
    }

    default void OnGetSectorInfoResp(byte p_result) {
    }

    default void OnGetSectorInfoRespV2(byte result) {
    }

    default void OnGetSlaveATGainResp(byte p_result) {
    }

    default void OnGetSlaveATStatusResp(byte p_result) {
    }

    default void OnGetTwsSlaveBatteryResp(byte r) {
    }

    default void OnGetTwsSlaveFwVersionResp(byte p_result) {
    }

    default void OnGetVolumeResp(byte p_result) {
    }

    default void OnGetVpAndToneTypeResp(byte p_result) {
    }

    default void OnNextVoicePromptLangResp(byte p_result) {
    }

    default void OnPasThroughDataResp(byte p_result) {
    }

    default void OnPlayFindToneResp(byte p_result) {
    }

    default void OnRoleSwitchResp(byte r) {
    }

    default void OnSavePeqCoefResp(byte p_result) {
    }

    default void OnSaveRealTimeUiDataResp(byte p_result) {
    }

    default void OnSendRealTimeUpdatePeqResp(byte p_result) {
    }

    default void OnSetA2dpEqResp(byte p_result) {
    }

    default void OnSetAutoOffDurationResp(byte p_result) {
    }

    default void OnSetAutoOffEnableDisableResp(byte p_result) {
    }

    default void OnSetAuxEqResp(byte p_result) {
    }

    default void OnSetCallerNameResp(byte r) {
    }

    default void OnSetCumstomBtnDoubleResp(byte p_result) {
    }

    default void OnSetCustomBtnShortResp(byte p_result) {
    }

    default void OnSetDeviceNameResp(byte p_result) {
    }

    default void OnSetMasterATGainResp(byte p_result) {
    }

    default void OnSetOverAllGainResp(byte p_result) {
    }

    default void OnSetSlaveATGainResp(byte p_result) {
    }

    default void OnSetVoicePromptLangResp(byte p_result) {
    }

    default void OnSetVolumeResp(byte p_result) {
    }

    default void OnSetVpAndToneTypeResp(byte p_result) {
    }
}
