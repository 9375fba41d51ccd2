package com.quarinia.audio.ui.emailverification

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.quarinia.audio.R
import com.quarinia.audio.databinding.FragmentEmailVerificationBinding
import com.quarinia.audio.ui.safeNavigate
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.util.UIUtil
import com.quarinia.audio.util.Utils
import com.quarinia.audio.util.analytics.EmailAnalyticsUtils
import com.quarinia.audio.util.progressbar.ButtonAnimation

/**
 * This is the main email verification fragment. It relies on [EmailVerificationViewModel] to handle API calls.
 * It also contains methods to help support email verification.
 */

class EmailVerificationFragment : Fragment() {

    /**
     * View Model for hiding all business logic.
     */
    private lateinit var emailVerificationViewModel: EmailVerificationViewModel

    /**
     * Data Binding variable holding the layout views.
     */
    private lateinit var emailVerificationBinding: FragmentEmailVerificationBinding

    /**
     * Variable indicating whether this fragment was launched from the banner.
     */
    private var isFromBanner = false

    /**
     * Variable notifying whether the verification has actually started, to handle resuming the app.
     */
    private var verificationStarted = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to this fragment's own viewModelStore, so the ViewModel is not shared with the
        // activity or other destinations in the graph.
        emailVerificationViewModel = ViewModelProvider(viewModelStore, BaseViewModel.JaybirdViewModelFactory(requireActivity().application)).get(EmailVerificationViewModel::class.java)
        emailVerificationBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_email_verification, container, false)
        // Yields false both when there are no arguments and when the key is absent.
        isFromBanner = arguments?.getBoolean(EmailVerificationActivity.IS_FROM_BANNER) ?: false
        return emailVerificationBinding.root
    }

    override fun onResume() {
        // This also runs on first display, so verificationSuccess can emit before the user taps
        // anything.
        super.onResume()
        //Refresh in case the user has already verified
        emailVerificationViewModel.verifyUserEmail()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emailVerificationBinding.tvTitle.text = if (isFromBanner) resources.getString(R.string.email_verification_email_sent) else resources.getString(R.string.email_verification_title)
        //Set onClick Listeners for all our buttons
        emailVerificationBinding.btnOpenMailApp.setOnClickListener {
            //Open mail app by using a mail intent
            val mailIntent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL)
            // The flag is set on both the selector and the chooser, so the mail app opens as a new
            // task rather than inside this one.
            mailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val appChooser = Intent.createChooser(mailIntent, "")
            appChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(appChooser)
            EmailAnalyticsUtils.openEmailApp()
        }
        emailVerificationBinding.btnCantAccess.setOnClickListener {
            EmailAnalyticsUtils.emailAccessFailure()
            findNavController().safeNavigate(EmailVerificationFragmentDirections.emailVerificationToEmailLost())
        }
        emailVerificationBinding.btnVerified.setOnClickListener { view ->
            verificationStarted = true
            // verificationStarted was set before this call, so the observer knows this check came
            // from a tap and must dismiss the button's progress state.
            ButtonAnimation.showProgressButton(view as Button, getString(R.string.email_verification_verifying))
            emailVerificationViewModel.verifyUserEmail()
        }
        emailVerificationBinding.btnResendEmail.setOnClickListener { view ->
            ButtonAnimation.showProgressButton(view as Button, getString(R.string.email_verification_resending))
            EmailAnalyticsUtils.resendEmail()
            emailVerificationViewModel.resendVerificationEmail()
        }
        // The callback is enabled from creation and bound to the view lifecycle, so it consumes
        // every back press while this view exists and is removed with it.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            /**
             * Disable the back button in this screen.
             */
            override fun handleOnBackPressed() {
                //We don't want to do anything here
            }
        })
        // The observers use viewLifecycleOwner, so they are re-registered on each view creation
        // and detached when the view is destroyed.
        registerObservers()
    }

    /**
     * Registering all our observers from our viewModel to handle Success and Error new values.
     */
    private fun registerObservers() {
        emailVerificationViewModel.userEmail.observe(viewLifecycleOwner) { userEmail ->
            //Once we have the user's email, update the body text with the email.
            emailVerificationBinding.tvDescription.text = Utils.fromHtml(getString(R.string.email_verification_description, userEmail))
        }
        // Results from onResume refreshes leave the button and error snackbar untouched; only a
        // tap-triggered check reports failure. A success from either source still navigates.
        emailVerificationViewModel.verificationSuccess.observe(viewLifecycleOwner) { isSuccessful ->
            if (verificationStarted) {
                ButtonAnimation.dismissProgressButton(emailVerificationBinding.btnVerified, getString(R.string.email_verification_i_verified), isHideButton = false, isOperationSuccess = isSuccessful)
                //show error snack bar if we're not verified
                if (!isSuccessful) {
                    UIUtil.showSnackBar(emailVerificationBinding.root, getString(R.string.email_verification_error_title), getString(R.string.email_verification_error_description))
                    EmailAnalyticsUtils.emailVerificationFailure()
                }
                // The flag is reset so later automatic refreshes do not show errors or touch the
                // button.
                verificationStarted = false
            }
            //navigate if the user successfully verified the email
            if (isSuccessful) {
                EmailAnalyticsUtils.emailVerificationSuccess()
                findNavController().safeNavigate(EmailVerificationFragmentDirections.emailVerificationToSuccess())
            }
        }
        emailVerificationViewModel.resendingEmailSuccess.observe(viewLifecycleOwner) { isSuccess ->
            //First show snack bar with the appropriate message, based on state
            if (isSuccess) {
                UIUtil.showSnackBar(emailVerificationBinding.root, getString(R.string.email_verification_resend_title), getString(R.string.email_verification_resend_message), UIUtil.Companion.SnackState.SUCCESS)
            } else {
                UIUtil.showSnackBar(emailVerificationBinding.root, getString(R.string.email_verification_resend_failed_title), snackState = UIUtil.Companion.SnackState.ERROR)
            }
            // The resend button is always restored with isSuccessful = false, whatever the
            // outcome. The snackbar above carries the result.
            ButtonAnimation.dismissProgressButton(emailVerificationBinding.btnResendEmail, getString(R.string.email_verification_resend), isHideButton = false, isOperationSuccess = false)
        }
    }

    companion object {
        /**
         * TAG for logging purposes.
         */
        private const val TAG = "EmailVerificationFragment"
    }
}
