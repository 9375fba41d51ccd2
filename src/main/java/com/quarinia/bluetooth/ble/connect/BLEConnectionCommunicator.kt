/*
 * Manages one GATT client connection to the peripheral at the given address and passes Android
 * GATT callbacks on to registered listeners. connect() creates a BluetoothGatt, or reuses a kept
 * one, and sets connectionState to CONNECTING. The callback object then sets CONNECTED or
 * DISCONNECTED and notifies listeners; on disconnect it also closes the GATT object and clears the
 * reference. discoverServices() needs an existing GATT object, and its results reach listeners
 * only when discovery succeeds. Characteristic reads and notifications both arrive at listeners as
 * onDataAvailable.
 */
package com.quarinia.bluetooth.ble.connect

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Build
import com.quarinia.audio.AppHelper
import com.quarinia.audio.controller.ConnectionState
import com.quarinia.util.Logger
import java.util.concurrent.CopyOnWriteArraySet

class BLEConnectionCommunicator(val context: Context, val peripheralAddress: String) {

    companion object {
        val TAG: String = "BLEConnectionCommunicator"
    }

    var bluetoothGatt : BluetoothGatt? = null
    var connectionState: ConnectionState = ConnectionState.DISCONNECTED
        private set
    /**
     * The set ignores duplicate registrations. Iteration works on a snapshot, so registering or
     * unregistering from any thread or from inside a listener callback is safe.
     */
    private val connectionListeners = CopyOnWriteArraySet<BLEConnectionListener>()
    /**
     * Read once at construction; if it is null, connect returns false and disconnect only notifies
     * listeners.
     */
    var bluetoothAdapter: BluetoothAdapter? = AppHelper.instance.bluetoothAdapter

    private val gattCallback: BluetoothGattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            // Only these two states are handled, so intermediate states such as connecting or
            // disconnecting leave connectionState unchanged.
            when (newState) {
                BluetoothProfile.STATE_CONNECTED -> {
                    connectionState = ConnectionState.CONNECTED
                    notifyConnected()
                    Logger.i(TAG, "Connected to GATT server.")
                }

                BluetoothProfile.STATE_DISCONNECTED -> {
                    connectionState = ConnectionState.DISCONNECTED
                    Logger.i(TAG, "Disconnected from GATT server.")
                    notifyDisconnected()
                    Logger.d(TAG, "disconnected - now close")
                    // close() sets bluetoothGatt to null, so the next connect() call opens a new
                    // connectGatt connection instead of reconnecting the old object.
                    close()
                }
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            when (status) {
                BluetoothGatt.GATT_SUCCESS -> {
                    Logger.d(TAG, "onServicesDiscovered: success")
                    notifyServicesDiscovered()
                }

                else -> {
                    Logger.w(TAG, "onServicesDiscovered received: $status")
                }
            }
        }

      override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            Logger.d(TAG, "onCharacteristicRead")
            // Failed reads are only logged, so listeners receive nothing for them.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                notifyDataAvailable(characteristic)
            }
        }

        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            Logger.d(TAG, "onCharacteristicChanged")
            notifyDataAvailable(characteristic)
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) {
            Logger.d(TAG, "onCharacteristicWrite - status[$status]")
            super.onCharacteristicWrite(gatt, characteristic, status)
        }
    }

    private fun notifyConnected() {
        for (connectionListener in connectionListeners) {
            connectionListener.onConnected()
        }
    }

    private fun notifyDataAvailable(characteristic: BluetoothGattCharacteristic) {
        for (connectionListener in connectionListeners) {
            connectionListener.onDataAvailable(characteristic)
        }
    }

    private fun notifyDisconnected() {
        for (connectionListener in connectionListeners) {
            connectionListener.onDisconnected()
        }
    }

    private fun notifyServicesDiscovered() {
        // When close() has already cleared the GATT object, this is null and no listener is
        // called.
        val gattServices = bluetoothGatt?.services

        if (gattServices != null) {
            for (connectionListener in connectionListeners) {
                connectionListener.onServicesDiscovered(gattServices)
            }
        }
    }

    /**
     * Releases the client. After this call, connect() must create a new connection, because no
     * GATT object is left to reconnect.
     */
    fun close() {
        bluetoothGatt?.close()
        bluetoothGatt = null
    }

    fun connect(autoConnect: Boolean): Boolean {
        val device = bluetoothAdapter?.getRemoteDevice(peripheralAddress)
        if (null == device) {
            Logger.w(
                TAG,
                "connect - BluetoothAdapter not initialized or Device not found for $peripheralAddress. Unable to connect."
            )
            return false
        }

        // CONNECTED sends onConnected to listeners again and returns true. CONNECTING returns
        // false without starting another attempt. DISCONNECTED with a kept GATT object retries on
        // that object.
        when (connectionState) {
          ConnectionState.CONNECTED -> {
            Logger.i(TAG, "connect - Connection already established. Will broadcast that it is connected.")
            notifyConnected()
            return true
          }

          ConnectionState.CONNECTING -> {
            Logger.d(TAG, "connect - Connection already started.")
            return false
          }

          ConnectionState.DISCONNECTED -> {
            if (bluetoothGatt != null) {
              Logger.d(
                TAG,
                "connect - Previously connected device. Try to reconnect using the existing bluetoothGatt for connection."
              )
              val result = bluetoothGatt!!.connect()
              if (result) {
                connectionState = ConnectionState.CONNECTING
              }
              return result
            }
          }
            else -> {}
        }
        // TRANSPORT_LE requests a low-energy link on dual-mode devices; this overload exists from
        // API 23. Older releases use the overload without a transport argument.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            bluetoothGatt = device.connectGatt(context, autoConnect, gattCallback, BluetoothDevice.TRANSPORT_LE)
        } else {
            bluetoothGatt = device.connectGatt(context, autoConnect, gattCallback)
        }
        Logger.d(TAG, "Trying to create a new connection.")
        // CONNECTING makes further connect() calls return false until the callback reports
        // CONNECTED or DISCONNECTED.
        connectionState = ConnectionState.CONNECTING
        return true
    }

    /**
     * Listeners are cleared first, so they receive no disconnect notice from this call or from the
     * later callback.
     */
    fun destroy() {
        connectionListeners.clear()
        disconnect()
    }

    fun disconnect() {
        // With no adapter or no GATT object, listeners are told about the disconnect directly.
        // Otherwise the notice arrives later through onConnectionStateChange.
        if (null == bluetoothAdapter || null == bluetoothGatt) {
            Logger.w(
                TAG,
                "disconnect - BluetoothAdapter not initialized. Will broadcast that it is disconnected.")
            notifyDisconnected()
            return
        }
        bluetoothGatt?.disconnect()
    }

    /**
     * Makes a request of the peripheral for all its Services (which includes Characteristics and Descriptors) to be sent.
     * The results are passed on to the registered connection listeners.
     */
    fun discoverServices() {
        // The log shows the boolean from starting discovery, or null when there is no GATT object.
        Logger.i(TAG, "Attempting to start service discovery:" + bluetoothGatt?.discoverServices())
    }

   fun registerConnectionListener(connectionListener: BLEConnectionListener) {
        connectionListeners.add(connectionListener)
    }

    fun unregisterConnectionListener(connectionListener: BLEConnectionListener) {
        connectionListeners.remove(connectionListener)
    }
}
