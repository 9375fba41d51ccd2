/*
 * Shows notification settings by data-binding a layout to a NotificationSettingsViewModel. The
 * view model is built with JaybirdViewModelFactory from the application and is owned by this
 * fragment. Setting the binding's lifecycleOwner lets LiveData in the layout refresh the views.
 */
package com.quarinia.audio.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.quarinia.audio.R
import com.quarinia.audio.databinding.FragmentNotificationSettingsBinding
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.profile.viewmodel.NotificationSettingsViewModel

class NotificationSettingsFragment : Fragment() {

    private lateinit var notificationViewModel: NotificationSettingsViewModel
    private lateinit var binding: FragmentNotificationSettingsBinding

    companion object {
        const val TAG: String = "NotificationSettingsFra"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Created before the binding so it can be assigned as the layout's viewModel below.
        notificationViewModel =
            ViewModelProvider(
                this,
                BaseViewModel.JaybirdViewModelFactory(requireActivity().application)
            ).get(NotificationSettingsViewModel::class.java)

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification_settings, container, false)
        with(binding) {
            viewModel = notificationViewModel
            lifecycleOwner = this@NotificationSettingsFragment
        }

        return binding.root
    }
}
