/*
 * Tracks the cradle's link events for a Kilian2Product, keeping all state in the product's shared
 * fields. A connect is accepted only while the buds are connected. It then notifies listeners and,
 * after a pause, requests the cradle's battery, firmware and configuration and merges them with
 * the buds' data. A disconnect or error either reports the cradle gone or tries to recover it,
 * first through a known association and otherwise by up to two BLE scans counted in
 * cradleScanRetry.
 */
package com.quarinia.bluetooth.product.kilian2

import com.quarinia.bluetooth.IConnectionListener
import com.quarinia.bluetooth.model.Device
import com.quarinia.bluetooth.manager.BtManager
import com.quarinia.bluetooth.product.JaybirdProduct
import com.quarinia.util.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CradleConnectionListener(private val productRef: Kilian2Product<*>) : IConnectionListener {
    override fun onConnected(jaybirdProduct: JaybirdProduct<out Device>?) {
        Logger.d("Kilian2Product", "Inside cradleConnectionListener.onConnected")
        // With the associations cleared, a later drop will scan rather than reconnect directly,
        // and that scan starts from a fresh counter.
        productRef.associatedCradles.clear()
        productRef.cradleScanRetry = 1

        if (productRef.device.isConnected) {
            productRef.cradle?.isConnected = true
            productRef.initCradleCommunicator()
            productRef.receivedConnectionListener.onCradleConnected(productRef.getThis())
            // Runs in productRef's own coroutine scope, so the cradle requests start 250 ms after
            // listeners hear of the connection.
            productRef.launch {
                delay(
                    250
                )

                loadCradleData()
                productRef.processBatteryLevel(
                    productRef.device.audioDeviceBatteryDetails,
                    productRef.cradle?.audioDeviceBatteryDetails
                )
                // Firmware is re-sent only when the buds already have a firmware record. The
                // cradle chip version copied into it is null if there is no cradle.
                productRef.device.firmwareVersion?.let {
                    it.cradlePrimaryChipFirmware =
                        productRef.cradle?.primaryChipFwVersion
                    productRef.deviceDataDispatcher.notifyFirmware(it)
                }
            }

        } else {
            Logger.d(
                "Kilian2Product",
                "cradleConnectionListener.onConnected - Buds are not connected so calling cradle disconnect"
            )
            productRef.cradleCommunicator?.disconnect()
        }
    }

    override fun onDisconnected(cause: IConnectionListener.ErrorCause?) {
        Logger.d(
            "Kilian2Product",
            "Inside cradle onDisconnected $cause. shouldReconnectToCradle: ${productRef.shouldReconnectToCradle}"
        )
        // SelfConnectionListener clears shouldReconnectToCradle and the buds' connected flag
        // before it disconnects the cradle. A buds-driven teardown therefore lands here and is
        // reported without recovery.
        if (!productRef.shouldReconnectToCradle || !productRef.device.isConnected) {
            productRef.cradleScanRetry = 1
            productRef.cradle?.isConnected = false
            productRef.receivedConnectionListener.onCradleDisconnected()
            return
        }

        Logger.d(
            "Kilian2Product",
            "Inside cradleConnectionListener.onDisconnected. associatedCradles.isNotEmpty(): ${productRef.associatedCradles.isNotEmpty()}"
        )
        if (productRef.associatedCradles.isNotEmpty()) {
            // Cradle is already having association, trying it for connection
            productRef.getDeviceAndConnect()
        } else {
            // Scanning cradle if cradle is not having associated info
            if (productRef.cradleScanRetry < 3) {

                Logger.d(
                    "Kilian2Product",
                    "Inside cradleConnectionListener.onDisconnected. starting cradle scan"
                )
                productRef.cradleScanRetry += 1
                productRef.cradle?.isConnected = false
                productRef.deviceDataDispatcher.startCradleScan(
                    BtManager.ScanType.BLE,
                    productRef.cradleScanRetry * 8000L
                )

            } else {
                Logger.d(
                    "Kilian2Product",
                    "Inside cradleConnectionListener.onDisconnected retry exhausted. receivedConnectionListener.onCradleDisconnected()"
                )
                productRef.cradleScanRetry = 1
                productRef.cradle?.isConnected = false
                productRef.receivedConnectionListener.onCradleDisconnected()
            }
        }
    }

    override fun onError(
        cause: IConnectionListener.ErrorCause,
        exception: Exception?
    ) {
        Logger.d(
            "Kilian2Product",
            "Inside cradleConnectionListener.onError"
        )
        // Errors go down exactly the disconnect path, including its reconnect and scan logic.
        onDisconnected(cause)
    }

    /**
     * Each request rechecks both flags, so if either link drops partway through, the remaining
     * requests are skipped.
     */
    private fun loadCradleData() {
        if (productRef.device.isConnected && productRef.cradle?.isConnected == true) productRef.askCradleBatteryLevel()
        if (productRef.device.isConnected && productRef.cradle?.isConnected == true) productRef.askCradleFirmware()
        if (productRef.device.isConnected && productRef.cradle?.isConnected == true) productRef.askCradleConfiguration()
    }
}
