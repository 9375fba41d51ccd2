/*
 * Runs social sign-up and login with Facebook and Google. Provider results arrive through the
 * FacebookCallback methods or handleGoogleSignInResult; the code checks the profile fields and
 * packs them into a Bundle. It then either creates an account through ProfileManager and logs in,
 * or logs in directly when isFromLoginScreen is set. Every outcome reaches the UI only through
 * SocialAccountListener. profileValues, loginAccountType and loginExistingAccount are shared
 * state, set before each ProfileManager call, that the LiveData observers read when reporting
 * results.
 */
package com.quarinia.audio.ui.account.viewmodels

import android.app.Application
import android.os.Bundle

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.Task
import com.quarinia.audio.R
import com.quarinia.audio.manager.ProfileManager
import com.quarinia.audio.model.UserAccountType
import com.quarinia.audio.network.JBRetrofit
import com.quarinia.audio.repos.Result
import com.quarinia.audio.ui.account.ArgumentKey
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.util.DownloadUtils
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.util.Logger

import java.io.IOException
import java.util.Locale
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONException
import org.springframework.http.HttpStatus

/**
 * Implements FacebookCallback so LoginManager delivers Facebook results to this instance once
 * createAndSetupFacebookCallbackManager has registered it. isFromLoginScreen chooses, for both
 * providers, between login only and sign-up followed by login.
 */
class SocialSignUpViewModel(
    application: Application,
    private var socialAccountListener: SocialAccountListener,
    var isFromLoginScreen: Boolean
) : BaseViewModel(application),
    FacebookCallback<LoginResult> {

    /**
     * Passed to onSocialError. Google uses ERROR_EMAIL_REQUIRED, NO_NAME and CANCELLED. Facebook
     * uses ERROR_EMAIL_REQUIRED when the email permission was not granted and
     * ERROR_NO_EMAIL_EXISTS when Graph omits the email. NO_ACCOUNT_EXISTS comes only from an
     * unauthorized login result.
     */
    enum class SocialAccountErrorType {
        UNKNOWN_ERROR, ERROR_EMAIL_REQUIRED, NO_ACCOUNT_EXISTS, ERROR_NO_EMAIL_EXISTS, NO_NAME,
        CANCELLED
    }

    /**
     * onSocialSuccess is called only from checkLoginResult, so a successful sign-up reaches the UI
     * only after its follow-up login succeeds.
     */
    interface SocialAccountListener {
        fun onSocialCancelled(accountType: UserAccountType)

        /**
         * userDetails is passed only for NO_ACCOUNT_EXISTS and NO_NAME, so the receiver can reuse
         * the profile already collected.
         */
        fun onSocialError(
            accountType: UserAccountType,
            accountErrorType: SocialAccountErrorType? = null,
            userDetails: Bundle? = null
        )

        fun onSocialLogoutFinished(accountType: UserAccountType)
        fun onSocialSuccess(
            accountType: UserAccountType,
            userDetails: Bundle,
            isExistingAccount: Boolean
        )
    }

    /**
     * Whatever class is requested, create builds a SocialSignUpViewModel with the stored listener
     * and flag, so the unchecked cast holds only when that class is asked for.
     */
    class SocialSignUpViewModelFactory(
        private val app: Application,
        private var socialAccountListener: SocialAccountListener,
        private val isFromLoginScreen: Boolean
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SocialSignUpViewModel(
                app,
                socialAccountListener,
                isFromLoginScreen
            ) as T
        }
    }

    companion object {
        private const val TAG = "SocialAccountHelper"

        /**
         * ApiException status that handleGoogleSignInResult reports as CANCELLED rather than
         * UNKNOWN_ERROR.
         */
        private const val GOOGLE_SIGN_IN_CANCELLED = 12501

        /**
         * Filled with the user id, then the access token, in that order.
         */
        private const val FACEBOOK_IMAGE_URI =
            "https://graph.facebook.com/%s/picture?type=normal&access_token=%s"

        /**
         * Shared by all instances; each call to createGoogleSignInClient replaces the previous
         * client.
         */
        private lateinit var sGoogleSignInClient: GoogleSignInClient

        /**
         * Create the GoogleSignInClient for the Google account type, store it and return it.
         */
        fun createGoogleSignInClient(activity: FragmentActivity): GoogleSignInClient {
            synchronized(this) {
                // The requested ID token becomes TOKEN in getGoogleUserDetails and so becomes part
                // of the login password.
                val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestScopes(Scope("profile"))
                    .requestEmail()
                    .requestIdToken(activity.getString(R.string.google_web_client_id))
                    .build()
                sGoogleSignInClient = GoogleSignIn.getClient(activity, gso)
                return sGoogleSignInClient
            }
        }
    }

    /**
     * Profile of the flow in progress, replaced by login and jaybirdSignupUsingSocialProfile and
     * read by both observers, which report with whatever values were set last.
     */
    private var profileValues = Bundle()
    /**
     * Kept so onCleared can detach loginResultObserver from the latest login LiveData.
     */
    private var loginLiveData: LiveData<Result<*>>? = null
    private var signUpLiveData: LiveData<Result<*>>? = null
    /**
     * Returned to the UI as isExistingAccount in onSocialSuccess.
     */
    private var loginExistingAccount = false
    private lateinit var googleSignInClient: GoogleSignInClient
    private val profileManager = ProfileManager.getInstance(context)
    /**
     * Stays FACEBOOK until a flow sets it.
     */
    private var loginAccountType: UserAccountType = UserAccountType.FACEBOOK
    /**
     * Stored in fields so onCleared can remove these exact instances.
     */
    private val signUpResultObserver: Observer<Result<*>> =
        Observer { result -> checkSignUpResult(result) }
    private val loginResultObserver: Observer<Result<*>> =
        Observer { result -> checkLoginResult(result) }

    /**
     * SUCCESS sends an analytics event and reports success with the stored profile. An ERROR with
     * HTTP unauthorized becomes NO_ACCOUNT_EXISTS carrying the profile, and any other error
     * becomes UNKNOWN_ERROR. Other statuses report nothing.
     */
    private fun checkLoginResult(result: Result<*>) {
        if (result.status == Result.Status.SUCCESS) {
            AnalyticsUtil.sendEventHit(
                "LoggedIn",
                "Completed",
                null as String?
            )
            socialAccountListener.onSocialSuccess(
                loginAccountType,
                profileValues,
                loginExistingAccount
            )
        } else if (result.status == Result.Status.ERROR) {
            val errorCode = result.error.errorCode
            when (errorCode) {
                Result.ErrorCode.ERROR_HTTP_UNAUTHORIZED -> {
                    socialAccountListener.onSocialError(
                        loginAccountType,
                        SocialAccountErrorType.NO_ACCOUNT_EXISTS,
                        profileValues
                    )
                }
                else -> {
                    socialAccountListener.onSocialError(
                        loginAccountType,
                        SocialAccountErrorType.UNKNOWN_ERROR
                    )
                }
            }
        }

        // Runs for every emitted result, whatever its status.
        profileManager.refreshUserPresetData(true)
    }

    /**
     * A successful sign-up moves on to login as a new account. An HTTP conflict means the account
     * already exists, so login proceeds as an existing account. Any other error is reported as
     * UNKNOWN_ERROR, and other statuses are ignored.
     */
    private fun checkSignUpResult(result: Result<*>) {
        if (result.status == Result.Status.SUCCESS) {
            // The flag lands in profileValues, which login keeps as the same bundle, so it reaches
            // the UI through onSocialSuccess.
            profileValues.putBoolean(ArgumentKey.FIRST_TIME_LOGIN.key(), true)
            // Login rewrites EMAIL and PASSWORD in this bundle. Account creation read
            // ACCOUNT_EMAIL and ACCOUNT_PASSWORD, which stay as they were.
            jaybirdLoginWithSocialProfile(loginAccountType, profileValues)
        } else if (result.status == Result.Status.ERROR && result.error.errorCode == Result.ErrorCode.ERROR_HTTP_CONFLICT) {
            // account already exists
            jaybirdLoginWithSocialProfile(loginAccountType, profileValues, true)
        } else if (result.status == Result.Status.ERROR) {
            socialAccountListener.onSocialError(
                loginAccountType,
                SocialAccountErrorType.UNKNOWN_ERROR
            )
        }
    }

    /**
     * Generate a password and return it.
     */
    private fun generateUserPassword(): String {
        // A random UUID string; one is made per provider result and stored as both PASSWORD and
        // ACCOUNT_PASSWORD. Only account creation keeps using it, because login replaces PASSWORD
        // with the id-and-token form.
        return UUID.randomUUID().toString()
    }

    /**
     * For example, user id 42 and token abc give .../42/picture?type=normal&access_token=abc
     * before toBackend is applied.
     */
    private fun getFacebookImageUri(accessToken: AccessToken): String {
        // With the backend setting of JBRetrofit given, the picture comes from that server instead.
        return JBRetrofit.toBackend(String.format(FACEBOOK_IMAGE_URI, accessToken.userId, accessToken.token)).toString()
    }

    /**
     * Sends an asynchronous Graph "me" request and returns before any listener call. Its callback
     * checks the fields and fills the same keys as getGoogleUserDetails, apart from ACCOUNT_TYPE,
     * which login sets. It then routes to login or sign-up. Every failure ends in onSocialError.
     */
    private fun getFacebookUserDetails(loginResult: LoginResult) {
        val request = GraphRequest.newMeRequest(
            loginResult.accessToken
        ) { `object`, response ->
            try {
                Logger.d(TAG, "getFacebookUserDetails FB user results: $response")
                // A non-OK HTTP status or a missing name field is UNKNOWN_ERROR. Reading
                // responseCode can throw IOException, which is caught below.
                if (response.connection.responseCode != HttpStatus.OK.value() || !`object`.has("first_name") || !`object`.has(
                        "last_name"
                    )
                ) {
                    socialAccountListener.onSocialError(
                        UserAccountType.FACEBOOK,
                        SocialAccountErrorType.UNKNOWN_ERROR
                    )
                    return@newMeRequest
                }
                // Email can be missing even though the permission was granted, so this case gets
                // its own error type, apart from the permission refusal handled in onSuccess.
                if (!`object`.has("email")) {
                    Logger.d(TAG, "user email not available from Facebook")
                    socialAccountListener.onSocialError(
                        UserAccountType.FACEBOOK,
                        SocialAccountErrorType.ERROR_NO_EMAIL_EXISTS
                    )
                    return@newMeRequest
                }
                val email = `object`.getString("email")
                val firstName = `object`.getString("first_name")
                val lastName = `object`.getString("last_name")
                val password = generateUserPassword()
                val userDetails = Bundle()
                userDetails.putString(ArgumentKey.FIRST_NAME.key(), firstName)
                userDetails.putString(ArgumentKey.LAST_NAME.key(), lastName)
                userDetails.putString(ArgumentKey.EMAIL.key(), email)
                userDetails.putString(ArgumentKey.PASSWORD.key(), password)
                // The same value goes under two keys. The ACCOUNT_ pair feeds createAccount, while
                // EMAIL and PASSWORD are later rewritten into social credentials.
                userDetails.putString(ArgumentKey.ACCOUNT_PASSWORD.key(), password)
                userDetails.putString(ArgumentKey.ACCOUNT_EMAIL.key(), email)
                userDetails.putString(ArgumentKey.TOKEN.key(), loginResult.accessToken.token)
                userDetails.putString(
                    ArgumentKey.THIRD_PARTY_ID.key(),
                    loginResult.accessToken.userId
                )
                userDetails.putString(
                    ArgumentKey.THIRD_PARTY_IMAGE_URI.key(),
                    getFacebookImageUri(loginResult.accessToken)
                )

                // From the login screen this goes straight to login as an existing account, which
                // also skips the image download in login.
                if (isFromLoginScreen) {
                    jaybirdLoginWithSocialProfile(
                        UserAccountType.FACEBOOK,
                        userDetails,
                        true
                    )
                } else {
                    jaybirdSignupUsingSocialProfile(UserAccountType.FACEBOOK, userDetails)
                }
            } catch (e: JSONException) {
                Logger.e(TAG, "FB failure getting user data", e)
                socialAccountListener.onSocialError(
                    UserAccountType.FACEBOOK,
                    SocialAccountErrorType.UNKNOWN_ERROR
                )
            } catch (e: IOException) {
                Logger.e(TAG, "FB failure getting response code", e)
                socialAccountListener.onSocialError(
                    UserAccountType.FACEBOOK,
                    SocialAccountErrorType.UNKNOWN_ERROR
                )
            }
        }
        // Limits the Graph response to the fields read in the callback.
        val parameters = Bundle().apply {
            putString("fields", "id,email,first_name,last_name")
        }
        request.setParameters(parameters)
        request.executeAsync()
    }

    /**
     * Get the Google user's details as a bundle, including a generated password for the account.
     */
    private fun getGoogleUserDetails(account: GoogleSignInAccount): Bundle {
        val firstName = account.givenName
        val lastName = account.familyName
        val password = generateUserPassword()
        val userDetails = Bundle()
        userDetails.putString(ArgumentKey.ACCOUNT_TYPE.key(), UserAccountType.GOOGLE.name)
        userDetails.putString(ArgumentKey.FIRST_NAME.key(), firstName)
        userDetails.putString(ArgumentKey.LAST_NAME.key(), lastName)
        userDetails.putString(ArgumentKey.EMAIL.key(), account.email)
        userDetails.putString(ArgumentKey.PASSWORD.key(), password)
        userDetails.putString(ArgumentKey.ACCOUNT_PASSWORD.key(), password)
        userDetails.putString(ArgumentKey.ACCOUNT_EMAIL.key(), account.email)
        userDetails.putString(ArgumentKey.TOKEN.key(), account.idToken)
        userDetails.putString(ArgumentKey.THIRD_PARTY_ID.key(), account.id)
        // Null when the account has no photo; login then skips the download and sign-up passes an
        // empty string.
        userDetails.putString(ArgumentKey.THIRD_PARTY_IMAGE_URI.key(), account.photoUrl?.toString())
        return userDetails
    }

    /**
     * Return the username to be used when logging in with a social account: the lowercase
     * account type name, a colon and the email.
     */
    private fun getSocialAccountUsername(
        accountType: UserAccountType,
        email: String
    ): String {
        val name = accountType.name
        val lowerCaseName = name.lowercase(Locale.getDefault())
        // username is only the entered email if it already contains the network prefix
        return if (email.contains("$lowerCaseName:")) {
            email
        } else {
            "${accountType.name.lowercase(Locale.ENGLISH)}:$email"
        }
    }

    /**
     * Login to Jaybird using the social provider information.
     *
     * @param accountType       Account type of the social provider.
     * @param userDetails       User details obtained from the social provider.
     * @param isExistingAccount Whether the account already exists.
     */
    private fun jaybirdLoginWithSocialProfile(
        accountType: UserAccountType,
        userDetails: Bundle,
        isExistingAccount: Boolean = false
    ) {
        // Credentials come from the provider identity, not the generated password. With id 42 and
        // token abc, the password becomes "id:42:token:abc"; a missing id or token is joined in as
        // "null".
        Logger.d(TAG, "jaybirdLoginWithSocialProfile")
        // for social accounts we always use network:email for credentials and id:{id}:token:{token}
        // for our password
        val socialAccountEmail = userDetails.getString(ArgumentKey.EMAIL.key())?.let {
            getSocialAccountUsername(accountType, it)
        }
        val socialAccountPassword = ("id:"
                + userDetails.getString(ArgumentKey.THIRD_PARTY_ID.key()) + ":token:"
                + userDetails.getString(ArgumentKey.TOKEN.key()))
        userDetails.putString(ArgumentKey.EMAIL.key(), socialAccountEmail)
        userDetails.putString(ArgumentKey.PASSWORD.key(), socialAccountPassword)
        login(accountType, userDetails, isExistingAccount)
    }

    private fun login(
        accountType: UserAccountType,
        userDetails: Bundle,
        existingAccount: Boolean
    ) {
        // Runs on IO so the image download stays off the main thread. The flow state is stored
        // here before the login call, so loginResultObserver reports against this account.
        viewModelScope.launch(Dispatchers.IO) {
            userDetails.putString(ArgumentKey.ACCOUNT_TYPE.key(), accountType.name)
            profileValues = userDetails
            loginExistingAccount = existingAccount
            loginAccountType = accountType
            "login userDetails: $userDetails"
            val thirdPartyImageUri =
                userDetails.getString(ArgumentKey.THIRD_PARTY_IMAGE_URI.key())
            var profileImageUri = ""
            // For new accounts only, the provider image is saved to a local file and its path is
            // sent. Otherwise profileImageUri stays an empty string.
            if (thirdPartyImageUri != null && thirdPartyImageUri.isNotEmpty() && !existingAccount) {
                profileImageUri = DownloadUtils.saveUrlToFile(thirdPartyImageUri, context).absolutePath
            }
            // observeForever must be called on the main thread, so the login call and its
            // observation switch to Main.
            withContext(Dispatchers.Main) {
                // now jaybird login using social credentials
                loginLiveData = profileManager.login(
                    userDetails.getString(ArgumentKey.EMAIL.key())!!,
                    userDetails.getString(ArgumentKey.PASSWORD.key())!!,
                    accountType,
                    profileImageUri
                )

                loginLiveData?.observeForever(loginResultObserver)
            }
        }
    }

    /**
     * Create the facebook callback manager and set this viewmodel up as a listener to the callback.
     */
    fun createAndSetupFacebookCallbackManager(): CallbackManager {
        // The caller must forward activity results to the returned manager, or onSuccess, onCancel
        // and onError are never reached.
        val callbackManager: CallbackManager = CallbackManager.Factory.create()
        val fbLoginManager = LoginManager.getInstance()
        fbLoginManager.registerCallback(callbackManager, this)
        return callbackManager
    }

    fun handleGoogleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult rethrows a failed task as the ApiException handled below.
            val account = completedTask.getResult(ApiException::class.java)
            // Built before the checks so that the NO_NAME error can carry the collected details.
            val userDetails = getGoogleUserDetails(account!!)
            Logger.d(TAG, "handleGoogleSignInResult - success")
            if (account.email == null || account.email.isEmpty()) {
                Logger.d(TAG, "user email not available from Google")
                socialAccountListener.onSocialError(
                    UserAccountType.GOOGLE,
                    SocialAccountErrorType.ERROR_EMAIL_REQUIRED
                )
                return
            }
            // Both names must be present and non-empty. Otherwise NO_NAME is reported with the
            // partial profile.
            if (account.givenName == null || account.givenName
                    .isEmpty() || account.familyName == null || account.familyName
                    .isEmpty()) {
                Logger.d(TAG, "user name not available from Google")
                socialAccountListener.onSocialError(
                    UserAccountType.GOOGLE,
                    SocialAccountErrorType.NO_NAME,
                    userDetails
                )
                return
            }
            if (isFromLoginScreen) {
                jaybirdLoginWithSocialProfile(
                    UserAccountType.GOOGLE, userDetails, true
                )
            } else {
                jaybirdSignupUsingSocialProfile(
                    UserAccountType.GOOGLE, userDetails
                )
            }
        } catch (e: ApiException) {
            Logger.d(TAG, "handleGoogleSignInResult unknown error code=" + e.statusCode)
            // A Google cancellation goes through onSocialError as CANCELLED, while a Facebook
            // cancellation goes through onSocialCancelled.
            if (e.statusCode == GOOGLE_SIGN_IN_CANCELLED) {
                socialAccountListener.onSocialError(
                    UserAccountType.GOOGLE,
                    SocialAccountErrorType.CANCELLED
                )
            } else {
                socialAccountListener.onSocialError(
                    UserAccountType.GOOGLE,
                    SocialAccountErrorType.UNKNOWN_ERROR
                )
            }
        }
    }

    /**
     * Signup using the user details we have obtained from the third party provider and
     * perform the login once signup is complete.
     *
     * @param accountType           Account type of the social provider.
     * @param newUserDetails        User details obtained from the social provider.
     */
    fun jaybirdSignupUsingSocialProfile(
        accountType: UserAccountType,
        newUserDetails: Bundle
    ) {
        // The state is set first so that signUpResultObserver can hand the same profile to login.
        // FIRST_NAME, LAST_NAME, ACCOUNT_EMAIL and ACCOUNT_PASSWORD must be present, or the
        // non-null assertions throw.
        loginAccountType = accountType
        profileValues = newUserDetails
        signUpLiveData = profileManager.createAccount(
            newUserDetails.getString(ArgumentKey.FIRST_NAME.key())!!,
            newUserDetails.getString(ArgumentKey.LAST_NAME.key())!!,
            newUserDetails.getString(ArgumentKey.ACCOUNT_EMAIL.key())!!,
            newUserDetails.getString(ArgumentKey.ACCOUNT_PASSWORD.key())!!,
            newUserDetails.getString(ArgumentKey.THIRD_PARTY_IMAGE_URI.key()) ?: ""
        )
        // The observer continues into login through checkSignUpResult.
        signUpLiveData?.observeForever(signUpResultObserver)
    }

    override fun onCancel() {
        Logger.d(TAG, "Facebook onCancel")
        socialAccountListener.onSocialCancelled(UserAccountType.FACEBOOK)
    }

    override fun onCleared() {
        super.onCleared()
        // Observers added with observeForever are not bound to a lifecycle, so they are detached
        // here. Only the most recent LiveData of each kind is referenced.
        loginLiveData?.removeObserver(loginResultObserver)
        signUpLiveData?.removeObserver(signUpResultObserver)
    }

    override fun onError(error: FacebookException) {
        socialAccountListener.onSocialError(
            UserAccountType.FACEBOOK,
            SocialAccountErrorType.UNKNOWN_ERROR
        )
    }

    /**
     * Must be called before signOutUserFromGoogle, since reading an unset lateinit property
     * throws.
     */
    fun setGoogleSignInClient(googleSignInClient: GoogleSignInClient) {
        this.googleSignInClient = googleSignInClient
    }

    fun signOutUserFromGoogle() {
        // The listener is notified whether or not sign-out succeeded; success is only logged.
        googleSignInClient.signOut().addOnCompleteListener { task ->
            Logger.d(TAG, "google sign out success : ${task.isSuccessful}")
            socialAccountListener.onSocialLogoutFinished(UserAccountType.GOOGLE)
        }
    }

    override fun onSuccess(loginResult: LoginResult) {
        Logger.d(TAG, "Facebook login success")
        val grantedPermissions = loginResult.recentlyGrantedPermissions
        for (curPermission in grantedPermissions) {
            "Approved permission: $curPermission"
        }
        // User details are fetched only when email is among the recently granted permissions.
        // Otherwise ERROR_EMAIL_REQUIRED is reported without a Graph request.
        if (grantedPermissions.contains("email")) {
            getFacebookUserDetails(loginResult)
        } else {
            socialAccountListener.onSocialError(
                UserAccountType.FACEBOOK,
                SocialAccountErrorType.ERROR_EMAIL_REQUIRED
            )
        }
    }
}
