/*
 * Builds the Cypress-based product for Felix buds: a Felix model, a CypressCommunicator and a
 * fixed feature set, all set up when the object is constructed. The communicator's notifications
 * are routed by event name. Battery events go through processBatteryLevel, which stores the
 * details on the device before the dispatcher hears of them. Button presses go straight to the
 * dispatcher as user events. The companion returns the same feature flags without needing an
 * instance.
 */
package com.quarinia.bluetooth.product.felix

import com.quarinia.bluetooth.AudioDeviceBatteryDetails
import com.quarinia.bluetooth.AudioDeviceFunctionality
import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.BluetoothAudioProfileAccessor
import com.quarinia.bluetooth.IConnectionListener
import com.quarinia.bluetooth.IDeviceDataDispatcher
import com.quarinia.bluetooth.communicator.Communicator
import com.quarinia.bluetooth.communicator.CypressCommunicator
import com.quarinia.bluetooth.communicator.CypressResponseProcessor
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.model.Buds
import com.quarinia.bluetooth.model.Device
import com.quarinia.bluetooth.model.JaybirdDevice
import com.quarinia.bluetooth.otau.AbstractOtaManager
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.product.CypressProduct
import com.quarinia.bluetooth.product.JaybirdProduct

class FelixProduct<T : Buds>(
    deviceDataDispatcher: IDeviceDataDispatcher,
    jaybirdDevice: JaybirdDevice,
    otaManager: AbstractOtaManager,
    bluetoothAudioProfileAccessor: BluetoothAudioProfileAccessor,
    receivedConnectionListener: IConnectionListener
) : CypressProduct<T>(deviceDataDispatcher, jaybirdDevice, otaManager, bluetoothAudioProfileAccessor, receivedConnectionListener) {

    override var deviceType = DeviceType.FELIX
    /**
     * Each product instance gets its own new Felix model.
     */
    override var device: T = Felix() as T
    /**
     * selfConnectionListener comes from the base class, which is constructed before these
     * initializers run.
     */
    override var communicator: Communicator = CypressCommunicator(selfConnectionListener, CypressResponseProcessor())

    init {
        // Property initializers run before this block in declaration order, so device, deviceType
        // and communicator are already set here.
        this.device.let {
            it.btDevice = jaybirdDevice.btDevice
            it.deviceType = deviceType
            // The same flag values are also built by getDeviceFunctionality in the companion, and
            // the two lists are kept separately.
            it.deviceFunctionality.let { functionality ->
                functionality.changeAudioPromptFunction = true
                functionality.changeButtonFunction = false
                functionality.firmwareUpdateFunction = true
                functionality.personalEQTestFunction = true
                functionality.changeLanguageFunction = true
                functionality.renameFunction = true
                functionality.changeAudioPromptFunction = true
                functionality.colorVariantKnowledge = true
                functionality.switchAudioChannels = false
                functionality.audioTransparency = false
                functionality.autoOffFunction = false
            }
        }
        this.communicator.notificationListener = object : Communicator.OnNotificationReceived {
            override fun onNotificationReceived(
                event: String,
                result: BtCommunicationResult
            ) {
                // Only these two event names are handled; any other name is dropped without
                // action.
                if (event == "battery_event") {
                    processBatteryLevel(result)
                } else if (event == "button_press_event") {
                    if (result is BtCommunicationResult.Success) {
                        // Assumes a successful button event carries an AudioDevicePressEvent; any
                        // other data type throws ClassCastException here.
                        deviceDataDispatcher.notifyUserEvent((result.data as AudioDevicePressEvent))
                    } else {
                        processUnSuccessfulResult("onNotificationReceived", result)
                    }
                }
            }
        }
        // Timed-out requests are handed to the handler inherited from the base product.
        this.communicator.timedOutResponseListener = onTimedoutResponseReceived
        this.budOtaCompatibilityVersion = "DR001_001"
        this.soundFlashMemoryAddress = 10508544
    }

    /**
     * Stores the details on the device before notifying, so listeners that read the device see the
     * new values. A failure is reported under the label "askBatteryLevel". The input result is
     * returned unchanged in both cases.
     */
    override fun processBatteryLevel(batteryLevelResult: BtCommunicationResult): BtCommunicationResult {
        if (batteryLevelResult is BtCommunicationResult.Success) {
            device.audioDeviceBatteryDetails = batteryLevelResult.data as AudioDeviceBatteryDetails
            deviceDataDispatcher.notifyAudioDeviceBatteryDetails(device.audioDeviceBatteryDetails)
        } else {
            processUnSuccessfulResult("askBatteryLevel", batteryLevelResult)
        }
        return batteryLevelResult
    }

    /**
     * Returns this instance typed as the base product.
     */
    override fun getThis(): JaybirdProduct<out Device> {
        return this
    }

    companion object {
        const val TAG = "FelixProduct"
        @JvmOverloads
        fun getDeviceFunctionality(deviceType: DeviceType? = null): AudioDeviceFunctionality {
            return AudioDeviceFunctionality().apply {
                this.changeAudioPromptFunction = true
                this.changeButtonFunction = false
                this.firmwareUpdateFunction = true
                this.personalEQTestFunction = true
                this.changeLanguageFunction = true
                this.renameFunction = true
                this.changeAudioPromptFunction = true
                this.colorVariantKnowledge = true
                this.switchAudioChannels = false
                this.audioTransparency = false
                this.autoOffFunction = false
            }
        }
    }
}
