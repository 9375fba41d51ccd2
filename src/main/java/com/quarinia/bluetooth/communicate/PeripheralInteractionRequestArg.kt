package com.quarinia.bluetooth.communicate

/**
 * These are keys meant to be used in interaction with the [PeripheralInteractionRequest].  They
 * allow us to package relevant, pertinent details/info into the request `Bundle`.
 * */
enum class PeripheralInteractionRequestArg {
    /**
     * Renaming an entry changes its name, and inserting or reordering entries shifts ordinals;
     * either alters any key derived from them.
     */
    AUDIO_GAIN,
    AUTO_OFF_DURATION,
    CONNECTION_PRIORITY,
    CUSTOM_BUTTON_ENABLED,
    CUSTOM_BUTTON_VALUE,
    CUSTOM_BUTTON_EVENT,
    DEVICE_NAME,
    DEVICE_LANGUAGE,
    VARIANT_COLOR,
    DEVICE_TYPE,
    DURATION,
    EVENT_DOUBLE_PRESS,
    EVENT_LONG_PRESS,
    EVENT_SHORT_PRESS,
    SERIAL_NUMBER,
    ENABLE,
    EQ,
    FREQUENCY,
    FOR_OTA,
    GAIN,
    IDLE_GAIN,
    MASTER_BATTERY_LEVEL,
    MODEL_ID,
    MTU,
    SAMPLE_RATE,
    SERVICE_UUID,
    STATUS,
    SUCCESSFUL,
    CHARACTERISTIC_UUID,
    DESCRIPTOR_UUID,
    ORIENTATION,
    VALUE_TO_WRITE,
    VERSION
}
