package d.a.a.a.b;

/**
 * Stand-in for an interface of the Airoha headset SDK (vendor code with no public package).
 * Indications: the values the headset returns for read requests.
 * Every callback has an empty default body, so a listener overrides only what it uses.
 */
public interface e_2 {
    default void OnCheckEqInd(byte a2dpEqIdx, byte auxEqIdx, byte a2dpEqTotal, byte auxEqTotal, byte isDefaultEq, byte a2dpSectorMode, byte auxSectorMode) {
    }

    default void OnCheckVoicePromptInd(byte p_vp_status, byte p_map_index, byte p_language_Total, byte[] p_mapping_content) {
    }

    default void OnGetAutoOffDurationInd(int autoOffSeconds) {
    }

    default void OnGetAutoOffEnableDisableInd(byte p_is_auto_off_enable) {
    }

    default void OnGetBatteryInd(byte p_battery_status) {
    }

    default void OnGetBatteryIndFollower(byte batteryStatus) {
    }

    default void OnGetCallerNameStatusInd(byte status) {
    }

    default void OnGetChannelInfoInd(byte rMasterChannel) {
    }

    default void OnGetChannelInfoIndFollower(byte rFollowerChannel) {
    }

    default void OnGetChargeBatteryStatusFollowerInd(d.a.a.a.b.f.a p_state) {
    }

    default void OnGetChargeBatteryStatusInd(d.a.a.a.b.f.a p_state) {
    }

    default void OnGetClassicBdAddrInd(byte[] p_bt_address) {
    }

    default void OnGetCustomBtnDoubleInd(byte p_button_is_enable, byte p_event) {
    }

    default void OnGetCustomBtnShortInd(byte p_button_is_enable, byte p_event) {
    }

    default void OnGetDeviceNameInd(String p_device_name) {
    }

    default void OnGetDiagnosticsInd(byte status) {
    }

    default void OnGetFwVersionInd(String p_firmware_version) {
    }

    default void OnGetFwVersionIndFollower(String p_firmware_version) {
    }

    default void OnGetNtcStatusInd(byte p_ntc_status) {
    }

    default void OnGetOverAllGainInd(byte overAllGain) {
    }

    default void OnGetProductInfoInd(byte[] serialNumber, byte[] variantColor, byte modelId, byte[] deviceLanguage) {
    }

    default void OnGetRealTimeUiDataInd(byte p_peq_index, byte[] p_peq_coef) {
    }

    default void OnGetSectorInfoInd(byte[] sectorInfo) {
    }

    default void OnGetSectorInfoIndV2(byte[] sector_info) {
    }

    default void OnGetTwsSlaveBatteryInd(byte r) {
    }

    default void OnGetTwsSlaveFwVersionInd(String p_firmware_version) {
    }

    default void OnGetVoiceCommandStatusInd(byte v_status) {
    }

    default void OnGetVolumeInd(byte volume) {
    }

    default void OnGetVpAndToneTypeInd(byte p_vp_tone_on_off) {
    }

    default void OnPassThroughDataInd(byte[] passThroughData) {
    }
}
