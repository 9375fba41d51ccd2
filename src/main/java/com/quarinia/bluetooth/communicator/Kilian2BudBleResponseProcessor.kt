/*
 * Turns a BLE GATT characteristic update into a communication result by matching its UUID against
 * three known characteristics. Each match yields Success with the characteristic value read as a
 * string from offset 0, tagged with the matching request type in additionalInfo so callers can
 * tell the replies apart. Any other UUID yields Failure carrying that UUID and a message naming
 * it.
 */
package com.quarinia.bluetooth.communicator

import android.bluetooth.BluetoothGattCharacteristic
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.util.Logger

class Kilian2BudBleResponseProcessor {
    companion object {
        const val TAG = "Kilian2BudBleResponseProcessor"
    }

    fun processInStreamMsg(characteristic: BluetoothGattCharacteristic): BtCommunicationResult {
        Logger.d(TAG, "processInStreamMsg - ${characteristic.uuid} : ${characteristic.getStringValue(0)}")
        // The match is on the characteristic UUID alone, with no request state involved, so a
        // repeated update produces the same result each time.
        return when (characteristic.uuid) {
            Kilian2ServiceAndCharacteristics.AUTH_PUBLIC_KEY_CHARACTERISTIC.uuid -> {
                Logger.d(TAG, "processIncomingMsg AUTHENTICATE - ${characteristic.getStringValue(0)}")
                BtCommunicationResult.Success(
                    data = characteristic.getStringValue(0),
                    additionalInfo = PeripheralInteractionRequestType.AUTHENTICATE
                )
            }
            Kilian2ServiceAndCharacteristics.SERIAL_NUMBER_CHARACTERISTIC.uuid -> {
                Logger.d(TAG, "processIncomingMsg READ_SERIAL_NUMBER - ${characteristic.getStringValue(0)}")
                BtCommunicationResult.Success(
                    data = characteristic.getStringValue(0),
                    additionalInfo = PeripheralInteractionRequestType.READ_SERIAL_NUMBER
                )
            }
            Kilian2ServiceAndCharacteristics.FIND_MY_DEVICE_CHARACTERISTIC.uuid -> {
                Logger.d(TAG, "processIncomingMsg FIND_DEVICE - ${characteristic.getStringValue(0)}")
                BtCommunicationResult.Success(
                    data = characteristic.getStringValue(0),
                    additionalInfo = PeripheralInteractionRequestType.FIND_DEVICE
                )
            }
            else -> {
                // An unrecognised UUID is not treated as an error here. It is reported as Failure,
                // and the UUID goes in as the first argument.
                BtCommunicationResult.Failure(characteristic.uuid, "Unknown characteristic: ${characteristic.uuid}")
            }
        }
    }
}
