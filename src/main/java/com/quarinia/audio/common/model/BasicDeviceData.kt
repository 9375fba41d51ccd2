/*
 * Serializable, mutable holder for a device's type, name and variant, filled in separately;
 * getData returns this object only once all three are set, otherwise null, and reset clears them
 * for reuse.
 */
package com.quarinia.audio.common.model

import com.quarinia.bluetooth.data.AudioDeviceVariant
import com.quarinia.bluetooth.peripheral.DeviceType
import java.io.Serializable

data class BasicDeviceData(
    var deviceType: DeviceType? = null,
    var deviceName: String? = null,
    var deviceVariant: AudioDeviceVariant? = null
) : Serializable {

    fun getData(): BasicDeviceData? {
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
}
