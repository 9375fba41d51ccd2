/*
 * Shows a checkable list of genres and hands the chosen ones back to the previous navigation
 * destination. Each non-empty emission of the view model's genre LiveData rebuilds the adapter
 * from the default genre list, marking the genres passed in the "genre_list" argument as selected.
 * The Done menu item writes the adapter's selection into the previous back-stack entry's saved
 * state under "SELECTED_GENRES" and navigates up. A back press navigates up without writing
 * anything. Both paths send an analytics event.
 */
package com.quarinia.audio.ui.presets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarinia.audio.R
import com.quarinia.audio.database.tables.BasicGenre
import com.quarinia.audio.databinding.FragmentPresetGenreBinding
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.audio.util.analytics.PresetAnalyticsUtils

class GenreListFragment : Fragment() {
    private lateinit var fragmentPresetGenreBinding: FragmentPresetGenreBinding
    private lateinit var genreSelectorAdapter: GenreSelectorAdapter
    private var shouldShowSave: Boolean = true
    private lateinit var presetGenreListViewModel: PresetGenreListViewModel
    private lateinit var selectedGenreList: List<BasicGenre>

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The callback is tied to the view lifecycle, so it is removed with the view; it records a
        // cancel event before leaving.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    PresetAnalyticsUtils.cancelGenres()
                    findNavController().navigateUp()
                }
            })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_add_edit_presets, menu)
        // The shared save item is relabelled as Done for this screen.
        menu.findItem(R.id.menu_item_save).title = getString(R.string.common_done)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentPresetGenreBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_preset_genre, container, false)

        if (activity != null) {
            // The view model is scoped to this fragment and created through the shared factory
            // with the application.
            presetGenreListViewModel =
                ViewModelProvider(this, BaseViewModel.JaybirdViewModelFactory(requireActivity().application))
                    .get(PresetGenreListViewModel::class.java)
            fragmentPresetGenreBinding.viewModel = presetGenreListViewModel
        }

        // Null or empty emissions leave the current list in place.
        presetGenreListViewModel.getGenrePresets().observe(viewLifecycleOwner, {
            if (!it.isNullOrEmpty()) {
                refreshList()
            }
        })

        // "genre_list" must be present as an array whose elements are all BasicGenre, or the casts
        // throw.
        selectedGenreList =
            (arguments?.getParcelableArray("genre_list") as Array<*>).map { it as BasicGenre }
        setHasOptionsMenu(true)
        AnalyticsUtil.sendScreenHit("Add Genres")
        return fragmentPresetGenreBinding.root
    }

    /**
     * Creates a new layout manager and adapter on every call, so each data change resets the
     * checks to the initial selectedGenreList.
     */
    private fun refreshList() {
        val genreList = presetGenreListViewModel.getDefaultGenreList()
        fragmentPresetGenreBinding.rvContent.layoutManager = LinearLayoutManager(requireContext())
        genreSelectorAdapter = GenreSelectorAdapter(genreList, selectedGenreList)

        fragmentPresetGenreBinding.rvContent.adapter = genreSelectorAdapter
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            R.id.menu_item_save -> {
                val navBackStackEntry = findNavController().previousBackStackEntry
                // The result is written before navigating up so the previous screen can read it on
                // return. With no previous entry, or before the list is built, nothing is written.
                if (::genreSelectorAdapter.isInitialized) {
                    navBackStackEntry?.savedStateHandle?.set("SELECTED_GENRES", genreSelectorAdapter.getSelectedGenres())
                }
                findNavController().navigateUp()
                PresetAnalyticsUtils.saveGenres()
            }

        }
        // A handled item still falls through to the superclass result.
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {

        // Done is enabled according to shouldShowSave, which starts true and is not changed in
        // this class.
        menu.findItem(R.id.menu_item_save).isEnabled = shouldShowSave
        super.onPrepareOptionsMenu(menu)
    }

    companion object {
        const val TAG = "GenreListFragment"
    }
}
