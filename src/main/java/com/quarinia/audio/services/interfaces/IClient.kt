/*
 * Callbacks a client implements to receive device and cradle connection status, device information
 * keyed by DeviceInfo, and OTA update progress.
 */
package com.quarinia.audio.services.interfaces

import com.quarinia.audio.services.model.DeviceInfo
import com.quarinia.audio.services.model.OTAData
import com.quarinia.bluetooth.data.DeviceConnectionStatus

interface IClient {
  fun onConnectionStatus(connectionStatus: DeviceConnectionStatus)
  fun onCradleConnectionStatus(connectionStatus: DeviceConnectionStatus)
  /**
   * The type of data is not fixed by this signature.
   */
  fun onDeviceInfo(info: DeviceInfo, data: Any?)
  fun onOTAInfo(otaData: OTAData)
}
