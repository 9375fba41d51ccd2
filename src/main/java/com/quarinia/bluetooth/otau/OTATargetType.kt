/*
 * Identifies which device an OTA progress, error or completion event concerns.
 */
package com.quarinia.bluetooth.otau

enum class OTATargetType {
    OTA_TARGET_BUDS,
    OTA_TARGET_CRADLE
}
