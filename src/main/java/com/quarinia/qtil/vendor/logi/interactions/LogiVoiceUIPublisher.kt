/*
 * Announces the selected voice assistant to LogiVoiceUISubscriber implementations under the
 * LOGI_VOICEUI key.
 */
package com.quarinia.qtil.vendor.logi.interactions

import com.quarinia.qtil.vendor.logi.plugins.model.LogiVoiceAssistant
import g.f.a.a.a.f.d.Publisher
import g.f.a.a.a.f.d.Subscription

internal class LogiVoiceUIPublisher : Publisher<LogiVoiceUISubscriber>() {

    override val subscription: Subscription
        get() = LogiSubscriptions.LOGI_VOICEUI

    /**
     * A null assistant is passed on unchanged, so subscribers receive null rather than no call.
     */
    fun publishSelectedAssistant(assistant: LogiVoiceAssistant?) {
        forEachSubscriber { subscriber: LogiVoiceUISubscriber -> subscriber.onSelectedAssistant(assistant) }
    }

}
