package com.quarinia.bluetooth

import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.model.Device
import com.quarinia.bluetooth.product.JaybirdProduct

/**
 * SetDeviceNameDeferred helper function which sets the device name on the product
 *
 * @param product Instance of [JaybirdProduct]
 */
internal fun setDeviceNameDeferred(
    product: JaybirdProduct<out Device>,
    deviceName: String
): BtCommunicationResult = product.setDeviceName(deviceName)
