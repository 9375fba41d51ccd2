/*
 * Bridges voice-assistant selection between callers and a device feature: get and set calls go out
 * through sendPacket with a command code, and replies come back through onResponse. Only replies
 * to the get command are decoded, via LogiVoiceAssistant.construct, and passed to the publisher.
 * The publisher is registered with the publication manager in onStarted and unregistered in
 * onStopped.
 */
package com.quarinia.qtil.vendor.logi.plugins

import android.util.Log
import com.quarinia.qtil.vendor.logi.interactions.LogiVoiceUIPublisher
import com.quarinia.qtil.vendor.logi.plugins.interfaces.ILogiVoiceUIPlugin
import com.quarinia.qtil.vendor.logi.plugins.model.LogiVoiceAssistant
import g.f.a.a.a.c.Reason
import g.f.a.a.a.d.f.Packet
import g.f.a.a.a.d.f.i.Sender
import g.f.a.a.a.d.f.k.FeaturePlugin
import g.f.a.a.a.d.f.k.c.ErrorPacket
import g.f.a.a.a.d.f.k.c.NotificationPacket
import g.f.a.a.a.d.f.k.c.ResponsePacket
import g.f.a.a.a.d.f.k.c.SentPacket
import g.f.a.a.a.f.PublicationManager
import java.util.NoSuchElementException

class LogiVoiceUIPlugin(
    vendorId: Int,
    sender: Sender,
    private val publicationManager: PublicationManager,
) : FeaturePlugin(vendorId, FEATURE_ID, sender), ILogiVoiceUIPlugin {
    /**
     * Created once per plugin, so the same instance is registered in onStarted and unregistered in
     * onStopped.
     */
    private val publisher = LogiVoiceUIPublisher()

    enum class Commands(val value: Int) {
        LOGI_CMD_GET_VOICE_ASSISTANT(0x00),
        LOGI_CMD_SET_VOICE_ASSISTANT(0x01);

        companion object {
            /**
             * Returns the constant whose value equals cmd, or null when none does, because first
             * throws NoSuchElementException when nothing matches and that is caught. For example,
             * 0x01 gives SET and 0x05 gives null.
             */
            fun getCommand(cmd: Int): Commands? {
                return try {
                    Commands.values().first { it.value == cmd }
                } catch (e: NoSuchElementException) {
                    null
                }
            }
        }
    }

    override fun getSelectedAssistant() {
        sendPacket(Commands.LOGI_CMD_GET_VOICE_ASSISTANT.value)
    }

    override fun setSelectedAssistant(assistant: LogiVoiceAssistant) {
        sendPacket(Commands.LOGI_CMD_SET_VOICE_ASSISTANT.value, assistant.payload)
    }

    override fun onError(errorPacket: ErrorPacket?, sent: SentPacket) {
        errorPacket?.let { error ->
            Commands.getCommand(error.command)
        }
    }

    override fun onFailed(packet: Packet, reason: Reason) {
    }

    override fun onNotification(packet: NotificationPacket) {
        // Notifications are not handled
    }

    /**
     * A null response or an unknown command code is dropped without a log, and a SET reply is only
     * logged.
     */
    override fun onResponse(response: ResponsePacket?, sent: SentPacket) {
        response?.let {
            val cmd = Commands.getCommand(it.command)
            cmd?.let {
                when (cmd) {
                    Commands.LOGI_CMD_GET_VOICE_ASSISTANT -> {
                        // The whole response data array is handed on, with no length check here.
                        val payload = response.data
                        publishSelectedAssistant(payload)
                    }
                    else -> Log.i(TAG, "Not publishing for this cmd:${cmd.name}")
                }
            }
        }
    }

    override fun onStarted() {
        publicationManager.register(publisher)
    }

    override fun onStopped() {
        publicationManager.unregister(publisher)
    }

    private fun publishSelectedAssistant(data: ByteArray) {
        val voiceAssistant = LogiVoiceAssistant.construct(data)
        publisher.publishSelectedAssistant(voiceAssistant)
    }

    companion object {
        const val TAG = "LogiVoiceUIPlugin"
        const val FEATURE_ID: Int = 0x13
    }
}
