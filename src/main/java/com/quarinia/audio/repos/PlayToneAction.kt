/*
 * Asks the service to play a tone at the stored frequency and gain, returning the service's
 * Boolean result.
 */
package com.quarinia.audio.repos

import com.quarinia.audio.services.HeadsetService

internal class PlayToneAction(private val frequency: Int, private val gain: Int) : (HeadsetService) -> Boolean {
    override fun invoke(service: HeadsetService): Boolean {
        return service.playTone(frequency, gain)
    }
}
