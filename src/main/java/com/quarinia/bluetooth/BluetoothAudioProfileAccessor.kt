/*
 * Wraps the system Bluetooth adapter to find, log and force audio connections to Bluetooth
 * devices. init fetches the adapter from AppHelper and asks for an A2DP profile proxy. The
 * listener stores that proxy in bluetoothA2dpProfile and can then push a connection to a given
 * device through the reflected hidden connect method. getMatchedConnectedDevices opens short-lived
 * HEADSET and A2DP proxies in parallel, merges their connected devices and filters them by address
 * prefix or compatibility. findMatchedPairedBTDevices applies the same filter to bonded devices,
 * and most methods depend on the adapter or proxy that init sets.
 */
package com.quarinia.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.Context

import com.quarinia.audio.AppHelper
import com.quarinia.bluetooth.model.Device
import com.quarinia.bluetooth.peripheral.DeviceIdentifier
import com.quarinia.util.Logger

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Wrapper class that loosely abstracts the [BluetoothProfile] to provide a more
 * convenient and consistent interface for generic actions on [BluetoothDevice] objects
 * available through the System's [BluetoothAdapter].
 */
class BluetoothAudioProfileAccessor(private val context: Context) {

    /**
     * Bluetooth Adapter of the Android phone.
     */
    private var bluetoothAdapter: BluetoothAdapter? = null

    /**
     * The A2DP profile proxy obtained from the [bluetoothAdapter].
     */
    private var bluetoothA2dpProfile: BluetoothA2dp? = null

    /**
     * Starts each entry on a new line, so the builder holds one device per line after its header
     * text; the address is cut to its prefix by getAddressPrefix before it is logged.
     */
    private fun appendDeviceLog(builder: StringBuilder, device: BluetoothDevice, stringAppendPrefix: String) {
        builder.append(System.lineSeparator())
        builder.append(stringAppendPrefix)
            .append(" ").append(device.name)
            .append(", address prefix: ").append(getAddressPrefix(device))
    }

    /**
     * Adds one line per device; a null or empty collection leaves the builder untouched, which
     * logExtraDeviceInfoUponError detects by comparing lengths.
     */
    @SuppressLint("MissingPermission")
    private fun appendDeviceLogs(builder: StringBuilder, devices: Collection<BluetoothDevice>?, stringAppendPrefix: String) {
        devices?.forEach { device ->
            appendDeviceLog(builder, device, stringAppendPrefix)
        }
    }

    /**
     * Builds the listener that init hands to getProfileProxy; the callbacks arrive asynchronously,
     * so bluetoothA2dpProfile stays null, and isBTProfileAvailable false, until onServiceConnected
     * runs.
     */
    private fun createProfileListener(audioDevice: Device?) : BluetoothProfile.ServiceListener{
        Logger.d(TAG, "createProfileListener")
        return object : BluetoothProfile.ServiceListener {
            /**
             * Keeps the [BluetoothA2dp] proxy once it is available and forces the audio
             * connection onto the given device, if any.
             */
            @SuppressLint("MissingPermission")
            override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
                Logger.d(TAG, "BluetoothProfile.ServiceListener, onServiceConnected - Profile: $profile")
                // Only the A2DP callback is handled; the proxy must be stored before
                // forceAudioConnection runs, because that method returns early while
                // bluetoothA2dpProfile is null.
                if (profile == BluetoothProfile.A2DP) {
                    // Represents the Bluetooth audio connection to ear buds.
                    bluetoothA2dpProfile = proxy as BluetoothA2dp

                    // With no device, or no btDevice on it, the proxy is only kept and no
                    // connection is attempted.
                    audioDevice?.btDevice?.let {
                        forceAudioConnection(it)
                    }
                }
            }

            override fun onServiceDisconnected(profile: Int) {
                Logger.d(TAG, "BluetoothProfile.ServiceListener.onServiceDisconnected - Profile: $profile")
                // Clearing the field makes isBTProfileAvailable report false, and makes
                // forceAudioConnection and the logging methods skip the proxy until a new one
                // arrives.
                if (profile == BluetoothProfile.A2DP) {
                    bluetoothA2dpProfile = null
                }
            }
        }
    }

    /**
     * Bluetooth addresses have the form "AA:BB:CC:DD:EE:FF", so the first eight characters are the
     * first three octets, e.g. "AA:BB:CC"; a null device or address yields null.
     */
    private fun getAddressPrefix(device: BluetoothDevice?): String? {
        return device?.address?.substring(0, 8)
    }

    /**
     * Looks up the hidden connect(BluetoothDevice) method of [BluetoothA2dp] through reflection.
     */
    private fun getConnectMethod(): Method? {
        // getDeclaredMethod finds only a method declared on BluetoothA2dp itself with exactly one
        // BluetoothDevice parameter; when it is absent, null is returned and forceAudioConnection
        // logs and gives up.
        return try {
            BluetoothA2dp::class.java.getDeclaredMethod("connect", BluetoothDevice::class.java)
        } catch (e: NoSuchMethodException) {
            Logger.e(TAG, "Unable to find connect(BluetoothDevice) method in BluetoothA2dp proxy.")
            null
        }
    }

    /**
     * Request and connect to the [BluetoothA2dp] profile if the System's Bluetooth Adapter is not null.
     */
    @SuppressLint("MissingPermission")
    private fun requestProfileProxy(profileListener: BluetoothProfile.ServiceListener) {
        // Does nothing until init has set the adapter; the proxy arrives later through the
        // listener, not as a return value.
        if (bluetoothAdapter != null) {
            // Request a connection to the A2DP Profile.
            bluetoothAdapter?.getProfileProxy(context, profileListener, BluetoothProfile.A2DP)
        }
    }

    /**
     * Queries both the [BluetoothProfile.HEADSET] and [BluetoothProfile.A2DP] profiles for
     * connected devices and returns those matching [addressPrefix].
     */
    @SuppressLint("MissingPermission")
    private suspend fun retrieveCompatibleDevices(addressPrefix: String): ArrayList<BluetoothDevice> {
        // A set, so that a device connected over both HEADSET and A2DP appears once in the result.
        val connectedDevices = HashSet<BluetoothDevice>()
        // Falls back to the adapter from AppHelper so this query works even when init was never
        // called; the fetched adapter is kept for later calls.
        if (bluetoothAdapter == null) {
            bluetoothAdapter = AppHelper.instance.bluetoothAdapter
        }
        // A disabled or missing adapter answers with an empty list without requesting any proxy.
        if (bluetoothAdapter?.isEnabled != true) {
            return ArrayList()
        }

        // The proxies arrive inside the listener callbacks, so these holders carry them out of the
        // coroutines to be closed once both queries have finished.
        val headsetProfileProxy = Ref.ObjectRef<BluetoothProfile>()
        val a2dpProfileProxy = Ref.ObjectRef<BluetoothProfile>()

        // Each profile query runs in its own coroutine, so both proxy requests are in flight at
        // the same time; each coroutine suspends until a listener callback or a failed request
        // resumes it.
        val hfpDeferred = CoroutineScope(Dispatchers.IO).async {
            suspendCancellableCoroutine<List<BluetoothDevice>> { cont ->
                val requested = bluetoothAdapter?.getProfileProxy(
                    context,
                    object : BluetoothProfile.ServiceListener {
                        override fun onServiceConnected(
                            profile: Int,
                            proxy: BluetoothProfile
                        ) {
                            Logger.d(
                                TAG,
                                "BluetoothProfile.ServiceListener.onServiceConnected - HEADSET profile proxy: $proxy"
                            )
                            headsetProfileProxy.element = proxy
                            // The isActive check keeps the continuation from being resumed twice,
                            // e.g. when onServiceDisconnected follows onServiceConnected, and
                            // skips resuming after cancellation.
                            if (cont.isActive) {
                                cont.resume(proxy.connectedDevices)
                            }
                        }

                        override fun onServiceDisconnected(profile: Int) {
                            Logger.d(
                                TAG,
                                "BluetoothProfile.ServiceListener.onServiceDisconnected - HEADSET profile"
                            )
                            // A disconnect before any connect answers with no devices, so the
                            // await below still returns.
                            if (cont.isActive) {
                                cont.resume(emptyList())
                            }
                        }
                    },
                    BluetoothProfile.HEADSET
                )
                // A failed request never calls the listener, so it answers with an empty list.
                if (requested != true && cont.isActive) {
                    cont.resume(emptyList())
                }
            }
        }
        // Same pattern as the HEADSET query, for the A2DP profile; this proxy is kept apart from
        // bluetoothA2dpProfile and is closed at the end of this method.
        val a2dpDeferred = CoroutineScope(Dispatchers.IO).async {
            suspendCancellableCoroutine<List<BluetoothDevice>> { cont ->
                val requested = bluetoothAdapter?.getProfileProxy(
                    context,
                    object : BluetoothProfile.ServiceListener {
                        override fun onServiceConnected(
                            profile: Int,
                            proxy: BluetoothProfile
                        ) {
                            Logger.d(
                                TAG,
                                "BluetoothProfile.ServiceListener.onServiceConnected - A2DP profile proxy: $proxy"
                            )
                            a2dpProfileProxy.element = proxy

                            if (cont.isActive) {
                                cont.resume(proxy.connectedDevices)
                            }
                        }

                        override fun onServiceDisconnected(profile: Int) {
                            Logger.d(
                                TAG,
                                "BluetoothProfile.ServiceListener.onServiceDisconnected - A2DP profile"
                            )
                            if (cont.isActive) {
                                cont.resume(emptyList())
                            }
                        }
                    },
                    BluetoothProfile.A2DP
                )
                // As for HEADSET, a false or null request result resumes with an empty list, since
                // no callback will follow.
                if (requested != true && cont.isActive) {
                    cont.resume(emptyList())
                }
            }
        }

        // Both coroutines were started above, so awaiting them in sequence still lets the two
        // queries overlap; the method continues only after both have answered.
        val hfpConnectedDevices = hfpDeferred.await()
        val a2dpConnectedDevices = a2dpDeferred.await()

        Logger.d(TAG, "retrieveCompatibleDevices - hfpConnectedDevices: $hfpConnectedDevices")
        Logger.d(TAG, "retrieveCompatibleDevices - a2dpConnectedDevices: $a2dpConnectedDevices")

        // Closes only the proxies that were actually delivered; a query that answered through the
        // failure path left its holder null.
        headsetProfileProxy.element?.let { profileProxy ->
            bluetoothAdapter?.closeProfileProxy(BluetoothProfile.HEADSET, profileProxy)
            Logger.d(TAG, "After closing Headset profile proxy")
        }
        a2dpProfileProxy.element?.let { profileProxy ->
            bluetoothAdapter?.closeProfileProxy(BluetoothProfile.A2DP, profileProxy)
            Logger.d(TAG, "After closing A2DP profile proxy")
        }

        // Example: A2DP reports devices X and Y and HEADSET reports Y; the set then holds X and Y
        // once each, in no defined order.
        connectedDevices.addAll(a2dpConnectedDevices)
        connectedDevices.addAll(hfpConnectedDevices)
        Logger.i(TAG, "retrieveCompatibleDevices - connectedDevices: $connectedDevices")

        // The filter runs after merging, so a device is kept if it is connected on either profile
        // and matches.
        return retrievedMatchingDevices(connectedDevices, addressPrefix, "connected")
    }

    /**
     * Returns the devices whose BD Addr starts with [btAddrPrefix].
     *
     * If [AudioDevice.COMPATIBLE_DEVICE] is passed in as the prefix, the devices that
     * [DeviceIdentifier] recognizes as compatible are returned instead.
     */
    @SuppressLint("MissingPermission")
    private fun retrievedMatchingDevices(devices: Collection<BluetoothDevice>?,
                                         btAddrPrefix: String,
                                         logvalue: String): ArrayList<BluetoothDevice> {
        // Builds a fresh list; a null or empty collection yields an empty list.
        val matchingDevices = ArrayList<BluetoothDevice>()
        devices?.forEach { device ->
            val deviceAddress = device.address
            Logger.v(TAG, "   $logvalue device address = $deviceAddress")
            // The COMPATIBLE_DEVICE value switches from address matching to asking
            // DeviceIdentifier, so in that branch the address is only logged.
            if (btAddrPrefix == AudioDevice.COMPATIBLE_DEVICE) {
                if (DeviceIdentifier.isDeviceCompatible(device)) {
                    Logger.v(TAG, "   matched $logvalue device: ${device.name} for prefix $btAddrPrefix")
                    matchingDevices.add(device)
                } else {
                    Logger.v(TAG, "Not compatible: $device")
                }
            } else if (deviceAddress.startsWith(btAddrPrefix)) {
                // Plain case-sensitive prefix match, e.g. prefix "AA:BB:CC" keeps
                // "AA:BB:CC:11:22:33" but not "aa:bb:cc:11:22:33".
                Logger.d(TAG, "   matched $logvalue device: ${device.name} for prefix $btAddrPrefix")
                matchingDevices.add(device)
            }
        }

        return matchingDevices
    }

    /**
     * Closes the A2DP profile proxy.
     */
    @SuppressLint("MissingPermission")
    fun destroy() {
        // Hands the stored A2DP proxy back to the adapter; bluetoothA2dpProfile itself is left as
        // it is.
        Logger.i(TAG, "destroy - closeProfileProxy")
        bluetoothAdapter?.closeProfileProxy(BluetoothProfile.A2DP, bluetoothA2dpProfile)
    }

    /**
     * Returns the paired [BluetoothDevice]s of the [BluetoothAdapter] that match the
     * provided [addressPrefix].
     */
    @SuppressLint("MissingPermission")
    fun findMatchedPairedBTDevices(addressPrefix: String) : ArrayList<BluetoothDevice> {
        // Without an adapter, which init or a connected-device query sets, the paired-device
        // search returns an empty list.
        val bondedDevices = if (bluetoothAdapter != null) bluetoothAdapter?.bondedDevices else emptySet()
        Logger.d(TAG, "findMatchedPairedBTDevices - $addressPrefix number of paired dev = ${bondedDevices?.size}")
        return retrievedMatchingDevices(bondedDevices, addressPrefix, "paired")
    }

    /**
     * Invokes the hidden connect method of the [BluetoothA2dp] proxy through reflection
     * to initiate an audio connection on [device], if the proxy is available.
     */
    @SuppressLint("MissingPermission", "DiscouragedPrivateApi")
    fun forceAudioConnection(device: BluetoothDevice) {
        // The proxy arrives asynchronously after init, so calls made before onServiceConnected
        // only log a warning.
        if (bluetoothA2dpProfile == null) {
            Logger.w(TAG, "forceAudioConnection - cannot create a connection when bluetoothA2dpProfile is null. ")
            return
        }

        // The method is looked up again on every call rather than cached.
        val connectMethod = getConnectMethod()
        Logger.d(TAG, "forceAudioConnection - $bluetoothA2dpProfile, connect: $connectMethod, device: $device")
        // Since connectMethod is null here, the message always shows "connect: null" alongside the
        // profile and the device name.
        if (connectMethod == null) {
            val identifierData = StringBuilder("forceAudioConnection - cannot invoke connect() method on device - ")
            identifierData.append("Profile: ").append(bluetoothA2dpProfile)
                .append(", connect: ").append(connectMethod as Any?)
                .append(", device: ").append(device.name)

            Logger.w(TAG, identifierData.toString())
            return
        }

        try {
            // Lifts the access check on the hidden method before invoking it on the stored proxy;
            // whatever connect returns is discarded, and the caught failures are only logged, so
            // callers see no outcome.
            connectMethod.isAccessible = true
            connectMethod.invoke(bluetoothA2dpProfile, device)
            Logger.d(TAG, "forceAudioConnection - connect invoked.")
        } catch (e: InvocationTargetException) {
            Logger.e(TAG, "forceAudioConnection - Unable to invoke connect(BluetoothDevice) method on proxy. ${e.message}", e)
        } catch (e: IllegalAccessException) {
            Logger.e(TAG, "Illegal Access! ${e.message}", e)
        } catch (e: IllegalArgumentException) {
            Logger.e(TAG, "Illegal Argument! API must have changed it's method signature." + e.message, e)
        }
    }

    /**
     * Returns the connected [BluetoothDevice] objects matching [addressPrefix] after awaiting
     * the profile proxies requested through [BluetoothAdapter.getProfileProxy].
     */
    suspend fun getMatchedConnectedDevices(addressPrefix: String): ArrayList<BluetoothDevice> {
        // Logs whether the long-lived proxy exists but does not use it; the query opens and closes
        // its own proxies.
        Logger.d(TAG, "getMatchedConnectedDevices - bluetoothA2dpProfile: $bluetoothA2dpProfile")

        return retrieveCompatibleDevices(addressPrefix)
    }

    /**
     * Initializes the internal [BluetoothAdapter] reference and connects to
     * the System profile if Bluetooth is enabled.
     */
    @SuppressLint("MissingPermission")
    fun init(audioDevice: Device? = null) {
        // Refreshes the adapter on every call; the proxy is requested only when Bluetooth is
        // enabled, so with Bluetooth off nothing is requested and the profile stays unavailable.
        bluetoothAdapter = AppHelper.instance.bluetoothAdapter
        if (bluetoothAdapter?.isEnabled == true) {
            requestProfileProxy(createProfileListener(audioDevice))
        }
    }

    /**
     * True only between onServiceConnected and onServiceDisconnected of the A2DP listener created
     * by init.
     */
    fun isBTProfileAvailable(): Boolean {
        return bluetoothA2dpProfile != null
    }

    /**
     * Logs the compatible and legacy devices that the [bluetoothA2dpProfile] reports as disconnected.
     */
    @SuppressLint("MissingPermission")
    fun logDisconnectedDevices() {
        // Without a proxy nothing is logged at all.
        bluetoothA2dpProfile?.let { profile ->
            val disconnectedDevices = profile.getDevicesMatchingConnectionStates(intArrayOf(BluetoothProfile.STATE_DISCONNECTED))
            // The count covers every disconnected device, while only compatible or legacy ones are
            // listed below; e.g. five disconnected devices with two compatible give a header of 5
            // and two lines.
            val identifierData = StringBuilder("connect() - BluetoothProfile disconnected devices: ${disconnectedDevices.size}")

            // Compatibility is checked first, so a device that counts as both is listed once, as
            // compatible.
            disconnectedDevices.forEach { device ->
                if (device != null) {
                    if (DeviceIdentifier.isDeviceCompatible(device)) {
                        appendDeviceLog(identifierData, device, "    --> Compatible Disconnected device ")
                    } else if (DeviceIdentifier.isDeviceLegacy(device)) {
                        appendDeviceLog(identifierData, device, "    --> Legacy Disconnected device ")
                    }
                }
            }

            Logger.d(TAG, identifierData.toString())
        }
    }

    /**
     * Attempts to log extra information about the connected and paired
     * device to help debug extended connection failures.
     */
    @SuppressLint("MissingPermission")
    fun logExtraDeviceInfoUponError(logIdentifier: String, error: Boolean) {
        // The identifier starts the message so that the length check below can tell whether any
        // device line was added.
        val identifierData = StringBuilder(logIdentifier)
        bluetoothA2dpProfile?.let { profile ->
            appendDeviceLogs(identifierData, profile.connectedDevices, " -> connectedDevice: ")
        }

        appendDeviceLogs(identifierData, bluetoothAdapter?.bondedDevices ?: emptySet(), " -> pairedDevice: ")

        // Logs only when at least one connected or paired device was appended; with none, nothing
        // is written.
        if (identifierData.length > logIdentifier.length) {
            // The error flag selects the log level: error when true, warning otherwise.
            if (error) {
                Logger.e(TAG, identifierData.toString())
            } else {
                Logger.w(TAG, identifierData.toString())
            }
        }
    }

    companion object {
        /**
         * The simple class name serves as the log tag for every message in this class.
         */
        val TAG = BluetoothAudioProfileAccessor::class.java.simpleName
    }
}
