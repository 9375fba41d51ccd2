/*
 * Connects a Kilian earbud pair to the Cypress product layer. It builds a CypressCommunicator with
 * a KilianResponseProcessor and marks which features the device offers. Communicator notifications
 * go either to battery handling or to the dispatcher as button presses. Connection callbacks
 * arrive through selfConnectionListener, which passes them on to the listener given at
 * construction, starts loadData on the first connect, and decides on each error whether to
 * reconnect or report it. The retry counter links these paths: onConnected resets it and the error
 * path advances it.
 */
package com.quarinia.bluetooth.product.kilian

import android.content.Context
import com.quarinia.bluetooth.AudioDeviceBatteryDetails
import com.quarinia.bluetooth.AudioDeviceFunctionality
import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.BluetoothAudioProfileAccessor
import com.quarinia.bluetooth.IConnectionListener
import com.quarinia.bluetooth.IDeviceDataDispatcher
import com.quarinia.bluetooth.communicator.Communicator
import com.quarinia.bluetooth.communicator.CypressCommunicator
import com.quarinia.bluetooth.communicator.KilianResponseProcessor
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.model.Device
import com.quarinia.bluetooth.model.JaybirdDevice
import com.quarinia.bluetooth.model.TWS
import com.quarinia.bluetooth.otau.AbstractOtaManager
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.product.CypressProduct
import com.quarinia.bluetooth.product.JaybirdProduct
import com.quarinia.bluetooth.util.ConnectivityUtils
import com.quarinia.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class KilianProduct<T : TWS>(
    val context: Context,
    deviceDataDispatcher: IDeviceDataDispatcher,
    jaybirdDevice: JaybirdDevice,
    otaManager: AbstractOtaManager,
    bluetoothAudioProfileAccessor: BluetoothAudioProfileAccessor,
    receivedConnectionListener: IConnectionListener
) : CypressProduct<T>(deviceDataDispatcher,
    jaybirdDevice, otaManager, bluetoothAudioProfileAccessor,
    receivedConnectionListener) {

    /**
     * Attempt counter for the reconnect logic; it starts at 1, is set back to 1 on every
     * successful connection and goes up by one each time retry decides.
     */
    private var retry: Int = 1

    /**
     * Receives a listener built by the selfConnectionListener getter while the product is being
     * constructed.
     */
    override var communicator: Communicator =
        CypressCommunicator(selfConnectionListener, KilianResponseProcessor())

    /**
     * Each product owns one Kilian model object, which the init block fills with its Bluetooth
     * device and type.
     */
    override var device: T = Kilian() as T
    override var deviceType: DeviceType = DeviceType.KILIAN

    override fun getThis(): JaybirdProduct<out Device> = this

    /**
     * Blocks the calling thread for BUD_INITIAL_RESPONSE_DELAY (750 ms), then returns whatever the
     * base connect returns.
     */
    override fun connect(): BtCommunicationResult {
        // Give the buds time to respond before connecting
        return runBlocking {
            delay(BUD_INITIAL_RESPONSE_DELAY)
            super.connect()
        }
    }

    /**
     * Property initializers run in textual order, so communicator, device and deviceType already
     * exist when this block runs. The flags set here match those returned by
     * getDeviceFunctionality; changing one list without the other makes the two disagree.
     */
    init {
        device.btDevice = jaybirdDevice.btDevice
        device.deviceType = deviceType
        val deviceFunctionality = device.deviceFunctionality
        deviceFunctionality.changeAudioPromptFunction = true
        deviceFunctionality.changeButtonFunction = true
        deviceFunctionality.firmwareUpdateFunction = true
        deviceFunctionality.personalEQTestFunction = true
        deviceFunctionality.changeLanguageFunction = true
        deviceFunctionality.renameFunction = true
        deviceFunctionality.changeAudioPromptFunction = true
        deviceFunctionality.colorVariantKnowledge = true
        deviceFunctionality.switchAudioChannels = false
        deviceFunctionality.audioTransparency = false
        deviceFunctionality.autoOffFunction = false

        // Notifications are told apart only by their event string; any event other than these two
        // is ignored.
        communicator.notificationListener = object: Communicator.OnNotificationReceived {
            override fun onNotificationReceived(event: String, result: BtCommunicationResult) {
                if(event == "battery_event") {
                    processBatteryLevel(result)
                }
                else if(event == "button_press_event") {
                    if (result is BtCommunicationResult.Success) {
                        // The cast assumes that successful data for this event is an
                        // AudioDevicePressEvent; any other type throws ClassCastException.
                        val pressEvent: AudioDevicePressEvent = result.data as AudioDevicePressEvent
                        deviceDataDispatcher.notifyUserEvent(pressEvent)
                    } else {
                        processUnSuccessfulResult("onNotificationReceived", result)
                    }
                }
            }
        }
        communicator.timedOutResponseListener = onTimedoutResponseReceived
        budOtaCompatibilityVersion = "DR007_001"
        soundFlashMemoryAddress = 0x00F05900

    }

    /**
     * This is a getter, so every read builds a new listener object; all of these objects share the
     * retry and device state of the enclosing product.
     */
    override val selfConnectionListener: IConnectionListener
        get() = object: IConnectionListener {

            override fun onConnected(jaybirdProduct: JaybirdProduct<out Device>?) {
                Logger.d(TAG, "Inside IConnectionListener.onConnected")
                receivedConnectionListener.onConnected(getThis())
                // A successful connection restarts the retry cycle, so the next error begins again
                // at the first attempt.
                retry = 1

                // Because of the isConnected guard, loadData is launched only when the state
                // changes from disconnected to connected, not on repeated onConnected calls.
                if(!device.isConnected) {
                    device.isConnected = true
                    launch {
                        loadData()
                    }
                }
            }

            // The cause is dropped, because the forwarded callback takes no argument.
            override fun onDisconnected(cause: IConnectionListener.ErrorCause?) {
                device.isConnected = false
                receivedConnectionListener.onDisconnected()
            }

            override fun onError(
                cause: IConnectionListener.ErrorCause,
                exception: Exception?
            ) {
                Logger.d(TAG, "Inside IConnectionListener.onError device.isConnected: ${device.isConnected}")
                Logger.d(TAG, "IConnectionListener.onError shouldExpectRebootAfterOta: $shouldExpectRebootAfterOta")
                // After an OTA the buds are expected to reboot, so the first error is handled as a
                // normal disconnect. The flag is cleared so that later errors take the usual path.
                if(shouldExpectRebootAfterOta) {
                    shouldExpectRebootAfterOta = false
                    onDisconnected(null)
                    return
                }
                // A retry is considered only while the device is marked connected and either the
                // socket closed or a retry is already under way (retry above 1). Any other error
                // is reported at once.
                if ((cause == IConnectionListener.ErrorCause.SOCKET_CLOSED || retry > 1)
                    &&device.isConnected) {
                    // The phone-connection check runs on the IO dispatcher. If btDevice is null,
                    // no job starts and the error is reported directly.
                    val job = device.btDevice?.let {btDevice ->
                        CoroutineScope(Dispatchers.IO).launch {
                            // Only retry while the buds are still connected to the phone
                            if (ConnectivityUtils.areBudsConnectedToPhone(context, btDevice)) {
                                retry(cause, exception)
                            } else {
                                propagateError(cause, exception)
                            }
                        }
                    }
                    if (job == null) {
                        propagateError(cause, exception)
                    }
                } else {
                    propagateError(cause, exception)
                }
            }

            // Reconnects on two of every three attempts, otherwise reports the error
            private fun retry(
                cause: IConnectionListener.ErrorCause,
                exception: Exception?
            ) {
                Logger.d(TAG, "retrying connection; retry: $retry")
                // The old value of retry is tested before it is increased. Values 1 and 2 give
                // remainders 1 and 2 and reconnect. Value 3 gives 0 and reports the error. Values
                // 4 and 5 reconnect again, so every third attempt reports the error unless
                // onConnected first resets the counter to 1.
                if (retry++ % 3 > 0) {
                    CoroutineScope(Dispatchers.IO).launch {
                        // Together with the delay inside connect, a retry waits 1500 ms in total
                        // before the base connect runs.
                        delay(BUD_INITIAL_RESPONSE_DELAY)
                        connect()
                    }
                } else {
                    propagateError(cause, exception)
                }
            }

            private fun propagateError(
                cause: IConnectionListener.ErrorCause,
                exception: Exception?
            ) {
                Logger.d(TAG, "IConnectionListener propagating error")
                // Clearing isConnected here means a later onConnected call starts loadData again.
                device.isConnected = false
                receivedConnectionListener.onError(cause, exception)
            }
        }

    /**
     * Stores the new battery details and always notifies them, but notifies the cradle status only
     * when it differs from the stored value. The result is returned unchanged, whether it
     * succeeded or failed.
     */
    override fun processBatteryLevel(batteryLevelResult: BtCommunicationResult): BtCommunicationResult {
        if (batteryLevelResult is BtCommunicationResult.Success) {
            val audioDeviceBatteryDetails = batteryLevelResult.data as AudioDeviceBatteryDetails
            // The comparison must happen before device.audioDeviceBatteryDetails is replaced,
            // because the old cradle status is lost after that.
            val cradleChange = device.audioDeviceBatteryDetails.cradleStatus != audioDeviceBatteryDetails.cradleStatus
            device.audioDeviceBatteryDetails = audioDeviceBatteryDetails

            deviceDataDispatcher.notifyAudioDeviceBatteryDetails(audioDeviceBatteryDetails)
            if (cradleChange) {
                device.audioDeviceBatteryDetails.cradleStatus = audioDeviceBatteryDetails.cradleStatus
                deviceDataDispatcher.notifyCradleStatus(deviceType, audioDeviceBatteryDetails.cradleStatus)
            }
        } else {
            processUnSuccessfulResult("askBatteryLevel", batteryLevelResult)
        }
        return batteryLevelResult
    }

    companion object {
        const val TAG = "KilianProduct"
        /**
         * Milliseconds, as passed to delay in connect and retry.
         */
        const val BUD_INITIAL_RESPONSE_DELAY: Long = 750

        /**
         * Builds a fresh AudioDeviceFunctionality with the same flags that the init block sets on
         * the live device; it can be called without a product instance.
         */
        fun getDeviceFunctionality(deviceType: DeviceType? = null): AudioDeviceFunctionality {
            val deviceFunctionality = AudioDeviceFunctionality()
            deviceFunctionality.changeAudioPromptFunction = true
            deviceFunctionality.changeButtonFunction = true
            deviceFunctionality.firmwareUpdateFunction = true
            deviceFunctionality.personalEQTestFunction = true
            deviceFunctionality.changeLanguageFunction = true
            deviceFunctionality.renameFunction = true
            deviceFunctionality.changeAudioPromptFunction = true
            deviceFunctionality.colorVariantKnowledge = true
            deviceFunctionality.switchAudioChannels = false
            deviceFunctionality.audioTransparency = false
            deviceFunctionality.autoOffFunction = false
            return deviceFunctionality
        }
    }
}
