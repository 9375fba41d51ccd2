package com.quarinia.bluetooth.otau

import android.content.Context
import android.net.Uri

import com.quarinia.bluetooth.communicator.qualcomm.link.KipsangLink
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.util.Logger

import g.f.a.a.a.f.a
import g.f.a.a.a.f.e.c.q
import g.f.a.a.a.g.b
import g.f.a.a.a.g.e.d
import g.f.a.a.a.i.j.d.BATTERY_LOW_ON_DEVICE
import g.f.a.a.a.i.j.d.COMMIT
import g.f.a.a.a.i.j.d.IN_PROGRESS
import g.f.a.a.a.i.j.d.TRANSFER_COMPLETE
import g.f.a.a.a.i.j.d.WARNING_FILE_IS_DIFFERENT
import g.f.a.a.a.i.j.e_2
import g.f.a.a.a.i.j.f_2
import g.f.a.a.a.i.j.g_2
import g.f.a.a.a.i.j.h_2

import kotlinx.coroutines.b1
import kotlinx.coroutines.b2
import kotlinx.coroutines.k0
import kotlinx.coroutines.l0
import kotlinx.coroutines.launch
import kotlinx.coroutines.u2
import kotlinx.coroutines.y1

class KipsangBudsOtaManager(val context: Context, val otaEventsListener: IOtaEventsListener) {

    companion object {
        const val TAG = "KipsangBudsOtaManager"
    }

    var requestManager: b? = null
    var publicationManager: a? = null

    var budOtaBinLocation: Uri? = null

    private val job: y1 = u2.b()
    private val coroutineScope: k0 = l0.a(b1.b() + job)

    /**
     * Every request gets its own listener. Only onError acts, and it reports the fixed status name
     * because the result carries nothing.
     */
    private fun buildUpgradeProgressListener(status: e_2): d<Void, Void, Void> {
        return object : d<Void, Void, Void>() {
            override fun onProgress(progress: Void) {}
            override fun onComplete(result: Void) {}
            override fun onError(result: Void) {
                otaEventsListener.onOtaError(OTATargetType.OTA_TARGET_BUDS, status.name)
            }
        }
    }

    private val upgradeSubscriber = object : q {
        override fun onProgress(info: h_2) {
            updateProgress(info)
        }

        override fun onChunkSize(type: g.f.a.a.a.i.j.b, size: Int) {
            when (type) {
                g.f.a.a.a.i.j.b.SET -> Logger.i(TAG, "ChunkSizeType.SET size: $size")
                g.f.a.a.a.i.j.b.AVAILABLE -> Logger.i(TAG, "ChunkSizeType.AVAILABLE size: $size")
                g.f.a.a.a.i.j.b.DEFAULT -> Logger.i(TAG, "ChunkSizeType.DEFAULT size: $size")
            }

        }

        override fun onError(error: f_2) {
            otaEventsListener.onOtaError(OTATargetType.OTA_TARGET_BUDS, error.a())
        }

    }

    /**
     * The reply depends on the confirmation type. TRANSFER_COMPLETE gets INTERACTIVE_COMMIT,
     * IN_PROGRESS and COMMIT get CONFIRM, and low battery or a different file gets ABORT. Any
     * other type gets no reply.
     */
    private fun sendConfirmation(confirmation: g.f.a.a.a.i.j.d) {
        when (confirmation) {
            TRANSFER_COMPLETE -> {
                otaEventsListener.onOtaFileTransferCompleted(OTATargetType.OTA_TARGET_BUDS)
                coroutineScope.launch(b2.b()) {
                    val confirm = g.f.a.a.a.g.f.b(
                        confirmation,
                        com.qualcomm.qti.libraries.upgrade.data.a.INTERACTIVE_COMMIT,
                        buildUpgradeProgressListener(e_2.UPGRADE_PROCESS_ERROR)
                    )

                    // If init has not set requestManager, the request is silently skipped.
                    requestManager?.a(context.applicationContext, confirm)
                }
            }

            IN_PROGRESS -> {
                coroutineScope.launch(b2.b()) {
                    val confirm = g.f.a.a.a.g.f.b(
                        confirmation,
                        com.qualcomm.qti.libraries.upgrade.data.a.CONFIRM,
                        buildUpgradeProgressListener(e_2.UPGRADE_PROCESS_ERROR)
                    )

                    requestManager?.a(context.applicationContext, confirm)
                }
            }
            COMMIT -> {
                coroutineScope.launch(b2.b()) {
                    val confirm = g.f.a.a.a.g.f.b(
                        confirmation,
                        com.qualcomm.qti.libraries.upgrade.data.a.CONFIRM,
                        buildUpgradeProgressListener(e_2.UPGRADE_PROCESS_ERROR)
                    )

                    requestManager?.a(context.applicationContext, confirm)
                }
            }
            // The error is reported synchronously, before the ABORT request is sent from the
            // coroutine.
            BATTERY_LOW_ON_DEVICE -> {
                otaEventsListener.onOtaError(
                    OTATargetType.OTA_TARGET_BUDS,
                    "Low battery"
                )
                coroutineScope.launch(b2.b()) {
                    val confirm = g.f.a.a.a.g.f.b(
                        confirmation,
                        com.qualcomm.qti.libraries.upgrade.data.a.ABORT,
                        buildUpgradeProgressListener(e_2.UPGRADE_PROCESS_ERROR)
                    )

                    requestManager?.a(context.applicationContext, confirm)
                }
            }
            WARNING_FILE_IS_DIFFERENT -> {
                otaEventsListener.onOtaError(
                    OTATargetType.OTA_TARGET_BUDS, "Different file"
                )
                coroutineScope.launch(b2.b()) {
                    val confirm = g.f.a.a.a.g.f.b(
                        confirmation,
                        com.qualcomm.qti.libraries.upgrade.data.a.ABORT,
                        buildUpgradeProgressListener(e_2.UPGRADE_PROCESS_ERROR)
                    )
                    requestManager?.a(context.applicationContext, confirm)
                }
            }
            else -> {
            }
        }
    }

    private fun updateProgress(info: h_2) {
        Logger.d(TAG, "updateProgress - info.type = ${info.f()}, info.confirmation:${info.c()}")

        when (info.f()) {
            g_2.CONFIRMATION -> {
                // 100 is reported before the reply is sent, so listeners see full progress before
                // onOtaFileTransferCompleted.
                if (info.c() == TRANSFER_COMPLETE) {
                    otaEventsListener.onOtaProgressReceived(
                        OTATargetType.OTA_TARGET_BUDS,
                        100
                    )
                }

                sendConfirmation(info.c())
            }

            g_2.END -> {

                val endType = info.d()
                when (endType) {
                    com.qualcomm.qti.libraries.upgrade.data.f_2.ABORTED -> {
                        Logger.i(TAG, "End type: $endType")
                    }
                    com.qualcomm.qti.libraries.upgrade.data.f_2.COMPLETE -> {
                        // Only a COMPLETE end detaches the subscriber registered in init, and it
                        // does so before completion is reported.
                        publicationManager?.a(upgradeSubscriber)
                        otaEventsListener.onOtaCompleted(OTATargetType.OTA_TARGET_BUDS)
                    }

                    com.qualcomm.qti.libraries.upgrade.data.f_2
                        .UPGRADE_IN_PROGRESS_WITH_DIFFERENT_ID -> {
                        Logger.i(TAG, "End type: $endType")

                    }

                    com.qualcomm.qti.libraries.upgrade.data.f_2.SILENT_COMMIT -> {
                        Logger.i(TAG, "End type: $endType")
                    }
                }

            }

            g_2.UPLOAD_PROGRESS -> {
                val progressMessage = "OTA Primary Progress received: ${info.g()}"
                // Upload progress is shifted down by 5 and only reported once above 5
                val formattedProgress = info.g().toInt() - 5
                // Raw values up to 10 are dropped, so the bar stays at the 2 sent by startOtau
                // until a raw 11 shows as 6. A raw 100 shows only as 95; 100 comes from the
                // TRANSFER_COMPLETE confirmation.
                if (formattedProgress > 5) {
                    otaEventsListener.onOtaProgressReceived(
                        OTATargetType.OTA_TARGET_BUDS,
                        formattedProgress
                    )
                }
            }

            g_2.STATE -> Logger.d(TAG, "updateProgress - state: ${info.e()}")
        }
    }

    /**
     * The abort request is sent on the same scope as the other requests. Nothing is sent if init
     * has not set requestManager.
     */
    fun abort() {
        coroutineScope.launch(b2.b()) {
            val abortProcess = g.f.a.a.a.g.f.a()
            requestManager?.a(context.applicationContext, abortProcess)
        }
    }

    /**
     * publicationManager is checked before requestManager. The subscriber is registered only when
     * both are non-null, so an Error result leaves nothing subscribed.
     */
    fun init(): BtCommunicationResult {
        publicationManager = KipsangLink.publicationManager
        Logger.d(TAG, "Firmware init publicationManager: $publicationManager")

        if (publicationManager != null) {
            requestManager = KipsangLink.requestManager
            Logger.d(TAG, "Firmware init requestManager: $requestManager")

            if (requestManager != null) {
                publicationManager?.d(upgradeSubscriber)
                return BtCommunicationResult.Success()
            } else {
                return BtCommunicationResult.Error(exception = "KipsangLink.requestManager is null")

            }
        } else {
            return BtCommunicationResult.Error(exception = "KipsangLink.publicationManager is null")
        }
    }

    fun startOtau(useDefault: Boolean, isLogged: Boolean, isUploadFlushed: Boolean, isUploadAcknowledged: Boolean, chunkSize: Int) {
        otaEventsListener.onOtaStarted(OTATargetType.OTA_TARGET_BUDS)

        coroutineScope.launch(b2.b()) {
            val otaConfig = g.f.a.a.a.i.j.c(
                    false
            )

            // budOtaBinLocation is read when the coroutine runs, not when startOtau is called, so
            // it must be set beforehand.
            val gaiaRequest = g.f.a.a.a.g.f.e_2(
                    budOtaBinLocation,
                    otaConfig,
                    buildUpgradeProgressListener(e_2.GAIA_INITIALISATION_ERROR)
            )
            requestManager?.a(context.applicationContext, gaiaRequest)
        }

        // This runs right after launch and does not wait for the request, so progress 2 can arrive
        // before the request is sent.
        otaEventsListener.onOtaProgressReceived(OTATargetType.OTA_TARGET_BUDS, 2)
    }


}
