/*
 * Shows a fixed list of Headphones records as RecyclerView rows. Each row's binding gets a fresh
 * BudListItemPagerBindingModel built from its record, the shared action listener and the
 * adapter-wide firmware flag. Callers can map a position back to its record with getSelectedBud.
 */
package com.quarinia.audio.ui.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.quarinia.audio.database.tables.Headphones
import com.quarinia.audio.databinding.ProfileYourBudItemBinding
import com.quarinia.audio.ui.profile.viewmodel.BudListItemPagerBindingModel

class ProfileYourBudsAdapter(
    headphonesList: List<Headphones>,
    val onBudActionClickListener: OnBudActionClickListener,
) : RecyclerView.Adapter<ProfileYourBudsAdapter.HeadPhoneViewHolder>() {
    private var headphoneList = headphonesList

    /**
     * Keep track on is a FW update necessary or not
     */
    var isFwUpdateAvailable: Boolean = false
        set(value) {
            field = value
            // Rebinding every row is what spreads the new value, since the flag is only read
            // inside bind; without this call, rows already on screen would keep the old value.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = headphoneList.size

    /**
     * The index must lie in 0 until itemCount, or the list lookup throws
     * IndexOutOfBoundsException.
     */
    fun getSelectedBud(currentItem: Int): Headphones = headphoneList[currentItem]

    override fun onBindViewHolder(holder: HeadPhoneViewHolder, position: Int) {
        holder.bind(headphoneList[position], onBudActionClickListener)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HeadPhoneViewHolder {
        val binding =
            ProfileYourBudItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HeadPhoneViewHolder(binding)
    }

    /**
     * Declared inner so that bind can read the adapter's current isFwUpdateAvailable.
     */
    inner class HeadPhoneViewHolder(
        private val binding: ViewDataBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The cast holds because onCreateViewHolder only ever creates ProfileYourBudItemBinding. A
         * new model is made on every bind, so it captures the flag's value at that moment.
         */
        fun bind(headphones: Headphones, onBudActionClickListener: OnBudActionClickListener) {
            (binding as ProfileYourBudItemBinding).viewModel =
                BudListItemPagerBindingModel(
                    binding.budName.context,
                    headphones,
                    onBudActionClickListener,
                    true,
                    isFwUpdateAvailable
                )
        }
    }
}
