/*
 * Pairs an UpgradeState with OTAUpgradeData, which stays null unless progress or error details are
 * supplied.
 */
package com.quarinia.audio.ui.ota.model

data class UpgradeStatus(
    val state: UpgradeState,
    val data: OTAUpgradeData? = null
)
