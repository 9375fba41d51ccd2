/*
 * Reacts to a flow of booleans saying whether new firmware was downloaded. On true it reads the
 * connected device's type, which is null when no device is connected, and asks the firmware
 * repository to check and notify availability for that type; false is only logged.
 */
package com.quarinia.audio.ui.dashboard.viewmodel

import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.util.Logger
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectedDeviceFirmwareCollector(private val viewModel: DashboardViewModel) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        Logger.d("DashboardViewModel","FirmwareRepository Has a new firmware been downloaded? $value")
        if (value) {
            val connectedDeviceType: DeviceType? = viewModel.deviceRepository.getConnectedDevice()?.deviceType
            Logger.d("DashboardViewModel","FirmwareRepository Connected device's type: $connectedDeviceType")
            viewModel.firmwareRepository.checkAndNotifyNewFirmwareAvailability(connectedDeviceType)
        }
    }
}
