/*
 * Shows the press events of one bud side as a list with each event's selected action, and passes
 * taps on a row to an outside listener. onCreateView inflates the layout, gets the activity-scoped
 * view model, reads the bud side from the arguments and calls initViews. Each emission of the
 * press event list is filtered for that side, its keys are stored in the view model, and a new
 * adapter is installed. The connection and selection observers are added on the first emission of
 * each view. Later emissions apply the current connection status again. While the buds are not
 * connected, the adapter dims and disables its rows.
 */
package com.quarinia.audio.ui.buttoncontrols.tws

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarinia.audio.R
import com.quarinia.audio.common.model.ConnectionStatus
import com.quarinia.audio.databinding.FragmentButtonControlsBinding
import com.quarinia.audio.databinding.LayoutButtonControlsItemBinding
import com.quarinia.audio.databinding.LayoutVistaButtonControlsBinding
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.util.UIUtil
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.data.BudSide
import com.quarinia.bluetooth.peripheral.DeviceIdentifier
import com.quarinia.bluetooth.peripheral.PressEvent

class TWSButtonControlsBudSideFragment : Fragment() {
    private lateinit var twsButtonControlsViewModel: TWSButtonControlsViewModel
    private lateinit var fragmentButtonControlsBinding: FragmentButtonControlsBinding
    private lateinit var layoutVistaButtonControlsBinding: LayoutVistaButtonControlsBinding
    private lateinit var buttonControlsAdapter: ButtonControlsAdapter
    /**
     * Each adapter captures this value when it is built, so a listener set later only reaches rows
     * after the next list emission creates a new adapter.
     */
    private var budControlsChangeListener: OnButtonControlsChangeListener? = null
    private lateinit var budSide: BudSide
    /**
     * Stops registerObservers from adding the same observers to viewLifecycleOwner on every list
     * emission.
     */
    private var observersRegistered = false

    interface OnButtonControlsChangeListener {
        fun onButtonActionClicked(
            pressEventList: ArrayList<AudioDevicePressEvent>,
            budSide: BudSide,
            position: Int,
            audioDevicePressEvent: AudioDevicePressEvent,
            presType: String
        )
    }

    fun setActionListener(budControlsChangeListener: OnButtonControlsChangeListener) {
        this.budControlsChangeListener = budControlsChangeListener
    }

    /**
     * Needs buttonControlsAdapter to be set, which is why it is only called after the first
     * adapter exists. On CONNECTED it enables rows only for devices that support bud-side
     * controls; otherwise the current state is kept. DISCONNECTED and FAILED disable the rows and
     * show a snackbar. Any other status is ignored.
     */
    private fun handleConnectionStatus(connectionStatus: ConnectionStatus) {
        if (connectionStatus.status === ConnectionStatus.Status.CONNECTED) {
            if (DeviceIdentifier.doesDeviceSupportsBudSideButtonControls(
                    twsButtonControlsViewModel.getDeviceType()
                )
            ) {
                buttonControlsAdapter.enableItems(budConnected = true)
            }
        } else if (connectionStatus.status === ConnectionStatus.Status.DISCONNECTED || connectionStatus.status === ConnectionStatus.Status.FAILED) {
            AnalyticsUtil.sendScreenHit("Left Bud Off")
            buttonControlsAdapter.enableItems(budConnected = false)
            UIUtil.showSnackBar(
                fragmentButtonControlsBinding.root,
                getString(R.string.buds_not_connected),
                getString(R.string.buds_reconnect_desc)
            )
        }
    }

    private fun initViews() {
        layoutVistaButtonControlsBinding = fragmentButtonControlsBinding.vistaButtonControls
        // Reset on each new view so the observers are attached again to the new
        // viewLifecycleOwner.
        observersRegistered = false
        // The spinner stays visible until the first press event list arrives and is hidden at the
        // end of the observer.
        fragmentButtonControlsBinding.progress.visibility = View.VISIBLE
        layoutVistaButtonControlsBinding.buttonControlsList.layoutManager =
            LinearLayoutManager(requireContext())
        // Each emission builds a new adapter. Any earlier enabled state is lost until
        // the connection status is applied again below.
        twsButtonControlsViewModel.pressEventListData.observe(viewLifecycleOwner, Observer {
            val pressEventList = twsButtonControlsViewModel.getFilteredPressEventList(it, budSide)
            // The ordered keys of the filtered map become the view model's shared press event
            // list.
            twsButtonControlsViewModel.pressEvents = ArrayList(pressEventList.keys)
            buttonControlsAdapter =
                ButtonControlsAdapter(
                    pressEventList, twsButtonControlsViewModel,
                    budSide, budControlsChangeListener
                )
            // The adapter is assigned before the branch below, because handleConnectionStatus and
            // registerObservers both use it.
            layoutVistaButtonControlsBinding.buttonControlsList.adapter = buttonControlsAdapter
            // A new adapter starts with its connected flag false, so the latest status is applied
            // again to restore enabled rows.
            if (observersRegistered) {
                twsButtonControlsViewModel.connectionStatusEvent.value?.let {
                    handleConnectionStatus(it)
                }
            } else {
                observersRegistered = true
                registerObservers()
            }
            fragmentButtonControlsBinding.progress.visibility = View.GONE
        })

    }

    private fun registerObservers() {
        //Observe connection state live data
        twsButtonControlsViewModel.connectionStatusEvent.value?.let {
            handleConnectionStatus(
                it
            )
        }
        twsButtonControlsViewModel.connectionStatusEvent.observe(viewLifecycleOwner) {
            handleConnectionStatus(
                it
            )
        }

        // When the selected press events change, the visible rows are redrawn. refreshFragment
        // checks device support again with getDeviceType.
        twsButtonControlsViewModel.selectedPressEventsData.observe(viewLifecycleOwner, Observer {
            if (DeviceIdentifier.doesDeviceSupportsBudSideButtonControls(
                    twsButtonControlsViewModel.deviceBasicData.deviceType
                )
            ) refreshFragment()
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentButtonControlsBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_button_controls, container,
            false
        )

        // initViews needs the view model. If activity is null at this point, the lateinit field
        // stays unset and initViews throws.
        activity?.let {
            val factory = BaseViewModel.JaybirdViewModelFactory(it.application)
            twsButtonControlsViewModel =
                ViewModelProvider(requireActivity(), factory)[TWSButtonControlsViewModel::class.java]
        }

        arguments?.let {
            // The arguments must hold a BudSide under ARGS_KILIAN_TWO_BUD_SIDE. Otherwise budSide
            // stays unset and filtering fails on the first emission.
            budSide = it.get(ARGS_KILIAN_TWO_BUD_SIDE) as BudSide
        }
        initViews()
        return fragmentButtonControlsBinding.root
    }

    /**
     * Redraws only for devices that support bud-side controls. It must not run before the first
     * list emission has created the adapter.
     */
    fun refreshFragment() {
        if (DeviceIdentifier.doesDeviceSupportsBudSideButtonControls(twsButtonControlsViewModel.getDeviceType())) {
            buttonControlsAdapter.notifyDataSetChanged()
        }
    }

    companion object {
        const val ARGS_KILIAN_TWO_BUD_SIDE = "bud_side"
    }

    class ButtonControlsAdapter(
        private val pressEventMapList: LinkedHashMap<PressEvent, List<AudioDevicePressEvent>>,
        private val twsButtonControlsViewModel: TWSButtonControlsViewModel,
        private val budSide: BudSide,
        private val budControlsChangeListener: OnButtonControlsChangeListener?
    ) : RecyclerView.Adapter<ButtonControlsAdapter.BudControlsViewHolder>() {

        /**
         * Starts false, so a new adapter shows dimmed, disabled rows until a connection status is
         * applied.
         */
        private var isBudsConnected = false
        /**
         * Enables or disables the items depending on whether the buds are connected.
         */
        fun enableItems(budConnected: Boolean) {
            this.isBudsConnected = budConnected
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            // One row for each press event key, in the map's insertion order.
            return pressEventMapList.size
        }

        override fun onBindViewHolder(holder: BudControlsViewHolder, position: Int) {
            holder.bindItem(
                pressEventMapList,
                position,
                isBudsConnected,
                budSide,
                budControlsChangeListener
            )
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BudControlsViewHolder {
            val binding = LayoutButtonControlsItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            return BudControlsViewHolder(binding, twsButtonControlsViewModel)
        }

        class BudControlsViewHolder(
            private val viewDataBinding: ViewDataBinding,
            private val twsButtonControlsViewModel: TWSButtonControlsViewModel
        ) : RecyclerView.ViewHolder(viewDataBinding.root) {

            fun bindItem(
                pressEventMapList: LinkedHashMap<PressEvent, List<AudioDevicePressEvent>>,
                position: Int,
                budsConnected: Boolean,
                budSide: BudSide,
                budControlsChangeListener: OnButtonControlsChangeListener?,
            ) {
                // This cast holds because onCreateViewHolder always creates holders from
                // LayoutButtonControlsItemBinding.
                val binding = viewDataBinding as LayoutButtonControlsItemBinding
                // The title comes from the view model by position, not from the map, and it is
                // reused as the press type passed on click.
                val pressName = twsButtonControlsViewModel.getSelectedTabName(position)
                binding.buttonControlPressTitle.text = pressName
                binding.selectedPressAction.text =
                        twsButtonControlsViewModel.getSelectedBudActionForSide(
                        pressEventMapList, position, budSide
                    )
                // The description is always hidden in this list.
                binding.pressActionDesc.visibility = View.GONE
                // The list, position and event are looked up at click time, so they reflect the
                // map and selection at that moment. If no listener was set, nothing happens.
                binding.buttonControlPressLayout.setOnClickListener {
                    budControlsChangeListener?.onButtonActionClicked(
                        twsButtonControlsViewModel.getSelectedPressEventList(
                            pressEventMapList, position
                        ), budSide,
                        twsButtonControlsViewModel.getSelectedButtonControlPositionForSide(
                            pressEventMapList, position, budSide
                        ),
                        twsButtonControlsViewModel.getSelectedPressEventForSide(
                            pressEventMapList, position, budSide
                        ), pressName
                    )
                }
                // For example, after a disconnect every title, action and layout is drawn at 0.5
                // alpha, and the disabled layout does not respond to taps.
                binding.buttonControlPressTitle.alpha = if (budsConnected) 1F else .5F
                binding.selectedPressAction.alpha = if (budsConnected) 1F else .5F
                binding.buttonControlPressLayout.alpha = if (budsConnected) 1F else .5F
                binding.buttonControlPressLayout.isEnabled = budsConnected
            }
        }
    }
}
