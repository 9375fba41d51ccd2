/*
 * Lists the guide drop-down entries, each showing the text behind its string resource and
 * reporting its target page id to the listener when tapped.
 */
package com.quarinia.audio.ui.howtoguides

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textview.MaterialTextView
import com.quarinia.audio.R
import com.quarinia.audio.ui.howtoguides.model.HowToGuidesDropDownItem

class HowToGuidesDropDownMenuAdapter(val context: Context,
                                      private val items: ArrayList<HowToGuidesDropDownItem>,
                                      val listener: HowToGuidesPageAdapter.OnDropDownMenuItemClickListener?) : RecyclerView.Adapter<HowToGuidesDropDownMenuAdapter.HowToGuidesMenuViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: HowToGuidesMenuViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HowToGuidesMenuViewHolder {
        return HowToGuidesMenuViewHolder(
            LayoutInflater.from(parent.context).
                inflate(R.layout.view_guide_dropdown_item, parent, false))
    }

    inner class HowToGuidesMenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The non-null assertion makes holder creation throw if the layout lacks tv_title.
         */
        private val title = itemView.findViewById<MaterialTextView>(R.id.tv_title)!!
        fun bind(item: HowToGuidesDropDownItem) {
            title.text = context.getString(item.textResourceId)
            // The click handler is replaced on every bind, so a recycled row reports the item it
            // shows now; with a null listener taps do nothing.
            itemView.setOnClickListener {
                listener?.onDropDownMenuItemClicked(item.targetPageId)
            }
        }
    }
}
