/*
 * Binds each headphone row of the serial list and tracks which copy buttons show a copied label.
 * The activity supplies HeadPhoneData entries, and the adapter changes their flags in place. A tap
 * on a copy button formats the chosen serial or serials, sets the flags through updateCopy and
 * hands the text to OnSerialCopyClickListener. updateCopy uses selectedHeadPhonePosition to keep
 * at most one row marked, then rebinds the whole list so old labels revert.
 */
package com.quarinia.audio.ui.support.serialnumbers

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.quarinia.audio.R
import com.quarinia.audio.database.tables.Headphones
import com.quarinia.audio.databinding.FragmentSerialListBinding
import com.quarinia.audio.ui.profile.viewmodel.SerialNumberViewModel

public class SerialNumberListAdapter(private val headphones: List<HeadPhoneData>, private val onSerialCopyClickListener: OnSerialCopyClickListener) : RecyclerView.Adapter<SerialNumberListAdapter.SerialNumberViewHolder>() {

    /**
     * Index of the row whose flags updateCopy set last; -1 means no copy has happened yet.
     */
    private var selectedHeadPhonePosition = -1

    interface OnSerialCopyClickListener {
        fun onSerialCopyClicked(serial: String)
    }

    /**
     * Per-row copy state: a true flag makes the matching button show the copied string instead of
     * the copy string on the next bind.
     */
    data class HeadPhoneData(
            val headphones: Headphones,
            var isLeftSelected: Boolean,
            var isRightSelected: Boolean,
            var isCaseSelected: Boolean,
            var isCopyAllSelected: Boolean)

    class SerialNumberViewHolder(val viewDataBinding: ViewDataBinding) : RecyclerView.ViewHolder(viewDataBinding.root) {

        /**
         * Creates a new SerialNumberViewModel for the headphone on every bind, so a recycled
         * holder gets the current row's model.
         */
        public fun bindItem(headPhone: Headphones) {
            val fragmentSerialListBinding: FragmentSerialListBinding = viewDataBinding as FragmentSerialListBinding
            val context = viewDataBinding.root.context

            fragmentSerialListBinding.viewModel = SerialNumberViewModel(context, headPhone)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SerialNumberViewHolder {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        val fragmentSerialListBinding: FragmentSerialListBinding = FragmentSerialListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SerialNumberViewHolder(fragmentSerialListBinding)
    }

    override fun onBindViewHolder(holder: SerialNumberViewHolder, position: Int) {
        val fragmentSerialListBinding: FragmentSerialListBinding = holder.viewDataBinding as FragmentSerialListBinding
        val headPhoneData = headphones[position]
        val headPhone = headPhoneData.headphones
        val context = fragmentSerialListBinding.root.context

        holder.bindItem(headPhone)
        // Labels are set only from the flags, so a label changes after a tap only when
        // notifyDataSetChanged triggers a rebind.
        fragmentSerialListBinding.leftCopy.text = if (headPhoneData.isLeftSelected) context.getString(R.string.copied) else context.getString(R.string.about_copy)
        fragmentSerialListBinding.rightCopy.text = if (headPhoneData.isRightSelected) context.getString(R.string.copied) else context.getString(R.string.about_copy)
        fragmentSerialListBinding.caseCopy.text = if (headPhoneData.isCaseSelected) context.getString(R.string.copied) else context.getString(R.string.about_copy)
        fragmentSerialListBinding.copyAll.text = if (headPhoneData.isCopyAllSelected) context.getString(R.string.copied) else context.getString(R.string.about_copy)

        fragmentSerialListBinding.leftCopy.setOnClickListener {
            // A button that already shows the copied label ignores further taps until updateCopy
            // clears its flag.
            if (!headPhoneData.isLeftSelected) {
                headPhoneData.isLeftSelected = true
                // Passing only left as true also clears right, case and copy-all on this row, so,
                // apart from copy all, only one button at a time shows the copied label.
                updateCopy(position, context, fragmentSerialListBinding, true, false, false, false)
                onSerialCopyClickListener.onSerialCopyClicked(java.lang.String.format(context.getString(R.string.copy_serials), headPhone.leftSerial))
            }
        }

        fragmentSerialListBinding.rightCopy.setOnClickListener {
            if (!headPhoneData.isRightSelected) {
                headPhoneData.isRightSelected = true
                updateCopy(position, context, fragmentSerialListBinding, false, true, false, false)
                onSerialCopyClickListener.onSerialCopyClicked(java.lang.String.format(context.getString(R.string.copy_serials), headPhone.rightSerial))
            }
        }

        fragmentSerialListBinding.caseCopy.setOnClickListener {
            if (!headPhoneData.isCaseSelected) {
                headPhoneData.isCaseSelected = true
                updateCopy(position, context, fragmentSerialListBinding, false, false, true, false)
                onSerialCopyClickListener.onSerialCopyClicked(java.lang.String.format(context.getString(R.string.copy_serials), headPhone.caseSerial))
            }
        }

        // Copy all joins the formatted left and right serials with a space and appends the case
        // serial only when it is non-empty. It is the one action that marks all four buttons as
        // copied.
        fragmentSerialListBinding.copyAll.setOnClickListener {
            if (!headPhoneData.isCopyAllSelected) {
                headPhoneData.isCopyAllSelected = true
                val leftSerial = java.lang.String.format(context.getString(R.string.copy_serials), headPhone.leftSerial)
                val rightSerial = java.lang.String.format(context.getString(R.string.copy_serials), headPhone.rightSerial)
                val caseSerial = java.lang.String.format(context.getString(R.string.copy_serials), headPhone.caseSerial)

                var serials = "$leftSerial $rightSerial"
                if (headPhone.caseSerial.isNotEmpty()) {
                    serials = "$serials $caseSerial"
                }

                updateCopy(position, context, fragmentSerialListBinding, true, true, true, true)
                onSerialCopyClickListener.onSerialCopyClicked(serials)
            }
        }
    }

    override fun getItemCount(): Int {
        return headphones.size
    }

    /**
     * Example: row 2 has its left button marked and selectedHeadPhonePosition is 2. Tapping case
     * on row 5 clears all four flags of row 2, sets only case on row 5 and stores 5.
     * notifyDataSetChanged then rebinds every row, so row 2 reverts to the copy label.
     */
    private fun updateCopy(position: Int, context: Context, fragmentSerialListBinding: FragmentSerialListBinding, leftCopied: Boolean, rightCopied: Boolean, caseCopied: Boolean, copyAllCopied: Boolean) {
        // Clear the copied state of the previously selected row
        if (selectedHeadPhonePosition != position) {
            if (selectedHeadPhonePosition != -1) {
                val prevHeadHoneData = headphones[selectedHeadPhonePosition]
                prevHeadHoneData.isLeftSelected = false
                prevHeadHoneData.isRightSelected = false
                prevHeadHoneData.isCaseSelected = false
                prevHeadHoneData.isCopyAllSelected = false
            }
        }

        val currentHeadHoneData = headphones[position]
        currentHeadHoneData.isLeftSelected = leftCopied
        currentHeadHoneData.isRightSelected = rightCopied
        currentHeadHoneData.isCaseSelected = caseCopied
        currentHeadHoneData.isCopyAllSelected = copyAllCopied
        selectedHeadPhonePosition = position
        // A full refresh is needed because the previously marked row can be at any position, not
        // just the tapped one.
        notifyDataSetChanged()
    }
}
