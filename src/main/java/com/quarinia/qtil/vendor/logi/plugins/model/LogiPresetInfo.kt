/*
 * Single-entry enumeration naming the preset information item, with no numeric code.
 */
package com.quarinia.qtil.vendor.logi.plugins.model

enum class LogiPresetInfo {
    PRESET
}
