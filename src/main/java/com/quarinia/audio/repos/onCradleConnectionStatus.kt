/*
 * Handles a cradle connection update by recording the cradle's device type for analytics and
 * passing any connected device to HeadphoneLocationHandler to update its location. It then emits a
 * new DeviceConnectionStatus, built from the same three fields, on the repository's cradle
 * connection state. With no connected device, the location step is skipped, but the status is
 * still emitted.
 */
package com.quarinia.audio.repos

import com.quarinia.audio.controller.fmb.HeadphoneLocationHandler
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.bluetooth.data.DeviceConnectionStatus
import com.quarinia.util.Logger

suspend fun onCradleConnectionStatus(connectionStatus: DeviceConnectionStatus, repository: DeviceRepository) =
    with(repository) {
        Logger.d("DeviceRepository", "onCradleConnectionStatus - before emitting connectionStatus: $connectionStatus")
        AnalyticsUtil.setConnectedCradle(connectionStatus.deviceType)

        connectionStatus.connectedDevice?.let { device ->
            HeadphoneLocationHandler(context.applicationContext).updateDeviceLocation(device)
        }

        _cradleConnectionState.emit(
            DeviceConnectionStatus(
                connectionStatus.connectionStatus,
                connectionStatus.deviceType,
                connectionStatus.connectedDevice
            )
        )
    }
