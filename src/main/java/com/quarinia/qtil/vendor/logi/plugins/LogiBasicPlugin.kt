/*
 * Handles the basic feature of a device, id 0x10, through ILogiBasicPlugin. fetchInfo and setInfo
 * map a LogiBasicInfo to a command code and send it through the inherited sendPacket. Replies
 * reach onResponse, which decodes the application version or serial number, or signals a completed
 * auth challenge, and hands the result to a LogiBasicPublisher. Errors reach onError. The
 * publisher is registered with the PublicationManager in onStarted and unregistered in onStopped.
 */
package com.quarinia.qtil.vendor.logi.plugins

import android.util.Log
import com.quarinia.qtil.vendor.logi.interactions.LogiBasicPublisher
import com.quarinia.qtil.vendor.logi.plugins.interfaces.ILogiBasicPlugin
import com.quarinia.qtil.vendor.logi.plugins.model.ApplicationVersion
import com.quarinia.qtil.vendor.logi.plugins.model.LogiBasicInfo
import g.f.a.a.a.c.Reason
import g.f.a.a.a.c.SerialNumbers
import g.f.a.a.a.d.f.Packet
import g.f.a.a.a.d.f.i.Sender
import g.f.a.a.a.d.f.k.FeaturePlugin
import g.f.a.a.a.d.f.k.c.ErrorPacket
import g.f.a.a.a.d.f.k.c.NotificationPacket
import g.f.a.a.a.d.f.k.c.ResponsePacket
import g.f.a.a.a.d.f.k.c.SentPacket
import g.f.a.a.a.f.PublicationManager

class LogiBasicPlugin(
    vendorId: Int,
    sender: Sender,
    private val publicationManager: PublicationManager
) : FeaturePlugin(vendorId, FEATURE_ID, sender), ILogiBasicPlugin {

    enum class Commands(val value: Int) {
        LOGI_CMD_GET_APPLICATION_VERSION(0x05),
        LOGI_CMD_SET_POWER_STATE(0x00),
        LOGI_CMD_GET_SERIAL_NUMBER(0x03),
        LOGI_CMD_SET_AUTH_CHALLENGE(0x01);
        companion object {
            /**
             * Returns the first entry whose code matches cmd, or null for a code not listed, such
             * as 0x02.
             */
            fun getCommand(cmd: Int): Commands? {
                return values().firstOrNull { it.value == cmd }
            }
        }
    }


    companion object {
        const val FEATURE_ID = 0x10
        const val TAG = "LogiBasicPlugin"
    }

    /**
     * Only APPLICATION_VERSION and SERIAL_NUMBER have a get command. Any other LogiBasicInfo sends
     * nothing.
     */
    override fun fetchInfo(info: LogiBasicInfo) {
        when (info) {
            LogiBasicInfo.APPLICATION_VERSION -> {
                sendPacket(Commands.LOGI_CMD_GET_APPLICATION_VERSION.value)
            }
            LogiBasicInfo.SERIAL_NUMBER -> {
                sendPacket(Commands.LOGI_CMD_GET_SERIAL_NUMBER.value)
            }
            else -> Unit
        }
    }

    /**
     * Declared after fetchInfo but still initialised during construction, before any lifecycle
     * callback can register it.
     */
    private val publisher = LogiBasicPublisher()

    /**
     * Every error is logged. Only AUTH_CHALLENGE and APPLICATION_VERSION errors are published,
     * with the V3 error status mapped through Reason.valueOf as the reason.
     */
    override fun onError(errorPacket: ErrorPacket?, sent: SentPacket?) {
        // This logs before the null check, so a null errorPacket is logged with null fields and
        // then ignored.
        Log.i(TAG, "onError - errorPacket.command: ${errorPacket?.command}; errorPacket.v3ErrorStatus: ${errorPacket?.v3ErrorStatus}")
        errorPacket?.let {
            // Errors for SERIAL_NUMBER and POWER_STATE requests fall to the else branch and are
            // only logged.
            Commands.getCommand(it.command)?.let {
                when (it) {
                    Commands.LOGI_CMD_SET_AUTH_CHALLENGE -> {
                        val reason = Reason.valueOf(errorPacket.v3ErrorStatus)
                        publisher.publishError(LogiBasicInfo.AUTH_CHALLENGE, reason)
                    }
                    Commands.LOGI_CMD_GET_APPLICATION_VERSION -> {
                        val reason = Reason.valueOf(errorPacket.v3ErrorStatus)
                        publisher.publishError(LogiBasicInfo.APPLICATION_VERSION, reason)
                    }
                    else -> Unit
                }
            }
        }
    }

    override fun onFailed(packet: Packet?, reason: Reason?) {
    }

    override fun onNotification(packet: NotificationPacket?) {
        "Notification Received, feature:${packet?.feature},command:${packet?.command}"
    }

    override fun onResponse(response: ResponsePacket?, sent: SentPacket?) {
        response?.let {
            // GET_APPLICATION_VERSION and GET_SERIAL_NUMBER publish decoded data.
            // SET_AUTH_CHALLENGE publishes a signal without reading the payload. A SET_POWER_STATE
            // reply is ignored.
            Commands.getCommand(it.command)?.let {
                when (it) {
                    Commands.LOGI_CMD_GET_APPLICATION_VERSION -> {
                        val data = response.data
                        publishApplicationVersion(data)
                    }
                    Commands.LOGI_CMD_GET_SERIAL_NUMBER -> {
                        val data = response.data
                        publishSerialNumber(data)
                    }
                    Commands.LOGI_CMD_SET_AUTH_CHALLENGE -> {
                        publisher.publishAuthChallenge()
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun publishApplicationVersion(data: ByteArray) {
        // A null from construct means the payload did not decode. Here that is logged, while
        // publishSerialNumber drops such a payload silently.
        ApplicationVersion.construct(data)?.let {
            publisher.publishApplicationVersionInfo(it)
        }?: run {
            Log.e(TAG, "Application Version: Payload Error")
        }
    }

    private fun publishSerialNumber(data: ByteArray) {
        SerialNumbers.construct(data)?.let {
            publisher.publishSerialNumber(it)
        }
    }

    override fun onStarted() {
        publicationManager.register(publisher)
    }

    override fun onStopped() {
        publicationManager.unregister(publisher)
    }

    override fun setInfo(info: LogiBasicInfo, data: Any) {
        when (info) {
            LogiBasicInfo.POWER_STATE -> {
                // data must be an Int or the cast throws ClassCastException. Its low 8 bits become
                // the single payload byte, so 257 is sent as 0x01.
                val value = ByteArray(1).map { (data as Int).toByte() }.toByteArray()
                sendPacket(Commands.LOGI_CMD_SET_POWER_STATE.value, value)
            }
            LogiBasicInfo.AUTH_CHALLENGE -> {
                // data must already be a ByteArray, or the cast throws ClassCastException. It is
                // passed as the challenge payload as is.
                val value = data as ByteArray
                sendPacket(Commands.LOGI_CMD_SET_AUTH_CHALLENGE.value, value)
            }
            else -> Unit
        }
    }
}
