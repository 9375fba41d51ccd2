/*
 * Routes Bluetooth link broadcasts, headset and A2DP profile state changes, and a custom
 * battery-check action to background work. Each handled case launches a fresh IO coroutine, so
 * onReceive returns without waiting. Connection work goes to the shared
 * BroadcastConnectionEventHandler instance, and battery checks go to a new BatteryCheckManager.
 * Profile changes are filtered by state: a new connected state calls onDeviceConnected, and a
 * disconnect from the connected or disconnecting state calls checkBudConnectivity. The application
 * context is stored in a field before any coroutine starts, and every coroutine reads it from
 * there.
 */
package com.quarinia.audio.receiver

import android.annotation.SuppressLint
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.quarinia.audio.event.BroadcastConnectionEventHandler
import com.quarinia.audio.manager.BatteryCheckManager
import com.quarinia.util.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Broadcast receiver responsible for handling state changes in connected devices
 */
class BackgroundBroadcastReceiver : BroadcastReceiver() {

  companion object {
    private const val TAG = "BackgroundBroadcastReceiver"
  }

  /**
   * Overwritten with the application context at the start of every onReceive, before any coroutine
   * is launched, so a coroutine never reads it uninitialized. The application context stays valid
   * after onReceive returns, which matters because the IO work may run later.
   */
  private lateinit var context: Context
  /**
   * Replaced by a new manager on each battery-check broadcast.
   */
  private var batteryCheckManager: BatteryCheckManager? = null

  @SuppressLint("MissingPermission")
  override fun onReceive(context: Context, intent: Intent) {
    Logger.d(TAG, "onReceive: ${intent.action}")
    this.context = context.applicationContext
    when (intent.action) {
      BluetoothDevice.ACTION_ACL_CONNECTED -> {
        // The device is read inside the coroutine, and a null device is dropped without calling
        // the handler.
        CoroutineScope(Dispatchers.IO).launch {
          val btDevice =
            intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
          Logger.i(
            TAG,
            "ACTION_ACL_CONNECTED received for device $btDevice"
          )
          btDevice?.let { device ->
            BroadcastConnectionEventHandler.getInstance(this@BackgroundBroadcastReceiver.context)
              .onDeviceConnected(device)
          }
        }
      }
      BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
        CoroutineScope(Dispatchers.IO).launch {
          val btDevice =
            intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
          Logger.i(
            TAG,
            "ACTION_ACL_DISCONNECTED received for device $btDevice"
          )
          btDevice?.let { device ->
            BroadcastConnectionEventHandler.getInstance(this@BackgroundBroadcastReceiver.context)
              .onDeviceDisconnected(device)
          }
        }
      }
      "com.quarinia.audio.check_battery_level" -> {
        // The whole intent is passed on, so BatteryCheckManager reads whatever extras the
        // broadcast carries.
        CoroutineScope(Dispatchers.IO).launch {
          this@BackgroundBroadcastReceiver.batteryCheckManager =
            BatteryCheckManager(this@BackgroundBroadcastReceiver.context).apply {
              checkBatteryIntent(intent)
            }
        }
      }
      // Headset and A2DP changes share one path, so a device using both profiles can reach
      // onDeviceConnected once per profile, plus once from the ACL broadcast.
      BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED, BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED -> {
        // Missing extras default to -1 and -2, which match none of 0, 2 or 3 below. A missing
        // current state therefore ends in "Not handled". A missing previous state still allows the
        // connected case.
        val currentConnectionState =
          intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1)
        val previousConnectionState =
          intent.getIntExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE, -2)
        val btDevice =
          intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
        Logger.d(
          TAG,
          "currentConnectionState: $currentConnectionState" + "; " +
            "previousConnectionState: $previousConnectionState" + "; " + "btDevice: $btDevice"
        )
        // Without a device, nothing is dispatched and only the debug line above is logged.
        if (btDevice != null) {
          when {
            // 2 is BluetoothProfile.STATE_CONNECTED, and any previous state qualifies.
            currentConnectionState == 2 -> {
              Logger.i(
                TAG, "onReceive: action:" + intent.action + ", case: " + "[c:" +
                  "STATE_CONNECTED] btDevice: $btDevice"
              )
              CoroutineScope(Dispatchers.IO).launch {
                BroadcastConnectionEventHandler.getInstance(this@BackgroundBroadcastReceiver.context)
                  .onDeviceConnected(btDevice)
              }
            }
            // Example: current 0 (STATE_DISCONNECTED) after previous 3 (STATE_DISCONNECTING). This
            // checks bud connectivity rather than calling onDeviceDisconnected.
            currentConnectionState == 0 && previousConnectionState == 3 -> {
              Logger.i(
                TAG, "onReceive: action:" + intent.action + ", case: " + "[c:" +
                  "STATE_DISCONNECTED,p:STATE_DISCONNECTING] btDevice: $btDevice"
              )
              CoroutineScope(Dispatchers.IO).launch {
                BroadcastConnectionEventHandler.getInstance(this@BackgroundBroadcastReceiver.context)
                  .checkBudConnectivity(btDevice)
              }
            }
            // A direct drop from 2 to 0 gets the same check. Other pairs, such as 0 after 1
            // (STATE_CONNECTING), fall through to the else branch.
            currentConnectionState == 0 && previousConnectionState == 2 -> {
              Logger.i(
                TAG, "onReceive: action:" + intent.action + ", case: " + "[c:" +
                  "STATE_DISCONNECTED,p:STATE_CONNECTED] btDevice: $btDevice"
              )
              CoroutineScope(Dispatchers.IO).launch {
                BroadcastConnectionEventHandler.getInstance(this@BackgroundBroadcastReceiver.context)
                  .checkBudConnectivity(btDevice)
              }
            }
            else -> {
              Logger.d(TAG, "Not handled")
            }
          }
        }
      }
    }
  }
}
