/*
 * Turns GATT characteristic values from the cradle into BtCommunicationResult objects, choosing
 * the branch by characteristic UUID. processInStreamMsg handles values returned for reads and
 * writes and tags most results with a fixed PeripheralInteractionRequestType. Only the upgrade
 * control point and unknown UUIDs carry the caller's requestType, and the control point's status
 * byte goes through interpretOtaResponse. processNotification handles unsolicited battery and
 * upgrade notifications and tags them with a notificationType string instead. The class keeps no
 * fields, so the methods can be called in any order and from any callback.
 */
package com.quarinia.bluetooth.communicator

import android.bluetooth.BluetoothGattCharacteristic
import com.quarinia.bluetooth.AudioDeviceBatteryDetails
import com.quarinia.bluetooth.communicate.HexUtil
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType
import com.quarinia.bluetooth.communicate.cypress.CypressCommandEventAssistant
import com.quarinia.bluetooth.data.CradleStatus
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.model.BtCommunicationResult.Failure
import com.quarinia.bluetooth.model.BtCommunicationResult.Success
import com.quarinia.util.Logger

class Kilian2CradleResponseProcessor {
    companion object {
        const val TAG = "Kilian2CradleResponseProcessor"
    }

    /**
     * Maps the upgrade control point status to a result. Only OTA_UPGRADE_STATUS_OK gives Success;
     * each named error status and any unlisted value give Failure. Every result keeps the raw
     * upstate in data and the caller's requestType in additionalInfo.
     */
    private fun interpretOtaResponse(
        requestType: PeripheralInteractionRequestType?,
        upstate: Int
    ): BtCommunicationResult {
        // upstate comes from a UINT8 read, so it is 0..255. toByte() keeps only the low 8 bits
        // before matching against the status constants, so 255 is compared as -1.
        when (upstate.toByte()) {
            CypressCommandEventAssistant.OTA_UPGRADE_STATUS_OK -> {
                Logger.d(TAG, "processInStreamMsg - upstate: OTA_UPGRADE_STATUS_OK")
                return Success(data = upstate, message = "OK", additionalInfo = requestType)
            }
            CypressCommandEventAssistant.OTA_UPGRADE_STATUS_UNSUPPORTED_COMMAND -> return Failure(
                data = upstate,
                message = "processInStreamMsg - ERROR OTA_UPGRADE_STATUS_UNSUPPORTED_COMMAND",
                additionalInfo = requestType
            )
            CypressCommandEventAssistant.OTA_UPGRADE_STATUS_ILLEGAL_STATE -> return Failure(
                data = upstate,
                message = "processInStreamMsg - ERROR OTA_UPGRADE_STATUS_ILLEGAL_STATE",
                additionalInfo = requestType
            )
            CypressCommandEventAssistant.OTA_UPGRADE_STATUS_VERIFICATION_FAILED -> return Failure(
                data = upstate,
                message = "processInStreamMsg - ERROR " +
                    "upstate: OTA_UPGRADE_STATUS_VERIFICATION_FAILED - " +
                    "Verification of the stored image on the peripheral failed",
                additionalInfo = requestType
            )
            CypressCommandEventAssistant.OTA_UPGRADE_STATUS_INVALID_IMAGE -> return Failure(
                data = upstate,
                message = "processInStreamMsg - ERROR " +
                    "upstate: OTA_UPGRADE_STATUS_INVALID_IMAGE - " +
                    "Verification of the configuration of the active and the " +
                    "inactive partitions on the peripheral failed",
                additionalInfo = requestType
            )
            CypressCommandEventAssistant.OTA_UPGRADE_STATUS_INVALID_IMAGE_SIZE -> return Failure(
                data = upstate,
                message = "processInStreamMsg - ERROR " +
                    "upstate: OTA_UPGRADE_STATUS_INVALID_IMAGE_SIZE - Image size too large",
                additionalInfo = requestType
            )
            else -> {
                // Any status without its own branch ends here and is logged as an error. The
                // caller only gets the generic "Unknown error" message and the raw number in data.
                Logger.e(TAG, "processInStreamMsg - ERROR upstate: $upstate")
                return Failure(data = upstate, message = "Unknown error", additionalInfo = requestType)
            }
        }
    }
    /**
     * Parses a characteristic value received after a read or write. The requestType parameter does
     * not choose the branch; the UUID does.
     */
    fun processInStreamMsg(
        requestType: PeripheralInteractionRequestType?,
        characteristic: BluetoothGattCharacteristic
    ): BtCommunicationResult {
        // getStringValue(0) decodes the whole value as text from offset 0. For binary
        // characteristics such as battery or upgrade status, this log line shows raw bytes
        // rendered as characters.
        Logger.d(TAG, "processInStreamMsg - " +
            "${characteristic.uuid} : ${characteristic.getStringValue(0)}")

        // Declared without a value and assigned once in every branch of the when, so the compiler
        // checks that no UUID path leaves it unset.
        val response: BtCommunicationResult
        when (characteristic.uuid) {
            // The text-valued characteristics (public key, name, serial number, firmware revision,
            // reboot, find) all follow one pattern. Each returns its string value as data and tags
            // the result with a hard-coded request type.
            Kilian2ServiceAndCharacteristics.AUTH_PUBLIC_KEY_CHARACTERISTIC.uuid -> {
                Logger.d(TAG, "processIncomingMsg AUTHENTICATE - " +
                    "${characteristic.getStringValue(0)}")
                response = Success(
                    data = characteristic.getStringValue(0),
                    additionalInfo = PeripheralInteractionRequestType.AUTHENTICATE
                )
            }
            Kilian2ServiceAndCharacteristics.DEVICE_NAME_CHARACTERISTIC.uuid -> {
                Logger.d(TAG, "processIncomingMsg READ_CRADLE_NAME - " +
                    "${characteristic.getStringValue(0)}")
                response = Success(
                    data = characteristic.getStringValue(0),
                    additionalInfo = PeripheralInteractionRequestType.READ_CRADLE_NAME
                )
            }
            Kilian2ServiceAndCharacteristics.BATTERY_LEVEL_CHARACTERISTIC.uuid -> {
                Logger.d(TAG, "processIncomingMsg READ_CRADLE_BATTERY - " +
                    "${characteristic.getStringValue(0)}")
                // The battery value is four unsigned bytes: left bud, right bud, cradle, cradle
                // status. For bytes 50 3C 64 01, left is 80, right 60, cradle 100 and status 1. A
                // level of 0 is passed on as 0 here.
                val leftBudLevel =
                    characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0)
                val rightBudLevel =
                    characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1)
                val cradleLevel =
                    characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 2)
                val cradleStatus =
                    characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 3)
                Logger.d(TAG, "Battery Level - " +
                    "left $leftBudLevel; right: $rightBudLevel; cradle: $cradleLevel; " +
                    "cradle status: $cradleStatus")
                val batteryLevels = AudioDeviceBatteryDetails(
                    leftBatteryLevel = leftBudLevel,
                    rightBatteryLevel = rightBudLevel,
                    cradleBatteryLevel = cradleLevel
                )
                // The raw status number is turned into a CradleStatus by lookup and set on the
                // details object after it is built.
                batteryLevels.cradleStatus = CradleStatus.getCradleStatusForStateValue(cradleStatus)
                response = Success(
                    data = batteryLevels,
                    additionalInfo = PeripheralInteractionRequestType.READ_CRADLE_BATTERY
                )
            }
            Kilian2ServiceAndCharacteristics.SERIAL_NUMBER_CHARACTERISTIC.uuid -> {
                Logger.d(TAG, "processIncomingMsg READ_CRADLE_SERIAL_NUMBER - " +
                    "${characteristic.getStringValue(0)}")
                response = Success(
                    data = characteristic.getStringValue(0),
                    additionalInfo = PeripheralInteractionRequestType.READ_CRADLE_SERIAL_NUMBER
                )
            }
            Kilian2ServiceAndCharacteristics.FIRMWARE_REVISION_CHARACTERISTIC.uuid -> {
                Logger.d(TAG, "processIncomingMsg READ_CRADLE_FIRMWARE - " +
                    "${characteristic.getStringValue(0)}")
                response = Success(
                    data = characteristic.getStringValue(0),
                    additionalInfo = PeripheralInteractionRequestType.READ_CRADLE_FIRMWARE
                )
            }
            Kilian2ServiceAndCharacteristics.REBOOT_CHARACTERISTIC.uuid -> {
                Logger.d(TAG, "processIncomingMsg REBOOT - " +
                    "${characteristic.getStringValue(0)}")
                response = Success(
                    data = characteristic.getStringValue(0),
                    additionalInfo = PeripheralInteractionRequestType.REBOOT
                )
            }
            Kilian2ServiceAndCharacteristics.FIND_MY_DEVICE_CHARACTERISTIC.uuid -> {
                Logger.d(TAG, "processIncomingMsg FIND_CRADLE - " +
                    "${characteristic.getStringValue(0)}")
                response = Success(
                    data = characteristic.getStringValue(0),
                    additionalInfo = PeripheralInteractionRequestType.FIND_CRADLE
                )
            }
            // The first byte is read unsigned. This is the only in-stream branch whose outcome can
            // be a Failure for a known characteristic.
            Kilian2ServiceAndCharacteristics.UPGRADE_CONTROL_POINT_CHARACTERISTIC.uuid -> {
                val upstate = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0)
                Logger.d(TAG, "processIncomingMsg UPGRADE_CONTROL_POINT_CHARACTERISTIC - $upstate")
                response = interpretOtaResponse(requestType, upstate)
            }
            // No bytes are read from the upgrade data characteristic. The result only reports
            // OTA_TRANSFER_DATA, with no payload.
            Kilian2ServiceAndCharacteristics.UPGRADE_DATA_CHARACTERISTIC.uuid -> {
                response = Success(
                    additionalInfo = PeripheralInteractionRequestType.OTA_TRANSFER_DATA
                )
            }
            Kilian2ServiceAndCharacteristics.CRADLE_CHARACTERISTIC.uuid -> {
                Logger.d(
                    TAG, "processIncomingMsg CRADLE_CONFIG - ${characteristic.getStringValue(0)}"
                )
                // Read as signed, so a byte of 0xFF gives -1 rather than 255. That signed number
                // is passed on as data.
                val action = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT8, 0)
                Logger.d(TAG, "processIncomingMsg CRADLE_CONFIG - $action")
                response = Success(
                    data = action,
                    additionalInfo = PeripheralInteractionRequestType.CRADLE_CONFIG
                )
            }
            else -> {
                // An unrecognised characteristic is reported as Failure with its UUID as data. The
                // caller's requestType is kept so the caller can match the failure to its request.
                response = Failure(
                    data = characteristic.uuid,
                    message = "Unknown characteristic: ${characteristic.uuid}",
                    additionalInfo = requestType
                )
            }
        }

        return response
    }
    /**
     * Parses notifications that arrive without a request. Success results carry a notificationType
     * string rather than a request type in additionalInfo.
     */
    fun processNotification(
        characteristic: BluetoothGattCharacteristic
    ): BtCommunicationResult {
        val response: BtCommunicationResult
        when (characteristic.uuid) {
            Kilian2ServiceAndCharacteristics.BATTERY_LEVEL_CHARACTERISTIC.uuid -> {
                // The battery notification uses the same four-byte layout and parsing as the
                // in-stream battery branch.
                Logger.d(TAG, "processNotification READ_BATTERY - " +
                    HexUtil.convertBytesToString(characteristic.value))
                val leftBudLevel = characteristic.getIntValue(
                    BluetoothGattCharacteristic.FORMAT_UINT8, 0
                )
                val rightBudLevel = characteristic.getIntValue(
                    BluetoothGattCharacteristic.FORMAT_UINT8, 1
                )
                val cradleLevel = characteristic.getIntValue(
                    BluetoothGattCharacteristic.FORMAT_UINT8, 2
                )
                val cradleStatus = characteristic.getIntValue(
                    BluetoothGattCharacteristic.FORMAT_UINT8, 3
                )
                Logger.d(
                    TAG, "Battery Level - " +
                        "left $leftBudLevel; right: $rightBudLevel; cradle: $cradleLevel; " +
                        "cradle status: $cradleStatus"
                )

                val batteryLevels = AudioDeviceBatteryDetails(
                    leftBatteryLevel = leftBudLevel,
                    rightBatteryLevel = rightBudLevel,
                    cradleBatteryLevel = cradleLevel
                )
                batteryLevels.cradleStatus = CradleStatus.getCradleStatusForStateValue(cradleStatus)

                // Tagged "battery_event" so listeners can tell battery updates apart from upgrade
                // traffic.
                response = Success(data = batteryLevels, notificationType = "battery_event")
            }
            Kilian2ServiceAndCharacteristics.UPGRADE_CONTROL_POINT_CHARACTERISTIC.uuid -> {
                // Both upgrade characteristics report the value as a hex string under the same
                // "ota_data_transfer" type, so the type alone does not tell them apart. A null
                // value still gives Success, with null data.
                response = characteristic.value?.let {
                    Logger.d(TAG, "processNotification UPGRADE_CONTROL_POINT_CHARACTERISTIC - " +
                        HexUtil.convertBytesToHex(characteristic.value))
                    Success(
                        data = HexUtil.convertBytesToHex(characteristic.value),
                        notificationType = "ota_data_transfer"
                    )
                } ?: run {
                    Logger.d(
                        TAG, "processNotification UPGRADE_CONTROL_POINT_CHARACTERISTIC - null"
                    )
                    Success(data = null, notificationType = "ota_data_transfer")
                }
            }
            Kilian2ServiceAndCharacteristics.UPGRADE_DATA_CHARACTERISTIC.uuid -> {
                response = characteristic.value?.let {
                    Logger.d(
                        TAG, "processNotification UPGRADE_DATA_CHARACTERISTIC - " +
                        HexUtil.convertBytesToHex(characteristic.value)
                    )
                    Success(
                        data = HexUtil.convertBytesToHex(characteristic.value),
                        notificationType = "ota_data_transfer"
                    )
                } ?: run {
                    Logger.d(TAG, "processNotification UPGRADE_DATA_CHARACTERISTIC - null")
                    Success(data = null, notificationType = "ota_data_transfer")
                }
            }
            else -> {
                // Unknown notifications give Failure with no additionalInfo, since no request is
                // involved.
                response = Failure(data = characteristic.uuid,
                    message = "processNotification: Unknown characteristic: ${characteristic.uuid}")
            }
        }

        return response
    }
}
