/*
 * Runs the sign-up screen: it inflates a data-bound layout, attaches a fragment-scoped
 * SignUpViewModel to it, and fills the email field from the "email_entered" argument. setUI then
 * connects the view model's LiveData to the UI. Password focus shows or hides a rules tooltip. The
 * validity list sets the flags in a shared PasswordRulesDataModel. A successful account creation
 * closes the activity and opens the profile. An offline signal, or no connection at resume, shows
 * the no-network screen inside this fragment.
 */
package com.quarinia.audio.ui.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.quarinia.audio.R
import com.quarinia.audio.databinding.FragmentSignUpBinding
import com.quarinia.audio.databinding.LayoutPasswordToolTipBinding
import com.quarinia.audio.ui.CollapsingFragment
import com.quarinia.audio.ui.NetworkOfflineFragment
import com.quarinia.audio.ui.account.viewmodels.PasswordRulesDataModel
import com.quarinia.audio.ui.account.viewmodels.SignUpViewModel
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.views.tooltip.ClosePolicy
import com.quarinia.audio.ui.views.tooltip.Tooltip
import com.quarinia.audio.util.ConnectivityUtils
import com.quarinia.audio.util.UIUtil

class SignUpFragment : CollapsingFragment() {
    /**
     * One instance is kept for the fragment's lifetime and given to every new tooltip binding, so
     * rule states set by the validity observer stay in place when the tooltip is rebuilt.
     */
    private val passwordRulesDataModel by lazy { PasswordRulesDataModel() }
    private lateinit var signUpViewModel: SignUpViewModel
    private lateinit var fragmentSignUpBinding: FragmentSignUpBinding
    private lateinit var layoutPasswordToolTipBinding: LayoutPasswordToolTipBinding
    /**
     * Holds the tooltip currently on screen, or null before the password field first gains focus;
     * each focus gain replaces it.
     */
    private var tooltip: Tooltip? = null
    /**
     * Set from the "navigate_to_action" argument in onCreateView.
     */
    private var navigateToAction: String? = null

    /*
    * Result launcher to catch the result from the launched Activity
    * */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result?.resultCode == Activity.RESULT_OK) {
            // There are no request codes
            val isEmailVerified =
                result.data?.extras?.get("email_verified_successfully") as? Boolean ?: false
            // A missing extra, or a value that is not a Boolean, is treated as false, so the
            // screen stays open.
            if (isEmailVerified) {
                activity?.apply {
                    finish()
                    UIUtil.openProfileScreen(this, true)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns the root from onCreateView and the
        // framework attaches it.
        fragmentSignUpBinding = DataBindingUtil.inflate<FragmentSignUpBinding>(
            inflater,
            R.layout.fragment_sign_up,
            container,
            false
        ).apply {
            activity?.let {
                val application = it.application
                val factory = BaseViewModel.JaybirdViewModelFactory(application)
                // The fragment's own viewModelStore scopes the view model to this fragment, so it
                // survives configuration changes but is not shared with the activity.
                signUpViewModel = ViewModelProvider(viewModelStore, factory).get(
                    SignUpViewModel::class.java
                )
                viewModel = signUpViewModel
                initToolBar(
                    appbarLayout.layoutCollapsingToolBar.toolbar,
                    getString(R.string.sign_up_title)
                )
                // The transformation method masks the typed characters.
                password.transformationMethod = PasswordTransformationMethod()
                password.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
                it.actionBar?.setDisplayShowTitleEnabled(false)
                // Runs after signUpViewModel is assigned, because setUI's observers read it.
                setUI(this)
            }
        }
        // Null when no arguments were passed or the key is absent.
        val email = arguments?.getString("email_entered")
        navigateToAction = arguments?.getString("navigate_to_action")
        signUpViewModel.email.set(email)
        return fragmentSignUpBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so returning to the screen while offline shows the no-network
        // screen again.
        if (!ConnectivityUtils.hasActiveConnection(requireContext())) {
            NetworkOfflineFragment.showNoNetworkScreen(childFragmentManager)
        }
    }

    private fun setUI(fragmentSignUpBinding: FragmentSignUpBinding) {
        // Enter on key-down posts false to passwordFieldFocus, which makes the observer below
        // dismiss the tooltip; returning true consumes Enter. All other keys and key-up events
        // return false, so the text field handles them.
        fragmentSignUpBinding.password.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                return@setOnKeyListener when (keyCode) {
                    KeyEvent.KEYCODE_ENTER -> {
                        signUpViewModel.passwordFieldFocus.postValue(false)
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
            false
        }
        // On true, any showing tooltip is dismissed and a new one is built above the password
        // field. Its close policy turns off inside and outside touches, so only a false focus
        // value hides it. Its inflated binding then gets the shared rules model.
        signUpViewModel.passwordFieldFocus.observe(viewLifecycleOwner) { isFocus ->
            if (isFocus) {
                tooltip?.let {
                    if (it.isShowing) it.dismiss()
                }
                tooltip = activity?.let {
                    Tooltip.Builder(it)
                        .anchor(fragmentSignUpBinding.password, 0, 0, true)
                        .arrow(true)
                        .floatingAnimation(Tooltip.Animation.DEFAULT)
                        .closePolicy(
                            ClosePolicy.Builder().inside(false).outside(false).consume(false).build()
                        )
                        .overlay(false)
                        .customView(R.layout.layout_password_tool_tip)
                        .create()
                }!!.also { tooltip ->
                    tooltip.show(
                        fragmentSignUpBinding.password,
                        Tooltip.Gravity.TOP,
                        true,
                        UIUtil.isRtl(requireContext())
                    )
                    layoutPasswordToolTipBinding =
                        tooltip.viewBinding as LayoutPasswordToolTipBinding
                    layoutPasswordToolTipBinding.viewModel = passwordRulesDataModel
                }
            } else {
                // Dismisses only if showing; nothing happens when no tooltip was ever created.
                tooltip?.let { if (it.isShowing) it.dismiss() }
            }
        }
        // Each entry sets one rule flag. Any validity value not matched above, not only a length
        // rule, updates minimumLengthRule.
        signUpViewModel.passwordValidity.observe(viewLifecycleOwner) { list ->
            list.forEach { passwordError ->
                when (passwordError.passwordValidity) {
                    SignUpViewModel.PasswordValidity.SPECIAL_CHARACTER ->
                        passwordRulesDataModel.specialCharacterRule.set(passwordError.enabled)
                    SignUpViewModel.PasswordValidity.UPPERCASE ->
                        passwordRulesDataModel.upperCaseRule.set(passwordError.enabled)
                    SignUpViewModel.PasswordValidity.LOWERCASE ->
                        passwordRulesDataModel.lowerCaseRule.set(passwordError.enabled)
                    SignUpViewModel.PasswordValidity.NUMERAL ->
                        passwordRulesDataModel.numeralRule.set(passwordError.enabled)
                    else ->
                        passwordRulesDataModel.minimumLengthRule.set(passwordError.enabled)
                }
            }
        }
        // Same exit path as a verified email: finish this activity, then open the profile screen
        // with true.
        signUpViewModel.getAccountCreationStatus().observe(viewLifecycleOwner) { isAccountCreationSuccess ->
            if (isAccountCreationSuccess) {
                activity?.let {
                    it.finish()
                    UIUtil.openProfileScreen(it, true)
                }
            }
        }
        // Shows the no-network screen in the child fragment manager only when the value is true;
        // false does nothing.
        signUpViewModel.getOfflineState().observe(viewLifecycleOwner) { isOffline ->
            if (isOffline) {
                NetworkOfflineFragment.showNoNetworkScreen(childFragmentManager)
            }
        }
    }
}
