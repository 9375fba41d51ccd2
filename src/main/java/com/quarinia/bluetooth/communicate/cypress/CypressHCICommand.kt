/*
 * Maps each PeripheralInteractionRequestType to the HCI strings used to talk to a Cypress
 * peripheral, and builds from them the outgoing request and the header that identifies the reply.
 * getForRequestType picks the entry for a request type, and getPeripheralInteraction then packs
 * its type, request string and return header into a PeripheralInteraction. The request is
 * packetType, operation and groupCode joined in that order, while the header is packetType,
 * eventCode and groupCode, so the two share their first and last parts. isAResponseForCommand then
 * checks an incoming line against that header by substring.
 */
package com.quarinia.bluetooth.communicate.cypress

import com.quarinia.bluetooth.communicate.PeripheralInteraction
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType
import com.quarinia.util.Logger

/**
 * Each entry holds the interaction type it serves, the event code its reply carries, the command
 * group, and the operation code sent to the device; packetType is the same for every entry.
 */
@Suppress("EnumEntryName", "SpellCheckingInspection")
internal enum class CypressHCICommand(
    val type: PeripheralInteractionRequestType,
    val eventCode: String,
    val groupCode: String,
    val operation: String) {

    // request type, event code, group code, operation
    READ_EQ(
        PeripheralInteractionRequestType.READ_EQ,
        CypressCommandEventAssistant.HCI_CONTROL_APPCOM_EVENT_RESULT_EQ_SETTINGS,
        CypressCommandEventAssistant.HCI_CONTROL_GROUP_APPCOM,
        CypressCommandEventAssistant.HCI_CONTROL_APPCOM_READ_EQ_SETTINGS
    ),
    /**
     * Write-style entries reuse the generic HCI_CONTROL_APPCOM_EVENT_RESULT event code, so their
     * return headers are the same string and a reply cannot be told apart by header alone.
     */
    WRITE_EQ(
        PeripheralInteractionRequestType.SEND_EQ,
        CypressCommandEventAssistant.HCI_CONTROL_APPCOM_EVENT_RESULT,
        CypressCommandEventAssistant.HCI_CONTROL_GROUP_APPCOM,
        CypressCommandEventAssistant.HCI_CONTROL_APPCOM_WRITE_EQ_SETTINGS
    ),
    /**
     * Read entries each have their own result event code, so a header match for one read points to
     * that read only.
     */
    READ_DEVICE_NAME(
        PeripheralInteractionRequestType.READ_DEVICE_NAME,
        CypressCommandEventAssistant.HCI_CONTROL_APPCOM_EVENT_RESULT_DEVICE_NAME,
        CypressCommandEventAssistant.HCI_CONTROL_GROUP_APPCOM,
        CypressCommandEventAssistant.HCI_CONTROL_APPCOM_READ_DEVICE_NAME
    ),
    WRITE_DEVICE_NAME(
        PeripheralInteractionRequestType.SET_DEVICE_NAME,
        CypressCommandEventAssistant.HCI_CONTROL_APPCOM_EVENT_RESULT,
        CypressCommandEventAssistant.HCI_CONTROL_GROUP_APPCOM,
        CypressCommandEventAssistant.HCI_CONTROL_APPCOM_WRITE_DEVICE_NAME
    ),
    /**
     * The battery level arrives under its own event code rather than the generic result.
     */
    READ_BATTERY_LEVEL (
        PeripheralInteractionRequestType.READ_BATTERY,
        CypressCommandEventAssistant.HCI_CONTROL_APPCOM_EVENT_RESULT_BATTERY_LEVEL,
        CypressCommandEventAssistant.HCI_CONTROL_GROUP_APPCOM,
        CypressCommandEventAssistant.HCI_CONTROL_APPCOM_READ_BATTERY_LEVEL
    ),
    /**
     * Firmware is read through the device-info operation and answered with the device-info event.
     */
    READ_FIRMWARE(
        PeripheralInteractionRequestType.READ_FIRMWARE,
        CypressCommandEventAssistant.HCI_CONTROL_APPCOM_EVENT_RESULT_DEVICE_INFO,
        CypressCommandEventAssistant.HCI_CONTROL_GROUP_APPCOM,
        CypressCommandEventAssistant.HCI_CONTROL_APPCOM_READ_DEVICE_INFO
    ),
    /**
     * The function state is read and written through the button-configuration operations.
     */
    READ_FUNCTION_STATE (
        PeripheralInteractionRequestType.READ_FUNCTION_STATE,
        CypressCommandEventAssistant.HCI_CONTROL_APPCOM_EVENT_RESULT_BUTTON_CONFIGURATION,
        CypressCommandEventAssistant.HCI_CONTROL_GROUP_APPCOM,
        CypressCommandEventAssistant.HCI_CONTROL_APPCOM_READ_BUTTON_CONFIG
    ),
    WRITE_FUNCTION_STATE (
        PeripheralInteractionRequestType.WRITE_FUNCTION_STATE,
        CypressCommandEventAssistant.HCI_CONTROL_APPCOM_EVENT_RESULT,
        CypressCommandEventAssistant.HCI_CONTROL_GROUP_APPCOM,
        CypressCommandEventAssistant.HCI_CONTROL_APPCOM_WRITE_BUTTON_CONFIG
    ),
    READ_DEVICE_CONFIG (
        PeripheralInteractionRequestType.READ_DEVICE_CONFIG,
        CypressCommandEventAssistant.HCI_CONTROL_APPCOM_EVENT_RESULT_DEVICE_CONFIG,
        CypressCommandEventAssistant.HCI_CONTROL_GROUP_APPCOM,
        CypressCommandEventAssistant.HCI_CONTROL_APPCOM_READ_DEVICE_CONFIG
    ),
    WRITE_DEVICE_CONFIG (
        PeripheralInteractionRequestType.WRITE_DEVICE_CONFIG,
        CypressCommandEventAssistant.HCI_CONTROL_APPCOM_EVENT_RESULT,
        CypressCommandEventAssistant.HCI_CONTROL_GROUP_APPCOM,
        CypressCommandEventAssistant.HCI_CONTROL_APPCOM_WRITE_DEVICE_CONFIG
    ),

    /**
     * Tone, reboot, power-off and find-device commands all expect only the generic result event.
     */
    PLAY_TONE(
        PeripheralInteractionRequestType.PLAY_TONE,
        CypressCommandEventAssistant.HCI_CONTROL_APPCOM_EVENT_RESULT,
        CypressCommandEventAssistant.HCI_CONTROL_GROUP_APPCOM,
        CypressCommandEventAssistant.HCI_CONTROL_APPCOM_PLAY_TONE
    ),
    STOP_TONE(
        PeripheralInteractionRequestType.STOP_TONE,
        CypressCommandEventAssistant.HCI_CONTROL_APPCOM_EVENT_RESULT,
        CypressCommandEventAssistant.HCI_CONTROL_GROUP_APPCOM,
        CypressCommandEventAssistant.HCI_CONTROL_APPCOM_PLAY_TONE
    ),

    REBOOT (
        PeripheralInteractionRequestType.REBOOT,
        CypressCommandEventAssistant.HCI_CONTROL_APPCOM_EVENT_RESULT,
        CypressCommandEventAssistant.HCI_CONTROL_GROUP_APPCOM,
        CypressCommandEventAssistant.HCI_CONTROL_APPCOM_REBOOT
    ),

    POWER_OFF (
        PeripheralInteractionRequestType.POWER_OFF,
        CypressCommandEventAssistant.HCI_CONTROL_APPCOM_EVENT_RESULT,
        CypressCommandEventAssistant.HCI_CONTROL_GROUP_APPCOM,
        CypressCommandEventAssistant.HCI_CONTROL_APPCOM_POWER_OFF
    ),

    FIND_DEVICE (
        PeripheralInteractionRequestType.FIND_DEVICE,
        CypressCommandEventAssistant.HCI_CONTROL_APPCOM_EVENT_RESULT,
        CypressCommandEventAssistant.HCI_CONTROL_GROUP_APPCOM,
        CypressCommandEventAssistant.HCI_CONTROL_APPCOM_FIND_DEVICE
    ),

    /**
     * Audio config follows the same pattern as the other config pairs: a dedicated event for the
     * read and the generic result for the write.
     */
    READ_AUDIO_CONFIG (
        PeripheralInteractionRequestType.READ_AUDIO_CONFIG,
        CypressCommandEventAssistant.HCI_CONTROL_APPCOM_EVENT_RESULT_AUDIO_CONFIG,
        CypressCommandEventAssistant.HCI_CONTROL_GROUP_APPCOM,
        CypressCommandEventAssistant.HCI_CONTROL_APPCOM_READ_AUDIO_CONFIG
    ),

    WRITE_AUDIO_CONFIG (
        PeripheralInteractionRequestType.WRITE_AUDIO_CONFIG,
        CypressCommandEventAssistant.HCI_CONTROL_APPCOM_EVENT_RESULT,
        CypressCommandEventAssistant.HCI_CONTROL_GROUP_APPCOM,
        CypressCommandEventAssistant.HCI_CONTROL_APPCOM_WRITE_AUDIO_CONFIG
    ),

    // --------------------------------------------
    // --------------------------------------------
    // ---- OTA UPGRADE
    // --------------------------------------------
    // --------------------------------------------

    PREPARE_OTA_DOWNLOAD(
        PeripheralInteractionRequestType.PREPARE_OTA_DOWNLOAD,
        CypressCommandEventAssistant.HCI_CONTROL_OTA_UPGRADE_EVENT_RESULT,
        CypressCommandEventAssistant.HCI_CONTROL_GROUP_OTA_UPGRADE,
        CypressCommandEventAssistant.HCI_CONTROL_OTA_UPGRADE_COMMAND_PREPARE_FW_DOWNLOAD
    ),
    /**
     * Every OTA entry uses the OTA group and the same OTA result event, so all OTA steps share one
     * return header.
     */
    OTA_DOWNLOAD(
        PeripheralInteractionRequestType.OTA_DOWNLOAD,
        CypressCommandEventAssistant.HCI_CONTROL_OTA_UPGRADE_EVENT_RESULT,
        CypressCommandEventAssistant.HCI_CONTROL_GROUP_OTA_UPGRADE,
        CypressCommandEventAssistant.HCI_CONTROL_OTA_UPGRADE_COMMAND_DOWNLOAD_FW_DATA
    ),

    OTA_TRANSFER_DATA(
        PeripheralInteractionRequestType.OTA_TRANSFER_DATA,
        CypressCommandEventAssistant.HCI_CONTROL_OTA_UPGRADE_EVENT_RESULT,
        CypressCommandEventAssistant.HCI_CONTROL_GROUP_OTA_UPGRADE,
        CypressCommandEventAssistant.HCI_CONTROL_OTA_UPGRADE_COMMAND_DATA
    ),

    OTA_VERIFY(
        PeripheralInteractionRequestType.OTA_VERIFY,
        CypressCommandEventAssistant.HCI_CONTROL_OTA_UPGRADE_EVENT_RESULT,
        CypressCommandEventAssistant.HCI_CONTROL_GROUP_OTA_UPGRADE,
        CypressCommandEventAssistant.HCI_CONTROL_OTA_UPGRADE_COMMAND_VERIFY
    ),

    OTA_ABORT(
        PeripheralInteractionRequestType.OTA_ABORT,
        CypressCommandEventAssistant.HCI_CONTROL_OTA_UPGRADE_EVENT_RESULT,
        CypressCommandEventAssistant.HCI_CONTROL_GROUP_OTA_UPGRADE,
        CypressCommandEventAssistant.HCI_CONTROL_OTA_UPGRADE_COMMAND_ABORT
    ),

    /**
     * Sound-data upgrades run in the OTA group alongside firmware upgrades and differ from them
     * only in their operation codes.
     */
    PREPARE_SOUND_OTA_DOWNLOAD(
        PeripheralInteractionRequestType.SOUND_PREPARE_OTA_DOWNLOAD,
        CypressCommandEventAssistant.HCI_CONTROL_OTA_UPGRADE_EVENT_RESULT,
        CypressCommandEventAssistant.HCI_CONTROL_GROUP_OTA_UPGRADE,
        CypressCommandEventAssistant.HCI_CONTROL_OTA_UPGRADE_COMMAND_PREPARE_SOUND_DATA_DOWNLOAD
    ),
    SOUND_OTA_DOWNLOAD(
        PeripheralInteractionRequestType.SOUND_OTA_DOWNLOAD,
        CypressCommandEventAssistant.HCI_CONTROL_OTA_UPGRADE_EVENT_RESULT,
        CypressCommandEventAssistant.HCI_CONTROL_GROUP_OTA_UPGRADE,
        CypressCommandEventAssistant.HCI_CONTROL_OTA_UPGRADE_COMMAND_SOUND_DATA
    );

    /**
     * Declared in the body rather than the constructor, so every entry gets the same packet-type
     * prefix for both request and header.
     */
    val packetType: String = CypressCommandEventAssistant.HCI_WICED_PACKET_TYPE

    /**
     * Get the complete request as a single string
     */
    private fun getRequest() : String {
        // The operation comes before the group here, whereas the header puts the event code before
        // the group; with packetType "P", operation "O", group "G" the request is "POG".
        val request = StringBuilder(
            packetType)
            .append(operation)
            .append(groupCode)
            .toString()
        // Logs on each build, which happens every time getPeripheralInteraction is called.
        Logger.d("CypressHCICommand", "getRequest $request")
        return request
    }

    /**
     * Get the header by which an input stream line will be identified to be the response to this request
     */
    fun getReturnHeader() : String {
        // Rebuilt on every call rather than cached; with packetType "P", eventCode "E", group "G"
        // the header is "PEG".
        val header = packetType + eventCode + groupCode
        return header
    }

    /**
     * Get the peripheral interaction for this request
     */
    fun getPeripheralInteraction() = PeripheralInteraction(type, getRequest(), getReturnHeader())

    /**
     * The match is by substring, so the header may sit anywhere in the line, and a null message
     * yields false. Because entries that share an event code also share a header, one line matches
     * all of them at once.
     */
    fun isAResponseForCommand(message: String?) = message?.contains(getReturnHeader()) ?: false

    /**
     * getForRequestType scans values() in order; each request type appears in exactly one entry,
     * so the result is that entry, or null for a type with no HCI mapping.
     */
    companion object {

        /**
         * Get an appropriate HCI command instance for this request type
         */
        fun getForRequestType(requestType: PeripheralInteractionRequestType) =
                values().find { it.type == requestType}
    }
}
