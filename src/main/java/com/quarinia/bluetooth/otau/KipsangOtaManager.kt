/*
 * Runs an over-the-air firmware update for the buds by handing the work to a
 * KipsangBudsOtaManager. prepareOta must be called first. It records the device type, clears the
 * cradle and sound files, and builds a buds manager from the BIN file. Building it needs
 * otaEventsListener, so the listener must be set before prepareOta. startOta then initialises that
 * manager and starts the upload on both buds, and abortOta forwards the abort to it.
 * isOtaInProgress is set when startOta runs and is cleared here only when initialisation fails.
 */
package com.quarinia.bluetooth.otau

import android.content.Context
import android.net.Uri

import com.quarinia.bluetooth.communicate.PeripheralOTAFile
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.util.Logger

import java.util.ArrayList

class KipsangOtaManager(val context: Context) : AbstractOtaManager() {

    private var budsOtaManager: KipsangBudsOtaManager? = null
    private var otaFileType: PeripheralOTAFile.Type? = null
    private var otaCradleFile: OtaFile? = null
    var deviceType: String? = null
    private var otaSoundFile: OtaFile? = null

    override var otaEventsListener: IOtaEventsListener? = null

    override var isOtaInProgress: Boolean = false

    override fun prepareOta(otaFiles: ArrayList<PeripheralOTAFile>, deviceType: String): BtCommunicationResult {
        Logger.d(TAG, "Firmware prepareOta OTA: Device[$deviceType] uploadOTAFiles - starting OTA - ${otaFiles.size} files")
        this.deviceType = deviceType
        otaCradleFile = null
        otaSoundFile = null
        if (otaFiles.isNotEmpty()) {
            for (peripheralOTAFile in otaFiles) {
                Logger.d(TAG, "Firmware peripheralOTAFile type: ${peripheralOTAFile.type}")
                when (peripheralOTAFile.type) {
                    PeripheralOTAFile.Type.BIN -> {
                        when (val listener = otaEventsListener) {
                            // Preparation stops with an error at the first BIN file if no listener
                            // has been set.
                            null -> return BtCommunicationResult.Error(message = "otaEventsListener is null")
                            else -> {
                                // Each BIN file replaces the previous manager, so with several BIN
                                // files the last one is used.
                                budsOtaManager = KipsangBudsOtaManager(context, listener)
                                budsOtaManager?.budOtaBinLocation = Uri.fromFile(peripheralOTAFile.file)
                            }
                        }
                    }
                    else -> {}
                }
            }
            // Success requires a BIN location. An empty list, or a list with no BIN file, falls
            // through to the error below.
            budsOtaManager?.budOtaBinLocation?.let {
                return BtCommunicationResult.Success()
            }
        }
        Logger.e(TAG, "Firmware OTA: Device[$deviceType] Error starting OTAU: prepareOta - no file supplied!")
        return BtCommunicationResult.Error()
    }

    override fun startOta(): BtCommunicationResult {
        Logger.d(TAG, "Firmware startOta")
        isOtaInProgress = true
        this.budsOtaManager?.let {
            // Anything other than Success from init counts as unsupported and reports an
            // OTA_TARGET_BUDS error to the listener.
            val otaiSupported = (it.init() is BtCommunicationResult.Success)
            if (!otaiSupported) {
                isOtaInProgress = false
                otaEventsListener?.onOtaError(OTATargetType.OTA_TARGET_BUDS, "budsOtaManager init failed")
                return BtCommunicationResult.Error(message = "budsOtaManager init failed")
            }
            // Both buds are updated in one run, with NV data wiped and external flash formatted,
            // in DEFAULT_CHUNK_SIZE packets.
            it.startOtau(startBud1 = true, startBud2 = true,
                    wipeNVData = true, bootFormatExtFlash = true,
                    PACKET_SIZE = DEFAULT_CHUNK_SIZE)
            Logger.d(TAG, "Firmware after startOtau")
            return BtCommunicationResult.Success()
        }
        return BtCommunicationResult.Error(message = "budsOtaManager is null")
    }

    override fun abortOta(): BtCommunicationResult {
        // Reports Success even when no buds manager exists to abort.
        abort()
        return BtCommunicationResult.Success()
    }

    private fun abort() {
        this.budsOtaManager?.abort()
    }

    companion object {
        const val TAG = "KipsangOtaManager"
        /**
         * Packet size in bytes passed to startOtau as PACKET_SIZE.
         */
        const val DEFAULT_CHUNK_SIZE = 250
    }
}
