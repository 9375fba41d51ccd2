/*
 * Parses a device's application version reply. Byte 0 is the protocol version, bytes 1 and 2
 * become the PID as hex text, and the rest holds an optional challenge plus left and right
 * firmware versions of four bytes each. construct picks the layout from the array length and
 * writes the chosen ranges into companion vars. Those vars are therefore shared by all callers and
 * reflect the last parsed reply.
 */
package com.quarinia.qtil.vendor.logi.plugins.model

import android.util.Log

data class ApplicationVersion(
    val protocolV: Int,
    val devicePid: String,
    val challenge: ByteArray? = null,
    val fwVersion: FirmwareVersion
) {

    data class FirmwareVersion(
        val versionLeft: Version?,
        val versionRight: Version?
    ) {

        val leftVersion: String?
            get() {
                return versionLeft?.let { "${it.lMajor}.${it.lMinor}.${it.lPatch}.${it.lBuild}" }
            }

        val rightVersion: String?
            get() {
                return versionRight?.let { "${it.lMajor}.${it.lMinor}.${it.lPatch}.${it.lBuild}" }
            }

        data class Version(
            val lMajor: Int,
            val lMinor: Int,
            val lPatch: Int,
            val lBuild: Int
        )
    }

    companion object {
        const val TAG = "ApplicationVersion"

        val CHALLENGE_RANGE = 3..6
        var LEFT_FW_RANGE = 7..10
        var RIGHT_FW_RANGE = 11..14
        var RIGHT_FIRMWARE_START_INDEX = 11
        val MAX_LENGTH_WITH_CHALLENGE = 11

        private fun getStringFromBytes(value: ByteArray): String {
            val stringBuilder = StringBuilder(value.size * 2)
            for (byte in value) {
                // Writes two uppercase hex digits per byte, so bytes 0x0A and 0xB3 give "0AB3".
                stringBuilder.append(String.format("%02X", byte))
            }
            return stringBuilder.toString()
        }

        fun construct(data: ByteArray): ApplicationVersion {
            Log.d(TAG, "Application Version Response bytes size: ${data.size}")
            val protocolV = data.first()
            val pid = getStringFromBytes(data.sliceArray(1..2))
            var challenge: ByteArray? = null
            // Sizes above 11 take the challenge layout. A 15-byte reply yields challenge 3..6,
            // left 7..10 and right 11..14, while an 11-byte reply yields left 3..6 and right
            // 7..10.
            if (data.size > MAX_LENGTH_WITH_CHALLENGE) {
                challenge = data.sliceArray(CHALLENGE_RANGE)
                LEFT_FW_RANGE = 7..10
                RIGHT_FW_RANGE = 11..14
                RIGHT_FIRMWARE_START_INDEX = 11
            } else {
                // Without a challenge the firmware versions start right after the PID
                LEFT_FW_RANGE = 3..6
                RIGHT_FW_RANGE = 7..10
                RIGHT_FIRMWARE_START_INDEX = 7
            }
            Log.i(TAG, "Challenge received: $challenge")
            // slice throws IndexOutOfBoundsException when data ends before the range does.
            val leftBytes = data.slice(LEFT_FW_RANGE)
            val rightBytes = if (data.size > RIGHT_FIRMWARE_START_INDEX) {
                data.slice(RIGHT_FW_RANGE)
            } else null

            var leftVersion: FirmwareVersion.Version? = null
            var rightVersion: FirmwareVersion.Version? = null

            if (leftBytes.size == 4) {
                // Byte.toInt keeps the sign, so a byte of 0xFF becomes -1.
                leftVersion = FirmwareVersion.Version(
                    leftBytes[0].toInt(),
                    leftBytes[1].toInt(),
                    leftBytes[2].toInt(),
                    leftBytes[3].toInt()
                )
            }
            if (rightBytes?.size == 4) {
                rightVersion = FirmwareVersion.Version(
                    rightBytes[0].toInt(),
                    rightBytes[1].toInt(),
                    rightBytes[2].toInt(),
                    rightBytes[3].toInt()
                )
            }

            return ApplicationVersion(
                protocolV.toInt(),
                pid,
                challenge,
                FirmwareVersion(leftVersion, rightVersion)
            )
        }
    }
}
