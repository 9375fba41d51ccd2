/*
 * Passes the stored switch option to the service's surround sense cycle setter and returns its
 * result.
 */
package com.quarinia.audio.repos

import com.quarinia.audio.services.HeadsetService
import com.quarinia.bluetooth.communicator.Communicator

internal class SetSurroundSenseSwitchOptionAction(private val switchOption: Communicator.SwitchOption) :
    (HeadsetService) -> Boolean {
    override fun invoke(service: HeadsetService): Boolean {
        return service.setSurroundSenseCycle(switchOption)
    }
}
