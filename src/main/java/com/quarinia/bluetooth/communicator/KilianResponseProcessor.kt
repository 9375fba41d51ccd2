/*
 * Parses Kilian earbud response frames for the Cypress response flow by overriding three hooks.
 * readBattery and readFirmwareResponse both drop the first byte of the frame and parse the rest by
 * fixed offsets. They return Success tagged with the request type, or Error if any parsing step
 * throws, for example on a frame too short to index. assignFirmwareResponse builds the
 * FirmwareResponse from already-decoded strings. For firmware data, the payload length picks
 * readNewFirmwareResponse or readOldFirmwareResponse.
 */
package com.quarinia.bluetooth.communicator

import com.quarinia.bluetooth.AudioDeviceBatteryDetails
import com.quarinia.bluetooth.AudioDeviceSerialNumberDetails
import com.quarinia.bluetooth.BudFirmwareVersion
import com.quarinia.bluetooth.communicate.ByteUtil
import com.quarinia.bluetooth.communicate.HexUtil
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType
import com.quarinia.bluetooth.communicator.model.CypressModel.FirmwareResponse
import com.quarinia.bluetooth.data.AudioDeviceLanguage
import com.quarinia.bluetooth.data.CradleStatus
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.model.BtCommunicationResult.Error
import com.quarinia.bluetooth.model.BtCommunicationResult.Success
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.util.Logger

class KilianResponseProcessor : CypressResponseProcessor() {
    companion object {
        val TAG: String = KilianResponseProcessor::class.java.simpleName
    }

    /**
     * Builds a FirmwareResponse with only the primary bud firmware set. The first and third
     * constructor arguments are passed as null.
     */
    override fun assignFirmwareResponse(
        deviceType: DeviceType?,
        firmwareVersion: String,
        leftSerialNumber: String,
        rightSerialNumber: String,
        language: AudioDeviceLanguage?
    ): FirmwareResponse {
        Logger.d(TAG, "left SNo: $leftSerialNumber; " +
            "right SNo: $rightSerialNumber")
        // A serial number of "0" or only whitespace becomes null, so "0" and "  " are both
        // reported as missing, while "A12" is kept as is.
        val leftSerialNo =
            if ((leftSerialNumber == "0") || (leftSerialNumber.trim().isEmpty())) null else leftSerialNumber
        val rightSerialNo =
            if ((rightSerialNumber == "0") || (rightSerialNumber.trim().isEmpty())) null else rightSerialNumber
        val serialNumberDetails =
            AudioDeviceSerialNumberDetails(leftSerialNumber = leftSerialNo, rightSerialNumber = rightSerialNo)
        return FirmwareResponse(
            null,
            BudFirmwareVersion(primaryBudFirmware = firmwareVersion),
            null,
            language,
            serialNumberDetails
        )
    }

    override fun readBattery(dataInBytes: ByteArray): BtCommunicationResult {
        return try {
            // The range 1..size-1 drops the first byte. An empty or one-byte frame gives an empty
            // slice, and valueInBytes[0] then throws, which the catch turns into Error.
            val valueInBytes = dataInBytes.sliceArray(1..dataInBytes.size - 1)
            Logger.d(TAG, "readBattery - ${PeripheralInteractionRequestType.READ_BATTERY.name} for " +
                HexUtil.convertBytesToHex(valueInBytes))
            val leftBudBatteryLevel = ByteUtil.getIntFromByte(valueInBytes[0])
            val rightBudBatteryLevel = ByteUtil.getIntFromByte(valueInBytes[1])
            val caseBatteryLevel = ByteUtil.getIntFromByte(valueInBytes[2])
            // A level of 0 becomes null, so a reported 0% is treated the same as no reading for
            // that bud or the case.
            val leftBudLevel = if (leftBudBatteryLevel != 0) leftBudBatteryLevel else null
            val rightBudLevel = if (rightBudBatteryLevel != 0) rightBudBatteryLevel else null
            val caseLevel = if (caseBatteryLevel != 0) caseBatteryLevel else null
            val batteryLevels = AudioDeviceBatteryDetails(
                leftBatteryLevel = leftBudLevel,
                rightBatteryLevel = rightBudLevel,
                cradleBatteryLevel = caseLevel
            )
            // A status byte is only read when exactly four payload bytes follow the header, that
            // is a five-byte frame. If the lookup returns null, cradleStatus is left unset; any
            // other payload length forces UNKNOWN.
            if (valueInBytes.size == 4) {
                val cradleStatusValue = ByteUtil.getIntFromByte(valueInBytes[3])
                val cradleStatus = CradleStatus.getCradleStatusForStateValue(cradleStatusValue)
                cradleStatus?.let {
                    batteryLevels.cradleStatus = cradleStatus
                }
            } else {
                batteryLevels.cradleStatus = CradleStatus.UNKNOWN
            }
            BtCommunicationResult.Success(
                data = batteryLevels, additionalInfo = PeripheralInteractionRequestType.READ_BATTERY
            )
        } catch (e: Exception) {
            Logger.e(TAG, "readBattery for ${PeripheralInteractionRequestType.READ_BATTERY} " +
                HexUtil.convertBytesToHex(dataInBytes), e)
            BtCommunicationResult.Error(
                exception = e, additionalInfo = PeripheralInteractionRequestType.READ_BATTERY
            )
        }
    }

    override fun readFirmwareResponse(dataInBytes: ByteArray): BtCommunicationResult {
        return try {
            // Skips the first byte of the frame, as in readBattery.
            val valueInBytes = dataInBytes.sliceArray(1..dataInBytes.size - 1)
            Logger.d(TAG, "readFirmwareResponse - " +
                "${PeripheralInteractionRequestType.READ_FIRMWARE.name} for " +
                String(valueInBytes))
            // The first five payload bytes are the model identifier text that DeviceType resolves.
            // Byte 5 is not read here.
            val modelId = valueInBytes.sliceArray(0..4)
            val modelString = String(modelId)
            val device = DeviceType.getForDeviceModel(modelString)
            val firmwareResponse: FirmwareResponse?
            val color: String
            // A 74-byte payload (75-byte frame) is the new layout, with a 3-byte colour at 6..8.
            // Any other length is parsed as the old layout, with an 8-byte colour at 6..13, and a
            // payload shorter than 14 bytes throws into Error.
            if (valueInBytes.size == 74) {
                color = String(valueInBytes.sliceArray(6..8))
                firmwareResponse = readNewFirmwareResponse(device, valueInBytes)
            } else {
                color = String(valueInBytes.sliceArray(6..13))
                firmwareResponse = readOldFirmwareResponse(device, valueInBytes)
            }
            // The variant is only resolved when the model is known; an unknown model leaves
            // deviceVariant null.
            val deviceVariant = device?.let { processIdentifyDeviceColor(
                it,
                color
            ) }
            // These fields are set after parsing and replace anything the layout parser stored
            // there. If the parser returned null, nothing is set and Success carries null data.
            firmwareResponse?.deviceType = device
            firmwareResponse?.deviceVariant = deviceVariant
            Logger.i(TAG,
                "readFirmwareResponse - modelId: $modelString, colorCode: ${deviceVariant?.getAudioDeviceColor()}, " +
                    "firmwareVersion: ${firmwareResponse?.firmwareVersion}, " +
                    "Serial No.: ${firmwareResponse?.serialNo}, " +
                    "language: ${firmwareResponse?.language}"
            )
            Success(
                data = firmwareResponse,
                additionalInfo = PeripheralInteractionRequestType.READ_FIRMWARE
            )
        } catch (e: Exception) {
            Logger.e(TAG, "readFirmwareResponse " +
                "for ${PeripheralInteractionRequestType.READ_FIRMWARE.name}", e)
            Error(
                exception = e, additionalInfo = PeripheralInteractionRequestType.READ_FIRMWARE
            )
        }
    }
}
