/*
 * Holds each device type's preset ID and the ordered list of favorite preset IDs.
 */
package com.quarinia.audio.network.models

import com.quarinia.bluetooth.peripheral.DeviceType

data class UserSettings(
  val devicePresets: Map<DeviceType, Long>,
  val favoriteOrderedPresetIds: List<Long>
)
