/*
 * Lists open-source libraries in a RecyclerView and opens a license screen for the tapped entry.
 * The fragment takes the list from its view model and passes it to the nested adapter along with a
 * click listener. The adapter calls back with the item at the tapped position. The listener then
 * navigates, passing the item's resolved title and the item itself as arguments. Each row shows
 * only the title resolved from the item's string resource id.
 */
package com.quarinia.audio.ui.support.about

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.quarinia.audio.R
import com.quarinia.audio.databinding.FragmentAboutLibrariesBinding
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel

class AboutLibrariesFragment : Fragment() {

    private lateinit var aboutLibrariesBinding: FragmentAboutLibrariesBinding
    private lateinit var aboutLibrariesViewModel: AboutLibrariesViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        aboutLibrariesBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_about_libraries, container, false)

        // Created in onCreateView so that onViewCreated can read libraries from it. It is scoped
        // to this fragment.
        aboutLibrariesViewModel = ViewModelProvider(this, BaseViewModel.JaybirdViewModelFactory(requireActivity().application)).get(AboutLibrariesViewModel::class.java)

        return aboutLibrariesBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val divider = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
            // The non-null assertion throws if the divider drawable cannot be loaded.
            setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.about_libraries_divider)!!)
        }

        with(aboutLibrariesBinding.rvLibsList) {
            // The adapter keeps the view model's list, and its item count is that list's size.
            adapter = OpenSourceLibrariesAdapter(requireContext(), aboutLibrariesViewModel.libraries, onLibraryClickListener)
            addItemDecoration(divider)
        }
    }

    /**
     * Initialized when the fragment is constructed, so it is ready before onViewCreated passes it
     * on. Resources and the nav controller are looked up only at click time.
     */
    private val onLibraryClickListener = object : OpenSourceLibrariesAdapter.IOnLibraryClickListener {
        override fun onLibraryClicked(item: AboutLibraryItem) {
            // bundleOf accepts only Bundle-compatible values, so AboutLibraryItem must be a type a
            // Bundle can hold. Both keys must match the argument names the license destination
            // reads.
            val args = bundleOf(
                "dynamicTitle" to resources.getString(item.titleResId),
                "license_item" to item
            )
            findNavController().navigate(R.id.action_fragment_about_libraries_to_license, args)
        }
    }

    class OpenSourceLibrariesAdapter(
        val context: Context,
        private val libraries: ArrayList<AboutLibraryItem>,
        private val clickListener: IOnLibraryClickListener
    ) : RecyclerView.Adapter<OpenSourceLibrariesAdapter.OpenSourceLibraryViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AboutLibrariesFragment.OpenSourceLibrariesAdapter.OpenSourceLibraryViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.view_about_libraries_item, parent, false)
            return OpenSourceLibraryViewHolder(context, view)
        }

        override fun onBindViewHolder(holder: OpenSourceLibraryViewHolder, position: Int) {
            // The click listener is replaced on every bind, so a recycled row reports the item it
            // currently shows.
            holder.itemView.setOnClickListener { clickListener.onLibraryClicked(libraries[position]) }
            holder.bind(libraries[position])
        }

        override fun getItemCount(): Int = libraries.size

        interface IOnLibraryClickListener {
            fun onLibraryClicked(item: AboutLibraryItem)
        }

        class OpenSourceLibraryViewHolder(val context: Context, view: View) : RecyclerView.ViewHolder(view) {
            /**
             * Throws while the holder is being created if the row layout has no tv_title view.
             */
            private val title: MaterialTextView = view.findViewById(R.id.tv_title)!!

            fun bind(item: AboutLibraryItem) {
                title.text = context.getString(item.titleResId)
            }
        }
    }
}
