/*
 * Starts BLE bud discovery for the stored scan period, delivering results through the stored
 * callback; a null service makes it do nothing.
 */
package com.quarinia.audio.repos

import com.quarinia.audio.services.HeadsetService
import com.quarinia.bluetooth.model.BtScanResults

internal class StartBleDiscoveryAction(
    private val scanPeriod: Long,
    private val setScanResults: (BtScanResults) -> Unit
) : (HeadsetService?) -> Unit {
    override fun invoke(service: HeadsetService?) {
        service?.startBleBudDiscovery(scanPeriod, setScanResults)
    }
}
