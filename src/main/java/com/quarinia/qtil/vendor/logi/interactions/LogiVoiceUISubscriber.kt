/*
 * Callback contract for voice assistant selection, defaulting to LOGI_VOICEUI and leaving
 * executionType to implementers.
 */
package com.quarinia.qtil.vendor.logi.interactions

import com.quarinia.qtil.vendor.logi.plugins.model.LogiVoiceAssistant
import g.f.a.a.a.f.d.ExecutionType
import g.f.a.a.a.f.d.Subscriber
import g.f.a.a.a.f.d.Subscription

interface LogiVoiceUISubscriber : Subscriber {

    override val subscription: Subscription
        get() = LogiSubscriptions.LOGI_VOICEUI

    override val executionType: ExecutionType

    /**
     * assistant may be null, because LogiVoiceUIPublisher forwards a nullable value.
     */
    fun onSelectedAssistant(assistant: LogiVoiceAssistant?)

}
