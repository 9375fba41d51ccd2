/*
 * Runs Bluetooth scans through BtManager and reports the outcome either through a callback or
 * through a flow of ScanDeviceStatus values. startBleDiscovery and startCradleDiscovery each
 * launch a coroutine on the default dispatcher and run one scan for scanPeriod. They pass the
 * callback the BtScanResults on success and null on every other outcome. startDiscovery scans over
 * SPP, picks one recognised device from the results and pairs with it, emitting progress along the
 * way; it ends with DEVICE_PAIRED, PAIRING_FAILED or a scan-failure status. Instances are built
 * only through the companion SingletonHolder, which receives the private constructor.
 */
package com.quarinia.audio.repos

import android.bluetooth.BluetoothDevice
import android.content.Context
import com.quarinia.audio.common.SingletonHolder
import com.quarinia.audio.repos.models.ScanStatus
import com.quarinia.audio.repos.models.ScanStatus.DEVICE_PAIRED
import com.quarinia.audio.repos.models.ScanStatus.PAIRING_FAILED
import com.quarinia.audio.repos.models.ScanStatus.SCANNING_IN_PROGRESS
import com.quarinia.audio.repos.models.ScanStatus.SCAN_COMPLETED
import com.quarinia.audio.repos.models.ScanStatus.SCAN_NOT_SUPPORTED
import com.quarinia.audio.util.BluetoothManager
import com.quarinia.bluetooth.manager.BtManager
import com.quarinia.bluetooth.manager.BtManager.ScanType
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.model.BtScanResults
import com.quarinia.bluetooth.peripheral.DeviceIdentifier
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.util.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ScanRepository private constructor(vararg args: Any) : CoroutineScope {
    /**
     * The first constructor argument must be a Context; a missing or differently typed first
     * argument throws here.
     */
    private val context: Context = args[0] as Context
    /**
     * Lazy, so BtManager is fetched from the context on first use rather than at construction.
     */
    private val btManager: BtManager by lazy { BtManager.getInstance(context) }
    private val bluetoothUtilManager : BluetoothManager by lazy { BluetoothManager(context) }

    private val _scanDeviceStatus = MutableStateFlow<ScanDeviceStatus?>(null)
    /**
     * Read-only view of the mutable state above, which starts as null.
     */
    val scanDeviceStatus: StateFlow<ScanDeviceStatus?> = _scanDeviceStatus

    /**
     * bondedDevice is filled only when startDiscovery reports DEVICE_PAIRED; every other status
     * carries null.
     */
    data class ScanDeviceStatus(val scanStatus: ScanStatus, val bondedDevice: BondedDevice? = null)
    data class BondedDevice(val deviceType: DeviceType? = null, val pairedDevice: BluetoothDevice? = null)

    /**
     * Each read builds a new context with a fresh SupervisorJob, so coroutines started from it
     * share no parent job that could cancel them together.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + SupervisorJob()

    /**
     * Perform a ble discovery
     */
    fun startBleDiscovery(scanPeriod: Long, setScanResults: (BtScanResults?) -> Unit) {
        // Returns at once; the callback later runs on a Default dispatcher thread, not on the
        // caller's thread.
        CoroutineScope(coroutineContext).launch(SupervisorJob()) {

            withContext(Dispatchers.Default) {

                // async followed by await suspends until startScan returns, with true as the
                // multiple-devices flag.
                val startDiscoveryResult = async {

                    btManager.startScan(true, ScanType.BLE, scanPeriod)

                }.await()

                Logger.d(TAG, "startCradleDiscovery - startDiscoveryResult: $startDiscoveryResult")
                // null = something went wrong
                when (startDiscoveryResult) {
                    is BtCommunicationResult.Cancelled -> {
                        Logger.d(TAG, "BLE discovery was cancelled")
                        setScanResults(null)
                    }
                    is BtCommunicationResult.Success -> {
                        Logger.d(TAG, "BLE discovery - result: $startDiscoveryResult")
                        val scanResults = startDiscoveryResult.data

                        // A Success whose data is not BtScanResults is reported to the callback as
                        // null, the same as a failure.
                        if (scanResults is BtScanResults) {
                            setScanResults(scanResults)
                        } else {
                            setScanResults(null)
                        }
                    }
                    is BtCommunicationResult.Failure,
                    is BtCommunicationResult.Error -> {
                        Logger.i(TAG, "BLE discovery had some error. result: $startDiscoveryResult")
                        setScanResults(null)
                    }
                    else -> {
                        // Catches any other result subtype, so the callback is invoked exactly
                        // once per scan.
                        Logger.d(TAG, "Should not reach here. result: $startDiscoveryResult")
                        setScanResults(null)
                    }

                }

            }
        }
    }

    /**
     * Perform a discovery for the cradle
     */
    fun startCradleDiscovery(scanType: ScanType = ScanType.BLE, scanPeriod: Long, setScanResults: (BtScanResults?) -> Unit) {

        // Same flow as startBleDiscovery, except that the caller can choose the scan type, which
        // defaults to BLE.
        CoroutineScope(coroutineContext).launch(SupervisorJob()) {

            withContext(Dispatchers.Default) {

                val startDiscoveryResult = async {
                    Logger.d(TAG, "startCradleDiscovery - scanType: $scanType")
                    btManager.startScan(true, scanType, scanPeriod)

                }.await()

                Logger.d(TAG, "startCradleDiscovery - startDiscoveryResult: $startDiscoveryResult")
                // null = something went wrong
                when (startDiscoveryResult) {
                    is BtCommunicationResult.Cancelled -> {
                        Logger.d(TAG, "BLE discovery was cancelled")
                        setScanResults(null)
                    }
                    is BtCommunicationResult.Success -> {
                        Logger.d(TAG, "startCradleDiscovery - result: $startDiscoveryResult")
                        val scanResults = startDiscoveryResult.data

                        if (scanResults is BtScanResults) {
                            setScanResults(scanResults)
                        } else {
                            setScanResults(null)
                        }
                    }
                    is BtCommunicationResult.Failure,
                    is BtCommunicationResult.Error -> {
                        Logger.i(TAG, "BLE discovery for Cradle had some error. result: $startDiscoveryResult")
                        setScanResults(null)
                    }
                    else -> {
                        Logger.d(TAG, "Should not reach here. result: $startDiscoveryResult")
                        setScanResults(null)
                    }

                }

            }
        }
    }

    /**
     * Scan for a device of the given type and pair with the first match, emitting the progress
     */
    fun startDiscovery(deviceType: DeviceType?, scanType: ScanType = ScanType.SPP): Flow<ScanDeviceStatus> =
        flow {
            Logger.d(TAG, "startDiscovery, deviceType: $deviceType, scanType: $scanType")
            // A given deviceType overrides the scanType argument, because BtManager decides the
            // scan type; with a null deviceType and the default argument, SPP is used.
            val scanTypeToUse = deviceType?.let {
                btManager.getScanType(it)
            } ?: run { scanType }

            var pairingDevice: BluetoothDevice? = null
            var selectedDeviceType: DeviceType? = null
            // Only SPP scans go on to pairing; any other type emits SCAN_NOT_SUPPORTED once and
            // completes the flow.
            if (scanTypeToUse != ScanType.SPP) {
                emit(ScanDeviceStatus(SCAN_NOT_SUPPORTED))
                return@flow
            }

            emit(ScanDeviceStatus(SCANNING_IN_PROGRESS))

            // Called without a scan period, unlike the callback-based scans, and it suspends until
            // the scan result arrives.
            val startDiscoveryResult = startDiscoveryInternal(true, scanTypeToUse)
            var pairedDevices: Set<BluetoothDevice>? = when (startDiscoveryResult) {
                is BtCommunicationResult.Success -> {
                    val scanResult = startDiscoveryResult.data
                    // NO_DEVICES_FOUND is emitted only when Success carries no BtScanResults; an
                    // empty device set is handled below.
                    if (scanResult is BtScanResults) {
                        scanResult.devices
                    } else {
                        Logger.d(TAG, "No devices found in pairing state")
                        emit(ScanDeviceStatus(ScanStatus.NO_DEVICES_FOUND))
                        null
                    }
                }
                is BtCommunicationResult.Cancelled -> {
                    emit(ScanDeviceStatus(ScanStatus.SCAN_CANCELLED))
                    null
                }
                else -> {//BtCommunicationResult.Failure/BtCommunicationResult.Error
                    Logger.d(TAG, "startDiscovery,Other Failures")
                    emit(ScanDeviceStatus(ScanStatus.SCAN_FAILED))
                    null
                }
            }

            // On null, a failure status has already been emitted. An empty set ends the flow
            // silently, so the collector sees only SCANNING_IN_PROGRESS.
            pairedDevices?.let {
                if (it.isEmpty()) return@flow
            } ?: run { return@flow }

            // A recognised non-LEGACY device of the requested model wins, or of any type when none
            // is requested; the left and right buds of one model count as that model. For example,
            // with [A of type X, B LEGACY, C of type Y], asking for Y stops at C. Asking for null
            // stops at A. Asking for Z selects nothing.
            for (device in pairedDevices!!) {
                val connectedDeviceType =
                    DeviceIdentifier.getConnectedDeviceTypeUsingAddress(device)
                if (connectedDeviceType != null && connectedDeviceType != DeviceType.LEGACY &&
                    (deviceType == null || connectedDeviceType.deviceNameForFirmware == deviceType.deviceNameForFirmware)) {
                    selectedDeviceType = connectedDeviceType
                    pairingDevice = device
                }
                // With a requested type, only an exact type match stops the loop. A device that
                // shares only the firmware name is kept tentatively, and a later matching device
                // replaces it.
                if (deviceType != null && selectedDeviceType == deviceType) {
                    break
                }
                if (deviceType == null && selectedDeviceType != null) {
                    break
                }
            }

            // Reached when no device in the set was identified as a matching non-LEGACY type.
            pairingDevice?.let { } ?: run {
                emit(ScanDeviceStatus(PAIRING_FAILED))
                return@flow
            }

            // Emitted before pairing starts, so collectors see SCAN_COMPLETED even when pairing
            // then fails.
            emit(ScanDeviceStatus(SCAN_COMPLETED))
            // pair suspends until the bonding attempt finishes; pairingDevice is non-null here
            // because of the check above.
            val btConnectionResult = pairingDevice?.let {
                btManager.pair(pairingDevice)
            }

            // Any non-Success pairing result becomes PAIRING_FAILED. The whole flow body runs on
            // Dispatchers.Default because of flowOn, while the collector keeps its own context.
            if (btConnectionResult is BtCommunicationResult.Success) {
                // selectedDeviceType is non-null here because the loop always sets it together
                // with pairingDevice.
                emit(ScanDeviceStatus(DEVICE_PAIRED, BondedDevice(selectedDeviceType!!, pairingDevice)))
            } else {
                emit(ScanDeviceStatus(PAIRING_FAILED))
            }
        }.flowOn(Dispatchers.Default)


    /**
     * async uses this class's coroutineContext, so the scan runs under a fresh SupervisorJob
     * rather than as a child of the calling coroutine; await still suspends the caller until the
     * scan returns.
     */
    private suspend fun startDiscoveryInternal(shouldScanForMultipleDevices: Boolean, scanType: ScanType): BtCommunicationResult =
                async { btManager.startScan(shouldScanForMultipleDevices, scanType) }.await()

    /**
     * Stop the current discovery if one is running
     */
    fun stopDiscovery() {
        Logger.d(TAG, "stopScan")
        // Delegates to BtManager and does not emit on any flow or invoke any callback itself.
        btManager.stopScan()
    }

    /**
     * The private constructor is passed as a reference, so the holder is the only place instances
     * are created.
     */
    companion object : SingletonHolder<ScanRepository, Any>(::ScanRepository) {
        private const val TAG = "ScanRepository"
    }
}
