/*
 * Lists cached firmware entries in a RecyclerView and reports taps and swipes to an
 * OnItemSelectedListener. The list is replaced whole through setData or clearFirmwareList, and
 * each call is followed by a full refresh. Each row reuses the genre-select item layout with its
 * tick hidden. It shows the entry's device type, version, type and language name joined by colons.
 * Swiping only notifies the listener, and moves are refused.
 */
package com.quarinia.audio.ui.debug.ota

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.quarinia.audio.database.tables.CachedFirmware
import com.quarinia.audio.databinding.LayoutGenreSelectItemBinding
import com.quarinia.audio.ui.views.draggablelist.ItemTouchHelperAdapter

class CachedFirmwareAdapter(
    val onItemSelectedListener: OnItemSelectedListener
) : RecyclerView.Adapter<CachedFirmwareAdapter.CachedFirmwareHolder>(), ItemTouchHelperAdapter {

    /**
     * Replaced rather than edited in place; assigning it directly skips the refresh that setData
     * performs.
     */
    var cachedFirmwareList: List<CachedFirmware> = emptyList()

    companion object {
        private const val TAG: String = "CachedFirmwareAdapter"
    }

    class CachedFirmwareHolder(private val viewDataBinding: ViewDataBinding) : RecyclerView.ViewHolder(viewDataBinding.root) {

        fun bindItem(menu: String) {
            // The cast holds because onCreateViewHolder only ever builds a
            // LayoutGenreSelectItemBinding.
            with(viewDataBinding as LayoutGenreSelectItemBinding) {
                genreTitle.text = menu
                tick.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CachedFirmwareHolder {
        val viewDataBinding = LayoutGenreSelectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CachedFirmwareHolder(viewDataBinding)
    }

    override fun getItemCount(): Int {
        return cachedFirmwareList.size
    }

    override fun onBindViewHolder(holder: CachedFirmwareHolder, position: Int) {
        val cachedFirmware = cachedFirmwareList[position]
        // For example, device type A, version 2, type B and language English show as
        // "A:2:B:English".
        holder.bindItem("${cachedFirmware.deviceType}:${cachedFirmware.version}:${cachedFirmware.type}:${cachedFirmware.languageName}")
        // The listener keeps the position from bind time and reads the list only when the row is
        // tapped.
        holder.itemView.setOnClickListener {
            onItemSelectedListener.onItemSelected(cachedFirmwareList[position])
        }
    }

    /**
     * Every row can be swiped.
     */
    override fun isItemSwipeAble(position: Int): Boolean {
        return true
    }

    /**
     * Returning false reports every move as not made.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        return false
    }

    override fun onItemMoved(fromPosition: Int, toPosition: Int) {}

    /**
     * The entry stays in cachedFirmwareList; the list changes only through setData or
     * clearFirmwareList.
     */
    override fun onItemDismiss(position: Int) {
        onItemSelectedListener.onItemDismissed(cachedFirmwareList[position])
    }

    fun setData(firmwareList: List<CachedFirmware>) {
        cachedFirmwareList = firmwareList
        notifyDataSetChanged()
    }

    fun clearFirmwareList() {
        cachedFirmwareList = listOf()
        notifyDataSetChanged()
    }

    interface OnItemSelectedListener {
        fun onItemSelected(firmware: CachedFirmware)
        fun onItemDismissed(firmware: CachedFirmware)
    }
}
