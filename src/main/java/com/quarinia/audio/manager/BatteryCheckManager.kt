/*
 * Schedules and cancels a repeating alarm that broadcasts a battery-check intent to
 * BackgroundBroadcastReceiver, and handles that intent when it comes back. The companion builds
 * the intent and puts the device name, address and force flag on it as extras. When the receiver
 * passes the intent back to checkBatteryIntent, it reads those extras and either asks
 * BroadcastConnectionEventHandler for a battery status or tears everything down if Bluetooth is
 * off. Starting and stopping the alarm both build a PendingIntent from the same request code and
 * action, which is what lets the cancel find the alarm that was scheduled.
 */
package com.quarinia.audio.manager

import android.app.AlarmManager
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent

import com.quarinia.audio.controller.appwidget.HeadsetWidgetProvider
import com.quarinia.audio.event.BroadcastConnectionEventHandler
import com.quarinia.audio.receiver.BackgroundBroadcastReceiver
import com.quarinia.audio.services.HeadsetService
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.bluetooth.data.ConnectionState
import com.quarinia.util.Logger

/**
 * Manager in charge of fetching battery data and is also responsible for cleaning up the background battery check loop
 */
class BatteryCheckManager(val context: Context) {

    companion object {
        const val TAG = "BatteryCheckManager"

        const val CHECK_BATTERY_INTENT = "com.quarinia.audio.check_battery_level"

        const val EXTRA_DEVICE_NAME =
            "com.quarinia.audio.device_name"
        const val EXTRA_DEVICE_ADDRESS =
            "com.quarinia.audio.device_address"
        const val EXTRA_FORCE_BATTERY_CHECK =
            "com.quarinia.audio.force_battery_check"

        const val ALARM_REQUEST_CODE = 10

        const val MINUTES_BETWEEN_BATTERY_CHECK = 5

        /**
         * Extras are added only when deviceAddress is non-null, so an intent built without an
         * address carries only the action and is logged and ignored by checkBatteryIntent.
         */
        fun getCheckBatteryIntent(
            context: Context,
            deviceName: String?,
            deviceAddress: String?,
            forceCheck: Boolean = false
        ): Intent {
            return Intent(
                context,
                BackgroundBroadcastReceiver::class.java
            ).apply {
                action = CHECK_BATTERY_INTENT
                if (deviceAddress != null) {
                    putExtra(EXTRA_DEVICE_NAME, deviceName)
                    putExtra(EXTRA_DEVICE_ADDRESS, deviceAddress)
                    putExtra(EXTRA_FORCE_BATTERY_CHECK, forceCheck)
                }
            }
        }
    }

    fun checkBatteryIntent(intent: Intent) {
        val deviceName = intent.getStringExtra(EXTRA_DEVICE_NAME)
        val deviceAddress = intent.getStringExtra(EXTRA_DEVICE_ADDRESS)
        val forceBatteryCheck = intent.getBooleanExtra(EXTRA_FORCE_BATTERY_CHECK, false)

        // A missing address means there is no device to check, so nothing is scheduled or torn
        // down.
        if (deviceAddress != null) {
            val bluetoothAdapter = getBluetoothAdapter()
            if (bluetoothAdapter.isEnabled) {
                Logger.d(TAG, "CHECK_BATTERY_INTENT - Bluetooth is enabled")
                BroadcastConnectionEventHandler
                    .getInstance(context)
                    .getBatteryStatus(
                        DeviceBatteryCheck(
                            deviceName,
                            deviceAddress,
                            forceBatteryCheck
                        )
                    )
            } else {
                // With Bluetooth off no battery can be read, so the alarm is cancelled, the stored
                // check timestamp is reset, the notification is removed and the widget is shown as
                // disconnected.
                Logger.d(TAG, "CHECK_BATTERY_INTENT - Bluetooth is NOT enabled")

                stopBatteryAlarmLoop(deviceName, deviceAddress)
                removeBatteryNotification()
                HeadsetWidgetProvider.sendDeviceConnectionEvent(
                    context,
                    ConnectionState.DEVICE_DISCONNECTED
                )
            }
        } else {
            Logger.d(
                TAG,
                "CHECK_BATTERY_INTENT - $deviceName + address is null"
            )
        }
    }

    fun removeBatteryNotification() {
        Logger.d(TAG, "removeBatteryNotification()")
        HeadsetService.removeBatteryNotification(context)
    }

    fun startAlarmLoop(
        deviceName: String?,
        deviceAddress: String?
    ) {
        startAlarmLoop(getCheckBatteryIntent(context, deviceName, deviceAddress))
    }

    fun stopAlarmLoop(
        deviceName: String?,
        deviceAddress: String?
    ) {
        stopAlarmLoop(getCheckBatteryIntent(context, deviceName, deviceAddress))
    }

    /**
     * Clears the timestamp for the battery check, and also stops the alarm loop if given proper information
     */
    fun stopBatteryAlarmLoop(
        deviceName: String?,
        deviceAddress: String?
    ) {
        Logger.d(TAG, "stopBatteryAlarmLoop")
        stopAlarmLoop(deviceName, deviceAddress)
        clearBatteryCheckTimestamp()
    }

    // clears out the last time the battery was checked
    private fun clearBatteryCheckTimestamp() {
        SharedPreferenceAccessor.setLastBatteryCheckTimestamp(context, 0)
    }

    /**
     * Uses the adapter from the BluetoothManager system service and falls back to the default
     * adapter when that service is unavailable.
     */
    private fun getBluetoothAdapter(): BluetoothAdapter {
        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
        return manager?.adapter ?: BluetoothAdapter.getDefaultAdapter()
    }

    private fun startAlarmLoop(runIntent: Intent) {
        Logger.d(TAG, "startAlarmLoop")
        val mgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // 1000 * 60 * 15 = 900000 ms, a 15-minute period, also used as the first trigger time on
        // the elapsed-since-boot clock.
        val repeatInterval = 1000 * 60 * 15L // in milliseconds

        // ELAPSED_REALTIME alarms do not wake the device, and inexact repeating lets the system
        // batch deliveries; FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent
        // with the same request code.
        mgr.setInexactRepeating(
            AlarmManager.ELAPSED_REALTIME,
            repeatInterval,
            repeatInterval,
            PendingIntent.getBroadcast(
                context,
                ALARM_REQUEST_CODE,
                runIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
    }

    /**
     * PendingIntent matching ignores extras, so any intent with the same action, receiver and
     * ALARM_REQUEST_CODE cancels the loop whatever device name or address it carries.
     */
    private fun stopAlarmLoop(runIntent: Intent) {
        Logger.d(TAG, "stopAlarmLoop")
        val mgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        mgr.cancel(
            PendingIntent.getBroadcast(
                context,
                ALARM_REQUEST_CODE,
                runIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
        )
    }

    /**
     * Carries the three extras read in checkBatteryIntent to
     * BroadcastConnectionEventHandler.getBatteryStatus.
     */
    data class DeviceBatteryCheck(
        val deviceName: String?,
        val deviceAddress: String?,
        val forceCheck: Boolean
    )
}
