package com.quarinia.bluetooth

import com.quarinia.bluetooth.manager.BtManager
import com.quarinia.bluetooth.model.BtCommunicationResult
import kotlinx.coroutines.CoroutineScope

/**
 * StartCradleScan helper function which starts a BLE scan for the given period
 */
internal fun startCradleScan(audioDeviceManager: AudioDeviceManager, scanPeriod: Long): BtCommunicationResult =
    audioDeviceManager.btManager.startScan(true, BtManager.ScanType.BLE, scanPeriod)

/**
 * The scan that cradleDiscoveryResult awaits: a BLE scan of the given period for the cradle
 */
internal fun cradleScanJob(audioDeviceManager: AudioDeviceManager, scanPeriod: Long): suspend CoroutineScope.() -> BtCommunicationResult =
    { startCradleScan(audioDeviceManager, scanPeriod) }
