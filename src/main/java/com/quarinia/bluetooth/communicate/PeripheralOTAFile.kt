/*
 * Couples an OTA file with its Type and an optional language string.
 */
package com.quarinia.bluetooth.communicate

import java.io.File

data class PeripheralOTAFile(val file: File, val type: Type, val lang: String?) {

    enum class Type {
        BIN, BOOTCODE, SOUND, CRADLE, CRADLE_SECONDARY
    }
}
