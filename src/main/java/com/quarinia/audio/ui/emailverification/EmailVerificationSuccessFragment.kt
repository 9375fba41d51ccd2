/*
 * Shows the screen that follows a successful email check. When its close button is tapped, it ends
 * the hosting activity with RESULT_OK and an "email_verified_successfully" extra set to true, so
 * the activity that started it can react.
 */
package com.quarinia.audio.ui.emailverification

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.quarinia.audio.R
import com.quarinia.audio.databinding.FragmentEmailVerificationSuccessBinding

class EmailVerificationSuccessFragment : Fragment() {

    private lateinit var binding: FragmentEmailVerificationSuccessBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_email_verification_success, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnClose.setOnClickListener {
            // If the fragment has no activity at that moment, the tap does nothing. setResult is
            // called before finish so that the result is in place when the activity closes.
            activity?.apply {
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("email_verified_successfully", true)
                })
                finish()
            }
        }

    }
}
