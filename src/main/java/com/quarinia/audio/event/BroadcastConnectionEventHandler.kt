/*
 * Reacts to Bluetooth connect and disconnect events for headphone devices through a single lazily
 * created instance. A connect passes the repository, bond and compatibility checks, records the
 * address as a fresh ACL connection, then connects on an IO coroutine, restarts the battery alarm
 * loop and starts tracking if that feature is on. A disconnect stops battery alarms and updates
 * the stored location, then, when a connection was active, clears the matching fresh ACL record,
 * disconnects, stops tracking and tells the widget. The connect and disconnect handlers are
 * synchronized on the instance, but connect work continues after the lock is released.
 */
package com.quarinia.audio.event

import android.bluetooth.BluetoothDevice
import android.content.Context

import com.quarinia.audio.controller.appwidget.HeadsetWidgetProvider
import com.quarinia.audio.controller.fmb.HeadphoneLocationHandler
import com.quarinia.audio.manager.BatteryCheckManager
import com.quarinia.audio.repos.DeviceRepository
import com.quarinia.audio.util.LocationServiceHandler
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.bluetooth.data.ConnectionState
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.peripheral.DeviceIdentifier
import com.quarinia.bluetooth.util.ConnectivityUtils
import com.quarinia.util.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import org.joda.time.DateTime

/**
 * Only reachable through getInstance, so the Context kept here is whichever one the first caller
 * passed.
 */
class BroadcastConnectionEventHandler private constructor(
    val context: Context
) {

    /**
     * Shares the instance lock with both event handlers; the JVM monitor is reentrant, so calling
     * onDeviceDisconnected from inside this method does not deadlock.
     */
    @Synchronized
    fun checkBudConnectivity(bluetoothDevice: BluetoothDevice) {
        // runBlocking holds the calling thread, and the lock, until the suspending connectivity
        // check finishes.
        runBlocking {
            if (!ConnectivityUtils.areBudsConnectedToPhone(context, bluetoothDevice)) {
                onDeviceDisconnected(bluetoothDevice)
            }
        }
    }

    @Synchronized
    fun onDeviceConnected(bluetoothDevice: BluetoothDevice) {
        val address = bluetoothDevice.address
        val repository = DeviceRepository.getInstance(context)
        val isConnectingOrConnected = repository.isDeviceConnectingOrConnected()

        Logger.d(TAG, "onDeviceConnected - isConnectingOrConnected: $isConnectingOrConnected")

        // Ignores repeated connect events while the repository already has a connection underway
        // or open, so no second connection is started.
        if (isConnectingOrConnected) return
        val bondState = bluetoothDevice.bondState
        if (bondState != BluetoothDevice.BOND_BONDED) {
            Logger.i(TAG, "onDeviceConnected = $address, but not yet Bonded. Bond state is $bondState (NONE: 10, BONDING: 11)")
            return
        }

        if (!DeviceIdentifier.isDeviceCompatible(bluetoothDevice)) {
            Logger.d(TAG, "onDeviceConnected - device is not compatible so will ignore.")
            return
        }

        Logger.d(TAG, "${this::onDeviceConnected.name} Device is bonded & compatible.")
        // Stores the address so a later disconnect from the same device can clear it again.
        SharedPreferenceAccessor.setFreshACLConnection(context, address)

        // A new scope is created on every call, so this work runs after the method returns and
        // outside the synchronized lock.
        CoroutineScope(Dispatchers.IO).launch {
            repository.connectToDevice(bluetoothDevice)
            // Runs only after connectToDevice returns, so battery alarms start once the connection
            // attempt is done.
            onDeviceFound(bluetoothDevice)
            Logger.d(TAG, "isFindMyBudsFeatureOn: ${SharedPreferenceAccessor.isFindMyBudsFeatureOn(context.applicationContext)}")
            Logger.d(TAG, "isTrackingOn: ${SharedPreferenceAccessor.isTrackingOn(context.applicationContext)}")
            if (SharedPreferenceAccessor.isFindMyBudsFeatureOn(context.applicationContext)) {
                LocationServiceHandler.getInstance(context).startBudTracking()
            }
        }

        Logger.d(TAG, "onDeviceConnected - $bluetoothDevice")  // MAC Address
    }

    @Synchronized
    fun onDeviceDisconnected(bluetoothDevice: BluetoothDevice) {
        Logger.d(TAG, "onDeviceDisconnected = ${bluetoothDevice.address}")

        val repository = DeviceRepository.getInstance(context)
        val deviceConnectingOrConnected = repository.isDeviceConnectingOrConnected()

        if (DeviceIdentifier.isAJaybirdDevice(bluetoothDevice)) {
            val batteryCeck = BatteryCheckManager(context)
            batteryCeck.stopBatteryAlarmLoop(bluetoothDevice.name, bluetoothDevice.address)
            batteryCeck.removeBatteryNotification()
            // Runs before the connected check, so the location is updated for every matching
            // device that disconnects, even when the repository had nothing open.
            HeadphoneLocationHandler(context.applicationContext).updateDeviceLocation(bluetoothDevice)
            if (!deviceConnectingOrConnected) {
                return
            }

            val isBonded = bluetoothDevice.bondState == BluetoothDevice.BOND_BONDED

            val isDeviceACompatibleDevice = DeviceIdentifier.isDeviceCompatible(bluetoothDevice)

            Logger.d(TAG, "onDeviceDisconnected - is bonded: $isBonded && is compatible: $isDeviceACompatibleDevice")

            if (isBonded) {
                if (isDeviceACompatibleDevice) {
                    val existingConnection = SharedPreferenceAccessor.getFreshACLConnection(context)
                    // Clears the fresh connection only when it belongs to this device; an address
                    // stored by another device stays in place.
                    if (null != existingConnection && existingConnection == bluetoothDevice.address) {
                        // Remove the fresh connection, since the Connection received is the same
                        SharedPreferenceAccessor.removeLastFreshACLConnection(context)
                    }

                    // When an OTA update is in progress the method stops here, so tracking is not
                    // stopped and the widget gets no disconnect event.
                    if (repository.disconnect(bluetoothDevice) == BtCommunicationResult.OtaInProgress) {
                        return
                    }

                    Logger.d(TAG, "onDeviceDisconnected - device: $bluetoothDevice")  // MAC Address

                    // True means the tracking feature is enabled, which is the only case where
                    // tracking was started on connect and so must be stopped.
                    val isTurnedOff = SharedPreferenceAccessor.isFindMyBudsFeatureOn(context.applicationContext)
                    if (isTurnedOff) {
                        LocationServiceHandler.getInstance(context).stopBudsTracking()
                    }
                    HeadsetWidgetProvider.sendDeviceConnectionEvent(context, ConnectionState.DEVICE_DISCONNECTED)

                } else {
                    Logger.i(TAG, "onDeviceDisconnected - $bluetoothDevice does not match a connected device so will ignore.")
                }
            } else {
                Logger.i(TAG, "onDeviceDisconnected - $bluetoothDevice does not match a connected device so will ignore.")
            }
        } else {
            Logger.d(TAG, "BluetoothDevice is NOT null but it is not being recognized as a jaybird device")
        }
    }

    /**
     * A stored timestamp of 0 or a forced check always queries. Otherwise the method queries only
     * if five minutes have passed: a last check at 10:00 is skipped at 10:04 and queried at 10:06.
     * This method never writes the timestamp itself.
     */
    fun getBatteryStatus(deviceBatteryCheck: BatteryCheckManager.DeviceBatteryCheck) {
        val lastBatteryCheckTimestamp = SharedPreferenceAccessor.getLastBatteryCheckTimestamp(context)
        Logger.d(TAG, "checkBatteryLevelIfNoRecentCheck lastBatteryCheckTimestamp: $lastBatteryCheckTimestamp")
        if (lastBatteryCheckTimestamp == 0L || deviceBatteryCheck.forceCheck) {
            Logger.d(TAG, "checkBatteryLevelIfNoRecentCheck Check battery level")
            DeviceRepository.getInstance(context).askBatteryLevel()
        } else {
            val lastBatteryCheckDate = DateTime(lastBatteryCheckTimestamp)
            Logger.d(TAG, "checkBatteryLevelIfNoRecentCheck lastBatteryCheckDate: $lastBatteryCheckDate")
            if (lastBatteryCheckDate.plusMinutes(5).isBeforeNow) {//If Last battery check preformed more than 5 minutes ago?
                Logger.d(TAG, "checkBatteryLevelIfNoRecentCheck Check battery level. Last check > 5 mins ago.")
                DeviceRepository.getInstance(context).askBatteryLevel()
            } else {
                Logger.d(TAG, "checkBatteryLevelIfNoRecentCheck Checked battery less than 5 mins ago, will not check again.")
            }
        }
    }

    private fun onDeviceFound(device: BluetoothDevice) {
        Logger.d(TAG, "onDeviceFound")

        // Battery alarms are touched only when battery notifications are enabled in preferences.
        if (SharedPreferenceAccessor.showBatteryNotifications(context)) {
            val batteryCheck = BatteryCheckManager(context)
            // Stops the loop before starting it, so each connect restarts the loop for this name
            // and address.
            batteryCheck.stopAlarmLoop(device.name, device.address)
            batteryCheck.startAlarmLoop(device.name, device.address)
            Logger.d(TAG, "onDeviceFound - call connectHeadsetServiceAndRequestBatteryStatus")
        }

    }

    companion object {
        private lateinit var instance: BroadcastConnectionEventHandler
        const val TAG = "BroadcastConnectionEventHandler"

        /**
         * The lazy check is not synchronized, so two threads calling this at the same time for the
         * first time could each create an instance.
         */
        fun getInstance(context: Context): BroadcastConnectionEventHandler {
            if (!::instance.isInitialized) {
                instance = BroadcastConnectionEventHandler(context)
            }

            return instance
        }
    }
}
