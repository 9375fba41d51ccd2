/*
 * Sends byte arrays through the given Sender with no command code, registered with RawPlugin under
 * 0x1DA; its lifecycle and receive callbacks do nothing.
 */
package com.quarinia.qtil.vendor.logi.plugins

import g.f.a.a.a.c.Reason
import g.f.a.a.a.d.f.Packet
import g.f.a.a.a.d.f.RawPlugin
import g.f.a.a.a.d.f.i.Sender

@Suppress("unused")
class LogiRawPlugin(
    val sender: Sender
) : RawPlugin(0x1DA, sender) {
    companion object {
        const val TAG = "LogiRawPlugin"
    }

    override fun onFailed(packet: Packet, reason: Reason) {
    }


    override fun onStarted() {
    }

    override fun onStopped() {
    }

    override fun getDefaultTimeout(): Long {
        return 10_000L
    }

    override fun onPacketReceived(packet: Packet, sent: Packet) {
    }

    fun sendData(bytes: ByteArray) {
        // The bytes are passed to sendRawData exactly as given.
        sender.sendRawData(bytes)
    }
}
