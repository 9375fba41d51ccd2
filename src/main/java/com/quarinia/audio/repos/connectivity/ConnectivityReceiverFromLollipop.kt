/*
 * Backs the base receiver's abstract hooks with Android's ConnectivityManager. A NetworkCallback
 * is registered for networks that declare internet capability, and every callback event goes to
 * onNetworkChangeDetected, where the base class debounces it and starts a reachability check.
 * hasInternetConnection scans all known networks, while hasActiveConnection looks only at the
 * default network. The base constructor calls onRegisterForNetworkChange before this class's own
 * initializers run. networkCallback is a lateinit with no initializer, so the callback assigned
 * during that call is not overwritten afterwards.
 */
package com.quarinia.audio.repos.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.annotation.RequiresApi
import com.quarinia.util.Logger

@RequiresApi(api = 21)
class ConnectivityReceiverFromLollipop(
    context: Context,
    networkStatusCallback: ((ConnectivityReceiver.Status) -> Unit)
) :
    ConnectivityReceiver(context, networkStatusCallback) {
    lateinit var networkCallback: ConnectivityManager.NetworkCallback

    /**
     * Register for connectivity change using ConnectivityManager.NetworkCallback
     */
    private fun registerForNetworkCallback() {
        // The isInitialized guard makes registration happen at most once, so repeated calls never
        // register a second callback with the system.
        if (!this::networkCallback.isInitialized) {
            networkCallback = object : ConnectivityManager.NetworkCallback() {
                // Each override calls super and then reports the event to the base class. Bursts
                // of events, such as onAvailable followed by onCapabilitiesChanged, are debounced
                // there.
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    Logger.d(TAG, "NetworkCallback: onAvailable")
                    onNetworkChangeDetected()
                }

                override fun onCapabilitiesChanged(
                    network: Network,
                    networkCapabilities: NetworkCapabilities,
                ) {
                    super.onCapabilitiesChanged(network, networkCapabilities)
                    Logger.d(TAG, "NetworkCallback: onCapabilitiesChanged")
                    onNetworkChangeDetected()
                }

                override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
                    super.onLinkPropertiesChanged(network, linkProperties)
                    Logger.d(TAG, "NetworkCallback: onLinkPropertiesChanged")
                    onNetworkChangeDetected()
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    Logger.d(TAG, "NetworkCallback: onLost")
                    onNetworkChangeDetected()
                }

                override fun onUnavailable() {
                    super.onUnavailable()
                    Logger.d(TAG, "NetworkCallback: onUnavailable")
                    onNetworkChangeDetected()
                }
            }

            val connectivityManager = context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Only networks offering NET_CAPABILITY_INTERNET produce callbacks. This capability
            // says nothing about whether a server is really reachable, which the base class checks
            // separately over HTTP.
            val networkRequest: NetworkRequest =
                NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
        }
    }

    /**
     * UnRegister the NetworkCallback
     */
    private fun unregisterFromNetworkCallback() {
        // Reading an uninitialized lateinit throws, so unregistering before any registration is
        // skipped instead.
        if (this::networkCallback.isInitialized) {
            val connectivityManager = context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }
    }

    /**
     * Register for network changes using ConnectivityManager.NetworkCallback
     */
    override fun onRegisterForNetworkChange() {
        registerForNetworkCallback()
    }

    /**
     * Unregister from the network callback
     */
    override fun onUnRegisterForNetworkChange() {
        unregisterFromNetworkCallback()
    }

    /**
     * Checks whether device has any active connection (Without DEBOUNCE)
     */
    override fun hasActiveConnection(): Boolean {
        val connectivityManager = context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // activeNetwork exists only from API 23 (M); older devices fall back to
        // NetworkInfo.isConnected. With no default network, getNetworkCapabilities gives null and
        // the result is false.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
        } else {
            val networkInfo = connectivityManager.activeNetworkInfo
            networkInfo != null && networkInfo.isConnected
        }
    }

    /**
     * Checks whether internet connectivity available
     */
    override fun hasInternetConnection(): Boolean {
        val connectivityManager = context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Unlike hasActiveConnection, any network counts here, so a non-default network with
        // internet capability still returns true. An empty array returns false.
        val allNetworks = connectivityManager.allNetworks
        for (network in allNetworks) {
            Logger.d(TAG, "Network: $network")
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                return true
            }
        }

        return false
    }
}
