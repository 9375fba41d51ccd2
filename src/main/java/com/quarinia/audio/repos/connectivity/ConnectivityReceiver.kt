package com.quarinia.audio.repos.connectivity

import android.content.Context
import com.quarinia.audio.network.JBRetrofit
import com.quarinia.util.Logger
import java.io.IOException
import java.io.InputStream
import java.io.InterruptedIOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.net.URLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Subclasses supply the platform hooks. The base constructor registers for changes and starts the
 * first check, so overrides run before subclass property initializers and must not rely on them.
 */
abstract class ConnectivityReceiver(
    val context: Context,
    private val networkStatusCallback: ((Status) -> Unit)
) {
    /**
     * Only NOT_CONNECTED and ACTIVE_INTERNET go through publishNetworkStatus. INTERNET_AVAILABLE
     * is sent only as a quick update, and IDLE is never sent; it is only the starting value of
     * lastStatus.
     */
    enum class Status {
        IDLE,
        INTERNET_AVAILABLE, // internet is available but whether we can connect may be not

        /*
         * when we are able to reach one of the check sites
         */
        ACTIVE_INTERNET,

        /*
         * when there is no internet connection or the check sites could not be reached in time
         */
        NOT_CONNECTED,
    }

    private var lastTime: Long = 0
    /**
     * Starts as IDLE, so the first published result always reaches the callback.
     */
    private var lastStatus = Status.IDLE
    private var internetCheckJob: Job? = null
    /**
     * Starts at 0, so until one check succeeds the interrupted-I/O grace window never applies.
     */
    private var lastSuccessfulConnectionCheckupTime: Long = 0

    init {
        /*
         * Register for network callback
         */
        onRegisterForNetworkChange()
        /*
         * invoke the first call
         */
        onNetworkChangeDetected()
    }

    abstract fun onRegisterForNetworkChange()

    abstract fun onUnRegisterForNetworkChange()

    abstract fun hasInternetConnection(): Boolean

    abstract fun hasActiveConnection(): Boolean

    /**
     * Check if the content of the URL passed contains the string passed
     */
    private fun isAnybodyThere(who: String, what: String): Boolean {
        // Returns true only if the text appears within the first 4096 bytes. Once the buffer is
        // full, the read length is 0, read returns 0 and the result is false.
        var inputStream: InputStream? = null
        try {
            val url = JBRetrofit.toBackend(who)
            val urlConnection = url.openConnection() as URLConnection
            urlConnection.connectTimeout = 30 * 1000 // 30 seconds
            inputStream = urlConnection.getInputStream()
            val bytes = ByteArray(4096)
            var howMany: Int
            var offset = 0
            while (true) {
                howMany = inputStream.read(bytes, offset, 4096 - offset)
                if (howMany <= 0) {
                    return false
                }
                offset += howMany
                // Decodes the whole buffer, including its unfilled zero tail, so a match can span
                // earlier reads.
                val s = String(bytes)
                if (s.contains(what)) break
            }
            lastSuccessfulConnectionCheckupTime = System.currentTimeMillis()
            return true
        } catch (e: MalformedURLException) {
            Logger.d(TAG, "isAnybodyThere: MalformedURLException ${e.message}")
        } catch (e: InterruptedIOException) {
            // This happens sometime as there may be multiple connection check happening at the same time.
            // Consider this as a success case if it happened between LAST_SUCCESSFUL_CONNECTION_CHECKUP_ERROR_THRESHOLD
            // since last successful check.
            if (System.currentTimeMillis() - lastSuccessfulConnectionCheckupTime <
                LAST_SUCCESSFUL_CONNECTION_CHECKUP_ERROR_THRESHOLD) {
                Logger.d(TAG, "isAnybodyThere: InterruptedIOException. " +
                        "This normally happens when multiple calls are made to isAnybodyThere fast enough")
                return true
            } else {
                Logger.d(TAG, "isAnybodyThere: InterruptedIOException ${e.message}")
            }
        } catch (e: IOException) {
            Logger.d(TAG, "isAnybodyThere: IOException ${e.message}")
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                Logger.d(TAG, "Error closing connection", e)
            }
        }
        return false
    }

    /**
     * Try to connect to google and if we are not able to connect, try to connect to the vendor site.
     */
    private fun onTheNet(): Boolean {
        // Without any internet-capable network, this skips two probes that could each wait up to
        // 30 s to connect.
        if (!hasInternetConnection()) {
            return false
        }
        Logger.d(TAG, "Checking Google website")
        if (isAnybodyThere(OPEN_GENERIC_URL, OPEN_GENERIC_CONTENT)) {
            return true
        }
        Logger.d(TAG, "Checking Northwind website")
        return isAnybodyThere(OPEN_JAYBIRD_URL, OPEN_JAYBIRD_CONTENT)
    }

    /**
     * When ever network state gets changed, this will process the network status and
     * calls the callback method
     */
    private fun processNetworkChangeBroadcast() {
        // Inside the 15 s window, a running job gets only a quick status. If no job is running, a
        // full check starts anyway. lastTime moves only when a full check starts.
        if ((System.currentTimeMillis() - lastTime) < DEBOUNCE_TIME) {
            Logger.d(TAG, "Change state received within debounce time")
            /*
             * Check whether the job is active or not
             */
            if (internetCheckJob?.isActive == true) {
                Logger.d(TAG, "Network Job is active, doing a quick update to the client")
                /*
                 * Update the client about the status quickly
                 */
                val networkStatus = if (hasInternetConnection()) {
                    Status.INTERNET_AVAILABLE
                } else {
                    Status.NOT_CONNECTED
                }

                // Bypasses publishNetworkStatus, so this quick update is sent even when it equals
                // lastStatus.
                networkStatusCallback(networkStatus)
                /*
                 * Update the status based on the response
                 */
                lastStatus = networkStatus
                return
            } else {
                Logger.d(TAG, "Network Job is not active, going for actual check")
            }
        }

        lastTime = System.currentTimeMillis()
        // Outside the debounce window, a new job starts even if an earlier one is still running,
        // and both may publish.
        val job = CoroutineScope(Dispatchers.IO).launch() {
            var sleepInterval: Long = 5000
            // During this first 5 s the job is active, so further callbacks inside the debounce
            // window only get quick updates.
            delay(sleepInterval)

            if (!hasInternetConnection()) {
                publishNetworkStatus(Status.NOT_CONNECTED)
                Logger.d(TAG, " Broadcasting connectivity loss event")
                return@launch
            }

            Logger.d(TAG, "onReceive - has internet connection")
            val startTime = System.currentTimeMillis()
            // Each round can take up to 60 s of connect timeouts plus 5 s of sleep. If probes fail
            // at once, that is about 240 attempts in 20 minutes.
            while (!onTheNet() && (System.currentTimeMillis() - startTime) < WIFI_RECONNECT_DELAY_TIME) {
                sleepInterval = 5000
                Logger.d(TAG, "onReceive - sleep as not on the net")
                delay(sleepInterval)
            }
            Logger.d(
                TAG,
                "onReceive - Able to connect within time:  ${System.currentTimeMillis() - startTime < WIFI_RECONNECT_DELAY_TIME}",
            )
            // Success is judged by elapsed time. A probe that succeeds only after 20 minutes is
            // still reported as NOT_CONNECTED.
            if (System.currentTimeMillis() - startTime < WIFI_RECONNECT_DELAY_TIME) {
                // If the default network lacks the internet capability, nothing is published here.
                if (hasActiveConnection()) {
                    Logger.d(TAG, " Broadcasting connectivity changed event")
                    publishNetworkStatus(Status.ACTIVE_INTERNET)
                }
            } else {
                Logger.d(TAG, "onReceive - didn't connect within time, still the status is not connected")
                publishNetworkStatus(Status.NOT_CONNECTED)
            }
        }

        internetCheckJob = job
        internetCheckJob?.invokeOnCompletion {
            Logger.d(TAG, "internetCheckJob completed")
        }

    }

    /**
     * Sends only changes, so repeated identical results from successive jobs are dropped.
     */
    private fun publishNetworkStatus(currentStatus: Status) {
        Logger.d(TAG, "publishNetworkStatus, lastStatus:$lastStatus, currentStatus:$currentStatus")
        if (lastStatus != currentStatus) {
            networkStatusCallback(currentStatus)
            lastStatus = currentStatus
        }
    }

    /**
     * Get the connectivity status. This will publish the connection type once its done
     */
    fun getConnectivityStatus() {
        onNetworkChangeDetected()
    }

    /**
     * Checks whether the server is up or not
     */
    suspend fun hasServerConnection(): Boolean {
        return isAnybodyThere("https://api.northwind.example")
    }

    /**
     * Called when network change is detected
     */
    protected fun onNetworkChangeDetected() {
        processNetworkChangeBroadcast()
    }

    /**
     * Check if the URL passed exists
     */
    private suspend fun isAnybodyThere(requestUrl: String): Boolean {
        try {
            val url = JBRetrofit.toBackend(requestUrl)
            val urlConnection = url.openConnection() as URLConnection
            val httpURLConnection = urlConnection as HttpURLConnection
            httpURLConnection.requestMethod = "HEAD"
            httpURLConnection.setRequestProperty("Connection", "close")
            httpURLConnection.connectTimeout = 30 * 1000
            httpURLConnection.connect()
            if (httpURLConnection.responseCode == 200) {
                lastSuccessfulConnectionCheckupTime = System.currentTimeMillis()
                return true
            }
        } catch (e: MalformedURLException) {
            Logger.d(TAG, "isAnybodyThere(who): MalformedURLException ${e.message}")
        } catch (e: InterruptedIOException) {
            // This happens sometime as there may be multiple connection check happening at the same time.
            // Consider this as a success case if it happened between LAST_SUCCESSFUL_CONNECTION_CHECKUP_ERROR_THRESHOLD
            // since last successful check.
            if (System.currentTimeMillis() - lastSuccessfulConnectionCheckupTime <
                LAST_SUCCESSFUL_CONNECTION_CHECKUP_ERROR_THRESHOLD) {
                Logger.d(TAG, "isAnybodyThere(who): InterruptedIOException. " +
                        "This normally happens when multiple calls are made to isAnybodyThere fast enough")
                return true
            } else {
                Logger.d(TAG, "isAnybodyThere(who): InterruptedIOException ${e.message}")
            }
        } catch (e: IOException) {
            Logger.d(TAG, "isAnybodyThere(who): IOException ${e.message}")
        }

        return false
    }

    companion object {
        const val TAG: String = "ConnectivityReceiver"
        private const val OPEN_GENERIC_URL = "https://www.google.com/"
        private const val OPEN_GENERIC_CONTENT = "google"
        private const val OPEN_JAYBIRD_URL = "https://northwind.example/"
        private const val OPEN_JAYBIRD_CONTENT = "northwind"

        /*
         * Debounce time between processed network changes. Within this time, a further change
         * only gets a quick status update while a check is still running
         */
        private const val DEBOUNCE_TIME = 15 * 1000L

        /*
         * Defines the time difference between the last successful connection check until a new connection check.
         */
        private const val LAST_SUCCESSFUL_CONNECTION_CHECKUP_ERROR_THRESHOLD = 3 * 1000L // 3 seconds

        /*
         * Maximum number of milliseconds to keep retrying the reachability check
         */
        private const val WIFI_RECONNECT_DELAY_TIME = 20 * 60 * 1000 // 20 minutes
    }
}
