/*
 * Shows one personal-EQ section as a titled vertical slider and forwards slider changes to a
 * PersonalEQViewModel shared with the hosting activity. onCreateView reads the section and its
 * position from the arguments, wires the drag listener, then registers the connection observer, so
 * the arguments must be set before the view is created. Each move sends its value at once, and
 * releasing the slider sends the last recorded value again after a short delay. Disconnected or
 * failed connection states are reported to equalizer analytics.
 */
package com.quarinia.audio.ui.peq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.quarinia.audio.R
import com.quarinia.audio.common.model.ConnectionStatus
import com.quarinia.audio.databinding.PersonalEqPagerFragmentBinding
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.peq.model.PEQSection
import com.quarinia.audio.ui.views.VerticalSeekBar
import com.quarinia.audio.util.analytics.EqualizerAnalyticsUtils
import com.quarinia.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PersonalEQFragment : Fragment() {

    /**
     * Last progress seen in onMove; the delayed send in onStop reads this field when it runs, not
     * a value captured at release.
     */
    var currentSliderPosition = 0
    lateinit var personalEQViewModel: PersonalEQViewModel
    private lateinit var personalEqPagerFragmentBinding: PersonalEqPagerFragmentBinding
    private lateinit var section: PEQSection

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // This is a var because onMove clears it: after a restore, only the first move is kept
        // from reaching the view model.
        var isFragmentBeingRestored = savedInstanceState != null
        Logger.d(TAG, "onCreateView - isFragmentBeingRestored: $isFragmentBeingRestored")
        personalEqPagerFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.personal_eq_pager_fragment, container, false)
        activity?.application?.let {
            // Scoped to the activity, so every section page hosted there gets the same view model
            // instance.
            personalEQViewModel = ViewModelProvider(requireActivity(), BaseViewModel.JaybirdViewModelFactory(it)).get(PersonalEQViewModel::class.java)
        }
        arguments?.let {
            // Both keys are required; the casts throw if either is missing.
            section = it.get(PEQ_SECTION) as PEQSection
            val position = it.get(PEQ_POSITION) as Int
            personalEqPagerFragmentBinding.sectionTitle.text = getString(section.title)

            personalEqPagerFragmentBinding.sectionTone.onDragListener = object : VerticalSeekBar.OnDragListener {
                override fun onMove(progress: Int) {
                    currentSliderPosition = progress
                    if (!isFragmentBeingRestored) {
                        personalEQViewModel.testValueChanged(position, progress)
                    }
                    isFragmentBeingRestored = false
                }

                override fun onStop() {
                    Logger.d(TAG, "Inside personalEqPagerFragmentBinding.sectionTone onStop")
                    // Sends on the IO dispatcher after 100 ms, tagged onStopTrackingTouch, using
                    // whatever currentSliderPosition holds at that moment.
                    CoroutineScope(Dispatchers.IO).launch {
                        delay(100)
                        personalEQViewModel.testValueChanged(position, currentSliderPosition, "onStopTrackingTouch")
                    }
                }

                override fun onStart() {

                }

                override fun onCancel() {

                }

            }
        }
        registerObservers()
        return personalEqPagerFragmentBinding.root
    }

    private fun registerObservers() {
        // Handles the current value right away, before observing later changes.
        personalEQViewModel.connectionStatusEvent.value?.let{ this.handleConnectionStatus(it) }
        personalEQViewModel.connectionStatusEvent.observe(viewLifecycleOwner) { this.handleConnectionStatus(it) }
    }


    private fun handleConnectionStatus(connectionStatus: ConnectionStatus) {
        if (connectionStatus.status == ConnectionStatus.Status.DISCONNECTED ||
                connectionStatus.status == ConnectionStatus.Status.FAILED) {
            EqualizerAnalyticsUtils.peqBudsDisconnected()
        }

    }


    companion object {
        const val PEQ_SECTION = "peq_section"
        const val PEQ_POSITION = "peq_position"
        const val TAG = "PersonalEQFragment"
    }
}
