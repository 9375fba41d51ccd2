/*
 * Classifies scanned Bluetooth devices on a background thread, choosing a BLE or SPP classifier
 * and reporting results through a CompatibleDeviceFoundListener. Each public entry point builds a
 * classifier from the shared context, communicator factory and known headphones. It then passes
 * that classifier to identifyCompatibleAudioDevices, which starts one new thread per call. The
 * listener is handed to the classifier on that thread, so callers should not assume callbacks
 * arrive on their own thread.
 */
package com.quarinia.bluetooth

import android.content.Context
import com.quarinia.audio.model.Headphones
import com.quarinia.bluetooth.ble.BLEClassifier
import com.quarinia.bluetooth.ble.ScannedBluetoothDevice
import com.quarinia.bluetooth.communicate.CommunicatorFactory
import com.quarinia.bluetooth.spp.SPPClassifier
import java.util.HashSet

class Classifier(
    val context: Context,
    val communicatorFactory: CommunicatorFactory,
    val knownHeadphones: List<Headphones>
) {

    companion object {
        val TAG = "Classifier"
    }

    /**
     * Two outcomes reach the caller: a set of compatible devices, or a signal that none were
     * found.
     */
    interface CompatibleDeviceFoundListener {
        fun onDevicesFound(compatibleAudioDevices: HashSet<DiscoveredAudioDevice>)
        fun onNoDevicesFound()
    }

    /** To be scanned within the background */
    fun identifyCompatibleAudioDevices(
        classifier: AudioDeviceClassifier,
        listener: CompatibleDeviceFoundListener
    ) {
        // The thread reference is not kept, so a running classification cannot be joined or
        // interrupted from here, and repeated calls run side by side.
        Thread(Runnable {
            classifier.identifyCompatibleAudioDevices(listener)
        }).start()
    }

    /** When discovered on BLE */
    fun identifyPlatformWhenDiscoveredViaBLE(scannedBluetoothDevices: Set<ScannedBluetoothDevice>,
                                             listener: CompatibleDeviceFoundListener) {
        // The whole scanned set goes to a single BLE classifier, so one thread handles every
        // device in the batch.
        identifyCompatibleAudioDevices(BLEClassifier(context,
            communicatorFactory,
            knownHeadphones, scannedBluetoothDevices), listener)
    }

    /** When discovered on SPP */
    fun identifyPlatformWhenDiscoveredViaSPP(
        scannedBluetoothDevice: ScannedBluetoothDevice,
        listener: CompatibleDeviceFoundListener) {

        // Wraps the single device in a one-element set so that the set-based overload below does
        // the work.
        val btSppDevices = HashSet<ScannedBluetoothDevice>()
        btSppDevices.add(scannedBluetoothDevice)

        identifyPlatformWhenDiscoveredViaSPP(btSppDevices, listener)
    }

    fun identifyPlatformWhenDiscoveredViaSPP(
        scannedBluetoothDevices: Set<ScannedBluetoothDevice>,
        listener: CompatibleDeviceFoundListener) {
        identifyCompatibleAudioDevices(SPPClassifier(context,
            communicatorFactory, knownHeadphones, scannedBluetoothDevices), listener)
    }
}
