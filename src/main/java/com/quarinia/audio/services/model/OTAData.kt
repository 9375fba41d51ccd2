/*
 * State of an over-the-air update for one target, with progress defaulting to 0 and optional error
 * text.
 */
package com.quarinia.audio.services.model

import com.quarinia.bluetooth.otau.OTATargetType

data class OTAData(val state: OTAState, val targetType: OTATargetType, val progress: Int = 0, val error: String? = null) {
    enum class OTAState { START, PROGRESS, COMPLETE, TRANSFER_COMPLETE, REBOOT_ERROR, ERROR, ABORT}
}
