package com.quarinia.audio.ui.findmyfit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarinia.audio.R
import com.quarinia.audio.controller.fitsupport.model.FitSupportDevice
import com.quarinia.audio.controller.fitsupport.model.FitSupportType
import com.quarinia.audio.databinding.FindMyFitIndexItemBinding
import com.quarinia.audio.databinding.FragmentFitSupportIndexBinding
import com.quarinia.audio.util.analytics.AnalyticsUtil

/**
 * Fragment listing the fit support types of a device.
 *
 * Each item in the list, when clicked, navigates to the video fragment for the selected fit support type.
 */
class FitSupportDeviceIndexFragment : Fragment() {

    // The binding class for accessing interactive elements defined in the linked resource for FitSupportIndex
    private lateinit var fragmentFitSupportIndexBinding: FragmentFitSupportIndexBinding
    private lateinit var supportDevice: FitSupportDevice

    /**
     * Click handler shared by every row. It builds the same keys the video destination reads,
     * without going through generated directions.
     */
    private val onFitSupportClickListener = object : OnFitSupportClickListener {
        override fun onFitSupportClicked(fitSupportType: FitSupportType, position: Int) {
            // Looks up the type by position in supportDevice.types, the same list the adapter
            // shows, so it matches the clicked row's fitSupportType.
            val type = supportDevice.types[position]
            val bundle = bundleOf("fit_support_device" to supportDevice)
            // putSerializable only compiles because FitSupportType is Serializable. The device
            // goes through bundleOf, which picks the put method from its runtime type.
            bundle.putSerializable("fit_support_type", type)
            // The next screen's title is the device's main title, not the selected type's title.
            bundle.putString("dynamicTitle",
                requireContext().getString(supportDevice.mainTitleResourceId))
            findNavController().navigate(R.id.action_index_to_video_fragment, bundle)
        }
    }

    /**
     * Initializes the view for this fragment.
     *
     * @param inflater The inflater for view binding.
     * @param container The container for the fragment.
     * @param savedInstanceState The saved instance state to restore Fit Support Index fragment's state.
     *
     * @return This fragment's root view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentFitSupportIndexBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_fit_support_index, container,
                        false)

        // The cast throws if the arguments lack "fit_support_device" or hold another type, so this
        // fragment must always be reached with that key set. It is read before the adapter is
        // built because the adapter takes supportDevice.types.
        supportDevice = arguments?.get("fit_support_device") as FitSupportDevice
        fragmentFitSupportIndexBinding.budIndexList.layoutManager = LinearLayoutManager(requireContext())
        fragmentFitSupportIndexBinding.budIndexList.adapter =
                FitSupportIndexAdapter(supportDevice.types, onFitSupportClickListener)

        // Sent each time the view is created, so coming back to this fragment from the back stack
        // reports the screen again.
        AnalyticsUtil.sendScreenHit("Fit Your Buds: Under or Over")
        return fragmentFitSupportIndexBinding.root
    }

    /**
     * Adapter class for displaying the fit support topics of a device.
     *
     * @param fitSupportTypes The fit support types to display (image and title).
     * @param onFitSupportClickListener Listener notified when a fit support topic item has been clicked.
     */
    class FitSupportIndexAdapter(
        private val fitSupportTypes: List<FitSupportType>,
        private val onFitSupportClickListener: OnFitSupportClickListener
    ) :
            RecyclerView.Adapter<FitSupportIndexAdapter.FitSupportIndexViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
                FitSupportIndexViewHolder {
            return FitSupportIndexViewHolder(FindMyFitIndexItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: FitSupportIndexViewHolder, position: Int) {
            val fitSupportType = fitSupportTypes[position]
            holder.bindItem(fitSupportType)
            // The listener is replaced on every bind, so a recycled row reports its current item
            // and position rather than a previous one.
            holder.itemView.setOnClickListener {
                onFitSupportClickListener.onFitSupportClicked(fitSupportType, position)
            }
        }

        override fun getItemCount(): Int {
            return fitSupportTypes.size
        }

        /**
         * View holder for displaying a fit support topic item.
         *
         * @param viewDataBinding The binding for this list item.
         */
        class FitSupportIndexViewHolder(private val viewDataBinding: ViewDataBinding) :
                RecyclerView.ViewHolder(viewDataBinding.root) {

            /**
             * Binds data to the UI element definitions for the linked layout of this ViewHolder.
             *
             * @param fitSupportType The enum containing data for binding topic image and title resources to the appropriate UI.
             */
            fun bindItem(fitSupportType: FitSupportType) {
                (viewDataBinding as FindMyFitIndexItemBinding).fitImage.setImageResource(
                        fitSupportType.imageResourceId)
                // getText keeps any styling in the string resource, which getString would drop.
                viewDataBinding.fitSupportTitle.text =
                        viewDataBinding.fitSupportTitle.context.getText(fitSupportType.titleResourceId)
            }
        }
    }

    interface OnFitSupportClickListener {
        fun onFitSupportClicked(fitSupportType: FitSupportType, position: Int)
    }
}
