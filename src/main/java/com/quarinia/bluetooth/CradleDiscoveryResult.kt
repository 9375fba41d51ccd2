/*
 * Runs the scan job from cradleScanJob in a child coroutine, waits for it, and passes the outcome
 * to setScanResults. Only a Success whose data is BtScanResults gives a non-null value. Every
 * other branch passes null.
 */
package com.quarinia.bluetooth

import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.model.BtScanResults
import com.quarinia.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.cradleDiscoveryResult(
    setScanResults: (BtScanResults?) -> Unit,
    manager: AudioDeviceManager,
    scanPeriod: Long
) {
    // await rethrows any exception from the job, and setScanResults is then never called.
    val job = async(block = cradleScanJob(manager, scanPeriod))
    val result = job.await()
    Logger.d(AudioDeviceManager.TAG, "startCradleDiscovery - startDiscoveryResult: $result")
    when (result) {
        is BtCommunicationResult.Cancelled -> {
            // BLE discovery was cancelled
            Logger.d(AudioDeviceManager.TAG, "BLE discovery was cancelled")
            setScanResults(null)
        }
        is BtCommunicationResult.Success -> {
            Logger.d(AudioDeviceManager.TAG, "startCradleDiscovery - result: $result")
            val data = result.data
            // A Success that carries some other type of data is handled the same way as a failure.
            if (data is BtScanResults) {
                setScanResults(data)
            } else {
                setScanResults(null)
            }
        }
        is BtCommunicationResult.Error,
        is BtCommunicationResult.Failure -> {
            Logger.d(AudioDeviceManager.TAG, "BLE discovery had some error. result: $result")
            setScanResults(null)
        }
        else -> {
            Logger.d(AudioDeviceManager.TAG, "Should not reach here. result: $result")
            setScanResults(null)
        }
    }
}
