/*
 * Looks up characteristics and descriptors on a GATT client by walking from service to
 * characteristic to descriptor, returning null as soon as any level is absent. The String
 * overloads parse each id with UUID.fromString, which throws IllegalArgumentException on malformed
 * text. Both descriptor lookups go through the UUID characteristic lookup.
 */
package com.quarinia.bluetooth.ble

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import java.util.UUID

object GattAssistant {

  fun getCharacteristic(gatt: BluetoothGatt, serviceUuid: UUID, characteristicUuid: UUID): BluetoothGattCharacteristic? {
    val service = gatt.getService(serviceUuid) ?: return null
    return service.getCharacteristic(characteristicUuid)
  }

  fun getDescriptor(
    gatt: BluetoothGatt, serviceUuid: UUID, characteristicUuid: UUID, descriptorUuid: UUID
  ): BluetoothGattDescriptor? {
    return getCharacteristic(gatt, serviceUuid, characteristicUuid)?.getDescriptor(descriptorUuid)
  }

  fun getCharacteristic(gatt: BluetoothGatt, serviceUuid: String, characteristicUuid: String): BluetoothGattCharacteristic? {
    val service = gatt.getService(UUID.fromString(serviceUuid)) ?: return null
    return service.getCharacteristic(UUID.fromString(characteristicUuid))
  }

  fun getDescriptor(
    gatt: BluetoothGatt, serviceUuid: String, characteristicUuid: String, descriptorUuid: String
  ): BluetoothGattDescriptor? {
    val service = UUID.fromString(serviceUuid)
    val characteristic = UUID.fromString(characteristicUuid)
    return getCharacteristic(gatt, service, characteristic)?.getDescriptor(UUID.fromString(descriptorUuid))
  }
}
