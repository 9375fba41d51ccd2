/*
 * Runs Google and Facebook sign-up or sign-in through SocialSignUpViewModel, then acts on the
 * result by navigating, finishing the activity, or calling hooks that subclasses implement.
 * onCreate builds the view model from a factory that gets the listener object and the current
 * isFromLoginScreen value. It then gives the view model a Google sign-in client and gets a
 * Facebook callback manager back from it. Subclasses start a flow with signUpGoogle or
 * signUpFacebook, and onActivityResult passes the returned data on. The view model reports back
 * through the listener, which picks an incomplete-signup destination, a sign-up dialog, or a hook.
 */
package com.quarinia.audio.ui.account

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.facebook.CallbackManager
import com.facebook.FacebookSdk
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.quarinia.audio.R
import com.quarinia.audio.model.UserAccountType
import com.quarinia.audio.ui.CollapsingFragment
import com.quarinia.audio.ui.account.viewmodels.SocialSignUpViewModel
import com.quarinia.audio.ui.account.viewmodels.SocialSignUpViewModel.SocialAccountErrorType
import com.quarinia.audio.ui.account.viewmodels.SocialSignUpViewModel.SocialAccountListener
import com.quarinia.audio.ui.common.SimpleDialog
import com.quarinia.audio.ui.safeNavigate
import com.quarinia.audio.util.UIUtil
import com.quarinia.util.Logger

abstract class SocialSignUpFragment : CollapsingFragment() {

    companion object {
        const val TAG = "SocialSignUpFragment"

        /**
         * Used to start Google sign-in and to spot its result in onActivityResult. The Google
         * check runs before the Facebook request-code check, so a shared value would send a
         * Facebook result down the Google path.
         */
        const val PROFILE_GOOGLE_SIGN_IN_REQUEST_CODE = 10001
    }

    protected var isFromLoginScreen: Boolean = false
    protected var navigateToAction: String? = null
    /**
     * Nullable because it is set from intent?.getBooleanExtra, which gives null when the activity
     * has no intent. It is compared with == true, so null acts as false.
     */
    protected var isFromPresetDetailScreen: Boolean? = false

    private lateinit var socialSignUpViewModel: SocialSignUpViewModel

    /**
     * The factory in onCreate takes this object, and the view model calls it back. Its callbacks
     * read isFromLoginScreen and navigateToAction live, not at creation.
     */
    private val socialAccountListener = object : SocialAccountListener {
        override fun onSocialLogoutFinished(accountType: UserAccountType) {
        }

        override fun onSocialCancelled(accountType: UserAccountType) {
            updateSocialSignUpCancelled(accountType)
        }

        override fun onSocialError(
            accountType: UserAccountType,
            accountErrorType: SocialAccountErrorType?,
            userDetails: Bundle?
        ) {
            // NO_NAME and NO_ACCOUNT_EXISTS both offer the sign-up dialog when coming from login.
            // Otherwise NO_NAME goes to incomplete signup with true as its first argument, while
            // NO_ACCOUNT_EXISTS is reported as a failure. The userDetails!! calls throw if the
            // bundle is null.
            when (accountErrorType) {
                SocialAccountErrorType.NO_NAME -> {
                    if (isFromLoginScreen) {
                        showDialogForSignupHere(accountType, userDetails)
                    } else {
                        findNavController().safeNavigate(
                            AccountCreationFragmentDirections.accountCreationToIncompleteSignupFragment(
                                true, false, userDetails!!, accountType, navigateToAction
                            )
                        )
                    }
                }
                SocialAccountErrorType.NO_ACCOUNT_EXISTS -> {
                    if (isFromLoginScreen) {
                        showDialogForSignupHere(accountType, userDetails)
                    } else {
                        //Show error
                        updateSocialSignUpFailure(accountType, accountErrorType)
                    }
                }
                SocialAccountErrorType.ERROR_NO_EMAIL_EXISTS -> {
                    //Show error
                    updateSocialSignUpFailure(accountType, accountErrorType)
                }
                SocialAccountErrorType.CANCELLED -> {
                    updateSocialSignUpCancelled(accountType)
                }
                else -> {
                    updateSocialSignUpFailure(accountType, accountErrorType)
                }
            }
        }

        override fun onSocialSuccess(
            accountType: UserAccountType,
            userDetails: Bundle,
            isExistingAccount: Boolean
        ) {

            // The success hook always runs first, before any of the navigation branches below.
            updateSocialSignUpSuccess(accountType)

            // A missing or blank image URI always leads to incomplete signup, even for existing
            // accounts. The only choice is which direction to use, picked by isFromLoginScreen.
            val fbImage = userDetails?.getString(ArgumentKey.THIRD_PARTY_IMAGE_URI.key())
            if (fbImage.isNullOrBlank()) {
                if (isFromLoginScreen) {
                    findNavController().safeNavigate(
                        LoginFragmentDirections.loginFragmentToIncompleteSignupFragment(
                            false, false, userDetails!!, accountType, navigateToAction
                        )
                    )
                } else {
                    findNavController().safeNavigate(
                        AccountCreationFragmentDirections.accountCreationToIncompleteSignupFragment(
                            false, false, userDetails!!, accountType, navigateToAction
                        )
                    )
                }
            } else {
                // Existing accounts skip incomplete signup. In the preset-detail flow the activity
                // returns RESULT_OK with an empty Intent. Otherwise it opens navigateToAction, or
                // the profile screen when that is null or empty, and then finishes.
                if (isExistingAccount) {
                    if (isFromPresetDetailScreen == true) {
                        requireActivity().apply {
                            setResult(Activity.RESULT_OK, Intent())
                            finish()
                        }
                    } else {
                        if (!navigateToAction.isNullOrEmpty()) {
                            UIUtil.startActivityWithAction(requireActivity(), navigateToAction!!)
                        } else {
                            // The argument is always false here, because this branch only runs for
                            // existing accounts.
                            UIUtil.openProfileScreen(requireActivity(), !isExistingAccount)
                        }
                        requireActivity().finish()
                    }
                } else if (!isExistingAccount && isFromLoginScreen) {
                    findNavController().safeNavigate(
                        LoginFragmentDirections.loginFragmentToIncompleteSignupFragment(
                            false, false, userDetails!!, accountType, navigateToAction
                        )
                    )
                } else {
                    findNavController().safeNavigate(
                        AccountCreationFragmentDirections.accountCreationToIncompleteSignupFragment(
                            false, false, userDetails!!, accountType, navigateToAction
                        )
                    )
                }
            }
        }
    }

    /**
     * These hooks update the subclass's screen. The listener, the dialog and onActivityResult call
     * them, so they can run after any social callback.
     */
    protected abstract fun updateSocialSignUpSuccess(accountType: UserAccountType?)

    protected abstract fun updateSocialSignUpFailure(
        accountType: UserAccountType?,
        accountErrorType: SocialAccountErrorType? = null,
        shouldHandleError: Boolean = true
    )

    protected abstract fun updateSocialSignUpCancelled(accountType: UserAccountType?)

    protected abstract fun reInitiateSocialAuth(accountType: UserAccountType?)

    private fun showDialogForSignupHere(accountType: UserAccountType, profileValues: Bundle?) {
        // Reports failure with no error type and shouldHandleError false before the dialog opens.
        // The dialog's buttons then decide whether sign-up continues.
        updateSocialSignUpFailure(accountType, null, false)

        SimpleDialog.showCustomButtonDialog(
            requireContext(), false,
            getString(R.string.no_account_dialog_title), getString(R.string.no_account_dialog_desc),
            getString(R.string.sign_up_here), getString(R.string.dialog_button_cancel),
            { dialog, which ->
                if (accountType != null && profileValues != null) {
                    // Restarts the subclass's auth state, then asks the view model to sign up with
                    // the profile bundle already received. A null bundle is treated as a cancel.
                    reInitiateSocialAuth(accountType)
                    socialSignUpViewModel.jaybirdSignupUsingSocialProfile(
                        accountType,
                        profileValues
                    )
                } else {
                    updateSocialSignUpCancelled(accountType)
                }
            },
            { dialog, which ->
                dialog.dismiss()
                updateSocialSignUpCancelled(accountType)
            })
    }

    @SuppressLint("WrongConstant")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The Google result is always passed to the view model. If resultCode is 0
        // (Activity.RESULT_CANCELED), the cancel hook also runs, so both may act on one result.
        if (requestCode == PROFILE_GOOGLE_SIGN_IN_REQUEST_CODE) {
            Logger.d(TAG, "onActivityResult - google signup finished")
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            socialSignUpViewModel.handleGoogleSignInResult(task)

            if (resultCode == 0) {
                updateSocialSignUpCancelled(UserAccountType.GOOGLE)
            }
        } else if (FacebookSdk.isFacebookRequestCode(requestCode)) {
            // Facebook results go to the callback manager that came from the view model in
            // onCreate. That manager delivers them to the view model, which then calls the
            // listener.
            Logger.d(TAG, "onActivityResult - facebook signup finished")
            //Handle facebook result
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Set only inside onCreate's activity?.let block. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var callbackManager: CallbackManager
    private lateinit var googleSignInClient: GoogleSignInClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model, clients and preset flag are set up only when the fragment is attached to
        // an activity.
        activity?.let {
            socialSignUpViewModel = ViewModelProvider(
                viewModelStore, SocialSignUpViewModel.SocialSignUpViewModelFactory(
                    it.application, socialAccountListener, isFromLoginScreen
                )
            ).get(SocialSignUpViewModel::class.java)

            googleSignInClient = SocialSignUpViewModel.createGoogleSignInClient(it)
            socialSignUpViewModel.setGoogleSignInClient(googleSignInClient)

            callbackManager = socialSignUpViewModel.createAndSetupFacebookCallbackManager()

            // Reads the "is_from_presetDetail" extra, which decides whether an existing-account
            // success ends with setResult and finish.
            isFromPresetDetailScreen = it.intent?.getBooleanExtra("is_from_presetDetail", false)
        }
    }

    protected fun signUpFacebook() {
        // Logs out any Facebook session first so each call starts a new login.
        // NATIVE_WITH_FALLBACK uses the Facebook app when it is installed and falls back to the
        // web dialog otherwise. The result returns through onActivityResult.
        LoginManager.getInstance().logOut()
        LoginManager.getInstance().apply {
            setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK)
        }
            .logInWithReadPermissions(this, listOf("public_profile", "email"))
    }

    protected fun signUpGoogle() {
        // Signs out through the view model first, then opens the client's sign-in intent under
        // PROFILE_GOOGLE_SIGN_IN_REQUEST_CODE, which onActivityResult checks for.
        socialSignUpViewModel.signOutUserFromGoogle()
        startActivityForResult(
            googleSignInClient.signInIntent, PROFILE_GOOGLE_SIGN_IN_REQUEST_CODE
        )
    }
}
