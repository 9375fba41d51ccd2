/*
 * Shows firmware entries as a list of rows ordered by version, marks one chosen row with a tick
 * and passes each tapped entry to the listener. setData sorts the list and redraws every row. A
 * tap stores the row's position in selectedItemPos and redraws the old and new rows. Binding then
 * shows the tick only on the row whose position matches.
 */
package com.quarinia.audio.ui.debug.ota

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.quarinia.audio.databinding.LayoutGenreSelectItemBinding
import com.quarinia.audio.network.models.JaybirdFirmware
import com.quarinia.audio.util.Version

class ServerFirmwareAdapter(val onItemSelectedListener: OnItemSelectedListener) :
    RecyclerView.Adapter<ServerFirmwareAdapter.ServerFirmwareHolder>() {
    var otaList = listOf<JaybirdFirmware>()
    var selectedItemPos = -1

    fun setData(firmwareList: List<JaybirdFirmware>) {
        // Sorted ascending by Version.compareTo, so positions index the sorted list, not the order
        // passed in.
        this.otaList = firmwareList.sortedWith(
            Comparator { o1: JaybirdFirmware, o2: JaybirdFirmware ->
                Version(o1.version).compareTo(Version(o2.version))
            }
        )
        notifyDataSetChanged()
    }

    fun clearFirmwareList() {
        otaList = emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = otaList.size

    override fun onBindViewHolder(holder: ServerFirmwareHolder, position: Int) {

        holder.bindItem(otaList[position].description)

        holder.itemView.setOnClickListener {
            // Redraws the previously ticked row so its tick gets hidden.
            notifyItemChanged(selectedItemPos)

            notifyItemChanged(position)
            // The redraws run on a later layout pass, so they see this new position.
            selectedItemPos = position

            onItemSelectedListener.onItemSelected(otaList[position])
        }
        // bindItem has just hidden the tick, so only the row matching selectedItemPos shows it.
        holder.itemBinding.tick.visibility =
            if (selectedItemPos != -1 && selectedItemPos == position) View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServerFirmwareHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = LayoutGenreSelectItemBinding.inflate(inflater, parent, false)
        return ServerFirmwareHolder(binding)
    }

    class ServerFirmwareHolder(private val viewDataBinding: ViewDataBinding) :
        RecyclerView.ViewHolder(viewDataBinding.root) {
        /**
         * The cast holds because onCreateViewHolder always passes a LayoutGenreSelectItemBinding.
         */
        val itemBinding = viewDataBinding as LayoutGenreSelectItemBinding
        fun bindItem(menu: String) {
            itemBinding.genreTitle.text = menu
            itemBinding.tick.visibility = View.GONE
        }
    }

    interface OnItemSelectedListener {
        fun onItemSelected(firmware: JaybirdFirmware)
    }

    companion object {
        private const val TAG = "ServerFirmwareAdapter"
    }
}
