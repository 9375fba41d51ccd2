/*
 * Locates buds or their cradle by making them buzz or blink, and supplies the phone's position and
 * stored headphone locations for a map. If the target is the connected device, findMyBuds and
 * findMyCradle alert it through the inherited deviceRepository or the UI. Otherwise they create a
 * BLE communicator with a listener from this class, scan, filter hits in setScanResults and
 * connect, and the listener sends the alert. Progress reaches the UI through isScanningCompleted,
 * and buzzing or blinking flags are posted back to false STOP_ALERT after an alert. Stored
 * locations come from an observer that getRecentHeadPhoneLocation registers and onCleared removes.
 */
package com.quarinia.audio.ui.fmb

import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.quarinia.audio.common.LiveEvent
import com.quarinia.audio.database.tables.HeadphoneLocation
import com.quarinia.audio.database.tables.joins.HeadPhoneLocationInfo
import com.quarinia.audio.database.tables.joins.HeadPhoneLocationWithColor
import com.quarinia.audio.repos.ConnectivityRepository
import com.quarinia.audio.repos.HeadPhonesLocationRepository
import com.quarinia.audio.repos.HeadPhonesRepository
import com.quarinia.audio.repos.connectivity.ConnectivityReceiver
import com.quarinia.audio.ui.onboarding.DeviceViewModel
import com.quarinia.audio.util.PermissionRequester
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.audio.util.analytics.HeadphonesAnalyticsUtils
import com.quarinia.bluetooth.IConnectionListener
import com.quarinia.bluetooth.communicator.Communicator
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.model.BtScanResults
import com.quarinia.bluetooth.model.Device
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.product.JaybirdProduct
import com.quarinia.bluetooth.util.ScanUtils
import com.quarinia.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class FindMyBudViewModel(private val application: Application) :
    DeviceViewModel(application) {

    companion object {
        const val TAG = "FindMyBudViewModel"
        /**
         * Length of one alert in milliseconds (15 s). The buzzing or blinking flag is posted back
         * to false this long after an alert, and the cradle listener waits this long before
         * disconnecting.
         */
        internal const val STOP_ALERT = 15000L
        /**
         * How long one BLE discovery started by scanForDevices runs, in milliseconds (8 s).
         */
        const val SCAN_PERIOD = 8000L
        /**
         * Minimum time between network location updates, in milliseconds, passed to
         * requestLocationUpdates.
         */
        const val POLLING_FREQUENCY = 1000L
        /**
         * Minimum movement, in metres, before the location manager delivers another update.
         */
        const val MIN_DISTANCE = 10.0F
        internal const val MIN_LAT_LONG_BOUNDS_DISTANCE = 5L
    }
    /**
     * States of one find request as posted to isScanningCompleted. findMyBuds and findMyCradle
     * first post SCANNING_CANCELLED, a scan then posts SCANNING_IN_PROGRESS, and the connection
     * listeners finish with a CONNECTED, FAILURE or BLE_DISCONNECTED value.
     */
    enum class BleConnectionStatus {
        // Status check for lighting Cradle
        CRADLE_CONNECTED,
        CRADLE_CONNECTION_FAILURE,

        // Status check for Buds
        BUDS_CONNECTED,
        BUDS_CONNECTION_FAILURE,

        // Common BLE Connection Status
        SCANNING_IN_PROGRESS,
        SCANNING_CANCELLED,
        /**
         * Posted only when a listener reports the BLE_DISCONNECTED cause; any other or null cause
         * maps to the matching FAILURE value.
         */
        BLE_DISCONNECTED
    }
    /**
     * Replaced on each findMyBuds call that has to connect; scanForDevices and the bud listener
     * use whichever instance is current when they run.
     */
    internal var budsBleCommunicator: Communicator? = null
    /**
     * Replaced on each findMyCradle call that has to connect; the cradle listener sends the blink
     * command and disconnects through it.
     */
    internal var cradleBleCommunicator: Communicator? = null
    private var connectivityRepository: ConnectivityRepository =
        ConnectivityRepository.getInstance(context)
    private val headPhonesLocationRepository =
        HeadPhonesLocationRepository.getInstance(
            application.applicationContext
        )
    private val headPhonesRepository = HeadPhonesRepository.getInstance(application.applicationContext)
    /**
     * Phone position for the map, fed by requestLocationUpdates and locationListener.
     */
    val locationData = LocationLiveData()
    private var locationManager: LocationManager? = null
    /**
     * Side chosen by the last findMyBuds call; the bud listener and playBuzzingSound read it later
     * to decide which bud to alert.
     */
    var selectedBudSide: HeadphoneLocation.BudSide = HeadphoneLocation.BudSide.LEFT
    val mapViewTint = ObservableBoolean(false)
    val primaryBottomSheetVisibility = ObservableBoolean()
    val secondaryBottomSheetVisibility = ObservableBoolean()
    var selectedDeviceType: DeviceType? = null
    private val _headPhoneLocationListWithBudInfo = MutableLiveData<List<HeadPhoneLocationInfo>>()
    private val _isLeftBudBuzzing = LiveEvent<Boolean>()
    private val _isRightBudBuzzing = LiveEvent<Boolean>()
    val headPhoneLocationListWithBudInfo: LiveData<List<HeadPhoneLocationInfo>>
        get() = _headPhoneLocationListWithBudInfo
    private var scanJob: Job? = null
    /**
     * Progress of the current find request; see BleConnectionStatus for the order of values.
     */
    private val _isScanningCompleted = MutableLiveData<BleConnectionStatus>()
    /**
     * Set to true when the connected device has no separate per-bud alert, so the UI does the
     * buzzing instead.
     */
    private val _shouldStartBuzzing = MutableLiveData<Boolean>()
    val shouldStartBuzzing: LiveData<Boolean> = _shouldStartBuzzing
    /**
     * Cradle blink flag; findMyCradle reads its current value to decide whether to start or stop
     * the blink.
     */
    internal val _isCradleBlinking = LiveEvent<Boolean>()
    internal val _onNetworkAvailable = LiveEvent<Boolean>()
    val onNetworkAvailable: LiveData<Boolean>
        get() = _onNetworkAvailable

    /**
     * Collects connectivity status for the lifetime of viewModelScope. Only the two internet
     * states and NOT_CONNECTED change onNetworkAvailable; any other status leaves the last posted
     * value in place.
     */
    init {
        secondaryBottomSheetVisibility.set(false)
        /*
         * Observe Device Connectivity Status
         */
        viewModelScope.launch(Dispatchers.IO) {
            connectivityRepository.connectivityStatus
                .collect {
                    Logger.d("DiscoverPresetsViewModel", "Network Connection Status Collector::$it")
                    when (it) {
                        ConnectivityReceiver.Status.ACTIVE_INTERNET,
                        ConnectivityReceiver.Status.INTERNET_AVAILABLE -> {
                            _onNetworkAvailable.postValue(true)
                        }
                        ConnectivityReceiver.Status.NOT_CONNECTED -> {
                            _onNetworkAvailable.postValue(false)
                        }
                        else -> {
                            /*
                             * No need to handle other events as of now
                             */
                        }
                    }
                }
        }
    }

    /**
     * Cancels only a job that exists and is still active; a null job gives a null isActive and is
     * skipped. Cancelling makes the scan callback in scanForDevices drop later results.
     */
    private fun cancelScanJob() {
        val isScanActive = scanJob?.isActive
        if (isScanActive != null && isScanActive) {
            Logger.i(TAG, "Cancelling Scan...")
            scanJob?.cancel()
        }
    }

    /**
     * Blocks the calling thread with runBlocking until the repository returns the last connected
     * device, then compares its case serial with the given address. If no device is returned, the
     * result is true only when address is also null.
     */
    private fun doesSelectedCradleIsConnected(address: String?) : Boolean {
        var isCradleAlreadyConnected = false
        runBlocking {
            val connectedHeadPhone = headPhonesRepository.getLastConnectedDevice()
            isCradleAlreadyConnected = connectedHeadPhone?.caseSerial == address
        }

        return isCradleAlreadyConnected
    }

    /**
     * Compares against the headset type last saved in shared preferences, not against a live query
     * of the connected device.
     */
    private fun doesSelectedDeviceIsSameAsSearchDevice(deviceType: DeviceType): Boolean {
        val lastConnectedDeviceType = SharedPreferenceAccessor.getLastConnectedHeadsetType(context)
        return deviceType == lastConnectedDeviceType
    }

    // Buds connection listener
    private fun getBudConnectionListener() : IConnectionListener {
       // On connect it waits 500 ms, asks the buds to alert the selected side, posts
       // BUDS_CONNECTED, then disconnects after another 5 s. The coroutine runs in its own
       // CoroutineScope, so nothing in this class cancels it, onCleared included.
       return object : IConnectionListener {
            override fun onConnected(jaybirdProduct: JaybirdProduct<out Device>?) {
                Logger.i(TAG, "Bud Connected $selectedDeviceType Triggering Alert")
                 CoroutineScope(Dispatchers.IO).launch {
                    delay(500)
                    budsBleCommunicator?.findMyDevice(
                        when (selectedBudSide) {
                            HeadphoneLocation.BudSide.LEFT -> Communicator.FindMyDeviceRequestOption.ENABLED_LEFT
                            HeadphoneLocation.BudSide.RIGHT -> Communicator.FindMyDeviceRequestOption.ENABLED_RIGHT
                            else -> Communicator.FindMyDeviceRequestOption.ENABLED_BOTH
                        }
                    )
                    _isScanningCompleted.postValue(BleConnectionStatus.BUDS_CONNECTED)
                    delay(5000)
                    budsBleCommunicator?.disconnect()
                }
            }

            override fun onDisconnected(cause: IConnectionListener.ErrorCause?) {
                Logger.i(TAG, "Bud DisConnected $cause")
                 // Every cause except BLE_DISCONNECTED, including null and the DEVICE_NOT_FOUND
                 // sent after an empty scan, becomes BUDS_CONNECTION_FAILURE.
                 _isScanningCompleted.postValue(
                     if (cause == IConnectionListener.ErrorCause.BLE_DISCONNECTED) {
                         BleConnectionStatus.BLE_DISCONNECTED
                     } else {
                         BleConnectionStatus.BUDS_CONNECTION_FAILURE
                     }
                 )
            }

            override fun onError(
                cause: IConnectionListener.ErrorCause,
                exception: Exception?
            ) {
                Logger.i(TAG, "Bud Error")
                // Errors share the disconnect path, so the UI sees one failure status per error.
                onDisconnected(cause)
            }
        }
    }

    /**
     * Matches caseSerial against the address of each entry's first location and returns the first
     * hit, or null when none matches. Each entry must hold at least one location, since
     * locations[0] throws on an empty list.
     */
    private fun getCaseLocation(
        caseSerial: String,
        headPhoneLocationList: List<HeadPhoneLocationWithColor>
    ) : HeadphoneLocation? {
        return headPhoneLocationList.filter {
            it.locations[0].address == caseSerial
        }.map {
            it.locations[0]
        }.getOrNull(0)
    }

    private fun getCradleConnectionListener() : IConnectionListener {
        // Every failure callback, including the bud-style onDisconnected and onError, ends in
        // onCradleDisconnected, which posts a status and then disconnects the communicator.
        return object : IConnectionListener {
            override fun onConnected(jaybirdProduct: JaybirdProduct<out Device>?) {
                // The alert is started through onCradleConnected, and CRADLE_CONNECTED is posted
                // at once, before the alert coroutine has sent anything.
                onCradleConnected(jaybirdProduct)
                Logger.i(TAG, "Lighting Cradle connected")
                _isScanningCompleted.postValue(
                    BleConnectionStatus.CRADLE_CONNECTED
                )
            }

            override fun onCradleConnected(jaybirdProduct: JaybirdProduct<out Device>?) {
                Logger.i(TAG, "Lighting Cradle After Successful connection")
                // After 250 ms the cradle is told to blink. Only on Success is the flag raised,
                // its reset scheduled and the link held for STOP_ALERT (15 s) before disconnecting
                // and posting CRADLE_CONNECTED again; any other result posts nothing further.
                CoroutineScope(Dispatchers.IO).launch {
                    delay(250)
                    if (cradleBleCommunicator?.findMyCradle(true) is BtCommunicationResult.Success) {
                        _isCradleBlinking.postValue(true)
                        notifyCradleAlertCompletion()
                        delay(STOP_ALERT)
                        cradleBleCommunicator?.disconnect()
                        _isScanningCompleted.postValue(
                            BleConnectionStatus.CRADLE_CONNECTED
                        )
                    }
                }
            }

            override fun onCradleDisconnected(cause: IConnectionListener.ErrorCause?) {
                Logger.i(TAG, "Lighting Cradle Disconnected $cause")
                _isScanningCompleted.postValue(
                    if (cause == IConnectionListener.ErrorCause.BLE_DISCONNECTED){
                        BleConnectionStatus.BLE_DISCONNECTED
                    } else {
                        BleConnectionStatus.CRADLE_CONNECTION_FAILURE
                    }
                )
                // Disconnects after posting, so each cradle failure or not-found report ends with
                // a disconnect call on the current communicator.
                cradleBleCommunicator?.disconnect()
            }

            override fun onCradleError(
                cause: IConnectionListener.ErrorCause,
                exception: Exception?
            ) {
                Logger.i(TAG, "Lighting Cradle Error")
                onCradleDisconnected(cause)
            }

            override fun onDisconnected(cause: IConnectionListener.ErrorCause?) {
                onCradleDisconnected(cause)
            }

            override fun onError(cause: IConnectionListener.ErrorCause, exception: Exception?) {
                onDisconnected(cause)
            }
        }
    }

    /**
     * Posts false to the side's buzzing flag STOP_ALERT (15 s) later on the main looper; LEFT
     * clears the left flag and any other side clears the right flag.
     */
    private fun notifyBudAlertCompletion(side: HeadphoneLocation.BudSide) {
        // At this point buds has stopped searching
        Handler(Looper.getMainLooper())
            .postDelayed({
                when (side) {
                    HeadphoneLocation.BudSide.LEFT -> {
                        _isLeftBudBuzzing.postValue(false)
                    }
                    else -> {
                        _isRightBudBuzzing.postValue(false)
                    }
                }
            }, STOP_ALERT)
    }

    /**
     * Schedules the cradle blink flag back to false 15 s later on the main looper, matching the
     * window the cradle listener waits out before disconnecting.
     */
    internal fun notifyCradleAlertCompletion() {
        // At this point Cradle has stopped searching
        Handler(Looper.getMainLooper())
            .postDelayed({
                _isCradleBlinking.postValue(false)
            }, STOP_ALERT)
    }

    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            // This form of requestLocationUpdates calls back on the calling thread's looper, and
            // setLocationData sets the LiveData value directly, which LiveData allows only on the
            // main thread.
            locationData.setLocationData(location)
        }

        // Provider status callbacks are left empty; only position changes are used.
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        }

        override fun onProviderEnabled(provider: String) {
        }

        override fun onProviderDisabled(provider: String) {
        }
    }

    // Scan For Buds / Cradle
    private fun scanForDevices(
        headPhoneLocation: HeadphoneLocation,
        modelId: String?
    ) {
        // Scans for SCAN_PERIOD and connects to the first matching device. Buds model ids go
        // through budsBleCommunicator and its onError, every other id through
        // cradleBleCommunicator and onCradleError, so the matching communicator must be set before
        // this call. modelId must be non-null, as the !! below throws otherwise.
        _isScanningCompleted.postValue(BleConnectionStatus.SCANNING_IN_PROGRESS)
        scanJob = CoroutineScope(Dispatchers.IO).launch {
            deviceRepository.startBleDiscovery(SCAN_PERIOD) { deviceScanResults ->
                if(!isActive) {
                    return@startBleDiscovery
                }
                val selectedDevice = setScanResults(
                    deviceScanResults,
                    headPhoneLocation,
                    modelId!!
                )
                // No match reports DEVICE_NOT_FOUND through the current listener, which ends as
                // BUDS_CONNECTION_FAILURE or CRADLE_CONNECTION_FAILURE because that cause is not
                // BLE_DISCONNECTED.
                if (selectedDevice.isEmpty()) {
                    if (modelId == DeviceType.KILIAN_2_BUDS.modelId
                        || modelId == DeviceType.KILIAN_2_SE_BUDS.modelId) {
                        budsBleCommunicator?.
                        receivedConnectionListener?.onError(
                            IConnectionListener.ErrorCause.DEVICE_NOT_FOUND,
                            null
                        )
                    } else {
                        cradleBleCommunicator?.
                        receivedConnectionListener?.onCradleError(
                            IConnectionListener.ErrorCause.DEVICE_NOT_FOUND,
                            null
                        )
                    }
                }
                // Tries candidates in scan order and stops at the first Success result, or as soon
                // as the job is cancelled.
                loop@ for (device in selectedDevice) {
                    // if job is still active continue else break the loop
                    if(!isActive) {
                        break@loop
                    }
                    val result = if (modelId == DeviceType.KILIAN_2_BUDS.modelId
                        || modelId == DeviceType.KILIAN_2_SE_BUDS.modelId) {
                        budsBleCommunicator?.connect(device)
                    } else {
                        cradleBleCommunicator?.connect(device)
                    }
                    if (result is BtCommunicationResult.Success) {
                        break@loop
                    }
                }
            }
        }
    }

    /**
     * Keeps only devices whose own manufacturer data decodes to a buds or cradle model and
     * identifies the stored entry. modelId is only logged; it does not limit which model is kept.
     * A null result or empty map gives an empty list, and entries with null data are skipped.
     */
    internal fun setScanResults(
        btScanResults: BtScanResults?,
        headPhoneLocation: HeadphoneLocation,
        modelId: String
    ) : ArrayList<BluetoothDevice> {
        val deviceList : ArrayList<BluetoothDevice> = arrayListOf()
        btScanResults?.let { deviceScanResults ->
            Logger.d(TAG,"btScanResults: $deviceScanResults")
            val deviceHexValue = deviceScanResults.devicesHexValues
            Logger.d(TAG,"deviceHexValueMap Size: ${deviceHexValue?.size} $deviceHexValue")
            Logger.d(TAG,"modelId: $modelId")
            if (deviceHexValue?.isNotEmpty() == true) {
                deviceHexValue.forEach { (device, value) ->
                    if (value == null) {
                        return@forEach
                    }
                    val deviceModelId = ScanUtils.getModel(manufacturerDataHex = value)
                    if (deviceModelId == DeviceType.KILIAN_2_BUDS.modelId
                        || deviceModelId == DeviceType.KILIAN_2_SE_BUDS.modelId) {
                        // Buds are matched on Bluetooth address against the part of the stored
                        // address before the first colon; substringBefore returns the whole string
                        // when there is none, so "AB:CD" gives "AB" and "ABCD" stays "ABCD".
                        if(ScanUtils.getBTAddress(value) == headPhoneLocation.address.substringBefore(":")) {
                            Logger.d(TAG,"Found Buds: $value")
                            deviceList.add(device)
                        }
                    } else if (deviceModelId == DeviceType.KILIAN_2_CRADLE.modelId
                        || deviceModelId == DeviceType.KILIAN_2_SE_CRADLE.modelId) {
                        // Cradles are matched on the serial number in the advertised data against
                        // the stored entry's _id, not its address.
                        if(ScanUtils.getSerialNumber(value) == headPhoneLocation._id) {
                            Logger.d(TAG,"Found Cradle: $value")
                            deviceList.add(device)
                        }
                    }
                }
            }
        }
        return deviceList
    }

    /*
     * Triggers find my buds feature
     * @side: Left or Right bud
     */
    fun findMyBuds(
        headPhoneLocation: HeadphoneLocation? = null,
        side: HeadphoneLocation.BudSide,
        isEnabled: Boolean = true
    ) {
        // Clean-up. If any previous scan is running, stop it before executing new scan.
        _isScanningCompleted.postValue(BleConnectionStatus.SCANNING_CANCELLED)
        // Side and type are stored first because the bud listener reads selectedBudSide only after
        // the connection is made. With a null headPhoneLocation the call ends after cancelling any
        // scan.
        selectedBudSide = side
        selectedDeviceType = headPhoneLocation?.deviceType
        cancelScanJob()
        // Direct path when the inherited connection is up and the saved headset type equals the
        // requested one; otherwise a new communicator is built and a scan started.
        headPhoneLocation?.let { device ->
            if (deviceConnected &&
                doesSelectedDeviceIsSameAsSearchDevice(device.deviceType)) {
                if (device.deviceType.doesFindMeSeparatelyAvailable()) {
                    viewModelScope.launch(Dispatchers.IO) {
                        // A null result is ignored and false posts nothing. True posts isEnabled
                        // to the side's flag and schedules it back to false 15 s later, even when
                        // isEnabled was false.
                        val alertStatus =
                            deviceRepository.sendAlertToBud(side, isEnabled)
                        alertStatus?.let {
                            Logger.i(
                                TAG,
                                "Bud Alert Status for connected device : $it for Device: $selectedDeviceType"
                            )
                            if (it) {
                                when (side) {
                                    HeadphoneLocation.BudSide.LEFT -> {
                                        _isLeftBudBuzzing.postValue(isEnabled)
                                    }
                                    else -> {
                                        _isRightBudBuzzing.postValue(isEnabled)
                                    }
                                }
                                notifyBudAlertCompletion(side)
                            }
                        }
                    }
                } else {
                    //  No separate bud alert available, let the UI start buzzing
                    _shouldStartBuzzing.postValue(true)
                }
            } else {
                // Need to connect to device for sending alert
                budsBleCommunicator = deviceRepository
                    .getBudsBleCommunicator(
                        context,
                        getBudConnectionListener(),
                        device.deviceType
                    )
                // Bud types without separate find-me scan with the buds model id. The other branch
                // passes the device type's own model id.
                if (device.deviceType.doesFindMeSeparatelyAvailable()) {
                    scanForDevices(
                        headPhoneLocation = headPhoneLocation,
                        modelId = device.deviceType.modelId
                    )
                } else {
                    scanForDevices(
                        headPhoneLocation = headPhoneLocation,
                        modelId = DeviceType.KILIAN_2_BUDS.modelId
                    )
                }
            }
        }
    }

    /*
    * @param headPhoneLocation: HeadPhoneLocation
    * */
    // Scan for Cradle
    fun findMyCradle(headPhoneLocation: HeadphoneLocation? = null) {
        // Clean-up. If any previous scan is running, stop it before executing new scan.
        _isScanningCompleted.postValue(BleConnectionStatus.SCANNING_CANCELLED)
        cancelScanJob()
        // Records the find-case tap for analytics on every call, even when headPhoneLocation is
        // null.
        HeadphonesAnalyticsUtils.tapFindMyCaseBuzzing()
        // doesSelectedCradleIsConnected blocks the calling thread while it reads the last
        // connected device.
        if (isDeviceConnected() &&
            doesSelectedCradleIsConnected(headPhoneLocation?.address)) {
            CoroutineScope(Dispatchers.IO).launch {
                // Toggles the blink: a null or false flag sends a start (true), a blinking cradle
                // gets a stop (false). The negated value is posted only when the repository
                // reports success, and is reset to false 15 s later in both cases.
                val isCradleBlinking = _isCradleBlinking.value ?: false
                Logger.i(TAG, "Triggering Cradle Alert : $isCradleBlinking")
                if (deviceRepository.sendAlertToCradle(!isCradleBlinking)) {
                    // At this point cradle found and it's now searching, after 15 seconds it will stop searching
                    _isCradleBlinking.postValue(!isCradleBlinking)
                    notifyCradleAlertCompletion()
                }
            }
        } else {
            // BLE path: a new cradle communicator with a fresh listener, then a scan with the
            // cradle model id; a null headPhoneLocation does nothing here.
            headPhoneLocation?.let { device ->
                // Scan And connect to Cradle
                cradleBleCommunicator = deviceRepository.getCradleBleCommunicator(
                    context,
                    getCradleConnectionListener(),
                    device.deviceType
                )
                scanForDevices(
                    headPhoneLocation = headPhoneLocation,
                    modelId = DeviceType.KILIAN_2_CRADLE.modelId
                )
            }
        }
    }

    /**
     * The first entry's deviceType decides for the whole list, so the list must be non-empty;
     * headphoneLocations[0] throws otherwise. For KILIAN, entries with side NONE are dropped, so
     * LEFT, NONE, RIGHT gives LEFT, RIGHT; other types get an unfiltered copy.
     */
    fun getFilteredHeadPhoneList(
        headphoneLocations: List<HeadphoneLocation>
    ) : List<HeadphoneLocation> {
        var filteredList : List<HeadphoneLocation> = listOf()
        if (headphoneLocations[0].deviceType == DeviceType.KILIAN) {
            // Filter Out anything which has NONE value
            filteredList = headphoneLocations.filter {
                it.side != HeadphoneLocation.BudSide.NONE
            }
        } else {
            filteredList = headphoneLocations.toList()
        }

        return filteredList
    }

    /**
     * Registers the observer without a lifecycle owner, so it stays active until onCleared removes
     * it. LiveData ignores a repeat call with the same observer object.
     */
    fun getRecentHeadPhoneLocation() {
        headPhonesLocationRepository.mostCurrentLocationsWithColor
            .observeForever(observer)
    }

    fun isCradleBlinking(): LiveData<Boolean> {
        return _isCradleBlinking
    }

    /**
     * Answers with the repository's current connection state.
     */
    fun isCradleConfigReceived(): Boolean {
        val configReceivedStatus = deviceRepository.isDeviceConnected()
        Logger.d(TAG, "Result received $configReceivedStatus")
        return configReceivedStatus
    }

    fun isLeftBudBuzzing(): LiveData<Boolean> {
        return _isLeftBudBuzzing
    }

    fun isRightBudBuzzing(): LiveData<Boolean> {
        return _isRightBudBuzzing
    }

    fun isScanningCompleted(): LiveData<BleConnectionStatus> {
        return _isScanningCompleted
    }

    /**
     * Turns stored rows into map entries: cradle rows are skipped, and each headphone's locations
     * are grouped by address. Its case location, looked up across all rows including cradle rows,
     * is added under the headphone's own address. The whole list is posted once per change.
     */
    private val observer = Observer<List<HeadPhoneLocationWithColor>> {headPhoneLocationList ->
        val headPhoneLocationInfoList = arrayListOf<HeadPhoneLocationInfo>()
        headPhoneLocationList.forEach { locationInfoList ->
            // Cradles are not shown on the map
            if (locationInfoList.headPhone.deviceType.isACradle()) {
                return@forEach
            }
            // Group the locations by address
            val headPhoneLocationInfo = HeadPhoneLocationInfo()
            // The unchecked cast holds because the standard groupBy builds a LinkedHashMap whose
            // values are ArrayLists.
            @Suppress("UNCHECKED_CAST")
            headPhoneLocationInfo.locationList = locationInfoList.locations.groupBy{it.address}
                as HashMap<String, ArrayList<HeadphoneLocation>>
            headPhoneLocationInfo.color = locationInfoList.headPhone.colorVariant
            if (locationInfoList.headPhone.caseSerial.isNotEmpty()) {
                val caseInfo = getCaseLocation(
                    locationInfoList.headPhone.caseSerial,
                    headPhoneLocationList
                )
                // Expects an entry keyed by the headphone's own address; casting a missing entry
                // to ArrayList would throw.
                caseInfo?.let { theCaseLocation ->
                    val headPhoneLocation = headPhoneLocationInfo.locationList!![locationInfoList.headPhone.address]
                        as ArrayList<HeadphoneLocation>
                    headPhoneLocation.add(theCaseLocation)
                    headPhoneLocationInfo.locationList!![locationInfoList.headPhone.address] = headPhoneLocation
                }
            }
            headPhoneLocationInfoList.add(headPhoneLocationInfo)
        }
        _headPhoneLocationListWithBudInfo.postValue(headPhoneLocationInfoList)
    }

    /**
     * Removes the forever observer added by getRecentHeadPhoneLocation; it is a member of this
     * class, so leaving it registered would keep the cleared ViewModel referenced.
     */
    override fun onCleared() {
        super.onCleared()
        headPhonesLocationRepository.mostCurrentLocationsWithColor.removeObserver(observer)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // Stops the updates started in requestLocationUpdates; while locationManager is still null
        // nothing happens.
        locationManager?.removeUpdates(locationListener)
    }

    /**
     * Alert for the side chosen by the last findMyBuds call; the call passes only the side and its
     * result is not read.
     */
    fun playBuzzingSound() {
        CoroutineScope(Dispatchers.IO).launch {
            Logger.i(TAG, "Triggering find my alert for buds")
            deviceRepository.sendAlertToBud(selectedBudSide)
        }
    }

    @SuppressLint("MissingPermission")
    fun requestLocationUpdates() {
        // Does nothing without fine location permission. The last known network position is
        // published first, so the map has a value before the first update. After that, updates
        // come at most every POLLING_FREQUENCY (1 s) and after at least MIN_DISTANCE (10 m) of
        // movement, on the calling thread's looper, so call this from the main thread.
        if (PermissionRequester.isFineLocationPermissionGiven(application)) {
            locationManager = application.getSystemService(
                Context.LOCATION_SERVICE
            ) as LocationManager

            val networkProvider = LocationManager.NETWORK_PROVIDER
            val lastKnownLocation = locationManager!!.getLastKnownLocation(networkProvider)
            if (lastKnownLocation != null) {
                locationData.setLocationData(lastKnownLocation)
            }

            locationManager!!.requestLocationUpdates(
                networkProvider, POLLING_FREQUENCY, MIN_DISTANCE, locationListener
            )
        }
    }

    /*
    * Requests an update of the find my case state
    * */
    fun updateFindMyCase() {
        // Always passes isFMCEnabled = true; this method never turns find-my-case off.
        headPhonesRepository.updateFindMyCase(isFMCEnabled = true)
    }

    /**
     * Opens setValue to the listener through setLocationData; like any setValue it must run on the
     * main thread.
     */
    class LocationLiveData : LiveData<LiveLocation>() {
        @SuppressLint("MissingPermission")
        fun setLocationData(location: Location) {
            value = LiveLocation(location)
        }
    }

    data class LiveLocation(val location: Location)
}
