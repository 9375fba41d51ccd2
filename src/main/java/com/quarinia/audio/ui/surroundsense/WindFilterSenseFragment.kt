/*
 * Shows the wind filter choice as a single-select list. It stores the picked option locally and
 * greys the list out while the buds are not connected. onCreateView inflates the binding, gets
 * SurroundSenseViewModel, fills and checks the list, and then wires up connection handling. That
 * order matters because registerObservers reads the view model set just before it. Each connection
 * status, the current one first and then every change, goes through handleConnectionStatus, which
 * enables or disables the list and warns when the link is lost. Clicks only write preferences and
 * analytics here.
 */
package com.quarinia.audio.ui.surroundsense

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.quarinia.audio.R
import com.quarinia.audio.common.model.ConnectionStatus
import com.quarinia.audio.common.model.ConnectionStatus.Status
import com.quarinia.audio.databinding.FragmentWindFilteringBinding
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel.JaybirdViewModelFactory
import com.quarinia.audio.ui.common.MenuListItem
import com.quarinia.audio.ui.views.MenuListSelectionViewGroup.MenuList
import com.quarinia.audio.ui.views.MenuListSelectionViewGroup.MenuListItemClickListener
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.audio.util.UIUtil
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.audio.util.analytics.HeadphonesAnalyticsUtils
import com.quarinia.bluetooth.communicator.Communicator.AwarenessProfile

/**
 * [WindFilterSenseFragment] is responsible for showing and handling user interactions for Wind Filter Profile.
 */
class WindFilterSenseFragment : Fragment() {
    /**
     * Set in onCreateView through a factory with this fragment as the ViewModelProvider owner, so
     * the view model is scoped to the fragment rather than to the activity.
     */
    private lateinit var surroundSenseViewModel: SurroundSenseViewModel
    /**
     * Assigned first in onCreateView; handleConnectionStatus and refreshUI both use it, so they
     * must not run before the view is created.
     */
    private lateinit var fragmentWindFilteringBinding: FragmentWindFilteringBinding
    private lateinit var navController: NavController

    /**
     * Maps the clicked item back to a profile by comparing its itemType with MenuList ordinals;
     * any type other than the high and low entries falls to NORMAL. Example: an item whose
     * itemType equals MenuList.WIND_FILTER_LOW.ordinal stores AwarenessProfile.LOW.ordinal and
     * reports the name LOW to analytics.
     */
    private val customListActionListener: MenuListItemClickListener = object : MenuListItemClickListener {
        override fun onMenuListItemClicked(surroundSense: MenuListItem) {
            val awarenessProfile = when (surroundSense.itemType) {
                MenuList.WIND_FILTER_HIGH.ordinal -> {
                    AwarenessProfile.HIGH
                }
                MenuList.WIND_FILTER_LOW.ordinal -> {
                    AwarenessProfile.LOW
                }
                else -> {
                    AwarenessProfile.NORMAL
                }
            }
            // The profile is saved as its ordinal, so reordering the AwarenessProfile constants
            // would change what already stored values mean.
            SharedPreferenceAccessor.setSelectedAwarenessProfile(requireContext(), awarenessProfile.ordinal)
            HeadphonesAnalyticsUtils.setWindFiltering(awarenessProfile.name)
        }

        override fun onSettingsClicked(surroundSense: MenuListItem) {
            // do nothing
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentWindFilteringBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_wind_filtering, container, false)
        activity?.run {
            val factory = JaybirdViewModelFactory(application)
            surroundSenseViewModel = ViewModelProvider(this@WindFilterSenseFragment, factory).get(SurroundSenseViewModel::class.java)
            with(fragmentWindFilteringBinding) {
                // Configured as single-select with radio selectors, no header and no dividers;
                // item clicks come back to customListActionListener.
                windFilterList.bindData(customListActionListener, isMultiSelect = false, shouldShowHeader = false, shouldShowDivider = false, shouldChangeRadioSelector = true)
                // Preselects the row from the view model's stored profile before any connection
                // status has been applied.
                windFilterList.setChecked(surroundSenseViewModel.getSelectedAwarenessProfile())
            }
        }
        registerObservers()
        return fragmentWindFilteringBinding.root
    }

    /**
     * Applies the status already held, if there is one, right away, then observes later changes
     * for as long as the fragment's view lives; a null current value is skipped.
     */
    private fun registerObservers() {
        surroundSenseViewModel.connectionStatusEvent
                .value
                ?.let { status ->
                    handleConnectionStatus(status)
                }
        surroundSenseViewModel.connectionStatusEvent
                .observe(viewLifecycleOwner, Observer { connectionStatus ->
                    handleConnectionStatus(connectionStatus)
                })
    }

    private fun handleConnectionStatus(connectionStatus: ConnectionStatus) {
        when (connectionStatus.status) {
            Status.CONNECTED -> {
                refreshUI(true)
            }
            // Both a lost and a failed connection disable the list and show the reconnect
            // snackbar, and the screen hit is sent each time such a status arrives. Any other
            // status leaves the list as it was.
            Status.DISCONNECTED, Status.FAILED -> {
                AnalyticsUtil.sendScreenHit("Left Bud Off")
                refreshUI(false)
                UIUtil.showSnackBar(fragmentWindFilteringBinding.root,
                                    getString(R.string.buds_not_connected),
                                    getString(R.string.buds_reconnect_desc))
            }
            else -> {
                // do nothing
            }
        }
    }

    private fun refreshUI(isBudsConnected: Boolean) {
        with(fragmentWindFilteringBinding) {
            windFilterList.enableItems(isBudsConnected)
        }
    }
}
