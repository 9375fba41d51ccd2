/*
 * Turns scanned Bluetooth devices into DiscoveredAudioDevice entries, each paired with a
 * communicator from communicatorFactory. Three strategies are tried per device in order, and the
 * first non-null result is kept: match against stored Headphones records, then a device type from
 * the version or address, then the SPP communication platform. Results are gathered and reported
 * to the listener once, as a set or as no devices found. An empty input set returns without
 * calling the listener at all.
 */
package com.quarinia.bluetooth.spp

import android.content.Context
import com.quarinia.audio.model.Headphones
import com.quarinia.bluetooth.AudioDeviceClassifier
import com.quarinia.bluetooth.Classifier
import com.quarinia.bluetooth.CommunicationPlatform
import com.quarinia.bluetooth.DiscoveredAudioDevice
import com.quarinia.bluetooth.ble.ScannedBluetoothDevice
import com.quarinia.bluetooth.communicate.Communicator
import com.quarinia.bluetooth.communicate.CommunicatorFactory
import com.quarinia.bluetooth.peripheral.DeviceIdentifier
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.util.Logger

class SPPClassifier(val context: Context,
                    val communicatorFactory: CommunicatorFactory,
                    val knownHeadphones: List<Headphones>,
                    val scannedBluetoothDevices: Set<ScannedBluetoothDevice>)
    : AudioDeviceClassifier {
    companion object {
        val TAG = "SPPClassifier"
    }

    /**
     * Returns data from the first known headphones entry with a non-null deviceType that matches
     * by address, or by a non-blank scanNumber equal to the scanned one. The stored name and type
     * are used. A blank scanNumber is never compared, so two blank values never match.
     */
    private fun createAudioDeviceFromMatchingHeadphonesData(scannedBluetoothDevice: ScannedBluetoothDevice,
                                                            knownHeadphones: List<Headphones>): DiscoveredAudioDevice? {
        knownHeadphones.forEach { headphones ->
            if (headphones.deviceType != null) {
                if (headphones.address.equals(scannedBluetoothDevice.device.address) ||
                        (headphones.scanNumber?.trim()?.isNotEmpty() == true &&
                                headphones.scanNumber.equals(scannedBluetoothDevice.scanNumber))) {
                    // The returned device takes its name from the stored record rather than from
                    // the Bluetooth device.
                    return DiscoveredAudioDevice(
                            scannedBluetoothDevice.device,
                            headphones.name,
                            scannedBluetoothDevice.deviceVersion?.toString(),
                            headphones.deviceType,
                            communicatorFactory.generateCommunicator(headphones.deviceType))
                }
            }
        }
        return null
    }

    /**
     * Uses the platform reported for the device. It returns null when the factory gives no
     * communicator, and the device type is left null.
     */
    private fun createAudioDeviceFromSPPCommunicationPlatform(scannedBluetoothDevice: ScannedBluetoothDevice): DiscoveredAudioDevice? {
        val communicationPlatform: CommunicationPlatform? =
                DeviceIdentifier.getCommunicationPlatform(scannedBluetoothDevice.device)
        val communicator: Communicator =
                communicatorFactory.generateCommunicator(communicationPlatform) ?: return null

        return DiscoveredAudioDevice(
                scannedBluetoothDevice.device,
                scannedBluetoothDevice.device.name,
                scannedBluetoothDevice.deviceVersion?.toString(),
                null,
                communicator)
    }

    /**
     * The version is looked up as the text of its toInt() value. If there is no version, or no
     * type for it, the type is looked up by address. The method returns null when both fail.
     */
    private fun createAudioDeviceFromSPPDeviceTypeIdentifiers(scannedBluetoothDevice: ScannedBluetoothDevice): DiscoveredAudioDevice? {
        val deviceType = scannedBluetoothDevice.deviceVersion?.run {
            DeviceType.getForDeviceVersion(toInt().toString())
        } ?: DeviceIdentifier.getConnectedDeviceTypeUsingAddress(scannedBluetoothDevice.device)
        ?: return null
        return DiscoveredAudioDevice(
                scannedBluetoothDevice.device,
                scannedBluetoothDevice.device.name,
                scannedBluetoothDevice.deviceVersion?.toString(),
                deviceType,
                communicatorFactory.generateCommunicator(deviceType))
    }

    override fun identifyCompatibleAudioDevices(compatibleDeviceFoundListener: Classifier.CompatibleDeviceFoundListener) {
        // Results are collected first so the listener is called once with the whole outcome rather
        // than once per device.
        val discoveredAudioDevices: MutableSet<DiscoveredAudioDevice> = HashSet()

        if (scannedBluetoothDevices.isEmpty()) {
            Logger.d(TAG, "No devices found")
            return
        }

        // Stored records are tried first, so a known name and type win over values derived from
        // identifiers.
        scannedBluetoothDevices.forEach { device ->
            var audioDevice: DiscoveredAudioDevice? = null

            audioDevice = createAudioDeviceFromMatchingHeadphonesData(device, knownHeadphones)
            if (audioDevice == null) {
                Logger.d(TAG, "identifyCompatibleAudioDevices - no data found for ${device.device}")
                audioDevice = createAudioDeviceFromSPPDeviceTypeIdentifiers(device)
            }
            if (audioDevice == null) {
                Logger.d(TAG, "identifyCompatibleAudioDevices - does not match SPP identifiers for ${device.device}")
                audioDevice = createAudioDeviceFromSPPCommunicationPlatform(device)
            }
            if (audioDevice == null) {
                // Devices matched by none of the three strategies are left out without notice.
                return@forEach
            }
            Logger.i(TAG, "identifyCompatibleAudioDevices - Device type: ${audioDevice.deviceType}")
            discoveredAudioDevices.add(audioDevice)
        }

        if (discoveredAudioDevices.isNotEmpty()) {
            // A new HashSet copy of the results is passed to the listener.
            compatibleDeviceFoundListener.onDevicesFound(HashSet(discoveredAudioDevices))
        } else {
            Logger.i(TAG, "identifyCompatibleAudioDevices - no compatible devices found.")
            compatibleDeviceFoundListener.onNoDevicesFound()
        }
    }
}
