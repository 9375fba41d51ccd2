/*
 * Shows favourite presets in a RecyclerView list that can be reordered by dragging and deleted by
 * swiping or, in edit mode, by a per-row delete button. Drag callbacks reorder the backing list in
 * place and record the last move. The finished move and every deletion are reported to the
 * ArrangePresetListener, which is left to do the actual removal. Edit mode and device connection
 * are flags whose setters rebind every row only when the value changes, and together they decide
 * which controls and installed markers each row shows.
 */
package com.quarinia.audio.ui.presets

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.quarinia.audio.R
import com.quarinia.audio.repos.models.DisplayPreset
import com.quarinia.audio.ui.common.loadPresetImage
import com.quarinia.audio.ui.views.draggablelist.ItemTouchHelperAdapter
import com.quarinia.audio.ui.views.draggablelist.ItemTouchHelperViewHolder
import com.quarinia.util.Logger
import java.util.Collections

/**
 * favPresets is held by reference, so reordering here also reorders the caller's list.
 */
class ArrangeTopFavoritePresetAdapter(
    private var favPresets: ArrayList<DisplayPreset>,
    private val arrangePresetListener: ArrangePresetListener
) : RecyclerView.Adapter<ArrangeTopFavoritePresetAdapter.FavoriteViewHolder>(), ItemTouchHelperAdapter {

    /**
     * Last drag positions, written by onItemMove and only logged when the drag ends.
     */
    var fromPosition = -1
    var toPosition = -1
    var inEditMode = false
        set(value) {
            // Skipping equal values avoids a full rebind on a redundant set.
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    private fun printPresetsList(presetsList: List<DisplayPreset>) {
        presetsList.forEachIndexed { index, preset ->
            Logger.d(
                TAG, " index:" + index + ", name:" + preset.preset?.name +
                    ", id:" + preset.displayPresetId + ", order:" + preset.preset?.order
            )
        }
    }

    override fun getItemCount(): Int {
        return favPresets.size
    }

    override fun getItemId(position: Int): Long {
        return favPresets[position].displayPresetId
    }

    override fun isItemSwipeAble(position: Int): Boolean {
        Logger.d(TAG, "isItemSwipeAble: position:$position")
        // Swipe-to-delete is off while the delete buttons are shown.
        return !inEditMode
    }

    override fun onItemDismiss(position: Int) {
        Logger.d(TAG, "onItemDismiss: position:$position")
        // The list itself is not changed here; removing the item is left to the listener.
        arrangePresetListener.onItemDeleted(favPresets[position], position)
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        Logger.d(TAG, "onItemMove: from:$fromPosition, to:$toPosition")
        printPresetsList(favPresets)
        // Moves one item by adjacent swaps so the items in between shift by one. For example,
        // moving from 1 to 3 swaps (1,2) then (2,3), leaving the old item 1 at index 3.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(favPresets, i, i + 1)
            }
        } else {
            // Moving upward, for example from 4 to 1, gives end 2 and the swaps (4,3), (3,2),
            // (2,1); equal positions make no swaps.
            val end = toPosition + 1
            if (fromPosition >= end) {
                for (i in fromPosition downTo end) {
                    Collections.swap(favPresets, i, i - 1)
                }
            }
        }
        this.fromPosition = fromPosition
        this.toPosition = toPosition

        // Returning true tells the touch helper the move was applied, and notifyItemMoved animates
        // only this row.
        notifyItemMoved(fromPosition, toPosition)
        printPresetsList(favPresets)
        return true
    }

    /**
     * Runs when the drag ends and passes its own arguments on, not the stored fields.
     */
    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        Logger.d(TAG, "onItemMoved: last stored fromPosition:${this.fromPosition},toPosition:${this.toPosition}")
        arrangePresetListener.onItemSwapped(fromPosition, toPosition)
    }

    /**
     * Replaces the list of favorite presets
     */
    fun setData(presets: ArrayList<DisplayPreset>) {
        // Keeps the given list itself rather than copying it, then rebinds all rows.
        this.favPresets = presets
        notifyDataSetChanged()
    }

    /**
     * Bind the data for the current preset
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: FavoriteViewHolder, position: Int) {
        val displayPreset = favPresets[position]
        // An entry without a preset binds nothing, so a recycled row keeps whatever its last
        // binding set.
        displayPreset.preset?.let { preset ->
            holder.presetName.text = preset.name
            if (displayPreset.getAuthorDisplayName().isNotEmpty()) {
                holder.presetDesc.visibility = View.VISIBLE
                holder.presetDesc.text = displayPreset.getAuthorDisplayName()
            } else {
                holder.presetDesc.visibility = View.GONE
            }
            holder.presetIcon.loadPresetImage(preset.icon, R.drawable.preset_image_detail_item_bg)
            if (inEditMode) {
                // adapterPosition is read at click time, so a row moved after binding still
                // deletes its current entry.
                holder.deletePreset.setOnClickListener { onItemDismiss(holder.adapterPosition) }
            } else {
                // Clearing the listener stops taps from deleting outside edit mode.
                holder.deletePreset.setOnClickListener(null)
            }
            holder.presetIcon.clipToOutline = true
            // The installed icon needs both an installed preset and a connected device; the
            // on-the-buds label also hides in edit mode.
            holder.ivInstalled.visibility = if (preset.installed && isDeviceConnected) View.VISIBLE else View.GONE
            holder.tvOnTheBuds.visibility = when {
                preset.installed && isDeviceConnected && !inEditMode -> View.VISIBLE
                else -> View.GONE
            }
        }
    }

    /**
     * Inflate the layout for the preset item view
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteViewHolder {
        return FavoriteViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.arrange_top_fav_preset_item, parent, false)
        )
    }

    /**
     * Caches the views of one row; its drag selection and clear callbacks do nothing.
     */
    inner class FavoriteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        ItemTouchHelperViewHolder {
        val presetName: MaterialTextView = itemView.findViewById(R.id.preset_name)
        val presetDesc: MaterialTextView = itemView.findViewById(R.id.preset_desc)
        val presetIcon: AppCompatImageView = itemView.findViewById(R.id.iv_preset_image)
        val deletePreset: LinearLayout = itemView.findViewById(R.id.delete_preset)
        val ivInstalled: AppCompatImageView = itemView.findViewById(R.id.iv_installed)
        val tvOnTheBuds: MaterialTextView = itemView.findViewById(R.id.tv_on_the_buds)

        override fun onItemSelected() {
        }

        override fun onItemClear() {
        }
    }

    /**
     * Callbacks that apply deletions and reorderings; this adapter only calls onItemDeleted and
     * onItemSwapped.
     */
    interface ArrangePresetListener {

        fun onTryDeleteTheOnlyPreset(displayPreset: DisplayPreset, position: Int)

        fun onItemDeleted(displayPreset: DisplayPreset, position: Int)

        fun onItemSwapped(fromPosition: Int, toPosition: Int)
    }

    interface OnItemSelectedListener {
        fun onItemSelected(selectedBanner: String)
    }

    companion object {
        const val TAG = "ArrangeTopFavoritePresetAdapter"
    }

    /**
     * Its setter rebinds all rows only on change, which refreshes every row's installed markers.
     */
    var isDeviceConnected = false
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }
}
