/*
 * Shows the button-press actions of one bud side of a Kilian 2 device as a list, dimmed and not
 * clickable while the buds are not connected. onCreateView gets the view model and the bud side,
 * then initViews observes the press event data. Each emission filters the events for the side,
 * builds a fresh adapter and re-registers the connection and selection observers. Connection
 * changes switch the adapter's enabled state, and selection changes redraw the rows. Taps go to
 * the listener given through setActionListener, which the adapter copies when it is built.
 */
package com.quarinia.audio.ui.buttoncontrols.kilian2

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

class ButtonControlsKilian2Fragment : Fragment() {

    private lateinit var fragmentButtonControlsBinding: FragmentButtonControlsBinding
    private lateinit var buttonControlsAdapter: ButtonControlsAdapter
    private lateinit var kilian2ButtonControlsViewModel: Kilian2ButtonControlsViewModel
    /**
     * Null until setActionListener runs; while null, taps on a row do nothing.
     */
    private var budControlsChangeListener: OnButtonControlsChangeListener? = null
    /**
     * Read in every press event emission, so the arguments must hold a BudSide under
     * ARGS_KILIAN_TWO_BUD_SIDE.
     */
    private lateinit var budSide: BudSide
    private lateinit var layoutVistaButtonControlsBinding: LayoutVistaButtonControlsBinding

    interface OnButtonControlsChangeListener {
        fun onButtonActionClicked(pressEventList: ArrayList<AudioDevicePressEvent>, budSide: BudSide, position: Int, presType: String)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentButtonControlsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_button_controls, container, false)
        // Scoped to this fragment, so it outlives configuration changes; initViews relies on it
        // being set here.
        activity?.let {
            kilian2ButtonControlsViewModel = ViewModelProvider(this, BaseViewModel.JaybirdViewModelFactory(it.application)).get(Kilian2ButtonControlsViewModel::class.java)
        }

        arguments?.let {
            // Bundle lookup by key; a missing or differently typed value fails the cast here.
            budSide = it[ButtonControlsKilian2Fragment.ARGS_KILIAN_TWO_BUD_SIDE] as BudSide
        }

        initViews()
        return fragmentButtonControlsBinding.root
    }

    /**
     * Only CONNECTED on a Kilian 2 device enables the rows, and only DISCONNECTED or FAILED
     * disables them; any other status leaves the rows as they are. It needs buttonControlsAdapter,
     * so it is called only from registerObservers, after the adapter exists.
     */
    private fun handleConnectionStatus(connectionStatus: ConnectionStatus) {
        when {
            connectionStatus.status === ConnectionStatus.Status.CONNECTED
                    && DeviceIdentifier.isKilian2Device(kilian2ButtonControlsViewModel.getDeviceType()) -> {
                buttonControlsAdapter.enableItems(true)
            }
            connectionStatus.status === ConnectionStatus.Status.DISCONNECTED || connectionStatus.status === ConnectionStatus.Status.FAILED -> {

                AnalyticsUtil.sendScreenHit("Left Bud Off")
                buttonControlsAdapter.enableItems(false)
                // Shown on every DISCONNECTED or FAILED emission, not just the first.
                UIUtil.showSnackBar(fragmentButtonControlsBinding.root, getString (R.string.buds_not_connected), getString(R.string.buds_reconnect_desc))
            }
        }
    }

    private fun initViews() {
        layoutVistaButtonControlsBinding = fragmentButtonControlsBinding.vistaButtonControls
        val buttonControlsRecyclerViewList = layoutVistaButtonControlsBinding.buttonControlsList

        buttonControlsRecyclerViewList.layoutManager = LinearLayoutManager(requireContext())

        // Each emission replaces the adapter, which loses its isBudsConnected flag. That is why
        // registerObservers reapplies the current connection status right after.
        kilian2ButtonControlsViewModel.pressEventListData.observe(viewLifecycleOwner, Observer {
            // The result is a LinkedHashMap, so row position n is the nth PressEvent key in
            // insertion order.
            val filteredPressEventMap = kilian2ButtonControlsViewModel.getFilteredPressEventList(it, budSide)
            // Kept in the same key order as the rows; for example, with keys [single, double], row
            // 1 maps to the double entry.
            kilian2ButtonControlsViewModel.pressEvents = ArrayList(filteredPressEventMap.keys)
            // The listener is copied now, so a later setActionListener call only takes effect on
            // the next emission.
            buttonControlsAdapter = ButtonControlsAdapter(filteredPressEventMap, kilian2ButtonControlsViewModel, budSide, budControlsChangeListener)
            layoutVistaButtonControlsBinding.buttonControlsList.adapter = buttonControlsAdapter
            registerObservers()
        })
    }

    private fun registerObservers() {
        // drop the observers added for an earlier adapter so each event is handled once
        kilian2ButtonControlsViewModel.connectionStatusEvent.removeObservers(viewLifecycleOwner)
        kilian2ButtonControlsViewModel.selectedPressEventsData.removeObservers(viewLifecycleOwner)

        // set the initial value of the connection status the first time the fragment is opened
        kilian2ButtonControlsViewModel.connectionStatusEvent.value?.let { handleConnectionStatus(it) }

        // register for any change in the connection status
        kilian2ButtonControlsViewModel.connectionStatusEvent.observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer {
                handleConnectionStatus(it)
            })

        // refresh the list when the selected press events change
        kilian2ButtonControlsViewModel.selectedPressEventsData.observe(viewLifecycleOwner, Observer {
            if (DeviceIdentifier.isKilian2Device(kilian2ButtonControlsViewModel.deviceBasicData.deviceType)) {
                refreshFragment()
            }
        })
    }

    // redraws the button controls list for Kilian 2 devices
    fun refreshFragment() {
        // Throws if called before the first press event emission, since buttonControlsAdapter is
        // lateinit.
        if (DeviceIdentifier.isKilian2Device(kilian2ButtonControlsViewModel.getDeviceType())) {
            buttonControlsAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Call before the press event data arrives so the adapter built in initViews gets this
     * listener.
     */
    fun setActionListener(budControlsChangeListener: OnButtonControlsChangeListener) {
        this.budControlsChangeListener = budControlsChangeListener
    }

    /**
     * One row per PressEvent key, and one isBudsConnected flag shared by all rows.
     */
    class ButtonControlsAdapter(
        private val pressEventMapList: LinkedHashMap<PressEvent, List<AudioDevicePressEvent>>,
        private val kilian2ButtonControlsViewModel: Kilian2ButtonControlsViewModel,
        private val budSide: BudSide,
        private val budControlsChangeListener: OnButtonControlsChangeListener?
    ) : RecyclerView.Adapter<ButtonControlsAdapter.BudControlsViewHolder>() {

        /**
         * Starts false, so rows are dimmed until a CONNECTED status is handled.
         */
        private var isBudsConnected = false

        fun enableItems(budConnected: Boolean) {
            isBudsConnected = budConnected
            // Rebinds every row so the new alpha and enabled state reach rows already on screen.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return pressEventMapList.size
        }

        override fun onBindViewHolder(holder: BudControlsViewHolder, position: Int) {
            holder.bindItem(pressEventMapList, position, isBudsConnected, budSide, budControlsChangeListener)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BudControlsViewHolder {
            val itemBudControlsBinding = LayoutButtonControlsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BudControlsViewHolder(itemBudControlsBinding, kilian2ButtonControlsViewModel)
        }

        class BudControlsViewHolder(
            private val viewDataBinding: ViewDataBinding,
            private val kilian2ButtonControlsViewModel: Kilian2ButtonControlsViewModel) : RecyclerView.ViewHolder(viewDataBinding.root) {

            /**
             * Row title, current action and click data all come from the view model by row
             * position. The holder itself keeps only the binding.
             */
            fun bindItem(
                pressEventMapList: LinkedHashMap<PressEvent, List<AudioDevicePressEvent>>,
               position: Int,
               budsConnected: Boolean,
               budSide: BudSide,
               budControlsChangeListener: OnButtonControlsChangeListener?
            ) {
                // Safe only because onCreateViewHolder always builds this holder from a
                // LayoutButtonControlsItemBinding.
                val itemBudControlsBinding = viewDataBinding as LayoutButtonControlsItemBinding

                val pressType = kilian2ButtonControlsViewModel.getSelectedTabName(position)
                itemBudControlsBinding.buttonControlPressTitle.text = pressType

                itemBudControlsBinding.selectedPressAction.text = kilian2ButtonControlsViewModel.getSelectedBudActionForSide(pressEventMapList, position, budSide)
                // Set again on every bind because holders are reused. The lambda captures this
                // bind's position and pressType, and the listener reads its field at tap time.
                itemBudControlsBinding.buttonControlPressLayout.setOnClickListener(View.OnClickListener {
                    budControlsChangeListener?.onButtonActionClicked(
                        kilian2ButtonControlsViewModel.getSelectedPressEventList(pressEventMapList, position),
                        budSide,
                        kilian2ButtonControlsViewModel.getSelectedButtonControlPositionForSide(pressEventMapList, position, budSide),
                        pressType
                    )
                })

                // Connected rows use alpha 1. Otherwise title, action text and layout all drop to
                // 0.5.
                val alpha = if (budsConnected) {
                    1f
                } else {
                    .5f
                }
                itemBudControlsBinding.buttonControlPressTitle.alpha = alpha
                itemBudControlsBinding.selectedPressAction.alpha = alpha
                itemBudControlsBinding.buttonControlPressLayout.alpha = alpha
                // A disabled view ignores clicks, so the listener above cannot fire while the buds
                // are not connected.
                itemBudControlsBinding.buttonControlPressLayout.isEnabled = budsConnected
            }
        }
    }

    companion object {
        /**
         * Bundle key under which the host passes the BudSide this fragment shows.
         */
        const val ARGS_KILIAN_TWO_BUD_SIDE = "bud_side"
    }
}
