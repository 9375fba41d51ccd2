/*
 * Debug screen for over-the-air firmware updates that shows the firmware a server offers for the
 * buds or the cradle, and the firmware already cached for the connected device. onCreate builds
 * the view model, registers LiveData observers and then attaches the two list adapters. LiveData
 * delivers values only once the activity is started, so the adapters are set before any observer
 * runs. A CONNECTED event reloads debug data and subscribes the cached list to the database, while
 * the radio group picks which unit's server firmware is loaded. Tapping a server entry downloads
 * it, tapping a cached entry offers to install it, and swiping a cached entry deletes it.
 */
package com.quarinia.audio.ui.debug.ota

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarinia.audio.R
import com.quarinia.audio.common.model.ConnectionStatus
import com.quarinia.audio.database.tables.CachedFirmware
import com.quarinia.audio.databinding.ActivityOtauDebugBinding
import com.quarinia.audio.network.models.JaybirdFirmware
import com.quarinia.audio.services.FirmwareDownloadService
import com.quarinia.audio.ui.MySoundBaseActivity
import com.quarinia.audio.ui.common.SimpleDialog
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.ota.FirmwareUpdateActivity
import com.quarinia.audio.ui.views.draggablelist.SimpleItemTouchHelperCallback
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.audio.util.UIUtil
import com.quarinia.audio.util.Version
import com.quarinia.bluetooth.peripheral.DeviceIdentifier

class OtauDebugActivity : MySoundBaseActivity() {

    /**
     * The first access inflates the layout and makes it the content view, so the first use in
     * onCreate must come after super.onCreate.
     */
    private val activityOtauDebugBinding: ActivityOtauDebugBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_otau_debug) as ActivityOtauDebugBinding
    }

    private lateinit var otauDebugViewModel: OtauDebugViewModel
    private lateinit var serverFirmwareAdapter: ServerFirmwareAdapter
    private lateinit var cachedFirmwareAdapter: CachedFirmwareAdapter
    /**
     * Lets rows of the cached list be swiped away, which ends in onItemDismissed.
     */
    private var mItemTouchHelper: ItemTouchHelper? = null

    private fun registerObservers() {

        // A null list leaves the adapter's old rows in place, but the empty label is still shown
        // and the list is hidden.
        otauDebugViewModel.firmwareList.observe(this) { firmwareList ->
            if (firmwareList != null) {
                serverFirmwareAdapter.setData(firmwareList)
            }
            val isAdapterEmpty = firmwareList == null || firmwareList.isEmpty()
            activityOtauDebugBinding.firmwareEmpty.visibility = if (isAdapterEmpty) View.VISIBLE else View.GONE
            activityOtauDebugBinding.serverFirmwareList.visibility = if (isAdapterEmpty) View.GONE else View.VISIBLE
        }

        // A null version keeps the previously shown text.
        otauDebugViewModel.firmwareVersionAvailable.observe(this, { version ->
            if (version != null) {
                activityOtauDebugBinding.fwValue.text = version
            }
        })

        // On CONNECTED the screen is made fully opaque and data is reloaded. Any other status dims
        // the screen and warns that the buds are not connected.
        otauDebugViewModel.connectionStatusEvent.observe(this, {
            if(it.status==ConnectionStatus.Status.CONNECTED) {
                otauDebugViewModel.loadDebugData()
                activityOtauDebugBinding.root.alpha = VIEW_OPACITY_FULL
                // The cradle radio button is shown only for devices that report case connectivity.
                it.deviceData?.let { data ->
                    activityOtauDebugBinding.radioCradle.visibility =
                        if (DeviceIdentifier.doesDeviceHaveCaseConnectivity(data.deviceType)) View.VISIBLE else View.GONE
                    val deviceType = data.deviceType
                    if (deviceType != null) {
                        activityOtauDebugBinding.deviceTypeValue.text = deviceType.deviceName
                        // Every emission from the database for this device name re-chooses which
                        // cached list feeds the adapter.
                        otauDebugViewModel.cachedFirmwareDao
                            .getCachedFirmware(deviceType.deviceNameForFirmware)
                            .observe(this) {
                                // For devices that can locate a cradle, the radio state decides
                                // whether the cradle or the bud list is shown.
                                if (deviceType.canLocateCradle()) {
                                    if (activityOtauDebugBinding.radioCradle.isChecked) {
                                        otauDebugViewModel.getCachedCradleFirmware(deviceType)
                                        // Observers are removed from both lists before one is
                                        // observed again, so only one list can feed the adapter
                                        // and repeated emissions do not stack observers.
                                        otauDebugViewModel.cachedBudFirmwareList.removeObservers(this)
                                        otauDebugViewModel.cachedCradleFirmwareList.removeObservers(this)
                                        otauDebugViewModel.cachedCradleFirmwareList.observe(this) { firmwareList ->
                                            updateCachedFirmwareList(firmwareList)
                                        }
                                    } else {
                                        otauDebugViewModel.getCachedBudFirmware(deviceType)
                                        otauDebugViewModel.cachedCradleFirmwareList.removeObservers(this)
                                        otauDebugViewModel.cachedBudFirmwareList.removeObservers(this)
                                        otauDebugViewModel.cachedBudFirmwareList.observe(this) { firmwareList ->
                                            updateCachedFirmwareList(firmwareList)
                                        }
                                    }
                                } else {
                                    // Devices without a locatable cradle show the database rows
                                    // for the device name directly, after a bud lookup is
                                    // requested.
                                    otauDebugViewModel.getCachedBudFirmware(deviceType)
                                    otauDebugViewModel.cachedFirmwareDao
                                        .getCachedFirmware(deviceType.deviceNameForFirmware)
                                        .observe(this) { firmwareList ->
                                            updateCachedFirmwareList(firmwareList)
                                        }
                                }
                            }
                    }
                }
            }
            else{
                // Half opacity marks the screen as inactive until a device connects.
                activityOtauDebugBinding.root.alpha = VIEW_OPACITY_HALF
                UIUtil.showSnackBar(activityOtauDebugBinding.root, getString(R.string.buds_not_connected))
            }
        })

        // A null value leaves the spinner as it was.
        otauDebugViewModel.shouldShowProgress.observe(this, {
            if (it != null) {
                activityOtauDebugBinding.progress.visibility = if (it) View.VISIBLE else View.GONE
            }
        })
    }

    /**
     * A null or empty list shows the empty label and hides the list. A null list also leaves the
     * adapter's previous contents unchanged.
     */
    private fun updateCachedFirmwareList(firmwareList: List<CachedFirmware>?) {
        activityOtauDebugBinding.cachedFirmwareEmpty.visibility =
            if (firmwareList == null || firmwareList.isEmpty()) View.VISIBLE else View.GONE
        activityOtauDebugBinding.cachedFirmwareList.visibility =
            if (firmwareList == null || firmwareList.isEmpty()) View.GONE else View.VISIBLE
        firmwareList?.let {
            it.sortedWith(
                kotlin.Comparator { firmware1, firmware2 ->
                    Version(firmware1.version).compareTo(Version(firmware2.version))
                }).toMutableList()
            it.isEmpty()
            cachedFirmwareAdapter.setData(it)
        }
    }

    /**
     * Order matters here: the view model must exist before registerObservers, and the adapters
     * must exist before the activity starts and observers fire.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initToolBar(activityOtauDebugBinding.toolbar.toolbar, resources.getString(R.string.ota_debug))

        // The factory gets the application, so the view model is scoped to this activity but not
        // tied to its context.
        otauDebugViewModel = ViewModelProvider(this, BaseViewModel.JaybirdViewModelFactory(this.application)).get(OtauDebugViewModel::class.java)

        activityOtauDebugBinding.viewModel = otauDebugViewModel

        registerObservers()

        serverFirmwareAdapter = ServerFirmwareAdapter(onItemSelectedListener)
        cachedFirmwareAdapter = CachedFirmwareAdapter(onCachedFirmwareSelectedListener)

        activityOtauDebugBinding.serverFirmwareList.layoutManager = LinearLayoutManager(this)
        activityOtauDebugBinding.cachedFirmwareList.layoutManager = LinearLayoutManager(this)

        activityOtauDebugBinding.serverFirmwareList.adapter = serverFirmwareAdapter
        activityOtauDebugBinding.cachedFirmwareList.adapter = cachedFirmwareAdapter

        // Switching between buds and cradle reloads the server list for the new unit.
        activityOtauDebugBinding.selectionGroup.setOnCheckedChangeListener(selectionGroupChangeListener)

        // The callback is given the cached adapter, so swipe and drag gestures reach that
        // adapter's dismiss handling.
        val callback: ItemTouchHelper.Callback = SimpleItemTouchHelperCallback(cachedFirmwareAdapter, R.id.container)
        mItemTouchHelper = ItemTouchHelper(callback)
        mItemTouchHelper?.attachToRecyclerView(activityOtauDebugBinding.cachedFirmwareList)
        // Row count changes as entries are swiped away or reloaded, so the list size is not fixed.
        activityOtauDebugBinding.cachedFirmwareList.setHasFixedSize(false)

        // Initial visibility of the cached list depends on the last connected headset
        val deviceType = SharedPreferenceAccessor.getLastConnectedHeadsetType(this)
        // No stored headset type means nothing can be cached yet, so the empty label shows until a
        // connection event refreshes the list.
        activityOtauDebugBinding.cachedFirmwareEmpty.visibility = if (deviceType == null) View.VISIBLE else View.GONE
        activityOtauDebugBinding.cachedFirmwareList.visibility = if (deviceType == null) View.GONE else View.VISIBLE
    }

    /**
     * Both adapters are cleared so entries of the previous unit are not shown while the new unit
     * loads. Any checked id other than radio_buds is treated as CRADLE.
     */
    private val selectionGroupChangeListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        serverFirmwareAdapter.clearFirmwareList()
        cachedFirmwareAdapter.clearFirmwareList()
        otauDebugViewModel.loadLatestFirmware(if (checkedId == R.id.radio_buds) FirmwareDownloadService.UnitType.BUDS else FirmwareDownloadService.UnitType.CRADLE)
    }

    private val onItemSelectedListener: ServerFirmwareAdapter.OnItemSelectedListener = object :
        ServerFirmwareAdapter.OnItemSelectedListener {
        override fun onItemSelected(firmware: JaybirdFirmware) {
            // The unit comes from the radio state when the row is tapped, not from the firmware
            // entry itself. If buds are not checked, CRADLE is used.
            val unitType = if (activityOtauDebugBinding.radioBuds.isChecked) FirmwareDownloadService.UnitType.BUDS else FirmwareDownloadService.UnitType.CRADLE
            otauDebugViewModel.downloadFirmware(firmware, unitType)
        }
    }

    private val onCachedFirmwareSelectedListener: CachedFirmwareAdapter.OnItemSelectedListener = object :
        CachedFirmwareAdapter.OnItemSelectedListener {
        override fun onItemSelected(firmware: CachedFirmware) {
            // The type match ignores case, so "Cradle_Secondary" gives installCradle = true. The
            // install then forces a cradle OTA and no bud OTA. Any other type, such as "buds",
            // forces a bud OTA instead.
            val installCradle =
                firmware.type.equals("cradle", true) || firmware.type.equals("cradle_secondary", true)
            // Nothing is installed until the user confirms. Cancel only dismisses the dialog.
            SimpleDialog.showCustomButtonDialog(this@OtauDebugActivity,
                false, getString(R.string.firmware_install),
                firmware.instructionText,
                getString(R.string.install),
                getString(R.string.dialog_button_cancel),
                { _, _ ->
                    FirmwareUpdateActivity.start(this@OtauDebugActivity, arrayOf(firmware), isForceBudOta = !installCradle, isForceCradleOta = installCradle)
                },
                { dialog, _ -> dialog.dismiss() })
        }

        // A swipe removes the cached entry through the view model. The database observer then
        // refreshes the list.
        override fun onItemDismissed(firmware: CachedFirmware) {
            otauDebugViewModel.deleteCachedFirmware(firmware)
        }
    }

    companion object {

        const val TAG = "OtauDebugActivity"

        /**
         * Opacity used while a device is connected.
         */
        const val VIEW_OPACITY_FULL = 1.0f

        /**
         * Opacity used while no device is connected, together with the snackbar warning.
         */
        const val VIEW_OPACITY_HALF = .5f

        /**
         * Opens this screen from any context with a plain intent that carries no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, OtauDebugActivity::class.java)
            context.startActivity(intent)
        }
    }
}
