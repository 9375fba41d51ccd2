/*
 * Contract for device discovery whose results go to the DeviceDiscoveryListener passed in;
 * scanPeriod defaults to 8000 when omitted.
 */
package com.quarinia.bluetooth

interface Scanner {
    fun startDiscovery(
        allowMultipleDeviceDiscovery: Boolean,
        deviceDiscoveryListener: DeviceDiscoveryListener,
        scanPeriod: Long = 8000L
    )
    fun cancelDiscovery()
    fun finishScanningAndReportLocatedPeripherals()
    fun destroy()
}
