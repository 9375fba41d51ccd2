/*
 * Answers reachability questions at increasing depth: system network state (hasActiveConnection,
 * hasWifiConnection, hasInternetConnection), then actual HTTP probes against a server. The two
 * isAnybodyThere probes share lastSuccessfulConnectionCheckupTime. A successful probe stamps it,
 * and a timeout within three seconds of that stamp is reported as success. checkNetworkAndPerform
 * and showNetworkErrorScreen show an error screen for the no-network case when a FragmentManager
 * is given. The probes do blocking network I/O, so Android requires them to run off the main
 * thread.
 */
package com.quarinia.audio.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import androidx.fragment.app.FragmentManager
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.quarinia.audio.ui.NetworkOfflineFragment
import com.quarinia.util.Logger
import java.io.IOException
import java.io.InputStream
import java.io.InterruptedIOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.net.URLConnection

object ConnectivityUtils {
    private const val TAG = "ConnectivityUtils"
    /**
     * Window in milliseconds during which a timeout right after a successful probe still counts as
     * reachable.
     */
    private const val LAST_SUCCESSFUL_CONNECTION_CHECKUP_ERROR_THRESHOLD = 3000L
    /**
     * Applied only as the connect timeout, 30,000 ms.
     */
    private const val TIME_OUT_INTEGER = 30000
    /**
     * Shared by both probes for the life of the process. Its starting value of 0 means that a
     * timeout before any success is reported as failure.
     */
    private var lastSuccessfulConnectionCheckupTime: Long = 0

    private fun hasConnection(connectivityManager: ConnectivityManager, networkType: Int): Boolean {
        // A network type that is absent on this device gives null and so returns false.
        val info = connectivityManager.getNetworkInfo(networkType)
        if (info != null && info.isConnected) {
            Logger.d(TAG, "Network type: $networkType is connected.")
            return true
        }

        return false
    }

    /**
     * The lambda runs synchronously on the calling thread, and only when some network declares
     * internet capability. Otherwise the error screen opens if a host is given, and with a null
     * host nothing happens.
     */
    fun checkNetworkAndPerform(context: Context, activityFragmentHost: FragmentManager?, performNetworkOperation: () -> Unit) {
        if (hasInternetConnection(context)) {
            performNetworkOperation()
        } else {
            activityFragmentHost?.let { UIUtil.openNetworkErrorScreen(it) }
        }
    }

    fun hasActiveConnection(context: Context): Boolean {
        val connectivityManager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info: NetworkInfo? = connectivityManager.activeNetworkInfo
        if (info != null && info.isConnected) {
            Logger.d(TAG, "Network type: ${info.typeName} is connected.")
            return true
        }
        return false
    }

    /**
     * Returns true for the first network that declares NET_CAPABILITY_INTERNET. Declared is not
     * validated, so this does not prove the server is reachable. With no networks at all it
     * returns false.
     */
    fun hasInternetConnection(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        manager.allNetworks.forEach {
            Logger.d(TAG, "Network: $it")
            manager.getNetworkCapabilities(it)?.apply {
                if (hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    // forEach and apply are inline, so this return exits hasInternetConnection
                    // itself.
                    return true
                }
            }
        }
        return false
    }

    fun hasServerConnection(): Boolean {
        // Sends a HEAD probe to a fixed API host; see the private isAnybodyThere.
        return isAnybodyThere("https://api.vendor.example")
    }

    fun hasWifiConnection(context: Context): Boolean {
        val connectivityManager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return hasConnection(connectivityManager, ConnectivityManager.TYPE_WIFI)
    }

    /**
     * Fetches who and reports whether the text what appears within the first 4096 bytes of the
     * response body.
     */
    fun isAnybodyThere(who: String?, what: String?): Boolean {
        var stream: InputStream? = null
        return try {
            val urlConnection = FirebasePerfUrlConnection.instrument(URL(who).openConnection()) as URLConnection
            urlConnection.connectTimeout = TIME_OUT_INTEGER

            stream = urlConnection.getInputStream()

            val maxReadSize = 4096
            val rawBuffer = ByteArray(maxReadSize)
            var offset = 0
            var readSize = 0
            var found = false

            // Each read fills the buffer from offset onward. The loop stops on a match, at end of
            // stream, or when the buffer is full. Example: after reads of 1000 and 3096 bytes,
            // offset is 4096, the next read asks for 0 bytes, returns 0, and the loop ends.
            while (!found && (stream!!.read(rawBuffer, offset, maxReadSize - offset).also { readSize = it } > 0)) {
                offset += readSize
                // The whole buffer is decoded on every pass, unfilled bytes included, so a marker
                // split across two reads is still found once both parts have arrived.
                found = String(rawBuffer, Charsets.UTF_8).contains(what!!)
                if (found) lastSuccessfulConnectionCheckupTime = System.currentTimeMillis()
            }

            // A server that answers without the marker still yields false.
            found
        } catch (e: MalformedURLException) {
            Logger.d(TAG, "isAnybodyThere: MalformedURLException ${e.message}")
            false
        } catch (e: InterruptedIOException) {
            // SocketTimeoutException is an InterruptedIOException, so connect timeouts land here.
            // Example: success stamped at 10,000 ms and a timeout at 12,500 ms gives 2,500 <
            // 3,000, so true; a timeout at 13,500 ms gives false.
            if (System.currentTimeMillis() - lastSuccessfulConnectionCheckupTime < LAST_SUCCESSFUL_CONNECTION_CHECKUP_ERROR_THRESHOLD) {
                Logger.d(TAG, "isAnybodyThere: InterruptedIOException. This normally happens when multiple calls are made to isAnybodyThere fast enough")
                // a check succeeded only moments ago, so the connection is treated as reachable
                true
            } else {
                Logger.d(TAG, "isAnybodyThere: InterruptedIOException ${e.message}")
                false
            }
        } catch (e: IOException) {
            Logger.d(TAG, "isAnybodyThere: IOException ${e.message}")
            false
        } finally {
            // stream stays null when the failure happens before getInputStream, so there is
            // nothing to close.
            if (stream != null) {
                try {
                    stream.close()
                } catch (e: IOException) {
                    Logger.d(TAG, "Error closing connection", e)
                }
            }
        }
    }

    /**
     * Sends a HEAD request with Connection: close, so no body is read and the socket is not kept
     * alive. Only an exact 200 counts as reachable: a 204 or any error code returns false without
     * stamping the time.
     */
    private fun isAnybodyThere(url: String): Boolean {
        return try {
            val urlConnection = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
            urlConnection.requestMethod = "HEAD"
            urlConnection.setRequestProperty("Connection", "close")
            urlConnection.connectTimeout = TIME_OUT_INTEGER
            urlConnection.connect()

            if (urlConnection.responseCode==200) {
                lastSuccessfulConnectionCheckupTime = System.currentTimeMillis()
                return true
            } else {
                return false
            }
        } catch (e: MalformedURLException) {
            Logger.d(TAG, "isAnybodyThere(who): MalformedURLException ${e.message}")
            return false
        } catch (e: InterruptedIOException) {
            // Same grace window as the public probe: a timeout shortly after a stamped success is
            // reported as reachable.
            if (System.currentTimeMillis() - lastSuccessfulConnectionCheckupTime < LAST_SUCCESSFUL_CONNECTION_CHECKUP_ERROR_THRESHOLD) {
                Logger.d(TAG, "isAnybodyThere(who): InterruptedIOException. This normally happens when multiple calls are made to isAnybodyThere fast enough")
                true
            } else {
                Logger.d(TAG, "isAnybodyThere(who): InterruptedIOException ${e.message}")
                false
            }
        } catch (e: IOException) {
            Logger.d(TAG, "isAnybodyThere(who): IOException ${e.message}")
            false
        }
    }

    /**
     * Does nothing for a null host. This opens NetworkOfflineFragment directly, whereas
     * checkNetworkAndPerform goes through UIUtil.openNetworkErrorScreen.
     */
    fun showNetworkErrorScreen(activityFragmentHost: FragmentManager?) {
        activityFragmentHost?.apply { NetworkOfflineFragment.showNoNetworkScreen(this) }
    }
}
