/*
 * Lets the user pick a surround-sense option from a radio group during onboarding, and reports
 * each choice to a listener. The host must call setSurroundSenseChangeListener before the first
 * check change, because the radio group's callback reads the lateinit listener. Each change also
 * swaps the description between the focus-aware text and the ANC text, depending on whether the
 * open option was picked.
 */
package com.quarinia.audio.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.quarinia.audio.R
import com.quarinia.audio.databinding.FragmentOnboardingFocusAwareBinding
import com.quarinia.audio.ui.common.makeStatusBarTransparent

class OnBoardingFocusAwareFragment : Fragment() {

    private lateinit var surroundSenseChangeListener: OnSurroundSenseChangeListener

    /**
     * Public so the host can reach the group; it is null until onCreateView has inflated the view.
     */
    var radioGroup: RadioGroup? = null
    private var rootView: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before any view exists, to make the host activity's status bar
        // transparent.
        activity?.let {
            (it as AppCompatActivity).makeStatusBarTransparent()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: FragmentOnboardingFocusAwareBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding_focus_aware, container, false)
        radioGroup = binding.focusRadioGroup
        // The listener is told first, with the raw checked ID, and the description text is updated
        // after that.
        radioGroup?.setOnCheckedChangeListener { _, checkedId ->
            surroundSenseChangeListener.onSurroundSenseOptionChanged(checkedId)
            // Only the open radio ID selects the focus-aware text. Any other ID, including -1 when
            // the group is cleared, shows the ANC text.
            if (checkedId == R.id.open_radio) {
                binding.surroundSenseDesc.text = getString(R.string.onboarding_bud_focus_aware_desc)
            } else {
                binding.surroundSenseDesc.text = getString(R.string.onboarding_bud_anc_desc)
            }
        }
        return binding.root
    }

    fun setRootView(background: ImageView) {
        this.rootView = background
    }

    fun setSurroundSenseChangeListener(onSurroundSenseChangeListener: OnSurroundSenseChangeListener) {
        this.surroundSenseChangeListener = onSurroundSenseChangeListener
    }

    /**
     * Receives the raw checked view ID, so implementations compare it against the layout's radio
     * button IDs.
     */
    interface OnSurroundSenseChangeListener {
        fun onSurroundSenseOptionChanged(checkedId: Int)
    }
}
