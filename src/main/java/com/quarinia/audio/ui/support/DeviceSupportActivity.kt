/*
 * Builds the support screen, whose menu rows open help, firmware, fit, guide, serial-number, about
 * and debug screens or web pages. onCreate inflates the layout, builds a MenuHandler over the menu
 * view, and then wires several DeviceSupportViewModel LiveData sources to menu updates. For each
 * source it applies the current value right away and then observes later changes. Connection
 * status decides which menu set MenuHandler shows. Firmware version and update availability change
 * only the FIRMWARE row. The headphone list controls the SERIAL_NUMBERS row.
 */
package com.quarinia.audio.ui.support

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.quarinia.audio.R
import com.quarinia.audio.common.model.ConnectionStatus
import com.quarinia.audio.databinding.ActivitySupportBinding
import com.quarinia.audio.ui.MySoundBaseActivity
import com.quarinia.audio.ui.common.MenuHandler
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.debug.MySoundDebugActivity
import com.quarinia.audio.ui.findmyfit.FindMyFitActivity
import com.quarinia.audio.ui.howtoguides.HowToGuidesActivity
import com.quarinia.audio.ui.onboarding.scan.BudSelectorActivity
import com.quarinia.audio.ui.ota.FirmwareUpdatePreviewActivity
import com.quarinia.audio.ui.support.about.AboutActivity
import com.quarinia.audio.ui.support.serialnumbers.SerialNumberListActivity
import com.quarinia.audio.ui.views.SettingsViewGroup
import com.quarinia.audio.util.ConnectivityUtils
import com.quarinia.audio.util.GlobalNavigator
import com.quarinia.audio.util.MySoundUtil
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.bluetooth.peripheral.DeviceFunctionality
import com.quarinia.util.Logger

/**
 * Screen that lists out the all that the user can do to seek support.
 * Also, this screen deals with Firmware Update Menu item to notify user if FWU is available
 */
class DeviceSupportActivity : MySoundBaseActivity() {

    companion object {
        const val TAG = "DeviceSupportActivity"
    }

    /**
     * Lazy, so the first access (in onCreate, after super.onCreate) calls setContentView and
     * inflates the layout; later accesses reuse the same binding.
     */
    private val activitySupportBinding: ActivitySupportBinding by lazy {
        DataBindingUtil.setContentView<ActivitySupportBinding>(
            this,
            R.layout.activity_support
        )
    }

    private var deviceSupportViewModel: DeviceSupportViewModel? = null
    /**
     * Filled when a CONNECTED status carries a device type, or on the first FAQ tap with a
     * fallback lookup. It then stays cached for later FAQ taps until a new connection overwrites
     * it.
     */
    private var faqUrl: String? = null
    /**
     * Stays null until onCreate builds it. Every use is a safe call, so any menu update made
     * before that point is silently skipped.
     */
    private var menuHandler: MenuHandler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        deviceSupportViewModel = ViewModelProvider(
            this,
            BaseViewModel.JaybirdViewModelFactory(application)
        ).get(DeviceSupportViewModel::class.java)

        activitySupportBinding.supportMenus.getGeneralTitle().visibility = View.GONE
        // menuActionListener is a property initializer, so it already exists here even though it
        // is declared further down the class.
        activitySupportBinding.supportMenus.bindData(menuActionListener)
        // Must be created before the LiveData handling below, because updateMenu and the firmware
        // helpers all act through this handler.
        menuHandler = MenuHandler(this, activitySupportBinding.supportMenus)
        // The literal values are formatted into the resource strings through their placeholders.
        activitySupportBinding.jaybirdVersion.text =
            String.format(resources.getString(R.string.jaybird_version), "4.0.11")
        activitySupportBinding.buildVersion.text =
            String.format(resources.getString(R.string.build_version), 559)

        val toolbar: Toolbar = activitySupportBinding.plainToolbar.toolbar
        val title = resources.getString(R.string.support_title)
        initToolBar(toolbar, title)

        // Applies any status the ViewModel already holds, so the menu reflects it before the
        // observer is registered.
        deviceSupportViewModel?.connectionStatusEvent?.value?.let { connectionStatus ->
            updateMenu(connectionStatus)
        }

        // With no status yet, the menu falls back to its minimal set rather than staying
        // unconfigured.
        if (deviceSupportViewModel?.connectionStatusEvent?.value == null) {
            menuHandler?.updateMenuToMinimalState()
        }

        deviceSupportViewModel?.connectionStatusEvent?.observe(this, {
            updateMenu(it)
        })

        deviceSupportViewModel?.firmwareVersionAvailable?.value?.let { fwVersionAvailable ->
            Logger.d(
                TAG,
                "Firmware version available:$fwVersionAvailable "
            )
            updateFirmwareMenuItem(fwVersionAvailable)
        }

        deviceSupportViewModel?.firmwareVersionAvailable?.observe(this,
            {
                Logger.d(TAG, "Firmware version available in Observer:$it ")
                updateFirmwareMenuItem(it)
            })

        // An empty headphone list removes the serial-number row; a non-empty list enables it.
        deviceSupportViewModel?.headPhonesRepo?.allHeadPhones?.observe(this, {
            if (it.isEmpty()) {
                menuHandler?.removeMenuItem(SettingsViewGroup.SettingsMenu.SERIAL_NUMBERS)
            } else {
                menuHandler?.enableMenuItem(SettingsViewGroup.SettingsMenu.SERIAL_NUMBERS, it.isNotEmpty())
            }
        })

        deviceSupportViewModel?.isFirmwareUpdateAvailable?.value?.let {
            updateFirmwareMenuAction(it)
        }

        deviceSupportViewModel?.isFirmwareUpdateAvailable?.observe(this, {
            updateFirmwareMenuAction(it)
        })

        updateDebugMenu()

        AnalyticsUtil.sendScreenHit("Support")
    }

    /**
     * Shows or removes the debug row based on MySoundUtil.canShowDebugMenu(). It is called from
     * onCreate and again after every connection-driven menu update.
     */
    private fun updateDebugMenu() {
        if (MySoundUtil.canShowDebugMenu())
            activitySupportBinding.supportMenus.enableMenuItem(SettingsViewGroup.SettingsMenu.DEBUG_SCREEN, true)
        else {
            activitySupportBinding.supportMenus.removeMenuItem(SettingsViewGroup.SettingsMenu.DEBUG_SCREEN)
        }
    }

    /**
     * Sets the FIRMWARE row's action text to the update_available string when true and to null
     * when false.
     */
    private fun updateFirmwareMenuAction(isUpdateAvailable: Boolean) {
        menuHandler?.updateAction(
            SettingsViewGroup.SettingsMenu.FIRMWARE,
            (if (isUpdateAvailable)
                getString(R.string.update_available) else null)
        )
    }

    /**
     * Inserts the version string into the firmware_desc resource and sets it as the FIRMWARE row
     * description.
     */
    private fun updateFirmwareMenuItem(fwVersionAvailable: String) {
        Logger.d(TAG, "updateFirmwareMenuItem: fwVersion:$fwVersionAvailable")
        val updatedDescription = getString(R.string.firmware_desc, fwVersionAvailable)
        menuHandler?.updateMenuDescription(SettingsViewGroup.SettingsMenu.FIRMWARE, updatedDescription)
    }

    /**
     * Picks the menu set from the connection status. Non-connected states (IDLE, CONNECTING,
     * DISCONNECTED, FAILED) use the last connected headset's functionality from shared
     * preferences, passing false. CONNECTED uses functionality derived from the live device type,
     * passing true. NEVER_CONNECTED, or a missing functionality, falls back to the minimal menu.
     * Any other status leaves the menu as it was.
     */
    private fun updateMenu(connectionStatus: ConnectionStatus) {
        run {
            when (connectionStatus.status) {
                ConnectionStatus.Status.IDLE, ConnectionStatus.Status.CONNECTING,
                ConnectionStatus.Status.DISCONNECTED, ConnectionStatus.Status.FAILED -> {
                    val deviceFunctionality =
                        SharedPreferenceAccessor.getLastConnectedHeadsetFunctionality(this)
                    if (deviceFunctionality != null) {
                        menuHandler?.updateMenu(
                            MenuHandler.MenuType.MENU_DEVICE_SUPPORT_SETTINGS,
                            deviceFunctionality,
                            false
                        )
                        // Asks the ViewModel to refresh the firmware version even while not
                        // connected, as long as a previous headset is known.
                        deviceSupportViewModel?.checkAndUpdateFirmwareVersion()
                    } else {
                        menuHandler?.updateMenuToMinimalState()
                    }
                }
                ConnectionStatus.Status.CONNECTED -> {
                    var deviceFunctionality: DeviceFunctionality? = null
                    // If deviceData or deviceType is null, neither faqUrl nor functionality is
                    // set, and the menu drops to its minimal state.
                    connectionStatus.deviceData?.deviceType?.let { deviceType ->
                        faqUrl = deviceSupportViewModel?.getFAQUrl(deviceType.deviceName)
                        deviceFunctionality = deviceSupportViewModel?.getDeviceFunctionality(deviceType)
                    }
                    val functionality = deviceFunctionality
                    if (functionality != null) {
                        menuHandler?.updateMenu(MenuHandler.MenuType.MENU_DEVICE_SUPPORT_SETTINGS, functionality, true)
                        deviceSupportViewModel?.checkAndUpdateFirmwareVersion()
                        // Reapplies the current update-available flag, since the menu rebuild on
                        // the line above may reset the FIRMWARE row's action text.
                        deviceSupportViewModel?.isFirmwareUpdateAvailable?.value?.let { updateAvailable ->
                            updateFirmwareMenuAction(updateAvailable)
                        }
                    } else {
                        menuHandler?.updateMenuToMinimalState()
                    }
                }
                ConnectionStatus.Status.NEVER_CONNECTED -> menuHandler?.updateMenuToMinimalState()
                else -> {
                    // Not supported
                }
            }
        }
        // Runs after every status change so that the debug row's presence is decided last.
        updateDebugMenu()
    }

    /**
     * Action handlers for this screen's menu items
     */
    private val menuActionListener = object : SettingsViewGroup.SettingsItemClickListener {
        // itemType is compared with SettingsMenu ordinals. A value that matches no branch does
        // nothing.
        override fun onSettingsItemClicked(itemType: Int) {
            if (itemType == SettingsViewGroup.SettingsMenu.PAIR_NEW_HEADPHONES.ordinal) {
                BudSelectorActivity.start(this@DeviceSupportActivity, false)
            } else if (itemType == SettingsViewGroup.SettingsMenu.FIRMWARE.ordinal) {
                SupportAnalyticsUtils.tapFirmwareSupport()
                FirmwareUpdatePreviewActivity.start(this@DeviceSupportActivity)
            } else if (itemType == SettingsViewGroup.SettingsMenu.FIND_MY_FIT.ordinal) {
                SupportAnalyticsUtils.tapFindMyFitSupport()
                FindMyFitActivity.start(this@DeviceSupportActivity)
            } else if (itemType == SettingsViewGroup.SettingsMenu.FAQ.ordinal) {
                SupportAnalyticsUtils.tapFaqSupport()
                // With no device-specific URL cached, looks up the URL for "UNRECOGNISED_DEVICE"
                // and stores it. If that lookup also gives null, nothing opens.
                faqUrl = if (faqUrl == null)
                    deviceSupportViewModel?.getFAQUrl("UNRECOGNISED_DEVICE") else faqUrl
                faqUrl?.let {
                    launchWebView(it, getString(R.string.faq_title))
                }
            } else if (itemType == SettingsViewGroup.SettingsMenu.CONTACT_US.ordinal) {
                SupportAnalyticsUtils.tapContactUsSupport()
                launchWebView(
                    getString(R.string.contact_us_url),
                    getString(R.string.contact_us_desc)
                )
            } else if (itemType == SettingsViewGroup.SettingsMenu.ABOUT.ordinal) {
                SupportAnalyticsUtils.tapAboutSupport()
                AboutActivity.start(this@DeviceSupportActivity)
            } else if (itemType == SettingsViewGroup.SettingsMenu.DEBUG_SCREEN.ordinal) {
                MySoundDebugActivity.start(this@DeviceSupportActivity)
            } else if (itemType == SettingsViewGroup.SettingsMenu.HOW_TO_GUIDES.ordinal) {
                SupportAnalyticsUtils.tapHowToGuideSupport()
                HowToGuidesActivity.start(this@DeviceSupportActivity)
            } else if (itemType == SettingsViewGroup.SettingsMenu.SERIAL_NUMBERS.ordinal) {
                SupportAnalyticsUtils.tapSerialNumbersSupport()
                SerialNumberListActivity.start(this@DeviceSupportActivity)
            }
        }
    }

    /**
     * Both FAQ and Contact Us go through here. Navigation happens only inside the callback given
     * to ConnectivityUtils.checkNetworkAndPerform, which also receives the fragment manager.
     */
    private fun launchWebView(url: String, title: String) {
        ConnectivityUtils.checkNetworkAndPerform(this, supportFragmentManager) {
            GlobalNavigator.navigateToWebPage(this@DeviceSupportActivity, url, title)
        }
    }
}
