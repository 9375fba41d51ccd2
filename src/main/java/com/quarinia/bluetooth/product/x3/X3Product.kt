/*
 * Builds the product wrapper for an X3 headset on top of CsrProduct. Its property initializers
 * create a CSR communicator, an X3 device model and the X3 device type. The init block then copies
 * the Bluetooth device and type onto the model, sets its feature flags and routes communicator
 * time-outs to the base class handler. The companion sets the same feature flags so they can be
 * read without building a product. Kotlin runs these initializers before the init block, so that
 * block can rely on all three overridden properties already holding their X3 values.
 */
package com.quarinia.bluetooth.product.x3

import com.quarinia.bluetooth.AudioDeviceFunctionality
import com.quarinia.bluetooth.BluetoothAudioProfileAccessor
import com.quarinia.bluetooth.IConnectionListener
import com.quarinia.bluetooth.IDeviceDataDispatcher
import com.quarinia.bluetooth.communicator.Communicator
import com.quarinia.bluetooth.communicator.CsrCommunicator
import com.quarinia.bluetooth.communicator.CsrResponseProcessor
import com.quarinia.bluetooth.model.Buds
import com.quarinia.bluetooth.model.Device
import com.quarinia.bluetooth.model.JaybirdDevice
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.product.CsrProduct
import com.quarinia.bluetooth.product.JaybirdProduct

/**
 * X3 implementation of [JaybirdProduct]
 *
 * See [JaybirdProduct] for details. [deviceType] is [X3].
 */
class X3Product<T : Buds>(
    deviceDataDispatcher: IDeviceDataDispatcher,
    jaybirdDevice: JaybirdDevice,
    bluetoothAudioProfileAccessor: BluetoothAudioProfileAccessor,
    receivedConnectionListener: IConnectionListener
) : CsrProduct<T>(deviceDataDispatcher, jaybirdDevice, bluetoothAudioProfileAccessor, receivedConnectionListener) {

    /* OVERRIDE */
    override fun getThis(): JaybirdProduct<out Device> = this

    // region Properties
    /* OVERRIDE */
    /**
     * CSR communicator
     */
    override var communicator: Communicator = CsrCommunicator(selfConnectionListener, CsrResponseProcessor())

    /* OVERRIDE */
    /**
     * Device model is [X3]
     */
    @Suppress("UNCHECKED_CAST")
    override var device: T = X3() as T

    /* OVERRIDE */
    /**
     * Device type is X3
     */
    override var deviceType: DeviceType = DeviceType.X3
    // endregion

    init {
        // region Initialization
        device.apply {
            btDevice = jaybirdDevice.btDevice
            // Inside apply the implicit receiver is the device, so an unqualified deviceType would
            // resolve to the device's own field and assign it to itself; the qualified
            // this@X3Product reads the product's value, DeviceType.X3.
            this.deviceType = this@X3Product.deviceType
        }

        // region Functionality set up
        device.deviceFunctionality.apply {
            // These flags must match the ones set in getDeviceFunctionality below. Changing only
            // one list would make the companion report different features from a built product.
            personalEQTestFunction = false
            audioTransparency = false
            firmwareUpdateFunction = false
            changeLanguageFunction = false
            autoOffFunction = false
            switchAudioChannels = true
            renameFunction = true
            changeAudioPromptFunction = false
            changeButtonFunction = false
            colorVariantKnowledge = false
        }

        // The communicator is created by its property initializer above, so the listener can be
        // attached here. Without this line, response time-outs would not reach the base class
        // handler.
        communicator.timedOutResponseListener = onTimedoutResponseReceived
        // endregion
        // endregion
    }

    // region Helper Methods
    companion object {
        // region Constants
        /**
         * for logging
         */
        const val TAG = "X3Product"
        // endregion

        /**
         * X3 functionality
         */
        fun getDeviceFunctionality(deviceType: DeviceType? = null): AudioDeviceFunctionality = AudioDeviceFunctionality().apply {
            personalEQTestFunction = false
            audioTransparency = false
            firmwareUpdateFunction = false
            changeLanguageFunction = false
            autoOffFunction = false
            switchAudioChannels = true
            renameFunction = true
            changeAudioPromptFunction = false
            changeButtonFunction = false
            colorVariantKnowledge = false
        }
    }
    // endregion
}
