/*
 * Builds the product object for a JaybirdDevice by choosing a product class from its DeviceType.
 * createJaybirdProduct uses the type already stored on the device. If that type is null, it
 * resolves one from the Bluetooth device through DeviceIdentifier and writes it back to the device
 * before building. getProduct holds the mapping from type to class and returns null for any type
 * it does not list. Two further helpers delegate creation of the BLE communicators for buds and
 * cradle to Kilian2Product.
 */
package com.quarinia.bluetooth.factory

import android.content.Context

import com.quarinia.bluetooth.BluetoothAudioProfileAccessor
import com.quarinia.bluetooth.IConnectionListener
import com.quarinia.bluetooth.IDeviceDataDispatcher
import com.quarinia.bluetooth.communicator.Communicator
import com.quarinia.bluetooth.model.Device
import com.quarinia.bluetooth.model.JaybirdDevice
import com.quarinia.bluetooth.otau.CypressOtaManager
import com.quarinia.bluetooth.otau.Kilian2OtaManager
import com.quarinia.bluetooth.peripheral.DeviceIdentifier
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.product.JaybirdProduct
import com.quarinia.bluetooth.product.bolt.BoltProduct
import com.quarinia.bluetooth.product.felix.FelixProduct
import com.quarinia.bluetooth.product.freedom.FreedomProduct
import com.quarinia.bluetooth.product.kilian.KilianProduct
import com.quarinia.bluetooth.product.kilian2.Kilian2Product
import com.quarinia.bluetooth.product.run.RunProduct
import com.quarinia.bluetooth.product.x3.X3Product
import com.quarinia.bluetooth.product.x4.X4Product
import com.quarinia.util.Logger

/**
 * Utility class for creating Jaybird products.
 */
object JaybirdProductFactory {
    const val TAG = "JaybirdProductFactory"

    private fun getProduct(
        context: Context,
        deviceDataDispatcher: IDeviceDataDispatcher,
        deviceType: DeviceType,
        jaybirdDevice: JaybirdDevice,
        bluetoothAudioProfileAccessor: BluetoothAudioProfileAccessor,
        connectionListener: IConnectionListener
    ): JaybirdProduct<out Device>? {

        // Several types share one class: for example, TRUE_2_L and TRUE_R both yield a RunProduct,
        // and FREEDOM_2 yields a FreedomProduct. Any type not listed falls to the else branch, so
        // the caller gets null.
        return when(deviceType) {
            DeviceType.FREEDOM, DeviceType.FREEDOM_2 -> FreedomProduct(deviceDataDispatcher, jaybirdDevice, bluetoothAudioProfileAccessor, connectionListener)
            DeviceType.X3  -> X3Product(deviceDataDispatcher, jaybirdDevice, bluetoothAudioProfileAccessor, connectionListener)
            DeviceType.X4  -> X4Product(deviceDataDispatcher, jaybirdDevice, bluetoothAudioProfileAccessor, connectionListener)
            DeviceType.TRUE_R, DeviceType.TRUE_L, DeviceType.TRUE_2_R, DeviceType.TRUE_2_L  -> RunProduct(deviceDataDispatcher, jaybirdDevice,bluetoothAudioProfileAccessor, connectionListener)
            // Only BOLT, KILIAN and the Kilian 2 bud types receive the Context.
            DeviceType.BOLT -> BoltProduct(context, deviceDataDispatcher, jaybirdDevice,bluetoothAudioProfileAccessor, connectionListener)

            // The OTA-capable products each get a new OTA manager on every call: FELIX and KILIAN
            // get a CypressOtaManager, and the Kilian 2 bud types get a Kilian2OtaManager.
            DeviceType.FELIX  -> FelixProduct(deviceDataDispatcher, jaybirdDevice, CypressOtaManager(),bluetoothAudioProfileAccessor, connectionListener)
            DeviceType.KILIAN  -> KilianProduct(context, deviceDataDispatcher, jaybirdDevice, CypressOtaManager(),bluetoothAudioProfileAccessor, connectionListener)
            DeviceType.KILIAN_2_BUDS, DeviceType.KILIAN_2_SE_BUDS -> Kilian2Product(context, deviceDataDispatcher, jaybirdDevice, Kilian2OtaManager(),bluetoothAudioProfileAccessor, connectionListener)

            else -> null
        }
    }

    /**
     * Creates a Jaybird product based on the device type.
     */
    fun createJaybirdProduct(
        context: Context,
        deviceDataDispatcher: IDeviceDataDispatcher,
        jaybirdDevice: JaybirdDevice,
        bluetoothAudioProfileAccessor: BluetoothAudioProfileAccessor,
        connectionListener: IConnectionListener
    ): JaybirdProduct<out Device>? {
        // The result stays null unless a type is known and getProduct maps it to a class.
        var jaybirdProduct: JaybirdProduct<out Device>? = null
        var deviceType: DeviceType? = jaybirdDevice.deviceType
        // When the device carries no type, the type is looked up from its Bluetooth device.
        // Storing the type on the device means a later call for the same device takes the else
        // branch instead.
        if(deviceType == null) {
            val bluetoothDevice = jaybirdDevice.btDevice
            deviceType = DeviceIdentifier.getConnectedDeviceTypeUsingAddress(bluetoothDevice)
            // If no type can be resolved, the device stays untyped, nothing is built and null is
            // returned.
            deviceType?.let {
                Logger.d(TAG, "Device Type resolved from BluetoothDevice:$bluetoothDevice is [$it]")
                jaybirdDevice.deviceType = it
                jaybirdProduct = getProduct(context, deviceDataDispatcher, it, jaybirdDevice, bluetoothAudioProfileAccessor, connectionListener)
            }
        } else {
            Logger.d(TAG, "createJaybirdProduct, Device Type available, Creating Jaybird product from device type:$deviceType")
            jaybirdProduct = getProduct(context, deviceDataDispatcher, deviceType, jaybirdDevice, bluetoothAudioProfileAccessor, connectionListener)
        }

        return jaybirdProduct
    }

    /**
     * The buds communicator always comes from Kilian2Product.
     */
    fun getBudsBleCommunicator(context: Context, connectionListener: IConnectionListener, deviceType: DeviceType): Communicator =
        Kilian2Product.getBudsBleCommunicator(context, connectionListener)

    /**
     * The cradle communicator also comes from Kilian2Product.
     */
    fun getCradleBleCommunicator(context: Context, connectionListener: IConnectionListener, deviceType: DeviceType): Communicator =
        Kilian2Product.getCradleBleCommunicator(context, connectionListener)
}
