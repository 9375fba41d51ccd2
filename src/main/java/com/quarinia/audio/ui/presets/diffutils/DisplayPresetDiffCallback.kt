/*
 * DiffUtil callback for two DisplayPreset lists. Presets with the same displayPresetId count as
 * the same item, and equals decides whether that item's content changed. A changed id is therefore
 * treated as a removal plus an insertion.
 */
package com.quarinia.audio.ui.presets.diffutils

import androidx.recyclerview.widget.DiffUtil

import com.quarinia.audio.repos.models.DisplayPreset

class DisplayPresetDiffCallback(
    private val oldList: List<DisplayPreset>,
    private val newList: List<DisplayPreset>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean =
        oldList[oldPosition].displayPresetId == newList[newPosition].displayPresetId

    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size

    /**
     * Only reached for pairs matched by displayPresetId, and relies on DisplayPreset's equals.
     */
    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean =
        oldList[oldPosition] == newList[newPosition]
}
