/*
 * Callback that stores the service's connected Bluetooth device in a shared Ref holder and always
 * returns true, so the caller reads the device from the holder afterwards.
 */
package com.quarinia.audio.repos

import android.bluetooth.BluetoothDevice
import com.quarinia.audio.services.HeadsetService
import kotlin.jvm.internal.Ref

private class DeviceRepositoryGetConnectedBtDevice1(val btDevice: Ref.ObjectRef<BluetoothDevice?>) :
    (HeadsetService) -> Boolean {
    override fun invoke(it: HeadsetService): Boolean {
        btDevice.element = it.getConnectedBtDevice()
        return true
    }

}
