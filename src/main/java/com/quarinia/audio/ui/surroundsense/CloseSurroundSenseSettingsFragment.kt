/*
 * Shows a surround sense screen whose one wired control opens the switch screen. It shares
 * SurroundSenseViewModel with the hosting activity through an activity-scoped provider, so every
 * screen of that activity works on the same instance. onCreateView must obtain the view model
 * before back can be pressed, because the back handler reads it. Pressing back sends the settings
 * through the view model and finishes the activity with RESULT_OK and the resulting mode.
 */
package com.quarinia.audio.ui.surroundsense

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.quarinia.audio.R
import com.quarinia.audio.databinding.FragmentCloseSurroundSenseBinding
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel

class CloseSurroundSenseSettingsFragment : Fragment() {

    private lateinit var navController: NavController
    private lateinit var surroundSenseViewModel: SurroundSenseViewModel
    private lateinit var fragmentCloseSurroundSenseBinding: FragmentCloseSurroundSenseBinding

    //------------------------------------------------------------------------------------------
    // Overriding lifecycle methods
    //------------------------------------------------------------------------------------------/
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val callback: OnBackPressedCallback =
            object : OnBackPressedCallback(true /* enabled by default */) {
                // Back is taken over instead of popping the back stack. updateSurroundSense runs
                // first, and updatedSurroundSenseMode is read only after it returns, under the key
                // updated_sense_mode, so whoever started this activity receives the mode as it
                // stands after that call.
                override fun handleOnBackPressed() {
                    surroundSenseViewModel.updateSurroundSense()
                    val returnIntent = Intent()
                    returnIntent.putExtra(
                        "updated_sense_mode",
                        surroundSenseViewModel.updatedSurroundSenseMode
                    )
                    // If the fragment is no longer attached, activity is null, so neither the
                    // result is set nor the activity finished.
                    activity?.let {
                        it.setResult(
                            Activity.RESULT_OK,
                            returnIntent
                        )
                        it.finish()
                    }
                }
            }
        // Binding the callback to viewLifecycleOwner removes it when this view is destroyed, so
        // later screens in the same activity do not keep this back handling.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            callback
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflating
        fragmentCloseSurroundSenseBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_close_surround_sense, container, false)

        // Setting up click listeners
        fragmentCloseSurroundSenseBinding.switchOption.switchOffSelection.setOnClickListener {
            // The generated action moves to the switch screen. The view model outlives this
            // fragment because it is scoped to the activity.
            findNavController().navigate(
                CloseSurroundSenseSettingsFragmentDirections.closeSurroundSenseToSwitchSurroundSense()
            )
        }
        activity?.let {
            // Keying the provider on requireActivity() gives every fragment of this activity one
            // shared SurroundSenseViewModel, which the factory creates from the application on
            // first request. onCreateView runs before onActivityCreated, so the field is set
            // before the back callback can use it.
            surroundSenseViewModel = ViewModelProvider(
                requireActivity(),
                it.application.let { it1 ->
                    BaseViewModel.JaybirdViewModelFactory(
                        it1
                    )
                }
            ).get(SurroundSenseViewModel::class.java)
        }
        return fragmentCloseSurroundSenseBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)
    }


}
