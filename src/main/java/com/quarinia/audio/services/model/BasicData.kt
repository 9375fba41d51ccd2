/*
 * Holds a device's name, type and battery details, any of which may still be missing.
 */
package com.quarinia.audio.services.model

import com.quarinia.bluetooth.AudioDeviceBatteryDetails
import com.quarinia.bluetooth.peripheral.DeviceType

data class BasicData(val deviceName: String?,
                     val deviceType: DeviceType?,
                     val batteryDetails: AudioDeviceBatteryDetails?) {

  /**
   * True only when all three fields are non-null.
   */
  fun isAllDataAvailable() = (deviceName != null && deviceType != null && batteryDetails != null)

}
