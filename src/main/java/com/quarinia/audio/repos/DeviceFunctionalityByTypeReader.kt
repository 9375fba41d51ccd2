/*
 * Looks up the functionality for the DeviceType fixed at construction and writes it, possibly
 * null, into the ObjectRef box; the Boolean result is always true.
 */
package com.quarinia.audio.repos

import com.quarinia.audio.services.HeadsetService
import com.quarinia.bluetooth.peripheral.DeviceFunctionality
import com.quarinia.bluetooth.peripheral.DeviceType
import kotlin.jvm.internal.Ref

internal class DeviceFunctionalityByTypeReader(
    private val deviceFunctionality: Ref.ObjectRef<DeviceFunctionality?>,
    private val deviceType: DeviceType
) : (HeadsetService) -> Boolean {
    override fun invoke(it: HeadsetService): Boolean {
        deviceFunctionality.element = it.getDeviceFunctionality(deviceType)
        return true
    }
}
