/*
 * Stores the service's connected-device functionality in the supplied ObjectRef and always returns
 * true, so the result travels through the box, not the Boolean.
 */
package com.quarinia.audio.repos

import com.quarinia.audio.services.HeadsetService
import com.quarinia.bluetooth.peripheral.DeviceFunctionality
import kotlin.jvm.internal.Ref

internal class ConnectedDeviceFunctionalityReader(private val deviceFunctionality: Ref.ObjectRef<DeviceFunctionality>) :
    (HeadsetService) -> Boolean {
    override fun invoke(it: HeadsetService): Boolean {
        deviceFunctionality.element = it.getConnectedDeviceFunctionality()
        return true
    }
}
