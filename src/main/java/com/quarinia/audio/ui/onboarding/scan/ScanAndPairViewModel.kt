/*
 * Finds, pairs and connects a compatible audio device during onboarding, and reports progress to
 * the UI as PairingStatus events. scanDevice is the entry point. It refuses to start while a scan
 * is active, and it posts paired-and-connected at once if the connected device already matches
 * selectedDeviceType. Otherwise it launches a coroutine that either tries the already-connected
 * compatible devices directly or collects the scan repository's discovery flow, mapping each
 * ScanStatus to a PairingStatus. After pairing, connectDevice connects and gathers name, type and
 * variant, suspending on repository streams for any value not yet known; scanFlowCollector and
 * scanningInProgress hold the shared scan state.
 */
package com.quarinia.audio.ui.onboarding.scan

import android.app.Application
import android.bluetooth.BluetoothDevice

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.quarinia.audio.common.LiveEvent
import com.quarinia.audio.common.model.DeviceBasicData
import com.quarinia.audio.common.model.PairingStatus
import com.quarinia.audio.common.model.PairingStatus.Status.DEVICE_CONNECTION_FAILED
import com.quarinia.audio.common.model.PairingStatus.Status.DEVICE_PAIRED_AND_CONNECTED
import com.quarinia.audio.common.model.PairingStatus.Status.DEVICE_PAIRING_CANCELLED
import com.quarinia.audio.common.model.PairingStatus.Status.DEVICE_PAIRING_FAILED
import com.quarinia.audio.common.model.PairingStatus.Status.DEVICE_PAIRING_IN_PROGRESS
import com.quarinia.audio.common.model.PairingStatus.Status.IDLE
import com.quarinia.audio.repos.DeviceRepository
import com.quarinia.audio.repos.ScanRepository
import com.quarinia.audio.repos.models.ScanStatus
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.util.BluetoothManager
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.bluetooth.AudioDevice
import com.quarinia.bluetooth.BluetoothAudioProfileAccessor
import com.quarinia.bluetooth.data.AudioDeviceVariant
import com.quarinia.bluetooth.manager.BtManager
import com.quarinia.bluetooth.peripheral.DeviceIdentifier
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.peripheral.DeviceType.UNRECOGNISED_DEVICE
import com.quarinia.util.Logger

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@Suppress("MemberVisibilityCanBePrivate")
class ScanAndPairViewModel(application: Application) : BaseViewModel(application), CoroutineScope {
    private val bluetoothManager = BluetoothManager(context)
    private val deviceRepo = DeviceRepository.getInstance(application.applicationContext)
    private val scanRepo = ScanRepository.getInstance(application.applicationContext)
    /**
     * Job of the running scan coroutine, set by scanDevice and read by isScanningInProgress to
     * decide whether a new scan may start.
     */
    private var scanFlowCollector: Job? = null
    private val bluetoothAudioProfileAccessor = BluetoothAudioProfileAccessor(context)
    /**
     * The discovery collector sets this true on scanning or pairing statuses and false on end
     * statuses, and job completion also resets it. Because it is public and mutable, setting it
     * true from outside also makes scanDevice treat a scan as running.
     */
    var scanningInProgress = false
    /**
     * Passed to startDiscovery and compared with the connected device's type; while it is null the
     * pre-scan check never short-circuits.
     */
    var selectedDeviceType: DeviceType? = null

    /**
     * Written with postValue from background coroutines, but with value in clearStatus, which
     * LiveData only allows on the main thread.
     */
    internal val _pairingStatus = LiveEvent<PairingStatus>()
    val pairingStatus: LiveData<PairingStatus> = _pairingStatus

    var fromOnBoarding: Boolean = true

    /**
     * Runs once per ViewModel, before scanDevice asks the accessor for matched connected devices.
     */
    init {
        bluetoothAudioProfileAccessor.init()
    }

    /**
     * Returns true when a scan should go ahead: no connected device, no selected type, or
     * differing types. Only when selected and connected types are equal does it post
     * PAIRED_AND_CONNECTED and return false.
     */
    private fun checkAndSendPairStatusBeforeNewScan(): Boolean {
        val connectedDevice = deviceRepo.getConnectedDevice()
        Logger.d(TAG, "canProceedWithScan:connectedDevice$connectedDevice")
        if (connectedDevice == null || selectedDeviceType == null || selectedDeviceType != connectedDevice.deviceType) {
            return true
        }
        Logger.d(TAG, "Currently connected device is same as requested, ${selectedDeviceType?: ""} ")

        // These are current snapshot values and may be null; unlike connectDevice, nothing here
        // waits for them.
        val deviceType = deviceRepo.connectedDeviceType.value
        val deviceVariant = deviceRepo.deviceVariant.value
        val deviceName = deviceRepo.deviceName.value

        _pairingStatus.postValue(
            PairingStatus(
                DEVICE_PAIRED_AND_CONNECTED,
                DeviceBasicData(deviceName = deviceName, deviceType = deviceType, deviceVariant = deviceVariant)
            )
        )
        return false
    }

    /**
     * A null device returns false without posting anything. A null result from the repository
     * posts CONNECTION_FAILED and returns false. Otherwise it posts PAIRED_AND_CONNECTED with the
     * gathered data and returns true.
     */
    private suspend fun connectDevice(device: BluetoothDevice?) : Boolean {
        if (device == null)
            return false
        val connectedDeviceStatus = deviceRepo.connectToDevice(device)
        val conDeviceData = if (connectedDeviceStatus == null) {
            Logger.e(TAG, "Device Paired and Connection Attempt Failed")
            _pairingStatus.postValue(
                PairingStatus(DEVICE_CONNECTION_FAILED)
            )
            return false
        } else {
            Logger.d(TAG, "connectToDevice Success: $connectedDeviceStatus")
            Logger.d(TAG, "waitAndGetDeviceVariant")
            // Always suspends until the repository's variant stream yields a non-null value.
            var deviceVariant =  waitAndGetDeviceVariant()
            // Name precedence: the device's own name, then the repository's current name, each
            // skipped when null or empty, then waiting on the stream. Example: device name "" and
            // repository name null leads to waitAndGetName.
            val deviceName = connectedDeviceStatus.connectedDevice?.name?.takeIf { it.isNotEmpty() }
                    ?: deviceRepo.deviceName.value?.takeIf { it.isNotEmpty() } ?: waitAndGetName()
            // The type from the connect result wins. Otherwise the repository's current type is
            // used unless it is null or UNRECOGNISED_DEVICE, in which case this waits for a
            // recognised one.
            val deviceType =
                connectedDeviceStatus.deviceType ?: if (deviceRepo.connectedDeviceType.value == null || deviceRepo.connectedDeviceType.value == UNRECOGNISED_DEVICE) {
                    waitAndGetDeviceType()
                } else {
                    deviceRepo.connectedDeviceType.value
                }
            Logger.d(
                TAG,
                "Device Basic data collected, sending PAIRED_AND_CONNECTED EVENT deviceName:$deviceName, deviceType:$deviceType, deviceVariant:$deviceVariant"
            )
            // Arguments are positional: type, name, variant.
            DeviceBasicData(deviceType, deviceName, deviceVariant)

        }
        _pairingStatus.postValue(
            PairingStatus(
                DEVICE_PAIRED_AND_CONNECTED,
                conDeviceData
            )
        )
        return true
    }

    /**
     * Busy if the job exists and is active, or if the flag is set. Example: a completed job with
     * scanningInProgress still true still counts as busy.
     */
    private fun isScanningInProgress(): Boolean {
        return when {
            scanFlowCollector == null -> false
            scanFlowCollector!!.isActive.not() -> false
            scanFlowCollector!!.isCancelled -> false
            scanFlowCollector!!.isCompleted -> false
            else -> true
        } || scanningInProgress
    }

    // Each waiter collects until a usable value arrives, then cancels its own collecting scope.
    private suspend fun waitAndGetDeviceType(): DeviceType {
        var deviceType: DeviceType? = null
        // coroutineScope returns only after the async child has finished or been cancelled.
        coroutineScope {
            try {
                val job = async {
                    deviceRepo.connectedDeviceType.collect {
                        if(it==null || it == UNRECOGNISED_DEVICE){
                            Logger.d(TAG, "Received device type:$deviceType, waiting until get a name")
                        }else{
                            deviceType =it
                            // cancel() here cancels the async job itself, so the collect ends with
                            // a CancellationException after the value is stored.
                            cancel()
                        }
                    }
                    deviceType!!
                }
                // Because the job was cancelled, await throws rather than returning, and the catch
                // below absorbs it; the result is the value stored inside collect.
                deviceType = job.await()
            }catch (e : Throwable) {
                Logger.d(TAG, "waitAndGetDeviceType: catch ignore: Device Variant:$deviceType")
            }
            Logger.d(TAG, "waitAndGetDeviceType: return  :$deviceType")
        }
        return deviceType!!
    }

    /**
     * Same wait pattern as waitAndGetDeviceType; any non-null variant ends the wait.
     */
    private suspend fun waitAndGetDeviceVariant(): AudioDeviceVariant {
        var deviceVariant: AudioDeviceVariant? = null
        coroutineScope {
            Logger.d(TAG, "waitAndGetDeviceVariant")
            try {
                val job = async {
                    deviceRepo.deviceVariant.collect {
                        if(it == null){
                            Logger.d(TAG, "Received device variant:$deviceVariant, waiting until get a name")
                        }else{
                            deviceVariant = it
                            cancel()
                        }
                    }
                    deviceVariant!!
                }
                deviceVariant = job.await()

            } catch (e : Throwable) {
                Logger.d(TAG, "waitAndGetDeviceVariant: catch ignore: Device Variant:$deviceVariant")
            }
            Logger.d(TAG, "waitAndGetDeviceVariant: return  :$deviceVariant")
        }
        return deviceVariant!!
    }

    /**
     * Same wait pattern again; any non-null name from the stream ends the wait.
     */
    private suspend fun waitAndGetName(): String {
        var deviceName: String? = null
        coroutineScope {
            Logger.d(TAG, "waitAndGetName")
            try {
                val job = async {
                    deviceRepo.deviceName.collect {
                        if(it == null){
                            Logger.d(TAG, "Received device name:$it, waiting until get a name")
                        }else{
                            deviceName = it
                            cancel()
                        }
                    }
                    deviceName!!
                }
                deviceName = job.await()

            } catch (e : Throwable) {
                Logger.d(TAG, "waitAndGetName: catch ignore: Device Name:$deviceName")
            }
            Logger.d(TAG, "waitAndGetName: return  :$deviceName")
        }
        return deviceName!!
    }

    /**
     * Clears the status before stopping discovery; it does not cancel scanFlowCollector itself.
     */
    fun cancelScan() {
        clearStatus()
        scanRepo.stopDiscovery()
    }

    fun clearStatus() {
        // Observers receive null, so they must handle a null status as cleared.
        _pairingStatus.value = null
    }

    override fun onCleared() {
        clearStatus()
    }

    fun scanDevice() {
        Logger.d(TAG, "scanDevice")
        // A running scan is not restarted; the UI is told pairing is in progress instead.
        if (isScanningInProgress()) {
            Logger.d(TAG, "Scanning is  in progress")
            _pairingStatus.postValue(
                PairingStatus(DEVICE_PAIRING_IN_PROGRESS)
            )
            return
        }

        if (!checkAndSendPairStatusBeforeNewScan()) {
            Logger.d(TAG, "Devices already paired and connected, connect status emitted")
            return
        }

        // Launched in viewModelScope on the Default dispatcher, so it is cancelled when the
        // ViewModel is cleared.
        scanFlowCollector = viewModelScope.launch(Dispatchers.Default) {
            try {
                // Every new attempt first resets observers to IDLE.
                _pairingStatus.postValue(PairingStatus(IDLE))
                val connectedDevices = bluetoothAudioProfileAccessor.getMatchedConnectedDevices(AudioDevice.COMPATIBLE_DEVICE)
                Logger.d(TAG, "scanForConnectedDevice - connectedDevices: $connectedDevices")
                // Discovery runs only when no compatible device is already connected, whether the
                // accessor returns null or an empty list.
                if (connectedDevices.isNullOrEmpty()) {
                    scanRepo.startDiscovery(selectedDeviceType, BtManager.ScanType.SPP).collect { scanDeviceStatus ->
                        Logger.d(
                            TAG,
                            "startDiscovery Status Collector : scanDeviceStatus:$scanDeviceStatus"
                        )
                        scanDeviceStatus.scanStatus.let { scanStatus ->
                            when (scanStatus) {
                                ScanStatus.IDLE -> {
                                    scanningInProgress = false
                                    _pairingStatus.postValue(PairingStatus(IDLE))
                                }

                                // SCAN_COMPLETED is still shown as in progress; only a paired or
                                // failure status ends the busy state.
                                ScanStatus.SCANNING_IN_PROGRESS, ScanStatus.SCAN_COMPLETED, ScanStatus.PAIRING_IN_PROGRESS -> {
                                    scanningInProgress = true
                                    _pairingStatus.postValue(
                                        PairingStatus(
                                            DEVICE_PAIRING_IN_PROGRESS
                                        )
                                    )
                                }

                                ScanStatus.DEVICE_PAIRED -> {
                                    // Both flags are stored before connecting, so they stay set
                                    // even if connectDevice then fails.
                                    SharedPreferenceAccessor.setHeadphonesPaired(context)
                                    SharedPreferenceAccessor.setCompatibleHeadphonesHaveBeenPaired(context)
                                    // For DEVICE_PAIRED both bondedDevice and pairedDevice are
                                    // asserted non-null; a null throws into the outer catch, which
                                    // posts PAIRING_FAILED.
                                    val device = scanDeviceStatus.bondedDevice!!.pairedDevice!!
                                    Logger.d(TAG, "Device Paired, Trying to connect to device: ${device.name}")

                                    // The flow collection is suspended until connecting and the
                                    // data waits finish. The Boolean result is ignored because
                                    // connectDevice posts its own status.
                                    connectDevice(scanDeviceStatus.bondedDevice.pairedDevice)
                                    scanningInProgress = false
                                }

                                // All five failure statuses reach the UI as the same
                                // DEVICE_PAIRING_FAILED.
                                ScanStatus.SCAN_FAILED, ScanStatus.PAIRING_FAILED, ScanStatus.BLUETOOTH_NOT_ENABLED, ScanStatus.SCAN_NOT_SUPPORTED, ScanStatus.NO_DEVICES_FOUND -> {
                                    _pairingStatus.postValue(
                                        PairingStatus(
                                            DEVICE_PAIRING_FAILED
                                        )
                                    )
                                    scanningInProgress = false
                                }

                                ScanStatus.SCAN_CANCELLED -> {
                                    scanningInProgress = false
                                    _pairingStatus.postValue(
                                        PairingStatus(
                                            DEVICE_PAIRING_CANCELLED
                                        )
                                    )
                                }
                            }
                        }
                    }
                } else {

                    // Incompatible devices are skipped, and the loop stops at the first successful
                    // connection. Example: [A incompatible, B fails, C connects] posts
                    // CONNECTION_FAILED for B, then PAIRED_AND_CONNECTED for C.
                    for (device in connectedDevices) {
                        Logger.d(TAG, "scanForConnectedDevice - Scanning for connected device: ${device.name}")
                        if(DeviceIdentifier.isDeviceCompatible(device)){
                            val isConnected = connectDevice(device)
                            if (isConnected) {
                                break
                            }
                        }
                    }
                }
                Logger.d(TAG, "startDiscovery Flow Ended")
            } catch (e: Throwable) {
                Logger.e(TAG, "scan Collector Exception: ${e.message}", e)
                scanRepo.stopDiscovery()
                _pairingStatus.postValue(PairingStatus(DEVICE_PAIRING_FAILED))
            }
        }
        // Runs on normal end, failure or cancellation alike, so the flag never outlives the job.
        scanFlowCollector?.invokeOnCompletion {
            Logger.d(
                TAG,
                "scanDevice: ScanFlow Collector Scope Ended"
            )
            scanningInProgress = false
        }
    }

    companion object {
        const val TAG = "ScanAndPairViewModel"
    }

    /**
     * The getter builds a new SupervisorJob on every read; scanDevice launches in viewModelScope,
     * not in this context.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + SupervisorJob()

}
