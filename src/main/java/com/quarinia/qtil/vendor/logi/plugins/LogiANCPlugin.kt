/*
 * Drives the ANC feature of a device. The get methods send a bare command code, and the set
 * methods send a code plus a payload, both through the inherited sendPacket. Replies come back
 * through onResponse and errors through onError. In both, the packet's command code is looked up
 * in Commands to pick the value to decode or the LogiANCInfo an error is filed under. Decoded
 * values and errors go to a LogiANCPublisher, which is registered with the PublicationManager in
 * onStarted and unregistered in onStopped.
 */
package com.quarinia.qtil.vendor.logi.plugins

import com.quarinia.qtil.vendor.logi.interactions.LogiANCPublisher
import com.quarinia.qtil.vendor.logi.plugins.model.ANCState
import com.quarinia.qtil.vendor.logi.plugins.model.LeakthroughMode
import com.quarinia.qtil.vendor.logi.plugins.model.LogiANCInfo
import g.f.a.a.a.c.Reason
import g.f.a.a.a.d.f.Packet
import g.f.a.a.a.d.f.i.Sender
import g.f.a.a.a.d.f.k.FeaturePlugin
import g.f.a.a.a.d.f.k.c.ErrorPacket
import g.f.a.a.a.d.f.k.c.NotificationPacket
import g.f.a.a.a.d.f.k.c.ResponsePacket
import g.f.a.a.a.d.f.k.c.SentPacket
import g.f.a.a.a.f.PublicationManager

class LogiANCPlugin(
    vendorId: Int,
    sender: Sender,
    private val publicationManager: PublicationManager
) : FeaturePlugin(vendorId, FEATURE_ID, sender) {
    companion object {
        /**
         * Passed to the FeaturePlugin constructor as this plugin's feature id.
         */
        const val FEATURE_ID = 0x12
        const val TAG = "LogiANCPlugin"
    }


    /**
     * One instance is kept for the plugin's lifetime, so onStopped unregisters the same object
     * that onStarted registered.
     */
    private val publisher = LogiANCPublisher()

    /**
     * Each value is the wire command code, matched against the command of incoming packets.
     */
    enum class Commands(val value: Int) {
        LOGI_CMD_GET_ANC_STATE(0x01),
        LOGI_CMD_SET_ANC_STATE(0x02),
        LOGI_CMD_GET_ANC_MODE(0x04),
        LOGI_CMD_SET_ANC_MODE(0x05),
        LOGI_CMD_GET_LEAKTHROUGH_GAIN(0x06),
        LOGI_CMD_SET_LEAKTHROUGH_GAIN(0x07),
        LOGI_CMD_GET_LEAKTHROUGH_MODE(0x08),
        LOGI_CMD_SET_LEAKTHROUGH_MODE(0x09);

        companion object {
            /**
             * Scans the eight entries in declaration order and returns the one whose code equals
             * cmd. Any code not listed, such as 0x03, gives null.
             */
            fun getCommand(cmd: Int): Commands? {
                return Commands.values().firstOrNull { it.value == cmd }
            }
        }
    }

    fun getANCMode() {
        sendPacket(Commands.LOGI_CMD_GET_ANC_MODE.value)
    }

    fun getANCState() {
        sendPacket(Commands.LOGI_CMD_GET_ANC_STATE.value)
    }

    fun getLeakthroughGain() {
        sendPacket(Commands.LOGI_CMD_GET_LEAKTHROUGH_GAIN.value)
    }

    fun getLeakthroughMode() {
        sendPacket(Commands.LOGI_CMD_GET_LEAKTHROUGH_MODE.value)
    }

    /**
     * Errors of a get or a set are published under the value they read or write, with the V3
     * error status mapped through Reason.valueOf as the reason.
     */
    override fun onError(errorPacket: ErrorPacket?, sent: SentPacket?) {
        errorPacket?.run {
            // Shadows the packet's Int command with its enum entry. A get and its matching set
            // share one LogiANCInfo, so a failed SET_ANC_MODE is published the same way as a
            // failed GET_ANC_MODE.
            val command = Commands.getCommand(command)
            val info = when (command) {
                Commands.LOGI_CMD_GET_ANC_STATE, Commands.LOGI_CMD_SET_ANC_STATE -> LogiANCInfo.ANC_STATE
                Commands.LOGI_CMD_GET_ANC_MODE, Commands.LOGI_CMD_SET_ANC_MODE -> LogiANCInfo.ANC_MODE
                Commands.LOGI_CMD_GET_LEAKTHROUGH_GAIN, Commands.LOGI_CMD_SET_LEAKTHROUGH_GAIN -> LogiANCInfo.LEAKTHROUGH_GAIN
                Commands.LOGI_CMD_GET_LEAKTHROUGH_MODE, Commands.LOGI_CMD_SET_LEAKTHROUGH_MODE -> LogiANCInfo.LEAKTHROUGH_MODE
                // Because run is inline, this return leaves onError entirely, so an error with an
                // unknown code publishes nothing.
                null -> return
            }
            publisher.publishError(info, Reason.valueOf(v3ErrorStatus))
        }
    }

    override fun onFailed(packet: Packet?, reason: Reason?) {
    }

    override fun onNotification(packet: NotificationPacket?) {
    }

    override fun onResponse(response: ResponsePacket?, sent: SentPacket?) {
        response?.run {
            // Only the four get commands publish a value. Responses to set commands fall to the
            // else branch and are dropped.
            val command = Commands.getCommand(command)
            command?.let {
                when (it) {
                    Commands.LOGI_CMD_GET_ANC_STATE -> {
                        val data = this.data
                        publishANCState(data)
                    }
                    Commands.LOGI_CMD_GET_ANC_MODE -> {
                        val data = this.data
                        publishANCMode(data)
                    }
                    Commands.LOGI_CMD_GET_LEAKTHROUGH_GAIN -> {
                        val data = this.data
                        publishLeakthroughGain(data)
                    }
                    Commands.LOGI_CMD_GET_LEAKTHROUGH_MODE -> {
                        val data = this.data
                        publishLeakthroughMode(data)
                    }
                    else -> Unit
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

    fun setANCMode(mode: Int) {
        // Builds a one-byte payload from the low 8 bits of mode. For example, 300 (0x12C) is sent
        // as 0x2C, and 200 becomes the signed byte -56.
        val value = ByteArray(1).map { mode.toByte() }.toByteArray()
        sendPacket(Commands.LOGI_CMD_SET_ANC_MODE.value, value)
    }

    fun setANCState(state: ANCState) {
        sendPacket(Commands.LOGI_CMD_SET_ANC_STATE.value, state.getPayload())
    }

    fun setLeakthroughGain(gain: Int) {
        val value = ByteArray(1).map { gain.toByte() }.toByteArray()
        sendPacket(Commands.LOGI_CMD_SET_LEAKTHROUGH_GAIN.value, value)
    }

    fun setLeakthroughMode(leakthroughMode: LeakthroughMode) {
        sendPacket(Commands.LOGI_CMD_SET_LEAKTHROUGH_MODE.value, leakthroughMode.payload)
    }

    private fun publishANCMode(data: ByteArray) {
        // Reads only the first byte and sign-extends it, so a device byte of 0xC8 is published as
        // -56. The response must carry at least one byte.
        publisher.publishANCMode(data[0].toInt())
    }

    private fun publishANCState(data: ByteArray) {
        publisher.publishANCState(ANCState.construct(data))
    }

    private fun publishLeakthroughGain(data: ByteArray) {
        // Uses the same one-byte, sign-extended decoding as publishANCMode.
        publisher.publishLeakthroughGain(data[0].toInt())
    }

    private fun publishLeakthroughMode(data: ByteArray) {
        // A null from construct means the payload was not decoded, and nothing is published for
        // that response.
        LeakthroughMode.construct(data)?.let {
            publisher.publishLeakthroughMode(it)
        }
    }
}
