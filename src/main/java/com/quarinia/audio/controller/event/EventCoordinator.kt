/*
 * Thin singleton over EventBus.getDefault(), fetched on each call, so every caller shares the
 * default bus and its sticky events.
 */
package com.quarinia.audio.controller.event

import org.greenrobot.eventbus.EventBus

/**
 * The app's event bus: posts events (sticky ones are kept for later subscribers) to the
 * registered subscribers' @Subscribe methods.
 */
object EventCoordinator {

    private val eventBus: EventBus
        get() = EventBus.getDefault()

    fun register(subscriber: Any) {
        // EventBus throws when the same subscriber registers twice, so repeat calls are skipped.
        if (!eventBus.isRegistered(subscriber)) {
            eventBus.register(subscriber)
        }
    }

    fun unregister(subscriber: Any) {
        eventBus.unregister(subscriber)
    }

    fun post(event: Any) {
        eventBus.post(event)
    }

    fun postSticky(event: Any) {
        eventBus.postSticky(event)
    }

    /**
     * Returns the removed sticky event of that type, or null if none was stored.
     */
    fun <T> removeStickyEvent(eventType: Class<T>): T? = eventBus.removeStickyEvent(eventType)
}
