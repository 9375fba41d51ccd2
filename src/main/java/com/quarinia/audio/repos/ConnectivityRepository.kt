/*
 * Tracks network status reported by a connectivity receiver and republishes it as a StateFlow.
 * Whenever active internet is reported, it also refreshes user preset data in the background. The
 * receiver calls back into onNetworkStatusReceived, while the query methods delegate straight to
 * the receiver.
 */
package com.quarinia.audio.repos

import android.content.Context

import com.quarinia.audio.background.BackgroundCommandExecutor
import com.quarinia.audio.common.SingletonHolder
import com.quarinia.audio.repos.connectivity.ConnectivityReceiver
import com.quarinia.audio.repos.connectivity.ConnectivityReceiver.Status
import com.quarinia.audio.repos.connectivity.ConnectivityReceiverFromLollipop
import com.quarinia.util.Logger

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ConnectivityRepository private constructor(vararg args: Any?) {

    companion object: SingletonHolder<ConnectivityRepository, Any>(::ConnectivityRepository) {
        private const val TAG = "ConnectivityRepository"
    }

    /**
     * The first constructor argument must be a Context, otherwise this cast throws.
     */
    private val context = args[0] as Context

    private var connectionStatus = Status.IDLE

    /**
     * Stays null until the receiver reports its first status.
     */
    private var _connectivityStatus = MutableStateFlow<Status?>(null)
    val connectivityStatus: StateFlow<Status?> = _connectivityStatus

    /**
     * The receiver's callback sends every status update into onNetworkStatusReceived.
     */
    private var connectivityReceiver: ConnectivityReceiver = ConnectivityReceiverFromLollipop(context) {
        onNetworkStatusReceived(it)
    }

    internal fun onNetworkStatusReceived(status: Status) {
        Logger.d(TAG, "onNetworkStatusReceived: ${status}")

        // This check reads the newly received status.
        when {
            // The refresh starts before the new status is stored or published to collectors.
            status == Status.ACTIVE_INTERNET -> refreshUserData()
        }

        connectionStatus = status
        _connectivityStatus.value = status
    }

    private fun refreshUserData() {
        Logger.d(TAG, "refreshUserData for active internet")
        BackgroundCommandExecutor.getInstance(context).refreshUserPresetData(true)
    }

    suspend fun hasActiveInternetConnection(): Boolean = connectivityReceiver.hasActiveConnection()
    fun hasInternetConnection(): Boolean = connectivityReceiver.hasInternetConnection()
    suspend fun hasServerConnection(): Boolean = connectivityReceiver.hasServerConnection()

    fun getConnectivityStatus() {
        connectivityReceiver.getConnectivityStatus()
    }
}
