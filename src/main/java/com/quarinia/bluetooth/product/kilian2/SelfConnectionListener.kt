/*
 * Handles the buds' connection events for a Kilian2Product and keeps the buds state, cradle link
 * and OTA flags consistent in the shared product object. A connect marks the buds connected once
 * and starts loading data. A disconnect tears the cradle link down unless an OTA is running. An
 * error may lead to delayed reconnects through connect(), counted in retry. After two attempts,
 * propagateError marks everything disconnected and reports the error.
 */
package com.quarinia.bluetooth.product.kilian2

import com.quarinia.bluetooth.IConnectionListener
import com.quarinia.bluetooth.model.Device
import com.quarinia.bluetooth.product.JaybirdProduct
import com.quarinia.bluetooth.util.ConnectivityUtils
import com.quarinia.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SelfConnectionListener(private val productRef: Kilian2Product<*>) : IConnectionListener {
    private fun retry(cause: IConnectionListener.ErrorCause, exception: Exception?) {
        Logger.i("Kilian2Product", "retrying connection; retry: ${productRef.retry}")
        productRef.retry++
        // the check uses the retry count from before the increment
        if ((productRef.retry - 1) % 3 > 0) {
            CoroutineScope(Dispatchers.Default).launch {
                delay(750)
                productRef.connect()
            }
        } else {
            Logger.i("Kilian2Product", "propagating error")
            propagateError(cause, exception)
        }
    }

    private fun propagateError(cause: IConnectionListener.ErrorCause, exception: Exception?) {
        Logger.d(
            "Kilian2Product",
            "Buds propagateError otaManager.isOtaInProgress: ${productRef.otaManager.isOtaInProgress}" +
                    "; otaCommunicator?.isOtaInProgress: ${productRef.otaCommunicator?.isOtaInProgress}"
        )
        productRef.device.isConnected = false
        productRef.cradle?.isConnected = false
        productRef.shouldReconnectToCradle = false
        // A null otaCommunicator counts as no OTA. The cradle stays connected only while either
        // OTA flag is set.
        if (productRef.otaCommunicator?.isOtaInProgress != true && !productRef.otaManager.isOtaInProgress) {
            Logger.d("Kilian2Product", "Buds propagateError disconnecting from cradle")
            productRef.shouldReconnectToCradle = false
            productRef.cradleCommunicator?.disconnect()
        }
        productRef.receivedConnectionListener.onError(cause, exception)
    }

    override fun onConnected(jaybirdProduct: JaybirdProduct<out Device>?) {
        Logger.d("Kilian2Product", "Inside IConnectionListener.onConnected")
        productRef.retry = 1
        // Repeated connect events while already connected only reset the retry counter.
        if (!productRef.device.isConnected) {
            productRef.device.isConnected = true
            // btDevice must be non-null here, because the !! throws otherwise.
            productRef.bluetoothAudioProfileAccessor.forceAudioConnection(productRef.device.btDevice!!)
            productRef.shouldReconnectToCradle = true
            productRef.associatedCradleSerialNumber = null
            productRef.receivedConnectionListener.onConnected(productRef.getThis())
            productRef.launch {
                productRef.loadData()
            }
        }
    }

    override fun onDisconnected(cause: IConnectionListener.ErrorCause?) {
        Logger.d(
            "Kilian2Product",
            "Buds onDisconnected otaManager.isOtaInProgress: ${productRef.otaManager.isOtaInProgress}"
        )
        productRef.device.isConnected = false
        // Only otaManager's flag is checked here. During an OTA the cradle link and
        // shouldReconnectToCradle are kept, and listeners get OTA_IN_PROGRESS.
        if (!productRef.otaManager.isOtaInProgress) {
            productRef.shouldReconnectToCradle = false
            productRef.cradleCommunicator?.disconnect()
            productRef.receivedConnectionListener.onDisconnected()
        } else {
            productRef.receivedConnectionListener.onDisconnected(IConnectionListener.ErrorCause.OTA_IN_PROGRESS)
        }
    }

    override fun onError(
        cause: IConnectionListener.ErrorCause,
        exception: Exception?
    ) {
        Logger.d(
            "Kilian2Product",
            "Buds onError otaManager.isOtaInProgress: ${productRef.otaManager.isOtaInProgress}" +
                    "; otaCommunicator?.isOtaInProgress: ${productRef.otaCommunicator?.isOtaInProgress}"
        )
        // The flag is one-shot: the first error after it is set is treated as a plain disconnect
        // with a null cause.
        if (productRef.shouldExpectRebootAfterOta) {
            productRef.shouldExpectRebootAfterOta = false
            onDisconnected(null)
            return
        }

        // Retrying is considered only while the buds are marked connected and either the socket
        // closed or a retry is already under way.
        if ((cause == IConnectionListener.ErrorCause.SOCKET_CLOSED || productRef.retry > 1) &&
            productRef.device.isConnected
        ) {
            // The elvis branch runs only when btDevice is null, because launch always returns a
            // Job. The phone-side connection check runs on Dispatchers.Default.
            productRef.device.btDevice?.let { device ->
                CoroutineScope(Dispatchers.Default).launch {
                    if (ConnectivityUtils.areBudsConnectedToPhone(
                            productRef.context,
                            device
                        )
                    ) {
                        retry(cause, exception)
                    } else {
                        propagateError(cause, exception)
                    }
                }
            } ?: propagateError(cause, exception)
        } else {
            propagateError(cause, exception)
        }
    }
}
