package com.quarinia.qtil.vendor.logi.plugins.model

/**
 * List of supported information related to BasicFeature
 */
enum class LogiBasicInfo {
    /**
     * These entries carry no protocol value and differ only by name and ordinal.
     */
    APPLICATION_VERSION,
    POWER_STATE,
    SERIAL_NUMBER,
    NOTI_BATTERY_LEVEL,
    AUTH_CHALLENGE
}
