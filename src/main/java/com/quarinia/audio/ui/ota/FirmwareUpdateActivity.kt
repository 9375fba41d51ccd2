/*
 * Runs the firmware update screen. start packs the caller's choices into intent extras. On first
 * creation only, onCreate copies them into the activity-scoped FirmwareUpdateViewModel, makes sure
 * the navigation host has the update graph, and starts the upgrade. The graph's fragments get the
 * same view model instance because they ask ViewModelProvider with the activity as owner. After
 * that the activity only follows the view model: it keeps the screen on, finishes when closeScreen
 * turns true, and holds back presses while otaInProgress is set.
 */
package com.quarinia.audio.ui.ota

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.quarinia.audio.R
import com.quarinia.audio.database.tables.CachedFirmware
import com.quarinia.audio.databinding.ActivityFirmwareUpdateBinding
import com.quarinia.audio.ui.MySoundBaseActivity
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.bluetooth.data.AudioDeviceLanguage
import com.quarinia.util.Logger

/**
 * Hosts the firmware update steps (prepare, installing, success, error) of
 * firmware_update_nav_graph. The fragments share this activity's FirmwareUpdateViewModel, which
 * the launch extras configure: a forced firmware list, or a voice prompt language to install.
 */
class FirmwareUpdateActivity : MySoundBaseActivity() {

    companion object {
        const val TAG = "FirmwareUpdateActivity"
        private const val EXTRA_FORCE_FIRMWARE = "force_firmware"
        private const val EXTRA_FORCE_UPDATE = "force_update"
        private const val EXTRA_LANGUAGE_UPDATE = "language_update"
        private const val EXTRA_LANGUAGE_CODE = "language_code"
        private const val EXTRA_FORCE_BUD_OTA = "force_bud_ota"
        private const val EXTRA_FORCE_CRADLE_OTA = "force_cradle_ota"

        /**
         * Every extra is written, defaults included. A null languageCode is stored as a null
         * string, and configure then leaves deviceLanguage as the view model has it.
         */
        fun start(
            context: Context,
            forceFirmware: Array<CachedFirmware>? = null,
            forceUpdate: Boolean = false,
            langUpdate: Boolean = false,
            languageCode: String? = null,
            isForceBudOta: Boolean = false,
            isForceCradleOta: Boolean = false
        ) {
            val intent = Intent(context, FirmwareUpdateActivity::class.java).apply {
                // The array is copied into an ArrayList because configure reads this extra back
                // with a cast to ArrayList, which would give null for an array. Without
                // forceFirmware the extra is absent and the view model's list becomes null.
                forceFirmware?.let { putExtra(EXTRA_FORCE_FIRMWARE, ArrayList(it.toList())) }
                putExtra(EXTRA_FORCE_UPDATE, forceUpdate)
                putExtra(EXTRA_LANGUAGE_UPDATE, langUpdate)
                putExtra(EXTRA_LANGUAGE_CODE, languageCode)
                putExtra(EXTRA_FORCE_BUD_OTA, isForceBudOta)
                putExtra(EXTRA_FORCE_CRADLE_OTA, isForceCradleOta)
            }
            context.startActivity(intent)
        }
    }

    private val activityFirmwareUpdateBinding: ActivityFirmwareUpdateBinding by binding(
        R.layout.activity_firmware_update
    )

    /**
     * Lazy because application is only set after the activity is constructed. The first use is in
     * onCreate.
     */
    private val firmwareUpdateViewModel: FirmwareUpdateViewModel by lazy {
        ViewModelProvider(this, BaseViewModel.JaybirdViewModelFactory(application))
            .get(FirmwareUpdateViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityFirmwareUpdateBinding.setLifecycleOwner(this)
        activityFirmwareUpdateBinding.setViewModel(firmwareUpdateViewModel)

        // Only on first creation. After a configuration change the view model, which outlives the
        // activity, already holds the extras, so configuring and starting are not repeated.
        if (savedInstanceState == null) {
            configure(intent)
            val navController = Navigation.findNavController(this, R.id.nav_host_fragment)
            // Reading graph throws IllegalStateException when no graph is set. A graph the
            // layout's nav host already declares is kept; otherwise the update graph is set here.
            try {
                navController.graph
            } catch (e: IllegalStateException) {
                navController.setGraph(R.navigation.firmware_update_nav_graph)
            }
            // configure has run by now, so the forced firmware, language and force flags are in
            // place when the upgrade starts.
            firmwareUpdateViewModel.startUpgrade()
        }

        // These observers are registered on every creation, including after rotation, so the
        // window follows the view model's current value. A null value counts as off and clears the
        // flag.
        firmwareUpdateViewModel.keepScreenOn.observe(this) { on ->
            if (on == true) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
        firmwareUpdateViewModel.closeScreen.observe(this) { close ->
            if (close == true) finish()
        }
        // Leaving while the buds are being flashed would cut the update off.
        onBackPressedDispatcher.addCallback(this) {
            if (firmwareUpdateViewModel.otaInProgress) {
                Logger.d(TAG, "Back ignored while the update is installing")
            } else {
                finish()
            }
        }
        AnalyticsUtil.sendScreenHit("Firmware Update")
    }

    @Suppress("UNCHECKED_CAST")
    private fun configure(intent: Intent) {
        with(firmwareUpdateViewModel) {
            forceFirmware = intent.getSerializableExtra(EXTRA_FORCE_FIRMWARE) as? ArrayList<CachedFirmware>
            forceUpdate = intent.getBooleanExtra(EXTRA_FORCE_UPDATE, false)
            langUpdate = intent.getBooleanExtra(EXTRA_LANGUAGE_UPDATE, false)
            intent.getStringExtra(EXTRA_LANGUAGE_CODE)?.let {
                deviceLanguage = AudioDeviceLanguage.getForCode(it)
            }
            isForceBudOta = intent.getBooleanExtra(EXTRA_FORCE_BUD_OTA, false)
            isForceCradleOta = intent.getBooleanExtra(EXTRA_FORCE_CRADLE_OTA, false)
        }
    }
}
