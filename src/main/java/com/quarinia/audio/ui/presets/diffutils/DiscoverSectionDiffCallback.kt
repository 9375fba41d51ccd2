/*
 * DiffUtil callback for two DiscoverSection lists. Sections with the same defaultName count as the
 * same item, and equals decides whether that item's content changed. A section whose defaultName
 * changes is therefore treated as a removal plus an insertion.
 */
package com.quarinia.audio.ui.presets.diffutils

import androidx.recyclerview.widget.DiffUtil

import com.quarinia.audio.repos.models.DiscoverSection

class DiscoverSectionDiffCallback(
    private val oldList: List<DiscoverSection>,
    private val newList: List<DiscoverSection>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean =
        oldList[oldPosition].defaultName == newList[newPosition].defaultName

    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size

    /**
     * Only reached for pairs matched by defaultName, and relies on DiscoverSection's equals.
     */
    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean =
        oldList[oldPosition] == newList[newPosition]
}
