/*
 * Shows the run-button functions as a list of rows and lets the user pick the one used for a
 * single press. The view model supplies the row list and three LiveData streams. This fragment
 * observes them to mark the selected row, to enable or dim every row, and to show connection
 * snackbars. A tap puts the tapped row into a progress state and asks the view model to apply it.
 * The row becomes selected only when the view model emits the new press events. The view model
 * must be obtained before the adapter is built, and the adapter must exist before any observer
 * runs.
 */
package com.quarinia.audio.ui.buttoncontrols

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.quarinia.audio.R
import com.quarinia.audio.databinding.FragmentRunButtonControlsBinding
import com.quarinia.audio.databinding.LayoutRunButtonControlsItemBinding
import com.quarinia.audio.databinding.LayoutVistaButtonControlsBinding
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.util.UIUtil
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.peripheral.PressEvent
import com.quarinia.bluetooth.peripheral.PressEventFunction
import com.quarinia.util.Logger

/**
 * The adapter, the observers and the snackbar handling all share one view model and one adapter
 * instance, and both are set up in onCreateView.
 */
class RunButtonControlsFragment : Fragment() {

    companion object {
        const val TAG: String = "RunButtonControlsFragment"
    }

    /**
     * The view model for this fragment
     */
    private lateinit var runButtonControlsViewModel: RunButtonControlsViewModel

    /**
     * The Data binding object for the includes parent fragment layout
     */
    private lateinit var fragmentRunButtonControlsBinding: FragmentRunButtonControlsBinding

    /**
     * The Data binding object for the includes run button controls view
     */
    private lateinit var layoutVistaButtonControlsBinding: LayoutVistaButtonControlsBinding

    /**
     * Created in initViews and used by every observer handler, so registerObservers must run after
     * initViews.
     */
    private lateinit var buttonControlsAdapter: ButtonControlsAdapter

    /**
     * Only the rebooting snackbar is kept, so it can be checked for duplicates and dismissed on
     * reconnect. The other snackbars from UIUtil are not stored and are not dismissed here.
     */
    private var rebootingSnackBar: Snackbar? = null

    /**
     * Called to have the fragment instantiate its user interface view.
     *
     * @param inflater Will be used to inflate the fragment's UI.
     * @param container The parent view that the fragment's UI should be attached to. The fragment
     * should not add the view itself, but this can be used to generate the
     * LayoutParams of the view. This value may be null.
     * @param savedInstanceState If non-null, this fragment is being reconstructed from a previous
     * saved state as given here.
     * @return Return the View for the fragment's UI, or null.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentRunButtonControlsBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_run_button_controls,
            container,
            false
        )
        // The view model is scoped to this fragment, and the factory receives the application from
        // the hosting activity.
        activity?.let {
            runButtonControlsViewModel = ViewModelProvider(
                    this,
                    BaseViewModel.JaybirdViewModelFactory(it.application)
                ).get(RunButtonControlsViewModel::class.java)
        }
        // initViews runs first because the observer callbacks call buttonControlsAdapter, which it
        // creates.
        initViews()
        registerObservers()
        return fragmentRunButtonControlsBinding.root
    }

    /**
     * Method to initialize the views on the button controls section
     *
     */
    private fun initViews() {
        layoutVistaButtonControlsBinding = fragmentRunButtonControlsBinding.runButtonControls

        layoutVistaButtonControlsBinding.buttonControlsList.layoutManager =
            LinearLayoutManager(requireContext())
        // The adapter keeps the view model's selectorList object itself, not a copy. controlState
        // changes made by the adapter therefore change the items the view model holds.
        buttonControlsAdapter = ButtonControlsAdapter(
            runButtonControlsViewModel.selectorList,
            runButtonControlsViewModel
        )
        layoutVistaButtonControlsBinding.buttonControlsList.adapter = buttonControlsAdapter
    }

    /**
     * Method to register observers. The observers are updated when the corresponding data changes
     * or they can handle the data accordingly
     *
     */
    private fun registerObservers() {
        // Each emission is a map keyed by press type. Only the PressEvent.SHORT_PRESS entry drives
        // the selection.
        runButtonControlsViewModel.selectedPressEventsData.observe(
            viewLifecycleOwner,
            Observer { pressEvents ->
                updateSelection(pressEvents)
            })

        runButtonControlsViewModel.isDeviceConnected.observe(
            viewLifecycleOwner,
            Observer { isConnected ->
                handleConnectionStatus(isConnected)
            })

        runButtonControlsViewModel.peerConnected.observe(
            viewLifecycleOwner,
            Observer { peerConnected ->
                handlePeerStatus(peerConnected)
            })
    }

    /**
     * On connect, the rebooting snackbar is dismissed and rows are enabled. On disconnect, rows
     * are disabled, and a rebooting progress bar is shown instead of the not-connected message
     * while the view model reports rebooting.
     */
    private fun handleConnectionStatus(isConnected: Boolean) {
        Logger.d(TAG, "handleConnectionStatus: connected:$isConnected")
        if (isConnected) {
            hideSnackBar()
            buttonControlsAdapter.enableItems(true)
        } else {
            buttonControlsAdapter.enableItems(false)
            if (runButtonControlsViewModel.rebooting) {
                showRebootingSnackBar()
            } else {
                val snackBarSubTitle = getString(R.string.buds_reconnect_desc)
                // An analytics screen hit is sent on every disconnected emission that is not
                // caused by rebooting.
                AnalyticsUtil.sendScreenHit(screenName = "Left Bud Off")
                UIUtil.showSnackBar(
                    view = fragmentRunButtonControlsBinding.root,
                    snackBarMessage = getString(R.string.buds_not_connected),
                    desc = snackBarSubTitle
                )
            }
        }
    }

    /**
     * Only a false value shows the warning. A true value leaves any shown warning as it is.
     */
    private fun handlePeerStatus(peerConnected: Boolean) {
        if (!peerConnected) {
            Logger.d(TAG, "handlePeerStatus, showing peer not connected warning")
            UIUtil.showSnackBar(
                view = fragmentRunButtonControlsBinding.root,
                snackBarMessage = getString(R.string.your_left_bud_is_off),
                desc = getString(R.string.we_will_continue_update),
                snackState = UIUtil.Companion.SnackState.WARNING
            )
        }
    }

    /**
     * Show a loading indicator for the rebooting bud state
     *
     */
    private fun showRebootingSnackBar() {
        // Repeated disconnected emissions during a reboot would otherwise stack several indefinite
        // snackbars.
        if (rebootingSnackBar?.isShown == true) {
            return
        }
        val snackBarTitle = getString(R.string.updating_bud_settings)
        val snackBarSubTitle = getString(R.string.please_wait)
        // The snackbar is indefinite, so it stays until hideSnackBar dismisses it when the device
        // reports connected again.
        rebootingSnackBar = UIUtil.showSnackBar(
            view = fragmentRunButtonControlsBinding.root,
            snackBarMessage = snackBarTitle,
            desc = snackBarSubTitle,
            snackState = UIUtil.Companion.SnackState.REBOOTING,
            shouldShowIndefinite = true
        )
    }

    /**
     * Method to update the button controls ui for the user selected press action
     *
     */
    private fun updateSelection(pressEvents: HashMap<Any, Any>) {
        // All entries are logged, but only the short-press one is used below.
        Logger.d(TAG, "updateSelection: pressEvents:size:${pressEvents.size}")
        for (entry in pressEvents) {
            Logger.d(TAG, "action: $entry")
        }
        val pressEvent: AudioDevicePressEvent =
            pressEvents[PressEvent.SHORT_PRESS] as AudioDevicePressEvent
        // The adapter marks the matching row SELECTED and every other row NOT_SELECTED. This also
        // clears a PROGRESS state left by a tap.
        buttonControlsAdapter.updateSelection(pressEvent.eventFunction)
    }

    private fun hideSnackBar() {
        rebootingSnackBar?.let {
            if (it.isShown) {
                it.dismiss()
            }
        }
    }

    class ButtonControlsAdapter(
        private val runButtonFunctionItemList: ArrayList<RunButtonFunctionItem>,
        private val runButtonControlsViewModel: RunButtonControlsViewModel
    ) : RecyclerView.Adapter<ButtonControlsAdapter.BudControlsViewHolder>() {

        /**
         * Starts false, so rows are drawn dimmed and disabled until the first connection emission
         * arrives.
         */
        private var isBudsConnected = false

        /**
         * Every row's alpha and enabled state depend on this flag, so the whole list is rebound.
         */
        fun enableItems(isEnabled: Boolean) {
            isBudsConnected = isEnabled
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = runButtonFunctionItemList.size

        /**
         * For rows A, B and C with B's function passed in, the result is A NOT_SELECTED, B
         * SELECTED and C NOT_SELECTED. If no row matches, every row ends up NOT_SELECTED.
         */
        fun updateSelection(pressEventFunction: PressEventFunction) {
            for (item in runButtonFunctionItemList) {
                if (item.pressEventFunction == pressEventFunction) {
                    item.controlState = RunButtonFunctionItem.State.SELECTED
                } else {
                    item.controlState = RunButtonFunctionItem.State.NOT_SELECTED
                }
            }
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(
            holder: BudControlsViewHolder,
            position: Int
        ) {
            val runButtonFunctionItem = runButtonFunctionItemList[position]
            Logger.d(
                TAG,
                "onBindViewHolder: position:$position, isConnected:$isBudsConnected"
            )
            holder.bindItem(
                runButtonFunctionItem = runButtonFunctionItem,
                budsConnected = isBudsConnected
            )

            // A new listener is set on each bind and replaces the previous one for the recycled
            // view. Taps are ignored while rebooting. They are also ignored before the view model
            // has any press events and when the tapped function is already the current short-press
            // function.
            holder.itemView.setOnClickListener {
                if (runButtonControlsViewModel.rebooting) {
                    return@setOnClickListener
                }
                val selectedEvent =
                    runButtonControlsViewModel.selectedPressEventsData.value?.let {
                        it[PressEvent.SHORT_PRESS] as AudioDevicePressEvent
                    }
                if (selectedEvent != null) {
                    // The comparison uses the current LiveData value, not the row states. Rows
                    // showing PROGRESS therefore do not block another tap on a different row.
                    if (selectedEvent.eventFunction != runButtonFunctionItemList[position].pressEventFunction) {
                        // All rows are cleared first, so only the tapped row shows the spinner
                        // until the view model's next emission calls updateSelection.
                        for (item in runButtonFunctionItemList) {
                            item.controlState = RunButtonFunctionItem.State.NOT_SELECTED
                        }
                        runButtonFunctionItemList[position].controlState =
                            RunButtonFunctionItem.State.PROGRESS
                        runButtonControlsViewModel.updateButtonEvents(runButtonFunctionItem)
                        notifyDataSetChanged()
                    }
                }
            }

            // A disabled view does not perform clicks, so rows cannot be tapped while
            // disconnected.
            holder.itemView.isEnabled = isBudsConnected
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BudControlsViewHolder {
            val runButtonControlsItemViewBinding: LayoutRunButtonControlsItemBinding =
                LayoutRunButtonControlsItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            return BudControlsViewHolder(runButtonControlsItemViewBinding)
        }

        /**
         * The holder stores a general ViewDataBinding and casts it in bindItem. onCreateViewHolder
         * always passes a LayoutRunButtonControlsItemBinding.
         */
        class BudControlsViewHolder(private val viewDataBinding: ViewDataBinding) : RecyclerView.ViewHolder(
                viewDataBinding.root
            ) {
            fun bindItem(
                runButtonFunctionItem: RunButtonFunctionItem,
                budsConnected: Boolean
            ) {
                val layoutRunButtonControlsItem = viewDataBinding as LayoutRunButtonControlsItemBinding
                layoutRunButtonControlsItem.controlType.text = runButtonFunctionItem.title
                // The press-type label is always the single-press text, matching the
                // short-press-only selection.
                layoutRunButtonControlsItem.pressType.text =
                    layoutRunButtonControlsItem.root.context.getString(R.string.single_press)
                layoutRunButtonControlsItem.rightBudAction.text =
                    runButtonFunctionItem.rightLabel2
                layoutRunButtonControlsItem.leftBudAction.text =
                    runButtonFunctionItem.leftLabel
                layoutRunButtonControlsItem.rightBudActionOne.text =
                    runButtonFunctionItem.rightLabel1

                // PROGRESS shows the spinner in place of the tick icon. The other two states show
                // the icon: a filled green tick when selected, an outline tick otherwise.
                when (runButtonFunctionItem.controlState) {
                    RunButtonFunctionItem.State.PROGRESS -> {
                        layoutRunButtonControlsItem.progress.visibility = View.VISIBLE
                        layoutRunButtonControlsItem.controlsSelectedIcon.visibility = View.GONE
                    }
                    RunButtonFunctionItem.State.SELECTED, RunButtonFunctionItem.State.NOT_SELECTED -> {
                        layoutRunButtonControlsItem.progress.visibility = View.GONE
                        layoutRunButtonControlsItem.controlsSelectedIcon.visibility = View.VISIBLE
                        layoutRunButtonControlsItem.controlsSelectedIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                layoutRunButtonControlsItem.root.context,
                                if (runButtonFunctionItem.controlState == RunButtonFunctionItem.State.SELECTED)
                                    R.drawable.ic_green_circle_tick
                                else
                                    R.drawable.ic_small_tick_outline
                            )
                        )
                    }
                }
                // When disconnected, each label and the icon are drawn at half opacity, 0.5
                // against 1.0.
                val alpha = if (budsConnected) {
                    1.0F
                } else {
                    0.5F
                }
                layoutRunButtonControlsItem.controlType.alpha = alpha
                layoutRunButtonControlsItem.pressType.alpha = alpha
                layoutRunButtonControlsItem.rightBudAction.alpha = alpha
                layoutRunButtonControlsItem.leftBudAction.alpha = alpha
                layoutRunButtonControlsItem.rightBudActionOne.alpha = alpha
                layoutRunButtonControlsItem.controlsSelectedIcon.alpha = alpha
                // This is the same view as holder.itemView, which onBindViewHolder also enables or
                // disables with the same flag.
                viewDataBinding.root.isEnabled =
                    budsConnected
            }
        }
    }
}
