/*
 * Turns responses from the inherited communicator into updates of the connected Buds model and
 * notifications to the device data dispatcher. Each ask method sends a request and hands its
 * result to a matching process method. On success, that method casts the payload, stores it on the
 * device and notifies listeners; on failure, it calls processUnSuccessfulResult. Each process
 * method returns the result it was given. loadData drives the startup sequence and rechecks the
 * connection before every request. device is treated as Buds throughout, so each read casts it.
 */
package com.quarinia.bluetooth.product

import com.quarinia.bluetooth.AudioDeviceSerialNumberDetails
import com.quarinia.bluetooth.BluetoothAudioProfileAccessor
import com.quarinia.bluetooth.BudFirmwareVersion
import com.quarinia.bluetooth.IConnectionListener
import com.quarinia.bluetooth.IDeviceDataDispatcher
import com.quarinia.bluetooth.communicate.csr.CSRInteractionCommandReference
import com.quarinia.bluetooth.communicator.model.CsrModel
import com.quarinia.bluetooth.data.AudioDeviceColor
import com.quarinia.bluetooth.data.AudioDeviceVariant
import com.quarinia.bluetooth.data.EQ
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.model.Buds
import com.quarinia.bluetooth.model.JaybirdDevice
import com.quarinia.bluetooth.peripheral.DeviceIdentifier
import com.quarinia.bluetooth.peripheral.DeviceState
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.util.Logger

/**
 * Passes the dispatcher, connection listener and audio profile accessor up to JaybirdProduct. T is
 * bounded by Buds, and device is cast to Buds wherever its fields are read.
 */
abstract class CsrProduct<T : Buds>(deviceDataDispatcher: IDeviceDataDispatcher,
                                    jaybirdDevice: JaybirdDevice,
                                    bluetoothAudioProfileAccessor: BluetoothAudioProfileAccessor,
                                    receivedConnectionListener: IConnectionListener)
    : JaybirdProduct<T>(deviceDataDispatcher,
                        receivedConnectionListener,
                        bluetoothAudioProfileAccessor) {

    companion object {
        const val TAG = "CsrProduct"
    }

    /**
     * Sends the firmware request and routes the result through processDeviceFirmware, so storing
     * and notifying the version finish before this returns.
     */
    private fun askFirmware(): BtCommunicationResult {
        val commResult = communicator.askDeviceFirmware()
        return processDeviceFirmware(commResult)
    }

    /**
     * No separate battery request is made here: this delegates to askDeviceState and returns that
     * result, so a battery query costs a device state request.
     */
    override fun askBatteryLevel(): BtCommunicationResult {
        Logger.d(TAG, "askBatteryLevel")
        return askDeviceState()
    }

    override fun askDeviceFirmware(): BtCommunicationResult {
        Logger.d(TAG, "askDeviceFirmware ")
        // Model and color variant are requested first and their results are discarded. Only the
        // firmware result reaches the caller, so a failed model read does not change the return
        // value.
        askDeviceModel()
        askColorVariant()
        return askFirmware()
    }

    override fun askDeviceScanNumber(): BtCommunicationResult {
        Logger.d(TAG, "askDeviceScanNumber")
        val commResult = communicator.askDeviceScanNumber()
        return processDeviceScanNumber(commResult)
    }

    override fun loadData() {

        // Each step rechecks isConnected, so if the link drops partway through, the remaining
        // requests are skipped. The order is scan number, firmware (which also asks model and
        // color variant), state, serial number, then name.
        if ((device as Buds).isConnected) {
            askDeviceScanNumber()
        }
        if ((device as Buds).isConnected) {
            askDeviceFirmware()
        }
        if ((device as Buds).isConnected) {
            askDeviceState()
        }
        if ((device as Buds).isConnected) {
            askDeviceSerialNumber()
        }
        if ((device as Buds).isConnected) {
            askDeviceName()
        }
    }

    override fun processDeviceEQ(readEQResult: BtCommunicationResult): BtCommunicationResult {
        // On success the payload is cast to EQ, which throws if it holds another type. The value
        // stored on the device is the one that gets notified.
        if (readEQResult is BtCommunicationResult.Success) {
            (device as Buds).eq = readEQResult.data as EQ
            Logger.d(TAG, "askDeviceEQ notify EQ:${(device as Buds).eq} ")
            deviceDataDispatcher.notifyEQ((device as Buds).eq)
        } else {
            Logger.d(TAG, "askDeviceEQ  failed")
            processUnSuccessfulResult("askDeviceEQ", readEQResult)
        }
        return readEQResult
    }

    override fun processDeviceFirmware(firmwareResult: BtCommunicationResult): BtCommunicationResult {
        if (firmwareResult is BtCommunicationResult.Success ) {
            // A Success with null data is returned as-is; the stored version is left untouched and
            // nobody is notified.
            val fwVersionString = firmwareResult.data as String?
            fwVersionString?.let {
                (device as Buds).firmwareVersion = BudFirmwareVersion(it)
                deviceDataDispatcher.notifyFirmware((device as Buds).firmwareVersion!!)
            }
        } else {
            processUnSuccessfulResult("askDeviceFirmware", firmwareResult)
        }
        return firmwareResult
    }

    override fun processDeviceModel(modelResult: BtCommunicationResult): BtCommunicationResult {
        if (modelResult !is BtCommunicationResult.Success){
            processUnSuccessfulResult("askDeviceModel", modelResult)
        }
        // Type and functionality are notified even when the model read failed, so listeners
        // receive whatever values are already held.
        deviceDataDispatcher.notifyDeviceType(deviceType)
        deviceDataDispatcher.notifyDeviceFunctionality((device as Buds).deviceFunctionality)
        return modelResult
    }

    override fun processDeviceScanNumber(deviceScanNumberResult: BtCommunicationResult): BtCommunicationResult {
        // The payload must be a non-null String; the cast below throws if it is null or of another
        // type.
        if (deviceScanNumberResult is BtCommunicationResult.Success) {
            (device as Buds).scanNumber = deviceScanNumberResult.data as String
            Logger.d(TAG, "askDeviceScanNumber: notifying to Dispatcher : Result: device.scanNumber  ")
            deviceDataDispatcher.notifyScanNumber((device as Buds).scanNumber)
        } else {
            Logger.d(TAG, "askDeviceScanNumber: Failed ")
            processUnSuccessfulResult("askDeviceScanNumber", deviceScanNumberResult)
        }
        return deviceScanNumberResult
    }

    override fun processDeviceSerialNumber(serialNoResult: BtCommunicationResult): BtCommunicationResult {
        if (serialNoResult is BtCommunicationResult.Success) {
            (device as Buds).serialNumberDetails = serialNoResult.data as AudioDeviceSerialNumberDetails
            Logger.d(TAG, "askDeviceSerialNumber serialNumberDetails:${(device as Buds).serialNumberDetails} ")
        } else {
            Logger.d(TAG, "askDeviceSerialNumber failed ")
            processUnSuccessfulResult("askSerialNumber", serialNoResult)
        }
        // This notification runs on both branches. After a failure, listeners get the previously
        // stored serialNumberDetails.
        Logger.d(TAG, "askDeviceSerialNumber notifySerialNumber :${(device as Buds).serialNumberDetails}")
        deviceDataDispatcher.notifySerialNumber((device as Buds).serialNumberDetails)
        return serialNoResult
    }

    override fun processDeviceState(deviceStateResult: BtCommunicationResult): BtCommunicationResult {
        if (deviceStateResult is BtCommunicationResult.Success) {

            val state = deviceStateResult.data as CsrModel.DeviceState
            Logger.d(TAG, "askDeviceState deviceState :  $state")

            // The color variant is composed locally from the device type.
            var variant : AudioDeviceVariant?
            val color: AudioDeviceColor? = AudioDeviceColor.getForDeviceType(deviceType)
            // The variant does not come from the state payload. It is always COLOR, paired with
            // the color looked up for deviceType, and that color may be null.
            variant = AudioDeviceVariant(AudioDeviceVariant.Type.COLOR, color)
            // Below, a missing deviceVersion becomes an empty string and a missing status becomes
            // deviceUnknown. deviceType is recomputed from the Buds only after deviceVersion has
            // been written.
            Logger.d(TAG, "Locally composed variant $variant for device type:$deviceType")


            (device as Buds).deviceVersion = state.deviceVersion ?: ""
            (device as Buds).deviceType = DeviceIdentifier.getDeviceType((device as Buds))
            (device as Buds).status = state.status ?: DeviceState.Status.deviceUnknown
            (device as Buds).volumeOrientation = state.volumeOrientation
            (device as Buds).speakerOrientation = state.speakerOrientation
            (device as Buds).audioDeviceBatteryDetails = state.batteryLevel
            (device as Buds).variant = variant
            // A null settingStateSet leaves the previous set in place. Otherwise the device's own
            // set is cleared and refilled, which keeps the same collection instance for the
            // notification below.
            state.settingStateSet?.let {
                (device as Buds).settingStateSet.clear()
                (device as Buds).settingStateSet.addAll(it)
            }

            Logger.d(TAG, "askDeviceState notifying: battery:${state.batteryLevel} ")
            Logger.d(TAG, "askDeviceState notifying: settingStateSet:${state.settingStateSet} ")
            Logger.d(TAG, "askDeviceState notifying: deviceType:$deviceType ")
            Logger.d(TAG, "askDeviceState notifying: deviceVersion:${state.deviceVersion} ")
            Logger.d(TAG, "askDeviceState notifying: speakerOrientation:${state.speakerOrientation} ")

            // Listeners are notified in a fixed order: battery, setting states, functionality,
            // type, orientation, variant. Battery is passed from the raw payload, while the other
            // values are read back from the device or the product.
            deviceDataDispatcher.notifyAudioDeviceBatteryDetails(state.batteryLevel)
            deviceDataDispatcher.notifyDeviceState((device as Buds).settingStateSet)
            deviceDataDispatcher.notifyDeviceFunctionality((device as Buds).deviceFunctionality)
            deviceDataDispatcher.notifyDeviceType(deviceType)
            deviceDataDispatcher.notifyDeviceOrientation((device as Buds).speakerOrientation)
            deviceDataDispatcher.notifyVariant((device as Buds).variant)

        } else {
            // On failure nothing on the device changes and no state notification is sent.
            processUnSuccessfulResult("askDeviceState", deviceStateResult)
        }
        return deviceStateResult
    }


    override fun sendEQ(anEQ: EQ): BtCommunicationResult {
        // A null deviceType yields a new Failure at once: nothing is sent and
        // processUnSuccessfulResult is not called.
        val deviceType = deviceType ?: return BtCommunicationResult.Failure(device,"deviceType is null")
        val result = communicator.sendEQ(anEQ, deviceType)
        if (result !is BtCommunicationResult.Success) {
            processUnSuccessfulResult("sendEQ", result)
        }
        return result
    }

    /**
     * Writes the new speaker orientation to the device. For device types that require a flipped
     * speaker orientation, the normal and inverted commands are swapped.
     * @param orientation The new speaker orientation.
     * @return The result of the operation.
     */
    override fun setSpeakerOrientation(orientation: DeviceState.Orientation): BtCommunicationResult {
        val setNormalSpeakerOrientationDetails = CSRInteractionCommandReference.getSetSpeakerOrientationNormalInteractionDetails()
        // A flip-required type with NORMAL sends the inverted command, and a plain type with
        // INVERTED also sends the inverted command. Every other combination, such as INVERTED on a
        // flip-required type, sends the normal command.
        val command = if (DeviceType.isFlipSpeakerOrientationRequired(deviceType)) {
            when (orientation) {
                DeviceState.Orientation.NORMAL -> CSRInteractionCommandReference.getSetSpeakerOrientationInvertedInteractionDetails()
                else -> setNormalSpeakerOrientationDetails
            }
        }
        else {
            when (orientation) {
                DeviceState.Orientation.INVERTED -> CSRInteractionCommandReference.getSetSpeakerOrientationInvertedInteractionDetails()
                else -> setNormalSpeakerOrientationDetails
            }
        }
        val result = communicator.setSpeakerOrientation(command)
        // The local orientation changes only on success. It stores the requested orientation, not
        // the possibly swapped command.
        if (result !is BtCommunicationResult.Success){
            processUnSuccessfulResult("setSpeakerOrientation", result)
        }else{
            (device as Buds).speakerOrientation = orientation
        }
        return result
    }

}
