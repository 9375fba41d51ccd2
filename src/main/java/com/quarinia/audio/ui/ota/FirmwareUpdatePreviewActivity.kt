/*
 * Shows a firmware update preview and, when the user taps start, either launches the update screen
 * or first asks for the charging cradle to be connected. onCreate builds the view model, binds it
 * to the layout, wires the button and toolbar, then registers observers. A connection observer
 * records the device type and refreshes the preview, and closes the screen on any status other
 * than CONNECTED. The recorded device type and the view model's cradle firmware list decide the
 * button's path, and each path logs an analytics string built from the pending firmware.
 */
package com.quarinia.audio.ui.ota

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quarinia.audio.R
import com.quarinia.audio.common.model.ConnectionStatus
import com.quarinia.audio.databinding.ActivityFirmwareUpdatePreviewBinding
import com.quarinia.audio.repos.FirmwareRepository
import com.quarinia.audio.ui.BlueToothActivity
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.fmb.OnOpenCaseListener
import com.quarinia.audio.ui.fmb.OpenCradlePermissionFragment
import com.quarinia.bluetooth.peripheral.DeviceIdentifier
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.util.Logger

class FirmwareUpdatePreviewActivity: BlueToothActivity() {

    /**
     * Stays null until a CONNECTED event with device data arrives, so a tap before then passes
     * null to the case connectivity check.
     */
    private var deviceType: DeviceType? = null

    lateinit var firmwareUpdatePrepareViewModel: FirmwareUpdatePreviewViewModel

    /**
     * The first access, made in onCreate, inflates the layout and sets it as the activity's
     * content view.
     */
    private val firmwareUpdatePreviewBinding: ActivityFirmwareUpdatePreviewBinding by lazy {
        DataBindingUtil.setContentView(
            this,
            R.layout.activity_firmware_update_preview
        ) as ActivityFirmwareUpdatePreviewBinding
    }

    // "deviceType:version" of the new bud firmware, or of every available cradle firmware joined by ':'
    private fun getAnalyticData(): String? {
        var data: String? = null
        // Bud firmware wins: the cradle list is read only when no new bud firmware exists.
        firmwareUpdatePrepareViewModel.newBudFirmware?.let {
            data = "${it.deviceType}:${it.version}"
        }
        if (null == data) {
            firmwareUpdatePrepareViewModel.newCradleFirmware?.let {
                var cradleData = ""
                // Entries are joined in list order, e.g. two AVAILABLE entries with types X and Y
                // and versions 1.0 and 2.0 give "X:1.0:Y:2.0"; entries in other states are
                // skipped.
                for (status in it) {
                    if (status.status == FirmwareRepository.FirmwareUpgradeStatus.AVAILABLE) {
                        if (cradleData.isNotEmpty()) {
                            cradleData += ":"
                        }
                        cradleData += "${status.cachedFirmware?.deviceType}:${status.cachedFirmware?.version}"
                    }
                }
                // With no AVAILABLE entry, data stays null and callers send no analytics event.
                if (cradleData.isNotEmpty()) {
                    data = cradleData
                }
            }
        }
        return data
    }

    private fun initObservers() {
        firmwareUpdatePrepareViewModel.connectionStatusEvent.observe(
            this,
            Observer {
                when (it.status) {
                    ConnectionStatus.Status.CONNECTED -> {
                        // A CONNECTED event without device data is ignored, leaving the stored
                        // type and the preview unchanged.
                        val deviceType = it?.deviceData?.deviceType ?: return@Observer
                        this.deviceType = deviceType
                        firmwareUpdatePrepareViewModel.updatePreviewData(it)

                    }
                    else -> {
                        // Any status but CONNECTED ends the preview, since nothing can be updated
                        // without a link.
                        Logger.d(TAG, "Not connected state, closing it")
                        finish()
                    }
                }
            }
        )

        // Each bud version emitted is fed back into the view model so it can update its preview
        // data.
        firmwareUpdatePrepareViewModel.currentBudFirmwareVersion.observe(this, Observer {
            firmwareUpdatePrepareViewModel.updateFirmwareVersion(it)
        })
    }

    private fun openCradleConnectionDialog() {
        val fragment = OpenCradlePermissionFragment()
        fragment.registerPermissionCallBack(object : OnOpenCaseListener {
            override fun onChargeCaseConnected() {
                startFirmwareUpdate()
            }

            // Cancelling only logs the disconnect; no update starts and the preview stays open.
            override fun onChargeCaseConnectivityCancelled() {
                val data = getAnalyticData()
                data?.let {
                    OTAUAnalyticsUtils.otaDeviceDisconnected(data)
                }
            }
        })
        // This flag in the arguments must be set before show so the fragment can read it when
        // created.
        fragment.arguments = Bundle().apply { putBoolean("is_from_firmware_update", true) }
        fragment.show(supportFragmentManager, "FindMyCasePermissionFragment")
    }

    private fun startFirmwareUpdate() {
        // The analytics event is sent before the update screen opens, and only when there is
        // firmware data.
        val data = getAnalyticData()
        data?.let {
            OTAUAnalyticsUtils.otaForceUpdate(data)
        }
        FirmwareUpdateActivity.start(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val factory = BaseViewModel.JaybirdViewModelFactory(application)
        firmwareUpdatePrepareViewModel = ViewModelProvider(this, factory).get(FirmwareUpdatePreviewViewModel::class.java)

        firmwareUpdatePreviewBinding.viewModel = firmwareUpdatePrepareViewModel

        firmwareUpdatePreviewBinding.startUpdateButton.setOnClickListener {
            // The cradle dialog opens only when the device has case connectivity, some cradle
            // firmware is AVAILABLE and the cradle is not connected; every other case starts the
            // update at once. A null cradle list compares unequal to true, so it starts the
            // update.
            if (DeviceIdentifier.doesDeviceHaveCaseConnectivity(deviceType)) {
                if (firmwareUpdatePrepareViewModel.newCradleFirmware?.any { it.status == FirmwareRepository.FirmwareUpgradeStatus.AVAILABLE } == true) {
                    if (firmwareUpdatePrepareViewModel.isCradleConnected()) {
                        startFirmwareUpdate()
                    } else {
                        openCradleConnectionDialog()
                    }
                } else {
                    startFirmwareUpdate()
                }
            } else {
                startFirmwareUpdate()
            }
        }
        val toolbar = firmwareUpdatePreviewBinding.toolbar.toolbar
        val headerText = getString(R.string.firmware)
        initToolBar(toolbar, headerText)
        // Observers are registered after the binding and the view model are set up.
        initObservers()
    }

    companion object {

        /**
         * No extras are passed; the preview takes its data from the view model.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, FirmwareUpdatePreviewActivity::class.java))
        }

        const val TAG = "FirmwareUpdatePrepareActivity"
    }
}
