/*
 * Manages an RFCOMM serial connection to a Bluetooth audio device. Connect requests start a
 * ConnectPairedDevicesThread that tries the given devices in order; on success the socket is
 * handed to a ConnectedThread, which passes incoming bytes to the CommunicationListener and writes
 * outgoing commands. Progress is kept in connectState, which notifyOfStateChange turns into
 * BluetoothCommunicationState messages for the ConnectionCommunicationListener. Device changes go
 * to that listener or, in discovery mode, once to a DeviceDiscoveryListener. Each closed socket is
 * time-stamped by address in closingSockets, so a new attempt on that address waits until
 * updateSocketTimeoutMapRunnable, running on its own HandlerThread, expires the stamp and retries
 * the device.
 */
package com.quarinia.bluetooth.communicate

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import com.quarinia.audio.AppHelper
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.bluetooth.BluetoothAudioProfileAccessor
import com.quarinia.bluetooth.DeviceDiscoveryListener
import com.quarinia.bluetooth.DiscoveredAudioDevice
import com.quarinia.bluetooth.peripheral.DeviceIdentifier
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.reference.CompatibleAudioDeviceData
import com.quarinia.bluetooth.state.BluetoothCommunicationState
import com.quarinia.util.Logger
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * context backs the shared-preference bookkeeping of connect attempts and fresh ACL connections.
 * bluetoothAudioProfileAccessor is asked to force the audio connection once SPP connects, and to
 * log extra device info when a connect fails.
 */
class SPPTransport(private val context: Context,
                   private val bluetoothAudioProfileAccessor: BluetoothAudioProfileAccessor): BluetoothTransport {
    /**
     * Read once in init from AppHelper. A null adapter leaves connectState at NO_BLUETOOTH, and
     * notifyOfStateChange then takes its mapping branch instead of the disabled branch.
     */
    private var bluetoothAdapter : BluetoothAdapter? = null

    /**
     * Device whose SPP socket last connected. It is set to null when a new connect starts, when
     * the link is lost, on disconnect or clearConncetions, and when notifyOfStateChange finds
     * Bluetooth disabled.
     */
    private var connectedDevice: BluetoothDevice? = null
    private var communicationListener: CommunicationListener? = null
    private var connectionCommunicationListener: ConnectionCommunicationListener? = null

    /**
     * Thread currently trying to open a socket. It is set to null by the thread's own cancel(), or
     * at the end of its run() if it was not cancelled. isConnectionAlreadyUnderwayForAddress reads
     * it to suppress duplicate requests.
     */
    private var connectDevicesThread: ConnectPairedDevicesThread? = null
    /**
     * Read loop for the connected socket. It is replaced in connected(), and writeData copies it
     * under the instance monitor before writing.
     */
    private var connectedThread: ConnectedThread? = null

    /**
     * Only the getter is synchronized. It uses the same instance monitor as connected(),
     * cancelCurrentThreads(), destroy() and the synchronized(this) blocks, so readers on other
     * threads see writes made inside those.
     */
    @get:Synchronized
    var connectState: ConnectState = ConnectState.START

    /**
     * Set when a connect attempt is skipped because this device's address is still stamped in
     * closingSockets. updateSocketTimeoutMapRunnable connects it again once the stamp expires. A
     * successful connect clears it.
     */
    private var deviceToTryAgainOnceSocketClosed: BluetoothDevice? = null
    /**
     * Created in init on a dedicated HandlerThread, so the delayed closing-socket runnable never
     * needs the caller's looper. closeSocket and ConnectedThread.cancel post to it.
     */
    private lateinit var socketTimeoutHandler: Handler
    private lateinit var socketTimeoutHandlerThread: HandlerThread

    /**
     * Monitor shared by the register and unregister methods of both listener kinds.
     */
    private var listenerLock = "LOCK"

    // Key is address of BluetoothDevice, value is time stamp
    private val closingSockets = mutableMapOf<String, Long>()
    /**
     * Address-to-socket map. A connect thread adds its socket just before calling connect(), and
     * the entry is removed only when that socket closes without error. A concurrent map is used
     * because the connect thread, the connected thread and callers all touch it.
     */
    private val socketsInUse = ConcurrentHashMap<String, BluetoothSocket>()

    /**
     * When true, notifyOfDeviceChange reports one outcome to deviceDiscoveryListener and then
     * resets this flag and the listener.
     */
    private var inDiscoveryMode = false
    private var deviceDiscoveryListener: DeviceDiscoveryListener? = null

    // This is used to hold the DiscoveredAudioDevice in connect(DiscoveredAudioDevice)
    private val discoveredAudioDeviceByAddresss = HashMap<String, DiscoveredAudioDevice>()

    override val protocol: BluetoothTransport.Protocol
        get() = BluetoothTransport.Protocol.SPP

    /**
     * START is the initial state and is also set whenever a ConnectPairedDevicesThread is
     * cancelled. CONNECTING and START have no BluetoothCommunicationState mapping, so
     * notifyOfStateChange sends nothing for them.
     */
    enum class ConnectState {
        START, NO_BLUETOOTH, DISABLED_BLUETOOTH, IDLE, CONNECTING, CONNECTED, FAILED_CONNECTION
    }

    /**
     * CONNECTING does not count; the result is true only after connected() has run.
     */
    override fun hasConnectionBeenMade(): Boolean {
        return this.connectState == ConnectState.CONNECTED
    }

    init {
        Logger.d(TAG, "Constructor")
        // Only the state is stored here; no listener can be registered yet, so NO_BLUETOOTH is not
        // reported.
        bluetoothAdapter = AppHelper.instance.bluetoothAdapter

        if (bluetoothAdapter == null) {
            this.connectState = ConnectState.NO_BLUETOOTH
        }

        // Must run during construction, because closeSocket and ConnectedThread.cancel post to the
        // lateinit handler.
        initSocketTimeoutHandler()
    }

    /**
     * The unlocked null check skips taking the monitor when there is nothing to cancel, and the
     * locked re-check guards against a concurrent clear. The thread's cancel() re-enters the same
     * monitor, sets the field to null and sets connectState to START.
     */
    private fun clearConnectedDevicesThread() {
        if (connectDevicesThread != null) {
            synchronized(this) {
                connectDevicesThread?.let {
                    Logger.d(
                        TAG,
                        "clearConnectedDevicesThread() - connectState is " + connectState +
                                ". Cancelling the ConnectPairedDevicesThread."
                    )
                    it.cancel()
                    connectDevicesThread = null
                }
            }
        }
    }

    /**
     * Same double-checked pattern as clearConnectedDevicesThread. ConnectedThread.cancel closes
     * both streams and the socket and stamps the address in closingSockets.
     */
    private fun clearConnectedThread() {
        if (connectedThread != null) {
            synchronized(this) {
                connectedThread?.let {
                    Logger.d(
                        TAG,
                        "clearConnectedThread() - connectState is " + connectState +
                                ". Cancelling the connectThread."
                    )
                    it.cancel()
                    connectedThread = null
                }
            }
        }
    }

    /**
     * Shared path for every connect overload. For example, if a thread is already trying only
     * device A, a new request for A returns without starting anything. If a thread is working
     * through [A, B] and currently on A, a request for A is also dropped. A request for two or
     * more devices is never treated as a duplicate, so it cancels the running attempt and starts
     * over.
     */
    private fun connectViaSpp(devices: List<BluetoothDevice>,
                              inDiscoveryMode: Boolean,
                              listener: DeviceDiscoveryListener?) {

        Logger.d(TAG, "connectViaSpp - devices: " + devices.size)

        // The mode and listener are stored before the early returns, so they stay in effect for
        // whichever attempt reports next.
        this.inDiscoveryMode = inDiscoveryMode
        this.deviceDiscoveryListener = listener

        // Any connected socket blocks the request, whatever its address. No listener is notified
        // in that case.
        if (isASocketConnected()) {
            Logger.d(TAG, "Socket already connected. Will not attempt to connect.")
            return
        }

        Logger.d(TAG, "connectViaSpp - connectedDevice: " + connectedDevice
                + ", connectState: " + connectState)

        if (!isConnectionAlreadyUnderwayForDeviceAddress(devices)) {
            Logger.i(TAG, "connectViaSpp: Set connectState to CONNECTING. State was $connectState")
            connectState = ConnectState.CONNECTING
            connectedDevice = null
            // In discovery mode a null device change would call onNoDevicesLocated and end
            // discovery before the attempt has run, so it is skipped.
            if (!inDiscoveryMode) {
                notifyOfDeviceChange(null)
            }

            Logger.d(TAG, "connectViaSpp - cancelAnyCurrentConnections")

            // Cancelling a previous ConnectPairedDevicesThread sets connectState to START through
            // its cancel().
            cancelAnyCurrentConnections()

            Logger.d(TAG, "connectViaSpp - cancelAnyCurrentConnections - connectDevicesThread: "
                    + connectDevicesThread)

            // The new thread shares socketsInUse, so it first waits for sockets from earlier
            // attempts to close before opening its own.
            connectDevicesThread = ConnectPairedDevicesThread(devices, socketsInUse)
            connectDevicesThread?.start()

        } else {
            Logger.d(TAG, "connectViaSpp - Connection already underway for address: "
                    + devices[0].address)
        }
    }

    /**
     * Called by the connect thread after its loop when no device connected and no closing-socket
     * wait is pending. By then that thread has usually cleared connectDevicesThread, so the cancel
     * below mainly stops a ConnectedThread.
     */
    private fun connectionFailed() {
        Logger.d(TAG, "connectionFailed() - socketsInUse: " + socketsInUse)

        connectState = ConnectState.FAILED_CONNECTION
        notifyOfStateChange()

        bluetoothAudioProfileAccessor.logExtraDeviceInfoUponError("connectionFailed", true)

        logSockets()

        cancelAnyCurrentConnections()
    }

    /**
     * Called from the ConnectedThread's read loop after an IOException. clearConnectedThread then
     * closes the streams and socket and stamps the address in closingSockets.
     */
    private fun connectionLost() {
        Logger.d(TAG, "connectionLost()")

        connectedDevice = null
        connectState = ConnectState.IDLE
        notifyOfStateChange()

        if (!this.inDiscoveryMode) {
            notifyOfDeviceChange(null)
        }

        logSockets()
        clearConnectedThread()
    }

    /**
     * Wall-clock milliseconds. closingSockets stamps and removeClosingSocket both use this clock.
     */
    private fun getNow(): Long {
        return Calendar.getInstance().timeInMillis
    }

    /**
     * Each failed connect adds 1000 ms, capped at 6500: 2500 becomes 3500, then 4500, 5500, 6500,
     * and stays at 6500. A successful socket connect resets the value to 2500. The value lives in
     * the companion object, so all instances share it.
     */
    private fun incrementTimeToWaitBeforeRemovingClosingSocket() {
        timeToWaitBeforeClosingSocket += WAIT_AFTER_CLOSE_MS_INCREMENT

        if (timeToWaitBeforeClosingSocket > WAIT_AFTER_CLOSE_MS_MAX) {
            timeToWaitBeforeClosingSocket = WAIT_AFTER_CLOSE_MS_MAX
        }
    }

    private fun initSocketTimeoutHandler() {
        this.socketTimeoutHandlerThread = HandlerThread("socketTimeoutHandlerThread")
        this.socketTimeoutHandlerThread.start()
        this.socketTimeoutHandler = Handler(this.socketTimeoutHandlerThread.looper)
    }

    /**
     * Reports true if any tracked socket is connected, whatever its address.
     */
    private fun isASocketConnected(): Boolean {
        for (socket: BluetoothSocket in socketsInUse.values) {
            if (socket.isConnected) {
                return true
            }
        }

        return false
    }

    private fun isConnectionAlreadyUnderwayForAddress(addresses: List<String>): Boolean {
        var isASPPConnectionAlreadyUnderway = false
        if (addresses.size == 1) {
            isASPPConnectionAlreadyUnderway = isConnectionAlreadyUnderwayForAddress(addresses[0])
        }
        return isASPPConnectionAlreadyUnderway
    }

    /**
     * Only a single-device list can match; an empty list or one with two or more devices gives
     * false.
     */
    private fun isConnectionAlreadyUnderwayForDeviceAddress(devices: List<BluetoothDevice>): Boolean {
        var isASPPConnectionAlreadyUnderway = false
        if (devices.size == 1) {
            val deviceAddress = devices[0].address
            isASPPConnectionAlreadyUnderway = isConnectionAlreadyUnderwayForAddress(deviceAddress)
        }
        return isASPPConnectionAlreadyUnderway
    }

    /**
     * Discovery mode is one-shot: a non-null device goes to onBluetoothDevicesLocated as a
     * one-element set, null goes to onNoDevicesLocated, and both the mode and the listener are
     * then cleared. Outside discovery the device, or null, goes to the connection listener.
     */
    private fun notifyOfDeviceChange(device: BluetoothDevice?) {
        if (this.inDiscoveryMode) {
            Logger.d(TAG, "notifyOfDeviceChange - inDiscoveryMode - device: " + device)

            if (device == null) {
                deviceDiscoveryListener?.onNoDevicesLocated()

            } else {
                val devices: MutableSet<BluetoothDevice> = HashSet()
                devices.add(device)
                deviceDiscoveryListener?.onBluetoothDevicesLocated(devices)
            }

            inDiscoveryMode = false
            deviceDiscoveryListener = null

        } else {
            connectionCommunicationListener?.onBluetoothDeviceChange(device)
        }
    }

    // Returns true if the socket closure was recorded at least timeToWaitBeforeClosingSocket
    // milliseconds ago.
    private fun removeClosingSocket(closingSocket: Map.Entry<String, Long>): Boolean {
        // Example: with timeToWaitBeforeClosingSocket at 2500 and now at 10000, the cut-off is
        // 7500. A stamp of 7400 is old enough to remove; a stamp of 8000 is not.
        val now = getNow()
        val socketClosureTimeFrame = now - timeToWaitBeforeClosingSocket

        Logger.d(TAG, "removeClosingSocket" +
                        " - now: " + now +
                        ", socketClosureTimeFrame: " + socketClosureTimeFrame +
                        ", closing socket time: " + closingSocket.value +
                        ", timeToWaitBeforeClosingSocket: " + timeToWaitBeforeClosingSocket)

        return closingSocket.value <= socketClosureTimeFrame
    }

    /**
     * Nothing is sent when no connection listener is registered.
     */
    private fun sendStateChangedMsg(state: BluetoothCommunicationState) {
        connectionCommunicationListener?.onDeviceStateNotification(state)
    }

    /**
     * The ConnectedThread is stopped before the connect thread. If a connect thread existed,
     * connectState is left at START.
     */
    fun cancelAnyCurrentConnections() {
        Logger.d(TAG, "cancelAnyCurrentConnections - connectDevicesThread: " + connectDevicesThread
                + ", connectedThread: " + connectedThread
                + ", socketsInUse: " + socketsInUse.size)

        clearConnectedThread()

        // Clear connectedDevicesThread
        clearConnectedDevicesThread()
    }

    /**
     * Unlike cancelAnyCurrentConnections, this also sets IDLE and pushes the idle state to the
     * listener.
     */
    @Synchronized
    fun cancelCurrentThreads() {
        Logger.d(TAG, "cancelCurrentThreads()")

        cancelAnyCurrentConnections()

        connectState = ConnectState.IDLE
        notifyOfStateChange()
    }

    /**
     * Clears the stored fresh ACL address only when a device was connected. It sends no state or
     * device-change notification, and leaves connectState at IDLE.
     */
    override fun clearConncetions() {
        Logger.d(TAG, "clearConncetions()")

        if (connectedDevice != null) {
            connectedDevice = null
            SharedPreferenceAccessor.removeLastFreshACLConnection(context)
        }

        cancelAnyCurrentConnections()

        this.connectState = ConnectState.IDLE
    }

    /**
     * Wraps the device in a one-element list, so the request keeps the current discovery mode and
     * listener.
     */
    override fun connect(deviceToConnect: BluetoothDevice) {
        val devices = ArrayList<BluetoothDevice>(1)
        devices.add(deviceToConnect)
        connect(devices)
    }

    /**
     * The outcome reaches the listener through notifyOfDeviceChange: onBluetoothDevicesLocated
     * with the connected device, or onNoDevicesLocated.
     */
    fun connectInDiscovery(devices: List<BluetoothDevice>, listener: DeviceDiscoveryListener) {
        Logger.d(TAG, "connectInDiscovery")

        connectViaSpp(devices, true, listener)
    }

    /**
     * Called from ConnectPairedDevicesThread after its socket connected. When not cancelled, that
     * thread has already cleared connectDevicesThread, so the cancel below does not close the new
     * socket. The socket stays in socketsInUse, and the ConnectedThread removes it when it closes.
     * connectState becomes CONNECTED without a notifyOfStateChange call.
     */
    @SuppressLint("MissingPermission")
    @Synchronized
    internal fun connected(socket: BluetoothSocket,
                                   device: BluetoothDevice) {

        Logger.d(TAG, "connected - ${device.name}")

        // Cancel the connectThread and connectedThreads since now connected
        cancelAnyCurrentConnections()

        // Start the thread to manage the connection and perform transmissions
        connectedThread = ConnectedThread(device, socket)
        // Reading starts before the state changes, but writeData refuses to write until CONNECTED.
        connectedThread?.start()

        Logger.d(TAG, "Set connectState to CONNECTED. State was $connectState")
        connectState = ConnectState.CONNECTED
    }

    /**
     * Reports IDLE through cancelCurrentThreads before dropping the listeners. Any socket still in
     * socketsInUse afterwards is only logged, not closed.
     */
    @Synchronized
    override fun destroy() {
        Logger.d(TAG, "destroy() - socketsInUse: " + socketsInUse.size)

        cancelCurrentThreads()

        for (socket: BluetoothSocket in socketsInUse.values) {
            Logger.w(TAG, "STOP CALLED but socket not closed: $socket. Connected: " + socket.isConnected)
        }

        connectionCommunicationListener = null
        communicationListener = null
    }

    /**
     * Unlike clearConncetions, this reports the null device through notifyOfDeviceChange when a
     * device was connected.
     */
    override fun disconnect() {
        Logger.d(TAG, "disconnect()")

        if (connectedDevice != null) {
            connectedDevice = null
            notifyOfDeviceChange(null)
            SharedPreferenceAccessor.removeLastFreshACLConnection(context)
        }

        cancelAnyCurrentConnections()
        this.connectState = ConnectState.IDLE
    }

    /**
     * True only while a live, uncancelled connect thread has two or more devices to try.
     */
    fun isConnectionAlreadyUnderwayForMultipleAddresses(): Boolean {
        var isAConnectionAlreadyUnderway = false
        if (connectDevicesThread != null) {
            if (!connectDevicesThread!!.isCancelled()
                && connectDevicesThread!!.hasMultipleAddressesToTry()) {
                isAConnectionAlreadyUnderway = true
            }
        }
        return isAConnectionAlreadyUnderway
    }

    /**
     * closingSockets is locked while iterating because the connect thread and the handler thread
     * modify it.
     */
    @Synchronized
    override fun logSockets() {
        for (socket: BluetoothSocket in socketsInUse.values) {
            Logger.d(TAG, "Socket in use: " + socket + ". Connected: " + socket.isConnected)
        }

        synchronized(closingSockets) {
            val deviceAddressESet: MutableSet<String> = closingSockets.keys
            for (deviceAddress: String in deviceAddressESet) {
                Logger.d(TAG, "LOG - Closing Sockets contains: $deviceAddress")
            }
        }
    }

    /**
     * A disabled adapter overrides any state with DISABLED_BLUETOOTH and clears the device.
     * Otherwise IDLE, NO_BLUETOOTH, CONNECTED and FAILED_CONNECTION each map to a message. START,
     * CONNECTING and DISABLED_BLUETOOTH map to null, which is logged as an error and not sent.
     */
    @SuppressLint("MissingPermission")
    @Synchronized
    fun notifyOfStateChange() {
        Logger.d(TAG, "notifyOfStateChange(): " + this.connectState)

        var state: BluetoothCommunicationState? = null
        if (bluetoothAdapter == null || bluetoothAdapter!!.isEnabled) {

            when(this.connectState) {
                ConnectState.IDLE -> {
                    state = BluetoothCommunicationState.idleState
                }
                ConnectState.NO_BLUETOOTH -> {
                    state = BluetoothCommunicationState.noBluetoothState
                }
                ConnectState.CONNECTED -> {
                    state = BluetoothCommunicationState.connectedState
                }
                ConnectState.FAILED_CONNECTION -> {
                    state = BluetoothCommunicationState.failedConnectionState
                }
                else -> {
                }
            }
        } else {
            state = BluetoothCommunicationState.disabledBluetoothState
            this.connectState = ConnectState.DISABLED_BLUETOOTH

            connectedDevice = null
            notifyOfDeviceChange(null)
        }

        if (state != null) {
            sendStateChangedMsg(state)
        }

        if (state == null) {
            Logger.e(TAG, "notifyOfStateChange - state is NULL for connectState: " + this.connectState)
        }
    }

    /**
     * Forwards the address to the connection listener's reconnect. ConnectedThread calls it after
     * a dropped link on a KILIAN device.
     */
    fun reconnectKilian(address: String) {
        if (connectionCommunicationListener != null) {
            connectionCommunicationListener?.reconnect(address)
        }
    }

    /**
     * A new registration replaces any earlier listener.
     */
    override fun registerCommunicationListener(communicationListener: CommunicationListener) {
        synchronized(listenerLock) {
            this.communicationListener = communicationListener
        }
    }

    fun registerConnectionCommunicationListener(listener: ConnectionCommunicationListener) {
        synchronized(listenerLock) {
            connectionCommunicationListener = listener
        }
    }

    /**
     * Clears the listener only if it is the instance passed in, so an old unregister cannot remove
     * a newer listener.
     */
    override fun unregisterCommunicationListener(communicationListener: CommunicationListener) {
        synchronized(listenerLock) {
            if (this.communicationListener == communicationListener) {
                this.communicationListener = null
            }
        }
    }

    /**
     * Same identity check as unregisterCommunicationListener.
     */
    fun unregisterConnectionCommunicationListener(listener: ConnectionCommunicationListener) {
        synchronized(listenerLock) {
            if (connectionCommunicationListener == listener) {
                connectionCommunicationListener = null
            }
        }
    }

    /**
     * The state check and the copy of connectedThread happen under the instance monitor. The write
     * itself runs outside it, so a blocking stream does not hold the lock.
     */
    override fun writeData(cmdMsg: ByteArray): Boolean {
        val thread: ConnectedThread?
        // Synchronize a copy of the ConnectedThread
        synchronized(this) {
            // Writes are refused while connectState is not CONNECTED.
            if (connectState != ConnectState.CONNECTED) {
                Logger.d(TAG, "Trying to write, but connectState is not connected. " +
                        "It is $connectState")
                return false
            }
            thread = connectedThread
        }

        // A true result means the bytes were handed to the ConnectedThread. Its write logs and
        // discards an IOException, so true does not mean the bytes were delivered.
        thread?.let{
            thread!!.write(cmdMsg)
        }

        if(thread == null){
            Logger.d(TAG, "write - The ConnectedThread was null, so will not write.")
            return false
        }

        return true
    }

    private fun isConnectionAlreadyUnderwayForAddress(address: String): Boolean {
        var isAConnectionAlreadyUnderway = false
        val deviceAddress: String?

        val connectDevicesThread : SPPTransport.ConnectPairedDevicesThread? = connectDevicesThread

        // The field was copied into a local above, so a concurrent clear cannot null it between
        // the check and the calls below.
        Logger.d(TAG, "isConnectionAlreadyUnderwayForAddress" +
                      " - connectDevicesThread: " + this.connectDevicesThread +
                      ", connectedThread: " + connectedThread +
                      ", socketsInUse: " + socketsInUse.size)

        // A cancelled thread never counts as underway, even if it is still running.
        if (connectDevicesThread != null && !connectDevicesThread.isCancelled()) {
            deviceAddress = connectDevicesThread.getAddressCurrentlyConnectingTo()

            Logger.d(TAG, "isConnectionAlreadyUnderwayForAddress $address - currentlyConnectingDeviceAddress: $deviceAddress")

            if (deviceAddress != null) {
                if (deviceAddress == address) {
                    isAConnectionAlreadyUnderway = true
                }
            }
        }
        return isAConnectionAlreadyUnderway
    }

    /**
     * Always a non-discovery request: passing false and null ends any discovery mode and drops its
     * listener.
     */
    override fun connect(discoveredAudioDevice: DiscoveredAudioDevice) {
        Logger.d(TAG, "connect $discoveredAudioDevice")
        discoveredAudioDeviceByAddresss.put(discoveredAudioDevice.getAddress(), discoveredAudioDevice)
        val devices: MutableList<BluetoothDevice> = ArrayList<BluetoothDevice>(1)
        devices.add(discoveredAudioDevice.device)
        connectViaSpp(devices, false, null)
    }

    /**
     * Keeps the current discovery mode and listener, so a retry made during discovery still
     * reports to the discovery listener.
     */
    override fun connect(devices: List<BluetoothDevice>) {
        Logger.d(TAG, "connect")
        connectViaSpp(devices, inDiscoveryMode, deviceDiscoveryListener)
    }

    /**
     * Tries mmDevices in order. It stops at the first socket that connects, at a
     * SecurityException, or once cancelled. An IOException on one device moves on to the next.
     * After the loop it either hands the socket to connected(), waits for a pending retry, or
     * reports failure.
     */
    @SuppressLint("MissingPermission")
    @Suppress("MemberVisibilityCanBePrivate")
    private inner class ConnectPairedDevicesThread(private val mmDevices: List<BluetoothDevice>,
                                                   private val socketsInUse: MutableMap<String, BluetoothSocket>) : Thread() {
        /**
         * Set just before the blocking connect and cleared on failure or close.
         * getAddressCurrentlyConnectingTo reads it only for lists of two or more devices.
         */
        private var currentDeviceAddress: String? = null
        /**
         * Volatile because cancel() runs on caller threads while run() polls the flag.
         */
        @Volatile
        private var isCancelled = false
        private var mmDevice: BluetoothDevice? = null
        private var mmSocket: BluetoothSocket? = null
        /**
         * True when the last device looked at was skipped because its address was still in
         * closingSockets.
         */
        private var needToWaitForThisDeviceSocketClosureToComplete = false

        /**
         * Forgets the in-progress address, device and socket after closing the socket.
         */
        private fun closeAndClearSocketDevice(deviceAddress: String) {
            currentDeviceAddress = null

            closeSocket(deviceAddress, mmSocket)

            mmSocket = null
            mmDevice = null
        }

        /**
         * On a successful close the address leaves socketsInUse, is stamped in closingSockets, and
         * the expiry runnable is scheduled. If close throws, the socket stays in socketsInUse and
         * no stamp is written.
         */
        private fun closeSocket(address: String, socket: BluetoothSocket?) {
            if (socket != null) {
                try {
                    socket.close()
                    val now: Long = getNow()

                    socketsInUse.remove(address)

                    Logger.d(TAG, "ConnectPairedDevicesThread: closeSocket - $socket is closed. " +
                            "socketsInUse: ${socketsInUse.size}")

                    synchronized(closingSockets) {
                        Logger.d(TAG, "ConnectPairedDevicesThread: Add to closingSockets map: " + address)

                        closingSockets[address] = now

                        // The extra 100 ms makes the runnable run just after the stamp becomes old
                        // enough. For example, with a 2500 ms wait it runs at 2600 ms and
                        // removeClosingSocket then returns true. The delay uses the wait value in
                        // effect at posting time.
                        socketTimeoutHandler.postDelayed(updateSocketTimeoutMapRunnable, timeToWaitBeforeClosingSocket + 100)
                    }

                } catch (e: IOException) {
                    Logger.e(TAG, "ConnectPairedDevicesThread: close() of connect socket " + socket + " failed" + e)

                } catch (e: NullPointerException) {
                    Logger.e(TAG, "closeSocket: $socket failed, socket was null")
                }
            }
        }

        /**
         * True when Bluetooth is on and either the device is the stored fresh ACL address, or a
         * connected device is being reconnected and the last logged attempt was for another
         * address. Example: reconnecting, no last attempt, A fails, so the failure is logged and A
         * is stored. The fresh ACL entry is removed after each failure, so a second failure on A
         * is not logged again.
         */
        private fun logConnectionFailureIssue(device: BluetoothDevice): Boolean {
            val lastConnectAttemptAddress = SharedPreferenceAccessor.getLastConnectAttemptAddress(context)
            val freshAclConnectionAddress = SharedPreferenceAccessor.getFreshACLConnection(context)
            val currentlyConnected =  freshAclConnectionAddress != null && freshAclConnectionAddress == device.address
            val bluetoothEnabled = bluetoothAdapter!!.isEnabled

            val usingConnectedDevicesForConnection = SharedPreferenceAccessor.isReconnectingAConnectedDevice(context)

            Logger.d(TAG, "ConnectPairedDevicesThread: lastConnectAttemptAddress = " + lastConnectAttemptAddress +
                    ", freshAclConnectionAddress: $freshAclConnectionAddress" +
                    ", usingConnectedDevicesForConnection: $usingConnectedDevicesForConnection" +
                    ", bluetooth enabled: $bluetoothEnabled")

            return bluetoothEnabled && (currentlyConnected
                    || (usingConnectedDevicesForConnection
                    && (lastConnectAttemptAddress == null
                    || lastConnectAttemptAddress != device.address)))
        }

        /**
         * Expired stamps are collected and removed on the way through. As soon as this device's
         * own stamp is still fresh, the device is saved for retry and true is returned at once,
         * without removing expired entries found so far.
         */
        private fun needToWaitForThisDeviceSocketClosureToComplete(device: BluetoothDevice): Boolean {
            synchronized(closingSockets) {
                val timestampsToRemove = HashSet<String>()
                for (closingSocket in closingSockets.entries) {
                    if (removeClosingSocket(closingSocket)) {
                        timestampsToRemove.add(closingSocket.key)
                    } else {
                        if (closingSocket.key == device.address) {
                            deviceToTryAgainOnceSocketClosed = device
                            Logger.d(TAG, "needToWaitForThisDeviceSocketClosureToComplete - deviceToTryAgainOnceSocketClosed: $deviceToTryAgainOnceSocketClosed")
                            return true
                        }
                    }
                }
                for (timeStampKey in timestampsToRemove) {
                    closingSockets.remove(timeStampKey)
                }
                return false
            }
        }

        /**
         * Polls every 250 ms while any socket is still in socketsInUse, up to 26 times (26 × 250 =
         * 6500 ms), or until cancelled. If sockets remain after the timeout, only the first one
         * the iterator returns is force-closed and stamped.
         */
        private fun waitForOpenSocketsToClose() {
            Logger.d(TAG, "ConnectPairedDevicesThread: waitForOpenSocketsToClose. " +
                    "socketsInUse: ${socketsInUse.size}")

            // We must wait until any previous sockets are closed. Timeout at 6.5 sec
            var i = 0
            while(socketsInUse.isNotEmpty()
                && i < 26
                && !isCancelled) {
                val currentTimeElapsed = i * 0.25

                // Logs only at whole seconds: when i is 4, elapsed is 1.0 and 1.0 % 1 is 0.0. When
                // i is 5, elapsed is 1.25 and nothing is logged.
                if (currentTimeElapsed > 0 && currentTimeElapsed%1 == 0.0) {
                    Logger.d(TAG, "ConnectPairedDevicesThread: Thread waiting " +
                            "for previous Bluetooth socket to close - "  + currentTimeElapsed + " seconds." +
                            " socketsInUse: ${socketsInUse.size}")
                }
                try {
                    Thread.sleep(QUARTER_OF_A_SECOND_MS)
                } catch (e: InterruptedException) {
                    Logger.d(TAG, "ConnectPairedDevicesThread: Interupted whilst sleeping. " + e.message)
                }
                i += 1
            }

            if(!isCancelled && socketsInUse.isNotEmpty()) {
                val socketWithAddress = socketsInUse.iterator().next()
                val socket = socketWithAddress.value
                Logger.d(TAG, "ConnectPairedDevicesThread: A previous socket $socket was not closed. " +
                        "Closing it now. Was connected: " + socket.isConnected)
                closeSocket(socketWithAddress.key, socket)
            }
        }

        /**
         * The flag is set before taking the monitor, so run() can see it even while this call
         * waits for the lock. The socket is not closed here; run() closes it on its way out.
         */
        fun cancel() {
            isCancelled = true
            synchronized(this@SPPTransport) {
                connectDevicesThread = null
                connectState = ConnectState.START
                Logger.d(TAG, "ConnectPairedDevicesThread: cancel - connectDevicesThread cleared. $this");
            }
        }

        /**
         * For a single device the address is known before any attempt starts. For longer lists it
         * is known only while a socket connect is in progress.
         */
        fun getAddressCurrentlyConnectingTo(): String? {
            var address: String? = null
            if (mmDevices.size == 1) {
                address = mmDevices[0].address
            } else if (currentDeviceAddress != null) {
                address = currentDeviceAddress
            }
            return address
        }

        fun hasMultipleAddressesToTry(): Boolean {
            return mmDevices.size > 1
        }

        fun isCancelled(): Boolean {
            return isCancelled
        }

        /**
         * Sockets are opened one device at a time. The device that connects is kept in mmDevice
         * and mmSocket for the code after the loop.
         */
        @SuppressLint("MissingPermission")
        public override fun run() {
            Logger.d(TAG, "ConnectPairedDevicesThread: run - $this")

            needToWaitForThisDeviceSocketClosureToComplete = false
            var mConnectingDeviceAddress: String? = null

            // Discovery is stopped first because an active discovery slows down connection
            // attempts.
            if (bluetoothAdapter!!.isDiscovering) {
                bluetoothAdapter!!.cancelDiscovery()
            }

            Logger.d(TAG, "ConnectPairedDevicesThread: mmDevices: " + mmDevices.size +
                    ", socketsInUse: " + socketsInUse.size)

            for (device in mmDevices) {
                if (isCancelled) {
                    Logger.d(TAG, "ConnectPairedDevicesThread: since cancelled will stop looping through mmDevices.")
                    break
                }

                // Sockets from earlier attempts must leave socketsInUse before a new one is
                // opened.
                waitForOpenSocketsToClose()

                Logger.d(TAG, "AFTER waitForPreviousSocketClosure")

                if (isCancelled) {
                    Logger.d(TAG, "ConnectPairedDevicesThread: since cancelled will stop looping through mmDevices..")
                    break
                }

                // After a skipped device the flag is true, so the next device is tried without the
                // closing-socket check. With [A, B] and A still stamped, A is skipped and B is
                // attempted whatever its own stamp. With [A] alone, the loop ends with the flag
                // true and the runnable retries A later.
                needToWaitForThisDeviceSocketClosureToComplete =
                    !needToWaitForThisDeviceSocketClosureToComplete
                            && needToWaitForThisDeviceSocketClosureToComplete(device)

                if (needToWaitForThisDeviceSocketClosureToComplete) {
                    // Begin delay, we need time for previous socket association to clear for this
                    // device. Then try connecting again.
                    Logger.d(TAG, "needToWaitForThisDeviceSocketClosureToComplete")
                    continue
                }

                // A failure to create the socket moves on to the next device without touching
                // socketsInUse.
                mmSocket = try {
                    Logger.d(TAG, "ConnectPairedDevicesThread: createRfcommSocketToServiceRecord, device: " + device.name)
                    device.createRfcommSocketToServiceRecord(CompatibleAudioDeviceData.SPP_CONNECT_SERVICE_UUID)

                } catch (e: IOException) {
                    Logger.d(TAG, "ConnectPairedDevicesThread: createRfcommSocketToServiceRecord failed, exception: " + e.message)
                    continue
                }

                mConnectingDeviceAddress = device.address

                if (isCancelled) {
                    Logger.d(TAG, "ConnectPairedDevicesThread: since cancelled will stop looping through mmDevices.")
                    break
                }
                try {
                    Logger.d(TAG, "ConnectPairedDevicesThread: mmSocket.connect() - device: " + device
                                    + ", mmSocket: " + mmSocket
                                    + ", sockets in use: " + socketsInUse.size)

                    // The socket is registered before the blocking connect, so later connect
                    // threads wait on it and isASocketConnected can see it.
                    socketsInUse.put(device.address, mmSocket!!)
                    currentDeviceAddress = mConnectingDeviceAddress
                    // Blocks until the link is up or the attempt fails with an exception.
                    mmSocket!!.connect()

                    // Made it here without throwing an exception, connection successful
                    SharedPreferenceAccessor.removeLastConnectAttemptAddress(context)
                    // A successful connect resets the closing-socket wait to its 2500 ms minimum
                    // and drops any pending retry device.
                    timeToWaitBeforeClosingSocket = MIN_WAIT_AFTER_CLOSE_MS
                    deviceToTryAgainOnceSocketClosed = null

                    // A cancel that arrived during the blocking connect closes the newly connected
                    // socket instead of keeping it.
                    if (isCancelled) {
                        // Make sure socket closed
                        Logger.d(TAG, "2. ConnectPairedDevicesThread: Cancelled Closing mmSocket.connected - device: $device")
                        closeAndClearSocketDevice(mConnectingDeviceAddress!!)

                    } else {
                        // A non-null mmDevice marks success for the code after the loop.
                        mmDevice = device
                        Logger.d(TAG, "2. ConnectPairedDevicesThread: mmSocket.connected - device: $device")

                        mmDevice?.let{
                            connectedDevice = mmDevice
                            notifyOfDeviceChange(connectedDevice)
                        }
                    }

                    // Stop trying further devices once a connect attempt has completed
                    break

                } catch (e: Exception) {
                    // Only IOException and SecurityException are handled. Any other exception is
                    // rethrown, which ends the thread before the code after the loop runs.
                    Logger.d(TAG, "ConnectPairedDevicesThread: this: $this, isCancelled: $isCancelled")

                    if (e is IOException || e is SecurityException) {
                        currentDeviceAddress = null

                        // Close the socket
                        Logger.d(TAG, "ConnectPairedDevicesThread: Closing socket $mmSocket due to IOException - " + e.message + ", sockets in use: " + socketsInUse.size)

                        // When the failure qualifies, it is logged with the detected device type,
                        // or "Not determined", and the address is stored as the last connect
                        // attempt.
                        if (logConnectionFailureIssue(device)) {
                            val connectedDeviceType = DeviceIdentifier.getConnectedDeviceTypeUsingAddress(device)
                            var typeStr: String? = null
                            if (connectedDeviceType != null) {
                                typeStr = connectedDeviceType.name
                            }
                            if (typeStr == null) {
                                typeStr = "Not determined"
                            }
                            val attributes = HashMap<String, String>(1)
                            attributes.put("tag", "ConnectionIssue")
                            attributes.put("headphones_deviceType", typeStr)
                            Logger.w(TAG, "ANALYZE: First attempt at connecting " + device.address + " (" + typeStr + ") failed.", attributes)

                            SharedPreferenceAccessor.setLastConnectAttemptAddress(context, device.address)
                        }

                        SharedPreferenceAccessor.removeLastFreshACLConnection(context)

                        // The wait grows before the socket closes, so this socket's stamp and
                        // scheduled runnable use the longer wait.
                        incrementTimeToWaitBeforeRemovingClosingSocket()

                        // Close the socket
                        closeAndClearSocketDevice(mConnectingDeviceAddress!!)

                        // A SecurityException stops the loop; an IOException continues with the
                        // next device.
                        if (e is SecurityException) {
                            Logger.w(TAG, "Security Exception, " + "breaking the SPPConnect Loop ," + " Message: " + e.message)
                            break
                        }

                    } else {
                        Logger.w(TAG, "Other Exception in SPP Socket Connect, " + "Message:" + e.message)
                        throw e
                    }
                }
            }

            Logger.d(TAG, "ConnectPairedDevicesThread: mmSocket: " + mmSocket)

            // The field is cleared only if it still points at this uncancelled thread, so a newer
            // thread started by connectViaSpp is left in place.
            synchronized(this@SPPTransport) {
                // Reset the ConnectThread because we're done
                if (!isCancelled()
                    && connectDevicesThread != null
                    && connectDevicesThread === this) {
                    connectDevicesThread = null
                    Logger.d(TAG, "ConnectPairedDevicesThread: connectDevicesThread cleared as NOT cancelled. $this")
                }
            }

            Logger.d(TAG, "ConnectPairedDevicesThread: Device: " + mmDevice + ", Cancelled: " + isCancelled)

            // Three outcomes when not cancelled: a connected device is forwarded and handed to
            // connected(); a skipped single device waits for the runnable's retry; anything else
            // reports no device and, unless a device was skipped, calls connectionFailed.
            if(!isCancelled) {
                if (mmDevice != null) {
                    connectedDevice = mmDevice
                    notifyOfDeviceChange(connectedDevice)

                    Logger.d(TAG, "ConnectPairedDevicesThread: connectedDevice: " + connectedDevice
                            + ", mmSocket connected: " + (if (mmSocket != null) mmSocket!!.isConnected else null))

                    // Audio is forced before connected() starts the ConnectedThread.
                    bluetoothAudioProfileAccessor.forceAudioConnection(connectedDevice!!)

                    connected(mmSocket!!, mmDevice!!)

                } else if (needToWaitForThisDeviceSocketClosureToComplete && mmDevices.size == 1) {
                    // deviceToTryAgainOnceSocketClosed was set by the closing-socket check, and
                    // updateSocketTimeoutMapRunnable reconnects it once its stamp expires.
                    Logger.i(TAG, "Need to wait for closing socket to clear " +
                            "for " + mmDevices[0]?.address + ". Connection retry should occur.")

                } else {
                    // For a list whose last device was skipped, the failure is not reported, and
                    // the saved device is retried by the runnable.
                    connectedDevice = null
                    notifyOfDeviceChange(null)

                    if (mmSocket != null) {
                        Logger.d(TAG, "ConnectPairedDevicesThread: Connection failed. Socket: " + mmSocket
                                        + " - connected: " + mmSocket!!.isConnected)
                    }

                    if (!needToWaitForThisDeviceSocketClosureToComplete) {
                        connectionFailed()
                    }
                }
            } else {
                // Close the socket
                Logger.d(TAG, "ConnectPairedDevicesThread: Closing socket as thread was cancelled")

                // Only the socket of the last device attempted is closed here.
                if (mConnectingDeviceAddress != null) {
                    closeAndClearSocketDevice(mConnectingDeviceAddress!!)
                }
            }
        }

    }

    /**
     * Owns the connected socket: it reads incoming bytes into the communication listener until the
     * stream fails or cancel() runs, and writes commands for writeData.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    private inner class ConnectedThread(private val device: BluetoothDevice,
                                        bluetoothSocket: BluetoothSocket):Thread() {
        private var bluetoothSocket: BluetoothSocket? = bluetoothSocket
        private val deviceAddress: String
        /**
         * Set by cancel() so that the IOException raised by closing the stream does not take the
         * retry path.
         */
        private var isClosing = false
        private var mInStream: InputStream? = null
        private var mOutStream: OutputStream? = null

        init {
            this.deviceAddress = device.address

            Logger.d(TAG, "ConnectedThread: Socket $bluetoothSocket is connected: " + bluetoothSocket.isConnected)

            // If getting the streams throws, mInStream stays null and run() returns at once.
            try {
                mInStream = bluetoothSocket.inputStream
                mOutStream = bluetoothSocket.outputStream

            } catch (e: IOException) {
                Logger.e(TAG, "ConnectedThread: temp sockets not created", e)
            }

        }

        /**
         * Streams are closed before the socket, which wakes a blocked read in run(). The socket
         * leaves socketsInUse and is stamped only if its close succeeds.
         */
        internal fun cancel() {
            Logger.d(TAG, "ConnectedThread: cancel()")

            isClosing = true
            try {
                if(mInStream != null) {
                    mInStream!!.close()
                }
                mInStream = null
            } catch (e: Exception) {
                Logger.d(TAG, "close() of connect inStream failed", e)
            }
            try{
                if(mOutStream != null) {
                    mOutStream!!.close()
                }
                mOutStream = null
            } catch (e: Exception) {
                Logger.d(TAG, "close() of connect outStream failed", e)
            }

            bluetoothSocket?.let {
                try {
                    bluetoothSocket!!.close()
                    val now: Long = getNow()

                    socketsInUse.remove(deviceAddress)
                    Logger.d(TAG, "ConnectedThread: cancel() -> closed socket $bluetoothSocket, " +
                            "socketsInUse: " + socketsInUse.size)

                    synchronized(closingSockets) {
                        Logger.d(TAG, "ConnectedThread: Add to closingSockets map: $deviceAddress")

                        closingSockets[deviceAddress] = now
                        // This delay has no 100 ms margin, unlike closeSocket's post.
                        socketTimeoutHandler.postDelayed(updateSocketTimeoutMapRunnable, timeToWaitBeforeClosingSocket)
                    }

                    bluetoothSocket = null

                } catch (e: IOException) {
                    Logger.d(TAG, "ConnectedThread: close() of connect socket failed: " + bluetoothSocket, e)
                }
            }

            Logger.d(TAG, "ConnectedThread: cancel() - END")
        }

        /**
         * Each read is forwarded to the listener. A read failure ends the loop through
         * connectionLost, and for a KILIAN device also through reconnectKilian.
         */
        override fun run() {
            Logger.d(TAG,"BEGIN connectedThread")
            val buffer = ByteArray(1024)
            var bytes: Int

            // Keep listening to the InputStream while connected
            while (mInStream != null && !isClosing) {
                try {
                    // Only the bytes read this time are sliced off, so stale data at the end of
                    // the reused 1024-byte buffer is never passed on.
                    bytes = mInStream!!.read(buffer)

                    communicationListener?.onDeviceRead(buffer.sliceArray(
                        0 until bytes))

                    // Any successful read restores the single retry. retry lives in the companion
                    // object, so all instances share it.
                    retry = 1

                } catch (e: IOException) {
                    Logger.d(TAG, "connectedThread InputStream failed (disconnected)!, " +
                            "Exception: " + e.message)

                    e.printStackTrace()

                    // Retries once per run of good reads, only for a KILIAN device that is not
                    // rebooting after a firmware update. Example: retry is 1, a read fails, so
                    // retry becomes 0, the link is reported lost and a reconnect is requested. If
                    // the next link fails before any read succeeds, retry is still 0 and only
                    // connectionLost runs.
                    if (retry > 0 && !isClosing && shouldRetry()) {
                        retry--

                        try {
                            if(mInStream != null){
                                mInStream!!.close()
                            }
                            if(mOutStream != null){
                                mOutStream!!.close()
                            }

                            mInStream = null
                            mOutStream = null

                        } catch (ex: IOException) {
                            // Don't care anymore!!
                        }

                        // Report the dropped connection, then ask the listener to reconnect
                        connectionLost()

                        // Asks the connection listener to reconnect this address; the loop then
                        // ends.
                        reconnectKilian(this.device.address)
                        break

                    } else {
                        connectionLost()
                        break
                    }

                }
            }
        }

        /**
         * The device type is looked up by address at each call, so it can change between
         * connections.
         */
        internal fun shouldRetry(): Boolean {
            val type = DeviceIdentifier.getConnectedDeviceTypeUsingAddress(device)
            return type == DeviceType.KILIAN && !SharedPreferenceAccessor.isRebootingAfterFwUpdate(context)
        }

        /**
         * A null stream means nothing is written, and an IOException is only logged.
         */
        internal fun write(buffer: ByteArray) {
            try {
                if (mOutStream != null) {
                    mOutStream!!.write(buffer)
                }
            } catch (e: IOException) {
                Logger.d(TAG, "Exception during write", e)
            }
        }
    }

    /**
     * Timing constants for polling, retry delays and the closing-socket wait.
     */
    companion object {
        private val TAG = SPPTransport::class.java.simpleName
        private val MY_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
        /**
         * Poll interval used by waitForOpenSocketsToClose.
         */
        private val QUARTER_OF_A_SECOND_MS = 250L
        private const val MIN_WAIT_AFTER_CLOSE_MS = 2500L
        /**
         * Delay before the runnable checks again when the retry device is still stamped.
         */
        private val RETRY_CONNECTION_DELAY = 1000L
        private val WAIT_AFTER_CLOSE_MS_INCREMENT = 1000L
        private val WAIT_AFTER_CLOSE_MS_MAX = 6500L
        /**
         * Current closing-socket wait, always between 2500 and 6500 ms. It is shared by every
         * instance and changed by connect successes and failures.
         */
        private var timeToWaitBeforeClosingSocket: Long = MIN_WAIT_AFTER_CLOSE_MS
        private var retry = 1
    }

    /**
     * Purges expired closingSockets stamps and, when the pending retry device's stamp has expired,
     * reconnects it. If that device is still stamped, the runnable re-posts itself.
     */
    private val updateSocketTimeoutMapRunnable: Runnable = object : Runnable {
        override fun run() {
            var deviceToConnect: BluetoothDevice? = null
            var deviceConnected = false

            synchronized(closingSockets) {
                val socketsToRemove = mutableSetOf<String>()

                for (socket in closingSockets.entries) {
                    if (removeClosingSocket(socket)) {
                        val deviceAddress = socket.key
                        // The retry device is taken only once its own stamp has expired.
                        if (deviceToTryAgainOnceSocketClosed != null && deviceToTryAgainOnceSocketClosed!!.address == deviceAddress) {
                            deviceToConnect = deviceToTryAgainOnceSocketClosed
                            deviceToTryAgainOnceSocketClosed = null
                        }
                        socketsToRemove.add(deviceAddress)
                        Logger.d(TAG, "updateSocketTimeoutMapRunnable - Remove closed socket from closingSockets: $deviceAddress")

                    } else {
                        Logger.d(TAG, "updateSocketTimeoutMapRunnable - Not enough time has passed for ${socket.key} to remove it from closingSockets map.")
                    }
                }

                socketsToRemove.forEach{
                    closingSockets.remove(it)
                }

                // A pending device whose stamp is still present makes the runnable run again after
                // RETRY_CONNECTION_DELAY.
                deviceToTryAgainOnceSocketClosed?.let{
                    if (closingSockets.containsKey(it.address)) {
                        deviceToConnect = deviceToTryAgainOnceSocketClosed
                        deviceConnected = true
                    }
                }
            }

            // No retry starts while any socket is connected.
            if (!isASocketConnected() && deviceToConnect != null) {
                if (deviceConnected) {
                    // Give time for socket close to take hold
                    Logger.d(TAG, "Will delay trying to connect to " +
                            deviceToConnect + " again to wait for previous " +
                            "socket closure")
                    socketTimeoutHandler.postDelayed(this, RETRY_CONNECTION_DELAY)

                } else {
                    Logger.d(TAG, "Trying to connect to $deviceToConnect again.")
                    // Goes through connect(List), so the retry keeps the current discovery mode
                    // and listener.
                    connect(deviceToConnect!!)
                }
            }
        }
    }

}
