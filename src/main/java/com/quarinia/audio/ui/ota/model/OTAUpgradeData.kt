/*
 * Carries an upgrade's progress, its target (buds unless given) and an optional error reason.
 */
package com.quarinia.audio.ui.ota.model

import com.quarinia.bluetooth.otau.OTATargetType

data class OTAUpgradeData(
    val progress: Int,
    val otaTargetType: OTATargetType = OTATargetType.OTA_TARGET_BUDS,
    val errorReason: String? = null
)
