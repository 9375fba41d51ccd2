/*
 * Shows the device's button controls as a list with one row per press event, and opens a detail
 * screen for the row the user taps. onCreateView inflates the layout, gets the view model through
 * the app's factory and calls initViews. Each non-null press-event map that the view model
 * publishes builds a new adapter and then registers the connection observer again. Connected
 * status enables the rows; disconnected or failed status dims them and shows a snackbar. LiveData
 * delivers only to a started owner, so the adapter receives the NavController after onViewCreated
 * has set it.
 */
package com.quarinia.audio.ui.buttoncontrols

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarinia.audio.R
import com.quarinia.audio.common.model.ConnectionStatus
import com.quarinia.audio.databinding.FragmentButtonControlsBinding
import com.quarinia.audio.databinding.LayoutButtonControlsItemBinding
import com.quarinia.audio.databinding.LayoutVistaButtonControlsBinding
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.onboarding.ButtonControlsViewModel
import com.quarinia.audio.util.UIUtil
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.peripheral.PressEvent

class ButtonControlsFragment : Fragment() {

    private lateinit var fragmentButtonControlsBinding: FragmentButtonControlsBinding
    private lateinit var layoutVistaButtonControlsBinding: LayoutVistaButtonControlsBinding
    private lateinit var buttonControlsViewModel: ButtonControlsViewModel
    private lateinit var navController: NavController
    /**
     * Replaced on every map emission; handleConnectionStatus uses it, and it is only called after
     * this has been assigned.
     */
    private lateinit var buttonControlsAdapter: ButtonControlsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentButtonControlsBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_button_controls,
                container, false
            )
        // Passing the fragment as owner scopes the view model to the fragment, so it lives longer
        // than the fragment's view.
        activity?.let {
            buttonControlsViewModel = ViewModelProvider(
                this,
                BaseViewModel.JaybirdViewModelFactory(
                    it.application
                )
            )[ButtonControlsViewModel::class.java]
        }
        initViews()
        return fragmentButtonControlsBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter built in initViews' observer passes this controller to the row click
        // listeners.
        navController = Navigation.findNavController(view)
    }

    private fun initViews() {

        layoutVistaButtonControlsBinding = fragmentButtonControlsBinding.vistaButtonControls

        with(layoutVistaButtonControlsBinding.buttonControlsList) {
            layoutManager = LinearLayoutManager(requireContext())
        }
        // Null emissions are ignored; each new adapter starts with its rows disabled until a
        // connection status is applied to it.
        buttonControlsViewModel.pressEventListData.observe(viewLifecycleOwner, Observer {
            it?.let {
                buttonControlsAdapter = ButtonControlsAdapter(
                    it,
                    buttonControlsViewModel,
                    navController
                )
                layoutVistaButtonControlsBinding.buttonControlsList.adapter = buttonControlsAdapter
                registerObservers()
            }
        })
    }

    private fun registerObservers() {
        // Applies the status the event already holds so the new adapter gets its enabled state at
        // once; a null value applies nothing.
        buttonControlsViewModel.connectionStatusEvent.value?.let {
            handleConnectionStatus(it)
        }
        // Removes every observer this view owner has on the event, so repeated map emissions leave
        // one observer instead of one per adapter.
        buttonControlsViewModel.connectionStatusEvent.removeObservers(viewLifecycleOwner)
        buttonControlsViewModel.connectionStatusEvent.observe(viewLifecycleOwner, Observer {
            handleConnectionStatus(connectionStatus = it)
        })
    }

    private fun handleConnectionStatus(connectionStatus: ConnectionStatus) {
        // Statuses other than the three listed keep the adapter's current enabled state.
        when (connectionStatus.status) {
            ConnectionStatus.Status.CONNECTED -> buttonControlsAdapter.enableItems(true)
            ConnectionStatus.Status.DISCONNECTED, ConnectionStatus.Status.FAILED -> {
                // This analytics hit is sent for every disconnected or failed status, repeats
                // included.
                AnalyticsUtil.sendScreenHit(
                    "Left Bud Off"
                )
                buttonControlsAdapter.enableItems(false)
                UIUtil.showSnackBar(
                    fragmentButtonControlsBinding.root,
                    getString(R.string.buds_not_connected), getString(R.string.buds_reconnect_desc)
                )
            }
            else -> {
            }
        }
    }

    /**
     * Uses the map only for its size; each row's text and navigation arguments come from view
     * model lookups by row position.
     */
    class ButtonControlsAdapter(
        private val pressEventMapList: LinkedHashMap<PressEvent, List<AudioDevicePressEvent>>,
        private val buttonControlsViewModel: ButtonControlsViewModel,
        private val navController: NavController
    ) : RecyclerView.Adapter<ButtonControlsAdapter.BudControlsViewHolder>() {

        /**
         * Starts false, so rows show dimmed and disabled until a CONNECTED status arrives.
         */
        private var isBudsConnected = false

        fun enableItems(budConnected: Boolean) {
            this.isBudsConnected = budConnected
            // Rebinds all rows so their alpha and enabled state follow the new flag.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ) = BudControlsViewHolder(
            LayoutButtonControlsItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            ),
            buttonControlsViewModel
        )

        override fun getItemCount() = pressEventMapList.size

        override fun onBindViewHolder(holder: BudControlsViewHolder, position: Int) {
            holder.bindItem(
                position, navController, isBudsConnected
            )
        }

        class BudControlsViewHolder(
            private val viewDataBinding: ViewDataBinding,
            private val buttonControlsViewModel: ButtonControlsViewModel
        ) : RecyclerView.ViewHolder(viewDataBinding.root) {

            fun bindItem(
                position: Int,
                navController: NavController,
                budsConnected: Boolean
            ) {
                // The cast holds because onCreateViewHolder only inflates this binding type.
                with((viewDataBinding as LayoutButtonControlsItemBinding)) {
                    val selectedTabName = buttonControlsViewModel.getSelectedTabName(position)
                    buttonControlPressTitle.setText(selectedTabName)
                    selectedPressAction.setText(
                        buttonControlsViewModel.getSelectedBudAction(position)
                    )
                    // The listener is replaced on each bind and keeps that bind's position; a row
                    // bound at position 2 sends entry 2's event list, selected control index and
                    // title.
                    buttonControlPressLayout.setOnClickListener {
                        navController.navigate(
                            ButtonControlsFragmentDirections.buttonControlsToButtonControlsDetail(
                                buttonControlsViewModel.getSelectedPressEventList(position)
                                    .toTypedArray(),
                                buttonControlsViewModel.getSelectedButtonControlPosition(
                                    position
                                ), selectedTabName
                            )
                        )
                    }
                    // Rows are dimmed and disabled while the buds are not connected
                    val alpha = if (budsConnected) 1.0f else 0.5f

                    buttonControlPressTitle.alpha = alpha
                    selectedPressAction.alpha = alpha
                    buttonControlPressLayout.alpha = alpha
                    buttonControlPressLayout.isEnabled = budsConnected
                }
            }
        }
    }
}
