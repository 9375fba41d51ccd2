/*
 * Binds each headphone to a list row and sends delete-button taps to an OnBudDeleteListener. The
 * list is replaced as a whole, and every change redraws all rows.
 */
package com.quarinia.audio.ui.managebuds

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.quarinia.audio.database.tables.Headphones
import com.quarinia.audio.databinding.ManageYourBudItemBinding
import com.quarinia.audio.ui.profile.viewmodel.BudListItemPagerBindingModel

class ManageYourBudsAdapter(private var onBudDeleteListener: OnBudDeleteListener) : RecyclerView.Adapter<ManageYourBudsAdapter.HeadPhoneViewHolder>() {

    /**
     * Set through setHeadPhones, which must be called before the RecyclerView asks for the item
     * count.
     */
    private lateinit var headphoneList: List<Headphones>

    override fun getItemCount(): Int = headphoneList.size

    fun setHeadPhones(headphonesList: List<Headphones>){
        headphoneList = headphonesList
        // Redraws every row, since no finer change information is kept.
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: HeadPhoneViewHolder, position: Int) {
        holder.bind(headphoneList.get(position), onBudDeleteListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeadPhoneViewHolder {
        val binding: ManageYourBudItemBinding = ManageYourBudItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HeadPhoneViewHolder(binding)
    }

    class HeadPhoneViewHolder(private val bindingItem: ViewDataBinding) : RecyclerView.ViewHolder(bindingItem.root) {

        fun bind(headphones: Headphones, onBudDeleteListener: OnBudDeleteListener) {
            // onCreateViewHolder only creates ManageYourBudItemBinding, so this cast holds.
            val binding = bindingItem as ManageYourBudItemBinding

            binding.viewModel = BudListItemPagerBindingModel(binding.budName.context, headphones)
            // The click listener is set again on each bind, so a recycled row reports the
            // headphone bound to it now.
            binding.deleteBud.setOnClickListener {
                onBudDeleteListener.onDelete(headphones)
            }
        }

    }
}
