/*
 * Builds the CSR-based product for Freedom buds: a Freedom model, a CsrCommunicator and a set of
 * feature flags in which only rename support depends on the device type. The type starts as
 * FREEDOM, the JaybirdDevice can override it at construction, and it is derived again from each
 * device-state reply. processDeviceState is the main data path. It copies a successful
 * CsrModel.DeviceState into the model and re-identifies the type, which then sets the colour
 * variant and the rename flag. Only after that does it send a series of dispatcher notifications,
 * so listeners see a consistent model. Only the timeout listener is attached to the communicator
 * here.
 */
package com.quarinia.bluetooth.product.freedom

import com.quarinia.bluetooth.AudioDeviceFunctionality
import com.quarinia.bluetooth.BluetoothAudioProfileAccessor
import com.quarinia.bluetooth.IConnectionListener
import com.quarinia.bluetooth.IDeviceDataDispatcher
import com.quarinia.bluetooth.communicator.Communicator
import com.quarinia.bluetooth.communicator.CsrCommunicator
import com.quarinia.bluetooth.communicator.CsrResponseProcessor
import com.quarinia.bluetooth.communicator.model.CsrModel
import com.quarinia.bluetooth.data.AudioDeviceColor
import com.quarinia.bluetooth.data.AudioDeviceVariant
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.model.Buds
import com.quarinia.bluetooth.model.Device
import com.quarinia.bluetooth.model.JaybirdDevice
import com.quarinia.bluetooth.peripheral.DeviceIdentifier
import com.quarinia.bluetooth.peripheral.DeviceState
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.product.CsrProduct
import com.quarinia.bluetooth.product.JaybirdProduct

class FreedomProduct<T : Buds>(
    deviceDataDispatcher: IDeviceDataDispatcher,
    jaybirdDevice: JaybirdDevice,
    bluetoothAudioProfileAccessor: BluetoothAudioProfileAccessor,
    receivedConnectionListener: IConnectionListener
) : CsrProduct<T>(
    deviceDataDispatcher, jaybirdDevice,
    bluetoothAudioProfileAccessor, receivedConnectionListener
) {

    override var deviceType = DeviceType.FREEDOM
    override var device: T = Freedom() as T
    override var communicator: Communicator = CsrCommunicator(selfConnectionListener, CsrResponseProcessor())

    init {
        // A null type on the JaybirdDevice leaves the FREEDOM default in place.
        jaybirdDevice.deviceType?.let{
            this.deviceType = it
        }
        this.device.let {
            it.btDevice = jaybirdDevice.btDevice
            it.deviceType = deviceType
            it.deviceFunctionality.let { functionality ->
                functionality.personalEQTestFunction = false
                functionality.audioTransparency = false
                functionality.firmwareUpdateFunction = false
                functionality.changeLanguageFunction = false
                functionality.autoOffFunction = false
                functionality.switchAudioChannels = true
                // Reads the type assigned two lines above. For example, a JaybirdDevice typed
                // FREEDOM_2 enables rename, while a null type falls back to FREEDOM and disables
                // it.
                functionality.renameFunction = device.deviceType == DeviceType.FREEDOM_2
                functionality.changeAudioPromptFunction = false
                functionality.changeButtonFunction = false
                functionality.colorVariantKnowledge = false
            }
        }
        this.communicator.timedOutResponseListener = this.onTimedoutResponseReceived
    }

    /**
     * On failure, nothing on the device changes and the result is reported under the label
     * "askDeviceState". The input result is returned unchanged either way.
     */
    override fun processDeviceState(deviceStateResult: BtCommunicationResult): BtCommunicationResult {
        if (deviceStateResult is BtCommunicationResult.Success) {
            (deviceStateResult.data as CsrModel.DeviceState).let { state ->
                device.apply {
                    // A missing version is stored as an empty string, so the model never holds
                    // null here.
                    deviceVersion = (state.deviceVersion ?: "")
                    // DeviceIdentifier is given the device after its version has been updated on
                    // the line above.
                    deviceType = DeviceIdentifier.getDeviceType(this)
                    // A missing status becomes deviceUnknown.
                    status = (state.status ?: DeviceState.Status.deviceUnknown)
                    volumeOrientation = state.volumeOrientation
                    speakerOrientation = state.speakerOrientation
                }
                device.audioDeviceBatteryDetails = state.batteryLevel
                // If identification yields null, the product's deviceType and the variant keep
                // their earlier values.
                device.deviceType?.let {
                    deviceType = it
                    // The colour comes from the newly identified type, not from any colour field
                    // in the reply.
                    val color = AudioDeviceColor.getForDeviceType(deviceType)
                    device.variant = AudioDeviceVariant(AudioDeviceVariant.Type.COLOR, color)
                }
                // Recomputed on every reply. When identification returned null, it uses the
                // earlier product type.
                device.deviceFunctionality.renameFunction = deviceType == DeviceType.FREEDOM_2
                // Sends the same battery object that was stored on the device at the start of this
                // block.
                deviceDataDispatcher.notifyAudioDeviceBatteryDetails(state.batteryLevel)
                // The notifications run only after every model field has been updated, and the
                // type-dependent ones reflect the identified type.
                deviceDataDispatcher.notifyDeviceState(device.settingStateSet)
                deviceDataDispatcher.notifyDeviceFunctionality(device.deviceFunctionality)
                deviceDataDispatcher.notifyVariant(this.device.variant)
                deviceDataDispatcher.notifyDeviceType(deviceType)
                deviceDataDispatcher.notifyDeviceOrientation(this.device.speakerOrientation)
            }
        } else {
            processUnSuccessfulResult("askDeviceState", deviceStateResult)
        }
        return deviceStateResult
    }

    override fun getThis(): JaybirdProduct<out Device> {
        return this
    }

    companion object {
        /**
         * Built without an instance. Rename is true only when the argument is FREEDOM_2, so the
         * default null gives false.
         */
        @JvmOverloads
        fun getDeviceFunctionality(deviceType: DeviceType? = null): AudioDeviceFunctionality {
            return AudioDeviceFunctionality().apply {
                this.personalEQTestFunction = false
                this.audioTransparency = false
                this.firmwareUpdateFunction = false
                this.changeLanguageFunction = false
                this.autoOffFunction = false
                this.switchAudioChannels = true
                this.renameFunction = deviceType == DeviceType.FREEDOM_2
                this.changeAudioPromptFunction = false
                this.changeButtonFunction = false
                this.colorVariantKnowledge = false
            }
        }
    }
}
