/*
 * Three data holders under CsrModel carry interface versions, function settings and device state;
 * fields without a question mark, such as batteryLevel and speakerOrientation, cannot be null and
 * must be supplied.
 */
package com.quarinia.bluetooth.communicator.model

import com.quarinia.bluetooth.AudioDeviceBatteryDetails
import com.quarinia.bluetooth.BudFirmwareVersion
import com.quarinia.bluetooth.peripheral.DeviceState.Orientation
import com.quarinia.bluetooth.peripheral.DeviceState.SettingState
import com.quarinia.bluetooth.peripheral.DeviceState.Status

import java.util.HashMap
import java.util.HashSet

class CsrModel {
    /**
     * Data class equality includes pressEvents, an untyped HashMap that is compared by content.
     */
    data class FunctionState(
        val interfaceVersion: String,
        val deviceVersion: String,
        val pressEvents: HashMap<Any, Any>,
        val idleGain: String,
        val audioGain: String,
        val budFirmwareVersion: BudFirmwareVersion
    )

    data class DeviceState(
        val deviceVersion: String?,
        val status: Status?,
        val batteryLevel: AudioDeviceBatteryDetails,
        val volumeOrientation: Orientation?,
        val speakerOrientation: Orientation,
        val settingStateSet: HashSet<SettingState>?,
    )

    /**
     * Both versions here are nullable, unlike in FunctionState.
     */
    data class Interface(
        val interfaceVersion: String?,
        val deviceVersion: String?,
    )
}
