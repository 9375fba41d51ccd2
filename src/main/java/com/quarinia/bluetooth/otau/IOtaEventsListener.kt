/*
 * Declares the callbacks an OTA run reports through: one per stage, plus an optional state-change
 * hook. Each callback takes the OTA target, which defaults to the buds.
 */
package com.quarinia.bluetooth.otau

/**
 * What an OTA manager reports while it updates a target. A product implements it and passes the
 * events on to its data dispatcher.
 */
interface IOtaEventsListener {
    enum class OtaState {
        STARTED,
        TRANSFERRING,
        TRANSFERRED,
        REBOOT_REQUIRED,
        COMPLETED,
        FAILED,
        ABORTED
    }

    /**
     * The default argument helps Kotlin callers only; Java callers must always pass the target.
     */
    fun onOtaStarted(targetType: OTATargetType = OTATargetType.OTA_TARGET_BUDS)

    fun onOtaProgressReceived(targetType: OTATargetType = OTATargetType.OTA_TARGET_BUDS, progress: Int)

    fun onOtaFileTransferCompleted(targetType: OTATargetType = OTATargetType.OTA_TARGET_BUDS)

    fun onOtaRebootRequired(targetType: OTATargetType = OTATargetType.OTA_TARGET_BUDS)

    fun onOtaCompleted(targetType: OTATargetType = OTATargetType.OTA_TARGET_BUDS)

    fun onOtaError(targetType: OTATargetType = OTATargetType.OTA_TARGET_BUDS, reason: String)

    fun onOtaAborted(targetType: OTATargetType = OTATargetType.OTA_TARGET_BUDS)

    /**
     * The body is empty, so implementers may ignore state changes.
     */
    fun onOtaStateChanged(type: OTATargetType, state: OtaState) {}
}
