/*
 * Shows the serial numbers of one Headphones record taken from the fragment arguments, and copies
 * the left, right, case or combined serials to the clipboard through Utils.copyText. Each copy
 * button's label doubles as its state: while a label shows the copied string, clicks on that
 * button are ignored. updateCopy rewrites all four labels together, so copying one item also
 * resets the others to the copy label. The binding is assigned in onCreateView, before any click
 * can reach these helpers.
 */
package com.quarinia.audio.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.quarinia.audio.R
import com.quarinia.audio.database.tables.Headphones
import com.quarinia.audio.databinding.FragmentSerialListBinding
import com.quarinia.audio.ui.profile.viewmodel.SerialNumberViewModel
import com.quarinia.audio.util.Utils

class SerialNumberListFragment : Fragment() {
    private lateinit var fragmentSerialListBinding: FragmentSerialListBinding

    /**
     * The serial_numbers_title string is passed as the clipboard label, and the serial text as the
     * copied content.
     */
    private fun copySerial(serial: String) {
        Utils.copyText(
            requireContext(),
            getString(R.string.serial_numbers_title),
            serial
        )
    }

    /**
     * The "already copied" state is read back from the label text rather than kept in a separate
     * field.
     */
    private fun isCopied(copyField: AppCompatTextView) =
        copyField.text == getString(R.string.copied)

    /**
     * Flags that are left out default to false. For example, updateCopy(leftCopied = true) after a
     * copy-all shows copied on left only, and right, case and all go back to the copy label.
     */
    private fun updateCopy(
        leftCopied: Boolean = false,
        rightCopied: Boolean = false,
        caseCopied: Boolean = false,
        copyAllCopied: Boolean = false
    ) {
        with(fragmentSerialListBinding) {
            leftCopy.text = if (leftCopied) getString(R.string.copied) else getString(R.string.about_copy)
            rightCopy.text = if (rightCopied) getString(R.string.copied) else getString(R.string.about_copy)
            caseCopy.text = if (caseCopied) getString(R.string.copied) else getString(R.string.about_copy)
            copyAll.text = if (copyAllCopied) getString(R.string.copied) else getString(R.string.about_copy)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentSerialListBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_serial_list, container, false)

        // The arguments must hold a Headphones under "headphones". If the key is missing, get
        // returns null and the non-null cast throws.
        val headphones = (arguments?.get("headphones")) as Headphones

        fragmentSerialListBinding.viewModel = SerialNumberViewModel(requireContext(), headphones)

        fragmentSerialListBinding.apply {
            leftCopy.setOnClickListener {
                if (!isCopied(leftCopy)) {
                    copySerial(
                        String.format(getString(R.string.copy_serials), headphones.leftSerial)
                    )
                    updateCopy(leftCopied = true)
                }
            }
            rightCopy.setOnClickListener {
                if (!isCopied(rightCopy)) {
                    copySerial(
                        String.format(getString(R.string.copy_serials), headphones.rightSerial)
                    )
                    updateCopy(rightCopied = true)
                }
            }
            caseCopy.setOnClickListener {
                if (!isCopied(caseCopy)) {
                    copySerial(
                        String.format(getString(R.string.copy_serials), headphones.caseSerial)
                    )
                    updateCopy(caseCopied = true)
                }
            }
            copyAll.setOnClickListener {
                if (!isCopied(copyAll)) {
                    // Left and right are always included, joined by single spaces; the case part
                    // is added only when caseSerial is non-empty, so with no case serial the text
                    // has two formatted parts.
                    var stringToCopy =
                        String.format(getString(R.string.copy_serials), headphones.leftSerial)
                    stringToCopy += " " +
                            String.format(getString(R.string.copy_serials), headphones.rightSerial)
                    if (headphones.caseSerial.isNotEmpty()) {
                        stringToCopy += " " +
                                String.format(getString(R.string.copy_serials), headphones.caseSerial)
                    }
                    copySerial(stringToCopy)
                    // Marking all four as copied means every button now ignores clicks. Only these
                    // click handlers call updateCopy, and each one checks isCopied first, so the
                    // labels stay that way until the view is created again.
                    updateCopy(true, true, true, true)
                }
            }
        }

        return fragmentSerialListBinding.root
    }
}
