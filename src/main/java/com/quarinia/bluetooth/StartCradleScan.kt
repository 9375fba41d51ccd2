package com.quarinia.bluetooth

import com.quarinia.bluetooth.manager.BtManager
import com.quarinia.bluetooth.model.BtCommunicationResult

/**
 * StartCradleScan helper function which starts a BLE scan for the given period
 */
internal fun startCradleScan(audioDeviceManager: AudioDeviceManager, scanPeriod: Long): BtCommunicationResult =
    audioDeviceManager.btManager.startScan(true, BtManager.ScanType.BLE, scanPeriod)
