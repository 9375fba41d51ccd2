/*
 * Starts account creation by email, Google or Facebook. For email, the field is checked as the
 * user types; the sign-up button checks the network and then calls doSignUp. doSignUp asks the
 * view model about the address and watches accountCreationStatus, which sends the user to the
 * login or the sign-up destination. The social buttons show a progress state and call the base
 * class's signUpGoogle or signUpFacebook, and the base class reports the outcome through the
 * update callbacks at the end of this class, which restore the buttons. Both fields below are
 * assigned in onCreateView, so nothing here may run before it.
 */
package com.quarinia.audio.ui.account

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.quarinia.audio.R
import com.quarinia.audio.databinding.FragmentAccountCreationBinding
import com.quarinia.audio.model.UserAccountType
import com.quarinia.audio.ui.account.viewmodels.AccountCreationViewModel
import com.quarinia.audio.ui.account.viewmodels.SocialSignUpViewModel
import com.quarinia.audio.ui.common.makeLinks
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.util.ConnectivityUtils
import com.quarinia.audio.util.GlobalNavigator
import com.quarinia.audio.util.UIUtil
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.audio.util.analytics.ProfileAnalyticsUtils
import com.quarinia.audio.util.extension.isValidEmail
import com.quarinia.audio.util.progressbar.ButtonAnimation

/**
 * Fragment where the user starts account creation with an email address,
 * Google or Facebook.
 *
 */
class AccountCreationFragment : SocialSignUpFragment() {

    /**
     * Set in onCreateView. Every listener and callback reads its views through this binding.
     */
    private lateinit var fragmentAccountCreationBinding: FragmentAccountCreationBinding
    /**
     * Created against this fragment's viewModelStore, so it is scoped to the fragment. It holds
     * the accountCreationStatus LiveData that doSignUp observes.
     */
    private lateinit var accountCreationViewModel: AccountCreationViewModel

    /**
     * Method deals with all the view and events management of the xml components defined
     * in @layout/fragment_account_creation
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentAccountCreationBinding =
            DataBindingUtil.inflate(
                inflater, R.layout.fragment_account_creation, container, false
            )
        // The listeners only touch the view model when tapped, so wiring them before the view
        // model is created below is harmless.
        setUpButtonAction(fragmentAccountCreationBinding)
        activity?.let {
            val viewModelFactory = BaseViewModel.JaybirdViewModelFactory(it.application)
            accountCreationViewModel = ViewModelProvider(viewModelStore, viewModelFactory)
                .get(AccountCreationViewModel::class.java)
        }
        // Null when the argument is absent. It is forwarded unchanged to both the login and the
        // sign-up destinations.
        navigateToAction = arguments?.getString("navigate_to_action")
        return fragmentAccountCreationBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so any read of it during the base class's onCreate already
        // sees false.
        isFromLoginScreen = false
        super.onCreate(savedInstanceState)
    }

    override fun onStop() {
        super.onStop()
        // This removes only observers whose owner is the fragment itself. doSignUp registers its
        // observer with viewLifecycleOwner and clears those itself before each new registration.
        accountCreationViewModel.accountCreationStatus.removeObservers(this)
    }

    /**
     * Sets up the email text watcher and all the click listeners
     */
    private fun setUpButtonAction(fragmentAccountCreationBinding: FragmentAccountCreationBinding) {
        fragmentAccountCreationBinding.email.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(
                s: CharSequence, start: Int, before: Int,
                count: Int
            ) {
                // Runs on every keystroke with the whole current text, so a partial entry such as
                // "a" or an emptied field shows the error at once.
                if (s.isValidEmail()) {
                    fragmentAccountCreationBinding.email.setValid()
                    fragmentAccountCreationBinding.emailLayout.error = null
                    // setValid alone does not reset the background, so the default selector
                    // drawable is put back here.
                    fragmentAccountCreationBinding.email.background = ContextCompat
                        .getDrawable(
                            fragmentAccountCreationBinding.email.context,
                            R.drawable.edit_text_selector
                        )
                } else {
                    showEmailError()
                }
            }
        })
        fragmentAccountCreationBinding.signUpButton.setOnClickListener {
            // The text is checked again at tap time because the watcher only styles the field.
            // Invalid input never reaches the view model.
            if (fragmentAccountCreationBinding.email.text.toString().isValidEmail()) {
                ConnectivityUtils.checkNetworkAndPerform(
                    requireContext(),
                    childFragmentManager
                ) {
                    // The untrimmed text goes to the view model's check, while the sign-up
                    // destination later receives the trimmed text.
                    doSignUp(it, fragmentAccountCreationBinding.email.text.toString())
                }
            } else {
                showEmailError()
            }
        }
        fragmentAccountCreationBinding.closeIcon.setOnClickListener {
            activity?.finish()
        }
        // The clicked view is cast to Button so its label can become the progress text.
        fragmentAccountCreationBinding.signUpFacebook.setOnClickListener { view ->
            ConnectivityUtils.checkNetworkAndPerform(
                requireContext(),
                childFragmentManager
            ) {
                ProfileAnalyticsUtils.tapSignUp("Facebook")
                AnalyticsUtil.sendScreenHit("Sign up with Facebook")
                // isSelected stays true while the request is in progress. resetSocialSignUpButtons
                // clears it on failure or cancel, and the success path leaves it set.
                fragmentAccountCreationBinding.signUpFacebook.isSelected = true
                ButtonAnimation.showProgressButton(
                    view as Button, getString(R.string.signing_up),
                    -1
                )
                // The result comes back asynchronously through updateSocialSignUpSuccess,
                // updateSocialSignUpFailure or updateSocialSignUpCancelled.
                signUpFacebook()
            }
        }
        fragmentAccountCreationBinding.signUpGoogle.setOnClickListener { view ->
            ConnectivityUtils.checkNetworkAndPerform(
                requireContext(),
                childFragmentManager
            ) {
                ProfileAnalyticsUtils.tapSignUp("Google")
                AnalyticsUtil.sendScreenHit("Sign up with Google")
                fragmentAccountCreationBinding.signUpGoogle.isSelected = true
                ButtonAnimation.showProgressButton(
                    view as Button, getString(R.string.signing_up),
                    -1
                )
                signUpGoogle()
            }
        }
        fragmentAccountCreationBinding.signIn.setOnClickListener {
            launchSignInScreen()
        }

        // The pair holds the text to make tappable and the listener to run when it is tapped.
        fragmentAccountCreationBinding.termsPrivacy.makeLinks(
            Pair(getString(R.string.create_account_terms_privacy_text), View.OnClickListener {
                launchTermsScreen()
            })
        )
    }

    /**
     * Checks whether the email already has an account, then opens sign in or sign up.
     */
    private fun doSignUp(view: View, email: String) {
        // Without this, each repeated tap would add another observer, and each one would navigate
        // on the same result.
        accountCreationViewModel.accountCreationStatus.removeObservers(viewLifecycleOwner)
        ButtonAnimation.showProgressButton(
            view as Button,
            getString(R.string.signing_up)
        )
        // The request is started before observing. A value already held by the LiveData is
        // delivered to the new observer immediately, which is why null values are ignored below.
        accountCreationViewModel.validateEmail(email)
        accountCreationViewModel.accountCreationStatus.observe(viewLifecycleOwner) { isValid ->
            isValid?.let {
                // true means the address already has an account. For example, a registered address
                // leads to the login screen with that address filled in.
                if (it) {
                    launchSignInScreen()
                } else {
                    ProfileAnalyticsUtils.tapSignUp("Email")
                    AnalyticsUtil.sendScreenHit("Sign up with Email")
                    val directions = AccountCreationFragmentDirections
                        .accountCreationToSignupFragment(
                            fragmentAccountCreationBinding.email
                                .text.toString().trim(), navigateToAction
                        )
                    Navigation.findNavController(fragmentAccountCreationBinding.root)
                        .navigate(directions)
                }
                // Called after each handled true or false, before another tap can register a fresh
                // observer.
                accountCreationViewModel.resetObserver()
            }
        }
    }

    /**
     * Reached from the sign-in link and from doSignUp, so the analytics event is sent on both
     * paths.
     */
    private fun launchSignInScreen() {
        ProfileAnalyticsUtils.tapLoginHaveAccount()
        val email = fragmentAccountCreationBinding.email
            .text.toString().trim().run {
                if (this.isValidEmail()) this else ""
            }

        Navigation.findNavController(fragmentAccountCreationBinding.root)
            .navigate(
                AccountCreationFragmentDirections.accountCreationToLoginFragment(
                    email, navigateToAction
                )
            )
    }

    private fun launchTermsScreen() {
        // The terms page opens only when the network check passes.
        ConnectivityUtils.checkNetworkAndPerform(
            requireContext(),
            childFragmentManager
        ) {
            GlobalNavigator.launchTermsUrl(
                requireActivity(),
                getString(R.string.terms_url),
                getString(R.string.terms_title)
            )
        }
    }

    /**
     * Shows the invalid email error on the email field.
     */
    private fun showEmailError() {
        // Both the field's own error state and the surrounding layout's message are set. The
        // watcher clears them once the text becomes valid.
        fragmentAccountCreationBinding.email.setError()
        fragmentAccountCreationBinding.emailLayout.error =
            fragmentAccountCreationBinding.email.context.resources.getString(R.string.invalid_email)
    }

    override fun updateSocialSignUpSuccess(accountType: UserAccountType?) {
        // Any value other than GOOGLE, null included, is treated as Facebook.
        if (accountType == UserAccountType.GOOGLE) {
            // On success the button gets the generic sign_up label. The failure path restores the
            // provider-specific label instead.
            ButtonAnimation.dismissProgressButton(
                fragmentAccountCreationBinding.signUpGoogle,
                getString(R.string.sign_up),
                isHideButton = false,
                isOperationSuccess = true
            )
        } else {
            ButtonAnimation.dismissProgressButton(
                fragmentAccountCreationBinding.signUpFacebook,
                getString(R.string.sign_up),
                isHideButton = false,
                isOperationSuccess = true
            )
        }
    }

    override fun updateSocialSignUpFailure(
        accountType: UserAccountType?,
        accountErrorType: SocialSignUpViewModel.SocialAccountErrorType?,
        shouldHandleError: Boolean,
    ) {
        // The buttons are restored before the message appears. shouldHandleError is not read here.
        resetSocialSignUpButtons(accountType)
        // Only ERROR_NO_EMAIL_EXISTS gets its own message. Any other error type, or null, shows
        // the generic server error.
        if (accountErrorType == SocialSignUpViewModel.SocialAccountErrorType.ERROR_NO_EMAIL_EXISTS) {
            UIUtil.showSnackBar(
                fragmentAccountCreationBinding.root,
                getString(R.string.email_no_exists_error)
            )
        } else {
            UIUtil.showSnackBar(
                fragmentAccountCreationBinding.root,
                getString(R.string.server_error)
            )
        }
    }

    override fun updateSocialSignUpCancelled(accountType: UserAccountType?) {
        resetSocialSignUpButtons(accountType)
    }

    /**
     * Left empty, so re-authentication is never started from this screen.
     */
    override fun reInitiateSocialAuth(accountType: UserAccountType?) {}

    /**
     * Null or any non-GOOGLE type resets the Facebook button, which matches the branching in
     * updateSocialSignUpSuccess.
     */
    private fun resetSocialSignUpButtons(accountType: UserAccountType?) {
        if (accountType == UserAccountType.GOOGLE) {
            fragmentAccountCreationBinding.signUpGoogle.isSelected = false
            ButtonAnimation.dismissProgressButton(
                fragmentAccountCreationBinding.signUpGoogle,
                getString(R.string.sign_up_with_google),
                isHideButton = false,
                isOperationSuccess = false
            )
        } else {
            fragmentAccountCreationBinding.signUpFacebook.isSelected = false
            ButtonAnimation.dismissProgressButton(
                fragmentAccountCreationBinding.signUpFacebook,
                getString(R.string.sign_up_with_facebook),
                isHideButton = false,
                isOperationSuccess = false
            )
        }
    }
}
