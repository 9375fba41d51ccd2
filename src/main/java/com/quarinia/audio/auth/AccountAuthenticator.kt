package com.quarinia.audio.auth

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils

import com.quarinia.audio.common.SingletonHolder
import com.quarinia.audio.network.JaybirdUserTranslator
import com.quarinia.audio.repos.AuthRepository
import com.quarinia.util.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.springframework.http.HttpStatus
import org.springframework.web.client.HttpClientErrorException

/**
 * AccountAuthenticator interfaces with AccountManager to add/update accounts
 * This uses the refresh_token -> access_token login mechanism
 */
class AccountAuthenticator private constructor(vararg args: Any?) : AbstractAccountAuthenticator(args[0] as Context) {
    /**
     * The first vararg must be a Context. Anything else fails this cast with ClassCastException.
     */
    private val context: Context = args[0] as Context
    /**
     * Built from the application context, so the manager is not tied to the lifetime of the
     * Context that was passed in.
     */
    private val accountManager: AccountManager = AccountManager.get(context.applicationContext)
    private val authRepository: AuthRepository = AuthRepository.getInstance(context)
    private val ioScope = CoroutineScope(Dispatchers.IO)

    /**
     * The singleton is built through this constructor reference, so the first argument passed on
     * first use decides the Context kept for the whole process.
     */
    companion object : SingletonHolder<AccountAuthenticator, Any?>(::AccountAuthenticator) {
        private const val TAG = "AccountAuthenticator"

        const val ACCOUNT_TYPE = "com.quarinia.auth.general"
        const val AUTH_TOKEN_TYPE_GENERAL = "jaybird_general_token"

        const val CONFIRM_CREDENTIALS_EXTRA = "confirmCredentials"
        const val USERNAME_EXTRA = "username"

        // AccountManager's hidden key for a custom token expiry time
        private const val KEY_CUSTOM_TOKEN_EXPIRY = "android.accounts.expiry"
    }

    /**
     * Build the bundle returned when the user has to log in again
     *
     * @param response AccountAuthenticatorResponse to pass back the credentials/token
     * @param username username to check against
     * @param confirmCredentials whether the credentials are being confirmed
     * @return an empty bundle
     */
    private fun createAuthenticatorIntentBundle(
        response: AccountAuthenticatorResponse?,
        username: String?,
        confirmCredentials: Boolean
    ): Bundle {
        // Every caller gets this empty bundle. The response, username and confirm flag are
        // ignored.
        return Bundle()
    }

    /**
     * Get an account using the passed in username from the JaybirdSports account type
     *
     * @param username the username to find an account for
     * @return the account associated with the username
     */
    private fun getAccountForUsername(username: String?): Account? {
        val accounts = accountManager.getAccountsByType(ACCOUNT_TYPE)
        for (account in accounts) {
            Logger.d(TAG, "getAccountForUsername - account: " + account.name)
            // Only the part before the first colon is compared, so "alice:x" matches "alice". A
            // name with no colon is compared whole, and a null username never matches.
            if (account.name.substringBefore(":") == username) {
                return account
            }
        }
        return null
    }

    /**
     * Add new account to the JaybirdSports account type
     *
     * @param username     Username for this account
     * @param refreshToken Refresh token for this account
     * @param authToken    Access token for this account
     */
    fun addAccountToAccountManager(username: String, refreshToken: String?, authToken: String?) {
        val newAccount = Account(username, ACCOUNT_TYPE)

        if (isExistingAccount(username)) {
            Logger.d(TAG, "addAccountToAccountManager - existing account add refreshToken")
            // For an account that already exists, only the password is replaced. Existing user
            // data is left as it is.
            accountManager.setPassword(newAccount, refreshToken) // add password(refreshToken)
        } else {
            Logger.d(TAG, "addAccountToAccountManager - new account")
            // here we use the username:accountType to find this account
            accountManager.addAccountExplicitly(
                newAccount,
                refreshToken,
                Bundle()
            ) // add account with refreshToken
        }

        // Runs after either branch, so the access token is always written to the same
        // name-and-type account that just received the refresh token.
        accountManager.setAuthToken(newAccount, AUTH_TOKEN_TYPE_GENERAL, authToken)
    }

    private fun addAccountUserData(username: String, key: String?, value: String?) {
        val account = Account(username, ACCOUNT_TYPE)

        // User data is written only when the account already exists. Otherwise the value is
        // dropped and nothing is reported.
        if (isExistingAccount(username)) {
            Logger.d(TAG, "addAccountUserData - add $key : $value")
            accountManager.setUserData(account, key, value)
        }
    }

    private fun addAccountUserData(username: String, userData: Map<String, String?>) {
        val account = Account(username, ACCOUNT_TYPE)

        // Each entry is written separately, so a failure part way through leaves the earlier keys
        // set.
        if (isExistingAccount(username)) {
            for ((key, value) in userData) {
                Logger.d(TAG, "-> addAccountUserData - add $key : $value")
                accountManager.setUserData(account, key, value)
            }
        }
    }

    /**
     * Checks if this account is already found within the AccountManager
     *
     * @param username username to find in list of accounts
     * @return if the username exists
     */
    private fun isExistingAccount(username: String?): Boolean {
        val account = getAccountForUsername(username)
        return account != null
    }

    /**
     * Add account request from the AccountManager
     *
     * @param response            callback
     * @param accountType         account type
     * @param authTokenType       token type
     * @param requiredFeatures    required features; unused
     * @param options             options; unused
     * @return the result of the account
     */
    override fun addAccount(
        response: AccountAuthenticatorResponse,
        accountType: String,
        authTokenType: String,
        requiredFeatures: Array<String?>,
        options: Bundle
    ): Bundle? {
        Logger.d(TAG, "addAccount")
        // Returns the empty bundle, so no login screen is started from here.
        return createAuthenticatorIntentBundle(response, null, false)
    }

    /**
     * Edit the authentication details for an account
     *
     * @param response     callback
     * @param accountType  the type of account to edit
     * @return always null
     */
    override fun editProperties(response: AccountAuthenticatorResponse, accountType: String): Bundle? {
        Logger.d(TAG, "editProperties")
        return null
    }

    /**
     * Try to refresh the username's token from login refresh
     *
     * @param username         the username to refresh the token for
     * @param refreshToken     the associated token to refresh the user
     * @return the fresh tokens; throws HttpClientErrorException if no valid token was returned
     */
    fun loginRefresh(username: String, refreshToken: String): UserTokenBasket {
        var userTokenBasket: UserTokenBasket? = null

        // sync call
        val loginRefreshResponse = authRepository.loginRefresh(refreshToken)
        userTokenBasket = JaybirdUserTranslator.translateUserToken(loginRefreshResponse)
        Logger.d(TAG, "execute login refresh result: $userTokenBasket")

        // if the token refresh was an error, capture it here
        userTokenBasket ?: throw HttpClientErrorException(HttpStatus.UNAUTHORIZED, "No valid token was returned")

        // success
        addAccountToAccountManager(username, refreshToken, userTokenBasket.accessToken)
        return userTokenBasket
    }

    /**
     * Log in with credentials on the IO dispatcher
     *
     * @param username the username used for the login credentials
     * @param password the password used for the login credentials
     * @return the tokens; throws HttpClientErrorException if no valid token was returned
     */
    suspend fun loginWithCredentials(username: String, password: String): UserTokenBasket = withContext(Dispatchers.IO) {
        // Use 2-step refresh token authentication flow and save the refresh token to the account
        val loginResponse = authRepository.login(username, password)
        val userTokenBasket = JaybirdUserTranslator.translateUserToken(loginResponse.data)
        Logger.d(TAG, "execute login result: $userTokenBasket")

        // if the login was an error, capture it here
        userTokenBasket ?: throw HttpClientErrorException(HttpStatus.UNAUTHORIZED, "No valid token was returned")

        // success
        addAccountToAccountManager(
            username = username,
            refreshToken = userTokenBasket.refreshToken,
            authToken = userTokenBasket.accessToken
        )
        userTokenBasket
    }

    /**
     * confirmCredentials - verify the account using the refresh token passed as password
     *
     * @param response callback for the response
     * @param account the account to confirm
     * @param options    options holding the password
     * @return a bundle with the verification result, or the login bundle
     */
    override fun confirmCredentials(
        response: AccountAuthenticatorResponse,
        account: Account,
        options: Bundle
    ): Bundle? {
        Logger.d(TAG, "confirmCredentials")
        if (options.containsKey(AccountManager.KEY_PASSWORD)) {
            val refreshToken: String? = options.getString(AccountManager.KEY_PASSWORD)
            // On success, loginRefresh also stores this supplied refresh token and the new access
            // token on the account, so confirming credentials replaces the saved ones.
            val userTokenBasket: UserTokenBasket? = useRefreshTokenToLogin(account, refreshToken)

            if (userTokenBasket != null) {
                // An empty access token still returns a result bundle, with false, rather than the
                // login bundle.
                val verified: Boolean = !TextUtils.isEmpty(userTokenBasket.accessToken)
                val result = Bundle()
                result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, verified)
                return result
            }
        }

        // no usable refresh token - fall back to the login bundle
        return createAuthenticatorIntentBundle(response, account.name, true)
    }

    /**
     * Try to use the refresh token to login
     *
     * @param account          the account to refresh the token for
     * @param refreshToken     the refresh token to authenticate with
     * @return the tokens, or null if there was no refresh token or the refresh failed
     */
    private fun useRefreshTokenToLogin(account: Account, refreshToken: String?): UserTokenBasket? {
        // Catches every Exception, including the HttpClientErrorException thrown by loginRefresh,
        // so callers only ever see null on failure.
        try {
            // A missing refresh token gives null, which callers treat the same as a failed
            // refresh.
            if (refreshToken == null) return null
            return loginRefresh(account.name, refreshToken)
        } catch (e: Exception) {
            Logger.e(TAG, "Failed to refresh this user's token " + account.name, e)
        }
        return null
    }

    /**
     * Get the authentication token for this username/account type
     *
     * @param response           callback
     * @param account            user account
     * @param authTokenType      token type we want
     * @param options            options; unused
     * @return The bundle for the @AccountManager
     */
    override fun  getAuthToken(
        response: AccountAuthenticatorResponse,
        account: Account,
        authTokenType: String,
        options: Bundle
    ): Bundle? {
        Logger.d(TAG, "getAuthToken - authTokenType: $authTokenType")

        // Do we know about this account and token type?
        if (authTokenType != AUTH_TOKEN_TYPE_GENERAL) {
            // Any token type other than the general one is rejected without touching the account.
            return Bundle().apply {
                putString(AccountManager.KEY_ERROR_MESSAGE, "invalid authTokenType")
            }
        }

        // get the access token from refresh token using the AccountManager
        val refreshToken: String? = accountManager.getPassword(account)
        // Each call does a network refresh instead of returning a cached token. On success the new
        // access token is stored on the account.
        val userTokenBasket: UserTokenBasket? = useRefreshTokenToLogin(account, refreshToken)

        if (userTokenBasket != null) {
            val accessToken: String? = userTokenBasket.accessToken

            if (!TextUtils.isEmpty(accessToken)) {
                val result = Bundle()
                result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name)
                result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
                result.putString(AccountManager.KEY_AUTHTOKEN, accessToken)
                result.putLong(KEY_CUSTOM_TOKEN_EXPIRY, userTokenBasket.expiryDate)
                return result
            }
        }

        // Reached when the refresh failed or gave an empty access token. The bundle is empty and
        // carries no login intent.
        return createAuthenticatorIntentBundle(response, account.name, false)
    }

    override fun getAuthTokenLabel(authTokenType: String): String? {
        // null means we don't support multiple authTokenTypes
        return null
    }

    override fun updateCredentials(
        response: AccountAuthenticatorResponse, account: Account,
        authTokenType: String, options: Bundle
    ): Bundle {
        Logger.d(TAG, "updateCredentials")
        return createAuthenticatorIntentBundle(response, account.name, false)
    }

    override fun hasFeatures(response: AccountAuthenticatorResponse, account: Account, features: Array<String?>): Bundle {
        Logger.d(TAG, "hasFeatures()")
        val result = Bundle()
        // Always reports false, whatever features are asked for.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false)
        return result
    }

    /**
     * Get the stored tokens of an account, if one exists
     *
     * @param username the username we want the tokens for
     * @return the tokens if the account exists
     */
    fun getExistingAuthAccountTokens(username: String?): UserTokenBasket? {
        var userTokenBasket: UserTokenBasket? = null
        // A null username throws NullPointerException here, even though the parameter is nullable.
        val account = getAccountForUsername(username!!)

        if (account != null) {
            // we have an existing account, return its stored tokens
            val accessToken: String? = accountManager.peekAuthToken(account, AUTH_TOKEN_TYPE_GENERAL)
            Logger.d(TAG, "getExistingAuthAccountTokens - access token found")
            // The refresh token is kept as the account password, so getPassword returns it.
            val refreshToken = accountManager.getPassword(account)
            userTokenBasket = UserTokenBasket(accessToken, refreshToken)
        }

        return userTokenBasket
    }
}
