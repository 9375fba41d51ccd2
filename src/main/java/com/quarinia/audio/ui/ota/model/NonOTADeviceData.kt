/*
 * Holds a device type and support URL read from the JSON keys device_type and url, and is
 * Serializable so it can be passed whole.
 */
package com.quarinia.audio.ui.ota.model

import com.google.gson.annotations.SerializedName
import com.quarinia.bluetooth.peripheral.DeviceType
import java.io.Serializable

class NonOTADeviceData : Serializable {

    /**
     * Keeps UNRECOGNISED_DEVICE when device_type is absent, because Gson builds the object through
     * its no-argument constructor.
     */
    @SerializedName("device_type")
    var deviceType: DeviceType = DeviceType.UNRECOGNISED_DEVICE

    @SerializedName("url")
    var supportUrl: String? = null
}
