/*
 * Holds only the constants of the Cypress protocol and no framing logic. Code and group strings
 * are joined into a hex frame, and status bytes are compared with raw payload bytes. The CRC table
 * and block size serve the firmware transfer.
 */
package com.quarinia.bluetooth.communicate.cypress

/**
 * Codes of the Cypress (WICED HCI) protocol the products speak over SPP. A frame is the packet
 * type, a one-byte code and a one-byte group, a little-endian 16-bit payload length, then the
 * payload; codes are kept as upper-case hex text because frames are matched as hex strings. A
 * reply carries an event code in place of the command code, and its payload starts with a status
 * byte.
 */
object CypressCommandEventAssistant {
    /**
     * Leads every frame. For example, a battery-level read has no payload, so it is 19, 05, FE,
     * then the length 00 00, giving 1905FE0000.
     */
    const val HCI_WICED_PACKET_TYPE = "19"

    const val HCI_CONTROL_GROUP_APPCOM = "FE"
    const val HCI_CONTROL_GROUP_OTA_UPGRADE = "0E"

    const val HCI_CONTROL_APPCOM_READ_EQ_SETTINGS = "01"
    const val HCI_CONTROL_APPCOM_WRITE_EQ_SETTINGS = "02"
    const val HCI_CONTROL_APPCOM_READ_DEVICE_NAME = "03"
    const val HCI_CONTROL_APPCOM_WRITE_DEVICE_NAME = "04"
    const val HCI_CONTROL_APPCOM_READ_BATTERY_LEVEL = "05"
    const val HCI_CONTROL_APPCOM_READ_DEVICE_INFO = "06"
    const val HCI_CONTROL_APPCOM_READ_BUTTON_CONFIG = "07"
    const val HCI_CONTROL_APPCOM_WRITE_BUTTON_CONFIG = "08"
    const val HCI_CONTROL_APPCOM_READ_DEVICE_CONFIG = "09"
    const val HCI_CONTROL_APPCOM_WRITE_DEVICE_CONFIG = "0A"
    const val HCI_CONTROL_APPCOM_READ_AUDIO_CONFIG = "0B"
    const val HCI_CONTROL_APPCOM_WRITE_AUDIO_CONFIG = "0C"
    const val HCI_CONTROL_APPCOM_PLAY_TONE = "0D"
    const val HCI_CONTROL_APPCOM_POWER_OFF = "0E"
    const val HCI_CONTROL_APPCOM_REBOOT = "0F"
    const val HCI_CONTROL_APPCOM_FIND_DEVICE = "10"

    /**
     * Event codes start at 0x81, above every command code of the app group, so the code byte alone
     * tells a reply from a request.
     */
    const val HCI_CONTROL_APPCOM_EVENT_RESULT = "81"
    const val HCI_CONTROL_APPCOM_EVENT_RESULT_EQ_SETTINGS = "82"
    const val HCI_CONTROL_APPCOM_EVENT_RESULT_DEVICE_NAME = "83"
    const val HCI_CONTROL_APPCOM_EVENT_RESULT_BATTERY_LEVEL = "84"
    const val HCI_CONTROL_APPCOM_EVENT_RESULT_DEVICE_INFO = "85"
    const val HCI_CONTROL_APPCOM_EVENT_RESULT_BUTTON_CONFIGURATION = "86"
    const val HCI_CONTROL_APPCOM_EVENT_RESULT_DEVICE_CONFIG = "87"
    const val HCI_CONTROL_APPCOM_EVENT_RESULT_AUDIO_CONFIG = "88"
    const val HCI_CONTROL_APPCOM_EVENT_USER_EVENT = "89"

    const val HCI_CONTROL_OTA_UPGRADE_COMMAND_PREPARE_FW_DOWNLOAD = "01"
    const val HCI_CONTROL_OTA_UPGRADE_COMMAND_DOWNLOAD_FW_DATA = "02"
    const val HCI_CONTROL_OTA_UPGRADE_COMMAND_DATA = "03"
    const val HCI_CONTROL_OTA_UPGRADE_COMMAND_VERIFY = "04"
    const val HCI_CONTROL_OTA_UPGRADE_COMMAND_ABORT = "05"
    const val HCI_CONTROL_OTA_UPGRADE_COMMAND_PREPARE_SOUND_DATA_DOWNLOAD = "06"
    const val HCI_CONTROL_OTA_UPGRADE_COMMAND_SOUND_DATA = "07"
    const val HCI_CONTROL_OTA_UPGRADE_EVENT_RESULT = "91"

    /**
     * These are Byte rather than hex text because they are compared with the first payload byte of
     * a reply, not with a frame string.
     */
    const val APPCOM_STATUS_OK: Byte = 0x00
    const val APPCOM_PARAMETER_ERROR: Byte = 0x01
    const val APPCOM_UNKNOWN_COMMAND: Byte = 0x02
    const val APPCOM_ALREADY_IN_PROGRESS: Byte = 0x03
    const val APPCOM_GENERAL_ERROR: Byte = 0x04
    const val APPCOM_COMPLETED: Byte = 0x05

    /**
     * These are the first payload byte of an OTA_UPGRADE_EVENT_RESULT reply; apart from OK, they
     * start at 0x10, above every app status.
     */
    const val OTA_UPGRADE_STATUS_OK: Byte = 0x00
    const val OTA_UPGRADE_STATUS_CONTINUE: Byte = 0x10
    const val OTA_UPGRADE_STATUS_UNSUPPORTED_COMMAND: Byte = 0x11
    const val OTA_UPGRADE_STATUS_ILLEGAL_STATE: Byte = 0x12
    const val OTA_UPGRADE_STATUS_VERIFICATION_FAILED: Byte = 0x13
    const val OTA_UPGRADE_STATUS_INVALID_IMAGE: Byte = 0x14
    const val OTA_UPGRADE_STATUS_INVALID_IMAGE_SIZE: Byte = 0x15
    const val OTA_UPGRADE_STATUS_OTHER_EARBUD_NOT_CONNECTED: Byte = 0x16
    const val OTA_UPGRADE_STATUS_REBOOT_HEADSET_REQUIRED: Byte = 0x17

    /** Largest firmware block sent in one frame over SPP. */
    const val SERIAL_OTA_MTU = 128

    /** Table of the reflected CRC-32 (polynomial 0xEDB88320) used to check a firmware file. */
    @JvmField
    val CRC32_TABLE: IntArray = IntArray(256) { n ->
        var c = n
        // Each of the eight rounds handles one bit of the index: shift right and, if the bit
        // shifted out was 1, xor in the polynomial. ushr keeps the shift unsigned although Int is
        // signed, and toInt() carries the polynomial's top bit as the sign bit. Entry 1 comes out
        // as 0x77073096.
        repeat(8) { c = if (c and 1 != 0) (c ushr 1) xor 0xEDB88320.toInt() else c ushr 1 }
        c
    }
}
