/*
 * Holds the device connection state for onboarding screens and exposes it as live events. The
 * constructor starts one IO coroutine per repository flow, and each feeds a collector that writes
 * back into this view model. Name, type and variant fill deviceBasicDataConnectingState, and
 * updateConnectedDeviceInfo promotes it to deviceBasicData once complete, then posts the connected
 * status with any stored battery and functionality. initDeviceInfo seeds deviceBasicData from
 * saved preferences and may post autoConnect, while checkAndConnectToDevice starts a connection
 * unless one is already under way. The collectors read and write this shared state from IO
 * threads.
 */
package com.quarinia.audio.ui.onboarding

import android.app.Application

import androidx.lifecycle.viewModelScope

import com.quarinia.audio.R
import com.quarinia.audio.common.LiveEvent
import com.quarinia.audio.common.model.ConnectionStatus
import com.quarinia.audio.common.model.DeviceBasicData
import com.quarinia.audio.manager.PresetManager
import com.quarinia.audio.repos.DeviceRepository
import com.quarinia.audio.repos.PresetsRepository
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.util.BluetoothManager
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.bluetooth.AudioDeviceBatteryDetails
import com.quarinia.bluetooth.data.AudioDeviceColor
import com.quarinia.bluetooth.data.AudioDeviceVariant
import com.quarinia.bluetooth.data.ConnectionState
import com.quarinia.bluetooth.data.DeviceConnectionStatus
import com.quarinia.bluetooth.peripheral.DeviceFunctionality
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.product.CradleConnectionStatus
import com.quarinia.util.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class DeviceViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Shared repository instance; every flow collected in the constructor comes from it.
     */
    val deviceRepository: DeviceRepository = DeviceRepository.getInstance(application.applicationContext)

    private val presetsRepository: PresetsRepository

    private val presetManager: PresetManager

    /**
     * Built on first use, which happens through isJaybirdPairedDevicesAvailable during
     * initDeviceInfo.
     */
    private val bluetoothManager: BluetoothManager by lazy {
        BluetoothManager(context)
    }

    /**
     * Carries each connection status with the device data known at that moment; null is posted
     * when its collecting coroutine completes.
     */
    val connectionStatusEvent = LiveEvent<ConnectionStatus>()

    val cradleConnectionStatusEvent = LiveEvent<ConnectionStatus>()

    val batteryEvent = LiveEvent<AudioDeviceBatteryDetails>()

    val deviceFunctionsEvent = LiveEvent<DeviceFunctionality>()

    /**
     * Posted as true one second after initDeviceInfo finds either a saved device type or at least
     * one paired device.
     */
    val autoConnect = LiveEvent<Boolean>()

    /**
     * True only after a failed attempt with autoConnect false. It is false after an automatic
     * failure, after a promotion and after resetConnectionAttemptFailed.
     */
    val connectionAttemptFailed = LiveEvent<Boolean>()

    /**
     * Created only in initDeviceInfo from saved functionality; DeviceFunctionalityCollector
     * updates it but never creates it.
     */
    var deviceFunctions: DeviceFunctions? = null

    /**
     * Written by BatteryDetailsCollector and cleared by resetDeviceInfo from IO coroutines; kept
     * so that updateConnectedDeviceInfo can post it when a device is promoted.
     */
    @Volatile
    var batteryDetails: AudioDeviceBatteryDetails? = null

    /**
     * The device data the UI shows. initDeviceInfo seeds it from preferences, and promotion
     * replaces it by reference with the completed connecting data.
     */
    @Volatile
    var deviceBasicData = DeviceBasicData()

    /**
     * Gathers name, type and variant as they arrive; replaced with an empty instance on disconnect
     * or failed connect.
     */
    var deviceBasicDataConnectingState = DeviceBasicData()

    var deviceConnected: Boolean = false

    init {
        presetsRepository = PresetsRepository.getInstance(context)
        presetManager = PresetManager.getInstance(context)
        /**
         * Collect the repository's connection and device state flows into the live events
         */
        viewModelScope.launch(Dispatchers.IO) {
            deviceRepository.connectionState.collect(
                ConnectionStateCollector(
                    this@DeviceViewModel
                )
            )
        }.invokeOnCompletion {
            // Runs when the collection ends, for example when viewModelScope is cancelled as the
            // view model is cleared; it clears the event and the shown device data.
            Logger.d(TAG, "DeviceModel ViewModel Scope is completed")
            connectionStatusEvent.postValue(null)
            deviceBasicData.reset()
        }
        viewModelScope.launch(Dispatchers.IO) {
            deviceRepository.cradleConnectionState.collect(
                CradleConnectionStateCollector(
                    this@DeviceViewModel
                )
            )
        }.invokeOnCompletion {
            Logger.d(TAG, "DeviceModel ViewModel Scope is completed")
            // Only the cradle event is cleared here; device data is handled by the connection
            // collector's completion handler.
            cradleConnectionStatusEvent.postValue(null)
        }
        viewModelScope.launch(Dispatchers.IO) {
            // The name, type and variant collectors each call updateConnectedDeviceInfo, so
            // whichever of the three values arrives last triggers the promotion.
            deviceRepository.deviceName.collect(DeviceNameCollector(this@DeviceViewModel))
        }
        viewModelScope.launch(Dispatchers.IO) {
            deviceRepository.connectedDeviceType.collect(DeviceTypeCollector(this@DeviceViewModel))
        }

        viewModelScope.launch(Dispatchers.IO) {
            deviceRepository.deviceVariant.collect(DeviceVariantCollector(this@DeviceViewModel))
        }

        viewModelScope.launch(Dispatchers.IO) {
            deviceRepository.batteryDetails.collect(BatteryDetailsCollector(this@DeviceViewModel))
        }
        viewModelScope.launch(Dispatchers.IO) {
            deviceRepository.deviceFunctionality.collect(
                DeviceFunctionalityCollector(
                    this@DeviceViewModel
                )
            )
        }
    }

    /**
     * The repository state is checked here, and connectToCompatibleDevice then checks the last UI
     * event too, so the request is dropped if either reports connecting or connected.
     */
    fun checkAndConnectToDevice(autoConnect: Boolean = false) {
        Logger.d(TAG, "checkAndConnectToDevice launched in IO Scope")
        viewModelScope.launch(Dispatchers.IO) {
                if (!deviceRepository.isDeviceConnectingOrConnected()) {
                    Logger.d(TAG, "checkAndConnectToDevice, Connecting to Compatible Device")
                    connectToCompatibleDevice(autoConnect)
                }else {
                    Logger.d(TAG, "Device already in connecting or connected state, ignoring the request")
                }
        }
    }

    private suspend fun connectToCompatibleDevice(autoConnect: Boolean = false) {
        Logger.d(TAG, "connectToCompatibleDevice")
        // Returns early when the last event is connecting or connected; a null event counts as
        // idle.
        if ((connectionStatusEvent.value != null) && (connectionStatusEvent.value!!.status.isConnectingOrConnected())) {
            Logger.d(TAG, "Connection is in progress or already device connected")
            return
        }
        // Posted before the repository call so the UI shows connecting while
        // connectToCompatibleDevice suspends.
        connectionStatusEvent.postValue(
            ConnectionStatus(
                ConnectionStatus.Status.CONNECTING,
                deviceBasicData.getData()
            )
        )
        val result = deviceRepository.connectToCompatibleDevice()
        if (!result) {
            Logger.d(TAG, "connectToCompatibleDevice FAILED:")
                // A manual attempt reports FAILED when device data was known before and
                // NEVER_CONNECTED otherwise, then flags the failure as true.
                if (!autoConnect) {
                    connectionStatusEvent.postValue(
                        ConnectionStatus(
                            if (deviceBasicData.getData() != null) {
                                ConnectionStatus.Status.FAILED
                            } else {
                                ConnectionStatus.Status.NEVER_CONNECTED
                            },
                            deviceBasicData.getData()
                        )
                    )
                    connectionAttemptFailed.postValue(true)
                }else {
                // An automatic attempt decides instead by whether a headset type was ever saved,
                // and in both cases sets the failure flag to false.
                if (SharedPreferenceAccessor.getLastConnectedHeadsetType(context) == null) {
                    connectionStatusEvent.postValue(
                        ConnectionStatus(ConnectionStatus.Status.NEVER_CONNECTED)
                    )
                } else {
                    connectionStatusEvent.postValue(
                        ConnectionStatus(
                            ConnectionStatus.Status.FAILED,
                            deviceBasicData.getData()
                        )
                    )
                }
                connectionAttemptFailed.postValue(false)
            }
        }
    }

    /**
     * The when has no else branch, so any new ConnectionState constant needs a mapping here. IDLE
     * gives null, which the collectors treat as nothing to post and initDeviceInfo treats as
     * DISCONNECTED.
     */
    internal fun getUIStates(inState: ConnectionState): ConnectionStatus.Status? {
        return when (inState) {
            ConnectionState.IDLE -> null
            ConnectionState.DEVICE_CONNECTING -> ConnectionStatus.Status.CONNECTING
            ConnectionState.DEVICE_CONNECTED -> ConnectionStatus.Status.CONNECTED
            ConnectionState.DEVICE_DISCONNECTED -> ConnectionStatus.Status.DISCONNECTED
            ConnectionState.DEVICE_CONNECT_FAILED -> ConnectionStatus.Status.FAILED
            ConnectionState.CRADLE_DISCONNECTED -> ConnectionStatus.Status.CRADLE_DISCONNECTED
            ConnectionState.CRADLE_CONNECTED -> ConnectionStatus.Status.CRADLE_CONNECTED
            ConnectionState.CRADLE_CONNECT_FAILED -> ConnectionStatus.Status.CRADLE_FAILED
            ConnectionState.CRADLE_NOT_FOUND -> ConnectionStatus.Status.CRADLE_NOT_FOUND
        }
    }

    /**
     * Counts every device that queryPairedDevices returns, with no filtering here, and stores that
     * count for analytics.
     */
    private fun isJaybirdPairedDevicesAvailable(): Boolean {
        val pairedDevices = bluetoothManager.queryPairedDevices()
        AnalyticsUtil.pairedHeadsetCount = pairedDevices.size
        return pairedDevices.isNotEmpty()
    }

    /**
     * Clears only the connecting data and battery; deviceBasicData keeps the last promoted device,
     * so later status events still carry it.
     */
    internal fun resetDeviceInfo() {
        deviceBasicDataConnectingState = DeviceBasicData()
        batteryEvent.postValue(null)
        batteryDetails = null
    }

    /**
     * Called by the name, type and variant collectors. Once the connecting data reports all data
     * available, that data becomes deviceBasicData and the connected status is posted, followed by
     * any battery and functionality values held from earlier.
     */
    internal fun updateConnectedDeviceInfo() {
        Logger.d(TAG, "updateConnectedDeviceInfo deviceBasicData:$deviceBasicDataConnectingState")
        Logger.d(TAG, "isAllData")
        if (deviceBasicDataConnectingState.isAllDataAvailable()) {
            Logger.d(
                TAG,
                "updateConnectedDeviceInfo all Data available, posting to client"
            )
            // Both fields now refer to the same instance until resetDeviceInfo replaces the
            // connecting one, so later name or variant updates also change the shown data.
            deviceBasicData = deviceBasicDataConnectingState
            connectionStatusEvent.postValue(
                ConnectionStatus(
                    ConnectionStatus.Status.CONNECTED,
                    deviceBasicData
                )
            )
            // Battery details that BatteryDetailsCollector held back before the promotion are sent
            // here.
            batteryDetails?.let {
                batteryEvent.postValue(it)
            }
            deviceFunctions?.let { deviceFunctions ->
                deviceFunctionsEvent.postValue(deviceFunctions.deviceFunctionality)
            }
            // A completed connection clears any earlier failure flag.
            connectionAttemptFailed.postValue(false)
        } else {
            Logger.d(
                TAG,
                "updateConnectedDeviceInfo all data not available"
            )
        }
    }

    /**
     * Returns the flow's current value as is, including UNRECOGNISED_DEVICE, which the type
     * collector ignores.
     */
    fun getDeviceType(): DeviceType? {
        return deviceRepository.connectedDeviceType.value
    }

    /**
     * Uses the stored functionality only when it was saved for the same type. For example, an
     * entry saved for type A is skipped when asked about type B, and the repository answers
     * instead.
     */
    fun getDeviceFunctionality(deviceType: DeviceType): DeviceFunctionality? {
        return deviceFunctions?.takeIf { deviceFunctions -> deviceFunctions.deviceType == deviceType }
            ?.deviceFunctionality
            ?: deviceRepository.getDeviceFunctionality(deviceType)
    }

    /**
     * With a saved type, fills the variant and name with fallbacks, posts the current connection
     * status with that data and requests auto connect after one second. Without a saved type,
     * posts NEVER_CONNECTED and requests auto connect only when a paired device exists.
     */
    fun initDeviceInfo() {
        Logger.d(TAG, "initDeviceInfo")
        val lastConnectedDeviceType = SharedPreferenceAccessor.getLastConnectedHeadsetType(context)
        // Called before the branch, so the analytics paired count is set whether or not a saved
        // device exists.
        val isJaybirdPairedDevicesAvailable: Boolean = isJaybirdPairedDevicesAvailable()

        lastConnectedDeviceType?.let { deviceType ->
            Logger.d(
                TAG,
                "Last connected device from the preferences: deviceType:$deviceType"
            )
            deviceBasicData.deviceType = deviceType
            // A missing saved variant falls back to a colour variant derived from the saved type,
            // which was assigned just above, so the !! holds.
            val deviceVariant = SharedPreferenceAccessor.getLastConnectedHeadsetVariantColor(context) ?: run {
                    Logger.d(
                        TAG,
                        "variant not available, getting the variant from deviceType:${deviceBasicData.deviceType}"
                    )
                    AudioDeviceVariant(
                        AudioDeviceVariant.Type.COLOR,
                        AudioDeviceColor.getForDeviceType(deviceBasicData.deviceType!!)
                    )
                }
            // A missing saved name falls back to a string resource.
            val deviceName = SharedPreferenceAccessor.getLastConnectedHeadsetName(context) ?: run {
                    Logger.d(
                        TAG,
                        "Name not available, Using Generic Jaybird name"
                    )
                    context.getString(R.string.jaybird)
                }
            deviceBasicData.deviceVariant = deviceVariant
            deviceBasicData.deviceName = deviceName
            // Functionality is restored only when it was saved; otherwise deviceFunctions keeps
            // its current value.
            SharedPreferenceAccessor.getLastConnectedHeadsetFunctionality(context)
                ?.let { sharedPreferenceFunctionality ->
                    deviceFunctions = DeviceFunctions(
                        deviceBasicData.deviceType!!,
                        sharedPreferenceFunctionality
                    )
                }
            Logger.d(
                TAG,
                "Last connected device from the preferences: deviceBasicData:$deviceBasicData"
            )
            val inState =
                (deviceRepository.connectionState.value as DeviceConnectionStatus).connectionStatus
            // IDLE maps to null, so before any connection activity the saved device is shown as
            // DISCONNECTED.
            getUIStates(inState)?.let { uiState ->
                connectionStatusEvent.postValue(
                    ConnectionStatus(uiState, deviceBasicData)
                )
            } ?: connectionStatusEvent.postValue(
                ConnectionStatus(
                    ConnectionStatus.Status.DISCONNECTED,
                    deviceBasicData
                )
            )
            deviceFunctions?.let { functions ->
                deviceFunctionsEvent.postValue(functions.deviceFunctionality)
            }
            // The one-second delay is suspending, so cancelling viewModelScope first means
            // autoConnect is never posted.
            viewModelScope.launch(Dispatchers.IO) {
                delay(1000)
                Logger.d(TAG, "All data available, try to auto connect")
                autoConnect.postValue(true)
            }
        } ?: run {
            Logger.d(
                TAG,
                "initDeviceInfo: There is no last connected device"
            )
            connectionStatusEvent.postValue(ConnectionStatus(ConnectionStatus.Status.NEVER_CONNECTED))
            Logger.d(
                TAG,
                "Never Connected State, but try check for any paired devices with the phone and attempt connection"
            )

            // With no saved type and no paired device, no auto connect is requested.
            if(isJaybirdPairedDevicesAvailable) {
                viewModelScope.launch(Dispatchers.IO) {
                    delay(1000)
                    Logger.d(TAG, "Paired devices available, attempting connection")
                    autoConnect.postValue(true)
                }
            } else {
                Logger.d(TAG,"Legacy devices not handles")
            }

        }
    }

    /**
     * Asks the repository directly instead of reading the cradle event, so it reflects the
     * repository's current status.
     */
    fun isCradleConnected(): Boolean {
        return deviceRepository.getCradleConnectedStatus() == CradleConnectionStatus.CRADLE_CONNECTED
    }

    fun isDeviceConnected(): Boolean {
        return deviceRepository.isDeviceConnected()
    }

    fun isDeviceConnectingOrConnected(): Boolean {
        return deviceRepository.isDeviceConnectingOrConnected()
    }

    fun resetConnectionAttemptFailed() {
        // Assigns the value directly instead of posting it like the rest of this class.
        connectionAttemptFailed.value = false
    }


    /**
     * The launched job is not kept, so callers cannot wait for or cancel discovery; only
     * viewModelScope cancellation stops it.
     */
    fun startCradleConnectivity() {
        viewModelScope.launch(Dispatchers.IO) {
            deviceRepository.startCradleDiscovery(8000)
            Logger.d("Cradle Discovery", "${Unit}")
        }
    }

    /**
     * Pairs saved functionality with the device type it was saved for, which
     * getDeviceFunctionality compares before using it.
     */
    data class DeviceFunctions(
        var deviceType: DeviceType,
        var deviceFunctionality: DeviceFunctionality
    )

    companion object {
        const val TAG = "DeviceViewModel"
    }
}
