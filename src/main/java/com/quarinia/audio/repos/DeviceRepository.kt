/*
 * Binds to HeadsetService when the repository is constructed and registers an IClient callback
 * object with it. Readings the service reports arrive through that callback and are copied into
 * StateFlow and SharedFlow fields that the rest of the app collects. Outgoing requests go through
 * sendToService, which returns false or null while no service is bound, or through
 * connectToServiceAndCall, which binds first and then runs the request. Connect-failed and
 * disconnected statuses clear the per-device fields before the new status is published, and both
 * trigger a firmware check. Several callbacks hand their work to package-level functions of the
 * same name on the main dispatcher.
 */
package com.quarinia.audio.repos

import android.bluetooth.BluetoothDevice
import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.Binder
import android.os.IBinder
import android.os.Process
import androidx.lifecycle.asLiveData
import com.quarinia.audio.common.SingletonHolder
import com.quarinia.audio.controller.appwidget.HeadsetWidgetProvider
import com.quarinia.audio.controller.fmb.HeadphoneLocationHandler
import com.quarinia.audio.database.tables.CachedFirmware
import com.quarinia.audio.database.tables.HeadphoneLocation
import com.quarinia.audio.database.tables.Headphones
import com.quarinia.audio.database.tables.Preset
import com.quarinia.audio.database.tables.PresetBand
import com.quarinia.audio.database.tables.UserPreset
import com.quarinia.audio.manager.PresetManager
import com.quarinia.audio.model.DeviceTypeName
import com.quarinia.audio.services.HeadsetService
import com.quarinia.audio.services.interfaces.IClient
import com.quarinia.audio.services.model.BatteryBasicData
import com.quarinia.audio.services.model.DeviceInfo
import com.quarinia.audio.services.model.OTAData
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.audio.util.analytics.HeadphonesAnalyticsUtils
import com.quarinia.bluetooth.AudioConfig
import com.quarinia.bluetooth.AudioDeviceBatteryDetails
import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.AudioDeviceSerialNumberDetails
import com.quarinia.bluetooth.BudFirmwareVersion
import com.quarinia.bluetooth.IConnectionListener
import com.quarinia.bluetooth.communicate.PeripheralOTAFile
import com.quarinia.bluetooth.communicator.Communicator
import com.quarinia.bluetooth.data.AudioDeviceLanguage
import com.quarinia.bluetooth.data.AudioDeviceVariant
import com.quarinia.bluetooth.data.ConnectionState
import com.quarinia.bluetooth.data.CradleStatus
import com.quarinia.bluetooth.data.DeviceConnectionStatus
import com.quarinia.bluetooth.data.EQ
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.model.BtScanResults
import com.quarinia.bluetooth.model.Device
import com.quarinia.bluetooth.peripheral.DeviceFunctionality
import com.quarinia.bluetooth.peripheral.DeviceIdentifier
import com.quarinia.bluetooth.peripheral.DeviceState
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.peripheral.PressEvent
import com.quarinia.bluetooth.peripheral.PressEventFunction
import com.quarinia.bluetooth.product.CradleConnectionStatus
import com.quarinia.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Entry point for the connection services
 *
 * This class is the main class which holds the StateFlow objects for retrieving up-to date
 * status of the connection.
 *
 */
class DeviceRepository private constructor(context: Context) {

    /**
     * The factory lambda passes the first argument on as the Context. The constructor is private,
     * so instances can only come from this companion.
     */
    companion object : SingletonHolder<DeviceRepository, Context>({ DeviceRepository(it[0]) }) {
        private const val TAG = "DeviceRepository"
    }

    /**
     * Used for shared preferences, widget updates, service binding and the PresetManager lookup.
     * It is internal, so other code in the module can read it.
     */
    internal val context = context

    /**
     * Null until onServiceConnected stores the service, and null again after
     * onServiceDisconnected. Every request method checks it before calling the service.
     */
    private var headsetService: HeadsetService? = null

    /**
     * These three repositories are created lazily, on first use, rather than when DeviceRepository
     * is constructed.
     */
    internal val presetsRepository: PresetsRepository by lazy {
        PresetsRepository.getInstance(context)
    }

    internal val headPhonesRepository: HeadPhonesRepository by lazy {
        HeadPhonesRepository.getInstance(context)
    }

    internal val firmwareRepository: FirmwareRepository by lazy {
        FirmwareRepository.getInstance(context)
    }

    // Connection status of the headset
    private val _connectionState: MutableStateFlow<DeviceConnectionStatus> =
        MutableStateFlow(DeviceConnectionStatus(ConnectionState.IDLE))
    /**
     * Starts as IDLE. It is replaced on every onConnectionStatus callback, after the per-device
     * fields have already been cleared for disconnect and connect-failed statuses.
     */
    val connectionState = _connectionState

    /**
     * A MutableSharedFlow with default settings keeps no replay, so collectors only see statuses
     * emitted after they subscribe. It is internal, so it can be emitted from elsewhere in the
     * module.
     */
    internal val _cradleConnectionState: MutableSharedFlow<DeviceConnectionStatus> =
        MutableSharedFlow()
    val cradleConnectionState: SharedFlow<DeviceConnectionStatus> = _cradleConnectionState.asSharedFlow()

    /**
     * Built in onDeviceInfo from a BatteryBasicData payload. It is not cleared on disconnect, so
     * it keeps the last reading.
     */
    private val _batteryDetails: MutableStateFlow<AudioDeviceBatteryDetails?> =
        MutableStateFlow(null)
    val batteryDetails: StateFlow<AudioDeviceBatteryDetails?> = _batteryDetails

    // Mutable Data in this case DeviceName.
    private val _deviceName: MutableStateFlow<String?> = MutableStateFlow(null)
    val deviceName: StateFlow<String?> = _deviceName

    private var _deviceFunctionality =
        MutableStateFlow<DeviceFunctionality?>(null)
    val deviceFunctionality: StateFlow<DeviceFunctionality?> = _deviceFunctionality

    private var _cradleStatus = MutableStateFlow<CradleStatus?>(null)
    val cradleStatus: StateFlow<CradleStatus?> = _cradleStatus

    /**
     * Starts as UNRECOGNISED_DEVICE, and resetConnectedStateData puts it back to that value.
     * checkForUserPressEvents and the FIRMWARE_VERSION_BUDS branch read its current value, so what
     * they do depends on whether the type has already arrived.
     */
    private var _connectedDeviceType: MutableStateFlow<DeviceType> =
        MutableStateFlow(DeviceType.UNRECOGNISED_DEVICE)
    val connectedDeviceType: StateFlow<DeviceType> = _connectedDeviceType

    private var _eqData: MutableStateFlow<EQ?> = MutableStateFlow(null)
    val eqData: StateFlow<EQ?> = _eqData

    private var _deviceVariant: MutableStateFlow<AudioDeviceVariant?> = MutableStateFlow(null)
    val deviceVariant: StateFlow<AudioDeviceVariant?> = _deviceVariant

    /**
     * Firmware version data of the buds and of the TWS pair
     */
    private var _fwVersionBuds: MutableStateFlow<BudFirmwareVersion?> = MutableStateFlow(null)
    /**
     * Holds a fresh BudFirmwareVersion copied field by field from each FIRMWARE_VERSION_BUDS
     * payload.
     */
    val fwVersionBuds: StateFlow<BudFirmwareVersion?> = _fwVersionBuds
    private var _fwVersionTWS: MutableStateFlow<Pair<BudFirmwareVersion, BudFirmwareVersion>?> =
        MutableStateFlow(null)
    val fwVersionTWS: StateFlow<Pair<BudFirmwareVersion, BudFirmwareVersion>?> = _fwVersionTWS

    /**
     * Typed as HashMap<Any, Any> because it comes straight from the callback payload.
     * checkForUserPressEvents casts it to PressEvent keys with AudioDevicePressEvent values.
     */
    private var _devicePressEvents: MutableStateFlow<HashMap<Any, Any>?> = MutableStateFlow(null)
    val devicePressEvents: StateFlow<HashMap<Any, Any>?> = _devicePressEvents

    private var _deviceSupportedPressEvents: MutableStateFlow<
            LinkedHashMap<PressEvent, List<AudioDevicePressEvent>>?
            > = MutableStateFlow(null)
    val deviceSupportedPressEvents: StateFlow<LinkedHashMap<PressEvent, List<AudioDevicePressEvent>>?> =
        _deviceSupportedPressEvents

    private var _deviceState: MutableStateFlow<HashSet<DeviceState.SettingState>?> =
        MutableStateFlow(null)
    /**
     * Holds a clone of the set the service sends, not the service's own instance.
     */
    val deviceState: StateFlow<HashSet<DeviceState.SettingState>?> = _deviceState

    private var _deviceOrientation: MutableStateFlow<DeviceState.Orientation?> =
        MutableStateFlow<DeviceState.Orientation?>(null)
    val deviceOrientation: StateFlow<DeviceState.Orientation?> = _deviceOrientation

    private var _serialNumber: MutableStateFlow<AudioDeviceSerialNumberDetails?> =
        MutableStateFlow(null)
    val serialNumber: StateFlow<AudioDeviceSerialNumberDetails?> = _serialNumber

    private var _scanNumber: MutableStateFlow<String?> = MutableStateFlow(null)
    val scanNumber: StateFlow<String?> = _scanNumber

    private var _autoOffDuration: MutableStateFlow<Long?> = MutableStateFlow(null)
    val autoOffDuration: StateFlow<Long?> = _autoOffDuration

    private var _deviceLanguage: MutableStateFlow<AudioDeviceLanguage?> = MutableStateFlow(null)
    val deviceLanguage: StateFlow<AudioDeviceLanguage?> = _deviceLanguage


    /**
     *  Sent to inform the OTA status while performing a firmware upgrade.
     */
    internal val _otaStatus: MutableSharedFlow<OTAData> = MutableSharedFlow()
    /**
     * Read-only view of _otaStatus. _otaStatus is internal, so other code in the module emits OTA
     * progress into it.
     */
    val otaStatus = _otaStatus.asSharedFlow()

    /**
     *  Sent to inform Audio Config info received from the connected buds
     */
    internal val _audioConfig: MutableSharedFlow<AudioConfig> = MutableSharedFlow()
    /**
     * asLiveData collects the shared flow only while the LiveData has active observers. Because
     * the flow has no replay, configs emitted while nothing observes are not delivered later.
     */
    val audioConfig = _audioConfig.asLiveData()


    private val _isFirmwareVersionMismatched: MutableSharedFlow<Boolean> = MutableSharedFlow()
    /**
     * Fed only by setFirmwareValueMismatched, which emits on the main dispatcher.
     */
    val isFirmwareVersionMismatched = _isFirmwareVersionMismatched.asSharedFlow()

    private val _forceUpdateFirmware: MutableSharedFlow<CachedFirmware> = MutableSharedFlow()
    val forceUpdateFirmware = _forceUpdateFirmware.asSharedFlow()

    private var serviceConnection: ServiceConnection? = null
    /**
     * Set before connectToDevice waits for the service and cleared after connect returns. A second
     * call made while it is set gets a DEVICE_CONNECTING status instead of a new attempt.
     */
    private var connectionInProgress = false

    /**
     * Kotlin runs initializers in declaration order, so this block runs before the client property
     * below is assigned. client is only read later, inside onServiceConnected.
     */
    init {
        Logger.d(TAG, "bindToService")
        bindToService {
            Logger.d(TAG, "Service Connected: $headsetService")
        }
    }

    /**
     * The IClient handed to the service through setClient. Every status and device-info update
     * from the service enters the repository through these overrides.
     */
    private val client = object : IClient {
        /**
         * To process the Audio Config result before sending it to the client
         */
        private fun processAudioConfig(audioConfig: AudioConfig) {
            // The config is synced with the last connected headphones, then emitted to audioConfig.
            CoroutineScope(Dispatchers.Main).launch {
                Logger.d(TAG, "processAudioConfig: audioConfig: $audioConfig")
                // The package-qualified name calls the top-level function of the same name instead
                // of recursing into this private method.
                com.quarinia.audio.repos.processAudioConfig(this@DeviceRepository, audioConfig)
            }
        }


        /**
         * Connection Status of the remote device. It should be either "connected" or other values like "disconnected" etc.
         *
         * @param connectionStatus The flag with remote device connection status.
         */
        override fun onConnectionStatus(
            connectionStatus: DeviceConnectionStatus
        ) {
            Logger.i(
                TAG, "onConnectionStatus: connectionStatus: $connectionStatus"
            )
            // Clearing runs before the new status is published. A collector that sees
            // DEVICE_DISCONNECTED therefore already finds the device name, type and the other
            // reset fields cleared.
            processConnectionStatusBeforeSending(connectionStatus)
            _connectionState.value = connectionStatus
            when (connectionStatus.connectionStatus) {
                ConnectionState.DEVICE_CONNECTED -> {
                    // Stores the address of the device in the status. A status without a device
                    // passes a null address.
                    SharedPreferenceAccessor.setLastConnectedHeadsetAddress(
                        this@DeviceRepository.context, connectionStatus.connectedDevice?.address
                    )
                }
                ConnectionState.DEVICE_DISCONNECTED -> {
                    // The name comes first from the service's last connected type. When the
                    // service is unbound, or that lookup gives null or an empty string, the type
                    // saved in shared preferences is used instead.
                    var lastConnectedDeviceName : String? = DeviceTypeName.getNameForType(
                        headsetService?.lastConnectedDeviceType
                    )
                    if (lastConnectedDeviceName.isNullOrEmpty()) {
                        lastConnectedDeviceName = DeviceTypeName.getNameForType(
                            SharedPreferenceAccessor.getLastConnectedHeadsetType(
                                this@DeviceRepository.context
                            )
                        )
                    }
                    HeadphonesAnalyticsUtils.headphonesDisconnectionState(
                        lastConnectedDeviceName
                    )
                }
                else -> {
                    // Do Nothing
                }
            }
            // Runs for every status that carries a device, not only DEVICE_CONNECTED. A new
            // HeadphoneLocationHandler is created on each call.
            connectionStatus.connectedDevice?.let { connectedDevice ->
                HeadphoneLocationHandler(
                    context.applicationContext
                ).updateDeviceLocation(connectedDevice)
            }
            // Sending connection event to headset widget
            HeadsetWidgetProvider.sendDeviceConnectionEvent(
                context,
                connectionStatus.connectionStatus
            )
        }

        /**
         * Connection Status of cradle received from the Service
         *
         * @param connectionStatus The flag with cradle connection status.
         */
        override fun onCradleConnectionStatus(connectionStatus: DeviceConnectionStatus) {
            // Hands the work to the package-level function on the main dispatcher, so the emit
            // into the cradle flow can suspend there.
            CoroutineScope(Dispatchers.Main).launch {
                Logger.i(
                    TAG, "onCradleConnectionStatus: connectionStatus: $connectionStatus"
                )
                com.quarinia.audio.repos.onCradleConnectionStatus(connectionStatus, this@DeviceRepository)
            }
        }

        /**
         * Common callback through which the data received on various scenarios like firmware version,
         * device name, batter details, press event etc. can be handled.
         *
         * @param info    - Information for which response is posted. This will be
         *                one of the [DeviceInfo] entries and the data received
         *                will be of the matching type. For example, if info is [DeviceInfo.DEVICE_BATTERY_DETAILS]
         *                then, the data will be of [BatteryBasicData]
         *
         * @param data    - Data for the corresponding info.
         */
        override fun onDeviceInfo(info: DeviceInfo, data: Any?) {
            data?.let {
                // Each branch casts data to the type that matches its key. A payload of the wrong
                // type for its key throws ClassCastException.
                when (info) {
                    DeviceInfo.DEVICE_NAME -> (it as String).apply {
                        Logger.d(TAG, "onDeviceInfo: deviceName: $it")
                        postData(_deviceName, it)
                        // The name is also saved to preferences, so it is available after the app
                        // restarts.
                        SharedPreferenceAccessor.setLastConnectedHeadsetName(context, it)
                        // send name to widget
                        HeadsetWidgetProvider.sendDeviceName(this@DeviceRepository.context, it)
                    }
                    DeviceInfo.DEVICE_FUNCTIONALITY -> (it as DeviceFunctionality).apply {
                        postData(_deviceFunctionality, it)
                    }

                    DeviceInfo.DEVICE_BATTERY_DETAILS -> (it as BatteryBasicData).apply {
                        Logger.d(TAG, "Battery Details received: ${it.batteryDetails}")
                        it.batteryDetails?.let { batteryLevels ->
                            val deviceType = getConnectedDevice()?.deviceType
                            val batteryDetails = if (DeviceIdentifier.doesDeviceHaveTwoBatteries(
                                    deviceType
                                )
                            ) {
                                //At least two batteries should exist
                                AudioDeviceBatteryDetails(
                                    batteryLevels.leftBatteryLevel ,
                                    batteryLevels.rightBatteryLevel ,
                                    batteryLevels.cradleBatteryLevel
                                )
                            } else {
                                // For single-battery types the payload must carry
                                // singleBatteryLevel. A null value here throws.
                                AudioDeviceBatteryDetails(batteryLevels.singleBatteryLevel!!)
                            }.also { details ->
                                details.cradleStatus = batteryLevels.cradleStatus
                                details.isCradleCharging = batteryLevels.isCradleCharging
                            }
                            postData(_batteryDetails, batteryDetails)

                            //send status to widget
                            HeadsetWidgetProvider.sendBatteryStatus(
                                this@DeviceRepository.context,
                                batteryDetails
                            )
                        }
                        // Runs even when batteryDetails is null, in which case nothing is posted
                        // to the flow or the widget.
                        displayBatteryNotification(it)
                    }

                    DeviceInfo.CRADLE_STATUS -> (it as CradleStatus).apply {
                        postData(_cradleStatus, it)
                    }
                    DeviceInfo.CONNECTED_DEVICE_TYPE -> (it as DeviceType).apply {
                        Logger.d(TAG, "onDeviceInfo: CONNECTED_DEVICE_TYPE: $this")
                        AnalyticsUtil.setConnectedHeadset(it)
                        HeadphonesAnalyticsUtils.headphonesConnectionState(
                            DeviceTypeName.getNameForType(it)
                        )
                        postData(_connectedDeviceType, it)
                        // Press events may arrive before the device type. The PRESS_EVENTS branch
                        // also runs this check, so whichever of the two arrives second rewrites
                        // any user-event mappings.
                        checkForUserPressEvents()
                        // Check FW update here if no OTA is running now
                        if (!isOtaInProgress()) {
                            getFirmwareRepository().checkAndNotifyNewFirmwareAvailability(it)
                        }
                    }
                    DeviceInfo.EQ_DATA -> (it as EQ).apply {
                        postData(_eqData, it)
                    }
                    DeviceInfo.DEVICE_VARIANT -> (it as AudioDeviceVariant).apply {
                        postData(_deviceVariant, it)
                    }
                    DeviceInfo.FIRMWARE_VERSION_BUDS -> (it as BudFirmwareVersion).apply {
                        // Posts a new instance built from the four version fields instead of the
                        // received object.
                        postData(
                            _fwVersionBuds,
                            BudFirmwareVersion(
                                it.primaryBudFirmware,
                                it.secondaryBudFirmware,
                                it.cradlePrimaryChipFirmware,
                                it.cradleSecondaryChipFirmware
                            )
                        )
                        // Cradle firmware version is known, check for a firmware update
                        if (it.cradlePrimaryChipFirmware != null) {
                            getFirmwareRepository().checkAndNotifyNewFirmwareAvailability(
                                _connectedDeviceType.value
                            )
                        }
                    }
                    DeviceInfo.PRESS_EVENTS -> (it as HashMap<Any, Any>).apply {
                        postData(_devicePressEvents, it)
                        checkForUserPressEvents()
                    }
                    DeviceInfo.AUDIO_PRESS_EVENT_LIST -> (it as LinkedHashMap<*, *>).apply {
                        postData(
                            _deviceSupportedPressEvents,
                            it as LinkedHashMap<PressEvent, List<AudioDevicePressEvent>>
                        )
                    }
                    DeviceInfo.DEVICE_STATE -> {
                        Logger.d(TAG, "onDeviceInfo: DEVICE_STATE:$it")
                        // Posting a clone keeps the flow's value separate from the set the service
                        // goes on holding. StateFlow only emits when the new set is not equal to
                        // the current one.
                        postData(
                            _deviceState,
                            (it as HashSet<DeviceState.SettingState>).clone() as HashSet<DeviceState.SettingState>
                        )
                    }
                    // Only the battery notification and analytics run here. No flow is updated for
                    // this key.
                    DeviceInfo.CONNECTED_DEVICE_STATE -> (it as BatteryBasicData).apply {
                        displayBatteryNotification(it)
                    }
                    DeviceInfo.DEVICE_ORIENTATION -> {
                        Logger.d(TAG, "onDeviceInfo:DEVICE_ORIENTATION:${it as DeviceState.Orientation}")
                        postData(_deviceOrientation, it)
                    }
                    DeviceInfo.SERIAL_NUMBER -> (it as AudioDeviceSerialNumberDetails).apply {
                        postData(
                            _serialNumber, it
                        )
                    }
                    DeviceInfo.SCAN_NUMBER -> (it as String).apply {
                        postData(
                            _scanNumber, it
                        )
                    }
                    DeviceInfo.DEVICE_LANGUAGE -> (it as AudioDeviceLanguage).apply {
                        postData(
                            _deviceLanguage, it
                        )
                    }
                    DeviceInfo.AUTO_OFF -> (it as Long).apply {
                        postData(
                            _autoOffDuration, it
                        )
                    }
                    DeviceInfo.FIND_MY_CASE -> {
                        // The Int is compared with the ordinal of ENABLED. For example, if ENABLED
                        // has ordinal 1, then 1 gives true and 0 or 2 give false.
                        getHeadPhonesRepository().updateFindMyCase(
                            it as Int == Headphones.FindMyCaseStatus.ENABLED.ordinal
                        )
                    }

                    DeviceInfo.AUDIO_CONFIG -> {
                        processAudioConfig(it as AudioConfig)
                    }
                    else -> {
                        // Do Nothing
                    }
                }

                // Returns from onDeviceInfo, not just from the let lambda, so the warning below is
                // logged only when data is null.
                return
            }
            Logger.w(TAG, "data received is null, cannot post to client")
        }

        override fun onOTAInfo(data: OTAData) {
            // Delegates to the package-level handler on the main dispatcher.
            CoroutineScope(Dispatchers.Main).launch {
                com.quarinia.audio.repos.onOTAInfo(data, this@DeviceRepository)
            }
        }
    }

    /**
     * Reports the battery state to analytics and shows the battery levels of the connected device.
     */
    private fun displayBatteryNotification(basicData: BatteryBasicData) {
        Logger.d(
            TAG,
            "displayBatteryNotification - battery data: $basicData"
        )
        // The analytics event is only sent when the payload carries battery details. The
        // package-level display call below runs in every case.
        basicData.batteryDetails?.let { details ->
            HeadphonesAnalyticsUtils.twsBudsConnectedState(
                basicData.deviceType?.deviceName,
                basicData.deviceType,
                details
            )
        }
        com.quarinia.audio.repos.displayBatteryNotification(this, basicData)

    }


    private fun getFirmwareRepository(): FirmwareRepository {
        return firmwareRepository
    }

    private fun getHeadPhonesRepository(): HeadPhonesRepository {
        return headPhonesRepository
    }


    private fun getPresetsRepository(): PresetsRepository {
        return presetsRepository
    }


    /**
     * Assigns the value directly. StateFlow compares it with equals and does not emit when it
     * matches the current value, so repeating the same reading notifies no collector.
     */
    private fun <T> postData(data: MutableStateFlow<T>, value: T) {
        data.value = value
    }

    /**
     * Bind to service to get the service connection to other shared modules
     */
    private fun bindToService(serviceConnected: (Boolean) -> Unit) {
        Logger.d(TAG, "bindToService, ${Process.myTid()},${Process.myPid()}")
        // Each call builds a new ServiceConnection and overwrites the field. The callback receives
        // true on a successful connect, and false on an unusable binder or a disconnect.
        serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(
                name: ComponentName, binder: IBinder
            ) {
                Logger.d(TAG, "onServiceConnected, ${Process.myTid()},${Process.myPid()}")
                when {
                    // A Binder instance means the service runs in this process, so it is cast to
                    // ServiceBinder to reach the service object. Any other IBinder, such as a
                    // cross-process proxy, is logged and reported as false.
                    binder is Binder -> {
                        headsetService = (binder as HeadsetService.ServiceBinder).getService()
                        // Registering the client here is what routes the service's status and info
                        // callbacks into this repository.
                        headsetService?.setClient(client)
                        serviceConnected.invoke(true)
                    }

                    else -> {
                        Logger.e(
                            TAG, "onServiceConnected return not Binder object: $binder"
                        )
                        serviceConnected.invoke(false)
                    }
                }
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                Logger.d(TAG, "onServiceDisconnected")
                // The client is unregistered before the reference is dropped. After this,
                // sendToService returns false until a later bind succeeds.
                headsetService?.setClient(null)
                headsetService = null
                serviceConnected.invoke(false)
            }
        }
        HeadsetService.bindToHeadsetService(
            context, serviceConnection!!
        )
    }

    private fun processConnectionStatusBeforeSending(
        connectionStatus: DeviceConnectionStatus
    ) {
        // Connect-failed and disconnected both clear the per-device fields and run the firmware
        // check with a null type. DEVICE_CONNECTED changes nothing here, and every other state is
        // only logged.
        when (connectionStatus.connectionStatus) {
            ConnectionState.DEVICE_CONNECT_FAILED -> {
                resetConnectedStateData()
                getFirmwareRepository().checkAndNotifyNewFirmwareAvailability(null)
            }
            ConnectionState.DEVICE_DISCONNECTED -> {
                resetConnectedStateData()
                getFirmwareRepository().checkAndNotifyNewFirmwareAvailability(null)
            }
            ConnectionState.DEVICE_CONNECTED -> {}
            else -> {
                Logger.d(TAG, "No Processing for this state:$connectionStatus before sending to client")
            }
        }

    }

    /**
     * Only these fields are cleared. Battery details, cradle status, EQ, firmware versions, press
     * events, device state and scan number keep their last values across a disconnect.
     */
    private fun resetConnectedStateData() {
        postData(_deviceName, null)
        postData(_deviceFunctionality, null)
        postData(_connectedDeviceType, DeviceType.UNRECOGNISED_DEVICE)
        postData(_deviceVariant, null)
        postData(_deviceOrientation, null)
        postData(_serialNumber, null)
        postData(_autoOffDuration, null)
        postData(_deviceLanguage, null)
    }


    /**
     * To connect to the relevant device service and then use that service
     */
    private fun connectToServiceAndCall(call: (HeadsetService?) -> Unit) {
        Logger.d(
            TAG, "connectToServiceAndCall, ${Process.myTid()},${Process.myPid()}"
        )
        // When the service is bound, call runs at once on the current thread.
        if (headsetService != null) {
            call(headsetService)
        } else {
            // The bind callback ignores its Boolean and re-enters this method. That runs call once
            // headsetService is set, and binds again if it is not.
            bindToService { connectToServiceAndCall(call) }
        }
    }

    /**
     * Runs the given request on the headset service if it is bound, else returns false
     */
    private fun sendToService(request: (HeadsetService) -> Boolean): Boolean =
        if (headsetService != null) {
            // The request's own Boolean is returned.
            request(headsetService!!)
        } else {
            Logger.d(
                TAG, "Headset Service not connected to send the request"
            )
            // A caller cannot tell this false from a request that ran and returned false.
            false
        }

    fun checkAndUpdateTheInstalledPreset() {
        // Runs on the main dispatcher. When correctInstalledFavorites returns a preset, that
        // preset is sent to the device as EQ. The widget is notified in either case.
        CoroutineScope(Dispatchers.Main).launch {
            val userPreset = getPresetsRepository().correctInstalledFavorites()
            userPreset?.let {
                Logger.d(
                    TAG,
                    "checkAndUpdateTheInstalledPreset: Correcting the device preset bands as per the app preference"
                )
                sendEQ(it)
            }
            HeadsetWidgetProvider.sendPresetInstalledEvent(context)
        }
    }


    private fun checkForUserPressEvents() {
        // Only types that report support for custom button events are checked. For all other types
        // the stored map is left untouched.
        if (_connectedDeviceType.value.doesDeviceSupportCustomButtonEvent()) {
            Logger.i(TAG, "checkForUserPressEvents: DeviceType: ${_connectedDeviceType.value}")
            var userEventExists = false
            // HashMap<PressEvent,AudioDevicePressEvent>?
            val currentEvents = _devicePressEvents.value
            currentEvents?.let { mapCurrentEvents ->
                val currentEventsMap = mapCurrentEvents as HashMap<PressEvent, AudioDevicePressEvent>
                val pressEvents = currentEventsMap.values

                pressEvents.forEach { eventVal ->
                    if (eventVal.eventFunction == PressEventFunction.USER_EVENT) {
                        userEventExists = true
                        when (_connectedDeviceType.value) {
                            // On FELIX and BOLT, a user event on DOUBLE_PRESS becomes
                            // VOICE_COMMAND, and a user event on any other press becomes
                            // PLAY_PAUSE.
                            DeviceType.FELIX, DeviceType.BOLT -> {
                                currentEventsMap[eventVal.pressEvent] =
                                    AudioDevicePressEvent(
                                        eventVal.pressEvent, if (eventVal.pressEvent == PressEvent.DOUBLE_PRESS) {
                                            PressEventFunction.VOICE_COMMAND
                                        } else {
                                            PressEventFunction.PLAY_PAUSE
                                        }
                                    )
                            }

                            // On KILIAN, a user event on DOUBLE_PRESS becomes NEXT_TRACK, and a
                            // user event on any other press becomes PLAY_PAUSE.
                            DeviceType.KILIAN -> {
                                currentEventsMap[eventVal.pressEvent] =
                                    AudioDevicePressEvent(
                                        eventVal.pressEvent, if (eventVal.pressEvent == PressEvent.DOUBLE_PRESS) {
                                            PressEventFunction.NEXT_TRACK
                                        } else {
                                            PressEventFunction.PLAY_PAUSE
                                        }
                                    )
                            }

                            else -> {
                                //Do Nothing
                            }
                        }

                    }
                }

                // Sent when at least one user event was found, even for device types in the else
                // branch, where no entry was changed.
                if (userEventExists) setPressEvents(mapCurrentEvents)
            }
        }
    }

    /**
     * The deviceFunctionality property already produces a JVM getter with this signature, so this
     * method gets a different JVM name to avoid the clash.
     */
    @JvmName("getServiceDeviceFunctionality")
    fun getDeviceFunctionality(): DeviceFunctionality? {
        var deviceFunctionality: DeviceFunctionality? = null
        // The lambda saves the service's answer in a local variable and returns true only to
        // satisfy sendToService. The method returns null while the service is unbound.
        sendToService { headsetService ->
            deviceFunctionality = headsetService.getDeviceFunctionality()
            true
        }
        return deviceFunctionality
    }
    /**
     * API to connect to the given device
     *
     * @return connection status on success, else null
     */
    public suspend fun connectToDevice(device: BluetoothDevice): DeviceConnectionStatus? {
        Logger.d(TAG, "connectToDevice: device:$device")
        // If previous connection attempt is already in progress no need to proceed further.
        if (connectionInProgress) {
            Logger.d(TAG, "Connection Attempt is already in progress")
            // A concurrent call returns at once with this status and does not wait for the first
            // attempt to finish.
            return DeviceConnectionStatus(ConnectionState.DEVICE_CONNECTING)
        } else {
            connectionInProgress = true
            Logger.d(TAG, "connectToDevice Before, ${Process.myTid()},${Process.myPid()}")
            // Suspends until connectToServiceAndCall runs the callback. That happens at once when
            // the service is bound, and after binding otherwise.
            val hsService = suspendCoroutine<HeadsetService?> { cont ->

                connectToServiceAndCall { headsetService ->
                    cont.resume(headsetService)
                }
            }
            Logger.d(
                TAG, "connectToDevice After, ${Process.myTid()},${Process.myPid()}"
            )
            val response = hsService?.connect(device)
            // Cleared only after connect returns, so every call made during the connect gets the
            // DEVICE_CONNECTING answer.
            connectionInProgress = false
            // Only a Success result is unpacked, and its data is cast to DeviceConnectionStatus.
            // Any other result, or a null service, gives null.
            return if (response is BtCommunicationResult.Success) {
                response.data as DeviceConnectionStatus
            } else {
                null
            }
        }
    }

    fun disconnect(device: BluetoothDevice) : BtCommunicationResult? {
        // Returns null while the service is unbound.
        return headsetService?.disconnect(device)
    }

    /**
     * API to check whether the device is connected
     *
     * @return Boolean result of the operation
     */
    fun isDeviceConnected() = sendToService { headsetService ->
        headsetService.isDeviceConnected()
    }

    /**
     * API to check device ongoing / connected state
     *
     * @return Boolean result of the operation
     */
    fun isDeviceConnectingOrConnected() = sendToService { headsetService ->
        headsetService.isDeviceConnectingOrConnected()
    }

    //OTA Operations
    fun isOtaInProgress(): Boolean {
        // Returns false while the service is unbound, which lets the CONNECTED_DEVICE_TYPE branch
        // run its firmware check.
        return sendToService { headsetService ->
            headsetService.isOtaInProgress()
        }
    }

    fun startOTA() = sendToService { headsetService -> headsetService.startOta() }

    fun uploadOTAFiles(otaFiles: ArrayList<PeripheralOTAFile>) =
        sendToService { headsetService -> headsetService.uploadOTAFiles(otaFiles) }

    fun abortOTA() = sendToService { headsetService -> headsetService.abortOTA() }

    fun askDeviceFirmware() =
        sendToService { headsetService -> headsetService.askDeviceFirmware() }

    fun startCradleOTA() = sendToService { headsetService -> headsetService.startCradleOta() }

    //Cradle Operations
    fun setCradleConfig(isEnabled: Boolean): BtCommunicationResult? {
        // Unlike the sendToService helpers, this returns null rather than false while the service
        // is unbound.
        return headsetService?.sendCradleConfig(isEnabled)
    }

    fun askCradleConfig() =
        sendToService { headsetService -> headsetService.askCradleConfig() }

    fun sendAlertToCradle(enableAlert: Boolean) =
        sendToService { headsetService -> headsetService.sendAlertToCradle(enableAlert) }

    //Service Operations
    fun enableFindMeAdvertise(enable: Boolean): Boolean? {
        // Null while the service is unbound.
        return headsetService?.enableFindMeAdvertise(enable)
    }

    suspend fun connectToCompatibleDevice(): Boolean =
        suspendCoroutine<HeadsetService?> { cont ->
            connectToServiceAndCall { headsetService -> cont.resume(headsetService) }
        }.run {
            // True only when the service reports Success. A null service or any other result gives
            // false.
            val result = this?.connectToCompatibleDevice()
            result is BtCommunicationResult.Success
        }

    suspend fun startBleDiscovery(timeOutInMillis: Long, intermediateResult: (BtScanResults) -> Unit) =
        suspendCoroutine<Unit> {
            connectToServiceAndCall { headsetService ->
                headsetService?.startBleBudDiscovery(timeOutInMillis, intermediateResult)
            }
        }

    suspend fun startCradleDiscovery(timeOutInMillis: Long) = suspendCoroutine<Unit> {
        // The continuation resumes as soon as the startCradleDiscovery call returns.
        connectToServiceAndCall { headsetService ->
            headsetService?.startCradleDiscovery(scanPeriod = timeOutInMillis)
            it.resume(Unit)
        }
    }

    fun getFirmwareVersion(): BudFirmwareVersion? {
        var firmwareVersion: BudFirmwareVersion? = null
        sendToService { headsetService ->
            firmwareVersion = headsetService.getFirmwareVersion()
            true
        }
        return firmwareVersion
    }

    fun getDeviceBatteryDetails(): AudioDeviceBatteryDetails? {
        var deviceBatteryDetails: AudioDeviceBatteryDetails? = null
        sendToService { headsetService ->
            deviceBatteryDetails = headsetService.getBatteryDetails()
            true
        }
        return deviceBatteryDetails
    }

    fun playTone(frequency: Int, gain: Int) {
        // The service's Boolean result is discarded.
        sendToService { headsetService -> headsetService.playTone(frequency, gain) }
    }

    fun stopTone() {
        sendToService { headsetService -> headsetService.stopTone() }
    }


    /**
     * Converts the stored preset to a five-band EQ before sending it. The result is false while
     * the service is unbound.
     */
    fun sendEQ(userPreset: UserPreset): Boolean {
        return sendToService { headsetService ->
            headsetService.sendEQ(convertPreset(userPreset.preset))
        }
    }

    fun setPressEvents(pressEvents: HashMap<Any, Any>) =
        sendToService { headsetService -> headsetService.setPressEvents(pressEvents) }

    fun setSpeakerOrientation(orientation: DeviceState.Orientation): Boolean {
        Logger.d(
            TAG,
            "setSpeakerOrientation :$orientation" + ",deviceOrientation.value:${_deviceOrientation.value.toString()}"
        )
        // The new orientation is posted locally only when the service reports success, without
        // waiting for the device to report it back.
        return sendToService { headsetService ->
            headsetService.setSpeakerOrientation(orientation).also { result ->
                if (result) postData(_deviceOrientation, orientation)
            }
        }
    }

    fun setAutoPause(isEnabled: Boolean): Boolean {
        return sendToService { headsetService ->
            headsetService.setAutoPause(isEnabled)
        }
    }

    fun setAutoOffDuration(duration: Long): Boolean {
        return sendToService { headsetService ->
            headsetService.setAutoOffDuration(duration)
        }
    }

    private fun convertPreset(
        preset: Preset
    ): EQ {
        // Five band EQ
        val eq = EQ(5)
        // Boost and compressor are always copied over, even when the bands cannot be converted.
        eq.boost = preset.baseBoost
        eq.compressor = preset.loudnessEnhancer
        val presetBands: List<PresetBand>? = preset.presetBands
        // Exactly five bands are required. With four bands, or a null list, no band is applied:
        // the error is logged and an EQ with only boost and compressor set is returned.
        if (presetBands != null && presetBands.size == 5) {
            for (i in presetBands.indices) {
                // Band i of the preset is written into slot i of the EQ.
                PresetManager.getInstance(context)
                    .setEqBand(eq, i, presetBands[i])
            }
        } else {
            Logger.e(
                TAG,
                "Can not convert Preset Bands for Preset with ID " + preset.presetId
                        + " to EQ, as suitable preset bands not supplied. presetBands: " + presetBands
            )
        }
        return eq
    }

    //SSM operations.
    fun setSurroundSenseMode(
        mode: Communicator.SurroundSenseMode,
        ambientNoise: Int
    ): Boolean {
        return sendToService { headsetService ->
            headsetService.setSurroundSenseMode(mode, ambientNoise)
        }
    }

    fun setSurroundSenseSwitchOption(switchOption: Communicator.SwitchOption): Boolean {
        return sendToService { headsetService ->
            headsetService.setSurroundSenseCycle(switchOption)
        }
    }

    //Device operations
    suspend fun setDeviceName(deviceName: String): Boolean {
        var result = false
        // The flow emits a single Boolean produced on the main dispatcher. The collected value
        // becomes the result, and the name is posted only when it is true.
        flow {
            emit(sendToService { headsetService -> headsetService.setDeviceName(deviceName) })
        }.flowOn(Dispatchers.Main).collect { updateResult ->
            if (updateResult)
                postData(_deviceName, deviceName)
            result = updateResult
        }
        return result
    }

    fun askDeviceType() =
        sendToService { headsetService -> headsetService.askDeviceType() }

    fun askDeviceVariant() =
        sendToService { headsetService -> headsetService.askDeviceVariant() }

    /**
     * Ask the device for the battery Level info on-demand
     */
    fun askBatteryLevel() =
        sendToService { headsetService -> headsetService.askBatteryLevel() }

    fun askAudioConfig() =
        sendToService { headsetService -> headsetService.askAudioConfig() }

    /**
     * This overload takes a parameter, so its JVM signature does not clash with the property
     * getter and it needs no rename.
     */
    fun getDeviceFunctionality(deviceType: DeviceType): DeviceFunctionality? {
        var deviceFunctionality: DeviceFunctionality? = null
        sendToService { headsetService ->
            deviceFunctionality = headsetService.getDeviceFunctionality(deviceType)
            true
        }
        return deviceFunctionality
    }

    /**
     * Send the user preference to the buds to set the voice prompts or not
     * @param on Boolean
     *
     * @return Boolean - result of the operation
     */
    fun sendVoicePromptChange(on: Boolean) =
        sendToService { headsetService -> headsetService.sendVoicePromptChange(on) }

    /**
     * Null while the service is unbound. The battery branch of onDeviceInfo depends on this to
     * choose between the one-battery and two-battery layouts.
     */
    fun getConnectedDevice(): Device? {
        var device: Device? = null
        sendToService { headsetService ->
            device = headsetService.getConnectedDevice()
            true
        }
        return device
    }

    fun getConnectedBtDevice(): BluetoothDevice? {
        var bluetoothDevice: BluetoothDevice? = null
        sendToService { headsetService ->
            bluetoothDevice = headsetService.getConnectedBtDevice()
            true
        }
        return bluetoothDevice
    }

    fun getConnectedDeviceFunctionality(): DeviceFunctionality? {
        var deviceFunctionality: DeviceFunctionality? = null
        sendToService { headsetService ->
            deviceFunctionality = headsetService.getConnectedDeviceFunctionality()
            true
        }
        return deviceFunctionality
    }

    fun setFirmwareValueMismatched(isMismatched: Boolean) {
        // The shared flow has no replay. If nothing is collecting when emit runs, the value is
        // dropped.
        CoroutineScope(Dispatchers.Main).launch {
            _isFirmwareVersionMismatched.emit(isMismatched)
        }
    }

    fun getBudsBleCommunicator(context: Context, budConnectionListener: IConnectionListener, deviceType: DeviceType): Communicator? {
        // Null while the service is unbound.
        return headsetService?.getBudsBleCommunicator(context, budConnectionListener, deviceType)
    }
    fun getCradleBleCommunicator(context: Context, budConnectionListener: IConnectionListener, deviceType: DeviceType): Communicator? {
        return headsetService?.getCradleBleCommunicator(context, budConnectionListener, deviceType)

    }

    fun sendReboot(onlyReboot: Boolean): Boolean {
        return sendToService { headsetService ->
            headsetService.sendReboot(onlyReboot)
        }
    }

    fun getCradleConnectedStatus(): CradleConnectionStatus? {
        var cradleConnectedStatus: CradleConnectionStatus? = null
        sendToService { headsetService ->
            cradleConnectedStatus = headsetService.getCradleConnectionStatus()
            true
        }
        return cradleConnectedStatus
    }

    fun askDeviceState(): Boolean {
        return sendToService { headsetService -> headsetService.askDeviceState() }
    }

    fun askDeviceName(): Boolean {
        return sendToService { headsetService -> headsetService.askDeviceName() }
    }

    /**
     * Returns null while the service is unbound. The single-argument overload below returns false
     * in that case and always sends state true.
     */
    fun sendAlertToBud(budSide: HeadphoneLocation.BudSide, state: Boolean): Boolean? {
        return headsetService?.sendAlertToBud(budSide, state)
    }

    fun sendAlertToBud(side: HeadphoneLocation.BudSide): Boolean {
        return sendToService { headsetService ->
            headsetService.sendAlertToBud(side, true)
        }
    }

    /**
     * True only when the service reports Success. Any other result, or an unbound service, gives
     * false.
     */
    fun setAudioConfig(audioConfig: AudioConfig) =
        sendToService { headsetService -> headsetService.sendAudioConfig(audioConfig) is BtCommunicationResult.Success }

}
