package com.quarinia.qtil.vendor.logi.plugins

import com.quarinia.qtil.vendor.logi.interactions.LogiANCPublisher
import com.quarinia.qtil.vendor.logi.plugins.model.ANCState
import com.quarinia.qtil.vendor.logi.plugins.model.LeakthroughMode
import g.f.a.a.a.c.i_2
import g.f.a.a.a.d.f.i.b
import g.f.a.a.a.d.f.k.c.c
import g.f.a.a.a.d.f.k.c.d

/**
 * Talks to feature 0x12 (FEATURE_ID). The get calls return nothing, and their results arrive later
 * through onResponse.
 */
class LogiANCPlugin(
    vendorId: Int,
    sender: b,
    private val publicationManager: g.f.a.a.a.f.a
) : g.f.a.a.a.d.f.k.a(vendorId, 0x12, sender) {
    companion object {
        const val FEATURE_ID = 0x12
        const val TAG = "LogiANCPlugin"
    }


    private val publisher = LogiANCPublisher()

    /**
     * Each value is the wire command code, matched against f() of incoming packets.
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
             * Returns null for codes not listed here, so handlers skip those packets.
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

    override fun onError(errorPacket: g.f.a.a.a.d.f.k.c.b?, sent: g.f.a.a.a.d.f.k.c.a?) {
        errorPacket?.run {
            val command = Commands.getCommand(f())
        }
    }

    override fun onFailed(packet: g.f.a.a.a.d.f.d?, reason: i_2?) {
    }

    override fun onNotification(packet: c?) {
    }

    /**
     * Only GET replies publish. Replies to SET commands fall to the else branch.
     */
    override fun onResponse(response: d?, sent: g.f.a.a.a.d.f.k.c.a?) {
        response?.run {
            val command = Commands.getCommand(f())
            command?.let {
                when (it) {
                    Commands.LOGI_CMD_GET_ANC_STATE -> {
                        val data = i()
                        publishANCState(data)
                    }
                    Commands.LOGI_CMD_GET_ANC_MODE -> {
                        val data = i()
                        publishANCMode(data)
                    }
                    Commands.LOGI_CMD_GET_LEAKTHROUGH_GAIN -> {
                        val data = i()
                        publishLeakthroughGain(data)
                    }
                    Commands.LOGI_CMD_GET_LEAKTHROUGH_MODE -> {
                        val data = i()
                        publishLeakthroughMode(data)
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * The same publisher instance goes to c on start and to b on stop.
     */
    override fun onStarted() {
        publicationManager.c(publisher)
    }

    override fun onStopped() {
        publicationManager.b(publisher)
    }

    /**
     * Sends one byte. toByte keeps only the low 8 bits, so 0x105 goes out as 0x05.
     */
    fun setANCMode(mode: Int) {
        val value = ByteArray(1).map { mode.toByte() }.toByteArray()
        sendPacket(Commands.LOGI_CMD_SET_ANC_MODE.value, value)
    }

    fun setANCState(state: ANCState) {
        sendPacket(Commands.LOGI_CMD_SET_ANC_STATE.value, state.payload)
    }

    fun setLeakthroughGain(gain: Int) {
        val value = ByteArray(1).map { gain.toByte() }.toByteArray()
        sendPacket(Commands.LOGI_CMD_SET_LEAKTHROUGH_GAIN.value, value)
    }

    fun setLeakthroughMode(leakthroughMode: LeakthroughMode) {
        sendPacket(Commands.LOGI_CMD_SET_LEAKTHROUGH_MODE.value, leakthroughMode.payload)
    }

    /**
     * Expects at least one payload byte, because data[0] throws on an empty array.
     */
    private fun publishANCMode(data: ByteArray) {
        publisher.publishANCMode(data[0])
    }

    private fun publishANCState(data: ByteArray) {
        publisher.publishANCState(ANCState.construct(data))
    }

    private fun publishLeakthroughGain(data: ByteArray) {
        publisher.publishLeakthroughGain(data[0])
    }

    /**
     * Nothing is published when construct returns null.
     */
    private fun publishLeakthroughMode(data: ByteArray) {
        LeakthroughMode.construct(data)?.let {
            publisher.publishLeakthroughMode(it)
        }
    }
}
