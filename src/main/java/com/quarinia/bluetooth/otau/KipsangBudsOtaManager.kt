/*
 * Runs a firmware upgrade of the buds over the shared KipsangLink connection and passes its events
 * to an IOtaEventsListener. init takes the link's publication and request managers and subscribes
 * upgradeSubscriber, and startOtau then sends an UpgradeStartRequest for budOtaBinLocation. Device
 * events reach the subscriber, which hands them to updateProgress. Confirmation prompts go on to
 * sendConfirmation, which answers each one with a confirmation request launched on the IO
 * dispatcher. A COMPLETE or ABORTED end event, or a subscriber error, detaches the subscriber
 * again.
 */
package com.quarinia.bluetooth.otau

import android.content.Context
import android.net.Uri

import com.quarinia.bluetooth.communicator.qualcomm.link.KipsangLink
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.util.Logger

import com.qualcomm.qti.libraries.upgrade.data.ConfirmationOptions
import com.qualcomm.qti.libraries.upgrade.data.EndType
import g.f.a.a.a.f.PublicationManager
import g.f.a.a.a.f.e.c.UpgradeSubscriber
import g.f.a.a.a.g.RequestManager
import g.f.a.a.a.g.e.RequestListener
import g.f.a.a.a.g.f.AbortUpgradeRequest
import g.f.a.a.a.g.f.UpgradeConfirmationRequest
import g.f.a.a.a.g.f.UpgradeStartRequest
import g.f.a.a.a.i.j.ChunkSizeType
import g.f.a.a.a.i.j.UpgradeConfirmation
import g.f.a.a.a.i.j.UpgradeConfirmation.BATTERY_LOW_ON_DEVICE
import g.f.a.a.a.i.j.UpgradeConfirmation.COMMIT
import g.f.a.a.a.i.j.UpgradeConfirmation.IN_PROGRESS
import g.f.a.a.a.i.j.UpgradeConfirmation.TRANSFER_COMPLETE
import g.f.a.a.a.i.j.UpgradeConfirmation.WARNING_FILE_IS_DIFFERENT
import g.f.a.a.a.i.j.UpgradeErrorStatus
import g.f.a.a.a.i.j.UpgradeFail
import g.f.a.a.a.i.j.UpgradeInfoType
import g.f.a.a.a.i.j.UpgradeOptions
import g.f.a.a.a.i.j.UpgradeProgress

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Every event this class reports is tagged OTA_TARGET_BUDS, so the listener can tell these events
 * apart from other upgrade targets.
 */
class KipsangBudsOtaManager(val context: Context, val otaEventsListener: IOtaEventsListener) {

    companion object {
        const val TAG = "KipsangBudsOtaManager"
    }

    /**
     * Both managers stay null until init succeeds. Every request below goes through
     * requestManager?.execute, so while it is null the request is silently dropped.
     */
    var requestManager: RequestManager? = null
    var publicationManager: PublicationManager? = null

    /**
     * Must be assigned before startOtau. It is handed to UpgradeStartRequest unchanged, including
     * when it is null.
     */
    var budOtaBinLocation: Uri? = null

    /**
     * SupervisorJob keeps one failed request coroutine from cancelling the others that were
     * launched in this scope.
     */
    private val job: Job = SupervisorJob()
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Only onError acts. It reports the name of the status passed in here, for example
     * "UPGRADE_PROCESS_ERROR", not anything taken from the request's own result.
     */
    private fun buildUpgradeProgressListener(status: UpgradeErrorStatus): RequestListener<Void?, Void?, Void?> {
        return object : RequestListener<Void?, Void?, Void?>() {
            override fun onProgress(progress: Void?) {}
            override fun onComplete(result: Void?) {}
            override fun onError(result: Void?) {
                otaEventsListener.onOtaError(OTATargetType.OTA_TARGET_BUDS, status.name)
            }
        }
    }

    private val upgradeSubscriber = object : UpgradeSubscriber {
        override fun onProgress(info: UpgradeProgress) {
            updateProgress(info)
        }

        // Chunk size notices are only logged and do not change anything this class sends.
        override fun onChunkSize(type: ChunkSizeType, size: Int) {
            when (type) {
                ChunkSizeType.SET -> Logger.i(TAG, "ChunkSizeType.SET size: $size")
                ChunkSizeType.AVAILABLE -> Logger.i(TAG, "ChunkSizeType.AVAILABLE size: $size")
                ChunkSizeType.DEFAULT -> Logger.i(TAG, "ChunkSizeType.DEFAULT size: $size")
            }

        }

        // After an error the subscriber removes itself, so no further progress reaches
        // updateProgress until init subscribes it again.
        override fun onError(error: UpgradeFail) {
            publicationManager?.unsubscribe(this)
            otaEventsListener.onOtaError(OTATargetType.OTA_TARGET_BUDS, error.errorMessage)
        }

    }

    /**
     * Maps each prompt to an answer: TRANSFER_COMPLETE gets INTERACTIVE_COMMIT, IN_PROGRESS and
     * COMMIT get CONFIRM, and low battery or a different file get ABORT. Any other confirmation
     * gets no answer at all.
     */
    private fun sendConfirmation(confirmation: UpgradeConfirmation) {
        when (confirmation) {
            TRANSFER_COMPLETE -> {
                otaEventsListener.onOtaFileTransferCompleted(OTATargetType.OTA_TARGET_BUDS)
                // The listener hears of the finished transfer before the commit request is
                // launched.
                coroutineScope.launch(Dispatchers.IO) {
                    val confirm = UpgradeConfirmationRequest(
                        confirmation,
                        ConfirmationOptions.INTERACTIVE_COMMIT,
                        buildUpgradeProgressListener(UpgradeErrorStatus.UPGRADE_PROCESS_ERROR)
                    )

                    requestManager?.execute(context.applicationContext, confirm)
                }
            }

            IN_PROGRESS -> {
                coroutineScope.launch(Dispatchers.IO) {
                    val confirm = UpgradeConfirmationRequest(
                        confirmation,
                        ConfirmationOptions.CONFIRM,
                        buildUpgradeProgressListener(UpgradeErrorStatus.UPGRADE_PROCESS_ERROR)
                    )

                    requestManager?.execute(context.applicationContext, confirm)
                }
            }
            COMMIT -> {
                coroutineScope.launch(Dispatchers.IO) {
                    val confirm = UpgradeConfirmationRequest(
                        confirmation,
                        ConfirmationOptions.CONFIRM,
                        buildUpgradeProgressListener(UpgradeErrorStatus.UPGRADE_PROCESS_ERROR)
                    )

                    requestManager?.execute(context.applicationContext, confirm)
                }
            }
            // The error is reported first, and only then is the abort answer launched, so the
            // listener sees "Low battery" even if that request fails.
            BATTERY_LOW_ON_DEVICE -> {
                otaEventsListener.onOtaError(
                    OTATargetType.OTA_TARGET_BUDS,
                    "Low battery"
                )
                coroutineScope.launch(Dispatchers.IO) {
                    val confirm = UpgradeConfirmationRequest(
                        confirmation,
                        ConfirmationOptions.ABORT,
                        buildUpgradeProgressListener(UpgradeErrorStatus.UPGRADE_PROCESS_ERROR)
                    )

                    requestManager?.execute(context.applicationContext, confirm)
                }
            }
            // Handled the same way as low battery, with "Different file" as the message.
            WARNING_FILE_IS_DIFFERENT -> {
                otaEventsListener.onOtaError(
                    OTATargetType.OTA_TARGET_BUDS, "Different file"
                )
                coroutineScope.launch(Dispatchers.IO) {
                    val confirm = UpgradeConfirmationRequest(
                        confirmation,
                        ConfirmationOptions.ABORT,
                        buildUpgradeProgressListener(UpgradeErrorStatus.UPGRADE_PROCESS_ERROR)
                    )
                    requestManager?.execute(context.applicationContext, confirm)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Called for every event the subscriber receives. The when branches on info.type, and STATE
     * events are only logged.
     */
    private fun updateProgress(info: UpgradeProgress) {
        Logger.d(TAG, "updateProgress - info.type = ${info.type}, info.confirmation:${info.confirmation}")

        when (info.type) {
            UpgradeInfoType.CONFIRMATION -> {
                // Reporting 100 here, before sendConfirmation runs, means the listener sees full
                // progress before onOtaFileTransferCompleted.
                if (info.confirmation == TRANSFER_COMPLETE) {
                    otaEventsListener.onOtaProgressReceived(
                        OTATargetType.OTA_TARGET_BUDS,
                        100
                    )
                }

                sendConfirmation(info.confirmation)
            }

            UpgradeInfoType.END -> {

                val endType = info.endType
                when (endType) {
                    // An aborted upgrade detaches the subscriber, but the listener gets neither an
                    // error nor a completion for it.
                    EndType.ABORTED -> {
                        Logger.i(TAG, "End type: $endType")
                        publicationManager?.unsubscribe(upgradeSubscriber)
                    }
                    EndType.COMPLETE -> {
                        // A COMPLETE end detaches the subscriber registered in init, and it
                        // does so before completion is reported.
                        publicationManager?.unsubscribe(upgradeSubscriber)
                        otaEventsListener.onOtaCompleted(OTATargetType.OTA_TARGET_BUDS)
                    }

                    // These two end types are only logged, and the subscriber stays registered.
                    EndType
                        .UPGRADE_IN_PROGRESS_WITH_DIFFERENT_ID -> {
                        Logger.i(TAG, "End type: $endType")

                    }

                    EndType.SILENT_COMMIT -> {
                        Logger.i(TAG, "End type: $endType")
                    }
                }

            }

            UpgradeInfoType.UPLOAD_PROGRESS -> {
                // Upload progress is shifted down by 5 and only reported once above 5
                val formattedProgress = info.uploadProgress.toInt() - 5
                // Example: a raw progress of 10 becomes 5 and is not reported, while 11 becomes 6
                // and is. The highest value this branch can send is 95, and 100 comes only from
                // the TRANSFER_COMPLETE confirmation.
                if (formattedProgress > 5) {
                    otaEventsListener.onOtaProgressReceived(
                        OTATargetType.OTA_TARGET_BUDS,
                        formattedProgress
                    )
                }
            }

            UpgradeInfoType.STATE -> Logger.d(TAG, "updateProgress - state: ${info.state}")
        }
    }

    /**
     * Sends an AbortUpgradeRequest without any listener, so a failed abort is not reported. Any
     * ABORTED end event that follows is handled in updateProgress.
     */
    fun abort() {
        coroutineScope.launch(Dispatchers.IO) {
            val abortProcess = AbortUpgradeRequest()
            requestManager?.execute(context.applicationContext, abortProcess)
        }
    }

    /**
     * Returns Error with the name of whichever manager is missing, checking publicationManager
     * first. Only when both are present does it subscribe and return Success. Each successful call
     * subscribes upgradeSubscriber again.
     */
    fun init(): BtCommunicationResult {
        publicationManager = KipsangLink.publicationManager
        Logger.d(TAG, "Firmware init publicationManager: $publicationManager")

        if (publicationManager != null) {
            requestManager = KipsangLink.requestManager
            Logger.d(TAG, "Firmware init requestManager: $requestManager")

            if (requestManager != null) {
                publicationManager?.subscribe(upgradeSubscriber)
                return BtCommunicationResult.Success()
            } else {
                return BtCommunicationResult.Error(message = "KipsangLink.requestManager is null")

            }
        } else {
            return BtCommunicationResult.Error(message = "KipsangLink.publicationManager is null")
        }
    }

    /**
     * Of its parameters, only the listener is used by the shown body; the flags and PACKET_SIZE
     * are not passed into the request.
     */
    fun startOtau(startBud1: Boolean, startBud2: Boolean, wipeNVData: Boolean, bootFormatExtFlash: Boolean, PACKET_SIZE: Int) {
        // onOtaStarted and the progress value of 2 are both reported right away, whether or not
        // the request is later executed.
        otaEventsListener.onOtaStarted(OTATargetType.OTA_TARGET_BUDS)

        coroutineScope.launch(Dispatchers.IO) {
            val otaConfig = UpgradeOptions(
                    false
            )

            // A failure of the start request is reported as GAIA_INITIALISATION_ERROR. Failures of
            // later confirmation requests are reported as UPGRADE_PROCESS_ERROR.
            val gaiaRequest = UpgradeStartRequest(
                    budOtaBinLocation,
                    otaConfig,
                    buildUpgradeProgressListener(UpgradeErrorStatus.GAIA_INITIALISATION_ERROR)
            )
            requestManager?.execute(context.applicationContext, gaiaRequest)
        }

        // This runs on the caller's thread right after the launch, so it normally reaches the
        // listener before the start request has been sent.
        otaEventsListener.onOtaProgressReceived(OTATargetType.OTA_TARGET_BUDS, 2)
    }


}
