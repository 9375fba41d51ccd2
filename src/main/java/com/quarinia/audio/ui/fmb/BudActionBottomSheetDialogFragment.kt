/*
 * Shows a bottom sheet whose layout is inflated through data binding and bound to a model that the
 * caller supplies. The caller must assign budActionModel before the view is created, because
 * onCreateView reads it and an unset lateinit property throws.
 */
package com.quarinia.audio.ui.fmb

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quarinia.audio.R
import com.quarinia.audio.databinding.MapSelectionBottomSheetBinding

class BudActionBottomSheetDialogFragment : BottomSheetDialogFragment()
{
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        // The generic inflate result is cast to the generated binding class so that its viewModel
        // variable can be set.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.map_selection_bottom_sheet, container, false) as MapSelectionBottomSheetBinding
        val view = binding.root
        binding.viewModel = budActionModel
        return view
    }
    
    lateinit var budActionModel : BudSelectionBottomSheetModel
    companion object
    {
        // Tag string for this fragment.
        const val TAG = "BudActionBottomSheetDialogFragment"
    }
}
