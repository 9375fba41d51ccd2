/*
 * A debug screen that forces a firmware update for chosen parts of the connected device. Four
 * checkboxes keep their own selection flags, and the update button is enabled whenever at least
 * one flag is set. On click, the screen gathers cached firmware entries from the view model's
 * highest-version properties according to those flags. When case connectivity applies and the
 * cradle is not connected, it first asks through OpenCradlePermissionFragment, then starts
 * FirmwareUpdateActivity. LiveData observers on the view model fill in the version labels and
 * react to connection changes by enabling or dimming the controls and choosing which options are
 * shown.
 */
package com.quarinia.audio.ui.debug.otaregression

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.quarinia.audio.R
import com.quarinia.audio.common.model.ConnectionStatus
import com.quarinia.audio.database.tables.CachedFirmware
import com.quarinia.audio.databinding.ActivityOtauRegressionDebugBinding
import com.quarinia.audio.ui.MySoundBaseActivity
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.fmb.OnOpenCaseListener
import com.quarinia.audio.ui.fmb.OpenCradlePermissionFragment
import com.quarinia.audio.ui.ota.FirmwareUpdateActivity
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.audio.util.UIUtil
import com.quarinia.bluetooth.peripheral.DeviceIdentifier
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.util.Logger

class OtauRegressionDebugActivity : MySoundBaseActivity() {

    /**
     * Each of these four flags mirrors one checkbox and is written only by that checkbox's
     * listener, so the button state and the firmware list are built from the flags rather than
     * from the views.
     */
    private var stSelected: Boolean = false

    private var cradleSelected: Boolean = false

    private var budSelected: Boolean = false

    private var allSelected: Boolean = false

    private lateinit var otauRegressionDebugViewModel: OtauRegressionDebugViewModel

    /**
     * The first access calls setContentView, so the reference in onCreate after super.onCreate
     * inflates the layout. Any earlier access would try to set the content view too soon.
     */
    private val activityOtauRegressionDebugBinding: ActivityOtauRegressionDebugBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_otau_regression_debug)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initToolBar(activityOtauRegressionDebugBinding.toolbar.toolbar, resources.getString((R.string.ota_debug)))

        val otauRegressionDebugViewModelFactory = BaseViewModel.JaybirdViewModelFactory(application)
        // ViewModelProvider scopes the view model to this activity, so it survives configuration
        // changes instead of being rebuilt on each onCreate.
        otauRegressionDebugViewModel = ViewModelProvider(
            this,
            otauRegressionDebugViewModelFactory
        )[OtauRegressionDebugViewModel::class.java]
        activityOtauRegressionDebugBinding.viewModel = otauRegressionDebugViewModel

        // Fills the labels from what the view model already has, before any connection event
        // arrives.
        updateCurrentConnectedDeviceInfo()

        /** Bud Checkbox **/
        activityOtauRegressionDebugBinding.budsCheckbox.setOnCheckedChangeListener { _, isChecked ->
            budSelected = isChecked
            enableUpdateButton()
        }

        /** ST Checkbox **/
        activityOtauRegressionDebugBinding.stCheckbox.setOnCheckedChangeListener { _, isChecked ->
            stSelected = isChecked
            enableUpdateButton()
        }

        /** Cradle Checkbox **/
        activityOtauRegressionDebugBinding.cradleCheckbox.setOnCheckedChangeListener { _, isChecked ->
            cradleSelected = isChecked
            enableUpdateButton()
        }

        /** All Checkbox **/
        activityOtauRegressionDebugBinding.allCheckbox.setOnCheckedChangeListener { _, isChecked ->
            allSelected = isChecked
            // Only a check cascades; unchecking All leaves the other boxes as they are. Setting
            // isChecked fires each box's own listener, which updates its flag. Hidden ST and
            // cradle boxes are skipped so they stay unselected.
            if (isChecked) {
                activityOtauRegressionDebugBinding.budsCheckbox.isChecked = isChecked
                if (activityOtauRegressionDebugBinding.stCheckbox.visibility == View.VISIBLE) {
                    activityOtauRegressionDebugBinding.stCheckbox.isChecked = isChecked
                }
                if (activityOtauRegressionDebugBinding.cradleCheckbox.visibility == View.VISIBLE) {
                    activityOtauRegressionDebugBinding.cradleCheckbox.isChecked = isChecked
                }
            }
            enableUpdateButton()
        }

        activityOtauRegressionDebugBinding.updateFirmware.setOnClickListener {
            // Null firmware entries are skipped, so the list can be shorter than the selection or
            // even empty.
            val cachedFirmwareList = arrayListOf<CachedFirmware>()
            // All takes precedence over the single flags. It adds the bud, primary cradle and
            // secondary cradle entries when they exist.
            if (allSelected) {
                otauRegressionDebugViewModel.highestBudFirmware?.let { cachedFirmwareList.add(it) }
                otauRegressionDebugViewModel.highestPrimaryCradleFirmware?.let { cachedFirmwareList.add(it) }
                otauRegressionDebugViewModel.highestSecondaryCradleFirmware?.let {
                    cachedFirmwareList.add(it)
                }
            } else {
                if (budSelected) {
                    otauRegressionDebugViewModel.highestBudFirmware?.let { cachedFirmwareList.add(it) }
                }
                if (stSelected) {
                    otauRegressionDebugViewModel.highestPrimaryCradleFirmware?.let { cachedFirmwareList.add(it) }
                }
                if (cradleSelected) {
                    otauRegressionDebugViewModel.highestPrimaryCradleFirmware?.let { cachedFirmwareList.add(it) }
                }
            }

            // The cradle connection check only runs when All or ST is selected and the device type
            // reports case connectivity. Every other case launches the update directly.
            if ((allSelected || stSelected) && DeviceIdentifier.doesDeviceHaveCaseConnectivity(
                    otauRegressionDebugViewModel.deviceBasicData.deviceType
                )
            ) {

                // When the cradle is not connected, the update screen opens only from
                // onChargeCaseConnected. Cancelling does nothing, so the user stays on this
                // screen.
                if (!otauRegressionDebugViewModel.isCradleConnected()) {
                    val openCradlePermissionFragment = OpenCradlePermissionFragment()
                    openCradlePermissionFragment.registerPermissionCallBack(object : OnOpenCaseListener {
                        override fun onChargeCaseConnected() {
                            launchFirmwareUpdateScreen(cachedFirmwareList)
                        }

                        override fun onChargeCaseConnectivityCancelled() {
                        }

                    })
                    val bundle = Bundle()
                    bundle.putBoolean("is_from_firmware_update", true)
                    // Falls back to ordinal 0 when themeMode holds no value.
                    bundle.putInt("theme_selected", themeMode.value?.ordinal ?: 0)
                    openCradlePermissionFragment.arguments = bundle
                    openCradlePermissionFragment.show(
                        supportFragmentManager,
                        "FindMyCasePermissionFragment"
                    )
                } else {
                    launchFirmwareUpdateScreen(cachedFirmwareList)
                }
            } else {
                launchFirmwareUpdateScreen(cachedFirmwareList)
            }
        }

        registerObservers()
    }

    /**
     * Dims the whole root layout to 0.5 alpha while disabled, as well as turning off all four
     * checkboxes.
     */
    private fun enableCheckboxSelection(enable: Boolean) {
        activityOtauRegressionDebugBinding.rootLayout.alpha = if (enable) VIEW_OPACITY_FULL else VIEW_OPACITY_HALF
        activityOtauRegressionDebugBinding.stCheckbox.isEnabled = enable
        activityOtauRegressionDebugBinding.cradleCheckbox.isEnabled = enable
        activityOtauRegressionDebugBinding.budsCheckbox.isEnabled = enable
        activityOtauRegressionDebugBinding.allCheckbox.isEnabled = enable
    }

    /**
     * Example: when only the cradle flag is true, the OR gives true and the button is enabled.
     * Once every flag is false, the button is disabled.
     */
    private fun enableUpdateButton() {
        activityOtauRegressionDebugBinding.updateFirmware.isEnabled =
            budSelected || stSelected || allSelected || cradleSelected
    }

    /**
     * Only CONNECTED, DISCONNECTED and FAILED are handled. Any other status leaves the UI
     * unchanged.
     */
    private fun handleConnectionStatus(connectionStatus: ConnectionStatus) {
        if (connectionStatus.status == ConnectionStatus.Status.CONNECTED) {
            updateCurrentConnectedDeviceInfo()
            enableUpdateButton()
            enableCheckboxSelection(true)
            // A null deviceData leaves the option visibility as it was.
            updateDeviceOptions(connectionStatus.deviceData?.deviceType)
        } else if (connectionStatus.status == ConnectionStatus.Status.DISCONNECTED ||
            connectionStatus.status == ConnectionStatus.Status.FAILED
        ) {
            activityOtauRegressionDebugBinding.updateFirmware.isEnabled = false
            enableCheckboxSelection(false)
            UIUtil.showSnackBar(
                activityOtauRegressionDebugBinding.root,
                getString(R.string.buds_not_connected),
                getString(R.string.buds_reconnect_desc)
            )
        }
    }

    /**
     * The LiveData observers are tied to this activity's lifecycle, so they stop delivering when
     * it is destroyed.
     */
    private fun registerObservers() {

        otauRegressionDebugViewModel.latestCradleFW.observe(this) {
            // Only the first bundle is read. Images are matched on chipset "primary" or
            // "secondary" first, and only then on type "cradle", so an image with one of those
            // chipsets never reaches the type test.
            if (it.bundles.isNotEmpty()) {
                val bundle = it.bundles[0]
                for (firmwareImage in bundle.images) {
                    if (firmwareImage.chipset == "primary") {
                        Logger.d(
                            TAG,
                            "checkForLatestFirmwareAndDownload - cached primary chipset version: ${it.version}; latest primary chipset version: ${firmwareImage.version}"
                        )

                        activityOtauRegressionDebugBinding.stVersion.text = firmwareImage.version

                    } else if (firmwareImage.chipset == "secondary") {
                        Logger.d(
                            TAG,
                            "checkForLatestFirmwareAndDownload - cached secondary chipset version: ${it.version}; latest secondary chipset version: ${firmwareImage.version}"
                        )
                        activityOtauRegressionDebugBinding.qccVersion.text = firmwareImage.version
                    } else if (firmwareImage.type == "cradle") {
                        Logger.d(
                            TAG,
                            "checkForLatestFirmwareAndDownload - cached secondary chipset version: ${it.version}; latest secondary chipset version: ${firmwareImage.version}"
                        )
                        activityOtauRegressionDebugBinding.cradleVersion.text = it.version
                    }
                }
            }
        }

        otauRegressionDebugViewModel.latestBudFW.observe(this) {
            activityOtauRegressionDebugBinding.budsVersion.text = it.version
        }

        // Handles the current status right away, so the controls reflect it before the observer
        // below receives its first value.
        otauRegressionDebugViewModel.connectionStatusEvent.value?.let {
            handleConnectionStatus(it)
        }

        otauRegressionDebugViewModel.connectionStatusEvent.observe(this) {
            handleConnectionStatus(it)
        }
    }

    /**
     * The device type label comes from shared preferences rather than from the view model. The
     * checkbox texts change only when the view model returns version data.
     */
    private fun updateCurrentConnectedDeviceInfo() {
        val deviceInfo = otauRegressionDebugViewModel.getDeviceFWVersion()
        activityOtauRegressionDebugBinding.deviceTypeValue.text =
            SharedPreferenceAccessor.getLastConnectedHeadsetType(this)?.deviceNameForFirmware
        deviceInfo?.let { deviceFWVersion ->
            activityOtauRegressionDebugBinding.budsCheckbox.text =
                String.format(
                    getString(R.string.ota_bud_version),
                    deviceFWVersion.primaryBudFirmware
                        ?: deviceFWVersion.secondaryBudFirmware
                )
            activityOtauRegressionDebugBinding.stCheckbox.text =
                String.format(getString(R.string.ota_st_version), deviceFWVersion.cradlePrimaryChipFirmware)
            activityOtauRegressionDebugBinding.cradleCheckbox.text =
                String.format(getString(R.string.ota_cradle_version), deviceFWVersion.cradlePrimaryChipFirmware)
        }
    }

    /**
     * Only the cradle checkbox and its version label depend on isKilian2Device. The All checkbox
     * is hidden when the type does not support cradle OTAU.
     */
    private fun updateDeviceOptions(deviceType: DeviceType?) {
        deviceType?.let {
            activityOtauRegressionDebugBinding.cradleCheckbox.visibility =
                if (DeviceIdentifier.isKilian2Device(deviceType)) View.VISIBLE else View.GONE
            activityOtauRegressionDebugBinding.cradleVersion.visibility =
                if (DeviceIdentifier.isKilian2Device(deviceType)) View.VISIBLE else View.GONE
            activityOtauRegressionDebugBinding.allCheckbox.visibility =
                if(!deviceType.supportsCradleOtau()) View.GONE else View.VISIBLE
        }
    }

    private fun launchFirmwareUpdateScreen(cachedFirmwareList: ArrayList<CachedFirmware>) {
        // Any of All, ST or cradle turns on the forced cradle update, while only All or buds turns
        // on the forced bud update.
        val isStEnabledForOtau = allSelected || stSelected || cradleSelected
        FirmwareUpdateActivity.start(
            context = this,
            forceFirmware = cachedFirmwareList.toTypedArray(),
            isForceBudOta = allSelected || budSelected,
            isForceCradleOta = isStEnabledForOtau
        )
    }

    companion object {
        const val TAG = "OtauRegressionDebugActivity"
        const val VIEW_OPACITY_HALF = 0.5f
        const val VIEW_OPACITY_FULL = 1.0f

        /**
         * Starts the screen from any Context. A non-activity context would need
         * FLAG_ACTIVITY_NEW_TASK, which is not added here.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, OtauRegressionDebugActivity::class.java))
        }

    }
}
