/*
 * Uploads a firmware image and then an optional sound image to the device over the bud
 * communicator, and then reboots it. prepareOta wraps the supplied files as OtaFile objects, and
 * startOta must follow it. startOta picks the firmware file first, or else the sound file, and
 * runs the upload on an IO coroutine. Each file goes through prepare, download, chunked data
 * transfer and CRC verify commands, all blocking calls whose replies pass through processResponse,
 * which turns any non-success into a listener notification. otaFileType, percentProgress and each
 * file's offset and inTransfer flag are the shared state that decides which commands are sent and
 * what progress is reported.
 */
package com.quarinia.bluetooth.otau

import com.quarinia.bluetooth.communicate.HexUtil
import com.quarinia.bluetooth.communicate.PeripheralOTAFile
import com.quarinia.bluetooth.communicate.cypress.CypressCommandEventAssistant
import com.quarinia.bluetooth.communicator.Communicator
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.util.Logger

import java.util.ArrayList
import java.util.HashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Listener callbacks that take a target are always given OTA_TARGET_BUDS here.
 */
class CypressOtaManager : AbstractOtaManager() {

    companion object {
        const val TAG = "CypressOtaManager"
        /**
         * Passed unchanged as hardwareIdentifier to every OtaFile built in prepareOta, for
         * firmware and sound files alike.
         */
        const val HARDWARE_IDENTIFIER = "10AEFFC5-C8CF-476C-9F9E-FCF85CD28B24"
        const val FILE_TYPE_BIN = "bin"
        const val FILE_TYPE_SOUND = "sound"
        /**
         * Parsed from hex once when the class loads, and shared by every OtaFile created here.
         */
        val OTA_SOUND_FILE_COMPATIBILITY_CHECK: ByteArray = HexUtil.convertHexToBytes("FDBCECAB")
    }

    private val job: Job = Job()
    /**
     * Supplies Dispatchers.IO for the upload coroutines, so the blocking communicator calls do not
     * stall the caller of startOta.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + job)
    /**
     * Flash address handed to the sound download command; it stays -1 until startOta sets it.
     */
    var soundFlashMemoryAddress: Int = -1
    private var otaBinFile: OtaFile? = null
    private var otaSoundFile: OtaFile? = null
    /**
     * Last data-chunk progress. prepareOta resets it to 0, and only calculateProgress(OtaFile)
     * updates it. The 1% and 2% milestones do not update it, so during the sound file, after
     * firmware progress is recorded, they are skipped.
     */
    private var percentProgress: Int = 0
    /**
     * Which file is being uploaded. startOta and processOTAVerify set it, and the prepare,
     * download, progress and verify steps all branch on it.
     */
    private var otaFileType: PeripheralOTAFile.Type? = null
    var deviceType: String? = null

    /**
     * Stops local work only; abortOta pairs it with the device-side abort command.
     */
    private fun abort() {
        if (job.isActive) {
            job.cancel()
        }
        // The upload runs in a coroutine of its own, which no cancel of job reaches, and makes
        // blocking calls; clearing inTransfer ends its send loop before the next chunk.
        otaBinFile?.inTransfer = false
        otaSoundFile?.inTransfer = false
    }

    /**
     * True only while the sound file is the current upload; a null otaFileType counts as false.
     */
    private val isCurrentRequestForSoundFile: Boolean
        get() = otaFileType?.let {
            otaFileType == PeripheralOTAFile.Type.SOUND
        } ?: false

    /**
     * Reports progress after an acknowledged chunk, never below 3 because 1 and 2 mark prepare and
     * download. Any exception in the arithmetic, such as division by zero when both file sizes are
     * 0, is logged and 3 is reported instead. The value is also stored in percentProgress.
     */
    private fun calculateProgress(otaFile: OtaFile) {
        Logger.d(TAG, "processOtaTransferData offset: ${otaFile.offset} of total: ${otaFile.patchSize}")
        var progress = 3
        try {
            if (otaFile.offset > 0) {
                val calculatedProgress = calculateProgress(otaFile.offset)
                if (calculatedProgress >= 3) {
                    progress = calculatedProgress
                }
            }
            Logger.d(TAG, "calculateProgress - progress: $progress")
        } catch (e: Exception) {
            Logger.w(TAG, "calculateProgress - Couldn't calculate progress!!")
        }
        percentProgress = progress
        sendProgress(progress)
    }

    /**
     * Used to calculate the percentage of the current update in terms of the overall upload
     * size of the file(s) -  accounts for both .bin and .sound if both exist
     * @param currentFileProgressInBytes the total # of bytes that have been sent to the bt module
     */
    fun calculateProgress(currentFileProgressInBytes: Int): Int {
        // A missing file counts as size 0, so with only a firmware file the sound size adds
        // nothing; the result is clamped up to 3.
        val progress = calculateProgress(
            firmwareFileSize = otaBinFile?.patchSize ?: 0,
            soundFileSize = otaSoundFile?.patchSize ?: 0,
            currentFileProgressInBytes)
        return if (progress < 3) 3 else progress
    }

    /**
     * Converts bytes sent into an overall percentage across both files; during the sound upload
     * the firmware bytes count as already done. E.g. with firmware 1000 and sound 500 bytes, after
     * 250 sound bytes: 1250*100/1500 = 83, minus 2 gives 81. With firmware only, 500 of 1000 gives
     * 48. The division truncates, and a total of 0 throws ArithmeticException.
     */
    fun calculateProgress(
        firmwareFileSize: Int,
        soundFileSize: Int,
        currentFileProgressInBytes: Int
    ): Int {
        val totalProgressToReach = firmwareFileSize + soundFileSize
        val totalBytesProcessed =
            if (isCurrentRequestForSoundFile) {
                currentFileProgressInBytes + firmwareFileSize
            } else {
                currentFileProgressInBytes
            }

        // shifted down by the progress already reported while preparing the download
        val progress = (totalBytesProcessed * 100 / totalProgressToReach) - 2
        Logger.d(TAG,"calculateProgress - totalProgressToReach: $totalProgressToReach, currentBytesProcessed: " + "$totalBytesProcessed, progress: $progress%")

        return progress
    }

    /**
     * Runs after the device accepts a file's CRC. A finished firmware upload moves on to the sound
     * file if there is one; otherwise the device is rebooted.
     */
    private fun processOTAVerify() {
        when (otaFileType) {
            PeripheralOTAFile.Type.BIN -> {

                // firmware update complete, check for sound files
                otaSoundFile?.let {
                    // The type must change before startOta, which picks the sound prepare and
                    // download commands from it. This call runs on the same coroutine, nested
                    // inside the firmware call chain.
                    otaFileType = PeripheralOTAFile.Type.SOUND
                    startOta(it, soundFlashMemoryAddress)
                }

                // no sound files - download complete
                if (otaSoundFile == null) {
                    rebootAtEndOfUpload()
                }
            }
            PeripheralOTAFile.Type.SOUND -> {
                rebootAtEndOfUpload()
            }
            else -> { }
        }
    }

    /**
     * Returns the response unchanged so callers proceed only on Success; every other outcome is
     * reported here. A null reply covers both a missing communicator and no answer. A Failure
     * whose Int payload equals the reboot-required status only raises onOtaRebootRequired, without
     * calling abortOta. All other failures go through sendOtaErrorNotification, which aborts.
     */
    private fun processResponse(
        methodName: String, message: String,
        response: BtCommunicationResult?
    ): BtCommunicationResult? {

        when (response) {
            null -> {
                sendOtaErrorNotification("$methodName - $message - Probably timed out. response: $response")
            }
            is BtCommunicationResult.Success -> {
                return response
            }
            is BtCommunicationResult.Failure -> {
                val payload = response.data
                if (payload is Int) {
                    if (payload == CypressCommandEventAssistant.OTA_UPGRADE_STATUS_REBOOT_HEADSET_REQUIRED.toInt()) {
                        sendOTARebootErrorNotification()
                    } else {
                        sendOtaErrorNotification("$methodName - $message - response: $response")
                    }
                } else {
                    sendOtaErrorNotification("$methodName - $message - response: $response")
                }
            }
            else -> {
                sendOtaErrorNotification("$methodName - $message - response: $response")
            }
        }
        return response
    }

    /**
     * Reports 100% and a target-less completion before sending the reboot. If the reboot command
     * succeeds, sendReboot reports both again with the buds target.
     */
    private fun rebootAtEndOfUpload() {
        Logger.d(TAG,"rebootAtEndOfUpload - Device[" + deviceType + "] finished, rebooting device")
        sendProgress(100)
        otaEventsListener?.onOtaFileTransferCompleted()
        sendReboot()
    }

    private fun sendOTARebootErrorNotification() {
        Logger.d(TAG, "sendOTARebootErrorNotification")
        otaEventsListener?.onOtaRebootRequired()
    }

    /**
     * Tells the device the firmware size, then streams the data. A non-success reply has already
     * been reported by processResponse, so it just returns.
     */
    private fun sendOtaDownload(otaFile: OtaFile) {
        when (val response = processResponse("sendOtaDowload", "",
            budCommunicator?.otaDownload(otaFile.patchSize))) {
            is BtCommunicationResult.Success -> {

                if (percentProgress < 2) {
                    sendProgress(2)
                }

                // Only a fresh file is armed. A file left with offset above 0 and inTransfer
                // false, as after abort, makes sendOtaImageData skip its loop and log the aborted
                // warning.
                if (otaFile.inTransfer == false && otaFile.offset == 0) {
                    otaFile.inTransfer = true
                }

                sendOtaImageData(otaFile)
            }
            else -> {
                return
            }
        }
    }

    /**
     * Aborts both locally and on the device before telling the listener, so the upload loop stops
     * at its next check.
     */
    private fun sendOtaErrorNotification(reason: String) {
        Logger.e(TAG, "sendOTAErrorNotification - $reason")
        abortOta()
        otaEventsListener?.onOtaError(OTATargetType.OTA_TARGET_BUDS, reason)
    }

    /**
     * Streams the patch in chunks of at most SERIAL_OTA_MTU bytes, each sent with a blocking
     * otaTransferData call. E.g. a 1000-byte patch with an MTU of 400 goes as 400, 400 and 200.
     * offset counts only acknowledged bytes, and once it equals patchSize the CRC verify follows.
     */
    private fun sendOtaImageData(otaFile: OtaFile) {
        Logger.i(TAG,"sendOtaImageData - file param: " + otaFile.offset + " sent of" +
                " total: " + otaFile.patchSize + ". Currently in transfer: " +
                otaFile.inTransfer)

        // Loop through file and feed the byteArray to the device
        while (otaFile.patchSize > otaFile.offset && otaFile.inTransfer) {
            var numberOfBytesToSend = otaFile.patchSize - otaFile.offset
            if (numberOfBytesToSend > CypressCommandEventAssistant.SERIAL_OTA_MTU) {
                numberOfBytesToSend = CypressCommandEventAssistant.SERIAL_OTA_MTU
            }

            // Init the buffer
            val buffer = ByteArray(numberOfBytesToSend)

            //copy the file data
            if (buffer.isNotEmpty()) {
                // A do-while writes index 0 even for an empty buffer, hence the isNotEmpty guard.
                // patch must be non-null here, or !! throws.
                var i = 0
                do {
                    buffer[i] = otaFile.patch!![otaFile.offset + i]
                } while (++i < numberOfBytesToSend)
            }

            // Clearing the flag before the last chunk is sent makes the loop end after that chunk,
            // leaving offset equal to patchSize for the check below.
            if (otaFile.offset + numberOfBytesToSend == otaFile.patchSize) {
                otaFile.inTransfer = false
            }

            //move the offset pointer in the file
            otaFile.offset += numberOfBytesToSend


            // Send data to the device
            when (val response = processResponse(
                    "sendOtaImageData", "Device: $deviceType; failure at $percentProgress%",
                    budCommunicator?.otaTransferData(buffer)
                )) {
                is BtCommunicationResult.Success -> {
                    // Progress is computed from offset, which already includes this chunk.
                    calculateProgress(otaFile)
                }
                else -> {
                    // Roll back so offset reflects only bytes the device accepted; processResponse
                    // has already reported the failure.
                    otaFile.offset -= numberOfBytesToSend
                    return
                }
            }
        }
        //Sanity check
        if (otaFile.offset == otaFile.patchSize) {

            // Image written. Now verify image on device
            sendOtaImageVerify(otaFile)

        } else {

            //Ensure inner transfer flag isn't false to prevent forever loop
            if (otaFile.inTransfer == false) {

                // Reached when abort() cleared inTransfer before the file finished; only a warning
                // is logged here.
                Logger.w(TAG,"sendOtaImageData - Entire file not sent, the transfer was aborted")
            }

            // This is a very catastrophic condition in which the device has either rebooted or perhaps something broke.
            // In this case, our only option is to abort the transfer and show
            // the user what happened.
            else {
                // With inTransfer still true, the loop can only have ended because offset passed
                // patchSize.
                sendOtaErrorNotification("sendOtaImageData: Device: " +
                        "$deviceType; failure at $percentProgress%, sendOTAImageData " +
                        "- Incorrect state to send OTA Image data")
            }
        }
    }

    /**
     * Sends the file's CRC32 for the device to check the written image; processOTAVerify picks the
     * next step only on success.
     */
    private fun sendOtaImageVerify(otaFile: OtaFile) {
        when (val response = processResponse("sendOtaImageVerify", "Failed to verify image.",
            budCommunicator?.otaVerify(otaFile.crc32))) {
                is BtCommunicationResult.Success -> {
                    processOTAVerify()
                }
                else -> {
                    return
                }
            }
    }

    private fun sendOtaPrepareDownload(): BtCommunicationResult {
        // !! throws NullPointerException if budCommunicator or its reply is null. Unlike the other
        // commands, a missing communicator therefore never reaches processResponse as a null
        // reply.
        return budCommunicator?.otaPrepareDownload()!!
    }

    private fun sendOtaPrepareSoundDownload(totalSoundFileSize: Int): BtCommunicationResult {
        // Has the same null behaviour as sendOtaPrepareDownload; the device is given the sound
        // patch size before any data is sent.
        return budCommunicator?.otaPrepareSoundDownload(totalSoundFileSize)!!
    }

    /**
     * Sound counterpart of sendOtaDownload: it also passes deviceMemoryAddress, then streams the
     * data with the same arming rule.
     */
    private fun sendOtaSoundDownload(otaFile: OtaFile, deviceMemoryAddress: Int) {
        when (val response = processResponse("sendOtaSoundDowload", "",
                budCommunicator?.otaSoundDownload(deviceMemoryAddress, otaFile.patchSize))
                ) {
            is BtCommunicationResult.Success -> {

                if (percentProgress < 2) {
                    sendProgress(2)
                }

                if (otaFile.inTransfer == false && otaFile.offset == 0) {
                    otaFile.inTransfer = true
                }

                sendOtaImageData(otaFile)
            }
            else -> {
                return
            }
        }
    }

    private fun sendProgress(progress: Int) {
        otaEventsListener?.onOtaProgressReceived(OTATargetType.OTA_TARGET_BUDS, progress)
    }

    /**
     * Marks the OTA as finished before the reboot command, whatever its result. A non-success
     * reply asks the listener for a reboot rather than reporting an error.
     */
    private fun sendReboot() {
        isOtaInProgress = false
        when (val response = budCommunicator?.otaReboot()) {
            is BtCommunicationResult.Success -> {
                sendProgress(100)
                otaEventsListener?.onOtaFileTransferCompleted(OTATargetType.OTA_TARGET_BUDS)
            }
            else -> {
                sendOTARebootErrorNotification()
            }
        }
    }

    override var otaEventsListener: IOtaEventsListener? = null
    override var budCommunicator: Communicator? = null
    override var isOtaInProgress: Boolean = false

    /**
     * Stops the local transfer first, then sends the device abort; returns null if no communicator
     * is set.
     */
    override fun abortOta(): BtCommunicationResult? {
        abort()
        return budCommunicator?.otaAbort()
    }

    /**
     * Wraps the supplied files for upload and must run before startOta. A later file of the same
     * type replaces an earlier one, and other types are ignored. Returns Error when the list is
     * empty or holds neither a BIN nor a SOUND file.
     */
    override fun prepareOta(otaFiles: ArrayList<PeripheralOTAFile>,
                            compatibilityVersion: HashMap<PeripheralOTAFile.Type, String>,
                            deviceType: String): BtCommunicationResult {
        Logger.d(TAG, "OTA: Device[$deviceType] uploadOTAFiles - starting OTA - ${otaFiles.size} files")
        // Clears the progress and files left over from any earlier upload.
        percentProgress = 0
        this.deviceType = deviceType
        this.otaBinFile = null
        this.otaSoundFile = null
        if (otaFiles.isNotEmpty()) {
            otaFiles.forEach { otaFile ->
                if (otaFile.type == PeripheralOTAFile.Type.BIN) {
                    this.otaBinFile = with(otaFile) { OtaFile(
                            compatibilityVersion = compatibilityVersion[PeripheralOTAFile.Type.BIN]!!,
                            deviceType = deviceType,
                            file = file,
                            fileType = PeripheralOTAFile.Type.BIN,
                            hardwareIdentifier = HARDWARE_IDENTIFIER,
                            otaSoundFileCompatibilityCheck = OTA_SOUND_FILE_COMPATIBILITY_CHECK
                    )}
                } else if (otaFile.type == PeripheralOTAFile.Type.SOUND) {
                    // The sound file also reads the BIN compatibility entry, so
                    // compatibilityVersion must hold a BIN key even for a sound-only update, or !!
                    // throws.
                    this.otaSoundFile = with(otaFile) {OtaFile(
                            compatibilityVersion = compatibilityVersion[PeripheralOTAFile.Type.BIN]!!,
                            deviceType = deviceType,
                            file = file,
                            fileType = PeripheralOTAFile.Type.SOUND,
                            hardwareIdentifier = HARDWARE_IDENTIFIER,
                            otaSoundFileCompatibilityCheck = OTA_SOUND_FILE_COMPATIBILITY_CHECK
                    )}
                }
            }
            if (this.otaBinFile != null || this.otaSoundFile != null) {
                return BtCommunicationResult.Success()
            }
        }
        Logger.e(TAG, "OTA: Device[$deviceType] Error starting OTAU: prepareOta - no file supplied!")
        return BtCommunicationResult.Error()
    }

    /**
     * Only the bud communicator is kept; every command in this class goes through it.
     */
    override fun setCommunicators(budCommunicator: Communicator, cradleCommunicator: Communicator?) {
        this.budCommunicator = budCommunicator
    }

    /**
     * Requires prepareOta first. Firmware takes precedence, and the sound file is started directly
     * only when there is no firmware file. Only the firmware path calls onOtaStarted. The call
     * returns at once while the upload continues on an IO coroutine.
     */
    override fun startOta(soundFlashMemoryAddress: Int) {
        isOtaInProgress = true
        this.soundFlashMemoryAddress = soundFlashMemoryAddress
        otaBinFile?.let {
            otaFileType = PeripheralOTAFile.Type.BIN
            coroutineScope.launch(SupervisorJob()) {
                otaEventsListener?.onOtaStarted(OTATargetType.OTA_TARGET_BUDS)
                startOta(otaBinFile!!, soundFlashMemoryAddress)
            }
        } ?: otaSoundFile?.let {
            otaFileType = PeripheralOTAFile.Type.SOUND
            coroutineScope.launch(SupervisorJob()) {
                startOta(otaSoundFile!!, soundFlashMemoryAddress) }
            }

        // prepareOta does not clear otaFileType, so this error fires only when neither file
        // launched and no earlier run has set the type.
        otaFileType ?: sendOtaErrorNotification("startOta - bin & sound files are null")
    }

    /**
     * Uploads one file: it validates the file, sends the prepare command for otaFileType, then
     * hands off to the download step, which streams the data and leads on to verify. The caller
     * must set otaFileType first.
     */
    private fun startOta(otaFile: OtaFile, deviceMemoryAddress: Int) {
        Logger.d(TAG, "startOta - Device: $deviceType")
        // File doesn't exist or invalid file
        if (!otaFile.file.exists() || !otaFile.isValidOTAFile()) {
            sendOtaErrorNotification("startOta - Device: $deviceType; $otaFileType file either doesn't exist or is not valid - ${otaFile.file}")
            return
        }

        // Issue command to request device to prepare for OTA download
        val command: BtCommunicationResult? = when (otaFileType) {
            PeripheralOTAFile.Type.BIN -> sendOtaPrepareDownload()
            PeripheralOTAFile.Type.SOUND -> sendOtaPrepareSoundDownload(otaFile.patchSize)
            else -> null
        }

        when (val response =
            processResponse(
                    "startOta",  "Device type: $deviceType;" +
                    " Problem in prepare download for $otaFileType", command)) {
            is BtCommunicationResult.Success -> {

                // 1% marks a successful prepare; it is skipped for the sound file once firmware
                // progress is higher.
                if (percentProgress < 1) {
                    sendProgress(1)
                }

                // Send OTA Download macro
                when (otaFileType) {
                    PeripheralOTAFile.Type.BIN -> {
                        sendOtaDownload(otaFile)
                    }
                    PeripheralOTAFile.Type.SOUND -> {
                        sendOtaSoundDownload(otaFile, deviceMemoryAddress)
                    }
                    else -> {
                        sendOtaErrorNotification("startOta - Device type: $deviceType; " +
                                "Problem in OTA download for $otaFileType")
                    }
                }
            }
            else -> {
                //No operation
            }
        }
    }
}
