/*
 * Loads a patch file into memory when constructed, computes its CRC32 over every byte, and decides
 * whether the file suits the target device. The init block reads the file through getBytes and
 * folds each byte into the CRC using the shared CRC32_TABLE. isValidOTAFile first requires loaded
 * bytes and a positive size, then dispatches on fileType. BIN and CRADLE files are checked by
 * comparing the version text that follows hardwareIdentifier in the file. SOUND files are checked
 * by comparing the file's leading bytes with the expected header. Each check rereads the file from
 * disk instead of using patch.
 */
package com.quarinia.bluetooth.otau

import com.quarinia.bluetooth.communicate.PeripheralOTAFile
import com.quarinia.bluetooth.communicate.cypress.CypressCommandEventAssistant
import com.quarinia.util.Logger

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileReader
import java.io.IOException

/**
 * Represents an OTA Firmware patch and its associated meta data.
 */
class OtaFile(
    val compatibilityVersion: String,
    val deviceType: String,
    val file: File,
    val fileType: PeripheralOTAFile.Type,
    val hardwareIdentifier: String,
    val otaSoundFileCompatibilityCheck: ByteArray? = null
) {
    // Instance variables
    var patch: ByteArray?
    var patchSize: Int = 0
    /**
     * Set only in init, and it stays 0 when the file could not be read.
     */
    var crc32 = 0
    var offset = 0
    var inTransfer = false
    // End Instance variables

    // Initialization
    init {
        val bytes = getBytes(file)
        this.patch = bytes
        if (bytes != null) {
            // Uses the same length that getBytes allocated with, so an existing empty file gives 0
            // and isValidFile returns false.
            this.patchSize = file.length().toInt()
            // The CRC starts at all ones, takes each byte's table entry indexed by the low byte of
            // crc xor byte, and is inverted at the end. The and 0xff keeps the index in 0..255
            // even though negative bytes sign-extend in toInt.
            var crc = -0x1
            bytes.forEach { patchByte ->
                crc =
                    (crc ushr 8) xor CypressCommandEventAssistant.CRC32_TABLE[(crc xor patchByte.toInt()) and 0xff]
            }
            this.crc32 = crc.inv()
        }

        Logger.d(TAG, "OTAFile - CRC32: ${this.crc32}")
    }

    // Private Functions
    private fun findCompatibilityVersionLine(): String? {
        try {
            val reader = BufferedReader(FileReader(file))
            var line = reader.readLine()
            while (line != null) {
                // The first line containing the identifier wins, and later lines are never
                // examined.
                if (line.contains(hardwareIdentifier)) {
                    return line
                }
                line = reader.readLine()
            }
            // done reading file
            reader.close()
        } catch (exception: IOException) {
            Logger.e(
                TAG, "OTA: Device[$deviceType] " +
                        "Error starting OTAU: " +
                        "findCompatibilityVersionLine - Unable to read line in ota file ${file.name}",
                exception
            )
        }
        // Reached on an IOException or when no line contains the identifier.
        return null
    }

    private fun isFirmwareFile(): Boolean {
        findCompatibilityVersionLine()?.also { compatibilityVersionLineFromFile ->
            try {
                Logger.d(
                    TAG,
                    "compatilityVersionLineFromFile - found!: $compatibilityVersionLineFromFile"
                )
                val startMarkerIndex =
                    compatibilityVersionLineFromFile.indexOf(hardwareIdentifier)

                // The + 1 skips one separator character after the identifier. For the line
                // "HWID:1.2.3" with identifier "HWID" and version "1.2.3", the start is 0 + 4 + 1
                // = 5, and substring(5, 10) yields "1.2.3".
                val compatVersionStart =
                    startMarkerIndex + hardwareIdentifier.length + 1
                // Only compatibilityVersion.length characters are taken, so text after the version
                // is ignored. A line too short for this makes substring throw, and the catch below
                // leads to false.
                val compatVersionFromFile: String =
                    compatibilityVersionLineFromFile.substring(
                        compatVersionStart,
                        compatVersionStart + compatibilityVersion.length
                    )
                Logger.i(
                    TAG,
                    "compatilityVersionLineFromFile - compatVersionFromFile: $compatVersionFromFile"
                )
                return (compatibilityVersion == compatVersionFromFile)
            } catch (e: Exception) {
                Logger.e(
                    TAG,
                    "isFirmwareFile - Device: $deviceType " +
                            "Error starting OTAU: isOTAFile - " +
                            "Unable to identify if the file contains the OTA Compatibility version",
                    e
                )

            }
        }
        return false
    }

    private fun isOTAFile(): Boolean {
        // This when is returned as an expression, and the else branch exits directly with false.
        return when (fileType) {
            PeripheralOTAFile.Type.BIN -> {
                isFirmwareFile()
            }
            PeripheralOTAFile.Type.SOUND -> {
                isSoundFile()
            }
            PeripheralOTAFile.Type.CRADLE -> {
                isFirmwareFile()
            }
            else -> {
                Logger.w(TAG, "isOTAFile - is NOT an OTA file. FileType: $fileType")
                return false
            }
        }
    }

    private fun isSoundFile(): Boolean {
        // Without an expected header, the file is not treated as a sound file
        otaSoundFileCompatibilityCheck?.also { fileHeaderLookingFor ->
            val fileBytes: ByteArray = file.readBytes()
            // A file shorter than the header can never match, so it returns false without
            // comparing.
            if (fileBytes.size >= fileHeaderLookingFor.size) {
                val fileHeaderFromFile: String =
                    fileBytes.sliceArray(0..(fileHeaderLookingFor.size - 1))
                        .toList()
                        .joinToString()
                val headerLookingForString: String = fileHeaderLookingFor.toList().joinToString()

                return headerLookingForString == fileHeaderFromFile
            }
            return false
        }

        return false
    }

    /**
     * Return the file converted to a byte array
     *
     * @return the byte[] of the given file
     */
    internal fun getBytes(file: File): ByteArray? {
        // A missing file gives a null patch, which leaves crc32 and patchSize at 0.
        if (!file.exists()) {
            return null
        }
        var fileInputStream: FileInputStream? = null
        var bytesCount = 0

        try {
            fileInputStream = FileInputStream(file)
            val size = file.length().toInt()
            val bytes = ByteArray(size)
            var readCount = fileInputStream.read(bytes, 0, size)

            // read returns -1 at end of stream, or 0 once the buffer is full and the requested
            // length is 0. Either case ends the loop.
            while (readCount > 0) {
                bytesCount += readCount
                readCount = fileInputStream.read(bytes, bytesCount, size - bytesCount)
            }
            return bytes
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
        }
        return null
    }
    // End Private Functions

    // Public Functions
    fun isValidFile(): Boolean {
        return this.patchSize > 0 && patch != null
    }

    fun isValidOTAFile(): Boolean {
        return isValidFile() && isOTAFile()
    }
    // End Public Functions

    // Companion Object
    companion object {
        // Public constants
        const val TAG = "OtaFile"
        // End Public constants
    }
    // End Companion Object
}
