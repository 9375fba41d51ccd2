/*
 * Reports whether a Bluetooth device is connected to the phone over the headset (HFP) or the A2DP
 * profile. It first checks that the adapter is enabled, then requests both profile proxies at once
 * in two IO coroutines. Each coroutine suspends until its ServiceListener reads the device's state
 * and closes the proxy. The caller waits for both results and returns true if either one is
 * STATE_CONNECTED.
 */
package com.quarinia.bluetooth.util

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.Context
import com.quarinia.audio.AppHelper
import com.quarinia.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object ConnectivityUtils {
    private const val TAG = "ConnectivityUtils"

    suspend fun areBudsConnectedToPhone(
        context: Context,
        device: BluetoothDevice,
    ): Boolean {
        // A disabled adapter returns false at once, so no proxy is requested and no coroutine is
        // started.
        if (!AppHelper.instance.bluetoothAdapter.isEnabled) return false

        // Both profile queries start right away on IO and run side by side. Each coroutine resumes
        // from its ServiceListener callback, or with -1 when the proxy request fails.
        val hfpConnectionJob = CoroutineScope(Dispatchers.IO).async {
            // The continuation is resumed from exactly one of three paths: the connected callback,
            // the disconnected callback, or the failed-request branch below.
            suspendCoroutine<Int> {
                // getProfileProxy returns false when the request cannot be made; the trailing
                // branch then resumes with -1, which never matches STATE_CONNECTED.
                if (!AppHelper.instance.bluetoothAdapter.getProfileProxy(context, object : BluetoothProfile.ServiceListener {
                    @SuppressLint("MissingPermission")
                    override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
                        Logger.d(
                            TAG,
                            "BluetoothProfile.ServiceListener.onServiceConnected - HEADSET profile proxy: $proxy"
                        )
                        // The state is one of the BluetoothProfile STATE_* values, for example 2
                        // for STATE_CONNECTED or 0 for STATE_DISCONNECTED.
                        val headsetProfileConnectionState: Int = proxy.getConnectionState(device)
                        Logger.i(
                            TAG,
                            "BluetoothProfile.ServiceListener.onServiceConnected - headsetProfileConnectionState: $headsetProfileConnectionState"
                        )
                        // The proxy is closed after its single read and before resuming, so each
                        // query holds it only for that read.
                        AppHelper.instance.bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, proxy)
                        it.resume(headsetProfileConnectionState)
                    }

                    override fun onServiceDisconnected(profile: Int) {
                        Logger.i(
                            TAG,
                            "BluetoothProfile.ServiceListener.onServiceDisconnected - HEADSET profile"
                        )
                        // A lost service yields -1, so this profile counts as not connected.
                        it.resume(-1)
                    }
                }, BluetoothProfile.HEADSET)) it.resume(-1)
            }
        }
        // This mirrors the HFP query for A2DP and runs alongside it.
        val a2dpConnectionJob = CoroutineScope(Dispatchers.IO).async {
            suspendCoroutine<Int> {
                if (!AppHelper.instance.bluetoothAdapter.getProfileProxy(context, object : BluetoothProfile.ServiceListener {
                    @SuppressLint("MissingPermission")
                    override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
                        Logger.d(
                            TAG,
                            "BluetoothProfile.ServiceListener.onServiceConnected - A2DP profile proxy: $proxy"
                        )
                        val a2dpProfileConnectionState = proxy.getConnectionState(device)
                        Logger.i(
                            TAG,
                            "BluetoothProfile.ServiceListener.onServiceConnected - a2dpProfileConnectionState: $a2dpProfileConnectionState"
                        )
                        AppHelper.instance.bluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP, proxy)
                        it.resume(a2dpProfileConnectionState)
                    }

                    override fun onServiceDisconnected(profile: Int) {
                        Logger.i(
                            TAG,
                            "BluetoothProfile.ServiceListener.onServiceDisconnected - A2DP profile"
                        )
                        it.resume(-1)
                    }
                }, BluetoothProfile.A2DP)) it.resume(-1)
            }
        }

        // Both jobs are already running, so awaiting them in sequence waits only as long as the
        // slower query.
        val hfpConnectionStatus = hfpConnectionJob.await()
        val a2dpConnectionStatus = a2dpConnectionJob.await()
        Logger.i(
            TAG,
            "areBudsConnectedToPhone - hfpConnectionStatus: $hfpConnectionStatus; a2dpConnectionStatus: $a2dpConnectionStatus"
        )

        // BluetoothAdapter.STATE_CONNECTED has the same value, 2, as the profile constant; for
        // example, HFP 0 and A2DP 2 gives true, while -1 and 0 gives false.
        return BluetoothAdapter.STATE_CONNECTED == hfpConnectionStatus ||
                BluetoothAdapter.STATE_CONNECTED == a2dpConnectionStatus
    }
}
