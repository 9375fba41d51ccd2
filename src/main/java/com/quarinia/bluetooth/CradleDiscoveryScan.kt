/*
 * Runs cradle discovery on the IO dispatcher and suspends the caller until results are reported.
 */
package com.quarinia.bluetooth

import com.quarinia.bluetooth.model.BtScanResults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AudioDeviceManager.cradleDiscoveryScan(
    setScanResults: (BtScanResults?) -> Unit,
    manager: AudioDeviceManager,
    scanPeriod: Long
) {
    withContext(Dispatchers.IO) {
        cradleDiscoveryResult(setScanResults, manager, scanPeriod)
    }
}
