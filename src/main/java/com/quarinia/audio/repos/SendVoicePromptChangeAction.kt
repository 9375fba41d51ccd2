/*
 * Switches voice prompts on or off according to the stored flag, returning whatever the service
 * reports.
 */
package com.quarinia.audio.repos

import com.quarinia.audio.services.HeadsetService

internal class SendVoicePromptChangeAction(private val on: Boolean) : (HeadsetService) -> Boolean {
    override fun invoke(service: HeadsetService): Boolean {
        return service.sendVoicePromptChange(on)
    }
}
