/*
 * Drives over-the-air uploads to a pair of buds and their cradle through Communicator calls, and
 * reports progress, completion and errors to otaEventsListener. prepareOta loads up to one bin,
 * one sound and one cradle file. startOta then runs the bud upload in a background coroutine,
 * where prepare, download, chunked data transfer and CRC verify run back to back, and a sound file
 * follows the bin file before the reboot. The cradle upload is split into steps instead:
 * nextCommand records the next step, and each sendNextOtaCommand call performs it, sending one
 * chunk per call. communicator, otaFileType and percentProgress are state shared by all these
 * steps; they select the device, the target type and the progress baseline.
 */
package com.quarinia.bluetooth.otau

import com.quarinia.bluetooth.communicate.HexUtil
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType
import com.quarinia.bluetooth.communicate.PeripheralOTAFile
import com.quarinia.bluetooth.communicate.cypress.CypressCommandEventAssistant
import com.quarinia.bluetooth.communicator.Communicator
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class Kilian2OtaManager : AbstractOtaManager() {
	var deviceType: String? = null
	/**
	 * The next cradle step for sendNextOtaCommand to run. Each cradle step sets it before sending
	 * its own request, and the verify step clears it to null.
	 */
	var nextCommand: PeripheralInteractionRequestType? = null
	override var otaEventsListener: IOtaEventsListener? = null
	override var isOtaInProgress: Boolean = false
	private var otaBinFile: OtaFile? = null
	private var otaSoundFile: OtaFile? = null
	private var otaCradleFile: OtaFile? = null
	private var otaFileType: PeripheralOTAFile.Type? = null
	/**
	 * The flash address passed with the sound download. It stays -1 until startOta stores the
	 * caller's value, which processOTAVerify reuses when the sound file follows the bin file.
	 */
	var soundFlashMemoryAddress: Int = -1
	/**
	 * The device every request goes to. It is budCommunicator for bin and sound and
	 * cradleCommunicator for the cradle, and calculateProgress and sendReboot compare it by
	 * identity.
	 */
	private var communicator: Communicator? = null
	override var budCommunicator: Communicator? = null
	override var cradleCommunicator: Communicator? = null
	private val job = Job()
	private val coroutineScope = CoroutineScope(Dispatchers.IO + job)
	/**
	 * Holds the cradle file split into chunks by buildDataChunks; index is the position of the
	 * next chunk sendNextChunk sends.
	 */
	private val dataChunks = mutableListOf<ByteArray>()
	private var index = 0
	/**
	 * Only calculateProgress sets this, during data transfer. The 1% and 2% milestones are sent
	 * only while it is below them, so they are skipped once data progress exists, e.g. when the
	 * sound file follows the bin file.
	 */
	private var percentProgress = 0

	override fun prepareOta(otaFiles: ArrayList<PeripheralOTAFile>, compatibilityVersion: HashMap<PeripheralOTAFile.Type, String>, deviceType: String): BtCommunicationResult {
		Logger.d(TAG, "OTA: Device[$deviceType] uploadOTAFiles - starting OTA - ${otaFiles.count()} files")

		percentProgress = 0

		this.deviceType = deviceType
		otaBinFile = null
		otaSoundFile = null
		otaCradleFile = null

		// An empty list fails here; a non-empty list holding none of the three handled types fails
		// at the end instead.
		if (otaFiles.isEmpty()) {
			Logger.e(TAG, "OTA: Device[$deviceType] Error starting OTAU: prepareOta - no file supplied!")
			return BtCommunicationResult.Error()
		}

		// A later file of the same type replaces an earlier one. The !! lookups need a BIN version
		// for bin and sound files and a CRADLE version for cradle files, or a NullPointerException
		// is thrown.
		for (firmware in otaFiles) {
			when (firmware.type) {
				PeripheralOTAFile.Type.BIN -> otaBinFile = OtaFile(compatibilityVersion[PeripheralOTAFile.Type.BIN]!!, deviceType, firmware.file, PeripheralOTAFile.Type.BIN, BUD_HARDWARE_IDENTIFIER)
				PeripheralOTAFile.Type.SOUND -> otaSoundFile = OtaFile(compatibilityVersion[PeripheralOTAFile.Type.BIN]!!, deviceType, firmware.file, PeripheralOTAFile.Type.SOUND, BUD_HARDWARE_IDENTIFIER, OTA_SOUND_FILE_COMPATIBILITY_CHECK)
				PeripheralOTAFile.Type.CRADLE -> otaCradleFile = OtaFile(compatibilityVersion[PeripheralOTAFile.Type.CRADLE]!!, deviceType, firmware.file, PeripheralOTAFile.Type.CRADLE, CRADLE_HARDWARE_IDENTIFIER)
				else -> continue
			}
		}

		// Every run starts on the bud side; the private startCradleOta switches to the cradle.
		communicator = budCommunicator

		when {
			otaBinFile != null -> return BtCommunicationResult.Success()
			otaSoundFile != null -> return BtCommunicationResult.Success()
			otaCradleFile != null -> return BtCommunicationResult.Success()
		}

		Logger.e(TAG, "OTA: Device[$deviceType] Error starting OTAU: prepareOta - no file supplied!")
		return BtCommunicationResult.Error()
	}

	override fun startOta(soundFlashMemoryAddress: Int) {
		isOtaInProgress = true
		this.soundFlashMemoryAddress = soundFlashMemoryAddress

		// The bin file takes priority; a sound file loaded with it is uploaded after the bin
		// verify, through processOTAVerify. otaFileType is set before launch because the coroutine
		// reads it to choose its requests.
		when {
			otaBinFile != null -> {
				otaFileType = PeripheralOTAFile.Type.BIN
				coroutineScope.launch(SupervisorJob()) {
					startOta(otaBinFile!!, soundFlashMemoryAddress)
				}
			}
			otaSoundFile != null -> {
				otaFileType = PeripheralOTAFile.Type.SOUND
				coroutineScope.launch(SupervisorJob()) {
					startOta(otaSoundFile!!, soundFlashMemoryAddress)
				}
			}
		}

		// otaFileType is not cleared between runs, so this error is raised only when no earlier
		// run has left a type behind.
		if (otaFileType == null) {
			sendOtaErrorNotification("startOta - bin & sound files are null")
		}
	}

	override fun startCradleOta() {
		if (otaCradleFile != null) {
			isOtaInProgress = true
			otaEventsListener?.onOtaStarted(OTATargetType.OTA_TARGET_CRADLE)
			// Clearing the chunks and resetting index keeps chunks from an earlier cradle run from
			// being sent again.
			dataChunks.clear()
			index = 0
			otaFileType = PeripheralOTAFile.Type.CRADLE
			// The coroutine only runs the prepare step; the remaining steps go through
			// sendNextOtaCommand.
			coroutineScope.launch(SupervisorJob()) {
				startCradleOta(otaCradleFile!!)
			}
		}

		if (otaFileType == null) {
			sendOtaErrorNotification("startCradleOta - cradle image file is null")
		}
	}

	/**
	 * Each step sets nextCommand to the step after it, so one call per step walks through prepare,
	 * download, every chunk and verify in order. A null or unlisted value does nothing. Download
	 * and verify need otaCradleFile to be loaded.
	 */
	override fun sendNextOtaCommand() {
		when (nextCommand) {
			PeripheralInteractionRequestType.PREPARE_OTA_DOWNLOAD -> sendOtaPrepareCradleDownload()
			PeripheralInteractionRequestType.OTA_DOWNLOAD -> sendOtaCradleDownload(otaCradleFile!!)
			PeripheralInteractionRequestType.OTA_TRANSFER_DATA -> sendNextChunk()
			PeripheralInteractionRequestType.OTA_VERIFY -> sendOtaImageVerify(otaCradleFile!!)
			else -> { }
		}
	}

	override fun sendReboot(onlyReboot: Boolean): BtCommunicationResult? {
		var response: BtCommunicationResult?

		when {
			otaCradleFile == null -> {
				Logger.d(TAG, "sendReboot otaCradleFile == null")
				isOtaInProgress = false
			}
			communicator === cradleCommunicator -> {
				Logger.d(TAG, "sendReboot communicator === cradleCommunicator")
				isOtaInProgress = false
			}
		}

		response = communicator?.otaReboot()

		// On success, 100% is sent only without a cradle file, and onlyReboot skips the completion
		// events. Any non-Success result, null included, raises the reboot-required notification
		// instead.
		when (response) {
			is BtCommunicationResult.Success -> {
				if (!onlyReboot) {
					if (otaCradleFile == null) {
						sendProgress(100)
					}
					otaEventsListener?.onOtaFileTransferCompleted(getTargetType())
				}
			}
			else -> {
				sendOTARebootErrorNotification()
			}
		}

		return response
	}

	/**
	 * Stops the local transfer first, then asks the current device to abort. The result is null
	 * when no communicator is set.
	 */
	override fun abortOta(): BtCommunicationResult? {
		abort()
		return communicator?.otaAbort()
	}

	override fun setCommunicators(budCommunicator: Communicator, cradleCommunicator: Communicator?) {
		budCommunicator.let {
			this.budCommunicator = it
		}
		cradleCommunicator.let {
			this.cradleCommunicator = it
		}
	}

	private fun startOta(otaFile: OtaFile, soundFlashMemoryAddress: Int) {
		isOtaInProgress = true
		Logger.d(TAG, "startOta - Device: $deviceType")
		// A missing or invalid file is reported as an error before anything is sent.
		if (otaFile.file.exists() && otaFile.isValidOTAFile()) {
			otaEventsListener?.onOtaStarted(OTATargetType.OTA_TARGET_BUDS)

			// Only bin and sound get a prepare request here. Any other type yields null, which
			// processResponse reports as a timeout error.
			val response = when (otaFileType) {
				PeripheralOTAFile.Type.BIN -> {
					communicator = budCommunicator
					sendOtaPrepareDownload()
				}
				PeripheralOTAFile.Type.SOUND -> {
					communicator = budCommunicator
					sendOtaPrepareSoundDownload(otaFile.patchSize)
				}
				else -> null
			}

			// After a successful prepare, everything runs synchronously inside this call:
			// download, data transfer, verify and, through processOTAVerify, the next file or the
			// reboot.
			when (processResponse("startOta", "Device type: $deviceType; Problem in prepare download for $otaFileType", response)) {
				is BtCommunicationResult.Success -> {
					if (percentProgress < 1) {
						sendProgress(1)
					}

					when (otaFileType) {
						PeripheralOTAFile.Type.BIN -> sendOtaDownload(otaFile)
						PeripheralOTAFile.Type.SOUND -> sendOtaSoundDownload(otaFile, soundFlashMemoryAddress)
						PeripheralOTAFile.Type.CRADLE -> sendOtaCradleDownload(otaFile)
						else -> {
							sendOtaErrorNotification("startOta - Device type: $deviceType; Problem in OTA download for $otaFileType")
						}
					}
				}
				else -> {
					// error response already sent by processResponse()
				}
			}
		} else {
			sendOtaErrorNotification("startOta - Device: $deviceType; $otaFileType file either doesn't exist or is not valid - ${otaFile.file}")
		}
	}

	private fun startCradleOta(otaFile: OtaFile) {
		Logger.d(TAG, "startCradleOta - Device: $deviceType")
		if (otaFile.file.exists() && otaFile.isValidOTAFile()) {
			// This must come before buildDataChunks, because the chunk size comes from this
			// communicator's mtu. calculateProgress also picks the cradle size by comparing it
			// with cradleCommunicator.
			communicator = cradleCommunicator

			// split the file into MTU-sized chunks
			buildDataChunks(otaFile)
			sendOtaPrepareCradleDownload()
		} else {
			sendOtaErrorNotification("startCradleOta - Device: $deviceType; $otaFileType file either doesn't exist or is not valid - ${otaFile.file}")
		}
	}

	private fun sendOtaPrepareCradleDownload() {
		if (communicator != null) {
			// Set before the request, so the next sendNextOtaCommand call performs the download.
			// With no communicator nothing is sent and nextCommand keeps its old value.
			nextCommand = PeripheralInteractionRequestType.OTA_DOWNLOAD

			val response: BtCommunicationResult = communicator?.otaPrepareDownload()!!

			when (processResponse("startCradleOta", "Device type: $deviceType; Problem in prepare download for $otaFileType", response)) {
				is BtCommunicationResult.Success -> {
					if (percentProgress < 1) {
						sendProgress(1)
					}
				}
				else -> {
					// Error response already sent by processResponse()
				}
			}
		}
	}

	private fun sendOtaDownload(btOtaFile: OtaFile) {
		val response: BtCommunicationResult? = communicator?.otaDownload(btOtaFile.patchSize)

		when (processResponse("sendOtaDowload", "", response)) {
			is BtCommunicationResult.Success -> {
				if (percentProgress < 2) {
					sendProgress(2)
				}

				// inTransfer is raised only for a file not yet started; sendOtaImageData sends
				// only while it stays true.
				if (!btOtaFile.inTransfer && btOtaFile.offset == 0) {
					btOtaFile.inTransfer = true
				}

				sendOtaImageData(btOtaFile)
			}
			else -> {
				// Error response already sent by processResponse()
			}
		}
	}

	private fun sendOtaCradleDownload(btOtaFile: OtaFile) {
		// Moves the step to chunk transfer before the request. This method sends no data; each
		// chunk goes out on a later sendNextOtaCommand call.
		nextCommand = PeripheralInteractionRequestType.OTA_TRANSFER_DATA

		val response: BtCommunicationResult? = communicator?.otaDownload(btOtaFile.patchSize)

		when (processResponse("sendOtaCradleDownload", "", response)) {
			is BtCommunicationResult.Success -> {
				if (percentProgress < 2) {
					sendProgress(2)
				}

				if (!btOtaFile.inTransfer && btOtaFile.offset == 0) {
					btOtaFile.inTransfer = true
				}
				// Cradle data chunks are sent one at a time from sendNextOtaCommand()
			}
			else -> {
				// Error response already sent by processResponse()
			}
		}
	}

	/**
	 * Works like sendOtaDownload, except that the download request also carries
	 * soundFlashMemoryAddress.
	 */
	private fun sendOtaSoundDownload(btOtaFile: OtaFile, soundFlashMemoryAddress: Int) {
		val response: BtCommunicationResult? = communicator?.otaSoundDownload(soundFlashMemoryAddress, btOtaFile.patchSize)

		when (processResponse("sendOtaSoundDowload", "", response)) {
			is BtCommunicationResult.Success -> {
				if (percentProgress < 2) {
					sendProgress(2)
				}

				if (!btOtaFile.inTransfer && btOtaFile.offset == 0) {
					btOtaFile.inTransfer = true
				}

				sendOtaImageData(btOtaFile)
			}
			else -> {
				// Error response already sent by processResponse()
			}
		}
	}

	private fun sendNextChunk() {
		// The step becomes verify before the last chunk goes out, so the next sendNextOtaCommand
		// call verifies the image. With 5 chunks this happens at index 4.
		if (index == dataChunks.size - 1) {
			nextCommand = PeripheralInteractionRequestType.OTA_VERIFY
		}

		// Calls past the end send nothing but still advance index. On failure, the return skips
		// the increment, so the same index is sent by a later call.
		if (index < dataChunks.size) {
			val response = communicator?.otaTransferData(dataChunks[index])

			when (processResponse("sendNextChunk", "Device: $deviceType; failure at $percentProgress%", response)) {
				is BtCommunicationResult.Success -> { /* keep going */ }
				else -> {
					// Error response already sent by processResponse()
					return
				}
			}

			// Every chunk except the last has the same size, so (index + 1) times that size is the
			// byte count sent; the last chunk reports the full size. E.g. patchSize 1000 and mtu
			// 247 give chunks 244, 244, 244, 244, 24; after index 1, 488 bytes give 488 * 100 /
			// 1000 - 2 = 46%.
			if (index + 1 == dataChunks.size) {
				calculateProgress(otaCradleFile!!, otaCradleFile!!.patchSize)
			} else {
				calculateProgress(otaCradleFile!!, (index + 1) * dataChunks[index].size)
			}
		}

		index++
	}

	private fun buildDataChunks(otaFile: OtaFile) {
		Logger.i(TAG, "buildDataChunks - file param: ${otaFile.offset} sent of total: ${otaFile.patchSize}. Currently in transfer: ${otaFile.inTransfer}")

		// Advances otaFile.offset all the way to patchSize, so afterwards the offset no longer
		// tracks bytes sent. Each chunk holds at most mtu - 3 bytes, and the last holds the
		// remainder. The !! needs a communicator with an mtu and a loaded patch.
		while (otaFile.patchSize > otaFile.offset) {
			val remaining = otaFile.patchSize - otaFile.offset
			val maxSize = communicator?.mtu!! - 3
			var numberOfBytesInChunk = remaining

			if (numberOfBytesInChunk > maxSize) {
				numberOfBytesInChunk = maxSize
			}

			val chuck = ByteArray(numberOfBytesInChunk)

			for (i in 0 until numberOfBytesInChunk) {
				chuck[i] = otaFile.patch!![i + otaFile.offset]
			}

			otaFile.offset += chuck.size
			dataChunks.add(chuck)
		}
	}

	private fun sendOtaPrepareDownload(): BtCommunicationResult {
		// The !! throws when no communicator is set or the call returns null, so callers never
		// pass null on to processResponse.
		return communicator?.otaPrepareDownload()!!
	}

	private fun sendOtaPrepareSoundDownload(fileSize: Int): BtCommunicationResult {
		return communicator?.otaPrepareSoundDownload(fileSize)!!
	}

	private fun sendOtaImageData(btOtaFile: OtaFile) {
		Logger.i(TAG, "sendOtaImageData - file param: ${btOtaFile.offset} sent of total: ${btOtaFile.patchSize}. Currently in transfer: ${btOtaFile.inTransfer}")

		// Sends the rest of the patch in chunks of up to mtu bytes, one request each. It stops
		// when every byte is sent or when abort clears inTransfer.
		while (btOtaFile.patchSize > btOtaFile.offset && btOtaFile.inTransfer) {
			val remaining = btOtaFile.patchSize - btOtaFile.offset
			val maxSize = communicator?.mtu!!
			var numberOfBytesInChunk = remaining
			var response: BtCommunicationResult?

			Logger.d(TAG, "MTU: $maxSize")
			if (numberOfBytesInChunk > maxSize) {
				numberOfBytesInChunk = maxSize
			}

			val chuck = ByteArray(numberOfBytesInChunk)
			for (i in 0 until numberOfBytesInChunk) {
				chuck[i] = btOtaFile.patch!![i + btOtaFile.offset]
			}

			if (btOtaFile.offset + chuck.size == btOtaFile.patchSize) {
				btOtaFile.inTransfer = false
			}

			btOtaFile.offset += chuck.size
			response = communicator?.otaTransferData(chuck)

			// On failure, the chunk's bytes are taken back off offset, so offset counts only
			// accepted bytes, and the method returns before the checks below.
			when (processResponse("sendOtaImageData", "Device: $deviceType; failure at $percentProgress%", response)) {
				is BtCommunicationResult.Success -> {
					calculateProgress(btOtaFile, btOtaFile.offset)
				}
				else -> {
					// Error response already sent by processResponse()
					btOtaFile.offset -= chuck.size
					return
				}
			}
		}

		// Transfer complete
		if (btOtaFile.offset == btOtaFile.patchSize) {
				// All bytes were accepted, so the file's CRC is sent for verification.
				sendOtaImageVerify(btOtaFile)
		} else if (!btOtaFile.inTransfer) {
			// A cleared flag with bytes left means abort stopped the loop; a flag still set with
			// bytes left counts as an error state.
			Logger.w(TAG, "sendOtaImageData - Entire file not sent, the transfer was aborted")
		} else {
			sendOtaErrorNotification("sendOtaImageData: Device: $deviceType; failure at $percentProgress%, sendOTAImageData - Incorrect state to send OTA Image data")
		}
	}

	private fun sendOtaImageVerify(btOtaFile: OtaFile) {
		// Clearing nextCommand stops any further cradle step. The request carries the file's
		// crc32, and success continues in processOTAVerify.
		nextCommand = null

		val response = communicator?.otaVerify(btOtaFile.crc32)

		when (processResponse("sendOtaImageVerify", "Failed to verify image.", response)) {
			is BtCommunicationResult.Success -> {
				processOTAVerify()
			}
			else -> {
				// Error response already sent by processResponse()
			}
		}
	}

	private fun processOTAVerify() {
		when (otaFileType) {
			PeripheralOTAFile.Type.BIN -> {
				// A loaded sound file starts right away, nested inside this call. Its own verify
				// then leads to the reboot, so the null check below reboots only when no sound
				// file exists.
				otaSoundFile?.let {
					otaFileType = PeripheralOTAFile.Type.SOUND
					startOta(it, soundFlashMemoryAddress)
				}

				if (otaSoundFile == null) {
					rebootAtEndOfUpload()
				}
			}
			PeripheralOTAFile.Type.SOUND -> rebootAtEndOfUpload()
			PeripheralOTAFile.Type.CRADLE -> rebootAtEndOfUpload()
			else -> { }
		}
	}

	private fun abort() {
		if (job.isActive) {
			job.cancel()
		}
		// The upload runs in a coroutine of its own, which no cancel of job reaches, and makes
		// blocking calls; clearing inTransfer ends its send loop before the next chunk.
		otaBinFile?.inTransfer = false
		otaSoundFile?.inTransfer = false
		otaCradleFile?.inTransfer = false
	}

	private fun sendProgress(progress: Int) {
		otaEventsListener?.onOtaProgressReceived(getTargetType(), progress)
	}

	private fun sendOtaErrorNotification(reason: String) {
		// Aborts the local transfer and the device session before telling the listener.
		isOtaInProgress = false
		Logger.e(TAG, "sendOTAErrorNotification - $reason")
		abortOta()
		otaEventsListener?.onOtaError(getTargetType(), reason)
	}

	/**
	 * Returns the response unchanged, and callers only test it for Success. Every non-Success
	 * result is reported here, so callers just stop; null is treated as a timeout.
	 */
	private fun processResponse(methodName: String, message: String, response: BtCommunicationResult?): BtCommunicationResult? {
		val retVal: BtCommunicationResult?

		if (response == null) {
			sendOtaErrorNotification("$methodName - $message - Probably timed out. response: $response")
			retVal = response
		}
		else when (response) {
			is BtCommunicationResult.Success -> {
				retVal = response
			}
			is BtCommunicationResult.Failure -> {
				retVal = response
				// A Failure whose data is not an Int is reported as an error. Callers still stop,
				// because the result is not Success.
				if (response.data is Int) {
					// The reboot-required status raises onOtaRebootRequired without aborting; any
					// other Int status is an error that aborts.
					if (response.data == CypressCommandEventAssistant.OTA_UPGRADE_STATUS_REBOOT_HEADSET_REQUIRED.toInt()) {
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
				retVal = response
			}
		}
		return retVal
	}

	private fun calculateProgress(btOtaFile: OtaFile, currentFileProgressInBytes: Int) {
		var myProgress = 3  // don't send 2x 2% for prepare download and download

		Logger.d(TAG, "processOtaTransferData offset: ${btOtaFile.offset} of total: ${btOtaFile.patchSize}")
		try {
			// Progress stays 3 while offset is 0. A zero total throws ArithmeticException in the
			// division, and the catch below turns that into a report of 3.
			if (btOtaFile.offset > 0) {
				myProgress = calculateProgress(currentFileProgressInBytes)

				if (myProgress < 3)
					myProgress = 3
			}
			Logger.d(TAG, "calculateProgress - progress: $myProgress")
		} catch (e: java.lang.Exception) {
			Logger.w(TAG, "calculateProgress - Couldn't calculate progress!!")
		}

		percentProgress = myProgress

		sendProgress(percentProgress)
	}

	fun calculateProgress(currentFileProgressInBytes: Int): Int {
		val totalFirmwareSize: Int
		val totalSoundSize: Int
		val totalCradleSize: Int

		// Chooses the file sizes for the device in use: bin and sound sizes for the buds, the
		// cradle size for the cradle, and zeros otherwise.
		if (communicator === budCommunicator) {
			totalFirmwareSize = otaBinFile?.patchSize ?: 0
			totalSoundSize = otaSoundFile?.patchSize ?: 0
			totalCradleSize = 0
		} else if (communicator === cradleCommunicator) {
			totalFirmwareSize = 0
			totalSoundSize = 0
			totalCradleSize = otaCradleFile?.patchSize ?: 0
		} else {
			totalFirmwareSize = 0
			totalSoundSize = 0
			totalCradleSize = 0
		}

		var progress = calculateProgress(
				totalFirmwareSize,
				totalSoundSize,
				totalCradleSize,
				currentFileProgressInBytes
		)
		return if (progress < 3) 3 else progress
	}

	fun calculateProgress(firmwareFileSize: Int, soundFileSize: Int, cradleFileSize: Int, currentFileProgressInBytes: Int): Int {
		// Places the current file's bytes within the whole upload on that device: sound adds the
		// bin size first, and cradle adds the bin and sound sizes. The -2 keeps a finished file at
		// 98; 100 is sent on completion. E.g. bin 4000 and sound 1000 with 500 sound bytes sent
		// give (4000 + 500) * 100 / 5000 - 2 = 88.
		val totalFirmwareAndOtaSoundSize = firmwareFileSize + soundFileSize
		val totalProgressToReach = cradleFileSize + totalFirmwareAndOtaSoundSize
		var currentBytesProcessed = currentFileProgressInBytes

		if (isCurrentRequestForSoundFile()) {
			currentBytesProcessed = firmwareFileSize + currentFileProgressInBytes
		}

		if (isCurrentRequestForCradleFile()) {
			currentBytesProcessed = totalFirmwareAndOtaSoundSize + currentFileProgressInBytes
		}

		val progress = currentBytesProcessed * 100 / totalProgressToReach - 2

		Logger.d(TAG, "calculateProgress - totalProgressToReach: $totalProgressToReach, currentBytesProcessed: $currentBytesProcessed, progress: $progress%")

		return progress
	}

	private fun isCurrentRequestForSoundFile(): Boolean {
		if (otaFileType == null) {
			return false
		}

		return otaFileType == PeripheralOTAFile.Type.SOUND
	}

	private fun isCurrentRequestForCradleFile(): Boolean {
		if (otaFileType == null) {
			return false
		}

		return otaFileType == PeripheralOTAFile.Type.CRADLE
	}

	private fun rebootAtEndOfUpload() {
		Logger.d(TAG, "rebootAtEndOfUpload - Device[$deviceType] finished, rebooting device")

		if (otaCradleFile == null) {
			// 100% is sent here only when no cradle file is loaded.
			sendProgress(100)
		}

		otaEventsListener?.onOtaFileTransferCompleted()

		sendReboot()
	}

	private fun getTargetType(): OTATargetType {
		// Cradle only when otaFileType is CRADLE; buds for anything else, null included.
		return if (otaFileType == PeripheralOTAFile.Type.CRADLE) OTATargetType.OTA_TARGET_CRADLE else OTATargetType.OTA_TARGET_BUDS
	}

	private fun sendOTARebootErrorNotification() {
		// Unlike sendOtaErrorNotification, this sends no abort and stops no transfer; it only
		// clears the flag and notifies the listener.
		isOtaInProgress = false
		Logger.e(TAG, "sendOTARebootErrorNotification")
		otaEventsListener?.onOtaRebootRequired()
	}

	companion object {
		/**
		 * Passed to each OtaFile for its target; the sound file also receives the byte check
		 * below.
		 */
		const val BUD_HARDWARE_IDENTIFIER = "D14FB609-C9FA-47B2-A656-CB92C2127E33"
		const val CRADLE_HARDWARE_IDENTIFIER = "A5E72AB4-93B7-44CF-BF01-31029482973F"

		const val TAG = "Kilian2OtaManager"

		val OTA_SOUND_FILE_COMPATIBILITY_CHECK = HexUtil.convertHexToBytes("FDBCECAB")
	}
}
