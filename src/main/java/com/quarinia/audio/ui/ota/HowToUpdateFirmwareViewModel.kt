/*
 * Supplies the firmware-update instruction text and a per-device support link for the
 * how-to-update screen. The init block starts two IO coroutines. One keeps instructionText in step
 * with the repository's newFirmware flow. The other parses the JSON file of non-OTA devices into
 * nonOtaDevices. onGoToSupportClicked reads that list on click, so a click before loading
 * finishes, or after loading failed, opens nothing.
 */
package com.quarinia.audio.ui.ota

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.quarinia.audio.repos.FirmwareRepository
import com.quarinia.audio.ui.onboarding.DeviceViewModel
import com.quarinia.audio.ui.ota.model.NonOTADeviceData
import com.quarinia.audio.util.Utils
import com.quarinia.util.Logger
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class HowToUpdateFirmwareViewModel(application: Application) :
    DeviceViewModel(application) {

    private val firmwareRepository = FirmwareRepository.getInstance(context)

    private val nonOtaDevices = ArrayList<NonOTADeviceData>()

    val instructionText = ObservableField<String>()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Runs for the view model's lifetime; a null emission, status or cached firmware
            // leaves the previous text in place rather than clearing it.
            firmwareRepository.newFirmware.collect { jaybirdDeviceFirmwareVersion ->
                jaybirdDeviceFirmwareVersion?.budsUpdateStatus?.cachedFirmware?.let {
                    instructionText.set(it.instructionText)
                }
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            readNonOTAUrlsFile()
        }
    }

    fun onGoToSupportClicked(view: View) {
        // Uses the first entry whose deviceType matches the current device; no match or a null
        // supportUrl makes the click a no-op.
        nonOtaDevices.firstOrNull { it.deviceType == getDeviceType() }?.supportUrl?.let {
            val goToSupportIntent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
            // Needed because the view's context may not be an Activity, and starting an activity
            // from such a context requires a new task.
            goToSupportIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            view.context.startActivity(goToSupportIntent)
        }
    }

    private fun readNonOTAUrlsFile() {
        try {
            val nonOTAUrlsFile = Utils.getFileAsString(context, NON_OTA_SUPPORT_URLS_FILE)
            // Parses a top-level JSON array of device entries and appends them all; only
            // IOException is caught, leaving the list empty on that path.
            Gson().fromJson(
                nonOTAUrlsFile,
                Array<NonOTADeviceData>::class.java
            ).toList().let(nonOtaDevices::addAll)
        } catch (e: IOException) {
            Logger.w(TAG, "Error reading non ota urls file", e)
        }
    }

    companion object {
        const val TAG = "HowToUpdateViewModel"
        private const val NON_OTA_SUPPORT_URLS_FILE = "non_ota_support_urls.json"
    }
}
