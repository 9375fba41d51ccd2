/*
 * Sorts a fixed set of scanned BLE devices into compatible audio devices and reports the result
 * once to a listener. Each device is first matched against known headphones data by address or
 * scan number. A device with no match is checked by connecting and reading its GATT services. At
 * most four such connections run at once; the rest wait in a queue that each disconnect drains.
 * The final report is made from onDisconnected once the queue is empty and connectionCheckCounter
 * is back at zero.
 */
package com.quarinia.bluetooth.ble

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.content.Context

import com.quarinia.audio.model.Headphones
import com.quarinia.bluetooth.AudioDeviceClassifier
import com.quarinia.bluetooth.Classifier
import com.quarinia.bluetooth.DiscoveredAudioDevice
import com.quarinia.bluetooth.ble.connect.BLEConnectionCommunicator
import com.quarinia.bluetooth.ble.connect.BLEConnectionListener
import com.quarinia.bluetooth.communicate.CommunicatorFactory
import com.quarinia.util.Logger

/**
 * The scanned set is fixed at construction, so every call to identifyCompatibleAudioDevices
 * classifies the same devices.
 */
class BLEClassifier(
    val context: Context,
    val communicatorFactory: CommunicatorFactory,
    val knownHeadphones: List<Headphones>,
    val scannedBluetoothDevices: Set<ScannedBluetoothDevice>
) : AudioDeviceClassifier {

    /**
     * Counts connections that have been started but not yet disconnected. It rises after each
     * connect and falls in onDisconnected; zero with an empty queue means every service check has
     * finished.
     */
    private var connectionCheckCounter = 0
    /**
     * Set by identifyCompatibleAudioDevices and read later in onDisconnected, so a newer call
     * replaces the receiver for checks that are still pending.
     */
    private var compatibleDeviceFoundListener: Classifier.CompatibleDeviceFoundListener? = null
    /**
     * Devices waiting for a free connection slot. The set is also the lock for every access to it.
     */
    private val waitingBluetoothDevicesForUUIDCheck = HashSet<ScannedBluetoothDevice>()

    /**
     * Returns a device for the first known headphones entry whose address or scan number equals
     * the scanned one. Entries with a null deviceType are skipped even when they match. The name
     * comes from the headphones entry, not from the device.
     */
    private fun createAudioDeviceFromMatchingHeadphonesData(
        scannedBluetoothDevice: ScannedBluetoothDevice,
        knownHeadphones: List<Headphones>
    ): DiscoveredAudioDevice? {
        // The return inside forEach leaves the whole function, so list order decides which
        // matching entry wins.
        knownHeadphones
            .forEach { headphones ->
                if (headphones.deviceType != null &&
                    (
                            headphones.address.equals(
                                scannedBluetoothDevice.device.address
                            ) ||
                                    headphones.scanNumber.equals(
                                        scannedBluetoothDevice.scanNumber
                                    )
                            )
                ) {
                    return DiscoveredAudioDevice(
                        scannedBluetoothDevice.device,
                        headphones.name,
                        scannedBluetoothDevice.deviceVersion?.toString(),
                        headphones.deviceType,
                        communicatorFactory.generateCommunicator(headphones.deviceType)
                    )
                }
            }
        // Null tells the caller that this device must be checked over a GATT connection.
        return null
    }

    // This requires an active connection to read the UUIDs of the identified device.
    internal fun discoverCompatibleDeviceServices(
        scannedBluetoothDevice: ScannedBluetoothDevice,
        compatibleAudioDevices: HashSet<DiscoveredAudioDevice>
    ) {
        // each checked device gets its own connection communicator
        val bleConnectionCommunicator =
            BLEConnectionCommunicator(context, scannedBluetoothDevice.device.address)

        // The listener drives the chain connect, discoverServices, onServicesDiscovered and then
        // destroy. Advancing the queue and reporting happen only in onDisconnected.
        bleConnectionCommunicator.registerConnectionListener(
            object : BLEConnectionListener {
                override fun onConnected() {
                    Logger.d(TAG, "onConnected - now discoverServices")
                    bleConnectionCommunicator.discoverServices()
                }

                override fun onDisconnected() {
                    var nextDevice: ScannedBluetoothDevice? = null
                    // This connection stops counting against the limit of four, which frees a slot
                    // for a queued device.
                    connectionCheckCounter--
                    Logger.d(TAG, "onDisconnected - connectionCheckCounter: $connectionCheckCounter")

                    // Each disconnect takes one queued device under the lock. Its check starts
                    // after the block, outside the lock. The listener is called only when a
                    // disconnect finds the queue empty and no other check still running.
                    synchronized<Unit>(waitingBluetoothDevicesForUUIDCheck) {
                        if (waitingBluetoothDevicesForUUIDCheck.isNotEmpty()) {
                            // first() on a HashSet gives an arbitrary element, so queued devices
                            // are not checked in the order they were added.
                            nextDevice = waitingBluetoothDevicesForUUIDCheck.first()
                            waitingBluetoothDevicesForUUIDCheck.remove(nextDevice)
                        } else if (connectionCheckCounter == 0) {
                            // we are done with the BLE connection test
                            if (compatibleAudioDevices.isNotEmpty()) {
                                Logger.i(
                                    TAG,
                                    "onDisconnected - all processing now done. " + "Return devices found."
                                )
                                compatibleDeviceFoundListener?.onDevicesFound(
                                    compatibleAudioDevices
                                )
                            } else {
                                Logger.i(TAG, "onDisconnected - all processing now done. " + "Return NO DEVICES FOUND.")
                                compatibleDeviceFoundListener?.onNoDevicesFound()
                            }
                        }
                    }
                    // The next check starts outside the lock and increments the counter again, so
                    // the number of open slots stays the same while the queue drains.
                    nextDevice?.let {
                        Logger.d(TAG, "onDisconnected - discoverCompatibleDeviceServices for ${nextDevice!!.device.address}")
                        discoverCompatibleDeviceServices(nextDevice!!, compatibleAudioDevices)
                    }
                }

                // The first service whose UUID yields a communicator marks the device compatible.
                // The break keeps it to one entry per device. deviceType stays null because it is
                // known only from headphones data.
                override fun onServicesDiscovered(gattServices: List<BluetoothGattService>) {
                    Logger.d(TAG, "onDisconnected - gattServices: ${gattServices.size}")
                    for (gattService in gattServices) {
                        val communicator = communicatorFactory.generateCommunicator(
                            gattService.uuid
                        )
                        if (communicator != null) {
                            Logger.d(
                                TAG,
                                "onDisconnected - found compatible $communicator for ${scannedBluetoothDevice.device.address}"
                            )
                            val discoveredAudioDevice =
                                DiscoveredAudioDevice(
                                    scannedBluetoothDevice.device,
                                    scannedBluetoothDevice.device.name,
                                    scannedBluetoothDevice.deviceVersion?.toString(),
                                    null,
                                    communicator
                                )

                            // This is the same set that holds the headphones matches, so all
                            // results are reported together at the end.
                            compatibleAudioDevices.add(discoveredAudioDevice)
                            break
                        }
                    }
                    // The connection is destroyed whether or not any service matched.
                    bleConnectionCommunicator.destroy()
                }

                override fun onDataAvailable(characteristic: BluetoothGattCharacteristic) {}
            }
        )
        // The counter rises only after connect is called for this device.
        bleConnectionCommunicator.connect(false)
        connectionCheckCounter++
    }

    /**
     * Entry point. It reports directly when no connection is needed; otherwise the report is left
     * to the last onDisconnected.
     */
    override fun identifyCompatibleAudioDevices(
        compatibleDeviceFoundListener: Classifier.CompatibleDeviceFoundListener
    ) {
        this.compatibleDeviceFoundListener = compatibleDeviceFoundListener
        // This set is shared with every service check and handed to the listener in the final
        // report.
        val compatibleDevices = HashSet<DiscoveredAudioDevice>()
        // With nothing scanned, a log is written and no devices are reported.
        if (scannedBluetoothDevices.isEmpty()) {
            Logger.d(TAG, "No BLE devices found")
            compatibleDeviceFoundListener.onNoDevicesFound()
        } else {
            // Devices that have no headphones match and must be checked by connection.
            val scanResultWithoutScanDataIdentified = HashSet<ScannedBluetoothDevice>()
            for (scannedBluetoothDevice in scannedBluetoothDevices) {
                val discoveredAudioDevice =
                    createAudioDeviceFromMatchingHeadphonesData(
                        scannedBluetoothDevice,
                        knownHeadphones
                    )
                when (discoveredAudioDevice) {
                    null -> {
                        // No match in the known headphones data,
                        // so the UUIDs of this device have to be checked.
                        Logger.d(
                            TAG,
                            "identifyCompatibleAudioDevices - no match found with Headphones data. " +
                                    "Need to scan UUID for ${scannedBluetoothDevice.device.address}"
                        )
                        scanResultWithoutScanDataIdentified.add(scannedBluetoothDevice)
                    }
                    else -> {
                        Logger.d(
                            TAG,
                            "identifyCompatibleAudioDevices - Found Device ${discoveredAudioDevice.getAddress()}"
                            +
                                    " with device version ${discoveredAudioDevice.deviceVersion} " +
                                    "that is device type: ${discoveredAudioDevice.deviceType}"
                        )
                        compatibleDevices.add(discoveredAudioDevice)
                    }
                }
            }

            // Every device matched the headphones data, so the report is made at once with no
            // connections.
            if (compatibleDevices.isNotEmpty() &&
                scanResultWithoutScanDataIdentified.isEmpty()
            ) {
                Logger.i(
                    TAG,
                    "identifyCompatibleAudioDevices - compatible devices found with none to " +
                            "identify UUIDS for."
                )
                compatibleDeviceFoundListener.onDevicesFound(compatibleDevices)
                return
            }
            if (compatibleDevices.isEmpty() && scanResultWithoutScanDataIdentified.isEmpty()) {
                Logger.i(TAG, "identifyCompatibleAudioDevices - no compatible devices found.")
                compatibleDeviceFoundListener.onNoDevicesFound()
                return
            } else {
                // Reached when any device is unmatched. For example, with six unmatched devices,
                // four connect at once and two are queued. The first two disconnects each start
                // one queued device.
                for (bluetoothDevice in scanResultWithoutScanDataIdentified) {
                    // at most 4 connections at a time; the rest wait until one disconnects
                    if (connectionCheckCounter < 4) {
                        discoverCompatibleDeviceServices(bluetoothDevice, compatibleDevices)
                    } else {
                        synchronized(waitingBluetoothDevicesForUUIDCheck) {
                            waitingBluetoothDevicesForUUIDCheck.add(bluetoothDevice)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Log tag for this class.
         */
        val TAG: String = "BLEClassifier"
    }
}
