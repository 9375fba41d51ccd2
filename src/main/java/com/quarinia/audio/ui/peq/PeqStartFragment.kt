/*
 * Shows a full-screen dialog from which the user starts, redoes or edits a personal EQ, depending
 * on the redo flag it is given. startFragment puts that flag and the first display preset into the
 * arguments, attaches the listener and shows the dialog. onCreateView reads the arguments back,
 * binds the view model and wires the buttons. Connection and device-function events both go
 * through handleButtons back into the view model. Start (through the intro dialog's callback),
 * redo and edit each close this dialog after a short coroutine delay; start and redo also notify
 * the listener.
 */
package com.quarinia.audio.ui.peq

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quarinia.audio.R
import com.quarinia.audio.common.model.ConnectionStatus
import com.quarinia.audio.database.tables.UserPreset
import com.quarinia.audio.databinding.FragmentPeqSetUpBinding
import com.quarinia.audio.network.JaybirdDataTranslator
import com.quarinia.audio.repos.models.DiscoverSection
import com.quarinia.audio.ui.FullScreenDialogFragment
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.presets.AddEditPresetActivity
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.audio.util.analytics.EqualizerAnalyticsUtils
import com.quarinia.bluetooth.peripheral.DeviceFunctionality
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PeqStartFragment : FullScreenDialogFragment() {
    companion object {
        private const val TAG = "PeqStartFragment"
        const val PRESET_TO_BE_EDITED = "preset_to_be_edited"
        const val IS_PEQ_EMPTY = "is_preset_set_already"

        fun startFragment(activity: Context, section: DiscoverSection,
                          onPersonalEQStartClickListener: OnPersonalEQStartClickListener? = null) {
            val peqStartFragment = PeqStartFragment()
            val bundle = Bundle()
            // Stores the inverse of peqRedo, so isPresetAlreadySet reads back false when peqRedo
            // is true, and shouldShowRedoScreen then ends up equal to peqRedo.
            bundle.putBoolean(IS_PEQ_EMPTY, !section.peqRedo)
            // Only the first display preset is kept; the value is null when displayPresets is
            // null.
            bundle.putSerializable(PRESET_TO_BE_EDITED, section.displayPresets?.get(0)?.toUserPreset())

            peqStartFragment.arguments = bundle
            // The listener is kept only in this instance's field, not in the arguments bundle.
            peqStartFragment.setPersonalEQStartClickListener(onPersonalEQStartClickListener)

            // The cast requires the given context to be an AppCompatActivity.
            peqStartFragment.show((activity as AppCompatActivity).supportFragmentManager, TAG)
        }
    }

    private lateinit var personalEQStartViewModel: PersonalEQStartViewModel
    private lateinit var fragmentPeqSetUpBinding: FragmentPeqSetUpBinding

    private var audioDeviceFunctionality: DeviceFunctionality? = null
    private var isPresetAlreadySet: Boolean = false
    private var onPersonalEQStartClickListener: OnPersonalEQStartClickListener? = null

    /**
     * Together with audioDeviceFunctionality, this caches the latest value of each event, so
     * either observer can pass both values to handleButtons.
     */
    private var isDeviceConnected: Boolean = false

    interface OnPersonalEQStartClickListener {
        fun onPersonalEQStarted()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentPeqSetUpBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_peq_set_up, container, false)

        // personalEQStartViewModel is lateinit, so the code below requires an attached activity
        // here.
        activity?.let {
            personalEQStartViewModel = ViewModelProvider(
                    this,
                    BaseViewModel.JaybirdViewModelFactory(it.application)
            ).get(PersonalEQStartViewModel::class.java)

            fragmentPeqSetUpBinding.viewModel = personalEQStartViewModel
        }

        // The cast needs the flag to be present in the arguments, as startFragment puts it there.
        isPresetAlreadySet = arguments?.get(IS_PEQ_EMPTY) as Boolean
        personalEQStartViewModel.shouldShowRedoScreen.set(!isPresetAlreadySet)
        
        fragmentPeqSetUpBinding.closeButton.setOnClickListener { dismiss() }

        fragmentPeqSetUpBinding.startPeq.setOnClickListener {
            // A tap does nothing unless the view model reports a connected PEQ device.
            if (personalEQStartViewModel.isPEQDeviceConnected.get()) {
                AnalyticsUtil.sendScreenHit("PEQ Intro")
                val listener = object : PersonalEQIntroAndFinishFragment.OnPersonalEQStartClickListener {
                    override fun onPersonalEQStarted() {
                        // Once the intro dialog reports a start, this dialog closes after 200 ms
                        // and the caller's listener is forwarded the event.
                        dismissDialog(200L)
                        onPersonalEQStartClickListener?.onPersonalEQStarted()
                    }
                }
                PersonalEQIntroAndFinishFragment.startFragment(requireActivity(), false, listener)
            }
        }

        fragmentPeqSetUpBinding.redoPeq.setOnClickListener {
            EqualizerAnalyticsUtils.peqResetButtonTapped()
            dismissDialog(100L)
            onPersonalEQStartClickListener?.onPersonalEQStarted()
        }

        fragmentPeqSetUpBinding.editPeq.setOnClickListener {
            // The cast requires a non-null preset in the arguments. The preset is converted only
            // when isPresetAlreadySet is false; otherwise AddEditPresetActivity receives null.
            val preset = arguments?.get(PRESET_TO_BE_EDITED) as UserPreset
            val displayPreset = if (!isPresetAlreadySet)
                JaybirdDataTranslator.userPresetToDisplayPreset(preset, 0L)
            else
                null
            EqualizerAnalyticsUtils.peqEditButtonTapped()

            AddEditPresetActivity.start(requireContext(), false, displayPreset)
            dismissDialog(100L)
        }

        // Each event updates its own cached half and re-runs handleButtons with both latest
        // values, so arrival order does not matter. Until device functions arrive, null is passed.
        personalEQStartViewModel.connectionStatusEvent.observe(this, Observer {
            isDeviceConnected = it.status == ConnectionStatus.Status.CONNECTED
            handleButtons(isDeviceConnected, audioDeviceFunctionality)
        })

        personalEQStartViewModel.deviceFunctionsEvent.observe(this, Observer {
            audioDeviceFunctionality = it
            handleButtons(isDeviceConnected, audioDeviceFunctionality)
        })

        AnalyticsUtil.sendScreenHit("PEQ Let's Get Started")

        dialog?.window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            statusBarColor = ContextCompat.getColor(requireContext(), R.color.peq_dialog_bg)
        }

        return fragmentPeqSetUpBinding.root
    }

    fun setPersonalEQStartClickListener(onPersonalEQStartClickListener: OnPersonalEQStartClickListener?) {
        this.onPersonalEQStartClickListener = onPersonalEQStartClickListener
    }

    /**
     * Besides the two event values, this also forwards isPresetAlreadySet, so the view model gets
     * all three inputs in one call.
     */
    private fun handleButtons(isDeviceConnectionReceived: Boolean, deviceFunctions: DeviceFunctionality?) {
        personalEQStartViewModel.updateConnectedStatus(isDeviceConnectionReceived,
                isPresetAlreadySet, deviceFunctions)
    }

    /**
     * Each call launches a new coroutine on the main dispatcher, which waits delayInMillis (100 ms
     * for redo and edit, 200 ms after the intro callback) and then calls dismiss on the UI thread.
     */
    fun dismissDialog(delayInMillis: Long) {
        CoroutineScope(Dispatchers.Main).launch {
            delay(delayInMillis)
            dismiss()
        }
    }
}
