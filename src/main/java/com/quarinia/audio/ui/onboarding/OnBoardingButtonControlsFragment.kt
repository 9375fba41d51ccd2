/*
 * Shows the onboarding button-control screen as a pager with one page per press event, tab titles
 * from the view model, and on each page the actions for that event with the chosen one marked, a
 * bud image and a controls icon. onCreateView inflates the binding and gets
 * ButtonControlsViewModel, plus TWSButtonControlsViewModel when DeviceIdentifier reports a Kilian2
 * device. onActivityCreated then observes the press-event map and the selected-events data, and
 * each emission rebuilds the pager adapter and tabs through initTabs. For Kilian2 the map is first
 * filtered to the left bud, and its keys are written back into the button-controls view model
 * before the adapter is built.
 */
package com.quarinia.audio.ui.onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textview.MaterialTextView
import com.quarinia.audio.R
import com.quarinia.audio.databinding.FragmentOnboardingButtonControlsBinding
import com.quarinia.audio.ui.buttoncontrols.tws.TWSButtonControlsViewModel
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.util.Utils
import com.quarinia.audio.util.image.BudImageLoader
import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.data.AudioDeviceColor
import com.quarinia.bluetooth.data.BudSide
import com.quarinia.bluetooth.peripheral.DeviceIdentifier
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.peripheral.PressEvent

class OnBoardingButtonControlsFragment : Fragment() {

    /**
     * Set once in onCreateView from the device type; when true, the left-bud filtering and the TWS
     * view model are used in place of the plain button-controls lookups.
     */
    private var isKilian2 = false

    private lateinit var onBoardingButtonControlsViewModel: ButtonControlsViewModel
    private lateinit var fragmentOnBoardingButtonControlsBinding: FragmentOnboardingButtonControlsBinding
    /**
     * lateinit and assigned only when isKilian2 is true, so it may be read only on paths guarded
     * by that flag, or it throws.
     */
    private lateinit var twsButtonControlsViewModel: TWSButtonControlsViewModel

    /**
     * Inner so it can read isKilian2 and the fragment's view models; it shows one page per map
     * entry, in the map's insertion order.
     */
    inner class BudActionPagerAdapter(
        private val connectedBudType: DeviceType?,
        private val connectedBudColor: AudioDeviceColor?,
        private val pressEventList: LinkedHashMap<PressEvent, List<AudioDevicePressEvent>>
    ) : RecyclerView.Adapter<BudActionPagerViewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BudActionPagerViewHolder {
            val view: View = LayoutInflater.from(parent.context).inflate(
                R.layout.layout_customized_button_controls,
                parent, false
            )
            return BudActionPagerViewHolder(view)
        }

        override fun onBindViewHolder(holder: BudActionPagerViewHolder, position: Int) {
            // LinkedHashMap keeps insertion order, so the page position picks the same entry each
            // time; for example, position 2 reads the third entry's action list.
            val audioPressEventList: List<AudioDevicePressEvent> =
                pressEventList.values.elementAt(position)
            val context: Context = holder.itemView.context
            var selectedTabPosition : Int
            // For Kilian2 the selected index is looked up in the filtered map for the left side;
            // otherwise the view model resolves it from the page position alone.
            if (isKilian2) {
                selectedTabPosition = twsButtonControlsViewModel.getSelectedButtonControlPositionForSide(
                pressEventList, position, BudSide.LEFT)
            }
            else {
               selectedTabPosition = onBoardingButtonControlsViewModel.getSelectedButtonControlPosition(position)
            }

            // setup bud actions list
            holder.buttonActions.layoutManager = LinearLayoutManager(context)
            // The list adapter marks the row whose index equals selectedTabPosition; a value that
            // matches no row leaves every row unselected.
            holder.buttonActions.adapter = BudActionListAdapter(
                audioPressEventList,
                selectedTabPosition,
                onBoardingButtonControlsViewModel
            )

            // The bud image is set only when both type and color are known; otherwise the layout's
            // own image stays.
            if (connectedBudType != null && connectedBudColor != null) {
                holder.budImage.setImageDrawable(
                    BudImageLoader(context)
                        .getBudImageForDashboard(
                            connectedBudType,
                            connectedBudColor,
                            BudImageLoader.TWSType.TWS_LEFT_BUD
                        )
                )
            }
            holder.budControlsIcon.setImageResource(
                onBoardingButtonControlsViewModel
                    .getButtonControlsImage(audioPressEventList)
            )
            Utils.automirrowImageView(holder.budControlsIcon)
        }

        override fun getItemCount(): Int {
            return pressEventList.size
        }


    }

    /**
     * Lists the actions for one press event; its view model parameter shadows the fragment field
     * of the same name.
     */
    inner class BudActionListAdapter(
        private val audioPressEventList: List<AudioDevicePressEvent>,
        private val selectedPosition: Int,
        private val onBoardingButtonControlsViewModel: ButtonControlsViewModel
    ) : RecyclerView.Adapter<BudActionItemViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BudActionItemViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_button_action, parent, false)
            return BudActionItemViewHolder(view)
        }

        override fun onBindViewHolder(holder: BudActionItemViewHolder, position: Int) {
            holder.buttonActionName.text = onBoardingButtonControlsViewModel
                .getTitleFromEventFunction(audioPressEventList[position].eventFunction, false)
            // Only the row whose index matches is selected, so selectedPosition 1 marks the second
            // row.
            holder.buttonActionName.isSelected = position == selectedPosition
            // Descriptions are always hidden on this onboarding screen.
            holder.budActionDescription.visibility = View.GONE
        }

        override fun getItemCount(): Int {
            return audioPressEventList.size
        }
    }

    class BudActionPagerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val buttonActions: RecyclerView = itemView.findViewById(R.id.button_actions)
        val budImage: ImageView = itemView.findViewById(R.id.bud_image)
        val budControlsIcon: ImageView = itemView.findViewById(R.id.button_controls_icon)
    }

    class BudActionItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val buttonActionName: MaterialTextView = itemView.findViewById(R.id.bud_action_name)
        val budActionDescription: MaterialTextView =
            itemView.findViewById(R.id.bud_action_description)
    }

    /**
     * Runs on each emission of either observed LiveData and reads both current values; nothing is
     * built until both the selected events and the press-event map are non-null, so early calls
     * may do nothing.
     */
    private fun initTabs() {
        val connectionStatusInfo = onBoardingButtonControlsViewModel.connectionStatusEvent.value
        val deviceData = connectionStatusInfo?.deviceData
        val selectedPressEventsData = onBoardingButtonControlsViewModel.selectedPressEventsData.value
        var pressEventsLiveData: LinkedHashMap<PressEvent, List<AudioDevicePressEvent>>? = onBoardingButtonControlsViewModel
            .pressEventListData.value
        if (isKilian2) {
                // The filtered map replaces the original and its keys become pressEvents, so the
                // view model works on the same event list the pager shows.
                pressEventsLiveData = pressEventsLiveData?.let {
                    val filteredPressEvents = twsButtonControlsViewModel.getFilteredPressEventList(
                        it, BudSide.LEFT)
                    // Pass the filtered press events on to onBoardingButtonControlsViewModel.
                    onBoardingButtonControlsViewModel.pressEvents = ArrayList(filteredPressEvents.keys)
                    filteredPressEvents
                }
        }
        selectedPressEventsData?.let {
            fragmentOnBoardingButtonControlsBinding.apply {
                if (pressEventsLiveData != null) {
                    buttonControlsPager.adapter = BudActionPagerAdapter(
                        deviceData?.deviceType,
                        deviceData?.deviceVariant?.getAudioDeviceColor(),
                        pressEventsLiveData
                    )
                    // A new mediator is attached on every call, after the new adapter has been
                    // set, so tab titles follow the current pages.
                    TabLayoutMediator(
                        buttonControlTabList,
                        buttonControlsPager,
                        { tab, position ->
                            tab.text =
                                onBoardingButtonControlsViewModel.getSelectedTabName(position)
                        }
                    ).attach()
                }
            }
        }
    }

    /**
     * Observers are registered here, after onCreateView has assigned the view models, and are tied
     * to viewLifecycleOwner so they stop when the view is destroyed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With no activity, onCreateView assigned no view model, so skipping the observers here
        // avoids touching the uninitialised lateinit field.
        if (activity != null) {
            onBoardingButtonControlsViewModel.pressEventListData.observe(viewLifecycleOwner) { initTabs() }
            onBoardingButtonControlsViewModel.selectedPressEventsData.observe(viewLifecycleOwner) { initTabs() }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentOnBoardingButtonControlsBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_onboarding_button_controls, container, false
        )
        activity?.let {
            // Scoped to this fragment, so this instance lives as long as the fragment does.
            onBoardingButtonControlsViewModel = ViewModelProvider(
                this,
                BaseViewModel.JaybirdViewModelFactory(it.application)
            ).get(ButtonControlsViewModel::class.java)
            // Decided from the device type reported by the view model, before the TWS view model
            // is fetched.
            isKilian2 =  DeviceIdentifier.isKilian2Device(onBoardingButtonControlsViewModel.getDeviceType())
            if (isKilian2) {
                twsButtonControlsViewModel = ViewModelProvider(
                    this,
                    BaseViewModel.JaybirdViewModelFactory(it.application)
                ).get(TWSButtonControlsViewModel::class.java)
            }
        }
        return fragmentOnBoardingButtonControlsBinding.root
    }
}
