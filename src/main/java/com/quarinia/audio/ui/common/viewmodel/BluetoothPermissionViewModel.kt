/*
 * Keeps a nullable Bluetooth permission callback in a ViewModel and has no other state or logic.
 */
package com.quarinia.audio.ui.common.viewmodel

import androidx.lifecycle.ViewModel
import com.quarinia.audio.ui.common.BlueToothPermissionFragment

class BluetoothPermissionViewModel : ViewModel() {
    var bluetoothStateCallback: BlueToothPermissionFragment.BluetoothPermissionCallback? = null
}
