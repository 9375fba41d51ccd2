/*
 * Copies the service's battery details into the caller's ObjectRef box and always returns true, so
 * the caller reads the value from the box afterwards.
 */
package com.quarinia.audio.repos

import com.quarinia.audio.services.HeadsetService
import com.quarinia.bluetooth.AudioDeviceBatteryDetails
import kotlin.jvm.internal.Ref

internal class BatteryDetailsReader(private val deviceBatteryDetails: Ref.ObjectRef<AudioDeviceBatteryDetails>) :
    (HeadsetService) -> Boolean {
    override fun invoke(it: HeadsetService): Boolean {
        deviceBatteryDetails.element = it.getBatteryDetails()
        return true
    }
}
