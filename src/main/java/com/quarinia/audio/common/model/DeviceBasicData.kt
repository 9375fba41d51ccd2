/*
 * Mutable, serializable record of a device's type, name and variant that can be filled piece by
 * piece; getData returns this object only when none of the three is null.
 */
package com.quarinia.audio.common.model

import com.quarinia.bluetooth.data.AudioDeviceVariant
import com.quarinia.bluetooth.peripheral.DeviceType
import java.io.Serializable

data class DeviceBasicData(
    var deviceType: DeviceType? = null,
    var deviceName: String? = null,
    var deviceVariant: AudioDeviceVariant? = null
) : Serializable {

    fun getData(): DeviceBasicData? {
        return if (isAllDataAvailable()) this else null
    }

    fun isAllDataAvailable(): Boolean {
        return deviceType != null && deviceName != null && deviceVariant != null
    }

    fun reset() {
        deviceType = null
        deviceName = null
        deviceVariant = null
    }

    /**
     * Replaces the generated data class toString with a fixed key:value layout, where unset fields
     * print as null.
     */
    override fun toString(): String {
        return "deviceType:$deviceType, deviceName:$deviceName,deviceVariant:$deviceVariant"
    }
}
