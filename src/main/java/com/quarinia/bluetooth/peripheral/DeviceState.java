/*
 * Defines nested enums for a device's status, its setting flags and its orientation. The class
 * itself has no fields or methods and serves only to group these value sets. The declaration order
 * of each enum fixes the ordinal() of its constants.
 */
package com.quarinia.bluetooth.peripheral;

public class DeviceState {
    public enum Status {
        deviceLimbo,
        deviceConnectable,
        deviceConnDiscoverable,
        deviceConnected,
        deviceOutgoingCallEstablish,
        deviceIncomingCallEstablish,
        deviceActiveCallSCO,
        deviceTestMode,
        deviceThreeWayCallWaiting,
        deviceThreeWayCallOnHold,
        deviceThreeWayMulticall,
        deviceIncomingCallOnHold,
        deviceActiveCallNoSCO,
        deviceA2DPStreaming,
        deviceLowBattery,
        deviceUnknown
    }

    public enum SettingState {
        AUDIO_TRANSPARENCY_ON, PEER_CONNECTED, AUDIO_PROMPTS_ON, AUDIO_PROMPT_LANGUAGE_LOCAL,
        CHARGER_CONNECTED, AUTO_OFF_TIMER_ON
    }

    // Orientation of device
    public enum Orientation {
        NORMAL, INVERTED
    }
}
