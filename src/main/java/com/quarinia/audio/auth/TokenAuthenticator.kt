/*
 * OkHttp Authenticator that, on an authentication challenge, refreshes the session through
 * AuthRepository and retries the failed request with a new Bearer header, or returns null to give
 * up.
 */
package com.quarinia.audio.auth

import android.text.TextUtils
import com.quarinia.audio.AppHelper
import com.quarinia.audio.repos.AuthRepository
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.util.Logger
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator : Authenticator {

    // Refreshes the token and retries the request with the new auth token
    override fun authenticate(route: Route?, response: Response): Request? {
        val mContext = AppHelper.context!!


        val apiClient = AuthRepository.getInstance(mContext)

        // Retries only once, and only when a refresh token is stored.
        if (response.priorResponse?.code == 401) return null
        if (!TextUtils.isEmpty(SharedPreferenceAccessor.getRefreshToken(mContext))) {
            Logger.i(
                    TAG,
                    "authenticate called for Token Refresh, current time: " + System.currentTimeMillis()
            )
            // Runs synchronously on OkHttp's thread, and the header below takes whatever auth
            // token shared preferences hold once this call returns.
            apiClient.loginRefresh(
                    SharedPreferenceAccessor.getRefreshToken(mContext))
            // header() replaces any existing Authorization header instead of adding a second one.
            return response.request.newBuilder()
                    .header("Authorization", "Bearer " + SharedPreferenceAccessor.getAuthToken(mContext))
                    .build()
        }
        return null
    }

    companion object {

        const val TAG = "TokenAuthenticator"
    }

}
