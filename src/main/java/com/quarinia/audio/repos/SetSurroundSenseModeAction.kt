/*
 * Sets the surround sense mode together with the stored ambient noise value in one service call
 * and returns the service's success flag.
 */
package com.quarinia.audio.repos

import com.quarinia.audio.services.HeadsetService
import com.quarinia.bluetooth.communicator.Communicator

internal class SetSurroundSenseModeAction(
    private val mode: Communicator.SurroundSenseMode,
    private val ambientNoise: Int
) : (HeadsetService) -> Boolean {
    override fun invoke(service: HeadsetService): Boolean {
        return service.setSurroundSenseMode(mode, ambientNoise)
    }
}
