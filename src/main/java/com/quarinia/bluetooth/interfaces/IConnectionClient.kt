package com.quarinia.bluetooth.interfaces

import android.bluetooth.BluetoothDevice

import com.quarinia.bluetooth.IConnectionListener
import com.quarinia.bluetooth.peripheral.DeviceType

/**
 * Connection callbacks, with separate events for the buds and the cradle. The disconnect cause
 * defaults to null, so callers may omit it when there is no error.
 */
interface IConnectionClient {

    /**
     * Invoked to notify device is connecting
     */
    fun onDeviceConnecting()

    /**
     * Invoked to notify device [deviceType] is connected
     */
    fun onDeviceConnected(deviceType: DeviceType, btDevice: BluetoothDevice)

    /**
     * Invoked to notify device connect failed
     */
    fun onDeviceConnectFailed()

    /**
     * Invoked to notify cradle [deviceType] is connected
     */
    fun onCradleConnected(deviceType: DeviceType)

    /**
     * Invoked to notify cradle is not found
     */
    fun onCradleNotFound()

    /**
     * Invoked to notify cradle connect failed
     */
    fun onCradleConnectFailed()

    /**
     * Invoked to notify cradle is disconnected
     */
    fun onCradleDisConnected()

    /**
     * Invoked to notify device is disconnected
     *
     * @param [cause] - Error cause
     */
    fun onDeviceDisconnected(cause: IConnectionListener.ErrorCause? = null)
}
