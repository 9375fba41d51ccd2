/*
 * Keeps one connected audio product at a time: it finds compatible devices that are already
 * connected, builds a product for one through JaybirdProductFactory, holds it as connectedProduct,
 * forwards commands to it and reports states to a single external listener. Three listener objects
 * feed it events: btActionListener handles ACL and bond broadcasts,
 * connectionCommunicationListener handles device-state notifications, and connectionListener sets
 * and clears connectedProduct. Discovery and pairing are passed to lazily built scanners, a pair
 * manager and BtManager. initValues must run before any connect or scan, and destroy releases the
 * receiver and helpers. Reconnection is gated by the shared autoConnect flag in the companion.
 */
package com.quarinia.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import com.quarinia.audio.AppHelper
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.bluetooth.ble.BLEScanner
import com.quarinia.bluetooth.communicate.ConnectedDeviceCommunicationListener
import com.quarinia.bluetooth.communicate.ConnectionCommunicationListener
import com.quarinia.bluetooth.communicate.PeripheralOTAFile
import com.quarinia.bluetooth.data.AudioDeviceLanguage
import com.quarinia.bluetooth.data.AudioDeviceVariant
import com.quarinia.bluetooth.data.EQ
import com.quarinia.bluetooth.factory.JaybirdProductFactory
import com.quarinia.bluetooth.manager.BtManager
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.model.BtScanResults
import com.quarinia.bluetooth.model.Device
import com.quarinia.bluetooth.model.JaybirdDevice
import com.quarinia.bluetooth.pair.BluetoothDevicePairListener
import com.quarinia.bluetooth.pair.BluetoothPairManager
import com.quarinia.bluetooth.peripheral.DeviceFunctionality
import com.quarinia.bluetooth.peripheral.DeviceIdentifier
import com.quarinia.bluetooth.peripheral.DeviceState
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.product.JaybirdProduct
import com.quarinia.bluetooth.reference.CompatibleAudioDeviceData
import com.quarinia.bluetooth.spp.SPPDiscoveryScanner
import com.quarinia.bluetooth.state.BluetoothCommunicationState
import com.quarinia.bluetooth.util.SingletonHolder
import com.quarinia.bridge.BTActionListener
import com.quarinia.bridge.IUiHelper
import com.quarinia.util.Logger
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Built through the companion's SingletonHolder, so args comes from the holder's argument. args[0]
 * must be a Context: an empty args throws an index error and any other type throws
 * ClassCastException.
 */
class AudioDeviceManager internal constructor(vararg args: Any?) {

    private val context: Context = args[0] as Context

    /**
     * Parent of coroutineScope. stopScanning cancels it, and a cancelled Job stays cancelled, so
     * later launches that inherit it do not run.
     */
    private val job = SupervisorJob()
    private val coroutineScope = CoroutineScope(Dispatchers.Default + job)
    /**
     * Lazy, so BtManager.getInstance runs only on the first call to stopDiscovery or
     * startBudDiscovery, not when the manager is built.
     */
    internal val btManager: BtManager by lazy {
        BtManager.getInstance(context)
    }
    /**
     * The single current product. It is set and cleared by connectionListener, and every command
     * method reads it. It is null while nothing is connected.
     */
    private var connectedProduct: JaybirdProduct<out Device>? = null

    /**
     * lateinit, so a read before initValues or getCompatiblePairedDevices throws
     * UninitializedPropertyAccessException. scanForConnectedDevice and connect depend on it.
     */
    lateinit var bluetoothAudioProfileAccessor: BluetoothAudioProfileAccessor

    private var communicationState: BluetoothCommunicationState = BluetoothCommunicationState.startState
    private var externalConnectedDeviceCommunicationListener: ConnectedDeviceCommunicationListener? = null
    private var uiHelper: IUiHelper? = null
    /**
     * Set only in initValues. getJaybirdProduct(btDevice) passes it to the factory, so connect
     * fails with UninitializedPropertyAccessException if initValues has not run.
     */
    private lateinit var deviceDataDispatcher: IDeviceDataDispatcher

    private var sppDiscoveryScanner: SPPDiscoveryScanner? = null
    private var bleScanner: BLEScanner? = null
    private var bluetoothPairManager: BluetoothPairManager? = null

    /**
     * Only a flag. startBudDiscovery sets it around btManager.startScan, and setScanningInProgress
     * sets it from outside. No scan is started or stopped here.
     */
    private var isScanningInProgress: Boolean = false

    /**
     * Passed to every product built in getJaybirdProduct(btDevice), so the product's connect and
     * disconnect callbacks are what update connectedProduct.
     */
    private val connectionListener = object: IConnectionListener {

        override fun onConnected(jaybirdProduct: JaybirdProduct<out Device>?) {

            setConnectedProduct(jaybirdProduct)
            Logger.d(TAG, "onConnected - Buds connected - connectedProduct: ${getConnectedProduct()}; connectedProduct.device: ${getConnectedProduct()?.device}")

            CoroutineScope(Dispatchers.Default).launch {
            }
        }

        // Clears the stored ACL-connection preference and connectedProduct before anything else,
        // so connect accepts a new device right after this returns.
        override fun onDisconnected(cause: IConnectionListener.ErrorCause?) {
            Logger.d(TAG, "onDisconnected - Buds disconnected cause: $cause")
            SharedPreferenceAccessor.removeLastFreshACLConnection(context)
            setConnectedProduct(null)

            if (cause != IConnectionListener.ErrorCause.CONFIG_CHANGED) {
                CoroutineScope(Dispatchers.IO).launch {
                }
            }
        }

        // Only a held product turns an error into a disconnect. An error while connectedProduct is
        // null is only logged.
        override fun onError(cause: IConnectionListener.ErrorCause, exception: Exception?) {
            Logger.d(TAG,"Buds error")
            if (getConnectedProduct() != null) {
                onDisconnected(cause)
            }
        }
    }

    fun logSockets() {}

    fun configureSamplingRate(sampleRate: Byte) {}

    private val connectionCommunicationListener = object: ConnectionCommunicationListener {

        override fun onBluetoothDeviceChange(connectedDevice: BluetoothDevice?) {
            Logger.d(TAG,"onBluetoothDeviceChange - $connectedDevice")
        }

        // Every state goes through processDeviceStateNotification, which forwards it to the
        // external listener whatever its kind.
        override fun onDeviceStateNotification(state: BluetoothCommunicationState) {
            Logger.d(TAG,"connectionCommunicationListener - onDeviceStateNotification: $state")
            processDeviceStateNotification(state)
        }

        // Runs reconnectRestartingHeadphones on the main thread 1000 ms after the call.
        override fun reconnect(addressPrefix: String) {
            Handler(Looper.getMainLooper()).postDelayed({
                reconnectRestartingHeadphones()
            }, 1000)
        }

    }

    /**
     * Classifies the state before forwarding it. Connected and failed states are logged, and a
     * restart-initiated state turns auto-connect off and starts the restart reconnect. In every
     * case the state is then passed to notifyOfDeviceState.
     */
    private fun processDeviceStateNotification(state: BluetoothCommunicationState) {

        if (state.isConnected || state.isFailedConnection) {
            Logger.d(TAG, "processDeviceStateNotification - clear Command queue -> ${getJaybirdProduct()}")
        }

        if (state.isConnected) {
            Logger.d(TAG, "processDeviceStateNotification - ask for firmware, scan number, serial number, interface and type")
        } else if (state.isRestartInitiated) {
            Logger.d(TAG, "processDeviceStateNotification - restart initiated")
            // With autoConnect false, a later ACL broadcast would not connect by itself.
            // onBTConnection sets it back to true, though, before its delayed check.
            autoConnect = false
            reconnectRestartingHeadphones()
        }

        notifyOfDeviceState(state)
    }

    private fun isIdleStateDuringRestart(state: BluetoothCommunicationState) = false

    private fun isConnectingStateDuringRestart(state: BluetoothCommunicationState) = false

    private fun reconnectRestartingHeadphones() {
    }

    private val btActionListener = object: BTActionListener {

        // Forces autoConnect to true first, then checks about 500 ms later. That check sees
        // connectedProduct as it is at that moment, so a connection made in the meantime skips the
        // reconnect.
        override fun onBTConnection(btDevice: BluetoothDevice) {
            autoConnect = true
            runDelayedCall(Runnable {
                Logger.d(TAG,"onBTConnection - autoConnect: $autoConnect")
                connectToSPPDeviceIfCurrentlyDisconnected(btDevice)
            })
        }

        override fun onBTBondStateChange(state: Int) {
            // Only BOND_BONDED is reported, as pairedState. Every other bond state is ignored.
            if (state == BluetoothDevice.BOND_BONDED) {
                notifyOfDeviceState(BluetoothCommunicationState.pairedState)
            }
        }

        // A disconnect is passed on only when the broadcast address equals the held product's
        // device address. With no product the comparison is null against a string, so the
        // broadcast is ignored.
        override fun onBTDisconnection(address: String) {
            Logger.d(TAG,"onBTDisconnection - $address. Connected device: $connectedProduct address - ${connectedProduct?.device?.btDevice?.address}")
            if (connectedProduct?.device?.btDevice?.address == address) {
                connectedProduct?.disconnect()
            } else {
                Logger.d(TAG,"ACTION_ACL_DISCONNECTED - device does not match a connected device so will ignore.")
            }
        }

        // Connects only when nothing is held and autoConnect is still true at run time. A held
        // product wins over the new device, which is only logged.
        fun connectToSPPDeviceIfCurrentlyDisconnected(btDevice: BluetoothDevice) {
            if (connectedProduct == null) {
                if (autoConnect) {
                    Logger.i(TAG,"MESSAGE_ACL_CONNECTED: reconnect to the Bluetooth device (auto reconnect): $btDevice")
                    connectSPPDevice(btDevice)
                }
            } else {
                Logger.i(TAG,"connectToSPPDeviceIfCurrentlyDisconnected - $connectedProduct is already connected, so will not try to connect to $btDevice")
            }
        }

        // Each call creates a scheduler with one thread and runs the runnable on that thread after
        // 500 ms, off the broadcast's thread.
        fun runDelayedCall(runnable: Runnable) {
            val scheduler: ScheduledExecutorService = Executors.newScheduledThreadPool(1)
            scheduler.schedule(runnable, 500, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Read once when the manager is built. A null adapter means no Bluetooth support: no receiver
     * is registered, scanners are never built and the listener gets noBluetoothState.
     */
    private val bluetoothAdapter: BluetoothAdapter? = AppHelper.instance.bluetoothAdapter

    fun setUiHelper(uiHelper: IUiHelper?) {
        this.uiHelper = uiHelper
    }

    /**
     * Must run before connect or scanning, because it fills both lateinit fields. setUiHelper
     * should come first, since doRegisterReceiver reaches the receiver only through uiHelper.
     */
    fun initValues(deviceDataDispatcher: IDeviceDataDispatcher) {
        this.deviceDataDispatcher = deviceDataDispatcher
        bluetoothAudioProfileAccessor = BluetoothAudioProfileAccessor(context)
        bluetoothAudioProfileAccessor.init()
        CompatibleAudioDeviceData.init(context)
        if (bluetoothAdapter != null) {
            doRegisterReceiver()
        }
    }

    /**
     * Hands btActionListener to the UI helper, then registers that helper's receiver for ACL
     * connect, ACL disconnect and bond-state broadcasts. These are the broadcasts btActionListener
     * reacts to.
     */
    private fun doRegisterReceiver() {
        Logger.d(TAG,"doRegisterReceiver")
        uiHelper?.setBtActionBroadcastReceiver(btActionListener)
        val filter = IntentFilter().apply {
            addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
            addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
            addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        }
        context.registerReceiver(uiHelper?.getBtActionBroadcastReceiver(), filter)
    }

    /**
     * Only one listener is kept, and a new registration replaces the old one. Without an adapter,
     * the new listener gets noBluetoothState at once.
     */
    fun registerConnectedDeviceCommunicationListener(connectedDeviceCommunicationListener: ConnectedDeviceCommunicationListener) {
        externalConnectedDeviceCommunicationListener = connectedDeviceCommunicationListener
        if (bluetoothAdapter == null) {
            // Device does not support Bluetooth
            notifyOfDeviceState(BluetoothCommunicationState.noBluetoothState)
        }
    }

    fun unregisterConnectedDeviceCommunicationListener() {
        externalConnectedDeviceCommunicationListener = null
    }

    /**
     * Built on the first call and reused after that, but only when an adapter exists. Without one
     * this returns null and the discovery calls do nothing. destroy nulls it, so the next call
     * builds a new scanner.
     */
    private fun getSPPDiscoveryScanner(): Scanner? {
        if (bluetoothAdapter != null && sppDiscoveryScanner == null) {
            sppDiscoveryScanner = SPPDiscoveryScanner(context)
        }
        return sppDiscoveryScanner
    }

    private fun getBleScanner(): Scanner? {
        if (bluetoothAdapter != null && bleScanner == null) {
            bleScanner = BLEScanner()
        }
        return bleScanner
    }

    /**
     * Unlike the scanners, this is built even when there is no adapter.
     */
    private fun getBluetoothPairManager(): BluetoothPairManager? {
        if (bluetoothPairManager == null) {
            bluetoothPairManager = BluetoothPairManager(context)
        }
        return bluetoothPairManager
    }

    private fun getJaybirdProduct(): JaybirdProduct<out Device>? {
        return connectedProduct
    }

    /**
     * Overwrites the shared autoConnect, marks the reconnect in preferences and stops scanning
     * before it starts a fresh search for a connected compatible device in the background.
     */
    fun forceReconnect(autoConnect: Boolean) {
        Companion.autoConnect = autoConnect
        Logger.d(TAG,"forceConnect - autoConnect: $autoConnect")
        SharedPreferenceAccessor.setReconnectingAConnectedDevice(context, true)
        stopScanning()
        CoroutineScope(Dispatchers.Default).launch {
            withContext(Dispatchers.Default) {
                scanForConnectedDevice()
            }
        }
    }

    /**
     * Only turns off auto-connect and leaves any held product connected. disconnect does both.
     */
    fun clearConnections() {
        Logger.d(TAG,"clearConnections - autoConnect: $autoConnect")
        autoConnect = false
    }

    fun disconnect() {
        Logger.d(TAG,"disconnect - autoConnect: $autoConnect")
        autoConnect = false
        connectedProduct?.disconnect()
    }

    /**
     * A receiver that was never registered makes unregisterReceiver throw
     * IllegalArgumentException. That is logged so the helpers are still destroyed and nulled.
     */
    fun destroy() {
        unregisterConnectedDeviceCommunicationListener()
        try {
            context.unregisterReceiver(uiHelper?.getBtActionBroadcastReceiver())
        } catch (e: IllegalArgumentException) {
            Logger.e(TAG,"Could not unregister receiver: " + e.message)
        }
        bluetoothPairManager?.destroy()
        bluetoothPairManager = null

        bleScanner?.destroy()
        bleScanner = null

        sppDiscoveryScanner?.destroy()
        sppDiscoveryScanner = null
    }

    /**
     * Wraps the device in a JaybirdDevice and lets the factory choose the product. Each call
     * builds a new product, and it is not stored here.
     */
    private fun getJaybirdProduct(btDevice: BluetoothDevice): JaybirdProduct<out Device>? {
        Logger.d(TAG, "Inside getJaybirdProduct")

        val extraFactoryDetails: JaybirdDevice = JaybirdDevice(btDevice)
        return JaybirdProductFactory.createJaybirdProduct(context, deviceDataDispatcher, extraFactoryDetails, bluetoothAudioProfileAccessor, connectionListener)
    }

    /**
     * autoConnect lives here, so it is shared by every caller and survives instance changes inside
     * the holder.
     */
    companion object: SingletonHolder<AudioDeviceManager, Any?>(::AudioDeviceManager) {

        val TAG: String = "AudioDeviceManager"
        private var autoConnect: Boolean = true
        private var btAddrPrefix: String = ""
        private var RECONNECT_TO_RESTARTED_HEADPHONES_WAIT = 10000
    }

    /**
     * Listener exceptions are caught and logged here, so a failing listener never breaks the
     * broadcast, scan or connect path that reported the state.
     */
    internal fun notifyOfDeviceState(state: BluetoothCommunicationState) {
        try {
            Logger.d(TAG, "notifyOfDeviceState - $state, externalConnectedDeviceCommunicationListener: $externalConnectedDeviceCommunicationListener")
            externalConnectedDeviceCommunicationListener?.onDeviceStateNotification(state)
        } catch (e: Exception) {
            Logger.e(TAG, "notifyOfDeviceState - Exception thrown.", e)
        }
    }

    fun getConnectedDeviceFunctionality(): DeviceFunctionality? {
        return connectedProduct?.device?.deviceFunctionality
    }

    fun getConnectedDeviceType(): DeviceType? {
        return connectedProduct?.deviceType
    }

    fun getCommunicationState(): BluetoothCommunicationState {
        return communicationState
    }

    fun setCommunicationState(communicationState: BluetoothCommunicationState) {
        this.communicationState = communicationState
    }

    fun getConnectedProduct(): JaybirdProduct<out Device>? {
        return connectedProduct
    }

    fun setConnectedProduct(connectedProduct: JaybirdProduct<out Device>?) {
        this.connectedProduct = connectedProduct
    }

    fun getConnectedBluetoothDevice(): BluetoothDevice? {
        Logger.d(TAG,"connectedProduct: $connectedProduct; connectedProduct?.device: ${connectedProduct?.device}; connectedProduct?.device?.btDevice: ${connectedProduct?.device?.btDevice}")
        return connectedProduct?.device?.btDevice
    }

    /**
     * Reports the cached name synchronously and sends nothing to the device. With no product or no
     * name, the listener is not called.
     */
    fun askDeviceName() {
        val deviceName = connectedProduct?.device?.deviceName

        if (deviceName != null) {
            externalConnectedDeviceCommunicationListener?.onDeviceNameSupplied(deviceName)
        }
    }

    fun getDeviceName(): String? {
        return connectedProduct?.device?.deviceName
    }

    /**
     * Suspends until the product replies. It returns false when no product is held, and true only
     * for a Success result, so Failure and Cancelled both give false.
     */
    suspend fun setDeviceName(deviceName: String): Boolean {
        Logger.d(TAG,"setDeviceName")

        val product = getJaybirdProduct()
        if (product == null) {
            return false
        }

        return CoroutineScope(Dispatchers.Default).async {
            product.setDeviceName(deviceName)
        }.await() is BtCommunicationResult.Success
    }

    /**
     * Like askDeviceName, this reports only the cached firmware, or nothing if none is held.
     */
    fun askDeviceFirmware() {
        val firmwareVersion = connectedProduct?.device?.firmwareVersion
        if (firmwareVersion != null) {
            externalConnectedDeviceCommunicationListener?.onFirmwareReceived(firmwareVersion)
        }
    }

    fun getFirmwareVersion(): String? {
        val firmwareVersion = connectedProduct?.device?.firmwareVersion?.primaryBudFirmware
        // Blank counts as missing: a primary firmware of "" or "  " returns null, not an empty
        // string.
        return if (firmwareVersion?.isNotBlank() == true) firmwareVersion else null
    }

    fun askDeviceSerialNumber() {
        val serialNumberDetails = connectedProduct?.device?.serialNumberDetails
        if (serialNumberDetails != null) {
            externalConnectedDeviceCommunicationListener?.onSerialNumberReceived(serialNumberDetails)
        }
    }

    fun getSpeakerOrientation(): DeviceState.Orientation? {
        return connectedProduct?.device?.speakerOrientation
    }

    /**
     * These command methods launch on a fresh CoroutineScope that is not tied to job, so
     * stopScanning does not cancel them. The product is read when the coroutine runs, not when the
     * call is made.
     */
    fun setSpeakerOrientation(orientation: DeviceState.Orientation) {
        CoroutineScope(Dispatchers.Default).launch {
            getJaybirdProduct()?.setSpeakerOrientation(orientation)
        }
    }

    fun askDeviceFunctionState() {
        Logger.d(TAG, "askDeviceFunctionState - ${getJaybirdProduct()}")
        CoroutineScope(Dispatchers.Default).launch(Dispatchers.Default) {
            getJaybirdProduct()?.askDeviceFunctionState()
        }
    }

    fun askDeviceScanNumber() {
        CoroutineScope(Dispatchers.Default).launch {
            getJaybirdProduct()?.askDeviceScanNumber()
        }
    }

    fun askDeviceState() {
        CoroutineScope(Dispatchers.Default).launch {
            getJaybirdProduct()?.askDeviceState()
        }
    }

    /**
     * Returns Cancelled when a product is already connected. Otherwise connectDeferred connects the
     * product built for the device and makes it connectedProduct on success.
     */
    suspend fun connect(device: BluetoothDevice): BtCommunicationResult {
        Logger.d(TAG,"Inside connect")
        if (getConnectedProduct() != null) {
            return BtCommunicationResult.Cancelled
        } else {
            // The new product receives connectionListener, whose onConnected stores it as
            // connectedProduct.
            val jaybirdProduct = getJaybirdProduct(device)
            return CoroutineScope(Dispatchers.Default).async {
                connectDeferred(jaybirdProduct, device, this@AudioDeviceManager)
            }.await()
        }
    }

    /**
     * Does nothing while a product is held. Otherwise it starts the connected-device search in the
     * background and returns at once.
     */
    fun connectCompatibleBTDevice() {
        if (connectedProduct == null) {
            CoroutineScope(Dispatchers.Default).launch {
                withContext(Dispatchers.Default) {
                    scanForConnectedDevice()
                }
            }
        }
    }

    fun connectCompatibleDevice() {
        connectCompatibleBTDevice()
    }

    fun getLanguage(): AudioDeviceLanguage? {
        return connectedProduct?.device?.language
    }

    /**
     * Marks the reconnect and stops scanning before connecting, and drops the connect result.
     */
    fun connectSPPDevice(btDevice: BluetoothDevice) {
        SharedPreferenceAccessor.setReconnectingAConnectedDevice(context, true)
        stopScanning()
        CoroutineScope(Dispatchers.Default).launch {
            connect(btDevice)
        }
    }

    fun sendVoicePromptChange(on: Boolean) {
        CoroutineScope(Dispatchers.Default).launch {
            getJaybirdProduct()?.sendVoicePromptChange(on)
        }
    }

    fun setAutoOffDuration(duration: Long) {
        CoroutineScope(Dispatchers.Default).launch {
            getJaybirdProduct()?.setAutoOffDuration(duration)
        }
    }

    /**
     * getRemoteDevice throws IllegalArgumentException for an address that is not valid. That case
     * falls back to searching the already connected compatible devices.
     */
    fun connectSPPDevice(addressPrefix: String) {
        Logger.d(TAG, "connectSPPDevice - addressPrefix: $addressPrefix")

        stopScanning()
        try {
            val device = bluetoothAdapter?.getRemoteDevice(addressPrefix)
            CoroutineScope(Dispatchers.Default).launch {
                connect(device!!)
            }
        } catch (e: Exception) {
            CoroutineScope(Dispatchers.Default).launch {
                withContext(Dispatchers.Default) {
                    scanForConnectedDevice()
                }
            }
        }

    }

    fun startBleDiscovery(allowMultipleDeviceDiscovery: Boolean, deviceDiscoveryListener: DeviceDiscoveryListener) {
        getBleScanner()?.apply {
            startDiscovery(allowMultipleDeviceDiscovery, deviceDiscoveryListener)
        }
    }

    fun cancelBleDiscovery() {
        getBleScanner()?.cancelDiscovery()
    }

    fun finishBleScanningAndReportLocatedPeripherals() {
        getBleScanner()?.finishScanningAndReportLocatedPeripherals()
    }

    fun startSppPairDiscovery(allowMultipleDeviceDiscovery: Boolean, deviceDiscoveryListener: DeviceDiscoveryListener) {
        getSPPDiscoveryScanner()?.startDiscovery(allowMultipleDeviceDiscovery, deviceDiscoveryListener)
    }

    fun cancelSppPairDiscovery() {
        getSPPDiscoveryScanner()?.cancelDiscovery()
    }

    /**
     * Cancels SPP discovery before pairing, so the pair manager does not run alongside an active
     * SPP scan.
     */
    fun startPairingOfBluetoothDevice(device: BluetoothDevice, bluetoothDevicePairListener: BluetoothDevicePairListener) {
        if (getBluetoothPairManager() != null) {
            cancelSppPairDiscovery()
            getBluetoothPairManager()?.startPairingOfHeadphones(device, bluetoothDevicePairListener)
        }
    }

    fun stopDiscovery() {
        btManager.stopScan()
    }

    /**
     * Initializes the profile accessor here if initValues has not run, so this works before
     * initValues.
     */
    fun getCompatiblePairedDevices(): List<BluetoothDevice?> {
        if (!this::bluetoothAudioProfileAccessor.isInitialized) {
            bluetoothAudioProfileAccessor = BluetoothAudioProfileAccessor(context)
            bluetoothAudioProfileAccessor.init()
        }

        return bluetoothAudioProfileAccessor.findMatchedPairedBTDevices(AudioDevice.COMPATIBLE_DEVICE)
    }

    fun sendEQ(anEQ: EQ) {
        CoroutineScope(Dispatchers.Default).launch {
            getJaybirdProduct()?.sendEQ(anEQ)
        }
    }

    /**
     * Reports the cached EQ only, and sends no query to the device.
     */
    fun askDeviceEQ() {
        val physicsModel = connectedProduct?.device?.eq

        if (physicsModel != null) {
            externalConnectedDeviceCommunicationListener?.onEqSupplied(physicsModel)
        }
    }

    fun setScanningInProgress(scanningInProgress: Boolean) {
        isScanningInProgress = scanningInProgress
    }

    fun isScanningInProgress(): Boolean {
        return isScanningInProgress
    }

    fun getUiHelper(): IUiHelper? {
        return uiHelper
    }

    fun playTone(frequency: Int, gain: Int) {
        CoroutineScope(Dispatchers.Default).launch {
            getJaybirdProduct()?.playTone(frequency, gain)
        }
    }

    fun stopTone() {
        CoroutineScope(Dispatchers.Default).launch {
            getJaybirdProduct()?.stopTone()
        }
    }

    /**
     * Runs on the caller's thread and returns null when no product is held. The OTA itself starts
     * only with startOta.
     */
    fun uploadOTAFiles(otaFiles: ArrayList<PeripheralOTAFile>): BtCommunicationResult? {
        return getJaybirdProduct()?.prepareOta(otaFiles)
    }

    fun startOta() {
        CoroutineScope(Dispatchers.Default).launch {
            getJaybirdProduct()?.startOta()
        }
    }


    fun abortOTA() {
        CoroutineScope(Dispatchers.Default).launch {
            getJaybirdProduct()?.abortOta()
        }
    }

    fun setPressEvents(pressEvents: HashMap<Any, Any>) {
        CoroutineScope(Dispatchers.Default).launch {
            getJaybirdProduct()?.setPressEvents(pressEvents)
        }
    }

    /**
     * Returns a copy, so changes by the caller do not reach the device's stored map. With no
     * product or no map it returns a new empty map.
     */
    fun getPressEvents(): HashMap<Any, Any> {
        val map: HashMap<Any, Any>? = connectedProduct?.device?.pressEvents

        if (map != null) {
            return HashMap(map)
        }
        return HashMap<Any, Any>()
    }

    fun askBatteryLevel() {
        CoroutineScope(Dispatchers.Default).launch {
            getJaybirdProduct()?.askBatteryLevel()
        }
    }

    fun getVariant(): AudioDeviceVariant? {
        return connectedProduct?.device?.variant
    }

    fun getBtActionListener(): BTActionListener {
        return btActionListener
    }

    fun getConnectionCommunicationListener(): ConnectionCommunicationListener {
        return connectionCommunicationListener
    }

    /**
     * Never returns null: with no product or no details it returns a newly built default instance.
     */
    fun getSerialNumberDetails(): AudioDeviceSerialNumberDetails {
        val serialNumberDetails: AudioDeviceSerialNumberDetails? = connectedProduct?.device?.serialNumberDetails
        return if (serialNumberDetails != null) serialNumberDetails else AudioDeviceSerialNumberDetails()
    }

    fun startCradleDiscovery(scanningPeriodInMillis: Long, setScanResults: (BtScanResults?) -> Unit) {
        // The Job() argument replaces job as the parent, so this discovery keeps running after
        // stopScanning and can still start once job is cancelled.
        coroutineScope.launch(Job()) {
            cradleDiscoveryScan(setScanResults, this@AudioDeviceManager, scanningPeriodInMillis)
        }
    }

    fun startCradleOta() {
        CoroutineScope(Dispatchers.Default).launch {
            getJaybirdProduct()?.startCradleOta()
        }
    }

    fun getConnectionListener(): IConnectionListener {
        return connectionListener
    }

    /**
     * Cancels job and reports failedConnectionState only while job is active. Since a cancelled
     * job stays cancelled, later calls only log.
     */
    fun stopScanning() {
        Logger.d(TAG, "stopScanning job.children.count(): ${job.children.count()}, job.isActive: ${job.isActive}")

        if (job.isActive) {
            job.cancel()
            notifyOfDeviceState(BluetoothCommunicationState.failedConnectionState)
        }
    }

    /**
     * Tries each matched connected device in turn until one connects. With a product already held
     * it returns Success carrying that device and reports no state.
     */
    suspend fun scanForConnectedDevice(): BtCommunicationResult? {
        Logger.d(TAG, "scanForConnectedDevice")

        if (getConnectedProduct() != null) {
            Logger.d(TAG, "scanForConnectedDevice - connectedProduct: ${getConnectedProduct()}")
            return BtCommunicationResult.Success(getConnectedProduct()?.device?.btDevice)
        }

        notifyOfDeviceState(BluetoothCommunicationState.connectingCompatibleState)

        var result: BtCommunicationResult? = null

        try {
            // Runs under a fresh Job(), not job, so cancelling job does not cancel this search.
            // The isActive check inside only reacts to this coroutine being cancelled.
            result = coroutineScope.async(Job()) {
                val connectedDevices = bluetoothAudioProfileAccessor.getMatchedConnectedDevices(AudioDevice.COMPATIBLE_DEVICE)
                Logger.d(TAG, "scanForConnectedDevice - connectedDevices: $connectedDevices")
                if (connectedDevices.isNullOrEmpty()) {
                    return@async null
                }

                var result: BtCommunicationResult? = null
                for (device in connectedDevices) {
                    if (!this.isActive) {
                        Logger.d(TAG, "scanForConnectedDevice - job is inactive")
                        return@async result
                    }
                    Logger.d(TAG, "scanForConnectedDevice - Scanning for connected device: ${device.address}")
                    // Example: devices [A incompatible, B gives Failure, C gives Success]. A is
                    // skipped, B's Failure is stored, and C's Success ends the loop. If none
                    // succeeds, the result is the last connect's result, or null when none was
                    // compatible.
                    if (DeviceIdentifier.isDeviceCompatible(device)) {
                        result = connect(device)
                        Logger.d(TAG, "loop result: $result")

                        if (result is BtCommunicationResult.Success) {
                            Logger.d(TAG, "scanForConnectedDevice - Connected!!!")
                            break
                        }
                    }
                }
                result
            }.await()

        } catch (e: Exception) {
            // This catches the JobCancellationException and any other exceptions
            Logger.e(TAG, "Exception in scanForConnectedDevice", e)
        }

        Logger.d(TAG, "outside loop result: $result")

        // Together these branches report failedConnectionState for every outcome except Success:
        // null, Cancelled and Failure alike.
        if (result == null || result is BtCommunicationResult.Cancelled) {
            notifyOfDeviceState(BluetoothCommunicationState.failedConnectionState)
        } else if (result !is BtCommunicationResult.Success) {
            notifyOfDeviceState(BluetoothCommunicationState.failedConnectionState)
        }

        return result
    }

    /**
     * Scans, pairs, then connects, returning the first non-Success result along the way. The
     * scanning flag is cleared after the scan returns and before pairing.
     */
    suspend fun startBudDiscovery(shouldScanForMutipleDevice: Boolean, scanType: BtManager.ScanType): BtCommunicationResult {
        setScanningInProgress(true)

        val discoveredDeviceResult = CoroutineScope(Dispatchers.Default).async {
            btManager.startScan(shouldScanForMutipleDevice, scanType)
        }.await()

        Logger.d(TAG, "startDiscovery - discoveredDeviceResult: $discoveredDeviceResult")
        setScanningInProgress(false)

        if (discoveredDeviceResult !is BtCommunicationResult.Success) {
            return discoveredDeviceResult
        }

        // if multiple devices were discovered, choose the first one that was discovered.
        val device = (discoveredDeviceResult.data as BtScanResults).devices.firstOrNull()
            ?: return BtCommunicationResult.Failure(message = "No device discovered")

        // runBlocking holds the current thread until pairing finishes, even though this is a
        // suspend function.
        val pairResult: BtCommunicationResult = runBlocking(Dispatchers.Default) {
            startBudDiscoveryPairing(this@AudioDeviceManager, device)
        }

        Logger.d(TAG, "startDiscovery - pairingResult: $pairResult")

        if (pairResult !is BtCommunicationResult.Success) {
            return pairResult
        }
        // connect returns Cancelled if a product became connected during scan or pairing.
        return connect(device)
    }

}
