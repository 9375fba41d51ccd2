/*
 * Bound Android service that hands the shared AccountAuthenticator's binder to the system account
 * framework, fetching the singleton in onCreate and binding only for the authenticator action.
 */
package com.quarinia.audio.auth

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.quarinia.util.Logger

class AuthenticatorService: Service() {
    private var authenticator: AccountAuthenticator? = null

    /*
     * Returns the authenticator's binder for the account authenticator action only.
     */
    override fun onBind(intent: Intent): IBinder? {
        Logger.d(TAG, "onBind")
        var iBinder: IBinder? = null
        if (intent.action == ACTION_AUTHENTICATOR_INTENT) {
            // Android runs onCreate before onBind, so the authenticator is already set here.
            iBinder = authenticator!!.iBinder
        } else {
            Logger.e(TAG, "onBind - wrong action: ${intent.action}")
        }
        return iBinder
    }

    override fun onCreate() {
        authenticator = AccountAuthenticator.getInstance(this)
    }

    companion object {
        private const val TAG = "AuthenticatorService"
        private const val ACTION_AUTHENTICATOR_INTENT = "android.accounts.AccountAuthenticator"
    }
}
