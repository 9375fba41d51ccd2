/*
 * Models true-wireless buds: cradle status starts as UNKNOWN, and a peer counts as connected if
 * either the settings or the battery details report one.
 */
package com.quarinia.bluetooth.model

import com.quarinia.bluetooth.data.CradleStatus
import com.quarinia.bluetooth.peripheral.DeviceState

abstract class TWS : Buds() {
	override var cradleStatus: CradleStatus = CradleStatus.UNKNOWN
	override val isPeerConnected: Boolean
	get() = (this.settingStateSet.contains(DeviceState.SettingState.PEER_CONNECTED)
	|| this.audioDeviceBatteryDetails.isPeerConnected)
}
