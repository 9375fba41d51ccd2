/*
 * Writes the service's bud firmware version, which may be null, into the ObjectRef box and always
 * returns true to the caller.
 */
package com.quarinia.audio.repos

import com.quarinia.audio.services.HeadsetService
import com.quarinia.bluetooth.BudFirmwareVersion
import kotlin.jvm.internal.Ref

internal class FirmwareVersionReader(private val budFirmwareVersion: Ref.ObjectRef<BudFirmwareVersion?>) :
    (HeadsetService) -> Boolean {
    override fun invoke(it: HeadsetService): Boolean {
        budFirmwareVersion.element = it.getFirmwareVersion()
        return true
    }
}
