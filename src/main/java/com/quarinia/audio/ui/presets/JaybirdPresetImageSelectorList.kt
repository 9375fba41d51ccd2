/*
 * Shows the preset images named in the photos_selector_list string array as a three-column
 * vertical grid, and hands the tapped name back to the previous navigation destination. The
 * fragment is its own adapter listener. onCreateView builds the binding, adapter and grid and logs
 * a screen hit. onItemSelected stores the name and then pops the back stack.
 */
package com.quarinia.audio.ui.presets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarinia.audio.R
import com.quarinia.audio.databinding.FragmentPhotosSelectorBinding
import com.quarinia.audio.util.analytics.AnalyticsUtil

class JaybirdPresetImageSelectorList : Fragment(),
        JBPresetSelectorAdapter.OnItemSelectedListener {

    companion object {
        const val TAG = "JaybirdPresetImageSelectorList"
    }

    private lateinit var fragmentPhotosSelectorBinding: FragmentPhotosSelectorBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        fragmentPhotosSelectorBinding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_photos_selector, container, false)

        val photosList = resources.getStringArray(R.array.photos_selector_list)
        val recyclerViewAdapter = JBPresetSelectorAdapter(photosList, this)

        with(fragmentPhotosSelectorBinding.photosRecyclerView) {
            layoutManager = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
            adapter = recyclerViewAdapter
            setHasFixedSize(true)
        }
        AnalyticsUtil.sendScreenHit("Photo Browser Jaybird")
        return fragmentPhotosSelectorBinding.root
    }

    /**
     * The name goes into the previous entry's SavedStateHandle under "SELECTED_IMAGE_NAME" before
     * the pop, so that screen can read it when it comes back; with no previous entry nothing is
     * stored, but the pop still runs.
     */
    override fun onItemSelected(imageName: String?) {
        /** Set the result to the previous fragment using SavedStateHandle  */
        findNavController().previousBackStackEntry?.savedStateHandle?.set("SELECTED_IMAGE_NAME", imageName)
        findNavController().popBackStack()
    }
}
