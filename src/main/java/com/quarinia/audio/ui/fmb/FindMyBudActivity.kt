/*
 * Shows a map of where the user's headphones, buds and charging case were last located, with
 * bottom sheets listing them and actions to make a bud buzz, blink a case LED or get directions.
 * Data comes from FindMyBudViewModel LiveData: a location list with more than one entry opens the
 * primary sheet, and a single entry, or a tapped row, opens the secondary sheet for that device.
 * Both sheets call updateMap/refreshMap to redraw markers and move the camera. The GoogleMap
 * arrives asynchronously, so the location permission check and map styling run only once
 * getMapAsync delivers it. Map-touching paths first check whether map is initialized. MapView
 * lifecycle calls are forwarded from the activity's own lifecycle methods.
 */
package com.quarinia.audio.ui.fmb

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import androidx.core.view.ViewCompat

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.quarinia.audio.R
import com.quarinia.audio.SharedPreferenceKey
import com.quarinia.audio.common.model.ConnectionStatus
import com.quarinia.audio.controller.event.EventCoordinator
import com.quarinia.audio.controller.fmb.ILocationCallback
import com.quarinia.audio.controller.fmb.LocationServiceHelper
import com.quarinia.audio.database.tables.HeadphoneLocation
import com.quarinia.audio.database.tables.joins.HeadPhoneLocationInfo
import com.quarinia.audio.databinding.ActivityFindMyBudBinding
import com.quarinia.audio.databinding.FragmentSuccessBinding
import com.quarinia.audio.databinding.PrimaryFindMyBudBottomSheetBinding
import com.quarinia.audio.databinding.SecondaryFindMyBudBottomSheetBinding
import com.quarinia.audio.ui.BlueToothActivity
import com.quarinia.audio.ui.FullScreenDialogFragment
import com.quarinia.audio.ui.common.SimpleDialog
import com.quarinia.audio.ui.common.ThemeMode
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.widget.BottomSheetBehavior
import com.quarinia.audio.util.PermissionRequester
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.audio.util.UIUtil
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.audio.util.analytics.HeadphonesAnalyticsUtils
import com.quarinia.audio.util.extension.budImage
import com.quarinia.audio.util.fmb.MapUtil
import com.quarinia.bluetooth.peripheral.DeviceIdentifier
import com.quarinia.util.Logger

/**
 * Listens for list taps, secondary-sheet actions and bud action choices from its sheets. Keeps the
 * currently selected device and the primary sheet state so closing the secondary sheet can restore
 * the earlier view.
 */
class FindMyBudActivity : BlueToothActivity(), OnHeadPhoneItemClickListener,
    FindMyBudBottomSheetBindingModel.OnSecondaryBottomSheetListener, OnBudOptionsClickListener {

    /**
     * currentMapZoom is the zoom level used by moveCameraOnMap. zoomPadding is the pixel margin
     * kept around the bounds when the camera fits every marker.
     * BOTTOM_SHEET_VISIBLE_PRODUCTS_COUNT is both the row count above which the primary sheet
     * becomes scrollable and the number of rows its peek height shows. CAMERA_ANIMATION_DURATION
     * is the camera animation length in milliseconds.
     */
    companion object {
        private const val TAG = "FindMyBudActivity"
        private const val currentMapZoom = 20.0
        private const val zoomPadding = 100
        private const val BOTTOM_SHEET_VISIBLE_PRODUCTS_COUNT = 3
        private const val CAMERA_ANIMATION_DURATION = 500
    }

    private val activityFmbBinding: ActivityFindMyBudBinding
            by binding(R.layout.activity_find_my_bud)

    private val permissionRequester: PermissionRequester by lazy { PermissionRequester(this) }
    private lateinit var primaryBottomSheetBehavior: BottomSheetBehavior<*>
    private lateinit var secondaryBottomSheetBehavior: BottomSheetBehavior<*>
    private lateinit var secondaryBudBottomSheetBinding: SecondaryFindMyBudBottomSheetBinding
    private lateinit var primaryFindMyBudBottomSheetBinding: PrimaryFindMyBudBottomSheetBinding
    private lateinit var findMyBudViewModel: FindMyBudViewModel
    private lateinit var budActionBottomSheetDialogFragment: BudActionBottomSheetDialogFragment
    private lateinit var mapView: MapView
    private lateinit var map: GoogleMap
    /**
     * Both adapters stay null until their sheet is first built. onBottomSheetDismissed nulls the
     * secondary one so the next opening rebuilds it.
     */
    private var primaryBudListAdapter: BudListAdapter? = null
    private var secondaryBudListAdapter: BudListAdapter? = null
    private var lastKnownLocation: Location? = null
    /**
     * The device chosen in the secondary sheet. While it is null, the camera fits all markers;
     * once set, the camera centres on it.
     */
    private var selectedBudItem: HeadphoneLocation? = null
    /**
     * Index of the tapped row in the primary list, passed to the primary adapter's distance
     * update. -1 means no row has been tapped yet.
     */
    private var primaryBudItemSelectedPosition: Int = -1
    /**
     * Primary sheet state captured when a row opens the secondary sheet, and written back when
     * that sheet is dismissed.
     */
    private var savedPrimarySheetState = 0

    /**
     * Sends both "disabled" and "request required" outcomes to the user-facing permission request.
     * Only a granted result goes straight to enabling the my-location layer.
     */
    private val permissionCheckCallback = object : PermissionRequester.PermissionCheckCallback {
        override fun onPermissionDisabled() {
            Logger.d(TAG, "onPermissionDisabled")
            requestLocationPermission()
        }

        override fun onPermissionGranted() {
            handleLocationPermission()
        }

        override fun onPermissionRequestRequired() {
            Logger.d(TAG, "onPermissionRequestRequired")
            requestLocationPermission()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel is created before the binding and observers use it. This keeps one
        // instance for the activity across configuration changes.
        findMyBudViewModel =
            ViewModelProvider(
                this,
                BaseViewModel.JaybirdViewModelFactory(application)
            ).get(FindMyBudViewModel::class.java)

        activityFmbBinding.lifecycleOwner = this
        activityFmbBinding.viewModel = findMyBudViewModel
        val toolBar = activityFmbBinding.toolbar.toolbar
        val title = resources.getString(R.string.find_my_buds_title)
        initToolBar(toolBar, title)

        // initializeMap must run before setObservers. Observers touch mapView directly, for
        // example the network-available callback calls mapView.onResume.
        initializeMap()
        setObservers()

        AnalyticsUtil.sendScreenHit("Find My Buds")

        // Nothing below runs when no device type is known, so neither the case dialog nor the
        // success screen appears.
        findMyBudViewModel.getDeviceType()?.let { deviceType ->
            val deviceFunctionality = findMyBudViewModel.getDeviceFunctionality(deviceType)
            // For a connected device that supports case connectivity: if the case is not
            // connected, the user is asked to open it. Otherwise the case feature is updated and
            // the success check runs. Either way the find-my-case preference is then set to true.
            if (deviceFunctionality?.hasCaseConnectivity() == true && findMyBudViewModel.isDeviceConnected()) {
                if (!findMyBudViewModel.isCradleConnected()) {
                    openFindMyCasePermissionDialog()
                } else {
                    // The key check comes before setFindMyCaseFeatureOn below. As a result
                    // updateFindMyCase runs only while the preference key has never been written.
                    if (!SharedPreferenceAccessor.doesSharedPreferencesHasKey(
                            this,
                            SharedPreferenceKey.FIND_MY_CASE_FEATURE_ON
                        )
                    ) {
                        findMyBudViewModel.updateFindMyCase()
                    }
                    initiateFMB()
                }
                SharedPreferenceAccessor.setFindMyCaseFeatureOn(this, true)
            } else {
                initiateFMB()
            }
        }
    }
    /**
     * Shows the success screen only when the launching intent carries a Boolean extra
     * "isFMBEnabled" equal to true. A missing or false extra shows nothing. The fragment gets no
     * arguments, so it shows its default buds success text.
     */
    private fun initiateFMB() {
        val isFMBEnabled = intent?.extras?.get("isFMBEnabled") as Boolean?
        isFMBEnabled.let {
            if (it == true) {
                FMBSuccessFragment().apply {
                    show(supportFragmentManager, FMBSuccessFragment.TAG)
                }
            }
        }
    }

    /**
     * Builds the list sheet used when there are several headphone entries. It reads the first
     * entry's first location list and uses that list's first element for the title and map. The
     * early return lets setup proceed only when the toolbar still shows the find_my_bud_title
     * string or the first bud's name.
     */
    private fun initPrimaryBottomSheet(connectedHeadphones: List<HeadPhoneLocationInfo>) {

        val budList =
            connectedHeadphones[0].locationList?.map { it.value }?.get(0) as MutableList<HeadphoneLocation>

        if (supportActionBar?.title != getString(R.string.find_my_bud_title) &&
            (supportActionBar?.title == (budList[0])?.name).not()
        ) {
            return
        }
        // For example, 4 entries give a scrollable sheet: it is draggable, cannot be hidden, shows
        // the drawer handle and gets a computed peek height. With 2 or 3 entries the sheet is
        // fixed and shows a plain title instead.
        val isBottomSheetScrollable = connectedHeadphones.size > BOTTOM_SHEET_VISIBLE_PRODUCTS_COUNT

        // Once a secondary sheet exists, the primary sheet is visible only while the secondary one
        // is hidden. This avoids showing both sheets stacked.
        if (this::secondaryBottomSheetBehavior.isInitialized) {
            findMyBudViewModel.primaryBottomSheetVisibility.set(secondaryBottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN)
        } else {
            findMyBudViewModel.primaryBottomSheetVisibility.set(true)
        }
        primaryFindMyBudBottomSheetBinding = activityFmbBinding.primaryBottomSheet
        val budsListWithBudInfo = primaryFindMyBudBottomSheetBinding.budList
        primaryBottomSheetBehavior =
            BottomSheetBehavior.from(primaryFindMyBudBottomSheetBinding.bottomSheet)

        primaryBottomSheetBehavior.isDraggable = isBottomSheetScrollable
        primaryBottomSheetBehavior.isHideable = !isBottomSheetScrollable

        budsListWithBudInfo.layoutManager =
            LinearLayoutManager(this)
        primaryBudListAdapter =
            BudListAdapter(
                connectedHeadphones.toMutableList(),
                null,
                this
            )
        budsListWithBudInfo.adapter = primaryBudListAdapter

        if (isBottomSheetScrollable) {
            definePrimaryBottomSheetPeekHeight()
        }

        primaryFindMyBudBottomSheetBinding.drawer.visibility =
            if (isBottomSheetScrollable) View.VISIBLE else View.GONE

        primaryFindMyBudBottomSheetBinding.budsTitle.visibility =
            if (isBottomSheetScrollable) View.GONE else View.VISIBLE

        primaryFindMyBudBottomSheetBinding.budsTitle.text = budList[0]?.name

        primaryFindMyBudBottomSheetBinding.drawer.setOnClickListener {
            if (primaryBottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                primaryBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            } else {
                primaryBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        updateMap(budList, connectedHeadphones[0].color)
        addBottomSheetCallbacks(primaryBottomSheetBehavior)
    }

    /**
     * Peek height depends on a real row's measured height. If the list is not laid out yet, or a
     * layout is pending, the calculation waits for the next layout pass. The listener removes
     * itself first so the calculation runs only once.
     */
    private fun definePrimaryBottomSheetPeekHeight() {
        primaryFindMyBudBottomSheetBinding.budList.run {
            if (ViewCompat.isLaidOut(this) && !this.isLayoutRequested) {
                val childAt = primaryFindMyBudBottomSheetBinding.budList.getChildAt(0)
                childAt?.measure(
                    View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED
                )
                // Falls back to the minimum-height dimension when the list has no child row yet.
                // This way the formula always has a row height.
                val singleItemHeight = childAt?.measuredHeight
                    ?: resources.getDimensionPixelSize(R.dimen.fmb_primary_bottom_sheet_min_height)

                // The peek height shows exactly three rows: drawer top margin + drawer height +
                // list top padding + 3 × (row height + row top margin). For example, 16 + 24 + 8 +
                // 3 × (72 + 8) = 288 px.
                primaryBottomSheetBehavior.setPeekHeight(
                    resources.getDimensionPixelSize(R.dimen.fmb_primary_bottom_sheet_drawer_margin_top) +
                            resources.getDimensionPixelSize(R.dimen.fmb_primary_bottom_sheet_drawer_height) +
                            resources.getDimensionPixelSize(R.dimen.fmb_primary_bottom_sheet_list_padding_top) +
                            BOTTOM_SHEET_VISIBLE_PRODUCTS_COUNT * singleItemHeight +
                            BOTTOM_SHEET_VISIBLE_PRODUCTS_COUNT * resources.getDimensionPixelSize(R.dimen.fmb_primary_bottom_sheet_list_margin_top)
                )
            } else {
                this.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        val childAt =
                            primaryFindMyBudBottomSheetBinding.budList.getChildAt(0)
                        childAt?.measure(
                            View.MeasureSpec.UNSPECIFIED,
                            View.MeasureSpec.UNSPECIFIED
                        )
                        val singleItemHeight = childAt?.measuredHeight
                            ?: resources.getDimensionPixelSize(R.dimen.fmb_primary_bottom_sheet_min_height)

                        primaryBottomSheetBehavior.setPeekHeight(
                            resources.getDimensionPixelSize(R.dimen.fmb_primary_bottom_sheet_drawer_margin_top) +
                                    resources.getDimensionPixelSize(R.dimen.fmb_primary_bottom_sheet_drawer_height) +
                                    resources.getDimensionPixelSize(R.dimen.fmb_primary_bottom_sheet_list_padding_top) +
                                    BOTTOM_SHEET_VISIBLE_PRODUCTS_COUNT * singleItemHeight +
                                    BOTTOM_SHEET_VISIBLE_PRODUCTS_COUNT * resources.getDimensionPixelSize(R.dimen.fmb_primary_bottom_sheet_list_margin_top)
                        )
                    }
                })
            }
        }
    }

    /**
     * Opens the detail sheet for one headphone's devices. The first call builds the adapter,
     * behavior and binding model. Later calls, while the adapter still exists, only swap in new
     * data. The map shows the filtered list, and the title comes from the first unfiltered entry.
     */
    private fun initSecondaryBottomSheet(
        headPhoneList: List<HeadphoneLocation>,
        isCloseButtonEnabled: Boolean,
        colorVariant: String?
    ) {
        findMyBudViewModel.secondaryBottomSheetVisibility.set(true)

        val connectedHeadphones = findMyBudViewModel.getFilteredHeadPhoneList(headPhoneList)

        // secondaryBudBottomSheetBinding and secondaryBottomSheetBehavior are assigned only in
        // this branch. Code that uses them relies on this sheet having been opened at least once.
        if (secondaryBudListAdapter == null) {
            secondaryBudBottomSheetBinding = activityFmbBinding.secondaryBottomSheet
            val budsListWithBudInfo = secondaryBudBottomSheetBinding.budList
            secondaryBudListAdapter =
                BudListAdapter(null, connectedHeadphones.toMutableList(), this, colorVariant)
            budsListWithBudInfo.layoutManager =
                LinearLayoutManager(this)
            budsListWithBudInfo.adapter = secondaryBudListAdapter
            secondaryBudBottomSheetBinding.progress.visibility = View.GONE
            secondaryBottomSheetBehavior =
                BottomSheetBehavior.from(secondaryBudBottomSheetBinding.bottomSheetSecondary)

            initiateSecondaryBottomSheetViews(isCloseButtonEnabled, headPhoneList)
        } else {
            secondaryBudListAdapter?.setData(connectedHeadphones.toMutableList(), colorVariant)
        }

        secondaryBudBottomSheetBinding.budsTitle.text = headPhoneList[0].name
        addBottomSheetCallbacks(secondaryBottomSheetBehavior)
        updateMap(connectedHeadphones, colorVariant)
        secondaryBudBottomSheetBinding.ledOrPlayIcon.setOnClickListener {
            // With nothing selected yet, the action applies to the first device in the list.
            if (selectedBudItem == null) selectedBudItem = headPhoneList[0]

            selectedBudItem?.let { selectedBud ->
                if (selectedBud.deviceType.isACradle()) {
                    findMyBudViewModel.findMyCradle(selectedBud)
                } else if (selectedBud.deviceType.doesFindMeSeparatelyAvailable()) {

                    // Passes the opposite of the side's current buzzing state, so one tap starts
                    // and the next tap stops. For example, if the left bud is buzzing, findMyBuds
                    // gets LEFT and false.
                    val isBuzzing = if (selectedBud.side == HeadphoneLocation.BudSide.LEFT) {
                        findMyBudViewModel.isLeftBudBuzzing().value ?: false
                    } else findMyBudViewModel.isRightBudBuzzing().value ?: false

                    findMyBudViewModel.findMyBuds(selectedBud, selectedBud.side, !isBuzzing)
                } else {
                    // Devices that can only be found together go through the action sheet, using
                    // the play-sound action.
                    openBudActionSheet(selectedBud, BudAction.PLAY_SOUND)
                }
            }
        }
    }

    /**
     * A sheet with a close button can be hidden but not dragged. The single-headphone path passes
     * false, so that sheet stays put but can be dragged. Both start expanded.
     */
    private fun initiateSecondaryBottomSheetViews(
        isCloseButtonEnabled: Boolean,
        headPhoneList: List<HeadphoneLocation>
    ) {
        secondaryBudBottomSheetBinding.viewModel =
            FindMyBudBottomSheetBindingModel(
                application,
                this, this,
                headPhoneList, isCloseButtonEnabled
            )
        secondaryBottomSheetBehavior.isHideable = isCloseButtonEnabled
        secondaryBottomSheetBehavior.isDraggable = !isCloseButtonEnabled
        secondaryBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun addBottomSheetCallbacks(bottomSheetBehavior: BottomSheetBehavior<*>) {
        bottomSheetBehavior.addBottomSheetCallback(
            BottomSheetCallback()
        )
    }

    /**
     * Request code 5 is handled for every result, granted or not. handleLocationPermission reads
     * the actual permission state and decides.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Location permission request
            5 -> handleLocationPermission()
        }
    }

    /**
     * Shows the prompt to open the charging case, passing the current theme ordinal (0 when no
     * theme is set). When the case connects, find-my-buds is switched on through the settings
     * ViewModel scoped to this activity. Then the success screen is shown with the case flag set,
     * so it shows the case text. A cancel does nothing.
     */
    private fun openFindMyCasePermissionDialog() {
        val animateFragment = OpenCradlePermissionFragment().apply {
            registerPermissionCallBack(object : OnOpenCaseListener {
                override fun onChargeCaseConnected() {
                    val deviceViewModel = ViewModelProvider(
                        this@FindMyBudActivity,
                        BaseViewModel.JaybirdViewModelFactory(application)
                    ).get(FindMyBudSettingsViewModel::class.java)
                    deviceViewModel.turnOnFMB(true)
                    FMBSuccessFragment().apply {
                        arguments = Bundle().apply {
                            putBoolean(FMBSuccessFragment.IS_FMB_CASE_CONNECTED, true)
                        }
                        show(supportFragmentManager, FMBSuccessFragment.TAG)
                    }
                }

                override fun onChargeCaseConnectivityCancelled() {

                }

            })
            val bundle = Bundle()
            bundle.putInt("theme_selected", themeMode.value?.ordinal ?: 0)
            arguments = bundle
        }
        animateFragment.show(supportFragmentManager, "FindMyCasePermissionFragment")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_find_my_buds, menu)
        return true
    }

    /**
     * Reads map, so the map must be initialized first. The permission flow is started from the
     * getMapAsync callback, which guarantees this in normal order. Without fine location the
     * screen closes.
     */
    @SuppressLint("MissingPermission")
    private fun handleLocationPermission() {
        Logger.d(TAG, "handleLocationPermission")
        if (permissionRequester.isFineLocationPermissionGiven()) {
            map.isMyLocationEnabled = true
        } else {
            finish()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
    }

    /**
     * mapView.onCreate gets no saved state, so the map starts fresh on each creation. The
     * permission check and preferences run inside the callback because they need the GoogleMap
     * instance. The tint flag is set only when map tiles finish loading.
     */
    private fun initializeMap() {
        mapView = activityFmbBinding.mapView
        mapView.onCreate(null)
        mapView.getMapAsync { googleMap ->
            map = googleMap
            map.setOnMapLoadedCallback {
                findMyBudViewModel.mapViewTint.set(true)
            }
            checkLocationPermission()
            setMapPreferences()
        }
    }

    /**
     * Chooses the permission flow by platform level: 11 or later checks fine location (or handles
     * it at once if already given), Q or later uses the Q-specific check, and older versions use
     * the fine location check. Outcomes arrive through permissionCheckCallback.
     */
    private fun checkLocationPermission() {
        when {
            permissionRequester.running11OrLater -> {
                if (!permissionRequester.isFineLocationPermissionGiven()) {
                    permissionRequester.checkFineLocationPermissionProcessRequired(
                        permissionCheckCallback
                    )
                } else handleLocationPermission()
            }
            permissionRequester.runningQOrLater -> {
                permissionRequester.checkLocationPermissionProcessForQOrLater(
                    permissionCheckCallback
                )
            }
            else -> {
                permissionRequester.checkFineLocationPermissionProcessRequired(
                    permissionCheckCallback
                )
            }
        }
    }

    /**
     * Applies the dark style only in dark theme. It limits zoom to between 1 and just below the
     * map's maximum. Location updates are requested only once the map exists, and they feed
     * locationData and then the distance labels.
     */
    private fun setMapPreferences() {
        if (themeMode.value == ThemeMode.THEME_MODE_DARK) {
            val style =
                MapStyleOptions.loadRawResourceStyle(
                    application,
                    R.raw.map_dark_style
                )
            map.setMapStyle(style)
        }
        map.setMinZoomPreference(1.0f)
        map.setMaxZoomPreference(map.maxZoomLevel - 0.1f)
        map.uiSettings!!.setAllGesturesEnabled(true)
        findMyBudViewModel.requestLocationUpdates()
    }

    /**
     * Loads the stored headphone locations and wires every LiveData stream this screen reacts to.
     * The connection status already held is handled at once, before the observer is attached.
     */
    private fun setObservers() {
        findMyBudViewModel.getRecentHeadPhoneLocation()
        findMyBudViewModel.locationData.observe(this) { location ->
            lastKnownLocation = location.location
            updateBudDistance()
        }
        findMyBudViewModel.connectionStatusEvent.value?.let {
            handleConnection(it)
        }
        findMyBudViewModel.connectionStatusEvent.observe(this) { connectionStatus ->
            handleConnection(connectionStatus)
        }

        findMyBudViewModel.onNetworkAvailable.observe(this) { isOnNetwork ->
            if (!isOnNetwork) {
                UIUtil.showNoInternetSnackBar(activityFmbBinding.rootLayout)
            } else {
                mapView.onResume()
            }
        }
        // Null or empty lists are ignored. More than one entry opens the primary list sheet.
        // Exactly one entry goes straight to the secondary sheet with no close button, and the
        // primary sheet is hidden.
        findMyBudViewModel.headPhoneLocationListWithBudInfo.observe(this) { headPhoneLocationList ->
            if (headPhoneLocationList.isNullOrEmpty().not()) {
                if (headPhoneLocationList.size > 1) {
                    initPrimaryBottomSheet(headPhoneLocationList)

                } else {
                    initSecondaryBottomSheet(
                        headPhoneLocationList[0].locationList?.map { it.value }
                            ?.get(0) as MutableList<HeadphoneLocation>,
                        false,
                        headPhoneLocationList[0].color
                    )
                    findMyBudViewModel.primaryBottomSheetVisibility.set(false)
                }
            }
        }
        // When find-my-buds is switched off, the screen returns RESULT_OK with "fmb_state" false
        // and finishes. Because the default is false, an absent preference key also closes the
        // screen.
        liveSharedPreferences.getBoolean(SharedPreferenceKey.FIND_MY_BUDS_FEATURE_ON.name, false)
            .observe(this) { fmbState ->
                if (fmbState.not()) {
                    val intent = Intent()
                    intent.putExtra("fmb_state", fmbState)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        // A change of distance unit only asks both adapters to redraw their distances. No new
        // location is needed.
        liveSharedPreferences
            .getInt(SharedPreferenceKey.FIND_MY_BUDS_DISTANCE_MEASURE.name, 0)
            .observe(
                this
            ) {
                secondaryBudListAdapter?.updateBudDistance()
                primaryBudListAdapter?.updateBudDistance()
            }
        // Failure states show a warning snackbar, and cancellation restores the action icon. For
        // any non-null status, the action icon is hidden and the progress spinner is shown only
        // while scanning is in progress.
        findMyBudViewModel.isScanningCompleted().observe(this, { connectionStatus ->
            connectionStatus?.let {
                when (connectionStatus) {
                    FindMyBudViewModel.BleConnectionStatus.CRADLE_CONNECTION_FAILURE -> {
                        UIUtil.showSnackBar(
                            activityFmbBinding.rootLayout,
                            getString(R.string.led_error),
                            getString(R.string.led_error_desc),
                            UIUtil.Companion.SnackState.WARNING
                        )
                    }
                    FindMyBudViewModel.BleConnectionStatus.BUDS_CONNECTION_FAILURE -> {
                        UIUtil.showSnackBar(
                            activityFmbBinding.rootLayout,
                            getString(R.string.play_sound_warning_title),
                            getString(R.string.play_sound_error_desc),
                            UIUtil.Companion.SnackState.WARNING
                        )
                    }
                    FindMyBudViewModel.BleConnectionStatus.SCANNING_CANCELLED -> {
                        resetToolTips()
                    }
                    else -> {
                        // Do Nothing
                    }
                }
                secondaryBudBottomSheetBinding.ledOrPlayIcon.visibility =
                    if (connectionStatus == FindMyBudViewModel.BleConnectionStatus.SCANNING_IN_PROGRESS) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                secondaryBudBottomSheetBinding.progress.visibility =
                    if (connectionStatus == FindMyBudViewModel.BleConnectionStatus.SCANNING_IN_PROGRESS) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
        })
        // Any non-null value asks for confirmation before buzzing. Only the play button calls
        // playBuzzingSound, and both buttons close the dialog.
        findMyBudViewModel.shouldStartBuzzing.observe(this, { isPermissionRequired ->
            isPermissionRequired?.let {
                SimpleDialog.showCustomButtonDialog(this,
                    false,
                    getString(R.string.play_sound_warning_title),
                    getString(R.string.play_sound_warning_desc),
                    getString(R.string.bud_select_play_sound),
                    getString(R.string.common_cancel),
                    DialogInterface.OnClickListener { dialog, _ ->
                        findMyBudViewModel.playBuzzingSound()
                        dialog.dismiss()
                    },
                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                )
            }
        })
        findMyBudViewModel.isLeftBudBuzzing().observe(this) { isLeftBudBuzzing ->
            isLeftBudBuzzing?.let { handleLeftBudBuzzing(isLeftBudBuzzing) }
        }
        findMyBudViewModel.isRightBudBuzzing().observe(this) { isRightBudBuzzing ->
            isRightBudBuzzing?.let { handleRightBudBuzzing(isRightBudBuzzing) }
        }
        findMyBudViewModel.isCradleBlinking().observe(this) { isCradleBlinking ->
            isCradleBlinking?.let { handleCradleBlink(isCradleBlinking) }
        }
    }

    /**
     * Resumes the map once location services are confirmed on. A failure leaves the map as it is.
     */
    private fun checkLocationService() {
        LocationServiceHelper.checkLocationService(this, object : ILocationCallback {
            override fun onSuccess() {
                mapView.onResume()
            }

            override fun onFailure() {

            }
        })
    }

    /**
     * Posts a sticky FmbStatus(true) only when the device is connected, find-my-buds is on and
     * fine location is granted. Otherwise nothing is posted.
     */
    private fun handleConnection(connectionStatus: ConnectionStatus?) {
        if (connectionStatus?.status == ConnectionStatus.Status.CONNECTED &&
            SharedPreferenceAccessor.isFindMyBudsFeatureOn(this) &&
            PermissionRequester.isFineLocationPermissionGiven(this)
        )
            EventCoordinator.postSticky(FindMyBudSettingsViewModel.FmbStatus(true))
    }

    /**
     * resetBottomSheetActions runs first because it sets the idle icon. The stop icon is set after
     * it so it is not overwritten. When buzzing ends, the idle icon for the selected device comes
     * back.
     */
    private fun handleLeftBudBuzzing(isBuzzing: Boolean) {
        if (isBuzzing) {
            resetBottomSheetActions()
            secondaryBudBottomSheetBinding.ledOrPlayIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_stop_buzz
                )
            )
        } else {
            updateLEDIcon()
        }
    }

    private fun handleRightBudBuzzing(isBuzzing: Boolean) {
        if (isBuzzing) {
            resetBottomSheetActions()
            secondaryBudBottomSheetBinding.ledOrPlayIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_stop_buzz
                )
            )
        } else {
            updateLEDIcon()
        }
    }

    /**
     * Same order as the buzz handlers: reset first, then the stop icon while the case LED blinks.
     */
    private fun handleCradleBlink(isBlinking: Boolean) {
        if (isBlinking) {
            resetBottomSheetActions()
            secondaryBudBottomSheetBinding.ledOrPlayIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    this, R.drawable.ic_stop_buzz
                )
            )
        } else {
            updateLEDIcon()
        }
    }

    /**
     * The MapView hosted here needs the activity's lifecycle events forwarded to it. onStart,
     * onResume, onStop and onDestroy each pass their event on.
     */
    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onStart() {
        super.onStart()
        mapView.onStart()
        // Also checks location services on every start, and resumes the map when they are on.
        checkLocationService()
    }

    override fun onStop() {
        super.onStop()
        mapView.onStop()
    }

    private fun openFMBSettings() {
        FindMyBudSettingsActivity.start(this)
    }

    /**
     * Mirrors checkLocationPermission's platform branches, but asks the user for the permission
     * directly instead of checking first.
     */
    private fun requestLocationPermission() {
        when {
            permissionRequester.running11OrLater -> {
                if (!permissionRequester.isFineLocationPermissionGiven()) {
                    permissionRequester.requestFineLocationPermissionFromUser()
                } else handleLocationPermission()
            }
            permissionRequester.runningQOrLater -> {
                permissionRequester.requestLocationPermissionForQOrLaterFromUser()
            }
            else -> {
                permissionRequester.requestFineLocationPermissionFromUser()
            }
        }
    }

    /**
     * Does nothing until a location fix exists. Both adapters get the same current coordinates.
     * The primary one also gets the tapped row index, which is -1 before any tap.
     */
    private fun updateBudDistance() {
        lastKnownLocation?.let {
            secondaryBudListAdapter?.currentLatLong = LatLng(it.latitude, it.longitude)
            secondaryBudListAdapter?.updateBudDistance()
            primaryBudListAdapter?.currentLatLong = LatLng(it.latitude, it.longitude)
            primaryBudListAdapter?.updateBudDistance(primaryBudItemSelectedPosition)
        }
    }

    /**
     * Update head phones location loaded into the database to the location list in map.
     * We add marker for each location in the database. And move the camera of the map to
     * include all the head phone markers along with the current location marker.
     *
     * @param headphoneLocationList the headphone location we have from the database
     */

    private fun updateHeadPhoneLocations(
        headphoneLocationList: List<HeadphoneLocation>,
        selectedHeadPhone: HeadphoneLocation?,
        colorVariant: String?
    ) {
        // The bounds collect the user's location, if known, plus every marker while nothing is
        // selected, or only the selected device once one is chosen.
        val latLngBuilder = LatLngBounds.Builder()

        lastKnownLocation?.let { location ->
            latLngBuilder.include(LatLng(location.latitude, location.longitude))
        }
        headphoneLocationList.forEach{
            val markerOption = MarkerOptions()
            markerOption.position(
                LatLng(
                    it.latitude,
                    it.longitude
                )
            )
            // The selected device gets the selected circle; every other device gets the unselected
            // one.
            val bitmap = MapUtil.getMarkerBitmapFromView(
                application,
                it.budImage(colorVariant)
                , if (it == selectedHeadPhone) R.drawable.marker_selected_circle
                else R.drawable.marker_unselected_circle
            )
            markerOption.icon(
                BitmapDescriptorFactory.fromBitmap(
                    bitmap!!
                )
            )
            // With 3 markers the selected one gets z-index 3 and the others 2, so the selected
            // marker draws on top.
            markerOption.zIndex((headphoneLocationList.size - if (it == selectedHeadPhone) 0 else 1).toFloat())
            map.addMarker(markerOption)

            if (selectedBudItem == null)
                latLngBuilder.include(
                    LatLng(
                        it.latitude,
                        it.longitude
                    )
                )
        }

        selectedBudItem?.let { latLngBuilder.include(LatLng(it.latitude, it.longitude)) }
        val bounds = latLngBuilder.build()
        // The diagonal of the bounds in metres decides the camera. If it is under 5 m, the camera
        // centres at 0.2 below maximum zoom. Otherwise it zooms to 15 on the selected device, or
        // fits all points with zoomPadding when nothing is selected.
        val distance = FloatArray(1)
        Location.distanceBetween(
            bounds.southwest.latitude,
            bounds.southwest.longitude,
            bounds.northeast.latitude,
            bounds.northeast.longitude,
            distance
        )
        val cu: CameraUpdate?
        if (distance[0] < 5.toFloat()) {
            val currentZoom = map.maxZoomLevel
            cu = CameraUpdateFactory.newLatLngZoom(bounds.center, currentZoom - 0.2f)
        } else {
            cu = selectedBudItem?.let {
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        it.latitude,
                        selectedBudItem!!.longitude
                    ), 15f
                )
            } ?: CameraUpdateFactory.newLatLngBounds(bounds, mapView.width, mapView.height, zoomPadding)
        }


        // The camera first jumps to the target. Then a zoom-out and a timed animation back to the
        // same target are started, in that order.
        if (cu != null) {
            map.moveCamera(cu)
            map.animateCamera(CameraUpdateFactory.zoomOut())
            map.animateCamera(
                cu,
                CAMERA_ANIMATION_DURATION,
                null
            )
        }
    }

    /**
     * Centers the map on the last known location, if there is one.
     */
    private fun moveCameraOnMap() {
        lastKnownLocation?.let { location ->
            if (::map.isInitialized) {
                val cameraUpdate =
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                            location.latitude,
                            location.longitude
                        ), currentMapZoom.toFloat()
                    )
                map.moveCamera(cameraUpdate)
            }
        }
    }

    /**
     * A null side does nothing, with no buzz and no analytics.
     */
    override fun onPlaySingleBud(
        headphoneLocation: HeadphoneLocation,
        side: HeadphoneLocation.BudSide?
    ) {
        side?.let {
            findMyBudViewModel.findMyBuds(headphoneLocation, it)
            HeadphonesAnalyticsUtils.tapFindMyBudBuzzingForSingleBud(side)
        }
    }

    override fun onPlayBothBuds(headphoneLocation: HeadphoneLocation) {
        findMyBudViewModel.findMyBuds(headphoneLocation, HeadphoneLocation.BudSide.BOTH)
        HeadphonesAnalyticsUtils.tapFindMyBudsBuzzingForSingleBud()
    }

    /**
     * The destination is "latitude,longitude". ACTION_VIEW lets any app that handles the link
     * open it.
     */
    override fun onOpenGoogleMaps(headphoneLocation: HeadphoneLocation) {
        HeadphonesAnalyticsUtils.findMyBudsGetDirections()
        val gmmIntentUri =
            Uri.parse(
                "https://www.google.com/maps/dir/?api=1&destination=" + headphoneLocation.latitude + "," + headphoneLocation.longitude
            )
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        startActivity(mapIntent)
    }

    /**
     * An empty list leaves the map, title and distances unchanged. The title shows the selected
     * device, or the first one when none is selected.
     */
    private fun updateMap(headphoneLocationList: List<HeadphoneLocation>, colorVariant: String?) {
        if (headphoneLocationList.isNullOrEmpty().not()) {
            refreshMap(headphoneLocationList, selectedBudItem, colorVariant)
            updateToolBarTitle(selectedBudItem ?: headphoneLocationList[0])
            updateBudDistance()
        }
    }

    /**
     * Restores the LED / play sound icon and hides the progress indicator.
     */

    private fun resetBottomSheetActions() {
        updateLEDIcon()
        resetToolTips()
    }

    private fun resetToolTips() {
        secondaryBudBottomSheetBinding.progress.visibility = View.GONE
        secondaryBudBottomSheetBinding.ledOrPlayIcon.visibility = View.VISIBLE
    }

    /**
     * With no selection, the null device type is passed on, and the icon depends on how
     * doesDeviceSupportsLED treats null.
     */
    private fun updateLEDIcon() {
        val updatedLedIcon = if (DeviceIdentifier.doesDeviceSupportsLED(selectedBudItem?.deviceType)) {
            ContextCompat.getDrawable(this, R.drawable.ic_led_beam_black)
        } else ContextCompat.getDrawable(this, R.drawable.ic_play_sound_buds)

        secondaryBudBottomSheetBinding.ledOrPlayIcon.setImageDrawable(updatedLedIcon)
    }

    /**
     * Stores the selection before refreshing, so the marker highlight, z-order and camera target
     * all use the tapped device. Cradles get the LED icon and devices that can locate a cradle get
     * the play icon. Other types keep the current icon.
     */
    override fun onBudItemClicked(
        headPhoneLocations: List<HeadphoneLocation>,
        selectedHeadPhone: HeadphoneLocation,
        colorVariant: String?
    ) {
        selectedBudItem = selectedHeadPhone
        refreshMap(headPhoneLocations, selectedHeadPhone, colorVariant)
        updateToolBarTitle(selectedHeadPhone)
        AnalyticsUtil.sendScreenHit("Find My Buds Bud Selection")
        when {
            selectedHeadPhone.deviceType.isACradle() -> {
                secondaryBudBottomSheetBinding.ledOrPlayIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        this, R.drawable.ic_led_beam_black
                    )
                )
            }
            selectedHeadPhone.deviceType.canLocateCradle() -> {
                secondaryBudBottomSheetBinding.ledOrPlayIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        this, R.drawable.ic_play_sound_buds
                    )
                )
            }
        }

        if (selectedHeadPhone.deviceType.isACradle()) {
            HeadphonesAnalyticsUtils.findMyCaseMarker(selectedHeadPhone.deviceType.name)
        } else {
            HeadphonesAnalyticsUtils.findMyBudsBudMarker(selectedHeadPhone.deviceType.name)
        }
    }

    /**
     * The position and the current primary state are stored before the primary sheet hides, so
     * onBottomSheetDismissed can restore them. The secondary sheet opens with a close button.
     */
    override fun onBudListItemClicked(
        position: Int,
        headPhoneLocations: List<HeadphoneLocation>,
        colorVariant: String?
    ) {
        primaryBudItemSelectedPosition = position
        savedPrimarySheetState = primaryBottomSheetBehavior.state
        findMyBudViewModel.primaryBottomSheetVisibility.set(false)
        primaryFindMyBudBottomSheetBinding.budsTitle.text =
            headPhoneLocations[0].name
        initSecondaryBottomSheet(headPhoneLocations, true, colorVariant)
        updateToolBarTitle(headPhoneLocations[0])
        HeadphonesAnalyticsUtils.findMyBudsSelectPair(headPhoneLocations[0].deviceType.deviceName)
    }

    /**
     * Undoes onBudListItemClicked: it restores the saved primary state, hides the secondary sheet
     * and clears the selection. The adapter is nulled so the next row tap rebuilds the secondary
     * list from scratch.
     */
    override fun onBottomSheetDismissed() {
        resetBottomSheetActions()
        primaryBottomSheetBehavior.state = savedPrimarySheetState
        secondaryBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        findMyBudViewModel.primaryBottomSheetVisibility.set(true)
        secondaryBudBottomSheetBinding.budList.removeAllViews()
        selectedBudItem = null
        secondaryBudListAdapter = null
    }

    /**
     * For a case, only DIRECTION opens the action sheet, and every other action blinks the case
     * LED directly. Other devices always use the action sheet. With nothing selected a toast asks
     * for a selection.
     */
    override fun onBudActionClicked(budAction: BudAction) {
        selectedBudItem?.let { selectedBud ->
            if (selectedBud.deviceType.isACradle()) {
                when (budAction) {
                    BudAction.DIRECTION -> openBudActionSheet(selectedBud, budAction)
                    else -> findMyBudViewModel.findMyCradle(selectedBud)
                }

            } else {
                openBudActionSheet(selectedBud, budAction)
            }
        } ?: run {
            Toast.makeText(this, "Select Bud", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * budActionBottomSheetDialogFragment is assigned only in openBudActionSheet, so this callback
     * relies on a sheet having been opened.
     */
    override fun onBudActionSheetDismissed() {
        budActionBottomSheetDialogFragment.dismiss()
    }

    /**
     * The selectedBudItem parameter shadows the field of the same name, so the sheet uses the
     * device passed in.
     */
    private fun openBudActionSheet(selectedBudItem: HeadphoneLocation, budAction: BudAction) {
        budActionBottomSheetDialogFragment = BudActionBottomSheetDialogFragment().apply {
            budActionModel =
                BudSelectionBottomSheetModel(
                    application,
                    selectedBudItem,
                    budAction,
                    this@FindMyBudActivity
                )
            show(supportFragmentManager, "BudActionBottomSheetDialogFragment")
        }
    }

    /**
     * @param headPhoneLocations Bud list of model HeadPhoneLocation which is to be refreshed in the map.
     * @param selectedHeadPhone Current Bud selected in the bottom sheet list.
     */
    private fun refreshMap(
        headPhoneLocations: List<HeadphoneLocation>,
        selectedHeadPhone: HeadphoneLocation?,
        colorVariant: String?
    ) {
        // Before the map is ready this returns without doing anything. Otherwise it clears every
        // marker so the redraw does not stack duplicates.
        if (::map.isInitialized) {
            map.clear()
        } else return

        Logger.i(TAG, "Refresh bud location in map")
        updateHeadPhoneLocations(headPhoneLocations, selectedHeadPhone, colorVariant)
        // With no devices to show, the camera centres on the user's last location instead.
        if (headPhoneLocations.isEmpty()) {
            moveCameraOnMap()
        }
    }

    /**
     * initPrimaryBottomSheet compares against this title, so changing it affects whether that
     * sheet is set up again.
     */
    private fun updateToolBarTitle(headphoneLocation: HeadphoneLocation) {
        supportActionBar?.title = headphoneLocation.name

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_item_settings -> {
                openFMBSettings()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Only logs state changes. It is nested rather than inner, so it keeps no reference to the
     * activity, and one instance is added each time a sheet is set up.
     */
    private class BottomSheetCallback :
        BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            Logger.d(
                TAG,
                "Current State->$newState"
            )
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    /**
     * Full-screen confirmation shown after find-my-buds or find-my-case is enabled. Its texts
     * depend on the IS_FMB_CASE_CONNECTED argument. The close listener is optional, and close
     * always dismisses.
     */
    class FMBSuccessFragment: FullScreenDialogFragment() {
        private lateinit var fragmentResetSuccessBinding: FragmentSuccessBinding
        private var onSuccessScreenCloseListener : OnSuccessScreenCloseListener? = null
        companion object {
            const val TAG = "FMBSuccessFragment"
            const val IS_FMB_CASE_CONNECTED = "fmb_case_connected"
        }
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            fragmentResetSuccessBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_success, container, false)
            fragmentResetSuccessBinding.closeButton.setOnClickListener {
                onSuccessScreenCloseListener?.onCloseClicked()
                dismiss()
            }

            // The result is null only when there are no arguments; then the buds success texts are
            // set. True sets the case title and hides the description. False leaves the layout's
            // own texts as they are.
            val isCaseConnected = arguments?.getBoolean(IS_FMB_CASE_CONNECTED, false)
            if (isCaseConnected == null) {
                fragmentResetSuccessBinding.resetSuccessTitle.text = getString(R.string.find_my_buds_success)
                fragmentResetSuccessBinding.resetSuccessDesc.text = getString(R.string.find_my_buds_success_desc)
            } else if (isCaseConnected) {
                fragmentResetSuccessBinding.resetSuccessTitle.text = getString(R.string.find_my_case_success)
                fragmentResetSuccessBinding.resetSuccessDesc.visibility = View.GONE
            }

            return fragmentResetSuccessBinding.root
        }

        fun setSuccessScreenCloseListener(onSuccessScreenCloseListener: OnSuccessScreenCloseListener) {
            this.onSuccessScreenCloseListener = onSuccessScreenCloseListener
        }

        interface OnSuccessScreenCloseListener {
            fun onCloseClicked()
        }
    }
}
