/*
 * Builds the product wrapper for an X4 headset on top of CsrProduct, set up like the X3 one but
 * with color variant knowledge turned on. Its initializers create the X4 device type, the model
 * and a CSR communicator. The init block then fills in the model and its feature flags and hooks
 * up time-outs. askColorVariant sends a variant query through the communicator and passes the
 * result to processColorVariant. That method maps the returned hex to a color, stores it on the
 * model and notifies listeners, or hands failures to the base handler.
 */
package com.quarinia.bluetooth.product.x4

import com.quarinia.bluetooth.AudioDeviceFunctionality
import com.quarinia.bluetooth.BluetoothAudioProfileAccessor
import com.quarinia.bluetooth.IConnectionListener
import com.quarinia.bluetooth.IDeviceDataDispatcher
import com.quarinia.bluetooth.communicator.Communicator
import com.quarinia.bluetooth.communicator.CsrCommunicator
import com.quarinia.bluetooth.communicator.CsrResponseProcessor
import com.quarinia.bluetooth.data.AudioDeviceColor
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.model.Buds
import com.quarinia.bluetooth.model.Device
import com.quarinia.bluetooth.model.JaybirdDevice
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.product.CsrProduct
import com.quarinia.bluetooth.product.JaybirdProduct
import com.quarinia.util.Logger

/**
 * X4 implementation of [JaybirdProduct]
 *
 * See [JaybirdProduct] for details. [deviceType] is [X4].
 */
class X4Product<T : Buds>(
        deviceDataDispatcher: IDeviceDataDispatcher,
        jaybirdDevice: JaybirdDevice,
        bluetoothAudioProfileAccessor: BluetoothAudioProfileAccessor,
        receivedConnectionListener: IConnectionListener
) : CsrProduct<T>(deviceDataDispatcher, jaybirdDevice, bluetoothAudioProfileAccessor, receivedConnectionListener) {
    // region Properties
    /* OVERRIDE */
    /**
     * Device type is X4
     */
    override var deviceType: DeviceType = DeviceType.X4

    /* OVERRIDE */
    /**
     * Device model is [X4]
     */
    @Suppress("UNCHECKED_CAST")
    override var device: T = X4() as T

    /* OVERRIDE */
    /**
     * CSR communicator
     */
    override var communicator: Communicator = CsrCommunicator(selfConnectionListener, CsrResponseProcessor())

    /* OVERRIDE */
    override fun getThis(): JaybirdProduct<out Device> = this
    // endregion

    // region Initialization
    init {
        this.device.apply {
            btDevice = jaybirdDevice.btDevice
            // The qualified this@X4Product is needed because inside apply an unqualified
            // deviceType names the device's own field.
            this.deviceType = this@X4Product.deviceType
        }

        // region Functionality set up
        this.device.deviceFunctionality.apply {
            personalEQTestFunction = false
            audioTransparency = false
            firmwareUpdateFunction = false
            changeLanguageFunction = false
            autoOffFunction = false
            switchAudioChannels = true
            renameFunction = true
            // This is the one flag that differs from the X3 set. It goes with the askColorVariant
            // and processColorVariant overrides below, and must stay equal to the same flag in
            // getDeviceFunctionality.
            colorVariantKnowledge = true
            changeAudioPromptFunction = false
            changeButtonFunction = false
        }

        // The communicator is already built by its initializer, so its time-out callback can be
        // routed to the base handler here.
        communicator.timedOutResponseListener = onTimedoutResponseReceived
        // endregion
    }
    // endregion

    override fun askColorVariant() = processColorVariant(communicator.askDeviceVariant())

    /**
     * A Success result must carry a String in data, because the cast below throws
     * ClassCastException for any other type.
     */
    override fun processColorVariant(colorVariantResult: BtCommunicationResult): BtCommunicationResult {
        if (colorVariantResult is BtCommunicationResult.Success) {
            // region Process color variant hex
            val deviceVariantHex = colorVariantResult.data as String
            // The color lookup uses both the device type and the hex string, so the same hex can
            // map differently for another device type. A null means no match.
            val color = AudioDeviceColor.getAudioDeviceVariantForColor(deviceType, deviceVariantHex)
            if (color == null) {
                // When no color matches, device.variant keeps its previous value and listeners are
                // not notified.
                Logger.e(TAG, "processColorVariant: color variant not identified for device:" +
                        "$deviceType and variantHex: $deviceVariantHex")
            } else {
                Logger.d(TAG, "processColorVariant: color variant: $color")
                device.variant = color
                // endregion

                // region Dispatch color variant event to listeners
                deviceDataDispatcher.notifyVariant(color)
                // endregion
            }
        } else {
            // The command name is passed so the base handler can tell which request failed.
            processUnSuccessfulResult("askDeviceVariant", colorVariantResult)
        }
        // The input result is returned unchanged on every path. The caller therefore sees the raw
        // communication outcome whether or not a color was found.
        return colorVariantResult
    }

    // region Helper Methods
    companion object {
        // region Constants
        /**
         * for logging
         */
        const val TAG = "X4Product"
        // endregion

        // region Helper Methods
        /**
         * X4 functionality
         */
        fun getDeviceFunctionality(deviceType: DeviceType? = null): AudioDeviceFunctionality = AudioDeviceFunctionality().apply {
            personalEQTestFunction = false
            audioTransparency = false
            firmwareUpdateFunction = false
            changeLanguageFunction = false
            autoOffFunction = false
            switchAudioChannels = true
            renameFunction = true
            // Matches the colorVariantKnowledge flag set in the init block.
            colorVariantKnowledge = true
            changeAudioPromptFunction = false
            changeButtonFunction = false
        }
        // endregion
    }
    // endregion
}
