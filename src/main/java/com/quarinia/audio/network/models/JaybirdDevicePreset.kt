package com.quarinia.audio.network.models

/**
 * Data model to represent the relationship between a device and a Preset in terms of Preset id.
 */
class JaybirdDevicePreset(var device: String?, var presetId: Long?) {

    /**
     * Values are inserted without quotes, and a null field prints as null.
     */
    override fun toString(): String {
        return "{\"device\":$device, \"presetId\":$presetId}"
    }
}
