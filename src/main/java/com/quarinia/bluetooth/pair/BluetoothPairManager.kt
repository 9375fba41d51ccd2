package com.quarinia.bluetooth.pair

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.quarinia.util.Logger

import java.util.HashMap

/**
 * Public Constructor
 *
 * Default constructor to initialize supported instance variables listed below.
 *
 * @property context Requires [Context] to be able to subscribe to BT Broadcasts.
 * @property deviceBluetoothDevicePairListeners map of listeners for each device that was requested to be paired.
 */
class BluetoothPairManager(
    private var context: Context,
    private val deviceBluetoothDevicePairListeners: MutableMap<String, BluetoothDevicePairListener>
) {
    /**
     * Starts with an empty map of listeners.
     */
    constructor(context: Context) : this(context, HashMap<String, BluetoothDevicePairListener>())

    // Private Properties
    // Private receive handler for bond change state
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // No pairing is pending, so bond changes are ignored.
            if (deviceBluetoothDevicePairListeners.isEmpty()) {
                return
            }
            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED == intent.action) {
                val device: BluetoothDevice? =
                    intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                // A missing state gives -1, which matches no branch below, so nothing happens.
                val bondState: Int =
                    intent.getIntExtra(
                        BluetoothDevice.EXTRA_BOND_STATE,
                        -1
                    )
                if (null != device) {
                    // Listeners are keyed by device address; events for other devices find none
                    // and are only logged.
                    val listener = deviceBluetoothDevicePairListeners[device.address]
                    alertListenerOfResult(device, listener, bondState)
                }
            }
        }

        /**
         * Notifies the respective listener about the device pair result.
         *
         * @param device
         * @param listener
         * @param result
         */
        private fun alertListenerOfResult(
            device: BluetoothDevice,
            listener: BluetoothDevicePairListener?,
            result: Int
        ) {
            listener?.also { listener ->
                when (result) {
                    // The entry is removed after the callback, so each request is answered at most
                    // once. BOND_BONDING keeps the entry until a final state arrives.
                    BluetoothDevice.BOND_BONDED -> {
                        listener.onBluetoothDevicePaired(device)
                        deviceBluetoothDevicePairListeners.remove(device.address)
                    }
                    BluetoothDevice.BOND_NONE -> {
                        listener.onPairFailure()
                        deviceBluetoothDevicePairListeners.remove(device.address)
                    }
                    BluetoothDevice.BOND_BONDING -> {
                        // Do nothing and wait for Bond Response
                    }
                }
            } ?: run {
                Logger.d(
                    TAG,
                    "Received Bond State Changed state for a device we are not listening for - ${device.name}, ${device.address}"
                )
            }
        }
    } // End of private BroadcastReceiver
    // End Private Properties

    // Private Functions
    /**
     * Subscribe for Bluetooth Bond/Pair state changes
     */
    private fun registerBondStateBroadcastReceiver() {

        /** register receiver for BOND status if not already initialized */
        if (!isReceiverRegistered) {
            // The flag keeps repeated pairing requests from registering the receiver more than
            // once.
            val filter = IntentFilter()
            filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
            context.registerReceiver(receiver, filter)
            isReceiverRegistered = true
        }
    }
    // End Private Functions

    // Private Properties
    /**
     * Whether [receiver] is currently registered with [context]; checked in [destroy]
     */
    private var isReceiverRegistered: Boolean = false
    // End Private Properties

    // Public Functions
    /**
     * Unsubscribe from listening to Bluetooth bond changes.
     *
     * Used with [context] to unregister [receiver]
     */
    fun destroy() {
        // Unregister Broadcast Receiver
        if (isReceiverRegistered) {
            // Android throws when unregistering a receiver that isn't registered, so this runs
            // only while the flag is set.
            context.unregisterReceiver(receiver)
            isReceiverRegistered = false
        }
    }

    /**
     * Request to Pair with headphones if needed
     *
     * Kick off the pairing process, and notify the listener based on the results.
     *
     * @param device
     * @param bluetoothDevicePairListener used specifically to communicate the [device] pairing
     */
    fun startPairingOfHeadphones(
        device: BluetoothDevice,
        bluetoothDevicePairListener: BluetoothDevicePairListener
    ) {

        // The listener is stored and the receiver registered before createBond, so a state change
        // sent straight away is not missed. A second request for the same address replaces the
        // earlier listener.
        deviceBluetoothDevicePairListeners[device.address] = bluetoothDevicePairListener
        registerBondStateBroadcastReceiver()
        // False means bonding was not started by this call. An existing bond is reported as
        // paired, a bond in progress waits for its broadcast, and anything else is a failure.
        if (!device.createBond()) {
            when (device.bondState) {
                BluetoothDevice.BOND_BONDED -> {
                    bluetoothDevicePairListener.onBluetoothDevicePaired(device)
                    deviceBluetoothDevicePairListeners.remove(device.address)
                }
                BluetoothDevice.BOND_BONDING -> {
                    // Do nothing and wait for Bond Response
                }
                else -> {
                    bluetoothDevicePairListener.onPairFailure()
                    deviceBluetoothDevicePairListeners.remove(device.address)
                }
            }
        }
    }
    // End Public Functions

    // Companion Object
    companion object {
        // Private constants
        private const val TAG: String = "BluetoothPairManager"
        // End Private constants
    }
    // End Companion Object
}
