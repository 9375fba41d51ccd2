/*
 * Turns adapter state-change broadcasts into BluetoothState events posted sticky through
 * EventCoordinator. A null intent or any other action is ignored.
 */
package com.quarinia.audio.receiver

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.quarinia.audio.controller.event.EventCoordinator

class BluetoothStateBroadcastReceiver : BroadcastReceiver() {

  override fun onReceive(context: Context?, intent: Intent?) {
    if (intent != null && intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {

      // If the extra is missing, -1 is posted as is, so subscribers can receive it.
      val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)
      val bluetoothState = BluetoothState(state = state)

      EventCoordinator.postSticky(event = bluetoothState)
    }
  }

  /**
   * Carries the raw adapter state integer, so two events with the same state compare equal.
   */
  data class BluetoothState(val state: Int)

  companion object {
    private const val TAG = "BluetoothStateBroadcastReceiver"
  }
}
