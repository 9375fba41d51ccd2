/*
 * Keeps at most one connected headphone product and routes app requests to it. A connection starts
 * from a BluetoothDevice, from a DeviceType, or from a scan of the connected compatible audio
 * devices. Each path builds a product through JaybirdProductFactory, connects it, and stores it in
 * connectedProduct through processResult. The private connectionListener, handed to every product
 * built here, turns product callbacks into IConnectionClient calls and clears connectedProduct on
 * disconnect or failure, except during OTA. dataClient must be assigned before any connect call,
 * because building a product needs the DeviceDataDispatcher that the assignment creates, and most
 * other methods forward to connectedProduct and answer Failure when none is held.
 */
package com.quarinia.bluetooth

import android.bluetooth.BluetoothDevice
import android.content.Context

import com.quarinia.audio.database.tables.HeadphoneLocation
import com.quarinia.audio.event.BroadcastConnectionEventHandler
import com.quarinia.audio.repos.HeadPhonesRepository
import com.quarinia.bluetooth.communicate.PeripheralOTAFile
import com.quarinia.bluetooth.communicator.Communicator
import com.quarinia.bluetooth.data.ConnectionState
import com.quarinia.bluetooth.data.DeviceConnectionStatus
import com.quarinia.bluetooth.data.EQ
import com.quarinia.bluetooth.data.LanguagePrompt
import com.quarinia.bluetooth.factory.JaybirdProductFactory
import com.quarinia.bluetooth.interfaces.IConnectionClient
import com.quarinia.bluetooth.interfaces.IDataClient
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.model.Device
import com.quarinia.bluetooth.model.JaybirdDevice
import com.quarinia.bluetooth.peripheral.DeviceFunctionality
import com.quarinia.bluetooth.peripheral.DeviceState
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.product.CradleConnectionStatus
import com.quarinia.bluetooth.product.JaybirdProduct
import com.quarinia.bluetooth.product.bolt.BoltProduct
import com.quarinia.bluetooth.product.felix.FelixProduct
import com.quarinia.bluetooth.product.freedom.FreedomProduct
import com.quarinia.bluetooth.product.kilian.KilianProduct
import com.quarinia.bluetooth.product.kilian2.Kilian2Product
import com.quarinia.bluetooth.product.run.RunProduct
import com.quarinia.bluetooth.product.x3.X3Product
import com.quarinia.bluetooth.product.x4.X4Product
import com.quarinia.util.Logger

import java.util.ArrayList
import java.util.HashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class DeviceManager(val context: Context) {

    companion object {

        private const val TAG: String = "DeviceManager"

    }

    /**
     * Receives connection lifecycle events such as connecting, connected, failed, disconnected and
     * the cradle events. Every call on it is null-safe, so events are dropped while it is unset.
     */
    var connectionClient: IConnectionClient? = null
    /**
     * Assigning a non-null client builds a fresh DeviceDataDispatcher bound to it, and products
     * created after that get the new dispatcher. Assigning null keeps the previous dispatcher.
     */
    var dataClient: IDataClient? = null
        set(value) {
            field = value

            value?.let {
                initDataDispatcher(it)
            }
        }

    /**
     * Created once in init and passed to every product the factory builds. It is also the source
     * of connected compatible devices for connectToCompatibleDevice.
     */
    private var bluetoothAudioProfileAccessor: BluetoothAudioProfileAccessor
    private var deviceDataDispatcher: DeviceDataDispatcher? = null
    /**
     * The single active product. It is set only by processResult on success. It is cleared on
     * failures, on disconnect callbacks whose cause is not OTA_IN_PROGRESS, and before a new
     * connection replaces it.
     */
    var connectedProduct: JaybirdProduct<out Device>? = null
    /**
     * Passed to every product built by this manager, so all product connection events arrive
     * through these overrides and are relayed to connectionClient.
     */
    private val connectionListener: IConnectionListener = object : IConnectionListener {
        override fun onConnected(jaybirdProduct: JaybirdProduct<out Device>?) {
            Logger.d(TAG, "onConnected jaybirdProduct: $jaybirdProduct")
            // A null product is ignored, so deviceConnecting stays true until some other event
            // clears it.
            jaybirdProduct?.let {
                Logger.d(TAG, "IConnectionListener,onConnected,connectedDevice:$jaybirdProduct")
                // Both device and btDevice are asserted non-null here, so a product that reports
                // connected without a Bluetooth device throws.
                connectionClient?.onDeviceConnected(
                        jaybirdProduct.deviceType,
                        jaybirdProduct.device!!.btDevice!!
                )
                // A successful connect clears the connecting flag here, because connect() itself
                // leaves the flag set when it succeeds.
                deviceConnecting = false
            }
        }

        override fun onCradleConnected(jaybirdProduct: JaybirdProduct<out Device>?) {
            Logger.d(TAG, "onCradleConnected received")
            jaybirdProduct?.deviceType?.let { connectionClient?.onCradleConnected(it) }
        }

        override fun onCradleDisconnected(cause: IConnectionListener.ErrorCause?) {
            connectionClient?.onCradleDisConnected()
        }

        // DEVICE_NOT_FOUND is reported separately so the client can tell a missing cradle from a
        // failed connection. Every other cause maps to onCradleConnectFailed.
        override fun onCradleError(cause: IConnectionListener.ErrorCause, exception: Exception?) {
            if (cause == IConnectionListener.ErrorCause.DEVICE_NOT_FOUND) {
                connectionClient?.onCradleNotFound()
            } else {
                connectionClient?.onCradleConnectFailed()
            }
        }

        override fun onDisconnected(cause: IConnectionListener.ErrorCause?) {
            Logger.d(TAG, "onDisconnected: Cause:${cause?.name}")
            // During an OTA reboot the link drops but the product is kept, so connectInternal
            // later sees isOtaInProgress and reconnects that same product instead of building a
            // new one. The client is told about the disconnect in every case.
            if (cause != IConnectionListener.ErrorCause.OTA_IN_PROGRESS) {
                connectedProduct = null
                deviceConnecting = false
            }
            connectionClient?.onDeviceDisconnected()
        }

        override fun onError(cause: IConnectionListener.ErrorCause, exception: Exception?) {
            Logger.d(TAG, "onError: ErrorCause:${cause.name}")
            when (cause) {
                IConnectionListener.ErrorCause.CONNECTION_FAILED -> {
                    connectedProduct = null
                    deviceConnecting = false
                    Logger.d(TAG, "onError: Connection attempt failed, sending failed to client")
                    connectionClient?.onDeviceConnectFailed()
                }
                IConnectionListener.ErrorCause.SOCKET_CLOSED -> {
                    // The device is read before connectedProduct is cleared below, and the
                    // launched coroutine holds its own reference. The connectivity check therefore
                    // still gets the device after the field becomes null.
                    connectedProduct?.device?.btDevice?.let {
                        CoroutineScope(Dispatchers.IO).launch {
                            BroadcastConnectionEventHandler.getInstance(context.applicationContext)
                                .checkBudConnectivity(it)
                        }
                    }
                    connectedProduct = null
                    deviceConnecting = false
                    Logger.d(
                        TAG,
                        "onError: Socket closed, means, SPP port got disconnected, sending disconnected to client"
                    )
                    connectionClient?.onDeviceDisconnected()
                }
                else -> Logger.d(TAG, "onError: Not handled")
            }
        }
    }
    /**
     * True from the start of connect until onConnected, a failure or a disconnect clears it;
     * isDeviceConnectingOrConnected reads it.
     */
    var deviceConnecting = false

    /**
     * The accessor is created and initialised at construction, before any connection path can
     * query it.
     */
    init {
        bluetoothAudioProfileAccessor = BluetoothAudioProfileAccessor(context)
        bluetoothAudioProfileAccessor.init()
    }

    /**
     * Like most forwarding methods below, a missing product yields a Failure with the message
     * "connectedProduct is null" rather than null.
     */
    fun askAudioConfig(): BtCommunicationResult {
        return connectedProduct?.askAudioConfig() ?: BtCommunicationResult.Failure("connectedProduct is null")
    }

    fun askBatteryLevel(): BtCommunicationResult {
        Logger.d(TAG, "askBatteryLevel")
        return connectedProduct?.askBatteryLevel() ?: BtCommunicationResult.Failure("connectedProduct is null")
    }

    /**
     * Two failure kinds are kept apart: Failure when no product is held, and Error when the
     * product returns null for the cradle query.
     */
    fun askCradleState(): BtCommunicationResult {
        val product = connectedProduct ?: return BtCommunicationResult.Failure("connectedProduct is null")
        return product.askCradleConfiguration()
                ?: BtCommunicationResult.Error(null, "askCradleConfiguration returned null")
    }

    fun askDeviceEQ(): BtCommunicationResult {
        return connectedProduct?.askDeviceEQ() ?: BtCommunicationResult.Failure("connectedProduct is null")
    }

    fun askDeviceFirmware(): BtCommunicationResult {
        return connectedProduct?.askDeviceFirmware() ?: BtCommunicationResult.Failure("connectedProduct is null")
    }

    fun askDeviceFunctionState(): BtCommunicationResult {
        return connectedProduct?.askDeviceFunctionState() ?: BtCommunicationResult.Failure("connectedProduct is null")
    }

    fun askDeviceName(): BtCommunicationResult {
        return connectedProduct?.askDeviceName() ?: BtCommunicationResult.Failure("connectedProduct is null")
    }

    fun askDeviceScanNumber(): BtCommunicationResult {
        return connectedProduct?.askDeviceScanNumber() ?: BtCommunicationResult.Failure("connectedProduct is null")
    }

    fun askDeviceSerialNumber(): BtCommunicationResult {
        return connectedProduct?.askDeviceSerialNumber() ?: BtCommunicationResult.Failure("connectedProduct is null")
    }

    fun askDeviceState(): BtCommunicationResult {
        return connectedProduct?.askDeviceState() ?: BtCommunicationResult.Failure("connectedProduct is null")
    }

    fun askDeviceType(): BtCommunicationResult {
        return connectedProduct?.askDeviceType() ?: BtCommunicationResult.Failure("connectedProduct is null")
    }

    fun askDeviceVariant(): BtCommunicationResult {
        return connectedProduct?.askDeviceVariant() ?: BtCommunicationResult.Failure("connectedProduct is null")
    }

    /**
     * Marks the manager as connecting, and connectInternal then reuses, reconnects or builds a
     * product. processResult stores that product, or clears state and reports the failure. On
     * success the status carries the stored product's type and device, which for an OTA reconnect
     * can differ from btDevice.
     */
    fun connect(btDevice: BluetoothDevice): BtCommunicationResult {
        Logger.d(TAG, "Connect to specific device:${btDevice.name} request received")
        deviceConnecting = true
        return if (processResult(connectInternal(btDevice))) {
            Logger.d(TAG, "connect : Device Connection Success")
            BtCommunicationResult.Success(
                    DeviceConnectionStatus(
                            ConnectionState.DEVICE_CONNECTED,
                            connectedProduct?.deviceType,
                            connectedProduct?.device?.btDevice
                    )
            )
        } else {
            deviceConnecting = false
            BtCommunicationResult.Failure()
        }
    }

    /**
     * Builds a product from the type alone, with no BluetoothDevice, and a successful connect
     * returns a Success with no payload.
     */
    fun connect(deviceType: DeviceType): BtCommunicationResult {
        deviceConnecting = true
        Logger.d(TAG, "Connect to specific device Type:$deviceType request received")
        return if (processResult(connectByDeviceType(deviceType))) {
            BtCommunicationResult.Success()
        } else {
            deviceConnecting = false
            BtCommunicationResult.Failure()
        }
    }

    /**
     * Tries each connected compatible device in list order and returns on the first that connects,
     * with the product itself as the payload. Each failed attempt goes through processResult, so
     * connectionClient gets onDeviceConnectFailed once per failed device, or once if the list is
     * null or empty. Example: for devices A and B, A fails and B connects, giving one failure
     * callback and Success(product for B). Unlike connect, this method does not set
     * deviceConnecting.
     */
    suspend fun connectToCompatibleDevice(type: DeviceType? = null): BtCommunicationResult {
        Logger.d(TAG, "Connect to compatible device request received")
        val btDevices =
                bluetoothAudioProfileAccessor.getMatchedConnectedDevices(AudioDevice.COMPATIBLE_DEVICE)

        if (btDevices.isNullOrEmpty()) {
            Logger.d(TAG, "No bonded device available to connect")
            connectedProduct = null
            connectionClient?.onDeviceConnectFailed()
        } else {
            // Try each matched device until one connects
            for (btDevice in btDevices) {
                val connectedDevice = connectInternal(btDevice)

                if (processResult(connectedDevice)) {
                    return BtCommunicationResult.Success(connectedDevice)
                } else {
                    Logger.d(
                            TAG,
                            "Connect to device:${btDevice.name} failed, trying other " +
                                    "devices from the list, if any available"
                    )
                }
            }
        }
        return BtCommunicationResult.Failure()
    }

    /**
     * Synchronized on this instance so that two connect attempts cannot disconnect and replace
     * connectedProduct at the same time. Three cases are checked in order: an OTA in progress, the
     * same device already connected, and otherwise disconnecting the old product and building a
     * new one.
     */
    @Synchronized
    private fun connectInternal(btDevice: BluetoothDevice): JaybirdProduct<out Device>? {
        var jaybirdProduct: JaybirdProduct<out Device>? = null

        // Do not disconnect existing connected device if OTA is in progress.
        // Connected device should not change while OTA is in progress.
        if (connectedProduct != null && connectedProduct!!.isOtaInProgress) {
            connectionClient?.onDeviceConnecting()
            // The btDevice argument is ignored here, because the OTA product reconnects to its own
            // device. A failure returns null, which processResult turns into a cleared product.
            jaybirdProduct = if (connectedProduct?.connect() is BtCommunicationResult.Success) {
                connectedProduct
            } else {
                Logger.e(TAG, "Unable to connect after OTA reboot")
                null
            }
            return jaybirdProduct
        }

        // If same device is already connected
        if (connectedProduct?.device?.isConnected == true &&
                connectedProduct?.device?.btDevice?.address == btDevice.address
        ) {
            return connectedProduct
        }
        // if currently connected to other device, then disconnect that.
        connectedProduct?.disconnect()
        connectedProduct = null

        jaybirdProduct = getJaybirdProduct(btDevice)

        connectionClient?.onDeviceConnecting()
        // A factory that returns null is treated like a failed connect, and the message names the
        // device.
        val result = jaybirdProduct?.connect()
                ?: BtCommunicationResult.Failure("DeviceManager.connect - " +
                        "No matching product found for BluetoothDevice: $btDevice")
        if (result is BtCommunicationResult.Success) {
            return jaybirdProduct
        } else {
            Logger.e(TAG, "Couldn't create jaybird product for btDevice: $btDevice")
            return null
        }
    }

    /**
     * runBlocking blocks the caller until the stored headphone record is read. If a record exists,
     * its saved device type is passed to JaybirdDevice; otherwise the device is built from the
     * BluetoothDevice alone. The !! on deviceDataDispatcher throws if dataClient was never set.
     */
    private fun getJaybirdProduct(btDevice: BluetoothDevice): JaybirdProduct<out Device>? {
        return runBlocking {
            val headPhonesRepository = HeadPhonesRepository.getInstance(context)
            val headphones = headPhonesRepository.findByAddressSync(btDevice.address)
            val jbDevice =
                    headphones?.let { JaybirdDevice(btDevice, it.deviceType) }
                            ?: JaybirdDevice(btDevice)
            JaybirdProductFactory.createJaybirdProduct(
                    context,
                    deviceDataDispatcher!!,
                    jbDevice,
                    bluetoothAudioProfileAccessor,
                    connectionListener
            )
        }
    }

    /**
     * Builds a product with no BluetoothDevice, so the factory can choose by type only. The same
     * dataClient precondition applies as for the device-based variant.
     */
    private fun getJaybirdProduct(deviceType: DeviceType): JaybirdProduct<out Device>? {
        val jbDevice = JaybirdDevice(null, deviceType)
        return JaybirdProductFactory.createJaybirdProduct(
                context,
                deviceDataDispatcher!!,
                jbDevice,
                bluetoothAudioProfileAccessor,
                connectionListener
        )
    }

    /**
     * Unlike connectInternal, this path has no OTA or same-device check. Any current product is
     * disconnected first, even one in the middle of an OTA.
     */
    private fun connectByDeviceType(deviceType: DeviceType): JaybirdProduct<out Device>? {
        connectedProduct?.disconnect()
        connectedProduct = null

        val jaybirdProduct = getJaybirdProduct(deviceType)
        connectionClient?.onDeviceConnecting()
        val result = jaybirdProduct?.connect()
                ?: BtCommunicationResult.Failure("DeviceManager.connect - " +
                        "No Product found for deviceType: $deviceType")
        if (result is BtCommunicationResult.Success) {
            return jaybirdProduct
        } else {
            Logger.e(TAG, "Couldn't create jaybird product for deviceType: $deviceType")
            return null
        }
    }

    /**
     * Each call replaces the dispatcher, so there is one dispatcher for each client assigned.
     */
    private fun initDataDispatcher(client: IDataClient) {
        deviceDataDispatcher = DeviceDataDispatcher()
        deviceDataDispatcher?.data = client
    }

    /**
     * Connect outcomes update shared state here. A non-null product is stored and true is
     * returned; null clears connectedProduct, fires onDeviceConnectFailed and returns false.
     */
    private fun processResult(connectedDevice: JaybirdProduct<out Device>?): Boolean {
        return if (connectedDevice != null) {
            connectedProduct = connectedDevice
            true
        } else {
            connectedProduct = null
            connectionClient?.onDeviceConnectFailed()
            false
        }
    }

    /**
     * Runs on an IO coroutine and returns at once. connectedProduct is read when the coroutine
     * runs, not when the call is made.
     */
    fun abortOTA() {
        CoroutineScope(Dispatchers.IO).launch {
            connectedProduct?.abortOta()
        }
    }

    /**
     * A FELIX product in the middle of an OTA refuses to disconnect and reports OtaInProgress,
     * while other types disconnect even during OTA. With no argument, the current product is
     * disconnected, and null comes back when none is held. With an argument, only a matching
     * address disconnects; any other address gets Error "Device not connected". deviceConnecting
     * is cleared on every path past the FELIX check.
     */
    fun disconnect(btDevice: BluetoothDevice? = null): BtCommunicationResult? {
        if (connectedProduct?.isOtaInProgress == true &&
                connectedProduct?.device?.deviceType == DeviceType.FELIX
        ) {
            return BtCommunicationResult.OtaInProgress
        }

        deviceConnecting = false
        return if (btDevice == null) {
            connectedProduct?.disconnect()
        } else if (connectedProduct?.device?.btDevice?.address == btDevice.address) {
            Logger.d(TAG, "Disconnect Request Received")
            connectedProduct?.disconnect()
        } else {
            BtCommunicationResult.Error(null, "Device not connected")
        }
    }

    /**
     * Builds a standalone communicator through the factory, using the listener given here rather
     * than connectionListener. It does not read or change connectedProduct.
     */
    fun getBudsBleCommunicator(
            context: Context,
            budConnectionListener: IConnectionListener,
            deviceType: DeviceType
    ): Communicator {
        return JaybirdProductFactory.getBudsBleCommunicator(
                context = context,
                connectionListener = budConnectionListener,
                deviceType = deviceType
        )
    }

    fun getConnectedBluetoothDevice(): BluetoothDevice? {
        return connectedProduct?.device?.btDevice
    }

    /**
     * Gives the same value as getDeviceFunctionality() with no arguments.
     */
    fun getConnectedDeviceFunctionality() = connectedProduct?.device?.deviceFunctionality

    /**
     * Like getBudsBleCommunicator, this uses the caller's listener and leaves connectedProduct
     * untouched.
     */
    fun getCradleBleCommunicator(
            context: Context, cradleConnectionListener: IConnectionListener, deviceType: DeviceType
    ): Communicator {
        return JaybirdProductFactory.getCradleBleCommunicator(
                context = context,
                connectionListener = cradleConnectionListener,
                deviceType = deviceType)
    }

    fun getCradleConnectionStatus(): CradleConnectionStatus? {
        return connectedProduct?.cradleConnectionStatus
    }

    fun getDeviceFunctionality(): DeviceFunctionality? {
        return connectedProduct?.device?.deviceFunctionality
    }

    /**
     * Looks up functionality by type without needing a connection. Example: TRUE_2_L goes to
     * RunProduct, KILIAN_2_SE_CRADLE goes to Kilian2Product, and any type not listed falls back to
     * JaybirdProduct's shared default.
     */
    fun getDeviceFunctionality(deviceType: DeviceType): DeviceFunctionality {
        Logger.d(TAG, "getDeviceFunctionality: deviceType:$deviceType")
        return when (deviceType) {
            DeviceType.X3 -> X3Product.getDeviceFunctionality(deviceType)
            DeviceType.X4 -> X4Product.getDeviceFunctionality(deviceType)
            DeviceType.FREEDOM, DeviceType.FREEDOM_2 -> FreedomProduct.getDeviceFunctionality(deviceType)
            DeviceType.TRUE_R, DeviceType.TRUE_L, DeviceType.TRUE_2_R, DeviceType.TRUE_2_L ->
                RunProduct.getDeviceFunctionality(deviceType)
            DeviceType.BOLT -> BoltProduct.getDeviceFunctionality(deviceType)
            DeviceType.KILIAN -> KilianProduct.getDeviceFunctionality(deviceType)
            DeviceType.FELIX -> FelixProduct.getDeviceFunctionality(deviceType)
            DeviceType.KILIAN_2_BUDS, DeviceType.KILIAN_2_CRADLE, DeviceType.KILIAN_2_SE_BUDS,
            DeviceType.KILIAN_2_SE_CRADLE -> Kilian2Product.getDeviceFunctionality(deviceType)
            else -> JaybirdProduct.deviceFunctionality
        }
    }

    fun getDeviceName(): String? {
        return connectedProduct?.device?.deviceName
    }

    fun getFirmwareVersion(): BudFirmwareVersion? {
        return connectedProduct?.device?.firmwareVersion
    }

    /**
     * False when no product is held; otherwise the product's own isConnected decides.
     */
    fun isDeviceConnected(): Boolean {
        return connectedProduct?.isConnected() ?: false
    }

    /**
     * True while a connect is pending, even before any product has been stored.
     */
    fun isDeviceConnectingOrConnected(): Boolean {
        return deviceConnecting || isDeviceConnected()
    }

    fun isOtaInProgress(): Boolean {
        return connectedProduct?.isOtaInProgress ?: false
    }

    /**
     * frequency and gain are passed through to the product unchanged.
     */
    fun playTone(frequency: Int, gain: Int): BtCommunicationResult {
        return connectedProduct?.playTone(frequency, gain) ?: BtCommunicationResult.Failure("connectedProduct is null")
    }

    /**
     * The request option decides what the product does. The product is asked through findMyDevice,
     * while the cradle has its own call below.
     */
    fun sendAlertToBuds(requestOption: Communicator.FindMyDeviceRequestOption): BtCommunicationResult {
        return connectedProduct?.findMyDevice(requestOption) ?: BtCommunicationResult.Failure("connectedProduct is null")
    }

    fun sendAlertToCradle(isEnabled: Boolean): BtCommunicationResult {
        return connectedProduct?.findMyCradle(isEnabled) ?: BtCommunicationResult.Failure("connectedProduct is null")
    }

    fun sendAudioConfig(audioConfig: AudioConfig): BtCommunicationResult {
        return connectedProduct?.sendAudioConfig(audioConfig) ?: BtCommunicationResult.Failure("connectedProduct is null")
    }

    /**
     * Mirrors askCradleState: Failure when no product is held, and Error when the product returns
     * null.
     */
    fun sendCradleConfiguration(isEnabled: Boolean): BtCommunicationResult {
        val product = connectedProduct ?: return BtCommunicationResult.Failure("connectedProduct is null")
        return product.setCradleConfiguration(isEnabled)
                ?: BtCommunicationResult.Error(null, "setCradleConfiguration returned null")
    }

    fun sendEQ(anEQ: EQ): BtCommunicationResult {
        return connectedProduct?.sendEQ(anEQ) ?: BtCommunicationResult.Failure("connectedProduct is null")
    }

    fun sendFindMeAdvertise(enable: Boolean): BtCommunicationResult {
        return connectedProduct?.enableFindMeAdvertisement(enable) ?: BtCommunicationResult.Failure("connectedProduct is null")
    }

    /**
     * Targets one bud side, and state is passed through to alertBud unchanged.
     */
    fun sendFindMeAlert(budSide: HeadphoneLocation.BudSide, state: Boolean): BtCommunicationResult {
        return connectedProduct?.alertBud(budSide, state)
                ?: BtCommunicationResult.Failure("connectedProduct is null")
    }

    /**
     * The coroutine launches without waiting, and the result of sendReboot is discarded.
     */
    fun sendReboot(onlyReboot: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            connectedProduct?.sendReboot(onlyReboot)
        }
    }

    fun sendVoicePromptChange(on: Boolean): BtCommunicationResult {
        Logger.d(TAG, "Send Voice Prompt")
        return connectedProduct?.sendVoicePromptChange(on) ?: BtCommunicationResult.Failure("connectedProduct is null")
    }

    fun setAutoOffDuration(duration: Long): BtCommunicationResult {
        return connectedProduct?.setAutoOffDuration(duration) ?: BtCommunicationResult.Failure("connectedProduct is null")
    }

    fun setAutoPause(isEnabled: Boolean): BtCommunicationResult {
        return connectedProduct?.setAutoPause(isEnabled) ?: BtCommunicationResult.Failure("connectedProduct is null")
    }

    fun setDeviceName(deviceName: String): BtCommunicationResult {
        return connectedProduct?.setDeviceName(deviceName) ?: BtCommunicationResult.Failure("connectedProduct is null")
    }

    /**
     * Returns null rather than Failure when no product is held, and setPeqMode below does the
     * same.
     */
    fun setLanguagePrompt(languagePrompt: LanguagePrompt): BtCommunicationResult? {
        return connectedProduct?.setLanguagePrompt(languagePrompt)
    }

    fun setPeqMode(isPeqModeEnabled: Boolean): BtCommunicationResult? {
        return connectedProduct?.setPeqMode(isPeqModeEnabled)
    }

    fun setPressEvents(pressEvents: HashMap<Any, Any>): BtCommunicationResult {
        return connectedProduct?.setPressEvents(pressEvents) ?: BtCommunicationResult.Failure("connectedProduct is null")
    }

    fun setSpeakerOrientation(orientation: DeviceState.Orientation): BtCommunicationResult {
        return connectedProduct?.setSpeakerOrientation(orientation) ?: BtCommunicationResult.Failure("connectedProduct is null")
    }

    /**
     * The ambient noise value is forwarded with the mode unchanged.
     */
    fun setSurroundSenseMode(mode: Communicator.SurroundSenseMode, ambientNoise: Int): BtCommunicationResult {
        return connectedProduct?.setSurroundSenseMode(mode, ambientNoise) ?: BtCommunicationResult.Failure("connectedProduct is null")
    }

    /**
     * Forwards to the product's setSurroundSenseCycle under a different name.
     */
    fun setSurroundSenseSwitchOption(switchCycle: Communicator.SwitchOption): BtCommunicationResult {
        return connectedProduct?.setSurroundSenseCycle(switchCycle) ?: BtCommunicationResult.Failure("connectedProduct is null")
    }

    /**
     * Like startOta, it launches without waiting and discards the product's result.
     */
    fun startCradleOta() {
        CoroutineScope(Dispatchers.IO).launch {
            connectedProduct?.startCradleOta()
        }
    }

    fun startOta() {
        CoroutineScope(Dispatchers.IO).launch {
            connectedProduct?.startOta()
        }
    }

    fun stopTone(): BtCommunicationResult {
        return connectedProduct?.stopTone() ?: BtCommunicationResult.Failure("connectedProduct is null")
    }

    /**
     * Despite its name, this forwards to prepareOta; starting the update is the separate startOta
     * call.
     */
    fun uploadOTAFiles(otaFiles: ArrayList<PeripheralOTAFile>): BtCommunicationResult {
        return connectedProduct?.prepareOta(otaFiles) ?: BtCommunicationResult.Failure("connectedProduct is null")
    }
}
