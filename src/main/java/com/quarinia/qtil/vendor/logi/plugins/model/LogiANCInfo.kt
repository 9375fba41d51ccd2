package com.quarinia.qtil.vendor.logi.plugins.model

/**
 * List of supported information related to Active Noise Cancellation
 * feature
 */
enum class LogiANCInfo {
    /**
     * These entries carry no protocol value and differ only by name and ordinal.
     */
    ANC_STATE,
    ANC_MODE,
    LEAKTHROUGH_GAIN,
    LEAKTHROUGH_MODE
}
