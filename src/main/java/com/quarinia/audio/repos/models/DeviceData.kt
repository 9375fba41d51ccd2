/*
 * Holds a connected Bluetooth device together with its DeviceType.
 */
package com.quarinia.audio.repos.models

import android.bluetooth.BluetoothDevice
import com.quarinia.bluetooth.peripheral.DeviceType

data class DeviceData(val deviceType: DeviceType, val connectedBtDevice: BluetoothDevice)
