/*
 * Watches Bluetooth adapter and device broadcasts during a discovery scan to find compatible
 * classic or dual-mode headphones. ACTION_FOUND either accepts a device into the caller's
 * discoveredHeadphones set, posts a legacy-headphones event, or queues an unpaired named device
 * with unknown UUIDs in undiscoveredHeadphones. When discovery finishes with no match, SDP UUID
 * fetches run one queued device at a time, and each ACTION_UUID starts the next fetch until the
 * queue is empty. The listener set through setListener receives one result and is then cleared, so
 * it must be set again before each scan.
 */
package com.quarinia.bluetooth.spp

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.ParcelUuid
import android.os.Parcelable
import com.quarinia.audio.AppHelper
import com.quarinia.audio.controller.event.LegacyHeadphonesConnected
import com.quarinia.bluetooth.DeviceDiscoveryListener
import com.quarinia.bluetooth.peripheral.DeviceIdentifier
import com.quarinia.util.Logger
import org.greenrobot.eventbus.EventBus
import java.util.Collections

/**
 * The caller owns discoveredHeadphones. This receiver clears and fills it, and the listener
 * receives a read-only view of this same set.
 */
class BluetoothDiscoverBroadcastReceiver internal constructor(
        private val discoveredHeadphones: MutableSet<BluetoothDevice>
) : BroadcastReceiver() {
    companion object {
        val TAG = "BluetoothDiscoverBroadcastReceiver"
    }

    /**
     * Holds unpaired named devices whose UUIDs were unknown when found. ACTION_UUID handling
     * empties it one device per broadcast.
     */
    val undiscoveredHeadphones = HashSet<BluetoothDevice>()

    /**
     * When true, a single match in ACTION_FOUND does not end the search. The listener is told once
     * a second match arrives or when discovery finishes.
     */
    internal var allowMultipleDeviceDiscovery = false
    private var deviceDiscoveryListener: DeviceDiscoveryListener? = null

    private fun isPaired(device: BluetoothDevice): Boolean = device.bondState == BluetoothDevice.BOND_BONDED

    /**
     * Reports the set, or onNoDevicesLocated if it is empty. The listener is then cleared either
     * way, so later calls in the same scan do nothing until setListener is called again.
     */
    private fun notifyOfLocatedHeadphones() {
        val listener = this.deviceDiscoveryListener
        if (listener != null) {
            Logger.d(TAG, "notifyOfLocatedHeadphones")
            if (discoveredHeadphones.isNotEmpty()) {
                val devices = Collections.unmodifiableSet(discoveredHeadphones)
                listener.onBluetoothDevicesLocated(devices, null)
            } else {
                listener.onNoDevicesLocated()
            }
        }
        this.deviceDiscoveryListener = null
    }

    private fun printDeviceFound(device: BluetoothDevice) {
        Logger.i(TAG, "Device found: ${device.name} \naddress: ${device.address}\nclass:" +
                " ${device.bluetoothClass}, bond state: ${device.bondState}")
    }

    /**
     * Tells a pending listener that discovery was cancelled, then drops it. It does nothing if a
     * result was already delivered, because that cleared the listener.
     */
    internal fun destroyListener() {
        val listener = deviceDiscoveryListener
        if (listener != null) {
            listener.onDiscoveryCancelled()
            deviceDiscoveryListener = null
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            BluetoothAdapter.ACTION_STATE_CHANGED -> {
                val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)
                Logger.d(TAG, "ACTION_STATE_CHANGED - state: $state")
            }

            BluetoothAdapter.ACTION_DISCOVERY_STARTED -> {
                Logger.d(TAG, "ACTION_DISCOVERY_STARTED")
                // Both sets are reset at the start of each scan so results from an earlier scan
                // don't carry over.
                discoveredHeadphones.clear()
                undiscoveredHeadphones.clear()
            }

            BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                Logger.i(TAG, "ACTION_DISCOVERY_FINISHED - mConnectedHeadphones: ${discoveredHeadphones.size}")
                // The listener is told straight away if anything matched or nothing is queued.
                // Otherwise SDP starts for one queued device (HashSet order), and its answer
                // arrives as ACTION_UUID.
                if (!discoveredHeadphones.isEmpty() || undiscoveredHeadphones.isEmpty()) {
                    notifyOfLocatedHeadphones()
                } else {
                    Logger.d(TAG, "Fetch UUIDs for first device")
                    undiscoveredHeadphones.first().fetchUuidsWithSdp()
                }
            }

            BluetoothDevice.ACTION_FOUND -> {
                val device: BluetoothDevice? = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                Logger.d(TAG, "device.address: ${device?.address}; device.type: ${device?.type}")
                // Only classic and dual-mode devices are considered; low-energy-only devices are
                // ignored.
                if (device != null && (device.type == BluetoothDevice.DEVICE_TYPE_CLASSIC ||
                                device.type == BluetoothDevice.DEVICE_TYPE_DUAL)) {
                    val isUuidsKnown = device.uuids != null
                    Logger.i(TAG, "ACTION_FOUND - ${device.name}: ${device.address}, " +
                            "uuids found : ${isUuidsKnown}")
                    printDeviceFound(device)
                    when {
                        // Address or UUID compatibility is checked before the legacy and name
                        // checks, so a device passing both counts as a match and no legacy event
                        // is posted.
                        DeviceIdentifier.isDeviceAddressCompatible(device) ||
                                (isUuidsKnown && DeviceIdentifier.isDeviceCompatible(device)) -> {
                            Logger.d(TAG, "Match found: ${device.name}")
                            discoveredHeadphones.add(device)
                            // Example: with allowMultipleDeviceDiscovery false, the first match
                            // notifies at once. With it true, the first match (size 1) waits and
                            // the second (size 2) notifies.
                            if (!allowMultipleDeviceDiscovery || discoveredHeadphones.size > 1) {
                                notifyOfLocatedHeadphones()
                            }
                        }
                        // Legacy devices are only announced through EventBus and never enter
                        // either set. Name-accepted devices are added without notifying, so they
                        // are reported when discovery finishes.
                        DeviceIdentifier.isDeviceLegacy(device) ->
                            EventBus.getDefault().post(LegacyHeadphonesConnected())

                        // Devices with these names are accepted by name alone
                        "QCC5141".equals(device.name, ignoreCase = true)
                                || "Vista Pro Updater".equals(device.name, ignoreCase = true) ->
                            discoveredHeadphones.add(device)

                        else -> {
                            // Only devices with a name, no cached UUIDs and no bond are queued for
                            // a later SDP lookup. Any other device that matched nothing is
                            // dropped.
                            if (!isUuidsKnown && device.name != null) {
                                if (!isPaired(device)) {
                                    synchronized(undiscoveredHeadphones) {
                                        undiscoveredHeadphones.add(device)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            BluetoothDevice.ACTION_UUID -> {
                synchronized(undiscoveredHeadphones) {
                    val device: BluetoothDevice? = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                    if (device != null) {
                        val parcelableUuids: Array<Parcelable>? =
                                intent.getParcelableArrayExtra(BluetoothDevice.EXTRA_UUID)

                        // While discovery is still running, a broadcast without UUIDs is ignored
                        // and the device stays queued for the fetch started at
                        // ACTION_DISCOVERY_FINISHED.
                        if (AppHelper.instance.bluetoothAdapter.isDiscovering) {
                            if (parcelableUuids == null) {
                                Logger.i(TAG, "onReceive ACTION_UUID. Still discovering & parcelableUuids are null, so need to wait until discovery is finished.")
                                return
                            }
                        }

                        Logger.i(TAG, "ACTION_UUID - ${device.name} uuids found: ${parcelableUuids?.size}")
                        // Only queued devices are evaluated; UUID broadcasts for other devices are
                        // just logged.
                        if (undiscoveredHeadphones.contains(device)) {
                            if (parcelableUuids != null) {
                                val uuids = ArrayList<ParcelUuid>()
                                parcelableUuids.forEach { uuids.add(it as ParcelUuid) }
                                // The device is accepted when its UUID list maps to a
                                // communication platform.
                                if (DeviceIdentifier.getMatchingCommunicationPlatform(uuids) != null) {
                                    discoveredHeadphones.add(device)
                                }
                            } else if ("QCC5141".equals(device.name, ignoreCase = true)
                                    || "Vista Pro Updater".equals(device.name, ignoreCase = true)) {
                                // Without UUIDs, these devices are accepted by name
                                discoveredHeadphones.add(device)
                            }

                            // Each ACTION_UUID removes one device and starts SDP for the next one.
                            // A queue of three therefore takes three broadcasts, and the listener
                            // is notified after the last.
                            undiscoveredHeadphones.remove(device)
                            Logger.i(TAG, "Removed $device from undiscoveredHeadphones. " +
                                    "Size left: ${undiscoveredHeadphones.size}")
                            if (undiscoveredHeadphones.isEmpty()) {
                                notifyOfLocatedHeadphones()
                            } else {
                                Logger.d(TAG, "Fetch UUIDs for next device")
                                undiscoveredHeadphones.first().fetchUuidsWithSdp()
                            }
                        } else {
                            Logger.i(TAG, "Device is not in undiscovered list.")
                        }
                    }
                }
            }
        }
    }

    /**
     * This replaces any earlier listener. The listener is cleared after one notification or
     * cancellation.
     */
    fun setListener(deviceDiscoveryListener: DeviceDiscoveryListener) {
        this.deviceDiscoveryListener = deviceDiscoveryListener
    }
}
