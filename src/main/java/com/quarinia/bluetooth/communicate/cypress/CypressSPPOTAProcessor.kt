/*
 * Uploads firmware and sound files to a peripheral over an SPP transport and tracks the update as
 * a chain of queued requests. uploadOTAFiles loads each file into an OTAFile (bytes, size, CRC32),
 * checks it, and queues the first prepare step. runInteractionRequest sends one command per
 * dequeued request, and processInStreamMsg reads the peripheral's reply and, on an OK status,
 * queues the next step: prepare, download, repeated OTA_TRANSFER_DATA chunks, then verify, with
 * the sound file following the firmware, and REBOOT at the end. The OTAFile offset, inTransfer and
 * isAborted flags carry state between these calls, and a main-thread timer aborts the upload if a
 * timed command gets no reply. Progress and outcome go out as OtaEvent values on otaObserver.
 */
package com.quarinia.bluetooth.communicate.cypress

import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.quarinia.bluetooth.communicate.AbortedOTA
import com.quarinia.bluetooth.communicate.ApplyOtaEvent
import com.quarinia.bluetooth.communicate.BaseCommunicator
import com.quarinia.bluetooth.communicate.BluetoothTransport
import com.quarinia.bluetooth.communicate.ByteUtil
import com.quarinia.bluetooth.communicate.ConnectedDeviceCommunicationListener
import com.quarinia.bluetooth.communicate.FinishedOTA
import com.quarinia.bluetooth.communicate.HexUtil
import com.quarinia.bluetooth.communicate.InteractionQueueHandler
import com.quarinia.bluetooth.communicate.OtaError
import com.quarinia.bluetooth.communicate.OtaEvent
import com.quarinia.bluetooth.communicate.OtaRebootError
import com.quarinia.bluetooth.communicate.PeripheralInteractionDetails
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequest
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType
import com.quarinia.bluetooth.communicate.PeripheralOTAFile
import com.quarinia.bluetooth.communicate.ProgressEvent
import com.quarinia.bluetooth.communicate.StartOTA
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.state.BluetoothCommunicationState
import com.quarinia.util.Logger

import io.reactivex.subjects.PublishSubject

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileReader
import java.io.IOException
import java.util.ArrayList

/**
 * The queue handler decides when each request runs and is told to advance after failures, the
 * transport carries every command, and the listener is only used to set the restarting state once
 * the final reboot or power-off reply arrives.
 */
class CypressSPPOTAProcessor(val interactionQueueHandler: InteractionQueueHandler,
                             val sppTransport: BluetoothTransport,
                             val connectedDeviceCommunicationListener: ConnectedDeviceCommunicationListener) {

    /**
     * Set by uploadOTAFiles only when a non-null type is given; it is passed to each OTAFile for
     * the compatibility check and appears in log messages.
     */
    private var deviceType: DeviceType? = null

    /**
     * Last progress value published by processOTATransferData, reset to 0 at the start of each
     * upload; it is only read by log messages.
     */
    private var percentProgress = 0

    /**
     * Replaced on every uploadOTAFiles call and left null when no file of that type was supplied;
     * getOtaFileInUse picks one of the two from the type name carried in a request's args.
     */
    private var otaFirmwareFile: OTAFile? = null
    private var otaSoundFile: OTAFile? = null

    /**
     * Events emitted before a subscriber attaches are not replayed to it, because a PublishSubject
     * only delivers to current observers.
     */
    var otaObserver: PublishSubject<OtaEvent> = PublishSubject.create()

    /**
     * Hosts the reply timeout; it is created on the main looper, so the timeout runnable always
     * runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Set to false when the timer is armed and to true when it is stopped, so a runnable that was
     * already dequeued when removeCallbacks ran still does nothing.
     */
    private var cancelOTARequestTimeCheck = false
    /**
     * Runs TIME_CHECK_REPEAT_TIME ms (2000 by default) after a timed command. Unless a reply
     * stopped it first, it queues OTA_ABORT, emits OtaError and advances the queue, so the upload
     * does not wait forever on a silent peripheral.
     */
    private val requestTimeCheckRunnable = object : Runnable {
        override fun run() {
            Logger.d(this, "requestTimeCheckRunnable - cancelOTARequestTimeCheck: $cancelOTARequestTimeCheck")
            if (!cancelOTARequestTimeCheck) {
                Logger.e(TAG, "OTA: Device[$deviceType] failure at $percentProgress%, OTA timed out. Response was not received in less than 2 seconds")
                abortOTAUpload()
                sendOTAErrorNotification()
                interactionQueueHandler.updateAndSendNextRequest()
            }
        }
    }

    /**
     * The lambda returns the result of sendOTAUpgradeCommand. On true, nothing happens here and
     * the queue waits for processInStreamMsg. On false (no SPP connection or a failed write), an
     * error is emitted and the queue is advanced so it does not stall on a request that will never
     * be answered.
     */
    private fun executeRequestWithErrorHandling(request: () -> Boolean) {
        if (!request.invoke()) {
            Logger.i(TAG, "OTA: Device[$deviceType] failure at $percentProgress%, executeRequestWithErrorHandling - run returned false. Send OTA Error notification and move onto next request.")
            sendOTAErrorNotification()
            interactionQueueHandler.updateAndSendNextRequest()
        }
    }

    /**
     * Reached only from an OK reply to REBOOT or POWER_OFF; it marks the connection as restarting
     * before reporting 100% and FinishedOTA.
     */
    private fun finishedOTA() {
        connectedDeviceCommunicationListener.setCommunicationState(BluetoothCommunicationState.restartingInitiatedState)
        otaObserver.onNext(ProgressEvent(100))
        otaObserver.onNext(FinishedOTA())
    }

    /**
     * Every request built here carries the OTA flag. The file type name is added only for file
     * steps, so later handlers know which file a reply belongs to. Reboot and power-off pass null,
     * and for them getOtaFileInUse returns null.
     */
    private fun getOTAArgs(fileType: PeripheralOTAFile.Type?): Bundle {
        val args = Bundle(1)
        args.putBoolean(BaseCommunicator.ArgumentKey.FOR_OTA.key, true)
        fileType?.let {
            args.putString(BaseCommunicator.ArgumentKey.OTA_UPLOAD_FILE_TYPE.key, fileType.name)
        }
        return args
    }

    /**
     * Returns otaSoundFile for SOUND, otaFirmwareFile for BIN, and null for any other type, for
     * missing args or for a missing key. A stored name that is not a Type constant makes valueOf
     * throw IllegalArgumentException.
     */
    private fun getOtaFileInUse(args: Bundle?): OTAFile? {
        args?.let {
            val otaFileTypeInUse = it.getString(BaseCommunicator.ArgumentKey.OTA_UPLOAD_FILE_TYPE.key)
            otaFileTypeInUse?.let { safeOTAFileType ->
                val type = PeripheralOTAFile.Type.valueOf(safeOTAFileType)
                type?.let { otaFileType ->
                    return when(otaFileType) {
                        PeripheralOTAFile.Type.SOUND -> otaSoundFile
                        PeripheralOTAFile.Type.BIN -> otaFirmwareFile
                        else -> null
                    }
                }
            }
        }
        return null
    }

    /**
     * True only when the args name SOUND. calculateProgress uses this to place sound bytes after
     * the firmware bytes in the combined progress.
     */
    private fun isCurrentRequestForSoundFile(args: Bundle?): Boolean {
        args?.let {
            val otaFileTypeInUse = it.getString(BaseCommunicator.ArgumentKey.OTA_UPLOAD_FILE_TYPE.key)
            otaFileTypeInUse?.let { safeOTAFileType ->
                val type = PeripheralOTAFile.Type.valueOf(safeOTAFileType)
                return type == PeripheralOTAFile.Type.SOUND
            }
        }
        return false
    }

    /**
     * Lifts the OTA-only queue restriction first so the POWER_OFF request can run, then reports
     * 99% and leaves 100% to finishedOTA when the power-off reply arrives.
     */
    private fun powerOffAtEndOfUpload() {
        interactionQueueHandler.onlyQueueForOta(false)
        interactionQueueHandler.runOrQueue(PeripheralInteractionRequestType.POWER_OFF, getOTAArgs(null))
        otaObserver.onNext(ProgressEvent(99))
    }

    /**
     * Marks both files aborted, not just the current one. Any queued step for either file then
     * skips itself in runInteractionRequest. rebootRequired chooses OtaRebootError over OtaError;
     * both paths also lift the OTA-only queue restriction.
     */
    private fun processForOTAError(methodName: String, errorMessage: String, rebootRequired: Boolean = false) {
        Logger.e(TAG, "OTA: Device[$deviceType] failure at $percentProgress%, status: $methodName - $errorMessage. -- Set ABORTED to true --")
        otaFirmwareFile?.isAborted = true
        otaSoundFile?.isAborted = true
        if (rebootRequired) {
            sendOTARebootErrorNotification()
        } else {
            sendOTAErrorNotification()
        }
    }

    /**
     * The first byte of the reply data is the status. Only OK calls onStatusOK, which queues the
     * next step. Every error status and an empty data array go through processForOTAError, so both
     * files are aborted and an error event is emitted.
     */
    private fun processForOTAIncomingData(methodName: String, dataValue: ByteArray, onStatusOK: () -> Unit) {
        Logger.d(TAG, "$methodName - processForOTAIncomingData dataValue.size: ${dataValue.size}")
        @Suppress("RemoveRedundantQualifierName")
        if (dataValue.size >= 1) {
            val responseStatusByte = dataValue[0]
            when {
                responseStatusByte == CypressCommandEventAssistant.OTA_UPGRADE_STATUS_OK -> {
                    Logger.d(TAG, "$methodName - upstate: OTA_UPGRADE_STATUS_OK")
                    onStatusOK.invoke()
                }
                // CONTINUE neither advances nor fails the upload. The timeout was already stopped
                // by processInStreamMsg, so the next step must come from a later reply.
                responseStatusByte == CypressCommandEventAssistant.OTA_UPGRADE_STATUS_CONTINUE -> {
                    Logger.i(TAG, "$methodName - upstate: OTA_UPGRADE_STATUS_CONTINUE. Do nothing?")
                }
                responseStatusByte == CypressCommandEventAssistant.OTA_UPGRADE_STATUS_UNSUPPORTED_COMMAND -> {
                    processForOTAError(methodName, "ERROR OTA_UPGRADE_STATUS_UNSUPPORTED_COMMAND")
                }
                responseStatusByte == CypressCommandEventAssistant.OTA_UPGRADE_STATUS_ILLEGAL_STATE -> {
                    processForOTAError(methodName, "ERROR OTA_UPGRADE_STATUS_ILLEGAL_STATE")
                }
                responseStatusByte == CypressCommandEventAssistant.OTA_UPGRADE_STATUS_VERIFICATION_FAILED -> {
                    processForOTAError(methodName, "ERROR upstate: OTA_UPGRADE_STATUS_VERIFICATION_FAILED - Verification of the stored image on the peripheral failed")
                }
                responseStatusByte == CypressCommandEventAssistant.OTA_UPGRADE_STATUS_INVALID_IMAGE -> {
                    processForOTAError(methodName, "ERROR upstate: OTA_UPGRADE_STATUS_INVALID_IMAGE - Verification of the configuration of the active and the inactive partitions on the peripheral failed")
                }
                responseStatusByte == CypressCommandEventAssistant.OTA_UPGRADE_STATUS_INVALID_IMAGE_SIZE -> {
                    processForOTAError(methodName, "ERROR upstate: OTA_UPGRADE_STATUS_INVALID_IMAGE_SIZE - Image size too large")
                }
                responseStatusByte == CypressCommandEventAssistant.OTA_UPGRADE_STATUS_OTHER_EARBUD_NOT_CONNECTED -> {
                    processForOTAError(methodName, "ERROR upstate: OTA_UPGRADE_STATUS_OTHER_EARBUD_NOT_CONNECTED - Indicates that both earbuds are not connected")
                }
                // This is the only status that reports OtaRebootError instead of OtaError.
                responseStatusByte == CypressCommandEventAssistant.OTA_UPGRADE_STATUS_REBOOT_HEADSET_REQUIRED -> {
                    processForOTAError(methodName, "ERROR upstate: OTA_UPGRADE_STATUS_REBOOT_HEADSET_REQUIRED - Indicates that a reboot is required by the user", true)
                }
                else -> processForOTAError(methodName, "ERROR upstate: ${responseStatusByte.toInt()}")
            }
        } else {
            processForOTAError(methodName, "ERROR responseValue does not contain status: ${dataValue.size}")
        }
    }

    /**
     * Returns the same subject instance that otaObserver holds, so either can be used to
     * subscribe.
     */
    fun observeOta(): PublishSubject<OtaEvent> {
        return otaObserver
    }

    /**
     * Called by the queue for each dequeued request. Each branch writes at most one command, and
     * its reply comes back through processInStreamMsg. A step whose file is aborted advances the
     * queue at once. A step whose file is null sends nothing and does not advance the queue.
     */
    fun runInteractionRequest(peripheralInteractionRequest: PeripheralInteractionRequest) {
        val args = peripheralInteractionRequest.args
        when (val operation = peripheralInteractionRequest.requestType) {
            // Firmware download preparation
            PeripheralInteractionRequestType.PREPARE_OTA_DOWNLOAD -> {
                executeRequestWithErrorHandling {
                    sendOTAUpgradeCommand(CypressSPPInteractionCommandReference.getPrepareForDownloadInteractionDetails())
                }
            }

            // Firmware download
            PeripheralInteractionRequestType.OTA_DOWNLOAD -> {
                // The firmware download command carries the total patch size in bytes.
                val otaFile = otaFirmwareFile
                otaFile?.let {
                    val payloadSize = it.patchSize
                    if (it.isAborted) {
                        interactionQueueHandler.updateAndSendNextRequest()
                        return
                    } else {
                        executeRequestWithErrorHandling {
                            sendOTAUpgradeCommand(CypressSPPInteractionCommandReference.getOTADownloadInteractionDetails(payloadSize))
                        }
                    }
                }
            }

            // Sound download preparation
            PeripheralInteractionRequestType.SOUND_PREPARE_OTA_DOWNLOAD -> {
                // The sound prepare step, unlike the firmware prepare step, sends the sound file's
                // total size.
                val otaFile = otaSoundFile
                otaFile?.let {
                    val payloadSize = it.patchSize
                    if (it.isAborted) {
                        interactionQueueHandler.updateAndSendNextRequest()
                        return
                    } else {
                        executeRequestWithErrorHandling {
                            sendOTAUpgradeCommand(CypressSPPInteractionCommandReference.getPrepareForSoundDownloadInteractionDetails(payloadSize))
                        }
                    }
                }
            }

            // Sound download
            PeripheralInteractionRequestType.SOUND_OTA_DOWNLOAD -> {
                // No command is sent for this step; only an aborted file moves the queue on
                val otaFile = otaSoundFile
                otaFile?.let {
                    val payloadSize = it.patchSize
                    if (it.isAborted) {
                        interactionQueueHandler.updateAndSendNextRequest()
                        return
                    }
                }
            }

            // Transfer data
            PeripheralInteractionRequestType.OTA_TRANSFER_DATA -> {
                // The file is chosen by the type name in args, so the same request type serves
                // both the firmware and the sound transfer.
                val otaFile = getOtaFileInUse(args)
                otaFile?.let { file ->
                    if (file.isAborted) {
                        interactionQueueHandler.updateAndSendNextRequest()
                        return
                    } else {
                        // inTransfer is set only for the first chunk (offset 0). sendOTAImageData
                        // refuses to send while it is false, and it is cleared when the last chunk
                        // is cut.
                        if (!file.inTransfer && file.offset == 0) {
                            file.inTransfer = true
                        }

                        // Send the next chunk from the main thread
                        Handler(Looper.getMainLooper()).post {
                            sendOTAImageData(file)
                        }
                    }
                }
            }

            // OTA Verify
            PeripheralInteractionRequestType.OTA_VERIFY -> {
                // Sends the CRC32 computed when the file was loaded so the peripheral can check
                // the stored image.
                val otaFile = getOtaFileInUse(args)
                otaFile?.let {
                    val crc32 = it.crc32
                    if (it.isAborted) {
                        interactionQueueHandler.updateAndSendNextRequest()
                        return
                    } else {
                        executeRequestWithErrorHandling {
                            sendOTAUpgradeCommand(CypressSPPInteractionCommandReference.getOTAVerifyInteractionDetails(crc32))
                        }
                    }
                }
            }

            // Abort OTA
            PeripheralInteractionRequestType.OTA_ABORT -> {
                // Sent without arming the timeout, so a missing reply cannot queue yet another
                // abort. A failed write advances the queue here; a successful one waits for the
                // reply, which emits AbortedOTA.
                if (!sendOTAUpgradeCommand(CypressSPPInteractionCommandReference.getAbortOTAInteractionDetails(), shouldCheckForTimeout = false)) {
                    interactionQueueHandler.updateAndSendNextRequest()
                }
            }

            // Reboot
            PeripheralInteractionRequestType.REBOOT -> {
                executeRequestWithErrorHandling {
                    sendOTAUpgradeCommand(CypressSPPInteractionCommandReference.getRebootInteractionDetails())
                }
            }

            // Power off
            PeripheralInteractionRequestType.POWER_OFF -> {
                executeRequestWithErrorHandling {
                    sendOTAUpgradeCommand(CypressSPPInteractionCommandReference.getPowerOffInteractionDetails())
                }
            }

            else -> {
                Logger.w(TAG, "OTA: Device[$deviceType] failure at $percentProgress%, Cypress does not handle ${peripheralInteractionRequest.requestType}")
            }
        }
    }

    /**
     * Handles the peripheral's reply to the request now in flight. The timer is stopped before any
     * parsing, so even an error reply counts as an answer. The hex text must decode to at least 5
     * bytes; anything shorter aborts both files.
     */
    fun processInStreamMsg(interactionRequest: PeripheralInteractionRequest, responseMessage: String) {
        stopCheckRequestTimeJob()
        val responseMessageBytes = HexUtil.convertHexToBytes(responseMessage)

        if (responseMessageBytes.size < 5) {
            processForOTAError("processInStreamMsg", "processInStreamMsg - Cannot process response message as message bytes < 5. It is ${responseMessageBytes.size}")
            return
        }
        // Bytes 3..4 hold the stated data length (little-endian); the data itself starts at byte 5
        val dataLengthInBytesRange = 3..4
        // The stated length is only logged. The data actually used is everything after the 5-byte
        // header.
        val dataLengthInBytes = responseMessageBytes.sliceArray(dataLengthInBytesRange)
        val dataLength = HexUtil.convertIntFromHex(HexUtil.convertBytesToHex(ByteUtil.getLittleEndianBytes(dataLengthInBytes)))
        Logger.d(TAG, "processInStreamMsg - Stated Data length is $dataLength. DataLengthInBytes = ${HexUtil.convertBytesToHex(dataLengthInBytes)}")

        // With exactly 5 bytes the range is empty, so processForOTAIncomingData gets an empty
        // array and reports a missing status. For example, 8 bytes give 3 data bytes, the first of
        // which is the status.
        val dataValueRange = 5..responseMessageBytes.size - 1
        val dataValue = responseMessageBytes.sliceArray(dataValueRange)
        Logger.d(TAG, "processInStreamMsg - Actual Data length is ${dataValue.size}.")

        // The callback runs only on an OK status and moves each step to its successor. Request
        // types not listed are accepted without queuing anything.
        processForOTAIncomingData(interactionRequest.requestType.name, dataValue) {
            when (interactionRequest.requestType) {
                PeripheralInteractionRequestType.PREPARE_OTA_DOWNLOAD -> {
                    Logger.i(TAG, "processIncomingNotification - PREPARE_OTA_DOWNLOAD for ${HexUtil.convertBytesToHex(dataValue)}")
                    processPrepareOTADownload(interactionRequest.args!!)
                }
                PeripheralInteractionRequestType.OTA_DOWNLOAD -> {
                    Logger.i(TAG, "processIncomingNotification - OTA_DOWNLOAD for ${HexUtil.convertBytesToHex(dataValue)}")
                    processOTADownload(interactionRequest.args!!)
                }
                PeripheralInteractionRequestType.SOUND_PREPARE_OTA_DOWNLOAD -> {
                    Logger.i(TAG, "processIncomingNotification - SOUND_PREPARE_OTA_DOWNLOAD for ${HexUtil.convertBytesToHex(dataValue)}")
                    processSoundPrepareOTADownload(interactionRequest.args!!)
                }
                PeripheralInteractionRequestType.SOUND_OTA_DOWNLOAD -> {
                    Logger.i(TAG, "processIncomingNotification - SOUND_OTA_DOWNLOAD for ${HexUtil.convertBytesToHex(dataValue)}")
                    processSoundOTADownload(interactionRequest.args!!)
                }
                PeripheralInteractionRequestType.OTA_TRANSFER_DATA -> {
                    Logger.d(TAG, "processIncomingNotification - OTA_TRANSFER_DATA for ${HexUtil.convertBytesToHex(dataValue)}")
                    processOTATransferData(interactionRequest.args)
                }
                PeripheralInteractionRequestType.OTA_VERIFY -> {
                    Logger.i(TAG, "processIncomingNotification - OTA_VERIFY for ${HexUtil.convertBytesToHex(dataValue)}")
                    processOTAVerify(interactionRequest.args)
                }
                PeripheralInteractionRequestType.OTA_ABORT -> {
                    Logger.i(TAG, "processIncomingNotification - OTA_ABORT")
                    processOTAAbort()
                }
                PeripheralInteractionRequestType.REBOOT -> {
                    Logger.i(TAG, "processIncomingNotification - REBOOT/POWER_OFF")
                    finishedOTA()
                }
                PeripheralInteractionRequestType.POWER_OFF -> {
                    Logger.i(TAG, "processIncomingNotification - REBOOT/POWER_OFF")
                    finishedOTA()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Firmware stage 2: reports 2% and queues the first transfer chunk with the same args, so the
     * BIN type carries through to transfer and verify.
     */
    private fun processOTADownload(args: Bundle) {
        otaFirmwareFile?.let {
            if (!it.isAborted) {
                // Firmware: Notify of the first stage being sent
                otaObserver.onNext(ProgressEvent(2))
                interactionQueueHandler.runOrQueue(PeripheralInteractionRequestType.OTA_TRANSFER_DATA, args)
            }
        }
    }

    /**
     * Entry point for an upload. If several files share a type, the last one wins. Each OTAFile
     * reads its whole file in its constructor, on the calling thread. The firmware goes first when
     * present; the sound file starts only after the firmware verify succeeds, and is started here
     * only when there is no firmware.
     */
    fun uploadOTAFiles(deviceType: DeviceType?, otaFiles: ArrayList<PeripheralOTAFile>) {
        Logger.i(TAG, "OTA: Device[$deviceType] uploadOTAFiles - starting OTA - ${otaFiles.size} files")
        percentProgress = 0
        if (deviceType == null) {
            Logger.e(TAG, "OTA: uploadOTAFiles - Device Type is NULL")
            sendOTAErrorNotification()
            return
        }
        this.deviceType = deviceType
        otaFirmwareFile = null
        otaSoundFile = null
        if (otaFiles.isNotEmpty()) {
            otaFiles.forEach { otaFile ->
                if (otaFile.type == PeripheralOTAFile.Type.BIN) {
                    otaFirmwareFile = OTAFile(deviceType, otaFile.file, PeripheralOTAFile.Type.BIN)
                } else if (otaFile.type == PeripheralOTAFile.Type.SOUND) {
                    otaSoundFile = OTAFile(deviceType, otaFile.file, PeripheralOTAFile.Type.SOUND)
                }
            }

            // startOTAFileUpload checks that the file exists and passes the format check before
            // anything is queued; on failure it emits OtaError without queuing.
            if (otaFirmwareFile != null) {
                otaObserver.onNext(StartOTA())
                startOTAFileUpload(otaFirmwareFile!!, PeripheralInteractionRequestType.PREPARE_OTA_DOWNLOAD, getOTAArgs(PeripheralOTAFile.Type.BIN))
            } else if (otaSoundFile != null){
                otaObserver.onNext(StartOTA())
                startOTAFileUpload(otaSoundFile!!, PeripheralInteractionRequestType.SOUND_PREPARE_OTA_DOWNLOAD, getOTAArgs(PeripheralOTAFile.Type.SOUND))
            } else {
                Logger.e(TAG, "OTA: Device[$deviceType] Error starting OTAU: uploadOTAFiles - no firmware file supplied!")
                sendOTAErrorNotification()
            }
        } else {
            Logger.e(TAG, "OTA: Device[$deviceType] Error starting OTAU: uploadOTAFiles - no file supplied!")
            sendOTAErrorNotification()
        }
    }

    /**
     * Resolves the file from the type name in args; when no file matches, nothing is done and no
     * next request is queued.
     */
    private fun processOTATransferData(args: Bundle?) {
        val otaFile = getOtaFileInUse(args)
        otaFile?.let { otaFileInUse ->
            processOTATransferData(otaFileInUse, args!!)
        }
    }

    /**
     * Handles the reply to one chunk. For an aborted file nothing is emitted or queued. Otherwise
     * it publishes progress, then queues OTA_VERIFY once every byte is sent, or posts the next
     * OTA_TRANSFER_DATA to the main looper.
     */
    private fun processOTATransferData(otaFile: OTAFile, args: Bundle) {
        Logger.d(TAG, "processOTATransferData offset: ${otaFile.offset} of total: ${otaFile.patchSize}")
        if (otaFile.isAborted) {
        } else {
            // Progress never drops below 3 during transfer, because stages 1 and 2 are reported by
            // the prepare and download replies.
            var progress = 3
            try {
                if (otaFile.offset > 0) {
                    val progressUnrounded = calculateProgress(args, otaFile.offset)
                    if (progressUnrounded >= 3) {
                        progress = progressUnrounded
                    }
                }
                Logger.d(TAG, "processOTATransferData - progress: $progress")
            } catch (exception: Exception) {
                Logger.w(TAG, "processOTATransferData - Couldn't calculate progress!!")
            }
            percentProgress = progress
            otaObserver.onNext(ProgressEvent(progress))
            // sendOTAImageData never sends more than the bytes that remain, so offset lands
            // exactly on patchSize after the last chunk and this equality holds.
            if (otaFile.offset == otaFile.patchSize) {
                interactionQueueHandler.runOrQueue(PeripheralInteractionRequestType.OTA_VERIFY, args)
            } else {
                // Reaching this point with bytes left and inTransfer false only logs a warning; no
                // request is queued, so the upload stops advancing.
                if (otaFile.inTransfer) {
                    Handler(Looper.getMainLooper()).post {
                        interactionQueueHandler.runOrQueue(PeripheralInteractionRequestType.OTA_TRANSFER_DATA, args)
                    }
                } else {
                    Logger.w(TAG, "processOTATransferData - Entire file not sent, transfer is not aborted, but in transfer = false. Investigate how we got here!!")
                }
            }
        }
    }

    /**
     * Uses the stored files' sizes, counting a missing file as 0 bytes, and floors the result at
     * 3.
     */
    fun calculateProgress(args: Bundle, currentFileProgressInBytes: Int): Int
            = calculateProgress(otaFirmwareFile?.patchSize ?: 0, otaSoundFile?.patchSize ?: 0, args, currentFileProgressInBytes).coerceAtLeast(3)

    /**
     * Combined progress over both files. Sound bytes are counted after all firmware bytes, then 2
     * is subtracted so the transfer tops out at 98%, leaving 100 to the end of the upload.
     * Example: firmware 1000 and sound 1000 bytes with 500 sound bytes sent gives 100 × 1500 /
     * 2000 − 2 = 73. Integer division truncates. The result holds only while 100 × progressToReach
     * fits in an Int, below about 21.4 million bytes.
     */
    fun calculateProgress(
            firmwareFileSize: Int,
            soundFileSize: Int,
            args: Bundle,
            currentFileProgressInBytes: Int): Int {

        val totalSizeOfFirmwareAndSoundFiles = firmwareFileSize + soundFileSize

        var progressToReach = currentFileProgressInBytes
        val isProcessingSoundFile = isCurrentRequestForSoundFile(args)
        if (isProcessingSoundFile) {
            progressToReach += firmwareFileSize
        }

        val progressAsPercentage: Int = 100 * progressToReach / totalSizeOfFirmwareAndSoundFiles - 2
        Logger.d(TAG, "calculateProgress - totalProgressToReach: $totalSizeOfFirmwareAndSoundFiles, currentBytesProcessed: $progressToReach, progress: $progressAsPercentage%")
        return progressAsPercentage
    }

    /**
     * Lifts the OTA-only queue restriction so OTA_ABORT, which is queued without args, can run. It
     * also stops any pending timeout so that timeout cannot trigger a second abort.
     */
    fun abortOTAUpload() {
        interactionQueueHandler.onlyQueueForOta(false)
        stopCheckRequestTimeJob()
        interactionQueueHandler.runOrQueue(PeripheralInteractionRequestType.OTA_ABORT)
    }

    /**
     * Runs after an OK verify reply. A verified sound file ends the upload with a reboot. A
     * verified firmware file starts the sound upload when one was supplied and otherwise reboots.
     */
    private fun processOTAVerify(args: Bundle?) {
        args?.let {
            val otaFileTypeInUse = it.getString(BaseCommunicator.ArgumentKey.OTA_UPLOAD_FILE_TYPE.key)
            otaFileTypeInUse?.let { safeOTAFileType ->
                val type = PeripheralOTAFile.Type.valueOf(safeOTAFileType)
                type?.let { fileType ->
                    when(fileType) {
                        PeripheralOTAFile.Type.SOUND -> rebootAtEndOfUpload()
                        PeripheralOTAFile.Type.BIN -> {
                            val soundOTA = otaSoundFile
                            soundOTA?.let { otaSoundFile ->
                                startOTAFileUpload(otaSoundFile, PeripheralInteractionRequestType.SOUND_PREPARE_OTA_DOWNLOAD, getOTAArgs(PeripheralOTAFile.Type.SOUND))
                            }
                            if (soundOTA == null) {
                                rebootAtEndOfUpload()
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Lifts the OTA-only restriction so REBOOT can run, then reports 100% and ApplyOtaEvent at
     * once. FinishedOTA, with a second 100%, follows only when the reboot reply reaches
     * finishedOTA.
     */
    private fun rebootAtEndOfUpload() {
        Logger.i(TAG, "OTA: Device[$deviceType] finished, rebooting device")
        interactionQueueHandler.onlyQueueForOta(false)
        interactionQueueHandler.runOrQueue(PeripheralInteractionRequestType.REBOOT, getOTAArgs(null))
        otaObserver.onNext(ProgressEvent(100))
        otaObserver.onNext(ApplyOtaEvent())
    }

    /**
     * Only the OK reply to OTA_ABORT emits AbortedOTA. Error events are emitted separately by
     * whatever caused the abort.
     */
    private fun processOTAAbort() {
        otaObserver.onNext(AbortedOTA())
    }

    /**
     * Firmware stage 1: an OK reply to PREPARE_OTA_DOWNLOAD reports 1% and queues OTA_DOWNLOAD
     * with the same BIN args.
     */
    private fun processPrepareOTADownload(args: Bundle) {
        otaFirmwareFile?.let {
            if (!it.isAborted) {
                // Firmware: Notify of the first stage being sent
                otaObserver.onNext(ProgressEvent(1))
                interactionQueueHandler.runOrQueue(PeripheralInteractionRequestType.OTA_DOWNLOAD, args)
            }
        }
    }

    /**
     * Sound stage 2: reports 2% and queues the first transfer chunk; the SOUND type in args makes
     * getOtaFileInUse pick the sound file.
     */
    private fun processSoundOTADownload(args: Bundle) {
        otaSoundFile?.let {
            if (!it.isAborted) {
                otaObserver.onNext(ProgressEvent(2))
                interactionQueueHandler.runOrQueue(PeripheralInteractionRequestType.OTA_TRANSFER_DATA, args)
            }
        }
    }

    /**
     * Sound stage 1: progress restarts at 1 when the sound upload begins, before calculateProgress
     * moves it past the firmware share on the first reply that follows a sent chunk.
     */
    private fun processSoundPrepareOTADownload(args: Bundle) {
        otaSoundFile?.let {
            if (!it.isAborted) {
                // Sound: Notify of the first stage being sent
                otaObserver.onNext(ProgressEvent(1))
                interactionQueueHandler.runOrQueue(PeripheralInteractionRequestType.SOUND_OTA_DOWNLOAD, args)
            }
        }
    }

    /**
     * Lifts the OTA-only queue restriction so the queue can serve other requests after the
     * failure.
     */
    private fun sendOTARebootErrorNotification() {
        Logger.d(TAG, "sendOTARebootErrorNotification")
        interactionQueueHandler.onlyQueueForOta(false)
        otaObserver.onNext(OtaRebootError())
    }

    /**
     * Used for every non-reboot failure; it also lifts the OTA-only queue restriction.
     */
    private fun sendOTAErrorNotification() {
        Logger.d(TAG, "sendOTAErrorNotification")
        interactionQueueHandler.onlyQueueForOta(false)
        otaObserver.onNext(OtaError())
    }

    /**
     * Runs on the main thread. It copies the next chunk starting at offset and writes it. For
     * example, a patch of 2.5 × SERIAL_OTA_MTU goes out as two full packets and then one half-size
     * packet, and inTransfer is cleared when the last one is cut.
     */
    private fun sendOTAImageData(otaFile: OTAFile) {
        Logger.d(TAG, "SendOTAImageData file param: ${otaFile.offset} sent of total: ${otaFile.patchSize}. Currently in transfer: ${otaFile.inTransfer}")
        if (otaFile.isAborted) {
            Logger.i(TAG, "OTA: Device[" + deviceType + "]: sendOTAImageData - state is aborted, so queueing ABORT call if not already queued.")
            abortOTAUpload()
            interactionQueueHandler.updateAndSendNextRequest()
        } else {
            // The chunk is sent only while bytes remain, the file is not aborted, and a transfer
            // is in progress; otherwise an error is emitted and the queue advances.
            if (otaFile.patchSize > otaFile.offset && !otaFile.isAborted && otaFile.inTransfer) {
                // Send at most SERIAL_OTA_MTU bytes per packet
                var numberOfPartToSend = otaFile.patchSize - otaFile.offset
                if (numberOfPartToSend > CypressCommandEventAssistant.SERIAL_OTA_MTU) {
                    numberOfPartToSend = CypressCommandEventAssistant.SERIAL_OTA_MTU
                }

                val bufferOtaPart = ByteArray(numberOfPartToSend)

                for (i in bufferOtaPart.indices) {
                    bufferOtaPart[i] = otaFile.patch!![i + otaFile.offset]
                }

                // Clearing inTransfer on the last chunk, together with offset reaching patchSize,
                // makes processOTATransferData queue OTA_VERIFY instead of another chunk.
                if (otaFile.offset + numberOfPartToSend == otaFile.patchSize) {
                    otaFile.inTransfer = false
                }
                // Offset is advanced before the write so the reply handler sees the new position;
                // it is moved back if the write fails.
                otaFile.offset = otaFile.offset + numberOfPartToSend
                if (!sendOTAUpgradeCommand(CypressSPPInteractionCommandReference.getOTATransferInteractionDetails(bufferOtaPart), shouldCheckForTimeout = true)) {
                    // A failed write aborts both files and emits an error, but does not advance
                    // the queue.
                    processForOTAError("sendOTAImageData", "Failed to write part of the file upload to the peripheral.")

                    // Reset the offset that we'd already sent because this request failed to write
                    otaFile.offset = otaFile.offset - numberOfPartToSend
                }
            } else {
                Logger.w(TAG, "OTA: Device[$deviceType] failure at $percentProgress%, sendOTAImageData - Incorrect state to send OTA Image data")
                sendOTAErrorNotification()
                interactionQueueHandler.updateAndSendNextRequest()
            }
        }
    }

    /**
     * Returns the transport's write result, or false without writing when no SPP connection
     * exists. The timer is armed before the write, so a reply can only stop a timer that already
     * exists.
     */
    private fun sendOTAUpgradeCommand(interactionDetails: PeripheralInteractionDetails, shouldCheckForTimeout: Boolean = true): Boolean {
        if (sppTransport.hasConnectionBeenMade()) {
            if (shouldCheckForTimeout) {
                startCheckRequestTimeJob()
            }
            return sppTransport.writeData(interactionDetails.bytesToSend)
        } else {
            Logger.w(TAG, "OTA: Device[$deviceType] Disconnected during OTAU process, at $percentProgress%. Cannot progress ${interactionDetails.interaction.requestType} as no SPP connection available")
            return false
        }
    }

    /**
     * Removing the pending runnable first restarts the window for each command instead of stacking
     * several timeouts.
     */
    private fun startCheckRequestTimeJob() {
        Logger.d(this, "startCheckRequestTimeJob")
        handler.removeCallbacks(requestTimeCheckRunnable)
        cancelOTARequestTimeCheck = false
        handler.postDelayed(requestTimeCheckRunnable, TIME_CHECK_REPEAT_TIME.toLong())
    }

    /**
     * Sets the flag before removing the callback, so a runnable that is already running sees the
     * cancel.
     */
    private fun stopCheckRequestTimeJob() {
        Logger.d(this, "stopCheckRequestTimeJob")
        cancelOTARequestTimeCheck = true
        handler.removeCallbacks(requestTimeCheckRunnable)
    }

    /**
     * The file must exist, hold bytes and pass its format check. On success the queue is limited
     * to OTA requests until a finish or error lifts the limit, and the first step is queued. On
     * failure the file is marked aborted and OtaError is emitted.
     */
    private fun startOTAFileUpload(
            otaFile: OTAFile,
            interactionRequestType: PeripheralInteractionRequestType,
            args: Bundle?) {

        Logger.i(TAG, "OTA: Device[$deviceType] startOTAFileUpload for $interactionRequestType")
        if (otaFile?.file?.exists() == true && otaFile.isValidOTAFile()) {
            interactionQueueHandler.onlyQueueForOta(true)
            interactionQueueHandler.runOrQueue(interactionRequestType, args)
        } else {
            otaFile?.isAborted = true
            Logger.e(TAG, "OTA: Device[$deviceType] startOTAFileUpload - File either doesn't exist or is not valid - ${otaFile?.file}")
            sendOTAErrorNotification()
        }
    }

    /**
     * Holds one upload file's bytes, size and CRC32, plus the transfer state that
     * runInteractionRequest, sendOTAImageData and processOTATransferData share through offset,
     * inTransfer and isAborted.
     */
    private class OTAFile(val deviceType: DeviceType,
                          val file: File,
                          val fileType: PeripheralOTAFile.Type) {

        /**
         * patchSize stays 0 and patch stays null when the file cannot be read, which makes
         * isValidFile false.
         */
        var patchSize = 0
        var patch: ByteArray? = null
        var crc32 = 0

        /**
         * Index of the next byte to send; it only moves forward except for the rollback after a
         * failed write.
         */
        var offset = 0
        var inTransfer = false
        var isAborted = false

        /**
         * Reads the whole file and computes a table-driven CRC-32: start with all bits set, for
         * each byte shift right 8 and XOR the table entry picked by the low byte of (crc XOR
         * byte), and invert at the end.
         */
        init {
            this.patch = getBytes(this.file)
            if (this.patch != null) {
                // patchSize comes from file.length(), which equals the array size when the read
                // has filled the array.
                this.patchSize = this.file.length().toInt()
                this.crc32 = -1  // initial CRC value

                for (bt in this.patch!!) {
                    this.crc32 = (this.crc32 ushr 8) xor CypressCommandEventAssistant.CRC32_TABLE[(this.crc32 xor bt.toInt()) and 0xff]
                }

                this.crc32 = this.crc32.inv()
            }
            Logger.d(TAG, "OTAFile - CRC32: $crc32")
        }

        /**
         * Each known device type has its own expected version string. Any other type gets a
         * sentinel string, which the substring comparison in isFirmwareFile is then made against.
         */
        private fun getCompatibilityVersion(): String {
            return when(deviceType) {
                DeviceType.FELIX -> FELIX_OTA_COMPATIBILITY_VERSION
                DeviceType.KILIAN -> KILIAN_OTA_COMPATIBILITY_VERSION
                else -> {
                    Logger.e(TAG, "OTA: Device[$deviceType] Error starting OTAU: getCompatibilityVersion - No Compatibility Version for $deviceType. Should not get here.")
                    "ERROR-NONE"
                }
            }
        }

        /**
         * Takes the first text line containing HARDWARE_IDENTIFIER, skips one character past the
         * identifier, and compares the next characters, as many as the expected version has, with
         * that version. A line too short for the substring throws, which is caught and yields
         * false.
         */
        private fun isFirmwareFile(): Boolean {
            val compatilityVersionLineFromFile = findCompatibilityVersionLine()
            compatilityVersionLineFromFile?.let { line ->
                try {
                    Logger.d(TAG, "compatilityVersionLineFromFile - found!: $line")

                    val startOfCompatibilityVersion = line.indexOf(HARDWARE_IDENTIFIER) + HARDWARE_IDENTIFIER.length + 1
                    val ourCompatibilityVersion = getCompatibilityVersion()
                    val compatVersionFromFile = line.substring(startOfCompatibilityVersion, startOfCompatibilityVersion + ourCompatibilityVersion.length)
                    Logger.i(TAG, "compatilityVersionLineFromFile - compatVersionFromFile: $compatVersionFromFile")
                    return ourCompatibilityVersion == compatVersionFromFile
                } catch (e: Exception) {
                    Logger.e(TAG, "OTA: Device[$deviceType] Error starting OTAU: isOTAFile - Unable to identify if the file contains the OTA Compatibility version", e)
                }
            }

            return false
        }

        /**
         * Reads the file again and compares its first bytes, as many as
         * OTA_SOUND_FILE_COMPATIBILITY_CHECK holds, with that array by comparing their joined
         * string forms.
         */
        private fun isSoundFile(): Boolean {
            // Compares the leading bytes of the file with the known sound file header
            val fileAsBytes = file.readBytes()
            if (fileAsBytes.size < OTA_SOUND_FILE_COMPATIBILITY_CHECK.size) {
                return false
            }

            return OTA_SOUND_FILE_COMPATIBILITY_CHECK.toList().joinToString() == fileAsBytes.sliceArray(0 .. OTA_SOUND_FILE_COMPATIBILITY_CHECK.size - 1).toList().joinToString()
        }

        /**
         * Only BIN and SOUND files can pass; any other type is rejected.
         */
        private fun isOTAFile(): Boolean {
            return when(fileType) {
                PeripheralOTAFile.Type.BIN -> {
                    isFirmwareFile()
                }
                PeripheralOTAFile.Type.SOUND -> {
                    isSoundFile()
                }
                else -> {
                    Logger.w(TAG, "isOTAFile - is NOT an OTA file. FileType: $fileType")
                    return false
                }
            }
        }

        /**
         * Reads the file as text line by line and returns the first line that contains
         * HARDWARE_IDENTIFIER. It returns null when no line matches or when reading fails.
         */
        internal fun findCompatibilityVersionLine(): String? {
            try {
                val bufferedReader = BufferedReader(FileReader(file))
                var currentLine = bufferedReader.readLine()
                while(currentLine != null) {
                    if (currentLine.contains(HARDWARE_IDENTIFIER)) {
                        return currentLine
                    } else {
                        currentLine = bufferedReader.readLine()
                    }
                }
                bufferedReader.close()
            } catch (ie: IOException) {
                Logger.e(TAG, "OTA: Device[$deviceType] Error starting OTAU: findCompatibilityVersionLine - Unable to read line in ota file ${file.name}", ie)
            }
            return null
        }

        /**
         * Returns null for a missing file or on any exception. The array is sized from
         * file.length(), so the file must fit in an Int-sized array.
         */
        internal fun getBytes(file: File): ByteArray? {
            if (!file.exists()) {
                return null
            }
            var inputStream: FileInputStream? = null
            try {
                inputStream = FileInputStream(file)
                val fileSize = file.length()

                val tmpBytes = ByteArray(fileSize.toInt())
                var nextOffset = 0
                var lenLeft = fileSize.toInt()
                var thisReadLen = inputStream.read(tmpBytes, 0, lenLeft)
                // read may return fewer bytes than asked, so reading repeats at the new offset.
                // Once lenLeft is 0 a read returns 0, and at end of stream it returns -1; either
                // ends the loop.
                while (thisReadLen > 0) {
                    nextOffset += thisReadLen
                    lenLeft -= thisReadLen
                    thisReadLen = inputStream.read(tmpBytes, nextOffset, lenLeft)
                }
                try {
                    inputStream.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return tmpBytes
            } catch (e: Exception) {
                e.printStackTrace()
                try {
                    inputStream?.close()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            }

            return null
        }

        /**
         * A file counts as valid only if it was read and is not empty.
         */
        fun isValidFile(): Boolean {
            return patchSize > 0 && patch != null
        }

        /**
         * The size check short-circuits, so the content check never runs on an unread or empty
         * file.
         */
        fun isValidOTAFile(): Boolean {
            return isValidFile() && isOTAFile()
        }
    }

    /**
     * HARDWARE_IDENTIFIER is the marker searched for in firmware files, and the compatibility
     * versions are compared against the text after it. TIME_CHECK_REPEAT_TIME is the reply timeout
     * in milliseconds; it is an internal var so code in the same module can change it.
     * OTA_SOUND_FILE_COMPATIBILITY_CHECK holds the leading bytes required of a sound file.
     */
    companion object {
        val TAG = "CypressSPPOTAProcessor"

        val HARDWARE_IDENTIFIER = "10AEFFC5-C8CF-476C-9F9E-FCF85CD28B24"
        val FELIX_OTA_COMPATIBILITY_VERSION = "DR001_001"
        val KILIAN_OTA_COMPATIBILITY_VERSION = "DR007_001"
        internal var TIME_CHECK_REPEAT_TIME = 2000

        val OTA_SOUND_FILE_COMPATIBILITY_CHECK = HexUtil.convertHexToBytes("FDBCECAB")
    }
}
