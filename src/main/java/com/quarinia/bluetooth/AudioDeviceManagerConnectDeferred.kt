package com.quarinia.bluetooth

import android.bluetooth.BluetoothDevice

import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.model.Device
import com.quarinia.bluetooth.product.JaybirdProduct
import com.quarinia.util.Logger

/**
 * Connects the [JaybirdProduct] matched to a [BluetoothDevice].
 * On success the product becomes the connected product and the result carries the [BluetoothDevice];
 * otherwise the connected product is cleared.
 */
internal fun connectDeferred(
    jaybirdProduct: JaybirdProduct<out Device>?,
    btDevice: BluetoothDevice,
    manager: AudioDeviceManager
): BtCommunicationResult {
    // A null product yields a Failure instead of throwing, so the else branch then clears the
    // connected product.
    val result = jaybirdProduct?.connect() ?: BtCommunicationResult.Failure(
        "AudioDeviceManager.connect - No matching product found for BluetoothDevice: $btDevice"
    )
    if (result is BtCommunicationResult.Success) {
        manager.setConnectedProduct(jaybirdProduct)
        // Success data is overwritten with the BluetoothDevice, whatever connect() put there.
        result.data = btDevice
        Logger.d(AudioDeviceManager.TAG, "Connection succeeded")
    } else {
        Logger.d(AudioDeviceManager.TAG, "Connection failed")
        manager.setConnectedProduct(null)
    }
    return result
}
