/*
 * Backs a firmware update preview screen by exposing data-binding observables for bud images,
 * version text, the update description and the start and support button states. The init block
 * starts three IO coroutines. One collects the repository's new-firmware flow and sets the
 * description and button flags. One forwards non-null bud versions to currentBudFirmwareVersion.
 * One loads the per-device support URL list. The UI calls updatePreviewData with a connection
 * status and updateFirmwareVersion with a version, and goToSupportClicked reads the loaded URL
 * list.
 */
package com.quarinia.audio.ui.ota

import android.app.Application
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.quarinia.audio.R
import com.quarinia.audio.common.LiveEvent
import com.quarinia.audio.common.model.ConnectionStatus
import com.quarinia.audio.database.tables.CachedFirmware
import com.quarinia.audio.repos.FirmwareRepository
import com.quarinia.audio.ui.onboarding.DeviceViewModel
import com.quarinia.audio.ui.ota.model.NonOTADeviceData
import com.quarinia.audio.util.Utils
import com.quarinia.audio.util.image.BudImageLoader
import com.quarinia.bluetooth.BudFirmwareVersion
import com.quarinia.bluetooth.data.AudioDeviceVariant
import com.quarinia.bluetooth.peripheral.DeviceIdentifier
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.util.Logger
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class FirmwareUpdatePreviewViewModel(application: Application) :
    DeviceViewModel(application) {
    /**
     * Filled once in the background by readNonOTAUrlsFile, so a support click before loading
     * finishes finds no entry and does nothing.
     */
    private val nonOtaDevices:MutableList<NonOTADeviceData> = mutableListOf()
    val firmwareRepository = FirmwareRepository.getInstance(context)
    val twsBudImagePreview = ObservableField<Drawable>()
    val wirelessBudImagePreview = ObservableField<Drawable>()
    val twsBudImageVisibility = ObservableBoolean(false)
    val wirelessBudImageVisibility = ObservableBoolean(false)

    val budFirmwareVersionText = ObservableField<String>()
    val chargeCaseFirmwareVersionText = ObservableField<String>()
    val chargeCaseFWVersionVisibility = ObservableBoolean(false)
    val updateAvailableTextVisibility = ObservableBoolean(false)
    val firmwareUpdateDescText = ObservableField<String>()
    val firmwareDescVisibility = ObservableBoolean(true)
    val startUpdateText = ObservableField<String>()
    val startUpdateEnable = ObservableBoolean(false)
    val startUpdateVisibility = ObservableBoolean(true)
    val goToSupportEnable = ObservableBoolean(false)
    val goToSupportVisibility = ObservableBoolean(false)

    private val _currentBudFirmwareVersion = LiveEvent<BudFirmwareVersion>()
    val currentBudFirmwareVersion: LiveData<BudFirmwareVersion> = _currentBudFirmwareVersion
    /**
     * Both fields are overwritten on every emission of the new-firmware flow, so they hold the
     * latest result, or null when it reports nothing.
     */
    var newBudFirmware: CachedFirmware? = null
    var newCradleFirmware: List<FirmwareRepository.UpdateStatus>? = null

    companion object {
        const val TAG = "FirmwareUpdatePreviewViewModel"
        private const val NON_OTA_SUPPORT_URLS_FILE = "non_ota_support_urls.json"
    }

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Branch order matters: pending bud firmware takes precedence over cradle firmware.
            // With neither, an OTA-capable device shows the "latest firmware" text, and any other
            // recognised device hides the description and enables the support button. An
            // unrecognised device leaves every observable unchanged.
            firmwareRepository.newFirmware.collect { newFirmw ->
                newBudFirmware = newFirmw?.budsUpdateStatus?.cachedFirmware
                newCradleFirmware = newFirmw?.cradleUpdateStatuses

                if (newBudFirmware != null) {
                    updateAvailableTextVisibility.set(true)
                    firmwareUpdateDescText.set(newBudFirmware?.instructionText)
                    startUpdateEnable.set(true)
                } else if (newCradleFirmware != null) {
                    // return@collect skips only this emission when no cradle entry is AVAILABLE,
                    // leaving the previous state on screen while collection continues.
                    val firmW = newCradleFirmware!!.firstOrNull { it.status == FirmwareRepository.FirmwareUpgradeStatus.AVAILABLE } ?: return@collect
                    updateAvailableTextVisibility.set(true)
                    firmwareUpdateDescText.set(firmW.cachedFirmware?.instructionText)
                    startUpdateEnable.set(true)
                } else if (DeviceIdentifier.doesDeviceSupportOtau(getDeviceType())) {
                    firmwareUpdateDescText.set(context.getString(R.string.your_buds_have_latest_fw))
                    updateAvailableTextVisibility.set(false)
                    startUpdateEnable.set(false)
                } else if (getDeviceType() != DeviceType.UNRECOGNISED_DEVICE) {
                    firmwareDescVisibility.set(false)
                    startUpdateEnable.set(true)
                    goToSupportEnable.set(true)
                    goToSupportVisibility.set(true)
                }
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            deviceRepository.fwVersionBuds.collect { budFirmwareVersion ->
                if (budFirmwareVersion != null) {
                    // postValue is used because this runs on an IO thread, and null versions are
                    // dropped so observers only ever receive a real version.
                    _currentBudFirmwareVersion.postValue(budFirmwareVersion)
                }
            }
        }
        // load support links for devices without OTA updates
        viewModelScope.launch(Dispatchers.IO) {
            readNonOTAUrlsFile()
        }
    }

    private fun readNonOTAUrlsFile() {
        try {
            val urlFileAsString = Utils.getFileAsString(context, NON_OTA_SUPPORT_URLS_FILE)
            val gson = Gson()
            // Gson maps the JSON array straight to an array of NonOTADeviceData. Only IOException
            // is caught and logged, which leaves the list empty.
            val nonOtaDeviceDatas = gson.fromJson<Array<NonOTADeviceData>>(urlFileAsString, Array<NonOTADeviceData>::class.java)
            nonOtaDevices.addAll(nonOtaDeviceDatas)
        } catch (e: IOException) {
            Logger.w(TAG, "Error reading non ota urls file", e)
        }
    }

    private fun updatePreviewBudImage(deviceType: DeviceType, deviceVariant: AudioDeviceVariant) {
        val imageLoader = BudImageLoader(context)
        // The variant must carry a colour, because the !! throws if getAudioDeviceColor returns
        // null.
        val otaPreviewImage = imageLoader.getBudImageForOTAPreview(deviceType, deviceVariant.getAudioDeviceColor()!!)
        // Exactly one of the two image views is made visible: two-bud devices use the TWS image
        // and all others use the wireless one.
        val hasTwoBuds = DeviceIdentifier.doesDeviceHaveTwoBuds(deviceType)
        wirelessBudImageVisibility.set(!hasTwoBuds)
        twsBudImageVisibility.set(hasTwoBuds)
        if (hasTwoBuds) {
            twsBudImagePreview.set(otaPreviewImage)
        } else {
            wirelessBudImagePreview.set(otaPreviewImage)
        }
    }

    fun goToSupportClicked(view: View) {
        val deviceType = getDeviceType()

        // The first entry whose deviceType is identical (===) to the current type wins. A missing
        // entry or a null supportUrl makes the click a no-op.
        val data = nonOtaDevices.firstOrNull { it.deviceType === deviceType }
        if (data != null) {
            val url = data.supportUrl
            if (url != null) {
                val myIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // FLAG_ACTIVITY_NEW_TASK allows the browser intent to start even when the view's
                // context is not an Activity.
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                view.context.startActivity(myIntent)
            }
        }
    }

    fun updateFirmwareVersion(budFirmwareVersion: BudFirmwareVersion?) {
        Logger.d(TAG, "updateFirmwareVersion - budFirmwareVersion: $budFirmwareVersion")
        budFirmwareVersion?.let {
            budFirmwareVersionText.set(context.getString(R.string.bud_firmware, it.primaryBudFirmware))
            // The charge-case line appears only when a cradle version is present. Nothing here
            // sets its visibility back to false once it has been shown.
            it.cradlePrimaryChipFirmware?.let { cradleFWVersion ->
                chargeCaseFWVersionVisibility.set(true)
                chargeCaseFirmwareVersionText.set(context.getString(R.string.charge_case_firmware, cradleFWVersion))
            }
        }
    }

    fun updatePreviewData(connectionStatus: ConnectionStatus) {
        Logger.d(TAG, "connectionStatus:$connectionStatus")
        // The status must carry deviceData with both a type and a variant, otherwise the !! throws
        // before any UI is updated.
        val deviceType = connectionStatus.deviceData?.deviceType!!
        val deviceVariant = connectionStatus.deviceData?.deviceVariant!!
        updatePreviewBudImage(deviceType, deviceVariant)
        val deviceFunctionality = getDeviceFunctionality(deviceType)
        // A missing functionality entry counts as no firmware update support. Start and support
        // visibility are always set as opposites, for example support=false shows start and shows
        // and enables support.
        val doesSupportFirmwareUpdate = deviceFunctionality?.hasFirmwareUpdateFunction() ?: false
        Logger.d(TAG, "updatePreviewData: doesSupportFirmwareUpdate:$doesSupportFirmwareUpdate")
        startUpdateVisibility.set(doesSupportFirmwareUpdate)
        goToSupportVisibility.set(doesSupportFirmwareUpdate.not())
        goToSupportEnable.set(doesSupportFirmwareUpdate.not())
        // Kilian devices always get an enabled button labelled as a forced update. Other devices
        // keep whatever enable state the firmware collector last set and only get the normal
        // label.
        if (DeviceIdentifier.isKilianDevice(deviceType)) {
            startUpdateEnable.set(true)
            startUpdateText.set(resourceProvider.getString(R.string.force_update))
        } else {
            startUpdateText.set(resourceProvider.getString(R.string.start_update))
        }
    }
}
