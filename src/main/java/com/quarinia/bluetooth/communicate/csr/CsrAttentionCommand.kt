/*
 * Maps each request type to the text request sent to a device and the header expected in its
 * reply, and decides whether an incoming message answers a command. getForRequestType finds the
 * command for a request type, and getPeripheralInteraction packs its fields into a
 * PeripheralInteraction. isAResponseForCommand matches replies, including replies split over two
 * messages when firstReturnHeaderSegment is set. isForNewDevicesOnly and firstReturnHeaderSegment
 * are var on enum entries, so changing one changes it for every user of that entry.
 */
package com.quarinia.bluetooth.communicate.csr

import com.quarinia.bluetooth.communicate.PeripheralInteraction
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType

@Suppress("EnumEntryName")
enum class CsrAttentionCommand(
    val type: PeripheralInteractionRequestType,
    val request: String,
    val returnHeader: String,
    var isForNewDevicesOnly: Boolean = false,
    var firstReturnHeaderSegment: String? = null
) {
    READ_DEVICE_STATE(PeripheralInteractionRequestType.READ_DEVICE_STATE, "SR=", "BSR: "),
    READ_DEVICE_NAME(PeripheralInteractionRequestType.READ_DEVICE_NAME, "PR=028C", "BPR: 028C"),
    READ_SERIAL_NUMBER(PeripheralInteractionRequestType.READ_SERIAL_NUMBER, "PR=025E", "BPR: 025E"),
    /**
     * This is the only entry with a first segment, so its reply is also accepted as two separate
     * messages, "BPR: " and then "025E".
     */
    READ_SERIAL_NUMBER_SECONDARY(PeripheralInteractionRequestType.READ_SERIAL_NUMBER_SECONDARY, ";PR=025E", "BPR: 025E", firstReturnHeaderSegment = "BPR: "),
    READ_SCAN_NUMBER(PeripheralInteractionRequestType.READ_SCAN_NUMBER, "PR=0001", "BPR: 0001"),
    READ_FIRMWARE(PeripheralInteractionRequestType.READ_FIRMWARE, "PR=0293", "BPR: 0293"),
    READ_EQ(PeripheralInteractionRequestType.READ_EQ, "TR=", "BTR: "),
    SEND_EQ(PeripheralInteractionRequestType.SEND_EQ, "TS=2,", "BTS: "),
    SPEAKER_NORMAL(PeripheralInteractionRequestType.SPEAKER_NORMAL, "CM=478F", "BCM: "),
    SPEAKER_INVERTED(PeripheralInteractionRequestType.SPEAKER_INVERTED, "CM=4790", "BCM: "),
    SET_DEVICE_NAME(PeripheralInteractionRequestType.SET_DEVICE_NAME, "PS=028C", "BPS: 028C"),
    READ_MODEL(PeripheralInteractionRequestType.READ_MODEL, "PR=0261", "BPR: 0261"),
    READ_VARIANT(PeripheralInteractionRequestType.READ_VARIANT, "PR=0260", "BPR: 0260"),
    SET_AUDIO_TRANSPARENCY_OFF(PeripheralInteractionRequestType.SET_AUDIO_TRANSPARENCY_OFF, "AS=0,0", "BAS: "),
    SET_AUDIO_TRANSPARENCY_ON(PeripheralInteractionRequestType.SET_AUDIO_TRANSPARENCY_ON, "AS=0,1", "BAS: "),
    SET_AUDIO_TRANSPARENCY_GAIN(PeripheralInteractionRequestType.SET_AUDIO_TRANSPARENCY_GAIN, "AS=1,", "BAS: "),
    SET_WITH_VOICE_ASSIST(PeripheralInteractionRequestType.SET_WITH_VOICE_ASSIST, "US=1,0", "BUS: "),
    SET_WITH_VOLUME_CONTROL(PeripheralInteractionRequestType.SET_WITH_VOLUME_CONTROL, "US=1,1", "BUS: "),
    SET_VOICE_PROMPT_ON(PeripheralInteractionRequestType.SET_VOICE_PROMPT_ON, "US=2,0", "BUS: "),
    SET_VOICE_PROMPT_OFF(PeripheralInteractionRequestType.SET_VOICE_PROMPT_OFF, "US=2,1", "BUS: "),

    // Below are New device commands
    READ_INTERFACE(PeripheralInteractionRequestType.READ_INTERFACE, "IR=", "BIR: ", true),
    /**
     * These headers are matched as substrings, so "vr" matches any message that contains those two
     * characters anywhere.
     */
    READ_FUNCTION_STATE(PeripheralInteractionRequestType.READ_FUNCTION_STATE, "vr=", "vr", true),
    READ_DEVICE_STATE_NEW(PeripheralInteractionRequestType.READ_DEVICE_STATE_NEW, "sr=", "sr");

    /**
     * firstReturnHeaderSegment is not carried into the interaction, so split-reply matching stays
     * on this enum.
     */
    fun getPeripheralInteraction() = PeripheralInteraction(
        this.type,
        request,
        returnHeader,
        isForNewDevicesOnly
    )

    /**
     * For READ_SERIAL_NUMBER_SECONDARY, "BPR: 025E".removePrefix("BPR: ") gives "025E". Entries
     * without a first segment return "NONE".
     */
    fun getSecondReturnHeaderSegment(): String {
        return firstReturnHeaderSegment?.let {
            returnHeader.removePrefix(it)
        } ?: "NONE"
    }

    fun isAResponseForCommand(message: String?): Boolean {
        if (message == null) {
            return false
        }

        // A substring test, so a reply that carries data after the header still counts.
        if (message.contains(returnHeader)) {
            return true
        }

        // Split segments must equal the whole message exactly, not just appear inside it.
        if (firstReturnHeaderSegment != null) {
            // The following is for responses with multiple batches of "returnHeader" info
            // First returnHeader has the command first segment
            // Second returnHeader has the rest of the command installment
            return message == firstReturnHeaderSegment || message == getSecondReturnHeaderSegment()
        }

        return false
    }

    companion object {
        /**
         * Returns the first entry whose type matches, or null when no entry uses that request
         * type.
         */
        fun getForRequestType(requestType: PeripheralInteractionRequestType): CsrAttentionCommand? {
            val matchedRequestType = values().firstOrNull {
                it.type == requestType
            }
            return matchedRequestType
        }
    }
}
