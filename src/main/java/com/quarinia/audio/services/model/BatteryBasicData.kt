/*
 * Serializable variant of the device name, type and battery snapshot that can report whether it is
 * complete.
 */
package com.quarinia.audio.services.model

import com.quarinia.bluetooth.AudioDeviceBatteryDetails
import com.quarinia.bluetooth.peripheral.DeviceType
import java.io.Serializable

data class BatteryBasicData(val deviceName: String?,
                            val deviceType: DeviceType?,
                            val batteryDetails: AudioDeviceBatteryDetails?): Serializable {

    fun isAllDataAvailable() = (deviceName != null && deviceType != null && batteryDetails != null)

    /**
     * Returns this object only when all three fields are set, and null otherwise, so callers can
     * treat partial data as absent.
     */
    fun getData(): BatteryBasicData? = if (this.isAllDataAvailable()) this else null
}
