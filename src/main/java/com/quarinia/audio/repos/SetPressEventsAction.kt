/*
 * Hands the stored press-event map to the service as it is and returns its Boolean result.
 */
package com.quarinia.audio.repos

import com.quarinia.audio.services.HeadsetService
import java.util.HashMap

internal class SetPressEventsAction(private val pressEvents: HashMap<Any, Any>) : (HeadsetService) -> Boolean {
    override fun invoke(service: HeadsetService): Boolean {
        return service.setPressEvents(pressEvents)
    }
}
