/*
 * Shows the password reset screen and, after a successful reset, a full-screen confirmation
 * dialog. onCreateView builds the binding, gets the view model, reads the isSpotifyMigration flag
 * from the arguments and starts observing the reset status. onViewCreated then uses that flag to
 * pick the title and description texts and wires up the reset button. The nested dialog closes
 * itself and navigates up when its close button is tapped.
 */
package com.quarinia.audio.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.quarinia.audio.R
import com.quarinia.audio.databinding.FragmentForgotPasswordBinding
import com.quarinia.audio.databinding.FragmentSuccessBinding
import com.quarinia.audio.ui.CollapsingFragment
import com.quarinia.audio.ui.FullScreenDialogFragment
import com.quarinia.audio.ui.account.viewmodels.ForgotPasswordViewModel
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.util.ConnectivityUtils
import com.quarinia.audio.util.analytics.AnalyticsUtil

class ForgotPasswordFragment : CollapsingFragment() {

    private lateinit var binding: FragmentForgotPasswordBinding
    lateinit var forgotPasswordViewModel: ForgotPasswordViewModel
    /**
     * Read in onCreateView and used in onViewCreated, so it is set before the view texts are
     * chosen. It stays false when there are no arguments or the key is absent.
     */
    private var isSpotifyMigration = false

    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_forgot_password, container, false)

        activity?.let {
            val application = it.application
            val viewModelFactory = BaseViewModel.JaybirdViewModelFactory(application)
            // Scoped to this fragment's own viewModelStore, so the instance lasts as long as the
            // fragment, not the activity.
            forgotPasswordViewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(ForgotPasswordViewModel::class.java)
        }

        val arguments = arguments
        isSpotifyMigration = arguments?.getBoolean("isSpotifyMigration", false) ?: false

        binding.viewModel = forgotPasswordViewModel
        binding.toolbar.toolbar.let {
            initToolBar(it, "")
        }
        // Tied to the view lifecycle, so observation stops when the view is destroyed. Only a true
        // status shows the dialog; a false one does nothing here.
        forgotPasswordViewModel.resetPasswordStatus.observe(
                viewLifecycleOwner,
                Observer { isStatusOK ->
                    if(isStatusOK) {
                        val passRessetFrag = PasswordResetSuccessFragment()
                        // The dialog is added to the activity's fragment manager, not this
                        // fragment's child manager.
                        val fm = requireActivity().supportFragmentManager
                        passRessetFrag.show(fm, PasswordResetSuccessFragment.TAG)
                    }
                })
        AnalyticsUtil.sendScreenHit("Reset Password")
        return binding.root
    }
override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The flag picks between two pairs of strings: the migration title and description when true,
    // and the plain reset ones otherwise.
    if(isSpotifyMigration) binding.resetPasswordTitle.text = resources.getString(R.string.migrate_spotify_account_title) else binding.resetPasswordTitle.text = resources.getString(R.string.enter_your_email)
    if(isSpotifyMigration) binding.resetDesc.text = resources.getString(R.string.migrate_spotify_account_description) else binding.resetDesc.text = resources.getString(R.string.reset_password_desc)
    // The reset call is handed as a block to ConnectivityUtils.checkNetworkAndPerform along with
    // the child fragment manager, and receives the clicked view as its argument.
    binding.resetButton.setOnClickListener { view -> ConnectivityUtils.checkNetworkAndPerform(requireContext(), childFragmentManager) {forgotPasswordViewModel.resetPassword(view)} }
}

    class PasswordResetSuccessFragment : FullScreenDialogFragment() {

        private lateinit var fragmentResetSuccessBinding: FragmentSuccessBinding

        /**
         * {@inheritDoc}
         *
         * @param inflater
         * @param container Parent view that the returned view will be attached to.
         * @param savedInstanceState This fragment does not have any state, so this value is ignored.
         * @return Returns a View for the UI
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            this.fragmentResetSuccessBinding = DataBindingUtil.inflate<FragmentSuccessBinding>(inflater,
                R.layout.fragment_success, container, false)

            // Dismisses the dialog first, then asks the navigation controller found from this
            // fragment to go up one level.
            this.fragmentResetSuccessBinding.closeButton.setOnClickListener {
                this.dismiss()
                NavHostFragment.findNavController(this).navigateUp()
            }

            return this.fragmentResetSuccessBinding.root
        }

        /**
         * TAG is the tag passed to show() in the reset status observer.
         */
        companion object {
            // The unique tag used to identify this fragment
            const val TAG = "PasswordResetSuccessFragment"
        }
    }
}
