/*
 * Runs the login screen: it inflates the data-bound layout, gets a LoginViewModel scoped to this
 * fragment and fills in an email passed in the arguments. It watches the view model's login, email
 * verification and offline LiveData and then leaves the screen, opens email verification or shows
 * the offline screen. Button clicks go through a network check before they start email login, a
 * Google or Facebook sign-up, password recovery or account migration. The social sign-up callbacks
 * from SocialSignUpFragment start or stop the progress animation on the matching button. The
 * binding and view model are assigned in onCreateView, so every callback that reads them needs the
 * view to exist first.
 */
package com.quarinia.audio.ui.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation

import com.quarinia.audio.R
import com.quarinia.audio.databinding.FragmentLoginBinding
import com.quarinia.audio.model.UserAccountType
import com.quarinia.audio.ui.NetworkOfflineFragment
import com.quarinia.audio.ui.account.viewmodels.LoginViewModel
import com.quarinia.audio.ui.account.viewmodels.SocialSignUpViewModel
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.emailverification.EmailVerificationActivity
import com.quarinia.audio.util.ConnectivityUtils
import com.quarinia.audio.util.UIUtil
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.audio.util.analytics.ProfileAnalyticsUtils
import com.quarinia.audio.util.progressbar.ButtonAnimation
import com.quarinia.util.Logger

class LoginFragment : SocialSignUpFragment() {

    /**
     * Assigned in onCreateView through a ViewModelProvider on this fragment's own viewModelStore,
     * so the instance lasts as long as the fragment and is not shared with the activity.
     */
    lateinit var loginViewModel: LoginViewModel
    /**
     * Set only in onCreateView; the social sign-up callbacks below read it to find the Google and
     * Facebook buttons.
     */
    private lateinit var fragmentLoginBinding: FragmentLoginBinding
 // Handles the result returned by the email verification screen
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            val data: Intent? = it.data
            // The extra has to be an actual Boolean true; a missing extra, a false value or a
            // String "true" makes the safe cast give null or false, so the user stays on the login
            // screen.
            if (data?.extras?.get("email_verified_successfully") as? Boolean == true) {
                activity?.apply {
                    //Finish login so that when back is pressed user not also landed here
                    finish()
                    UIUtil.openProfileScreen(this, true)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the base class's onCreate already sees this fragment as the
        // login screen.
        isFromLoginScreen = true

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentLoginBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_login,
            container,
            false
        )
        activity?.let {
            // Uses the activity's Application for the factory; this is skipped when the fragment
            // is not attached.
            loginViewModel = ViewModelProvider(viewModelStore, (BaseViewModel.JaybirdViewModelFactory(it.application)))[LoginViewModel::class.java]
        }
        val emailEntered = arguments?.getString("email_entered")
        navigateToAction = arguments?.getString("navigate_to_action")
        // Read from the hosting activity's intent rather than the fragment arguments; it stays
        // null when there is no activity, which the check below treats the same as false.
        isFromPresetDetailScreen = activity?.intent?.getBooleanExtra("is_from_presetDetail", false)
        loginViewModel.email.set(emailEntered)
        fragmentLoginBinding.viewModel = loginViewModel
        setUIActions(fragmentLoginBinding)
        loginViewModel.loginStatus.observe(viewLifecycleOwner) {
            // A successful login picks one exit: back to a preset detail caller with RESULT_OK,
            // otherwise to the profile screen or, when a navigate action was passed, to that
            // action. In both cases the activity finishes.
            if (it) {
                activity?.apply {
                    if (isFromPresetDetailScreen == true) {
                        setResult(Activity.RESULT_OK, Intent())
                        finish()
                    } else {
                        if (navigateToAction.isNullOrEmpty()) {
                            //Open profile screen
                            UIUtil.openProfileScreen(this, false)
                        } else {
                            // This branch only runs when navigateToAction is non-null and
                            // non-empty.
                            UIUtil.startActivityWithAction(this, navigateToAction!!)
                        }
                        //Finish login so that when back is pressed user not also landed here
                        finish()
                    }
                }
            }
        }
        loginViewModel.needEmailVerification.observe(viewLifecycleOwner) {
            if (it) {
                // The result comes back to resultLauncher, which closes login and opens the
                // profile only after a confirmed verification.
                resultLauncher.launch(Intent(requireActivity(),EmailVerificationActivity::class.java))
            }
        }
        loginViewModel.isNetworkNotAvailable.observe(viewLifecycleOwner) {
            if (it) {
                // Uses childFragmentManager, so the offline screen is attached inside this
                // fragment.
                NetworkOfflineFragment.showNoNetworkScreen(childFragmentManager)
            }
        }
        AnalyticsUtil.sendScreenHit("Log in")
        fragmentLoginBinding.run {
            password.transformationMethod = PasswordTransformationMethod()
            // Applied in code after the binding is built, so the field is masked whatever the
            // layout sets.
            password.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        // The toolbar is given an empty title.
        initToolBar(fragmentLoginBinding.toolbar.toolbar, "")
        return fragmentLoginBinding.root
    }

    /**
     * This function set all called back actions from user interface
     */
    private fun setUIActions(fragmentLoginBinding: FragmentLoginBinding) {
        fragmentLoginBinding.forgotPassword.setOnClickListener {
            ProfileAnalyticsUtils.tapForgotPassword()
            Navigation.findNavController(it).navigate(R.id.login_fragment_to_forgot_password_fragment)
        }
        fragmentLoginBinding.signUpFacebook.setOnClickListener {
            ConnectivityUtils.checkNetworkAndPerform(requireContext(), childFragmentManager) {
                ProfileAnalyticsUtils.tapLogIn("Facebook")
                AnalyticsUtil.sendScreenHit("Log in with Facebook")
                // isSelected is set to true before the progress animation;
                // resetSocialSignUpButtons clears it again when sign-up is cancelled or fails.
                fragmentLoginBinding.signUpFacebook.isSelected = true
                ButtonAnimation.showProgressButton(
                    it as Button,
                    getString(R.string.signing_up)
                )
                signUpFacebook()
            }
        }

        fragmentLoginBinding.signUpGoogle.setOnClickListener {
            ConnectivityUtils.checkNetworkAndPerform(requireContext(), childFragmentManager) {
                ProfileAnalyticsUtils.tapLogIn("Google")
                AnalyticsUtil.sendScreenHit("Log in with Google")
                fragmentLoginBinding.signUpGoogle.isSelected = true
                ButtonAnimation.showProgressButton(
                    it as Button,
                    getString(R.string.signing_up)
                )
                signUpGoogle()
            }
        }
        fragmentLoginBinding.migrateSpotifyAccount.setOnClickListener {
            ConnectivityUtils.checkNetworkAndPerform(requireContext(), childFragmentManager) {
                // Goes to the same destination as Forgot password, but with the migration flag set
                // to true so that screen can tell the two entry paths apart.
                Navigation.findNavController(it).navigate(
                    R.id.login_fragment_to_forgot_password_fragment,
                    bundleOf(
                        Pair(
                            "isSpotifyMigration",
                            true
                        )
                    )
                )
            }
        }

        fragmentLoginBinding.signInButton.setOnClickListener {
            ConnectivityUtils.checkNetworkAndPerform(requireContext(), childFragmentManager) {
                // Credentials come from the bound view model fields; the result arrives through
                // the loginStatus and needEmailVerification observers.
                loginViewModel.login(it)
            }
        }
    }

    /*Overrides of the social sign-up callbacks*/
    override fun updateSocialSignUpCancelled(accountType: UserAccountType?) {
        // A cancelled sign-up only restores the button, with no message.
        resetSocialSignUpButtons(accountType)
    }

    override fun updateSocialSignUpFailure(
        accountType: UserAccountType?,
        accountErrorType: SocialSignUpViewModel.SocialAccountErrorType?,
        shouldHandleError: Boolean
    ) {
        resetSocialSignUpButtons(accountType)
        // When shouldHandleError is false, the button is still reset but no snackbar is shown.
        if (shouldHandleError) {
            // Only the missing-email error gets its own message; every other error type, including
            // null, shows the generic server error.
            if (accountErrorType == SocialSignUpViewModel.SocialAccountErrorType.ERROR_NO_EMAIL_EXISTS)
                UIUtil.showSnackBar(
                    fragmentLoginBinding.root,
                    getString(R.string.email_no_exists_error)
                )
            else
                UIUtil.showSnackBar(fragmentLoginBinding.root, getString(R.string.server_error))
        }
    }

    override fun updateSocialSignUpSuccess(accountType: UserAccountType?) {
        // Any type other than GOOGLE, including null, animates the Facebook button. The success
        // label is the shared sign_up string, not the provider-specific text used on reset.
        if (accountType == UserAccountType.GOOGLE)
            ButtonAnimation.dismissProgressButton(
                fragmentLoginBinding.signUpGoogle,
                getString(R.string.sign_up),
                isHideButton = false, isOperationSuccess = true
            )
        else
            ButtonAnimation.dismissProgressButton(
                fragmentLoginBinding.signUpFacebook,
                getString(R.string.sign_up),
                isHideButton = false, isOperationSuccess = true
            )
    }

    override fun reInitiateSocialAuth(accountType: UserAccountType?) {
        // Shows progress on the button again without the analytics and screen hits that a user tap
        // sends.
        initiateLoginProgress(accountType)
    }

    private fun initiateLoginProgress(accountType: UserAccountType?) {
        when (accountType) {
            UserAccountType.GOOGLE -> {
                fragmentLoginBinding.signUpGoogle.isSelected = true
                ButtonAnimation.showProgressButton(
                    fragmentLoginBinding.signUpGoogle,
                    getString(R.string.signing_up)
                )
            }
            UserAccountType.FACEBOOK -> {
                fragmentLoginBinding.signUpFacebook.isSelected = true
                ButtonAnimation.showProgressButton(
                    fragmentLoginBinding.signUpFacebook,
                    getString(R.string.signing_up)
                )
            }
            else -> Logger.i("SocialSignUpFragment", "ReInitiate Login Other than Google and Facebook")
        }
    }

    private fun resetSocialSignUpButtons(accountType: UserAccountType?) {
        // The else branch handles FACEBOOK, null and any other type, so a non-Google failure
        // always resets the Facebook button. For example, null resets the Facebook button, while
        // GOOGLE resets the Google button.
        if (accountType == UserAccountType.GOOGLE) {
            fragmentLoginBinding.signUpGoogle.isSelected = false
            ButtonAnimation.dismissProgressButton(
                fragmentLoginBinding.signUpGoogle,
                getString(R.string.sign_up_with_google), isHideButton = false, isOperationSuccess = false
            )
        } else {
            fragmentLoginBinding.signUpFacebook.isSelected = false
            ButtonAnimation.dismissProgressButton(
                fragmentLoginBinding.signUpFacebook,
                getString(R.string.sign_up_with_facebook),
                isHideButton = false, isOperationSuccess = false
            )
        }
    }
}
