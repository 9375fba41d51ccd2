/*
 * Shows the list of press events for one earbud button and lets the user pick which one the button
 * triggers. onCreateView reads the bud side, the event array, the initially selected index and the
 * title from the arguments, builds the adapter, and then wires the shared view model's LiveData to
 * snackbars and to the adapter's enabled state. A tap on a row sends the chosen event to the view
 * model through one of two update calls, picked by device type, and redraws the list so the tick
 * moves. The adapter owns the selected index and the connection flag, and it dims and disables
 * every row until a CONNECTED status arrives.
 */
package com.quarinia.audio.ui.buttoncontrols

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarinia.audio.R
import com.quarinia.audio.common.model.ConnectionStatus
import com.quarinia.audio.databinding.FragmentButtonControlsDetailBinding
import com.quarinia.audio.databinding.LayoutButtonPressEventsItemBinding
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.util.UIUtil
import com.quarinia.audio.util.UIUtil.Companion.showSnackBar
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.data.BudSide
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.util.Logger

/**
 * [ButtonControlsDetailFragment] is responsible for showing the list of button press events for a selected button control.
 *
 */
class ButtonControlsDetailFragment : Fragment() {

    /**
     * Argument keys: ARGS_BUD_SIDE is read in onCreateView, while the event array, selected index
     * and title are read under literal keys.
     */
    companion object {
        const val TAG = "ButtonControlsDetailFragment"
        const val ARGS_BUD_SIDE = "budSide"
        const val ARGS_SELECTED_ASSISTANT = "selected_assistant"
    }

    private lateinit var fragmentButtonControlsDetailBinding: FragmentButtonControlsDetailBinding
    /**
     * Activity-scoped [ButtonControlsDetailViewModel] used to update the button press events.
     */
    private lateinit var buttonControlsDetailViewModel: ButtonControlsDetailViewModel
    private lateinit var buttonPressEventsAdapter: ButtonPressEventsAdapter
    /**
     * Nullable because the bud-side argument may be absent; it is passed unchanged to the adapter
     * for the bud-aware update call.
     */
    private var budSide: BudSide? = null

    /**
     * Inflates the layout and initialize binding and other classes like adapter and viewmodel.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        fragmentButtonControlsDetailBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_button_controls_detail, container, false)
        activity?.let {
            // The factory is built from the application, and the ViewModelProvider is keyed on the
            // activity, so every fragment of that activity gets the same instance.
            val viewModelFactory = BaseViewModel.JaybirdViewModelFactory(it.application)
            buttonControlsDetailViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(ButtonControlsDetailViewModel::class.java)
        }
        arguments?.let {
            // A missing key yields null here, and the adapter then receives a null bud side.
            budSide = it.getSerializable(ARGS_BUD_SIDE) as BudSide?
            val audioDevicePressEvents = it.getParcelableArray("pressEvents")!!.map { event -> event as AudioDevicePressEvent }.toTypedArray()
            // getInt returns 0 when the key is absent, so the first row is then shown as selected.
            val selectedEvent = it.getInt("selectedEvent")
            val title = it.getString("dynamicTitle")
            fragmentButtonControlsDetailBinding.pressEventList.layoutManager = LinearLayoutManager(requireContext())
            // The selected index only sets the first highlight; after that the adapter keeps its
            // own copy and changes it on each tap.
            buttonPressEventsAdapter = ButtonPressEventsAdapter(audioDevicePressEvents.asList(), buttonControlsDetailViewModel, budSide, selectedEvent)
            fragmentButtonControlsDetailBinding.pressEventList.adapter = buttonPressEventsAdapter
            fragmentButtonControlsDetailBinding.viewmodel = buttonControlsDetailViewModel
            // A missing title becomes an empty string, so the view model never receives null.
            buttonControlsDetailViewModel.title = title.orEmpty()
        }
        // Runs after the adapter is created, because handleConnectionStatus writes to
        // buttonPressEventsAdapter; calling it earlier would hit an uninitialised lateinit.
        registerObservers()
        return fragmentButtonControlsDetailBinding.root
    }

    /**
     * Register observers for [ButtonControlsDetailViewModel] public values.
     */
    private fun registerObservers() {
        // Only an explicit false shows the error; true and null are ignored.
        buttonControlsDetailViewModel.isPressEventUpdateSuccess.observe(viewLifecycleOwner, { success ->
            if (success == false) {
                showSnackBar(fragmentButtonControlsDetailBinding.root, getString(R.string.press_event_update_error))
            }
        })
        buttonControlsDetailViewModel.isVolumeControlChanged.observe(viewLifecycleOwner, {
            // RIGHT shows the left-side description and LEFT shows the right-side one; any other
            // side shows nothing.
            it?.let { budSide ->
                when (budSide) {
                    BudSide.RIGHT -> showSnackBar(fragmentButtonControlsDetailBinding.root, getString(R.string.volume_control_warning_title), getString(R.string.volume_control_left_desc), UIUtil.Companion.SnackState.WARNING)
                    BudSide.LEFT -> showSnackBar(fragmentButtonControlsDetailBinding.root, getString(R.string.volume_control_warning_title), getString(R.string.volume_control_right_desc), UIUtil.Companion.SnackState.WARNING)
                    else -> {
                    }
                }
            }
        })

        // Applies the status the view model already holds right away, so the rows get their
        // enabled state without waiting for a new change. The observer below can deliver the same
        // value again once the view lifecycle starts.
        buttonControlsDetailViewModel.connectionStatusEvent.value?.let {
            handleConnectionStatus(it)
        }

        buttonControlsDetailViewModel.connectionStatusEvent.observe(viewLifecycleOwner, {
            handleConnectionStatus(it)
        })
    }

    /**
     * CONNECTED enables the rows. DISCONNECTED or FAILED disables them, logs a screen hit and
     * shows a reconnect snackbar. Any other status leaves the rows as they are.
     */
    private fun handleConnectionStatus(it: ConnectionStatus) {
        if (it.status == ConnectionStatus.Status.CONNECTED) {
            buttonPressEventsAdapter.enableItems(true)
        } else if (it.status == ConnectionStatus.Status.DISCONNECTED || it.status == ConnectionStatus.Status.FAILED) {
            AnalyticsUtil.sendScreenHit("Left Bud Off")
            buttonPressEventsAdapter.enableItems(false)
            showSnackBar(fragmentButtonControlsDetailBinding.root, getString(R.string.buds_not_connected), getString(R.string.buds_reconnect_desc))
        }
    }

    /**
     * The [ButtonPressEventsAdapter] controls the population of the Press Event list.
     */
    class ButtonPressEventsAdapter(private val pressEventList: List<AudioDevicePressEvent>, private val buttonControlsDetailViewModel: ButtonControlsDetailViewModel, private val budSide: BudSide?, private var selectedItem: Int?) : RecyclerView.Adapter<ButtonPressEventsAdapter.PressEventsViewHolder>() {
        /**
         * Starts false, so the rows are dimmed and disabled until enableItems(true) is called.
         */
        private var isBudsConnected = false

        override fun getItemCount(): Int {
            return pressEventList.size
        }

        override fun onBindViewHolder(holder: PressEventsViewHolder, position: Int) {
            val item = pressEventList[position]
            holder.bindItem(item, position, buttonControlsDetailViewModel, selectedItem, isBudsConnected)
            // A disabled item view does not react to taps, so the click listener below only fires
            // while the buds are connected.
            holder.itemView.isEnabled = isBudsConnected
            holder.itemView.setOnClickListener {
                // Stores the position captured at bind time as the new selection before the update
                // call.
                selectedItem = position
                // Both KILIAN_2 variants use the bud-aware update, which takes budSide; every
                // other device type uses the single-argument update.
                if (buttonControlsDetailViewModel.getDeviceType() == DeviceType.KILIAN_2_BUDS || buttonControlsDetailViewModel.getDeviceType() == DeviceType.KILIAN_2_SE_BUDS) {
                    buttonControlsDetailViewModel.updateButtonControlsForKilian2(item, budSide)
                } else {
                    buttonControlsDetailViewModel.updateButtonControls(item)
                }
                pressEventList.forEachIndexed { index, audioDevicePressEvent -> Logger.d("OnClick $index" , "$audioDevicePressEvent size:  ${pressEventList.size}")   }
                // Rebinds every row, so the old row's tick is hidden and the tapped row's tick is
                // shown.
                notifyDataSetChanged()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PressEventsViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself.
            return PressEventsViewHolder(LayoutButtonPressEventsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        class PressEventsViewHolder(private val viewDataBinding: ViewDataBinding) : RecyclerView.ViewHolder(viewDataBinding.root) {

            /**
             * A row counts as selected only when selectedItem is non-null and equals its position.
             * For example, with selectedItem 2, only row 2 shows the tick and the selected state.
             */
            fun bindItem(audioDevicePressEvent: AudioDevicePressEvent, position: Int, buttonControlsDetailViewModel: ButtonControlsDetailViewModel, selectedItem: Int?, budsConnected: Boolean) {
                // The cast holds because onCreateViewHolder always builds the holder from
                // LayoutButtonPressEventsItemBinding.
                val layoutButtonPressEventsItemBinding: LayoutButtonPressEventsItemBinding = viewDataBinding as LayoutButtonPressEventsItemBinding
                val isSelectedItem = selectedItem != null && position == selectedItem
                layoutButtonPressEventsItemBinding.buttonControlPressLayout.isSelected = isSelectedItem
                layoutButtonPressEventsItemBinding.tick.visibility = if (isSelectedItem) View.VISIBLE else View.INVISIBLE
                layoutButtonPressEventsItemBinding.pressAction.text = buttonControlsDetailViewModel.getPressEventTitle(audioDevicePressEvent, buttonControlsDetailViewModel.getDeviceType())
                layoutButtonPressEventsItemBinding.pressAction.isSelected = isSelectedItem
                // With no description the row uses GONE, so the description takes no space, unlike
                // the tick, which stays laid out as INVISIBLE.
                if (audioDevicePressEvent.eventDescription != null) {
                    layoutButtonPressEventsItemBinding.selectedPressActionDescription.visibility = View.VISIBLE
                    layoutButtonPressEventsItemBinding.selectedPressActionDescription.text = buttonControlsDetailViewModel.getPressEventDescription(audioDevicePressEvent.eventDescription)
                } else {
                    layoutButtonPressEventsItemBinding.selectedPressActionDescription.visibility = View.GONE
                }
                // Dims all four views to half opacity when disconnected, matching the disabled
                // state set in onBindViewHolder.
                val alpha = if (budsConnected) 1f else 0.5f
                layoutButtonPressEventsItemBinding.buttonControlPressLayout.alpha = alpha
                layoutButtonPressEventsItemBinding.tick.alpha = alpha
                layoutButtonPressEventsItemBinding.pressAction.alpha = alpha
                layoutButtonPressEventsItemBinding.selectedPressActionDescription.alpha = alpha
            }
        }

        /**
         * Stores the flag and rebinds all rows, so both alpha and isEnabled pick up the new value.
         */
        fun enableItems(isBudsConnected: Boolean) {
            this.isBudsConnected = isBudsConnected
            notifyDataSetChanged()
        }

    }

}
