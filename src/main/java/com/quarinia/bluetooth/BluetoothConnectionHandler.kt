package com.quarinia.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Handler
import android.os.Message
import com.quarinia.audio.AppHelper
import com.quarinia.bluetooth.ble.ScannedBluetoothDevice
import com.quarinia.bluetooth.communicate.Communicator
import com.quarinia.bluetooth.communicate.CommunicatorFactory
import com.quarinia.bluetooth.communicate.ConnectionCommunicationListener
import com.quarinia.bluetooth.communicate.SPPTransport
import com.quarinia.bluetooth.spp.SPPScanner
import com.quarinia.bluetooth.state.BluetoothCommunicationState
import com.quarinia.bridge.IUiHelper
import com.quarinia.util.Logger

/**
 * This class is in charge of connection.
 */
class BluetoothConnectionHandler(
    private val context: Context,
    uiHelper: IUiHelper?,
    private val connectedAudioDevice: AudioDevice,
    private val bluetoothAudioProfileAccessor: BluetoothAudioProfileAccessor,
    private val connectionCommunicationListener: ConnectionCommunicationListener
) : Handler() {

    /** Passed to the background decision maker in order to classify the device. */
    private var communicator: Communicator? = null

    /** Internal bluetooth adapter. */
    internal var bluetoothAdapter: BluetoothAdapter?

    /** Listens for spp devices listed as paired to this phone. */
    private var sppScanner: SPPScanner? = null

    /** Class responsible for sending and receiving messages via SPP. */
    private val sppTransport: SPPTransport

    /**
     * Class responsible for determining what type of device we are dealing with, whether it be SPP
     * or BLE
     */
    private val classifier: Classifier

    /**
     * The transport is built first because the factory and classifier both take it. The state
     * check is queued last, once every field it reads has been set.
     */
    init {
        bluetoothAdapter = AppHelper.instance.bluetoothAdapter
        sppTransport = SPPTransport(context, bluetoothAudioProfileAccessor)

        sppTransport.registerConnectionCommunicationListener(connectionCommunicationListener)
        val communicatorFactory = CommunicatorFactory(context, connectedAudioDevice, sppTransport)
        classifier = Classifier(context,
            communicatorFactory,
            uiHelper?.getAllConnectedHeadsets() ?: mutableListOf())
        // This message carries no address. The pipeline therefore only reports the no-Bluetooth,
        // disabled or idle state, and never starts a scan.
        initConnectionState()
    }

    /**
     * Does exactly what it says on the tin. Calls [SPPTransport.cancelAnyCurrentConnections] and
     * updates the state to [BluetoothCommunicationState.idleState].
     */
    private fun cancelAnyCurrentConnections() {
        Logger.d(TAG, "cancelAnyCurrentConnections()")
        sppTransport.cancelAnyCurrentConnections()
        setState(BluetoothCommunicationState.idleState)
    }

    /** Sends a message to fail the current operation as no Bluetooth is available. */
    private fun checkBTAvailability(msg: Message) {
        // Only reached through CHECK_BT_AVAILABILITY, so CHECK_BT_ENABLED is queued only while the
        // adapter is non-null.
        if (bluetoothAdapter == null) {
            Logger.d(TAG, "Bluetooth is not available!")
            setState(BluetoothCommunicationState.noBluetoothState)
        } else {
            // It goes to the front of the queue with the same obj, so the address moves straight
            // to the next stage before any other queued message.
            deferMessage(BluetoothConnectionStage.CHECK_BT_ENABLED, msg)
        }
    }

    /** Fail operation if Bluetooth is disabled. If it is enabled, defer to SPP scanning. */
    private fun checkBTEnabled(msg: Message) {
        // Non-null here because this stage is deferred only from checkBTAvailability after its
        // null check.
        if (bluetoothAdapter!!.isEnabled) {
            Logger.d(TAG, "checkBTEnabled - BT is enabled")
            // Idle is reported whether or not an address was supplied.
            setState(BluetoothCommunicationState.idleState)

            val address = msg.obj

            // Only scan when an address was queued with the message
            if (address != null) {
                if (address is String) {
                    deferMessage(BluetoothConnectionStage.SCAN_SPP_CONNECTED, msg)
                } else {
                    Logger.e(TAG,
                        "checkBTEnabled - msg.obj IS NOT a String. It is " + address + ". Please investigate! msg.what = " + msg.what)
                }
            }
        } else {
            Logger.d(TAG, "checkBTEnabled - BT is NOT enabled")
            setState(BluetoothCommunicationState.disabledBluetoothState)
        }
    }

    /**
     * Uses daughter [Classifier] class to work out what platform we are dealing with when dealing
     * with an SPP device.
     */
    private fun classifySppDevice(msg: Message) {
        // msg.obj must be a ScannedBluetoothDevice, or the cast throws on the handler thread.
        val scannedBluetoothDevice = msg.obj as ScannedBluetoothDevice

        classifier.identifyPlatformWhenDiscoveredViaSPP(scannedBluetoothDevice,
            object : Classifier.CompatibleDeviceFoundListener {
                override fun onDevicesFound(compatibleAudioDevices: HashSet<DiscoveredAudioDevice>) {
                    Logger.d(TAG, "identifyPlatformWhenDiscoveredViaSPP - onDevicesFound - ${compatibleAudioDevices.size}")

                    val device = compatibleAudioDevices.first()
                }

                override fun onNoDevicesFound() {
                    Logger.w(TAG, "onNoDevicesFound to help classify, but we should still be connected at this point after scanning. We shouldn't get here!")
                    // Moves on with the same message at the front of the queue, so connection is
                    // still checked.
                    deferMessage(BluetoothConnectionStage.CONNECT_SPP, msg)
                }
            })
    }

    /**
     * Waits while [SPPTransport] is still connecting, then reports
     * [BluetoothCommunicationState.connectedState] if [SPPTransport.hasConnectionBeenMade],
     * otherwise drops the current [Communicator].
     */
    private fun connectSpp() {
        Logger.i(TAG, "connectSpp - transport connect state: " + sppTransport.connectState)
        // Give socket 1 seconds to connect before checking to see if we are still in connected state
        var i = 0
        // Waits at most 4 × 250 ms = 1 s while the transport is CONNECTING, and stops early once
        // the state changes. The handler thread is blocked for the whole wait.
        while (sppTransport.connectState == SPPTransport.ConnectState.CONNECTING && i < 4) {
            waitForQuarterOfASec()
            i++
        }
        // A transport still connecting after the wait counts as not connected here.
        if (sppTransport.hasConnectionBeenMade()) {
            setState(BluetoothCommunicationState.connectedState)
        } else {
            Logger.i(TAG, "connectSpp - connected device is null. What went wrong?")
            communicator?.destroy()
            communicator = null
        }
    }

    /**
     * Kick-starts local variables and variables found in the [Handler] Message object received
     * into usable format for [discoverAndConnectSppDevice].
     */
    private fun connectSppDevice(msg: Message) {
        Logger.d(TAG, "connectSppDevice - ${msg.obj}")
        // A null obj falls back to the generic compatible-device target.
        var addressToConnectTo = AudioDevice.COMPATIBLE_DEVICE
        val obj = msg.obj
        if (obj != null) {
            if (obj is String) {
                addressToConnectTo = obj
            } else {
                // A non-String obj is replaced in the message itself, so the `as String?` cast in
                // discoverAndConnectSppDevice cannot fail.
                msg.obj = AudioDevice.COMPATIBLE_DEVICE
                Logger.e(TAG,
                    "connectSppDevice - msg.obj IS NOT a String. It is " + obj + ". Please investigate! msg.what = " + msg.what)
            }
        }
        Logger.d(TAG, "connectSppDevice - addressToConnectTo: $addressToConnectTo")
        val scanner = getSppScanner()
        if (scanner != null) {
            // Widens the search to all paired devices. The reconnect path limits it to currently
            // connected ones.
            scanner.connectedDevicesOnly = false
            scanner.addressToConnectTo = addressToConnectTo
            discoverAndConnectSppDevice(scanner, msg) { setState(BluetoothCommunicationState.failedConnectionState) }
        }
    }

    /** Queues the given stage at the front of the queue, carrying over the message's arguments. */
    private fun deferMessage(stateNumber: Int, msg: Message?) {
        if (msg != null) {
            // arg1, arg2 and obj are copied into a fresh Message, because the handler recycles the
            // incoming one after handleMessage returns.
            sendMessageAtFrontOfQueue(obtainMessage(stateNumber, msg.arg1, msg.arg2, msg.obj))
        } else {
            sendMessageAtFrontOfQueue(obtainMessage(stateNumber))
        }
    }

    private fun disconnectDevice() {
        Logger.d(TAG, "disconnect()")
        sppTransport.disconnect()
        setState(BluetoothCommunicationState.idleState)
    }

    /**
     * Allows advance entrance to the [SPPScanner] discovery method in order to 'connect' to address
     * string in the msg.
     */
    private fun discoverAndConnectSppDevice(
        scanner: SPPScanner, msg: Message, messageOnFail: () -> Unit
    ) {
        // Callers guarantee a String or null here.
        val addressToConnectTo = msg.obj as String?

        Logger.d(TAG, "discoverAndConnectSppDevice - $addressToConnectTo")
        // Success is reported through the ConnectionCommunicationListener given to the scanner and
        // transport. Locating no device calls messageOnFail.
        scanner.startDiscovery(object : DeviceDiscoveryListener {
            override fun onDiscoveryCancelled() {
                Logger.d(TAG, "discoverAndConnectSppDevice - onDiscoveryCancelled")
            }

            override fun onBluetoothDevicesLocated(
                devices: Set<BluetoothDevice>, advertisedDataHexValues: Set<String>?, devicesHexValues: Map<BluetoothDevice, String>?
            ) {
                // Don't do anything with devices just now, expect ConnectionCommunicationListener to handle success/failure
            }

            override fun onNoDevicesLocated() {
                messageOnFail()
            }
        })
    }

    private fun getSppScanner(): SPPScanner? {
        // Created lazily, and only when an adapter exists. With no adapter this stays null and
        // callers skip the scan without reporting a state.
        if (bluetoothAdapter != null && sppScanner == null) {
            sppScanner = SPPScanner(context, sppTransport, bluetoothAudioProfileAccessor, connectionCommunicationListener)
        }
        return sppScanner
    }

    private fun reconnectSppDevice(msg: Message) {
        // Non-null String is guaranteed because checkBTEnabled only defers SCAN_SPP_CONNECTED when
        // obj is a String.
        val addressToConnectTo = msg.obj as String
        Logger.d(TAG, "reconnectSppDevice - $addressToConnectTo")
        // An existing connection is logged but does not stop the scan.
        if (sppTransport.hasConnectionBeenMade()) {
            Logger.w(TAG, "reconnectSppDevice - Connection has already been made.")
        }
        val scanner = getSppScanner()
        if (scanner != null) {
            // Connected devices are searched first. The failure callback falls back to
            // SCAN_SPP_PAIRED with the same address.
            scanner.connectedDevicesOnly = true
            scanner.addressToConnectTo = addressToConnectTo
            discoverAndConnectSppDevice(scanner, msg) {
                // If we can't scan again to find the address that we are trying to connect to,
                // reset and scan for all compatible paired devices again
                bluetoothAudioProfileAccessor.logDisconnectedDevices()
                deferMessage(BluetoothConnectionStage.SCAN_SPP_PAIRED, msg)
            }
        }
    }

    private fun setState(state: BluetoothCommunicationState) {
        Logger.d(TAG, "notifyOfStateChange $state")
        connectionCommunicationListener.onDeviceStateNotification(state)
    }

    private fun waitForQuarterOfASec() {
        Logger.d(TAG, "waitForQuarterOfASec")
        try {
            Thread.sleep(QUARTER_OF_A_SECOND_MS)
        } catch (e: InterruptedException) {
            // An interrupt only cuts this wait short. connectSpp keeps counting, so the overall
            // limit stays at four waits.
            Logger.i(TAG, "waitForQuarterOfASec: Interupted whilst sleeping. ${e.message}")
        }
    }

    /** Sends the stage to the front of the handler queue. */
    private fun deferMessage(stateNumber: Int) {
        // Unlike the two-argument overload, this carries no address or args.
        sendMessageAtFrontOfQueue(obtainMessage(stateNumber))
    }

    /**
     * Close all sockets and cancel all attempted connections to the current device. Queues message
     * [BluetoothConnectionStage.CLEAR_CONNECTIONS] with no message.obj values.
     */
    fun clearConnections() {
        // Goes to the back of the queue, so stages already deferred to the front run first.
        sendMessage(obtainMessage(BluetoothConnectionStage.CLEAR_CONNECTIONS))
    }

    /* Adds a new message to the handler's queue that attempts to establish a connect state. */
    fun connect(addressToConnectTo: String) {
        sendMessage(obtainMessage(BluetoothConnectionStage.CHECK_BT_AVAILABILITY, addressToConnectTo))
    }

    /** Calls [SPPScanner.destroy] and [SPPTransport.destroy]. */
    fun destroy() {
        Logger.d(TAG, "destroy")
        // The listener is unregistered before the transport is destroyed, so teardown raises no
        // state callbacks.
        sppScanner?.destroy()
        sppTransport.unregisterConnectionCommunicationListener(connectionCommunicationListener)
        sppTransport.destroy()
        bluetoothAudioProfileAccessor.destroy()
    }

    /**
     * When the ui asks for a disconnect, disconnect queues disconnect, interrupting and overriding
     * any other operation of this class.
     */
    fun disconnect() {
        sendMessage(obtainMessage(BluetoothConnectionStage.DISCONNECT))
    }

    /**
     * Handles the current connection step.
     *
     * Uses [BluetoothConnectionStage] to work out what to do
     */
    override fun handleMessage(msg: Message) {
        Logger.d(TAG, "handleMessage - ${msg.what}")

        // Always obey stage DISCONNECT
        if (msg.what == BluetoothConnectionStage.DISCONNECT) {
            Logger.d(TAG, "DISCONNECT")
            disconnectDevice()
        } else if (msg.what == BluetoothConnectionStage.CLEAR_CONNECTIONS) {
            Logger.d(TAG, "CLEAR_CONNECTIONS")
            cancelAnyCurrentConnections()
        } else if (!hasConnectionBeenMade()) {

            // If no connection has been made yet, carry out connection steps
            when (msg.what) {
                BluetoothConnectionStage.CHECK_BT_AVAILABILITY -> {
                    Logger.d(TAG, "CHECK_BT_AVAILABILITY")
                    checkBTAvailability(msg)
                }
                BluetoothConnectionStage.CHECK_BT_ENABLED -> {
                    Logger.d(TAG, "CHECK_BT_ENABLED")
                    checkBTEnabled(msg)
                }
                BluetoothConnectionStage.SCAN_SPP_CONNECTED -> {
                    Logger.d(TAG, "SCAN_SPP_CONNECTED")
                    reconnectSppDevice(msg)
                }
                BluetoothConnectionStage.SCAN_SPP_PAIRED -> {
                    Logger.d(TAG, "SCAN_SPP_PAIRED - msg.obj: " + msg.obj)
                    // A null obj ends the pipeline silently at this stage.
                    if (msg.obj != null) {
                        if (msg.obj is String) {
                            connectSppDevice(msg)
                        } else {
                            Logger.e(TAG,
                                "SCAN_SPP_PAIRED - msg.obj IS NOT a String. It is " + msg.obj + ". Please investigate! msg.what = " + msg.what)
                        }
                    }
                }
                BluetoothConnectionStage.CLASSIFY_SPP -> {
                    Logger.d(TAG, "CLASSIFY_SPP - not marked as connected yet")
                    classifySppDevice(msg)
                }
                BluetoothConnectionStage.CONNECT_SPP -> {
                    Logger.d(TAG, "CONNECT_SPP - not marked as connected yet")
                    connectSpp()
                }
                BluetoothConnectionStage.SCAN_BLE -> {
                    Logger.d(TAG, "SCAN_BLE")
                }
                BluetoothConnectionStage.CLASSIFY_BLE -> {
                    Logger.d(TAG, "CLASSIFY_BLE")
                }
                BluetoothConnectionStage.CONNECT_BLE -> {
                    Logger.d(TAG, "CONNECT_BLE")
                }
                else -> {
                    // This should never happen
                    // At this point we have no active socket(s), reset to ensure
                    Logger.w(TAG, "No Connection - Unhandled message: ${msg.what}")
                    communicator?.destroy()
                    communicator = null
                }
            }
        } else {

            // If a connection has been made, we still may need to perform certain actions
            when (msg.what) {
                BluetoothConnectionStage.CLASSIFY_SPP -> {
                    Logger.d(TAG, "CLASSIFY_SPP")
                    classifySppDevice(msg)
                }
                BluetoothConnectionStage.CONNECT_SPP -> {
                    Logger.d(TAG, "CONNECT_SPP")
                    connectSpp()
                }
                else -> {
                    val next = msg.what
                    // Every code in BluetoothConnectionStage is at least 11, so any stage arriving
                    // while connected is logged.
                    if (next >= 3) {
                        Logger.w(TAG, "Connection established - Unhandled message: $next")
                    }
                }
            }
        }
    }

    /**
     * @return true if connection has been made. False otherwise.
     */
    fun hasConnectionBeenMade(): Boolean {
        return sppTransport.hasConnectionBeenMade()
    }

    /** Queues [BluetoothConnectionStage.CHECK_BT_AVAILABILITY] without an address to connect to. */
    fun initConnectionState() {
        sendMessage(obtainMessage(BluetoothConnectionStage.CHECK_BT_AVAILABILITY))
    }

    fun logSockets() {
        sppTransport.logSockets()
    }

    /**
     * Removes all connection messages from the queue, so that connection can be started afresh.
     */
    fun removeConnectMessagesFromQueue() {
        // DISCONNECT and CLEAR_CONNECTIONS are left queued, so a pending teardown survives a
        // restart.
        removeMessages(BluetoothConnectionStage.CHECK_BT_AVAILABILITY)
        removeMessages(BluetoothConnectionStage.CHECK_BT_ENABLED)
        removeMessages(BluetoothConnectionStage.SCAN_SPP_CONNECTED)
        removeMessages(BluetoothConnectionStage.SCAN_SPP_PAIRED)
        removeMessages(BluetoothConnectionStage.CLASSIFY_SPP)
        removeMessages(BluetoothConnectionStage.CONNECT_SPP)
        removeMessages(BluetoothConnectionStage.SCAN_BLE)
        removeMessages(BluetoothConnectionStage.CLASSIFY_BLE)
        removeMessages(BluetoothConnectionStage.CONNECT_BLE)
    }

    // Begin Outside Access to Background Classes and Variables
    fun getCommunicator(): Communicator? {
        return communicator
    }

    fun setCommunicator(communicator: Communicator?) {
        this.communicator = communicator
    }

    companion object {
        internal const val TAG = "BluetoothConnectionHandler"

        private const val QUARTER_OF_A_SECOND_MS = 250L
    }
}
