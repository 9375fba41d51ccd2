/*
 * Feeds a RecyclerView of bud rows from one of two sources. The first is a grouped list of
 * HeadPhoneLocationInfo, where each row shows the first location of its group's first map entry in
 * the group's colour. The second is a flat HeadphoneLocation list, given at construction or
 * through setData. getItemCount picks the mode on every call, treating the list as primary
 * whenever the flat list is null, and binding and clicks follow that flag. Each bind builds a
 * fresh BudItemModel from currentLatLong and colorVariant, and only one row at a time is
 * highlighted through selectedItemPosition.
 */
package com.quarinia.audio.ui.fmb

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.quarinia.audio.R
import com.quarinia.audio.database.tables.HeadphoneLocation
import com.quarinia.audio.database.tables.joins.HeadPhoneLocationInfo
import com.quarinia.audio.databinding.ItemMyBudBinding

class BudListAdapter(headPhonesLocationsListMap: MutableList<HeadPhoneLocationInfo>?, headPhoneLocations: MutableList<HeadphoneLocation>?, private val headPhoneItemClickListener: OnHeadPhoneItemClickListener, var colorVariant: String? = null) : RecyclerView.Adapter<BudListAdapter.BudItemViewHolder>()
{
    private var headPhoneLocationList: MutableList<HeadphoneLocation>? = null
    private var headphoneLocationListMap: MutableList<HeadPhoneLocationInfo>? = null
    /**
     * Recomputed in each getItemCount call, so it follows setData without further bookkeeping.
     */
    private var isPrimaryBudList = false
    var currentLatLong: LatLng? = null
    /**
     * -1 means no row is highlighted. Any other value is the adapter position drawn as selected.
     */
    private var selectedItemPosition = -1
    /**
     * Holds the map keys of every group, in group order. In grouped mode it serves only as the
     * upper bound for position.
     */
    private var headphones: ArrayList<String>? = null
    
    
    override fun getItemCount(): Int
    {
        isPrimaryBudList = headPhoneLocationList == null
        // The flat list size wins when both lists exist; with neither, the !! throws.
        return headPhoneLocationList?.size ?: headphoneLocationListMap?.size!!
    }
    
    /**
     * Setting a flat list switches the adapter to non-primary mode for good, because nothing
     * resets the list to null afterwards.
     */
    fun setData(filteredLocationList: MutableList<HeadphoneLocation>, colorVariant: String?)
    {
        headPhoneLocationList = filteredLocationList
        this.colorVariant = colorVariant
        notifyDataSetChanged()
    }
    
    /**
     * Rebinds every row so that each one builds a new BudItemModel from the current
     * currentLatLong. Passing a position also moves the highlight without calling the listener.
     */
    fun updateBudDistance(position: Int = -1)
    {
        if (position != -1) selectedItemPosition = position
        notifyDataSetChanged()
    }
    
    override fun onBindViewHolder(holder: BudItemViewHolder, position: Int)
    {
        val viewDataBinding = holder.viewDataBinding as ItemMyBudBinding
        var headPhoneLocation: MutableList<HeadphoneLocation>? = null
        var headphoneLocation: HeadphoneLocation? = null
        
        // The bound is the total count of map keys across all groups, which can differ from the
        // number of groups.
        if (headPhoneLocationList == null && headphones != null && position < headphones!!.size)
        {
            val info: HeadPhoneLocationInfo? = headphoneLocationListMap?.get(position)
            val headphoneLocationHashMap = info?.locationList
            // The value of the group's first map entry is taken as its location list; its first
            // element is shown and the group colour replaces colorVariant. A group with no map
            // gives no list.
            headPhoneLocation = headphoneLocationHashMap?.map {
                it.value
            }?.get(0) as MutableList<HeadphoneLocation>?
            colorVariant = info!!.color
            headphoneLocation = headPhoneLocation?.first()
            
        }
        // When a flat list is present, its entry replaces anything resolved from the groups.
        if (headPhoneLocationList != null)
        {
            headphoneLocation = headPhoneLocationList!![position]
        }
        viewDataBinding.budRootLayout.setOnClickListener {
            // The previous row is redrawn without the highlight and the clicked row with it. When
            // nothing was selected, position -1 is passed.
            notifyItemChanged(selectedItemPosition)
            selectedItemPosition = position
            notifyItemChanged(position)
            
            // Primary rows report the group's location list and colour, and only when that list
            // resolved. Flat rows report the whole list, the clicked location and the current
            // colorVariant.
            if (isPrimaryBudList)
            {
                headPhoneLocation?.let { leftBuds -> headPhoneItemClickListener.onBudListItemClicked(position, leftBuds, headphoneLocationListMap?.get(position)?.color) }
            }
            else
            {
                headPhoneItemClickListener.onBudItemClicked(headPhoneLocationList!!, headphoneLocation!!, colorVariant)
            }
        }
        
        val isItemSelected = selectedItemPosition == position
        // Selected rows use the larger font dimensions. The isSelected flags below let the views'
        // selector states restyle them.
        if (isItemSelected)
        {
            viewDataBinding.budName.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewDataBinding.budName.context.resources.getDimension(R.dimen.font_18))
            viewDataBinding.budLocUpdateTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewDataBinding.budName.context.resources.getDimension(R.dimen.font_14))
            
        }
        else
        {
            viewDataBinding.budName.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewDataBinding.budName.context.resources.getDimension(R.dimen.font_16))
            viewDataBinding.budLocUpdateTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewDataBinding.budName.context.resources.getDimension(R.dimen.font_12))
        }
        viewDataBinding.budName.isSelected = isItemSelected
        viewDataBinding.budCardView.isSelected = isItemSelected
        viewDataBinding.budLocUpdateTime.isSelected = isItemSelected
        viewDataBinding.rightChevron.isSelected = isItemSelected
        // A position that resolves to no location from either source is not bound.
        headphoneLocation?.let { holder.bindItem(it, currentLatLong, isPrimaryBudList, colorVariant) }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BudItemViewHolder
    {
        val binding = ItemMyBudBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BudItemViewHolder(binding)
    }
    
    class BudItemViewHolder(val viewDataBinding: ViewDataBinding) : RecyclerView.ViewHolder(viewDataBinding.root)
    {
        /**
         * isShowChevrons becomes the model's isChevronVisible. Primary rows therefore show the
         * stored name and the chevron icon variant, while flat rows show a side-based label.
         */
        fun bindItem(headphoneLocation: HeadphoneLocation, currentLatLong: LatLng?, isShowChevrons: Boolean, colorVariant: String?)
        {
            val binding = viewDataBinding as ItemMyBudBinding
            binding.viewModel = BudItemModel(binding.budLayout.context, headphoneLocation, currentLatLong, isShowChevrons, colorVariant)
        }
    }
    
    init
    {
        headphoneLocationListMap = headPhonesLocationsListMap
        headPhoneLocationList = headPhoneLocations
        if (headphoneLocationListMap != null)
        {
            // The key list is built only when grouped data was given. Without it, the grouped
            // branch of onBindViewHolder never runs.
            headphones = ArrayList()
            for (deviceLocationMapInfo in headphoneLocationListMap!!)
            {
                deviceLocationMapInfo.locationList?.let { locationList ->
                    locationList.forEach { entry -> headphones?.add(entry.key) }
                }
            }
        }
    }
}
