/*
 * Wraps the platform BLE scanner. startBleScan copies the requested service UUIDs into the shared
 * uuids set, builds one service filter per UUID and starts a low-latency scan with a callback
 * created once at construction. That callback handles both single and batched results. It drops
 * results that have no scan record, or that advertise no matching service when UUIDs were given.
 * Otherwise it passes the device, RSSI and a hex form of the first manufacturer data entry to the
 * registered listener. cancelBleScan stops the scan through that same callback object, so the
 * callback must stay the same between start and stop.
 */
package com.quarinia.bluetooth.ble.scan

import android.annotation.TargetApi
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Build
import android.os.ParcelUuid

import com.quarinia.audio.AppHelper
import com.quarinia.bluetooth.HexConverter
import com.quarinia.bluetooth.communicate.HexUtil
import com.quarinia.util.Logger

import java.util.HashSet
import java.util.UUID

/**
 * Scans for BLE devices advertising the given service UUIDs and reports the results
 * to the registered listener.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class JaybirdBleScanner : IJaybirdBleScanner {

    companion object {
        private const val TAG = "JaybirdBleScanner"
    }

    private var isScanning = false
    private var scanCallback: ScanCallback? = null
    private var scanListener: IJaybirdBleScanner.BleScanListener? = null
    /**
     * Refilled in place on each startBleScan call and read again inside the callback; an empty set
     * means no filters are built and no UUID check is made on results.
     */
    private var uuids: HashSet<UUID> = HashSet()

    init {
        val bluetoothAdapter = AppHelper.instance.bluetoothAdapter
        if (bluetoothAdapter == null) {
            Logger.d(TAG, "Bluetooth is not available!")
        } else if (bluetoothAdapter.bluetoothLeScanner == null) {
            Logger.e(TAG, "Bluetooth LE is not available!")
        }

        // The callback has to exist before any start or stop call, because stopScan identifies the
        // running scan by this exact object.
        initScanCallback()
    }

    /**
     * Builds one filter per UUID; an empty set gives an empty list, which the platform treats as
     * no filtering, so every advertising device is reported.
     */
    private fun getScanFilters(): ArrayList<ScanFilter> {
        val scanFilters = ArrayList<ScanFilter>()
        for (uuid in uuids) {
            scanFilters.add(ScanFilter.Builder().setServiceUuid(
                    ParcelUuid(uuid)).build())
            Logger.v(TAG, "getScanFilters - $uuid")
        }

        return scanFilters
    }

    private fun getScanSettings(): ScanSettings {
        val builder = ScanSettings.Builder()
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
        return builder.build()
    }

    private fun initScanCallback() {
        scanCallback = object : ScanCallback() {

            /**
             * @param scanServiceUuids Service UUIDs advertised in the response packet.
             * @return true if any of the scanServiceUuids is in the list of UUIDs to scan for
             *     (i.e., the UUIDs that were passed into startBleScan()). The boolean
             *     returned tells if the response data should be passed to the listener.
             */
            private fun containsCompatibleUuids(scanServiceUuids: List<ParcelUuid>): Boolean {
                // Returns on the first requested UUID found among the advertised ones, comparing
                // them as ParcelUuid values.
                for (uuid in uuids) {
                    val parcelUuid = ParcelUuid(uuid)
                    if (scanServiceUuids.contains(parcelUuid)) {
                        return true
                    }
                }
                return false
            }

            private fun getCombinedDataHex(littleEndianCompanyIdentifierHex: String, manufacturerData: ByteArray): String {
                return littleEndianCompanyIdentifierHex + HexConverter.convertBytesToHex(manufacturerData)
            }

            private fun processResult(result: ScanResult) {
                Logger.v(TAG, "processResult - scanListener: $scanListener")
                if (scanListener != null) {
                    val scanRecord = result.scanRecord
                    if (scanRecord == null) {
                        Logger.v(TAG, "ScanRecord is null for ${result.device}")
                        return
                    }
                    // Checks again beyond the platform filter; when no UUIDs were requested this
                    // block is skipped and every result with a scan record passes.
                    if (!uuids.isEmpty()) {
                        val serviceUuids = scanRecord.serviceUuids
                        if (serviceUuids == null || !containsCompatibleUuids(serviceUuids)) {
                            Logger.v(TAG, "matching uuid not found")
                            return
                        }
                    }

                    var manufacturerDataHex: String? = null
                    val scanRecordManufacturerData = scanRecord.manufacturerSpecificData
                    // Only the entry at index 0 of the manufacturer-specific data is used. Its
                    // company identifier is turned into four hex digits, reordered by
                    // getLittleEndianHex and prefixed to the hex of the payload bytes.
                    if (scanRecordManufacturerData != null && scanRecordManufacturerData.size() > 0) {
                        val companyIdentifier = scanRecordManufacturerData.keyAt(0)
                        val manufacturerData = scanRecordManufacturerData.valueAt(0)
                        val companyIdentifierHex = HexUtil.convertToHex(companyIdentifier, 4)
                        val littleEndianCompanyIdentifierHex = HexConverter.getLittleEndianHex(companyIdentifierHex)
                        manufacturerDataHex = getCombinedDataHex(littleEndianCompanyIdentifierHex, manufacturerData)
                        Logger.v(TAG, "Manufacturer Specific Data - manufacturerDataHex: $manufacturerDataHex")
                    } else {
                        Logger.v(TAG, "Manufacturer Specific Data - manufacturerDataHex: None")
                    }

                    // manufacturerDataHex is still null here when the record carried no
                    // manufacturer data.
                    scanListener?.onLeScan(result.device, result.rssi, manufacturerDataHex)
                } else {
                    Logger.v(TAG, "ScanListener is NULL")
                }
            }

            override fun onBatchScanResults(results: List<ScanResult>) {
                Logger.v(TAG, "onBatchScanResults. results: $results")
                for (result in results) {
                    processResult(result)
                }
            }

            override fun onScanFailed(errorCode: Int) {
                Logger.v(TAG, "onScanFailed. errorCode: $errorCode")
                // Failure is only logged; isScanning is not changed here.
                super.onScanFailed(errorCode)
            }

            override fun onScanResult(callbackType: Int, result: ScanResult) {
                Logger.v(TAG, "onScanResult. result: $result")
                processResult(result)
            }

        }
    }

    /**
     * True only when both the adapter and its LE scanner exist; start and cancel check this before
     * touching the scanner, since either may be null.
     */
    private fun isBleEnabled(): Boolean {
        val bluetoothAdapter = AppHelper.instance.bluetoothAdapter
        if (bluetoothAdapter != null && bluetoothAdapter.bluetoothLeScanner != null) {
            return true
        }
        return false
    }

    override fun cancelBleScan() {
        Logger.v(TAG, "cancelBleScan")
        // Cleared even when BLE is unavailable, so isScanning reports false after any cancel.
        isScanning = false
        if (isBleEnabled()) {
            AppHelper.instance.bluetoothAdapter
                    .bluetoothLeScanner
                    .stopScan(scanCallback)
        }
    }

    override fun isScanning(): Boolean {
        return isScanning
    }

    override fun registerScanListener(scanListener: IJaybirdBleScanner.BleScanListener) {
        Logger.v(TAG, "registerScanListener - scanListener: $scanListener")
        this.scanListener = scanListener
    }

    override fun startBleScan(uuids: HashSet<UUID>?) {
        Logger.v(TAG, "startBleScan")
        // Previous UUIDs are cleared first, so passing null or an empty set switches to scanning
        // for all devices.
        this.uuids.clear()
        if (uuids != null) {
            this.uuids.addAll(uuids)
        }
        if (isBleEnabled()) {
            // Set only when the scanner is available; otherwise the call only replaces the uuids
            // set.
            isScanning = true
            AppHelper.instance.bluetoothAdapter
                    .bluetoothLeScanner.startScan(getScanFilters(),
                    getScanSettings(), scanCallback)
        }
    }

    override fun unregisterScanListener() {
        Logger.v(TAG, "unregisterScanListener")
        // Results that arrive after this are logged as having no listener and dropped in
        // processResult.
        scanListener = null
    }

}
