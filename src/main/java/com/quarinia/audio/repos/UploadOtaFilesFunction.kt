/*
 * Holds a list of OTA files and, when invoked, passes it to the given HeadsetService's
 * uploadOTAFiles, returning that Boolean.
 */
package com.quarinia.audio.repos

import com.quarinia.audio.services.HeadsetService
import com.quarinia.bluetooth.communicate.PeripheralOTAFile

internal class UploadOtaFilesFunction(private val otaFiles: ArrayList<PeripheralOTAFile>) :
    (HeadsetService) -> Boolean {
    override fun invoke(it: HeadsetService): Boolean = it.uploadOTAFiles(otaFiles)
}
