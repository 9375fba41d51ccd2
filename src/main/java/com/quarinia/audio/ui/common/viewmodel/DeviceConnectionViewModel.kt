/*
 * Gives the UI the type of the connected device, read from the repository that
 * DeviceRepository.getInstance returns.
 */
package com.quarinia.audio.ui.common.viewmodel

import android.app.Application
import com.quarinia.audio.repos.DeviceRepository
import com.quarinia.bluetooth.peripheral.DeviceType

class DeviceConnectionViewModel(application: Application):  BaseViewModel(application) {
   
    private val deviceRepository: DeviceRepository = DeviceRepository.getInstance(application.applicationContext)

    /**
     * Reads the current value once instead of observing it, so later changes are missed and null
     * is possible.
     */
    fun getDeviceType(): DeviceType? { return deviceRepository.connectedDeviceType.value }
}
