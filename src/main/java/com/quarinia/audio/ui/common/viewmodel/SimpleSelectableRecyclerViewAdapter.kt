package com.quarinia.audio.ui.common.viewmodel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.radiobutton.MaterialRadioButton
import com.quarinia.audio.R

/**
 * A class extending a [RecyclerView.Adapter] to keep track of what [ListItem] has
 * been selected.
 *
 * @constructor Creates a new adapter with a listener.
 *
 * @param listItems      [List] containing [ListItem] to display in [RecyclerView].
 * @param selectedIndex  The [Int] position of the item selected in the list.
 * @param listener       The [SimpleSelectableListItemClickListener].
 */
class SimpleSelectableRecyclerViewAdapter(
    var listItems: List<ListItem>? = null,
    var selectedIndex: Int = RecyclerView.NO_POSITION,
    val listener: SimpleSelectableListItemClickListener? = null
) : RecyclerView.Adapter<SimpleSelectableRecyclerViewAdapter.SimpleSelectionViewHolder>() {

    /*
     * [RecyclerView.NO_POSITION] indicates no selection has been performed.
     */
    var previousIndex = RecyclerView.NO_POSITION

    /**
     * Updates the items of each [ListItem] to be enabled/disabled
     *
     * @param shouldEnableListItems Indicates whether items should be enabled.
     */
    fun enableListItems(shouldEnableListItems: Boolean) {
        listItems?.forEach {
            it.shouldEnableItem = shouldEnableListItems
        }
        // Rebinds every row, because enabled state and alpha change on all of them.
        notifyDataSetChanged()
    }

    /**
     * A data class that specifies if a [ListItem] should be selectable or not.
     *
     * @param[language] Name of the language this [ListItem] point to.
     * @param[shouldEnableItem] Whether this [ListItem] should be enabled
     */
    data class ListItem(val language: String, var shouldEnableItem: Boolean = true)

    /**
     * A definition if a class listens to [ListItem] clicks.
     */
    interface SimpleSelectableListItemClickListener {
        /**
         * Callback when a [ListItem] is clicked.
         *
         * @param previousItemIndex Index of the previously selected item
         * @param selectedItemIndex Index of the newly selected item
         */
        fun onItemClicked(previousItemIndex: Int, selectedItemIndex: Int)
    }

    override fun getItemCount(): Int {
        // A null list shows zero rows.
        return listItems?.size ?: 0
    }

    /**
     * Sets the new selection position of the list.
     *
     * @param index The new position to set.
     */
    fun setCurrentSelection(index: Int) {
        // Unlike a click, this doesn't call the listener.
        previousIndex = selectedIndex
        selectedIndex = index
        notifyDataSetChanged()

    }

    /**
     * Resets data in response to a data change.
     *
     * @param data Locale data used to map to [ListItem]
     */
    fun setData(data: List<String>) {
        // Every new item starts enabled, so an earlier enableListItems(false) no longer applies.
        // selectedIndex is left unchanged.
        listItems = data.map { ListItem(it) }
        notifyDataSetChanged()
    }

    class SimpleSelectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val listItem: MaterialRadioButton

        init {
            // The layout's root must be a MaterialRadioButton, or this cast throws
            // ClassCastException.
            listItem = itemView as MaterialRadioButton
        }
    }

    override fun onBindViewHolder(holder: SimpleSelectionViewHolder, position: Int) {
        // Set on every bind because holders are recycled. Otherwise a reused button could keep a
        // stale checked state.
        holder.listItem.isChecked = holder.adapterPosition == selectedIndex
        listItems?.let {
            holder.listItem.text = it[position].language
            holder.listItem.isEnabled = it[position].shouldEnableItem
            // Disabled rows are drawn at 0.5 alpha, enabled ones at 1.0.
            holder.listItem.alpha = if (it[position].shouldEnableItem) OPACITY_FULL else OPACITY_HALF
        }
        // The bound position is stored on the view so the click listener reads the row's current
        // position, not the one captured when first bound.
        holder.listItem.tag = position
        // previousIndex is saved before selectedIndex changes so the listener gets both. Clicking
        // the already-selected row reports equal indices.
        holder.listItem.setOnClickListener { v ->
            previousIndex = selectedIndex
            selectedIndex = v.tag as Int
            notifyDataSetChanged()
            listener?.onItemClicked(previousIndex, selectedIndex)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleSelectionViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.simple_selectable_list_item, parent, false)
        return SimpleSelectionViewHolder(view)
    }

    companion object {
        const val TAG = "SimpleSelectableRecyclerViewAdapter"

        const val OPACITY_FULL = 1.0F
        const val OPACITY_HALF = 0.5F
    }

}
