/*
 * Wraps the default BluetoothAdapter to answer whether Bluetooth is present and enabled, and
 * filters the system's bonded device list through DeviceIdentifier into compatible and legacy
 * sets. Each query fetches the default adapter anew rather than relying on stored state. Finding
 * any compatible bonded device also records that fact through SharedPreferenceAccessor as a side
 * effect.
 */
package com.quarinia.audio.util

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import com.quarinia.bluetooth.peripheral.DeviceIdentifier
import com.quarinia.util.Logger
import java.util.HashSet

class BluetoothManager(val context: Context) {

    private var bluetoothAdapter: BluetoothAdapter? = null

    companion object {
        private const val TAG = "BluetoothManager"
    }

    private fun getBluetoothAdapter(): BluetoothAdapter? {
        Logger.d(TAG,"getting bluetooth adapter")
        return BluetoothAdapter.getDefaultAdapter()
    }

    /**
     * Writes one multi-line debug entry with the device name, address, class and bond state,
     * prefixed by msgType.
     */
    private fun printDeviceFound(msgType: String, bluetoothDevice: BluetoothDevice) {
        Logger.d(TAG, "$msgType${bluetoothDevice.name}" +
                      "\n              address: ${bluetoothDevice.address}" +
                      "\n              class: ${bluetoothDevice.bluetoothClass}, bond state" +
                      "${bluetoothDevice.bondState}")
    }

    fun destroy() {
        bluetoothAdapter = null
    }
    /**
     * A null default adapter means the hardware has no Bluetooth.
     */
    fun doesDeviceSupportBluetooth() = (getBluetoothAdapter() != null)

    fun isBluetoothEnabled(): Boolean {
        return if (getBluetoothAdapter() == null) {
            // Device doesn't support Bluetooth
            false
        } else {
             // Reflects the radio state at the moment of the call, so a user toggling Bluetooth
             // between calls changes the answer.
             getBluetoothAdapter()?.isEnabled!!
        }
    }

    fun isDevicePaired(device: BluetoothDevice): Boolean {
        // Only BOND_BONDED counts: a device still in BOND_BONDING returns false.
        return device.bondState == BluetoothDevice.BOND_BONDED
    }

    /** Nota bene: Bonded does not necessarily mean that they are also connected.
     */
    fun queryPairedDevices(): Set<BluetoothDevice> {
        // Each bonded device passing DeviceIdentifier.isDeviceCompatible is logged and collected;
        // devices that are bonded but not compatible are left out.
        val pairedCompatibleDevices: MutableSet<BluetoothDevice> = HashSet()
        val pairedDevices = BluetoothAdapter.getDefaultAdapter().bondedDevices
        pairedDevices.forEach { device ->

            if (DeviceIdentifier.isDeviceCompatible(device)) {
                printDeviceFound("Compatible device already paired: ", device)
                pairedCompatibleDevices.add(device)
            }
        }
        // The preference is only ever set here, never cleared, so it stays set even if a later
        // scan finds no compatible device.
        if (pairedCompatibleDevices.isNotEmpty()) {
            SharedPreferenceAccessor.setCompatibleHeadphonesHaveBeenPaired(context)
        }

        return pairedCompatibleDevices
    }

    /**
     * Same scan as queryPairedDevices but filtered with isDeviceLegacy, with no logging and no
     * preference write.
     */
    fun queryPairedLegacyDevices(): Set<BluetoothDevice> {
        val pairedLegacyDevices: MutableSet<BluetoothDevice> = HashSet()
        val pairedDevices = BluetoothAdapter.getDefaultAdapter().bondedDevices
        pairedDevices.forEach { device ->
            if (DeviceIdentifier.isDeviceLegacy(device)) {
                pairedLegacyDevices.add(device)
            }
        }
        return pairedLegacyDevices
    }
}
