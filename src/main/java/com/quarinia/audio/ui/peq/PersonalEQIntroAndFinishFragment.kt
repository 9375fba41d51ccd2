/*
 * Full-screen dialog that serves as either the intro or the finish screen of the personal-EQ flow,
 * chosen by a boolean in its arguments. startFragment packs the arguments, attaches an optional
 * start listener and shows the dialog. On the intro screen, closing notifies the listener and
 * dismisses. On the finish screen, both buttons save the passed preset through a view model scoped
 * to this fragment. When that view model posts a non-null send status, the hosting activity
 * receives it as a result and is finished.
 */
package com.quarinia.audio.ui.peq

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quarinia.audio.R
import com.quarinia.audio.database.tables.UserPreset
import com.quarinia.audio.databinding.FragmentPeqStartInfoBinding
import com.quarinia.audio.ui.FullScreenDialogFragment
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.util.analytics.EqualizerAnalyticsUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PersonalEQIntroAndFinishFragment : FullScreenDialogFragment() {
    /**
     * Set only through setPersonalEQStartClickListener, and called only when the intro screen is
     * closed.
     */
    private var onPersonalEQStartClickListener: OnPersonalEQStartClickListener? = null

    lateinit var  peqIntroAndFinishViewModel: PEQIntroAndFinishViewModel

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val personalEQIntroFragmentBinding: FragmentPeqStartInfoBinding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_peq_start_info, container, false)
        // Everything is wired inside this block, so with no attached activity only the bare layout
        // is returned.
        activity?.let { fragmentActivity ->
            peqIntroAndFinishViewModel = ViewModelProvider(this, BaseViewModel.JaybirdViewModelFactory(requireActivity().application)).get(PEQIntroAndFinishViewModel::class.java)

            // Both boolean keys must be present, since casting a null to Boolean throws;
            // startFragment always writes both, while the preset may be null.
            val isFinish = arguments?.get(PEQ_FLOW_COMPLETE) as Boolean
            val isNewPEQ = arguments?.get(IS_NEW_PEQ) as Boolean
            val userPreset = arguments?.get(PEQ_USER_PRESET) as UserPreset?

            if (isFinish) {
                personalEQIntroFragmentBinding.introTitle.text = resources.getString(R.string.peq_finish)
                personalEQIntroFragmentBinding.introDescription.text = resources.getString(R.string.peq_start_finish_desc)
                personalEQIntroFragmentBinding.closeIntro.text = resources.getString(R.string.personal_save_close)
                personalEQIntroFragmentBinding.setPeq.visibility = View.VISIBLE
            } else {
                personalEQIntroFragmentBinding.setPeq.visibility = View.GONE
            }

            personalEQIntroFragmentBinding.setPeq.setOnClickListener {
                if (userPreset != null) {
                    // Same save as the close button on the finish screen, except that the last
                    // argument is true; with no preset the tap does nothing.
                    peqIntroAndFinishViewModel.savePEQ(userPreset, isNewPEQ, true)
                }
            }

            personalEQIntroFragmentBinding.closeIntro.setOnClickListener {
                if (isFinish) {
                    if (userPreset != null) {
                        // No dismiss call is made on this path; the activity is finished by the
                        // send status observer below once a status arrives.
                        peqIntroAndFinishViewModel.savePEQ(userPreset, isNewPEQ, false)
                    }
                } else {
                    onPersonalEQStartClickListener?.onPersonalEQStarted()
                    // Dismisses on the main dispatcher 100 ms after notifying the listener.
                    CoroutineScope(Dispatchers.Main).launch {
                        delay(100)
                        dismiss()
                    }
                }
            }

            peqIntroAndFinishViewModel.isPEQSendToDevice.observe(viewLifecycleOwner, Observer { status ->
                status?.let {
                    EqualizerAnalyticsUtils.peqGoToDashboardTapped()
                    val output = Intent()
                    // Returned to the caller under the key peq_status with RESULT_OK.
                    output.putExtra("peq_status", it)
                    fragmentActivity.setResult(Activity.RESULT_OK, output)
                    fragmentActivity.finish()

                }
            })
        }

        return personalEQIntroFragmentBinding.root
    }

    fun setPersonalEQStartClickListener(onPersonalEQStartClickListener: OnPersonalEQStartClickListener?) {
        this.onPersonalEQStartClickListener = onPersonalEQStartClickListener
    }

    interface OnPersonalEQStartClickListener {
        fun onPersonalEQStarted()
    }

    companion object {
        const val PEQ_FLOW_COMPLETE = "peq_complete"
        const val PEQ_USER_PRESET = "peq_preset"
        const val IS_NEW_PEQ = "is_new_peq"

        fun startFragment(
                activity: Context,
                isEQCompleted: Boolean,
                onPersonalEQStartClickListener: OnPersonalEQStartClickListener? = null,
                userPreset: UserPreset? = null,
                isNewPEQ: Boolean = false) {
            val personalEQIntroAndFinishFragment =  PersonalEQIntroAndFinishFragment()

            val args = Bundle().apply {
                putBoolean(PEQ_FLOW_COMPLETE, isEQCompleted)
                putSerializable(PEQ_USER_PRESET, userPreset)
                putBoolean(IS_NEW_PEQ, isNewPEQ)
            }
            personalEQIntroAndFinishFragment.arguments = args
            personalEQIntroAndFinishFragment.setPersonalEQStartClickListener(onPersonalEQStartClickListener)
            // The context must be an AppCompatActivity; any other Context makes this cast throw.
            val transaction = (activity as AppCompatActivity).supportFragmentManager
            personalEQIntroAndFinishFragment.show(transaction, "PersonalEQActivity")
        }
    }
}
