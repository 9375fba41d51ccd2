package com.quarinia.bluetooth.manager

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import com.quarinia.bluetooth.DeviceDiscoveryListener
import com.quarinia.bluetooth.Scanner
import com.quarinia.bluetooth.ble.BLEScanner
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.model.BtScanResults
import com.quarinia.bluetooth.pair.BluetoothDevicePairListener
import com.quarinia.bluetooth.pair.BluetoothPairManager
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.spp.SPPDiscoveryScanner
import com.quarinia.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * This class acts as the single point of contact for all Bluetooth related operations
 */
class BtManager private constructor(val context: Context) : CoroutineScope {

    companion object {
        private lateinit var instance: BtManager

        /**
         * The first context passed is kept for the app's lifetime. Later calls ignore their
         * context argument.
         */
        fun getInstance(context: Context): BtManager {
            if (!::instance.isInitialized) {
                instance = BtManager(context)
            }
            return instance
        }

        const val TAG = "BtManager"
    }

    enum class ScanType {
        SPP, BLE
    }

    /**
     * Queue of pending scan tasks; the first entry is the task currently being scanned
     */
    private class ScanQueue {
        val pendingTaskParameters: ArrayList<ScanParameters> = ArrayList()

        @Synchronized
        fun add(scanParameters: ScanParameters): Boolean {
            // A duplicate is refused rather than queued again. A caller whose request was refused
            // still gets a result, from the task already in the queue, through discoveryFlow.
            if (pendingTaskParameters.isNotEmpty() && pendingTaskParameters.contains(scanParameters)) {
                Logger.d(TAG, "ScanQueue.add - Not adding!!! found a task with similar parameters $scanParameters")
                return false
            } else {
                Logger.d(TAG, "ScanQueue.add - Adding new task $scanParameters")
                pendingTaskParameters.add(scanParameters)
                return true
            }
        }

        @Synchronized
        fun get(): ScanParameters? {
            // Reading the head leaves it in the queue. It is removed only when its scan ends or is
            // stopped.
            return if (pendingTaskParameters.isNotEmpty()) {
                pendingTaskParameters[0]
            } else {
                null
            }
        }

        @Synchronized
        fun remove(): ScanParameters? {
            return if (pendingTaskParameters.isNotEmpty()) {
                pendingTaskParameters.removeAt(0)
            } else {
                null
            }
        }
    }

    internal data class ScanParameters(
            val shouldScanForMultipleDevice: Boolean,
            val type: ScanType,
            val scanPeriod: Long) {

        /**
         * scanPeriod is left out of equality, so two requests that differ only in period count as
         * duplicates. The queue then keeps only the first one, with its period.
         */
        override fun equals(other: Any?): Boolean {
            return if (other is ScanParameters) {
                Logger.d(TAG, "ScanParameters.equals - this: $this; other: $other")
                other.shouldScanForMultipleDevice == shouldScanForMultipleDevice && other.type == type
            } else {
                false
            }
        }

        override fun hashCode(): Int {
            var result = shouldScanForMultipleDevice.hashCode()
            // This is consistent with equals because scanPeriod is left out. For example, true
            // with BLE gives 119 + 1231 + 1 = 1351.
            result = 7 * 17 + result + type.ordinal
            return result
        }

        override fun toString(): String {
            return "shouldScanForMultipleDevice: $shouldScanForMultipleDevice, type: $type, scanPeriod: $scanPeriod"
        }
    }

    /**
     * Job of the scan in progress.
     * It is cancelled after the scan is completed,
     * then a new job is created for the next scan
     */
    private var job: Job? = null
    private val scanQueue = ScanQueue()
    private var scanner: Scanner? = null

    /**
     * This flow has no replay or buffer. A result emitted while nothing is collecting is dropped,
     * and emit waits for every active collector.
     */
    private val _discoverFlow = MutableSharedFlow<DiscoveryResult>()
    val discoveryFlow: SharedFlow<DiscoveryResult> = _discoverFlow.asSharedFlow()

    /**
     * This context carries no Job, so cancelling one scan job does not affect other coroutines
     * launched from this scope.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default

    data class DiscoveryResult(
            val scanType: ScanType,
            val scanResult: BtCommunicationResult,
            val shouldScanForMultipleDevices: Boolean) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DiscoveryResult) return false

            if (scanType != other.scanType) return false
            if (scanResult != other.scanResult) return false
            if (shouldScanForMultipleDevices != other.shouldScanForMultipleDevices) return false

            return true
        }

        override fun hashCode(): Int {
            var result = scanType.hashCode()
            result = 31 * result + scanResult.hashCode()
            result = 31 * result + shouldScanForMultipleDevices.hashCode()
            return result
        }
    }

    /**
     * This is null on hardware without Bluetooth, and the getters below then return null rather
     * than false or an empty set.
     */
    private val bluetoothAdapter: BluetoothAdapter?
        get() = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

    private suspend fun discoverDevices(parameters: ScanParameters) {
        Logger.d(TAG, "Inside startScan; job?.isActive? ${job?.isActive}")
        var emitted = false
        // Only one scan runs at a time. Later entries wait in scanQueue and are started from the
        // tail of this method.
        synchronized(this) {
        if (job?.isActive == true) {
            // some other task is in progress so just return
            return
        }

        Logger.d(TAG, "discoverDevices - starting scan")

        job = launch(this.coroutineContext) {
            val type = parameters.type
            scanner = when (type) {
                ScanType.SPP -> SPPDiscoveryScanner(context)
                ScanType.BLE -> BLEScanner()
            }

            val result = suspendCancellableCoroutine<BtCommunicationResult> { continuation ->
                /**
                 * At this point we assume the scanner is not null
                 */
                scanner?.startDiscovery(parameters.shouldScanForMultipleDevice, object : DeviceDiscoveryListener {

                    override fun onBluetoothDevicesLocated(devices: Set<BluetoothDevice>, advertisedDataHexValues: Set<String>?, devicesHexValues: Map<BluetoothDevice, String>?)
                    {
                        Logger.d(TAG, "onBluetoothDevicesLocated - devices: $devices; it.isActive: ${continuation.isActive}")
                        // The isActive check stops a second callback, or a callback after
                        // cancellation, from resuming again. Resuming twice would throw
                        // IllegalStateException.
                        if (continuation.isActive) {
                            val result = BtCommunicationResult.Success(BtScanResults(devices, advertisedDataHexValues, devicesHexValues))
                            continuation.resume(result)
                        }
                    }

                    override fun onDiscoveryCancelled() {
                        Logger.d(TAG, "*******Discovery Cancelled. it.isActive: ${continuation.isActive}***********")
                        if (continuation.isActive) {
                            continuation.resume(BtCommunicationResult.Cancelled)
                        }
                    }

                    override fun onNoDevicesLocated() {
                        Logger.d(TAG, "*******No Devices Located. it.isActive: ${continuation.isActive}***********")
                        if (continuation.isActive) {
                            continuation.resume(BtCommunicationResult.Success(setOf<BluetoothDevice>()))
                        }
                    }
                }, parameters.scanPeriod)
            }

            _discoverFlow.emit(DiscoveryResult(type, result, parameters.shouldScanForMultipleDevice))
            emitted = true

            scanner = null
            // This cancel() belongs to the launched coroutine's own scope. It ends the job so that
            // join below returns.
            cancel()
        }
        }

        Logger.d(TAG, "Waiting to join...")
        job?.join()
        Logger.d(TAG, "Scan completed")
        if (!emitted) _discoverFlow.emit(DiscoveryResult(parameters.type, BtCommunicationResult.Cancelled, parameters.shouldScanForMultipleDevice))
        // After a normal finish scanner is already null. This call only acts when the job was
        // cancelled before reaching the reset above.
        scanner?.cancelDiscovery()

        // The finished head is dropped before the next entry is read, so the same parameters are
        // never scanned twice in a row.
        scanQueue.remove()
        scanQueue.get()?.let {
            Logger.d(TAG, "starting next task from queue; parameters: $it")
            launch { discoverDevices(it) }
        }
    }

    private fun initiateDeviceDiscovery(shouldScanForMultipleDevice: Boolean, type: ScanType, scanPeriod: Long = 8000L) {
        val parameters = ScanParameters(shouldScanForMultipleDevice, type, scanPeriod)
        // The head of the queue is launched, not necessarily these parameters. If a scan is
        // running, discoverDevices returns at once, and the new entry starts after the current job
        // completes.
        if (scanQueue.add(parameters)) {
            scanQueue.get()?.let { param ->
                launch {
                    discoverDevices(param)
                }
            }
        }
    }

    /**
     * Returns the corresponding [ScanType] for the given [deviceType]
     */
    fun getScanType(deviceType: DeviceType): ScanType {
        return when (deviceType) {
            // Only the listed types use SPP. Every other DeviceType, including any added later,
            // falls through to BLE.
            DeviceType.FREEDOM,
            DeviceType.FREEDOM_2,
            DeviceType.X3,
            DeviceType.X4,
            DeviceType.TRUE_R,
            DeviceType.TRUE_L,
            DeviceType.TRUE_2_R,
            DeviceType.TRUE_2_L,
            DeviceType.BOLT,
            DeviceType.FELIX,
            DeviceType.KILIAN,
            DeviceType.KILIAN_2_BUDS,
            DeviceType.KILIAN_2_SE_BUDS -> ScanType.SPP
            else -> ScanType.BLE
        }
    }

    @SuppressLint("MissingPermission")
    fun getBondedDevices(): Set<BluetoothDevice>? = bluetoothAdapter?.bondedDevices

    @SuppressLint("MissingPermission")
    fun isBluetoothEnabled(): Boolean? = bluetoothAdapter?.isEnabled

    @SuppressLint("MissingPermission")
    fun isBonded(btDevice: BluetoothDevice): Boolean = btDevice.bondState == BluetoothDevice.BOND_BONDED

    /**
     *  Pairs with the given device, returning immediately if it is already bonded.
     *
     *  We will return this value only after pairing with the device has succeeded or failed
     */
    suspend fun pair(device: BluetoothDevice): BtCommunicationResult {
        /**
         * Cancel any ongoing scan before pairing
         */
        stopScan()

        // An already bonded device succeeds without starting BluetoothPairManager.
        if (isBonded(device)) {
            return BtCommunicationResult.Success()
        } else {
            with(BluetoothPairManager(context)) {
                // Each listener callback resumes the continuation. A second resume on it would
                // throw IllegalStateException.
                return suspendCoroutine { continuation ->
                    startPairingOfHeadphones(device, object : BluetoothDevicePairListener {

                        override fun onBluetoothDevicePaired(device: BluetoothDevice) {
                            Logger.d(TAG, "onHeadphonesPaired: $device")
                            continuation.resume(BtCommunicationResult.Success())
                        }

                        override fun onPairFailure() {
                            Logger.e(TAG, "Pairing with device ${device.address} failed.")
                            continuation.resume(BtCommunicationResult.Failure())
                        }
                    })
                }
            }
        }
    }

    /**
     * This method will block the current thread until the scan is completed or is cancelled
     */
    fun startScan(shouldScanForMultipleDevices: Boolean, scanType: ScanType,
                  scanPeriod: Long = 8000L): BtCommunicationResult {
        // This blocks the calling thread until a matching result arrives.
        return runBlocking {
            initiateDeviceDiscovery(shouldScanForMultipleDevices, scanType, scanPeriod)
            // This stays Error only if the collector ends without seeing a result of the requested
            // type.
            var result: BtCommunicationResult = BtCommunicationResult.Error()
            Logger.d(TAG, "collectScanResults - B4 collect")
            val job = launch(Dispatchers.Default) {
                discoveryFlow.collect {
                    /**
                     * Will collect results only for the scan type started within this method
                     */
                    Logger.d(TAG, "collectScanResults - collect it.scanType: ${it.scanType}; " +
                            "scanType: $scanType; result: ${it.scanResult}; ")
                    // Results are matched by scan type and multiple-device setting, the parameters
                    // a queued request is told apart by. A result of the same request made by
                    // another caller is accepted as this call's result.
                    if (it.scanType == scanType && it.shouldScanForMultipleDevices == shouldScanForMultipleDevices) {
                        result = it.scanResult
                        /**
                         * We will cancel the job here so we do not get any further results from collect above
                         * Otherwise if we have two devices and they are put in queue, then both of them will be emitted
                         * in the flow
                         */
                        this.cancel()
                    }
                }
            }

            // The join returns only after a matching result cancels the collector, or the
            // collector is cancelled from outside.
            job.join()
            Logger.d(TAG, "collectScanResults - After job.join. result: $result")
            result
        }
    }

    /**
     * Use this function to cancel the current scan in progress.
     * Please note that if the scan was already completed and if this function is called, then
     * it will have NO effect.
     */
    fun stopScan() {
        /**
         * Stop the current ongoing scan by calling cancelDiscovery() on the scanner
         */
        scanner?.cancelDiscovery()

        /**
         * We will just remove the task from the scan queue so the next
         * task can begin; a running task is removed once its job ends
         */
        if (job?.isActive != true) {
            scanQueue.remove()
        }

        /**
         * Cancel the coroutine running the scan, only if the job is currently active.
         */
        if (job?.isActive == true) {
            // The job is cancelled only while active. A finished job is left alone, so calling
            // this after completion only drops the next queued entry.
            job?.cancel()
        }
    }
}
