/*
 * Shows the screen for users who have lost access to their email, with a choice between making a
 * new account and skipping to the dashboard. Both buttons log the user out through the view model,
 * start the next activity and finish the hosting activity, so back navigation does not return to
 * this flow.
 */
package com.quarinia.audio.ui.emailverification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.quarinia.audio.R
import com.quarinia.audio.databinding.FragmentEmailVerificationLostBinding
import com.quarinia.audio.ui.account.AccountCreationActivity
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.dashboard.DashboardActivity
import com.quarinia.audio.util.analytics.EmailAnalyticsUtils

/**
 * Fragment class to display the fragment when the user has lost access to their email.
 */
class EmailVerificationLostFragment : Fragment() {

    /**
     * View Model for hiding all business logic.
     */
    private lateinit var viewModel: EmailVerificationLostViewModel

    /**
     * Data Binding variable holding the layout views.
     */
    private lateinit var binding: FragmentEmailVerificationLostBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view model is scoped to this fragment's own store, so it lives only as long as the
        // fragment.
        viewModel = ViewModelProvider(viewModelStore, BaseViewModel.JaybirdViewModelFactory(requireActivity().application)).get(EmailVerificationLostViewModel::class.java)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_email_verification_lost, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnCreateNewAccount.setOnClickListener {
            // Logout runs on an IO coroutine and is not awaited, so the next activity starts while
            // it may still be running.
            viewModel.logoutUser()
            AccountCreationActivity.start(requireActivity())

            // Finishing removes this activity, so it is not left under the new one.
            requireActivity().finish()
            EmailAnalyticsUtils.createAccount()
        }
        binding.btnSkip.setOnClickListener {
            EmailAnalyticsUtils.skipAccountCreation()
            viewModel.logoutUser()
            DashboardActivity.start(requireActivity())

            requireActivity().finish()
        }
    }
}
