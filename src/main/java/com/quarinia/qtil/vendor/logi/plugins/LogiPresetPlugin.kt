/*
 * Controls equalizer presets and gains over a packet link. Setters build a payload from the EQ or
 * EQValue model or from EQUtil helpers, and hand it with a Commands code to the inherited
 * sendPacket. Only GET_PRESET produces output: onResponse parses its data with EQ.constructEQ and
 * publishes it through the one LogiPresetPublisher. That publisher is registered with the
 * PublicationManager between onStarted and onStopped.
 */
package com.quarinia.qtil.vendor.logi.plugins

import com.quarinia.qtil.vendor.logi.interactions.LogiPresetPublisher
import com.quarinia.qtil.vendor.logi.plugins.model.EQ
import com.quarinia.qtil.vendor.logi.plugins.model.EQValue
import com.quarinia.qtil.vendor.logi.utils.EQUtil
import com.quarinia.qtil.vendor.logi.utils.getAllBandsGainPayload

import g.f.a.a.a.c.Reason
import g.f.a.a.a.d.f.Packet
import g.f.a.a.a.d.f.i.Sender
import g.f.a.a.a.d.f.k.FeaturePlugin
import g.f.a.a.a.d.f.k.c.ErrorPacket
import g.f.a.a.a.d.f.k.c.NotificationPacket
import g.f.a.a.a.d.f.k.c.ResponsePacket
import g.f.a.a.a.d.f.k.c.SentPacket
import g.f.a.a.a.f.PublicationManager

class LogiPresetPlugin(vendorId: Int,
                       sender: Sender,
                       private val publicationManager: PublicationManager) :
    FeaturePlugin(vendorId, FEATURE_ID, sender) {
    companion object {
        const val TAG = "LogiPresetPlugin"
        const val FEATURE_ID = 0x20
    }

    private val publisher = LogiPresetPublisher()

    /**
     * Codes start at 0x01, so a packet with code 0x00 or anything above 0x05 maps to null in
     * getCommand and is ignored.
     */
    enum class Commands(val value: Int) {
        LOGI_CMD_GET_PRESET(0x01),
        LOGI_CMD_SET_PRESET(0x02),
        LOGI_CMD_ADJUST_OVERALL_GAIN(0x03),
        LOGI_CMD_ADJUST_SINGLE_BAND(0x04),
        LOGI_CMD_ADJUST_ALL_BANDS_GAIN_ONLY(0x5);

        companion object {
            fun getCommand(cmd: Int): Commands? {
                Commands.values().forEach { if (it.value == cmd) return it }
                return null
            }
        }
    }

    //Presets
    fun getPreset() {
        // Returns nothing; the preset arrives later in onResponse and goes out through
        // publishPreset.
        sendPacket(Commands.LOGI_CMD_GET_PRESET.value)
    }

    fun setPreset(preset: EQ) {
        sendPacket(Commands.LOGI_CMD_SET_PRESET.value, preset.payload)
    }

    /**
     * Sets a single band.
     *
     * @param bandNo - band number
     * @param band   - eq value
     */
    fun adjustSingleBand(bandNo: Int, band: EQValue) {
        // bandNo is not checked here; it is handed to EQValue, which places it in the payload.
        sendPacket(Commands.LOGI_CMD_ADJUST_SINGLE_BAND.value, band.getSingleBandPayload(bandNo))
    }

    /**
     * Adjust gain for all the bands
     *
     * @param gains - integer array of gains
     */
    fun adjustAllBandsGain(gains: IntArray) {
        sendPacket(Commands.LOGI_CMD_ADJUST_ALL_BANDS_GAIN_ONLY.value, gains.getAllBandsGainPayload())
    }

    /**
     * Adjust the overall gain
     *
     * @param overAllGain desired gain
     */
    fun adjustOverallGain(overAllGain: Int) {
        // toByte keeps only the low 8 bits of what convertGainValue returns, so for instance 253
        // and -3 both send the single byte 0xFD.
        val payload = byteArrayOf(EQUtil.convertGainValue(overAllGain).toByte())
        sendPacket(Commands.LOGI_CMD_ADJUST_OVERALL_GAIN.value, payload)
    }

    override fun onError(errorPacket: ErrorPacket?, sent: SentPacket) {
        errorPacket?.run {
            Commands.getCommand(command)?.run {}
        }
    }

    override fun onFailed(packet: Packet, reason: Reason) {
    }

    override fun onNotification(packet: NotificationPacket?) {}

    override fun onResponse(response: ResponsePacket?, sent: SentPacket) {
        // Only GET_PRESET responses are published; replies to the set and adjust commands fall
        // into the else branch.
        response?.run {
            Commands.getCommand(command)?.run {
                when (this) {
                    Commands.LOGI_CMD_GET_PRESET -> {
                        publishPreset(data)
                    }
                    else -> {
                    }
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

    private fun publishPreset(data: ByteArray) {
        // constructEQ can return null, and then nothing is published.
        EQ.constructEQ(data)?.run { publisher.publishPresets(this) }
    }
}
