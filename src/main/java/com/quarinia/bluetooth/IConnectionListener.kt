/*
 * Defines the callbacks that report connection outcomes, for the main device and separately for
 * the cradle.
 */
package com.quarinia.bluetooth

import com.quarinia.bluetooth.model.Device
import com.quarinia.bluetooth.product.JaybirdProduct

interface IConnectionListener {
    enum class ErrorCause {
        CONNECTION_FAILED,
        SOCKET_CLOSED,
        CONFIG_CHANGED,
        UNKNOWN,
        NONE,
        BLE_DISCONNECTED_DEVICE_OUT_OF_RANGE,
        BLE_DISCONNECTED_BY_DEVICE,
        BLE_DISCONNECTED_BONDING_ISSUE,
        BLE_DISCONNECTED_DEVICE_NOT_FOUND,
        BLE_DISCONNECTED,
        DEVICE_NOT_FOUND,
        OTA_IN_PROGRESS
    }

    /**
     * This callback and every cradle callback have empty default bodies, so implementers must
     * supply only onError and onDisconnected.
     */
    fun onConnected(jaybirdProduct: JaybirdProduct<out Device>? = null) {}

    /**
     * exception defaults to null, so a cause can be reported alone.
     */
    fun onError(cause: ErrorCause, exception: Exception? = null)

    fun onDisconnected(cause: ErrorCause? = null)

    fun onCradleError(cause: ErrorCause, exception: Exception? = null) {}

    fun onCradleDisconnected(cause: ErrorCause? = null) {}

    fun onCradleConnected(jaybirdProduct: JaybirdProduct<out Device>? = null) {}
}
