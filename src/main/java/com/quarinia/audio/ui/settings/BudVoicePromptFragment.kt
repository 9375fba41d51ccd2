/*
 * Shows the headset voice-prompt settings screen by inflating a data-bound layout, binding it to a
 * VoicePromptViewModel and reacting to that model's LiveData. Observers tied to the view lifecycle
 * turn the model's flags into snackbars, feed the enabled state back to the model, or leave the
 * screen when the device lacks the audio prompt function. Two snackbar references are kept across
 * emissions, so repeated true values do not stack snackbars and later false values can dismiss
 * them. The language button passes the installed language code to the language selector through
 * the generated directions.
 */
package com.quarinia.audio.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.quarinia.audio.R
import com.quarinia.audio.databinding.FragmentMoreSettingsVoicePromptBinding
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.settings.viewmodel.VoicePromptViewModel
import com.quarinia.audio.util.UIUtil
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.util.Logger

/**
 * Fragment that lets the user configure the voice prompts on the headset.
 */
class BudVoicePromptFragment : Fragment() {
    /**
     * Assigned in onCreateView before any listener or observer there reads it.
     */
    private lateinit var voicePromptViewModel: VoicePromptViewModel

    private lateinit var fragmentMoreSettingsVoicePromptBinding: FragmentMoreSettingsVoicePromptBinding

    /**
     * Settings-update snackbar, kept so a later false emission can dismiss it.
     */
    private var snackbar: Snackbar? = null

    /**
     * Indefinite warning snackbar shown while languages download, kept so it can be dismissed once
     * the download is reported done.
     */
    private var firmwareDownloadSnackBar: Snackbar? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentMoreSettingsVoicePromptBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_more_settings_voice_prompt,
            container,
            false
        )
        activity?.let {
            voicePromptViewModel = ViewModelProvider(
                this,
                BaseViewModel.JaybirdViewModelFactory(it.application)
            ).get(
                VoicePromptViewModel::class.java
            )
            fragmentMoreSettingsVoicePromptBinding.viewModel = voicePromptViewModel
        }

        fragmentMoreSettingsVoicePromptBinding.chooseLanguage.setOnClickListener {
            // Falls back to an empty code when no language is installed, and that empty string is
            // passed on as the navigation argument.
            val languageCode = voicePromptViewModel.currentlyInstalledLanguage?.code ?: ""
            Logger.d(TAG, "Current Selected Language: $languageCode")

            // Navigates only when the value is exactly true; a null or false value leaves the
            // click without effect.
            if (voicePromptViewModel.isVoicePromptEnabled.value == true) {
                Navigation.findNavController(fragmentMoreSettingsVoicePromptBinding.root)
                    .navigate(
                        BudVoicePromptFragmentDirections.voicePromptToLanguageSelector(
                            languageCode
                        )
                    )
            }
        }

        voicePromptViewModel.isVoicePromptEnabled.observe(viewLifecycleOwner) {
            Logger.d(TAG, "isVoicePromptEnabled Observer: $it")
            // Each emission, including the first, is handed back to the model as the initial value
            // of the prompt setting.
            voicePromptViewModel.setVoicePromptInitialValue(it)
        }

        voicePromptViewModel.showDisconnectedSnackbar
            .observe(viewLifecycleOwner) { shouldShowSnack ->
                if (shouldShowSnack) {
                    UIUtil.showSnackBar(
                        fragmentMoreSettingsVoicePromptBinding.root,
                        getString(R.string.buds_not_connected),
                        getString(R.string.buds_reconnect_desc),
                    )
                }
            }

        // A null value is ignored; false shows the warning only if none is on screen, and true
        // dismisses a visible one.
        voicePromptViewModel.isFirmwareDownloaded.observe(viewLifecycleOwner) { isDownloaded ->
            if (isDownloaded != null) {
                if (!isDownloaded) {
                    // A held snackbar that is no longer shown counts as absent, so a new one is
                    // created.
                    if (firmwareDownloadSnackBar == null || firmwareDownloadSnackBar?.isShown == false) {
                        firmwareDownloadSnackBar = UIUtil.showSnackBar(
                            fragmentMoreSettingsVoicePromptBinding.root,
                            getString(R.string.downloading_languages),
                            snackState = UIUtil.Companion.SnackState.WARNING,
                            shouldShowIndefinite = true
                        )
                    }
                } else {
                    if (firmwareDownloadSnackBar != null && firmwareDownloadSnackBar?.isShown == true) {
                        firmwareDownloadSnackBar?.dismiss()
                    }
                }
            }
        }

        // The same show-once or dismiss pattern, with the REBOOTING style and an indefinite
        // duration given positionally as true.
        voicePromptViewModel.showSettingsUpdateSnackBar
            .observe(viewLifecycleOwner) { shouldShowSnackBar ->
                shouldShowSnackBar?.let {
                    if (it) {
                        if (snackbar == null || snackbar?.isShown == false) {
                            snackbar = UIUtil.showSnackBar(
                                fragmentMoreSettingsVoicePromptBinding.root,
                                getString(R.string.updating_bud_settings),
                                getString(R.string.please_wait),
                                UIUtil.Companion.SnackState.REBOOTING,
                                true
                            )
                        }
                    } else {
                        if (snackbar != null && snackbar?.isShown == true) {
                            snackbar?.dismiss()
                        }
                    }
                }
            }

        voicePromptViewModel.deviceFunctionsEvent.observe(
            viewLifecycleOwner
        ) {
            // Pops this screen as soon as the device reports it cannot change audio prompts.
            if (!it.hasChangeAudioPromptFunction()) {
                this.findNavController().navigateUp()
            }
        }

        // Sent every time the view is created, so returning to the screen records another hit.
        AnalyticsUtil.sendScreenHit("Voice Prompts")

        return fragmentMoreSettingsVoicePromptBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Both the download snackbar and the settings-update snackbar are dismissed when the view
        // goes away.
        if (firmwareDownloadSnackBar != null && firmwareDownloadSnackBar?.isShown == true) {
            firmwareDownloadSnackBar?.dismiss()
        }
        snackbar?.dismiss()
        // Cleared so the check on snackbar starts from null for the next view.
        snackbar = null
    }

    companion object {
        const val TAG = "BudVoicePromptFragment"
    }
}
