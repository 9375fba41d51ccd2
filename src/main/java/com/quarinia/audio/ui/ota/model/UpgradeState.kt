/*
 * Lists the stages and failure outcomes an upgrade can report through UpgradeStatus.
 */
package com.quarinia.audio.ui.ota.model

enum class UpgradeState {
    IDLE,
    OTA_STARTED,
    OTA_IN_PROGRESS,
    ERROR_BUDS_NOT_OUT_OF_CASE,
    ERROR_LOW_BATTERY,
    DEVICE_REBOOTING,
    OTA_COMPLETED,
    OTA_ABORTED
}
