/*
 * Kinds of device information, used as the key that tells an IClient which item onDeviceInfo is
 * reporting.
 */
package com.quarinia.audio.services.model

enum class DeviceInfo {
    DEVICE_NAME,
    DEVICE_FUNCTIONALITY,
    DEVICE_BATTERY_DETAILS,
    CRADLE_STATUS,
    CONNECTED_DEVICE_TYPE,
    EQ_DATA,
    DEVICE_VARIANT,
    FIRMWARE_VERSION_BUDS,
    DEVICE_LANGUAGE,
    PRESS_EVENTS,
    AUDIO_PRESS_EVENT_LIST,
    DEVICE_STATE,
    CONNECTED_DEVICE_STATE,
    SERIAL_NUMBER,
    FUNCTION_STATE,
    SCAN_NUMBER,
    DEVICE_ORIENTATION,
    AUTO_OFF,
    AUDIO_CONFIG,
    FIND_MY_CASE,
    LED_FLASH,
    VOICE_ASSISTANT
}
