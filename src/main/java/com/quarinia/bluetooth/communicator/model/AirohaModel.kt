/*
 * Three data holders under AirohaModel carry product identity, auto-off and voice-prompt settings,
 * and one button event; every field is nullable, so callers must handle missing values.
 */
package com.quarinia.bluetooth.communicator.model

import com.quarinia.bluetooth.AudioDeviceSerialNumberDetails
import com.quarinia.bluetooth.data.AudioDeviceLanguage
import com.quarinia.bluetooth.data.AudioDeviceVariant
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.peripheral.PressEvent

class AirohaModel {
    data class ProductInfo(
        val deviceType: DeviceType?,
        val serialNumber: AudioDeviceSerialNumberDetails?,
        val color: AudioDeviceVariant?,
        val language: AudioDeviceLanguage?,
    )

    data class DeviceState(
        val autoOffTimerDuration: Long?,
        val autoOffTimerStatus: Boolean?,
        val voicePromptStatus: Boolean?,
    )

    /**
     * Data class equality compares all three fields, so events that differ only in eventIndex are
     * unequal.
     */
    data class ButtonEvent(
        val isEnabled: Boolean?,
        val pressEvent: PressEvent?,
        val eventIndex: Int?,
    )
}
