/*
 * Groups two data holders for values read from a device: one for firmware version, type, variant,
 * language and serial details, one for auto-off and voice prompt settings.
 */
package com.quarinia.bluetooth.communicator.model

import com.quarinia.bluetooth.AudioDeviceSerialNumberDetails
import com.quarinia.bluetooth.BudFirmwareVersion
import com.quarinia.bluetooth.data.AudioDeviceLanguage
import com.quarinia.bluetooth.data.AudioDeviceVariant
import com.quarinia.bluetooth.peripheral.DeviceType

class CypressModel {
  /**
   * deviceType and deviceVariant are var, so they can be set after construction; firmwareVersion
   * is the only non-null field.
   */
  data class FirmwareResponse(var deviceType: DeviceType?,
                              val firmwareVersion: BudFirmwareVersion,
                              var deviceVariant: AudioDeviceVariant?,
                              val language: AudioDeviceLanguage?,
                              val serialNo: AudioDeviceSerialNumberDetails?)

  /**
   * deviceConfigReadLength is the only nullable, reassignable field here.
   */
  data class DeviceConfiguration(var deviceConfigReadLength: Int?,
                                 val hasAutoOffFunction: Boolean,
                                 val isAutoOffTimerEnabled: Boolean,
                                 val autoOffTimerDuration: Long,
                                 val isVoicePromptOn: Boolean)
}
