/*
 * Returns a new empty BatteryData list on every invoke, with no battery entries.
 */
package com.quarinia.audio.ui.ota

object ResolveLowBatteryConditionForDeviceBatteryList : Function0<ArrayList<FirmwareUpdateViewModel.BatteryData>> {
    override operator fun invoke() : ArrayList<FirmwareUpdateViewModel.BatteryData>{
        return arrayListOf()
    }
}
