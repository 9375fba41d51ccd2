package com.quarinia.bluetooth.communicate.csr

import com.quarinia.bluetooth.communicate.EQConverter
import com.quarinia.bluetooth.communicate.HexUtil
import com.quarinia.bluetooth.communicate.PeripheralInteraction
import com.quarinia.bluetooth.communicate.PeripheralInteractionDetails
import com.quarinia.bluetooth.data.EQ
import com.quarinia.util.Logger
import java.util.LinkedList

/**
 * CSR command reference which holds all the interaction commands available to CSR chip sets.
 */
object CSRInteractionCommandReference {

    /**
     * Read scan number PSKEY.
     */
    internal val PSKEY_SCAN_NUMBER = 0x01

    /**
     * Read firmware PSKEY.
     */
    internal val PSKEY_FIRMWARE = 0x293

    /**
     * Read device name PSKEY.
     */
    internal val PSKEY_DEVICE_NAME = 0x28C

    /**
     * Read PSKEY hex length for device eq.
     */
    internal val READ_PSKEY_EQ_LEN = 72

    private val TAG = "CSRInteractionCommandReference"
    internal val RETURN_STR = "\r"

    /**
     * The no cmd value.
     */
    val NO_CMD_VALUE = "No Cmd"

    /**
     * OK Response end token used in responses from the device.
     */
    val OK_RESPONSE_END_TOKEN = "\r\nOK\r\n"

    /**
     * K Response end token used in responses from the device.
     */
    val K_RESPONSE_END_TOKEN = "\rK\r"

    /**
     * The error response end token.
     */
    internal val ERROR_RESPONSE_END_TOKEN = "\r\nError\r\n"
    internal val UNKNOWN_RESPONSE_END_TOKEN = "\r\nUnknown Command\r\n"
    private val TWO_DIGIT_FORMAT = "%02d"
    /**
     * These are the PSKEY numbers above as four-digit, zero-padded, upper-case hex. The pskey
     * checks compare them by exact string equality, so "028c" or "28C" would not match; keep them
     * in step with the int values.
     */
    internal val PSKEY_SCAN_NUMBER_HEX = "0001"
    internal val PSKEY_FIRMWARE_HEX = "0293"
    internal val PSKEY_DEVICE_NAME_HEX = "028C"

    /**
     * The command's own request is sent unchanged.
     */
    private fun generateInteractionDetails(interaction: PeripheralInteraction) =
        PeripheralInteractionDetails(interaction, getInteractionCommandDataToSend(interaction.request))

    /**
     * The caller's request is sent in place of interaction.request while the interaction is kept,
     * so commands with appended parameters are still matched to the same interaction.
     */
    private fun generateInteractionDetails(interaction: PeripheralInteraction, request: String) =
            PeripheralInteractionDetails(interaction, getInteractionCommandDataToSend(request))

    /**
     * Every outgoing command is ended with a single "\r" and no "\n".
     */
    private fun getInteractionCommandDataToSend(cmd: String) = cmd + RETURN_STR

    /**
     * Extracts the messages to read off the list returned from the device after a read operation.
     *
     * @param msg the msg to extract the ending of ending tokens
     * @return the excluded ending tokens
     */
    fun extractMessagesToRead(msg: String): List<String> {

        // a message may hold several OK end tokens, so split on them and drop trailing empty parts

        val messages = msg.split(OK_RESPONSE_END_TOKEN)
        // When every part is empty, such as for an empty input or a message that is only
        // "\r\nOK\r\n", indexOfLast returns -1 and the sublist is empty, so the method returns an
        // empty list. For "A\r\nOK\r\nB\r\nOK\r\n" the split gives ["A", "B", ""] and only ["A",
        // "B"] is kept.
        val messageWithOkResponseEndToken = messages.subList(0, messages.indexOfLast { it.isNotEmpty() } + 1)

        // A mutable copy is needed because split returns a read-only List and subList is only a
        // view of it.
        val messageList = LinkedList(messageWithOkResponseEndToken)

        // remove first message if it is only a OK_RESPONSE_END_TOKEN
        if (messageList.isNotEmpty() && messageList[0].isEmpty()) {
            // Only the first part is checked. An empty part further on, such as the one between
            // two OK tokens in a row, is kept and passed on unchanged by the else branch below.
            messageList.removeAt(0)
        }

        // extract the K response end token if present
        val extractedMessageList = LinkedList<String>()
        for (oldMessage in messageList) {

            if (oldMessage.contains(K_RESPONSE_END_TOKEN)) {
                // This is the same trailing-empty rule as the OK split. For "AT+X\rK\r" the parts
                // are ["AT+X", ""] and only ["AT+X"] is kept.
                val kMessages = oldMessage.split(K_RESPONSE_END_TOKEN)
                val kMessageWithKResponseEndToken = kMessages.subList(0, kMessages.indexOfLast { it.isNotEmpty() } + 1)

                for (aKMessage in kMessageWithKResponseEndToken) {

                    // This trims every char up to and including the space, which covers the "\r"
                    // and "\n" left over from both token splits.
                    val trimmedKMessage = aKMessage.trim { it <= ' ' }

                    // Empty parts are dropped only on this K branch. A message without a K token
                    // is neither trimmed nor filtered.
                    if (trimmedKMessage.isNotEmpty()) {
                        extractedMessageList.add(trimmedKMessage)
                    }
                }
            }
            else {

                // This message is added exactly as split, so any leading or trailing "\r\n" and
                // any Error or Unknown Command token stay in it.
                extractedMessageList.add(oldMessage)
            }
        }

        return extractedMessageList
    }

    /**
     * Gets the transparency gain at command.
     *
     * @param idleGain
     * the idle gain
     * @param audioGain
     * the audio gain
     * @return the transparency gain at command
     */
    fun getAudioTransparencyGainATCommand(idleGain: Int, audioGain: Int): PeripheralInteractionDetails {

        // Idle gain is appended before audio gain, directly after the request with no separator.
        val idleGainHex = HexUtil.convertToHex(idleGain, 2)
        val audioGainHex = HexUtil.convertToHex(audioGain, 2)

        val tgaConfiguration = CsrAttentionCommand.SET_AUDIO_TRANSPARENCY_GAIN

        val request = StringBuilder(tgaConfiguration.request)
                .append(idleGainHex)
                .append(audioGainHex)
                .toString()

        Logger.d(TAG, "getAudioTransparencyGainATCommand - $request")

        // The reply to this command is recognised by isAudioTransparencyChangeResponse through the
        // return header of the same command.
        return generateInteractionDetails(tgaConfiguration.getPeripheralInteraction(), request)
    }

    /**
     * Gets the audio transparency off at command.
     *
     * @return the audio transparency off at command
     */
    fun getAudioTransparencyOffInteractionDetails(): PeripheralInteractionDetails = generateInteractionDetails(CsrAttentionCommand.SET_AUDIO_TRANSPARENCY_OFF.getPeripheralInteraction())

    /**
     * Gets the audio transparency on at command.
     *
     * @return the audio transparency on at command
     */
    fun getAudioTransparencyOnInteractionDetails(): PeripheralInteractionDetails {
        Logger.d(TAG, "getAudioTransparencyOnATCommand - " + CsrAttentionCommand.SET_AUDIO_TRANSPARENCY_ON.request)
        return generateInteractionDetails(CsrAttentionCommand.SET_AUDIO_TRANSPARENCY_ON.getPeripheralInteraction())
    }

    /**
     * Gets the read device eq at command.
     *
     * @return the read device eq at command
     */
    fun getDeviceEQInteractionDetails(): PeripheralInteractionDetails = generateInteractionDetails(CsrAttentionCommand.READ_EQ.getPeripheralInteraction())

    /**
     * Gets the read device firmware at command.
     *
     * @return the read device firmware at command
     */
    fun getDeviceFirmwareInteractionDetails(): PeripheralInteractionDetails = generateInteractionDetails(CsrAttentionCommand.READ_FIRMWARE.getPeripheralInteraction())

    /**
     * the read device interface and type at command
     */
    val deviceInterfaceAndTypeInteractionDetails: PeripheralInteractionDetails
        get() = generateInteractionDetails(CsrAttentionCommand.READ_INTERFACE.getPeripheralInteraction())

    /**
     * The read device model command.
     *
     * @return the device model command
     */

    fun getDeviceModelInteractionDetails(): PeripheralInteractionDetails =
        generateInteractionDetails(CsrAttentionCommand.READ_MODEL.getPeripheralInteraction())


    /**
     * Gets the read device name command.
     *
     * @return the read device name at command
     */
    fun getDeviceNameInteractionDetails(): PeripheralInteractionDetails = generateInteractionDetails(CsrAttentionCommand.READ_DEVICE_NAME.getPeripheralInteraction())

    /**
     * Gets the read device serial number at command.
     *
     * @return the read device serial number at command
     */
    fun getDeviceSerialNumberInteractionDetails(): PeripheralInteractionDetails = generateInteractionDetails(CsrAttentionCommand.READ_SERIAL_NUMBER.getPeripheralInteraction())

    /**
     * Gets the read device serial number secondary at command.
     *
     * @return the read device serial number secondary at command
     */
    fun getDeviceSerialNumberSecondaryInteractionDetails(): PeripheralInteractionDetails = generateInteractionDetails(CsrAttentionCommand.READ_SERIAL_NUMBER_SECONDARY.getPeripheralInteraction())

    /**
     * Gets the read device state at command.
     *
     * @return the read device state at command
     */
    fun getDeviceStateInteractionDetails(): PeripheralInteractionDetails = generateInteractionDetails(CsrAttentionCommand.READ_DEVICE_STATE.getPeripheralInteraction())

    /**
     * Gets the read device variant at command.
     *
     * @return the read device variant at command
     */
    fun getDeviceVariantInteractionDetails(): PeripheralInteractionDetails = generateInteractionDetails(CsrAttentionCommand.READ_VARIANT.getPeripheralInteraction())

    /**
     * The get device version at command
     */
    fun getDeviceVersionInteractionDetails(): PeripheralInteractionDetails = generateInteractionDetails(CsrAttentionCommand.READ_FUNCTION_STATE.getPeripheralInteraction())

    /**
     * Read device state at command
     * the read device state at command
     */
    val newDeviceStateInteractionDetails: PeripheralInteractionDetails
        get() = generateInteractionDetails(CsrAttentionCommand.READ_DEVICE_STATE_NEW.getPeripheralInteraction())

    /**
     * Gets the read scan number at command.
     *
     * @return the read scan number at command
     */
    fun getScanNumberInteractionDetails(): PeripheralInteractionDetails {

        val readScanNumber = CsrAttentionCommand.READ_SCAN_NUMBER
        Logger.d(TAG, "getScanNumberATCommand - " + readScanNumber.request)
        return generateInteractionDetails(readScanNumber.getPeripheralInteraction())
    }

    /**
     * Gets the at command to send the eq all bands at once to the device.
     *
     * @param anEQ the an eq
     * @return the send eq at command
     */

    fun getSendEqATCommand(anEQ: EQ, eqChanged: Boolean): PeripheralInteractionDetails {

        var cmdCore = CsrAttentionCommand.SEND_EQ.request
        var cmd = cmdCore
        val profileNoHex = HexUtil.convertToHex(anEQ.profileNo.toInt(), 1)
        val selectionNoHex = HexUtil.convertToHex(anEQ.selectionNo.toInt(), 1)
        val reverbHex = HexUtil.convertToHex(anEQ.reverb.toInt(), 2)
        val originalPreAmpGain = anEQ.preAmpGain
        val preAmp = HexUtil.convertToHex(originalPreAmpGain, 2)

        // The field order is profile, selection, reverb, preamp, then the flags, then the bands.
        // The fields are joined with no separators, so their order and widths set each value's
        // position in the request.
        cmd += profileNoHex + selectionNoHex + reverbHex + preAmp

        // flag byte is sign extended to an int
        var flagBitsToSet = 0xA0.toByte().toInt()

        // The high nibble 0xA0 is always set. Each option ORs in its own low bit: changed 0x10,
        // fixed speaker 0x08, reverb bypass 0x04, boost 0x02, compressor 0x01. Because of the sign
        // extension the int starts at -96. With changed and compressor it becomes 0xFFFFFFB1
        // (-79), whose low byte is 0xB1; with all five options the low byte is 0xBF.
        if (eqChanged) {

            // set the changed flag to true
            flagBitsToSet = flagBitsToSet or 0x10
        }

        if (anEQ.fixedSpeaker) {

            flagBitsToSet = flagBitsToSet or 0x08
        }

        if (anEQ.reverbBypass) {

            flagBitsToSet = flagBitsToSet or 0x04
        }

        if (anEQ.boost) {

            flagBitsToSet = flagBitsToSet or 0x02
        }

        if (anEQ.compressor) {

            flagBitsToSet = flagBitsToSet or 0x01
        }

        // do the flags
        cmd += HexUtil.convertToHex(flagBitsToSet, 2)

        // only add the eq if it has changed
        if (eqChanged) {

            // bandNumber counts bands from 1 and is used as bandNumber - 1 in the getters. At most
            // five bands are sent, namely indices 0 to 4. A band count of zero or less sends no band
            // data, though the changed flag is still set.
            var bandNumber = 1
            var bandCount = anEQ.noOfBands
            if (bandCount > 5) bandCount = 5
            while (bandNumber <= bandCount) {
                val eqBandFrq = anEQ.getFrq(bandNumber - 1)
                val originalQ = anEQ.getQ(bandNumber - 1)
                // Q is passed through EQConverter first. The number encoded is qValue, not the Q
                // the EQ holds, as the log line below shows.
                val qValue = EQConverter.convertQValue(originalQ)
                val eqBandGain = anEQ.getGain(bandNumber - 1)
                val eqBandFrqHex: String

                Logger.d(TAG, "sendEqATCommand - band: $bandNumber, original q: $originalQ, qValue: $qValue, hex string: ${HexUtil.convertToHex(qValue, 2)}")
                // Each band is frequency (convertToHex with 4), then Q (with 2), then gain (with
                // 2). They are appended in that order after the flags.
                eqBandFrqHex = HexUtil.convertToHex(eqBandFrq, 4)
                val qBandHex = HexUtil.convertToHex(qValue, 2)
                val eqBandGainHex = HexUtil.convertToHex(eqBandGain, 2)

                cmd += eqBandFrqHex + qBandHex + eqBandGainHex
                bandNumber++
            }
        }

        Logger.d(TAG, "sendEqATCommand - anEQ.getPreAmpGain(): " + originalPreAmpGain + ", HEX: " + HexUtil.convertToHex(originalPreAmpGain, 2))

        Logger.d(TAG, "sendEqATCommand - cmd: $cmd")
        // cmd already starts with the SEND_EQ request, so it replaces the request in full. The
        // "\r" terminator is added by generateInteractionDetails.
        return generateInteractionDetails(CsrAttentionCommand.SEND_EQ.getPeripheralInteraction(), cmd)
    }

    /**
     * Gets the at command to send the eq one band at a time to the device.
     *
     * @param bandNo the band no
     * @param frequency the frequency
     * @param q the q
     * @param gain the gain
     * @return always null, the one band at a time protocol is not supported
     */

    fun getSendEqATCommand(bandNo: Int, frequency: Int, q: Float, gain: Int): PeripheralInteractionDetails? {

        return null
    }


    /**
     * Gets the send eq at command.
     *
     * @param bandNo the band no
     * @param eq the eq
     * @return the send eq at command
     */
    fun getSendEqATCommand(bandNo: Int, eq: EQ): PeripheralInteractionDetails? =
        getSendEqATCommand(bandNo,
                eq.getFrq(bandNo),
                eq.getQ(bandNo),
                eq.getGain(bandNo))

    /**
     * Gets the set device name at command.
     *
     * @param newDeviceName the new device name
     * @return the set device name at command
     */
    fun getSetDeviceNameInteractionDetails(newDeviceName: String): PeripheralInteractionDetails {

        val setDeviceName = CsrAttentionCommand.SET_DEVICE_NAME
        // The name follows a single comma and is sent as given; nothing in it is altered or
        // escaped here.
        return generateInteractionDetails(setDeviceName.getPeripheralInteraction(), setDeviceName.request + "," + newDeviceName)
    }

    /**
     * Gets the set speaker orientation inverted at command.
     *
     * @return the set speaker orientation inverted at command
     */
    fun getSetSpeakerOrientationInvertedInteractionDetails(): PeripheralInteractionDetails = generateInteractionDetails(CsrAttentionCommand.SPEAKER_INVERTED.getPeripheralInteraction())

    /**
     * Gets the set speaker orientation normal at command.
     *
     * @return the set speaker orientation normal at command
     */
    fun getSetSpeakerOrientationNormalInteractionDetails(): PeripheralInteractionDetails = generateInteractionDetails(CsrAttentionCommand.SPEAKER_NORMAL.getPeripheralInteraction())

    /**
     * Gets the voice assist on at command.
     *
     * @return the voice assist on at command
     */
    fun getVoiceAssistOnInteractionDetails(): PeripheralInteractionDetails {

        val setWithVoiceAssist = CsrAttentionCommand.SET_WITH_VOICE_ASSIST
        Logger.d(TAG, "getVoicePromptOnATCommand - " + setWithVoiceAssist.request)
        return generateInteractionDetails(setWithVoiceAssist.getPeripheralInteraction())
    }

    /**
     * Gets the voice prompt off at command.
     *
     * @return the voice prompt off at command
     */
    fun getVoicePromptOffInteractionDetails(): PeripheralInteractionDetails {

        val setVoicePromptOff = CsrAttentionCommand.SET_VOICE_PROMPT_OFF
        Logger.d(TAG, "getVoicePromptOffATCommand - " + setVoicePromptOff.request)
        return generateInteractionDetails(setVoicePromptOff.getPeripheralInteraction())
    }

    /**
     * Gets the voice prompt on at command.
     *
     * @return the voice prompt on at command
     */
    fun getVoicePromptOnInteractionDetails(): PeripheralInteractionDetails {

        val setVoicePromptOn = CsrAttentionCommand.SET_VOICE_PROMPT_ON
        Logger.d(TAG, "getVoicePromptOnATCommand - " + setVoicePromptOn.request)
        return generateInteractionDetails(setVoicePromptOn.getPeripheralInteraction())
    }

    /**
     * Gets the volume control on at command.
     *
     * @return the volume control on at command
     */
    fun getVolumeControlOnInteractionDetails(): PeripheralInteractionDetails {

        val volumeControlOn = CsrAttentionCommand.SET_WITH_VOLUME_CONTROL
        Logger.d(TAG, "getVolumeControlOnATCommand - " + volumeControlOn.request)
        return generateInteractionDetails(volumeControlOn.getPeripheralInteraction())
    }

    /**
     * Checks if is audio transparency change response.
     *
     * @param messageWithoutFooter
     * the message without footer
     * @return true, if is audio transparency change response
     */
    fun isAudioTransparencyChangeResponse(messageWithoutFooter: String): Boolean = messageWithoutFooter.startsWith(CsrAttentionCommand.SET_AUDIO_TRANSPARENCY_GAIN.returnHeader)

    /**
     * Checks if is the response AT command for the device name psKey.
     *
     * @param pskeyNumber
     * the psKey number
     * @return true, if is device name psKey
     */
    fun isDeviceNamePsKey(pskeyNumber: String): Boolean {

        // This is an exact, case-sensitive match against "028C".
        return pskeyNumber == PSKEY_DEVICE_NAME_HEX
    }

    /**
     * Checks if is error response.
     *
     * @param message
     * the message
     * @return true, if is error response
     */
    fun isErrorResponse(message: String): Boolean {

        // This tests the raw read with its tokens. The parts returned by extractMessagesToRead no
        // longer end in the OK or K token, so isOKResponse and isKResponse do not match them.
        return message.endsWith(ERROR_RESPONSE_END_TOKEN)
    }

    /**
     * Checks if is the response AT command for the firmware psKey.
     *
     * @param pskeyNumber
     * the psKey number
     * @return true, if is firmware psKey
     */
    fun isFirmwarePsKey(pskeyNumber: String): Boolean {

        return pskeyNumber == PSKEY_FIRMWARE_HEX
    }

    /**
     * Checks if is k response.
     *
     * @param message
     * the message
     * @return true, if is k response
     */
    fun isKResponse(message: String): Boolean {

        return message.endsWith(K_RESPONSE_END_TOKEN)
    }

    /**
     * Checks if is new read device state response.
     *
     * @param messageWithoutFooter
     * the message without footer
     * @return true, if is new read device state response
     */
    fun isNewReadDeviceStateResponse(messageWithoutFooter: String): Boolean = messageWithoutFooter.startsWith(CsrAttentionCommand.READ_DEVICE_STATE_NEW.returnHeader)

    /**
     * Checks if is no cmd response.
     *
     * @param message
     * the message
     * @return true, if is no cmd response
     */
    fun isNoCmdResponse(message: String): Boolean {

        // This is a prefix match, so a message that begins with "No Cmd" and carries more text
        // still counts.
        return message.startsWith(NO_CMD_VALUE)
    }

    /**
     * Checks if is OK response.
     *
     * @param message
     * the message
     * @return true, if is OK response
     */
    fun isOKResponse(message: String): Boolean {

        return message.endsWith(OK_RESPONSE_END_TOKEN)
    }

    /**
     * Checks if is the response AT command for the device name.
     *
     * @param messageWithoutFooter
     * the message without footer
     * @return true, if is read device name response
     */
    fun isReadDeviceNameResponse(messageWithoutFooter: String): Boolean = messageWithoutFooter.startsWith(CsrAttentionCommand.READ_DEVICE_NAME.returnHeader)

    /**
     * Checks if is read device state response.
     *
     * @param messageWithoutFooter
     * the message without footer
     * @return true, if is read device state response
     */
    fun isReadDeviceStateResponse(messageWithoutFooter: String): Boolean = messageWithoutFooter.startsWith(CsrAttentionCommand.READ_DEVICE_STATE.returnHeader)

    /**
     * Checks if is read device eq response.
     *
     * @param messageWithoutFooter
     * the message without footer
     * @return true, if is read device eq response
     */
    fun isReadEQResponse(messageWithoutFooter: String): Boolean = messageWithoutFooter.startsWith(CsrAttentionCommand.READ_EQ.returnHeader)

    /**
     * Checks if is the response AT command for the device firmware.
     *
     * @param messageWithoutFooter
     * the message without footer
     * @return true, if is read device firmware response
     */
    fun isReadFirmwareResponse(messageWithoutFooter: String): Boolean = messageWithoutFooter.startsWith(CsrAttentionCommand.READ_FIRMWARE.returnHeader)

    /**
     * Checks if is read interface and type response.
     *
     * @param messageWithoutFooter
     * the message without footer
     * @return true, if is read interface and type response
     */
    fun isReadInterfaceAndTypeResponse(messageWithoutFooter: String): Boolean = messageWithoutFooter.startsWith(CsrAttentionCommand.READ_INTERFACE.returnHeader)

    /**
     * Checks if the message about read model response is true.
     *
     * @param messageWithoutFooter
     * the message without footer
     * @return true, if is read model response
     */
    fun isReadModelResponse(messageWithoutFooter: String): Boolean = messageWithoutFooter.startsWith(CsrAttentionCommand.READ_MODEL.returnHeader)

    /**
     * Checks if is read scan number response.
     *
     * @param messageWithoutFooter
     * the message without footer
     * @return true, if is read scan number response
     */
    fun isReadScanNumberResponse(messageWithoutFooter: String): Boolean = messageWithoutFooter.startsWith(CsrAttentionCommand.READ_SCAN_NUMBER.returnHeader)

    /**
     * Checks if is read serial number response.
     *
     * @param messageWithoutFooter
     * the message without footer
     * @return true, if is read serial number response
     */
    fun isReadSerialNumberResponse(messageWithoutFooter: String): Boolean {

        // The message must be longer than the header plus one char, which is the length
        // stripResponseHeaderWithComma skips. With a 6-char header the message needs at least 8
        // chars, so at least one char is left after the separator.
        val del = CsrAttentionCommand.READ_SERIAL_NUMBER
        return messageWithoutFooter.startsWith(del.returnHeader)
                && messageWithoutFooter.length > del.returnHeader.length + 1
    }

    /**
     * Checks if is read serial number secondary response.
     *
     * @param messageWithoutFooter
     * the message without footer
     * @return true, if is read serial number secondary response
     */
    fun isReadSerialNumberSecondaryResponse(messageWithoutFooter: String): Boolean = messageWithoutFooter.startsWith(CsrAttentionCommand.READ_SERIAL_NUMBER_SECONDARY.returnHeader)

    /**
     * Checks if is read variant response.
     *
     * @param messageWithoutFooter
     * the message without footer
     * @return true, if is read variant response
     */
    fun isReadVariantResponse(messageWithoutFooter: String): Boolean = messageWithoutFooter.startsWith(CsrAttentionCommand.READ_VARIANT.returnHeader)

    /**
     * Returns true if message is the response from an AT command for reading the firmware version.
     *
     * @param messageWithoutFooter
     * the message without footer
     * @return true, if is read version response
     */
    fun isReadVersionResponse(messageWithoutFooter: String): Boolean = messageWithoutFooter.startsWith(CsrAttentionCommand.READ_FUNCTION_STATE.returnHeader)

    /**
     * Checks if is the response AT command for the scan number psKey.
     *
     * @param pskeyNumber
     * the hex psKey number
     * @return true, if is the response at command for the scan number psKey
     */
    fun isScanNumberPsKey(pskeyNumber: String): Boolean {

        return pskeyNumber == PSKEY_SCAN_NUMBER_HEX
    }

    /**
     * Checks if is send eq single band setting response.
     *
     * @param messageWithoutFooter
     * the message without footer
     * @return always false, the one band at a time protocol is not supported
     */
    fun isSendEqSingleBandSettingResponse(messageWithoutFooter: String): Boolean {

        return false
    }

    /**
     * Checks if is send eq all bands setting response.
     *
     * @param messageWithoutFooter
     * the message without footer
     * @return true, if is send eq all bands setting response
     */
    fun isSendEqAllBandsSettingResponse(messageWithoutFooter: String): Boolean = messageWithoutFooter.startsWith(CsrAttentionCommand.SEND_EQ.returnHeader)

    /**
     * Checks if the message about set device name response is true.
     *
     * @param messageWithoutFooter
     * the message without footer
     * @return true, if is set device name response
     */
    fun isSetDeviceNameResponse(messageWithoutFooter: String): Boolean = messageWithoutFooter.startsWith(CsrAttentionCommand.SET_DEVICE_NAME.returnHeader)

    /**
     * Checks if is the AT response to the set speaker orientation to inverted command.
     *
     * @param messageWithoutFooter
     * the message without footer
     * @return true, if is the response to the set speaker orientation inverted command
     */
    fun isSetSpeakerOrientationInvertedResponse(messageWithoutFooter: String): Boolean = messageWithoutFooter.startsWith(CsrAttentionCommand.SPEAKER_INVERTED.returnHeader)

    /**
     * Checks if is the AT response to the set speaker orientation to normal command.
     *
     * @param messageWithoutFooter
     * the message without footer
     * @return true, if is the response to the set speaker orientation normal command
     */
    fun isSetSpeakerOrientationNormalResponse(messageWithoutFooter: String): Boolean = messageWithoutFooter.startsWith(CsrAttentionCommand.SPEAKER_NORMAL.returnHeader)

    /**
     * Checks if is the AT response to a set UI command.
     *
     * @param messageWithoutFooter
     * the message without footer
     * @return true, if is setUI response
     */
    fun isSetUIResponse(messageWithoutFooter: String): Boolean = messageWithoutFooter.startsWith(CsrAttentionCommand.SET_VOICE_PROMPT_ON.returnHeader)

    /**
     * Strip new read device state response header from message.
     *
     * @param message
     * the message
     * @return the new read device state response header stripped message
     */
    fun stripNewReadDeviceStateResponseHeader(message: String): String = message.substring(CsrAttentionCommand.READ_DEVICE_STATE_NEW.returnHeader.length)

    /**
     * Returns a device state response message with the header stripped off of it.
     *
     * @param message
     * the message
     * @return the message with header stripped
     */
    fun stripReadDeviceStateResponseHeader(message: String): String = message.substring(CsrAttentionCommand.READ_DEVICE_STATE.returnHeader.length)

    /**
     * Strip read device eq response header from message.
     *
     * @param message
     * the message
     * @return the message with header stripped
     */
    fun stripReadEqResponseHeader(message: String): String = message.substring(CsrAttentionCommand.READ_EQ.returnHeader.length)

    /**
     * Strip read device interface and type response header from message.
     *
     * @param message
     * the message
     * @return the message with header stripped
     */
    fun stripReadInterfaceAndTypeResponseHeader(message: String): String = message.substring(CsrAttentionCommand.READ_INTERFACE.returnHeader.length)

    /**
     * Returns a firmware version response message with the header stripped off of it.
     *
     * @param message
     * the message
     * @return the message with header stripped
     */
    fun stripReadVersionResponseHeader(message: String): String = message.substring(CsrAttentionCommand.READ_FUNCTION_STATE.returnHeader.length)

    /**
     * Strip response header from message according to the at command in the enum passed to it.
     *
     * @param attentionCommand
     * the at command
     * @param message
     * the message
     * @return the message with the header stripped.
     */
    fun stripResponseHeader(attentionCommand: CsrAttentionCommand, message: String): String {

        // The prefix is not checked here; callers match the message first with the is...Response
        // test for the same command. A message shorter than the header makes substring throw
        // StringIndexOutOfBoundsException.
        return message.substring(attentionCommand.returnHeader.length)
    }

    /**
     * Strip response header with comma from message according to the at command in the enum passed to it.
     *
     * @param attentionCommand
     * the at command
     * @param message
     * the message
     * @return the message with the header and comma stripped.
     */
    fun stripResponseHeaderWithComma(attentionCommand: CsrAttentionCommand, message: String): String {

        // The one char after the header is skipped without being checked to be a comma. The
        // message must be at least header length + 1 long, or substring throws.
        return message.substring(attentionCommand.returnHeader.length + 1)
    }
}
