/*
 * Keeps the in-memory login state in the AuthStore singleton in step with the last logged-in user
 * from AuthRepository and the tokens held by AccountAuthenticator, and announces login changes
 * through a PublishSubject. Construction starts a background coroutine that restores tokens for
 * the last stored user, or logs out if that account has no access token. The login, logout and
 * refreshInvalidToken methods are suspend functions: login always starts with logout, and a failed
 * refresh also ends in logout. Instances come from the SingletonHolder companion, whose first
 * argument must be a Context.
 */
package com.quarinia.audio.auth

import android.content.Context
import com.quarinia.audio.common.SingletonHolder
import com.quarinia.audio.database.tables.User
import com.quarinia.audio.repos.AuthRepository
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.util.Logger
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The first vararg must be a Context, or the cast in init throws.
 */
class AccountLoginManager private constructor(vararg args: Any) {
    private val context: Context
    private val authStore: AuthStore
    /**
     * Emits true after a login that yields an access token and false on every logout, reaching
     * only subscribers present at that moment.
     */
    private var userLoginObserver: PublishSubject<Boolean>
    private var authRepository: AuthRepository
    private var accountAuthenticator: AccountAuthenticator

    /**
     * True only means a token is held in memory, not that the server still accepts it.
     */
    val isUserLoggedIn: Boolean
        get() = accessToken != null

    val accessToken: String?
        get() = authStore.accessToken

    init {
        context = args[0] as Context
        authStore = AuthStore.getInstance()
        userLoginObserver = PublishSubject.create()
        authRepository = AuthRepository.getInstance(context)
        accountAuthenticator = AccountAuthenticator.getInstance(context)
        // The restore is launched and not awaited, so just after getInstance the access token may
        // still be null until it finishes.
        val io = CoroutineScope(Dispatchers.IO)
        io.launch { initialiseLoggedInUserAuthStorage() }
    }

    private fun getAccountUsername(loggedInUser: User): String {
        return loggedInUser.email
    }

    suspend fun getLoggedInUserFromDatabase(): User? {
        return authRepository.getLastLoggedInUser()
    }

    private suspend fun initialiseLoggedInUserAuthStorage() {
        val loggedInUser = getLoggedInUserFromDatabase()
        if (loggedInUser == null) {
            Logger.d(TAG, "No Logged in User found in the database")
        } else {
            Logger.d(TAG, "initialiseLoggedInUserAuthStorage")
            val accountUsername = getAccountUsername(loggedInUser)
            val accountAuthenticationTokens =
                accountAuthenticator.getExistingAuthAccountTokens(accountUsername)
            // Only the access token is checked here, yet both tokens are passed on to be
            // persisted.
            if (accountAuthenticationTokens?.accessToken != null) {
                authRepository.persistAuthResponse(
                    accountUsername,
                    accountAuthenticationTokens.accessToken!!,
                    accountAuthenticationTokens.refreshToken!!
                )
                Logger.d(
                    TAG,
                    "initialiseLoggedInUserAuthStorage - retrieved access token for " + loggedInUser.email
                )
            } else {
                logout()
                Logger.w(
                    TAG,
                    "initialiseLoggedInUserAuthStorage - logged out user as account no longer has access token"
                )
            }
        }
    }

    suspend fun login(username: String, password: String): UserTokenBasket {
        // Clearing first means a failed login never leaves the previous user's token in the store,
        // and subscribers see false before any true.
        logout()
        Logger.d(TAG, "login")
        val basket = accountAuthenticator.loginWithCredentials(username, password)
        // The basket overload ignores a basket without an access token, so after a failed login
        // the store stays cleared while the basket is still returned to the caller.
        authStore.setValues(username, basket)
        if (isUserLoggedIn) {
            userLoginObserver.onNext(true)
        }
        return basket
    }

    suspend fun logout() {
        Logger.d(TAG, "logout")
        // Read before clearing, and used only to decide whether the logging user id is reset.
        val loggedInUser = getLoggedInUserFromDatabase()
        authStore.clearValues()
        SharedPreferenceAccessor.removeUserPresetUpdateTimestamp(context)
        if (loggedInUser != null) {
            Logger.setLoggingUserId(0L)
        }
        Logger.d(TAG, "logout - cleanPresetsUponLogout")
        userLoginObserver.onNext(false)
    }

    suspend fun refreshInvalidToken(): Boolean {
        // Both username and access token must already be set in AuthStore, or these assertions
        // throw.
        val username = authStore.username!!
        val accessToken = authStore.accessToken!!
        val basket = accountAuthenticator.loginRefresh(username, accessToken)
        val refreshSuccessful = basket.accessToken != null
        if (refreshSuccessful) {
            Logger.e(TAG, "refreshInvalidToken - set AuthStore values")
            // Keeps the current username and replaces only the token, which is also saved to
            // shared preferences.
            authStore.setValues(authStore.username, basket)
            SharedPreferenceAccessor.setAuthToken(context, basket.accessToken!!)
        }
        if (!refreshSuccessful) {
            Logger.e(TAG, "refreshInvalidToken - logout as can not refresh auth")
            logout()
        }
        return refreshSuccessful
    }

    companion object : SingletonHolder<AccountLoginManager, Any>(::AccountLoginManager) {
        private const val TAG = "AccountLoginManager"
    }
}
