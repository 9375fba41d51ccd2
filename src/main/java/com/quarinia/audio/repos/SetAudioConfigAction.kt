/*
 * Sends the stored AudioConfig and maps the reply to a Boolean: true only for a
 * BtCommunicationResult.Success, false for any other result.
 */
package com.quarinia.audio.repos

import com.quarinia.audio.services.HeadsetService
import com.quarinia.bluetooth.AudioConfig
import com.quarinia.bluetooth.model.BtCommunicationResult

internal class SetAudioConfigAction(private val audioConfig: AudioConfig) : (HeadsetService) -> Boolean {
    override fun invoke(service: HeadsetService): Boolean {
        return service.sendAudioConfig(audioConfig) is BtCommunicationResult.Success
    }
}
