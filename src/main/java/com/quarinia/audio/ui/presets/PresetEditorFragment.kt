/*
 * Hosts the equalizer preset editor. It reads a DisplayPreset from the activity's intent extras or
 * from the shared view model and feeds its bands to the graph editor. Each tracked edit is
 * recorded in a graph history that the user can step back through. Edits and history picks set
 * isPresetModified and are sent to the editor view model; updateMenus then recomputes three flags,
 * which onPrepareOptionsMenu turns into one Save or Edit details item. When the view model reports
 * a saved preset, the activity finishes with RESULT_OK and the preset's user id.
 */
package com.quarinia.audio.ui.presets

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quarinia.audio.R
import com.quarinia.audio.database.tables.Preset
import com.quarinia.audio.database.tables.PresetBand
import com.quarinia.audio.databinding.FragmentPresetEditorBinding
import com.quarinia.audio.databinding.PresetGallerySelectionBottomSheetBinding
import com.quarinia.audio.repos.models.DisplayPreset
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.graph.GraphHistory
import com.quarinia.audio.ui.graph.GraphHistoryViewGroup
import com.quarinia.audio.ui.views.GraphViewGroup
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.audio.util.analytics.EqualizerAnalyticsUtils
import com.quarinia.util.Logger

/**
 * UI for displaying the preset equalizer screen
 *
 * @property presetEditorViewModel the viewmodel to get and set equalizer information to
 */
class PresetEditorFragment : Fragment() {

    /**
     * Starts empty, is set to the new-preset string in onCreateView and then to the loaded
     * preset's name; onViewCreated uses it as the navigation destination label.
     */
    private var presetName: String = ""
    private lateinit var presetEditorViewModel: PresetEditorViewModel
    private lateinit var sharedViewModel: SharedPresetViewModel
    /**
     * Set true by any graph edit or by picking a history record past the first one, and false when
     * position 0 is picked; updateMenus uses it to choose which save option to offer.
     */
    private var isPresetModified: Boolean = false
    /**
     * Read from the is_new_preset intent extra; a modified new preset gets plain Save instead of
     * the Save/Save as sheet.
     */
    private var isNewlyAddedPreset: Boolean = false

    private lateinit var fragmentPresetEditorBinding: FragmentPresetEditorBinding

    /**
     * Each updateMenus call rebuilds the three menu flags from false and sets at most one of them;
     * the save item is shown when any of them is true.
     */
    private var shouldShowEditDetails = false

    private var shouldShowSave = false

    private var shouldShowSaveAs = false

    /**
     * Callbacks the save bottom sheet invokes after it dismisses itself.
     */
    interface OnSaveMenuItemClicked {
        fun onSaveClicked()
        fun onSaveAsNewPresetClicked()
    }

    /**
     * Save writes the current preset through the view model, whose saved signal then finishes the
     * activity through registerObservers; Save as opens the details screen in new-preset mode.
     */
    private val onSaveMenuClickListener: OnSaveMenuItemClicked = (object : OnSaveMenuItemClicked {
        override fun onSaveClicked() {
            EqualizerAnalyticsUtils.saveFromEq(requireContext())
            presetEditorViewModel.savePreset()
        }

        override fun onSaveAsNewPresetClicked() {
            EqualizerAnalyticsUtils.saveAsFromEq(requireContext())
            navigateToSaveScreen(true)
        }
    })

    /**
     * Bottom sheet offering Save and Save as new preset. It reuses the gallery selection layout,
     * hiding its title and relabelling its two buttons. It is shown as a child of the editor, whose
     * listener it calls, so a rebuilt sheet reaches the rebuilt editor.
     */
    class PresetSaveBottomSheetDialogFragment : BottomSheetDialogFragment() {

        // Looked up on each click rather than stored, so it resolves to whichever editor currently
        // hosts the sheet; requireParentFragment throws if the sheet was not shown through a child
        // fragment manager.
        private val onSaveMenuItemClicked get() = (requireParentFragment() as PresetEditorFragment).onSaveMenuClickListener

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            val bottomSheetBinding: PresetGallerySelectionBottomSheetBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.preset_gallery_selection_bottom_sheet,
                container,
                false
            )
            // The gallery button becomes Save and the other image-source button becomes Save as
            // preset; the click handlers are attached through the same view ids.
            bottomSheetBinding.presetImageSelectionTitle.visibility = View.GONE
            bottomSheetBinding.presetImageFromGallery.text = resources.getString(R.string.common_save)
            bottomSheetBinding.presetImageFromJaybirdLibrary.text = resources.getString(R.string.save_as_preset)
            initMenuActions(bottomSheetBinding)

            return bottomSheetBinding.root
        }

        private fun initMenuActions(binding: PresetGallerySelectionBottomSheetBinding) {
            binding.presetImageFromGallery.setOnClickListener {
                // Dismiss runs before the callback, so the sheet is already closing when the save
                // or the navigation starts.
                dismiss()
                onSaveMenuItemClicked.onSaveClicked()
            }

            binding.presetImageFromJaybirdLibrary.setOnClickListener {
                dismiss()
                onSaveMenuItemClicked.onSaveAsNewPresetClicked()
            }

            binding.cancel.setOnClickListener {
                dismiss()
            }
        }

        companion object {
            const val TAG = "PresetSaveBottomSheetDialogFragment"
        }
    }

    /**
     * Passes the current display preset, a title and the new_preset flag to the details
     * destination. For a new preset the title is the fixed save-as string; otherwise it is the
     * preset's name, which is null when displayPreset holds no preset.
     */
    private fun navigateToSaveScreen(createAsNewPreset: Boolean) {

        val dynamicTitle = if (createAsNewPreset) {
            getString(R.string.save_as_new_preset)
        } else {
            presetEditorViewModel.displayPreset.preset?.name
        }

        val bundle = bundleOf("display_preset" to presetEditorViewModel.displayPreset).apply {
            putString("dynamicTitle", dynamicTitle)
            putBoolean("new_preset", createAsNewPreset)
        }
        Navigation.findNavController(fragmentPresetEditorBinding.root)
            .navigate(R.id.action_add_preset_graph_to_add_edit_preset_details, bundle)
    }

    private fun registerObservers() {
        // Observed with viewLifecycleOwner, so the observer is removed together with the view; a
        // false value does nothing.
        presetEditorViewModel.isPresetSaved().observe(viewLifecycleOwner, Observer {
            if (it) {
                activity?.let { activity ->
                    val resultIntent = Intent()
                    resultIntent.putExtra(
                        "preset_to_be_edited",
                        presetEditorViewModel.displayPreset.userPresetId
                    )
                    activity.setResult(Activity.RESULT_OK, resultIntent)
                    activity.finish()
                }
            }
        })
    }

    private fun resetMenus() {
        shouldShowEditDetails = false
        shouldShowSave = false
        shouldShowSaveAs = false
    }

    /**
     * When the menus change, we need to update what should be visible.
     */
    fun updateMenus() {
        // reset the statuses back to default
        resetMenus()
        // Example: a custom, already saved preset that was dragged gets the Save as sheet; the
        // same preset left unmodified gets Edit details; a dragged built-in or newly added preset
        // gets plain Save. Unmodified personal EQ, built-in or new presets show no item.
        when {
            // if preset was modified, user can do a save
            isPresetModified -> {
                if (presetEditorViewModel.displayPreset.custom && !isNewlyAddedPreset) {
                    shouldShowSaveAs = true
                } else {
                    shouldShowSave = true
                }
            }
            !isNewlyAddedPreset && !presetEditorViewModel.displayPreset.isPersonalEQ -> {
                shouldShowEditDetails = presetEditorViewModel.displayPreset.custom
            }
            !isNewlyAddedPreset && !presetEditorViewModel.displayPreset.isPersonalEQ -> {
                shouldShowSave = true
            }
        }
        // Flag changes only take effect when the activity re-runs onPrepareOptionsMenu, and this
        // call makes that happen.
        activity?.invalidateOptionsMenu()
    }

    /**
     * Update the UI with preset information
     *
     * @param displayPreset The preset with information needed to present the view
     */
    private fun updateViews(displayPreset: DisplayPreset) {
        // Stores the preset in the editor view model before the listeners below are attached,
        // since they read and update it; nothing else happens when the DisplayPreset has no
        // Preset.
        presetEditorViewModel.setPreset(displayPreset)
        displayPreset.preset?.let { preset ->
            if (sharedViewModel.graphHistory == null) {
                sharedViewModel.graphHistory = GraphHistory()
            }
            presetName = preset.name
            sharedViewModel.graphHistory?.let {
                fragmentPresetEditorBinding.graphHistorySection.graphHistory = it
            }

            fragmentPresetEditorBinding.graphHistorySection.onGraphHistoryRecordSelectedListener = (
                object :
                    GraphHistoryViewGroup.OnGraphHistoryRecordSelectedListener {
                    override fun onGraphHistoryRecordSelected(
                        position: Int,
                        record: List<PresetBand>
                    ) {
                        Logger.d(
                            TAG,
                            "onGraphHistoryRecordSelected - position: $position"
                        )
                        fragmentPresetEditorBinding.eqEditor.setPresetBands(record)
                        fragmentPresetEditorBinding.eqEditor.hideGraphQEditor()

                        // The chosen record is sent as a finished change (true), wrapped in a new
                        // DisplayPreset that holds only the bands.
                        val displayPresetEq = DisplayPreset(preset = Preset(presetBands =  record))
                        presetEditorViewModel.sendEQ(true, displayPresetEq)

                        // Position 0 is the first record, the bands the preset was loaded with, so
                        // choosing it counts as unmodified.
                        if (position == 0) {
                            Logger.d(
                                TAG,
                                "onInitialHistoryPositionSelected"
                            )
                            isPresetModified = false
                        } else {
                            Logger.d(
                                TAG,
                                "onHistoryPositionSelected"
                            )
                            isPresetModified = true
                        }
                        // Keeps the view model's preset in step with the shown bands, so a later
                        // save or navigation uses them.
                        presetEditorViewModel.displayPreset.preset?.presetBands = record
                        updateMenus()
                    }
                }
            )

            fragmentPresetEditorBinding.eqEditor.setEditable(true)
            preset.presetBands?.let {
                fragmentPresetEditorBinding.eqEditor.setPresetBands(it)
            }

            sharedViewModel.graphHistory?.let {
                // Seeds the history with the loaded bands only when it is empty, so returning to
                // this view does not add a second copy of the first record.
                if (it.getLength() == 0 && preset.presetBands?.isNotEmpty() == true) {
                    fragmentPresetEditorBinding.graphHistorySection.addRecord(preset.presetBands)
                }
            }

            fragmentPresetEditorBinding.eqEditor.setOnEQChangedListener(object : GraphViewGroup.OnEQChangedListener {
                // Fires both during and after a drag; the stoppedMoving flag is forwarded
                // unchanged to sendEQ.
                override fun onEQChanged(stoppedMoving: Boolean, presetBandList: List<PresetBand>?) {
                    isPresetModified = true
                    updateMenus()

                    val displayPreset = DisplayPreset(preset = Preset(presetBands = presetBandList))
                    presetEditorViewModel.sendEQ(stoppedMoving, displayPreset)
                }
            })
            fragmentPresetEditorBinding.eqEditor.setOnTrackEQChangeListener(object: GraphViewGroup.OnTrackEQChangeListener {
                // Each tracked change appends a history record; a null list is skipped.
                override fun onTrackEQChange(presetBandList: List<PresetBand>?) {
                    presetBandList?.let {
                        fragmentPresetEditorBinding.graphHistorySection.addRecord(it)
                    }
                }
            })

            updateMenus()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Registered with viewLifecycleOwner, so it is dropped together with the view. A history
        // longer than one record means edits were made, so the headset EQ is reset before leaving.
        // In either case the activity finishes with RESULT_OK and an empty intent.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            val graphHistory = fragmentPresetEditorBinding.graphHistorySection.graphHistory

            graphHistory?.let { history ->
                if (history.getLength() > 1) {
                    // revert to original preset settings if cancel button pressed
                    EqualizerAnalyticsUtils.eqCancelButton(requireContext())
                    presetEditorViewModel.resetHeadSetEQ()
                } else {
                    EqualizerAnalyticsUtils.eqBackButton(requireContext())
                }
            }
            activity?.let { activity ->
                activity.setResult(Activity.RESULT_OK, Intent())
                activity.finish()
            }
            activity?.finish()
        }

        // Whenever the shared view model publishes a preset, it replaces the editor's preset and
        // the views and listeners are rebuilt.
        activity?.let {
            sharedViewModel.displayPreset.observe(viewLifecycleOwner, Observer {
                presetEditorViewModel.displayPreset = it
                updateViews(it)
            })
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_add_edit_presets, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentPresetEditorBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_preset_editor,
            container,
            false
        )

        activity?.let {
            // Both view models are scoped to the activity, so other fragments in the same activity
            // get the same instances.
            presetEditorViewModel = ViewModelProvider(requireActivity(), BaseViewModel.JaybirdViewModelFactory(it.application))
                .get(PresetEditorViewModel::class.java)
            sharedViewModel = ViewModelProvider(requireActivity(), BaseViewModel.JaybirdViewModelFactory(it.application))
                .get(SharedPresetViewModel::class.java)
            fragmentPresetEditorBinding.viewModel = presetEditorViewModel
        }

        val bundle = activity?.intent?.extras
        // Default name, used until a preset is loaded.
        presetName = resources.getString(R.string.new_preset)

        bundle?.let {
            // The preset extra may be absent; in that case the views are not filled here and wait
            // for the shared view model.
            val displayPreset = it.get("preset_to_be_edited") as DisplayPreset?
            isNewlyAddedPreset = it.get("is_new_preset") as Boolean

            displayPreset?.let { preset ->
                updateViews(preset)
            }
        }

        // The observers and menu setup run after any preset from the intent has been applied, so
        // the first updateMenus reflects it.
        setHasOptionsMenu(true)
        registerObservers()
        updateMenus() // Initialize the action bar menu item
        AnalyticsUtil.sendScreenHit("EQ")
        return fragmentPresetEditorBinding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The single save item follows the flags: the sheet for Save as, the details screen in
        // new-preset mode for Save, and the details screen for the existing preset when only Edit
        // details is set.
        if (item.itemId == R.id.menu_item_save) {
            if (shouldShowSaveAs) {
                PresetSaveBottomSheetDialogFragment().show(childFragmentManager, TAG)
            } else if (shouldShowSave) {
                EqualizerAnalyticsUtils.saveAsFromEq(requireContext())
                navigateToSaveScreen(true)
            } else {
                EqualizerAnalyticsUtils.editDetailsFromEq(requireContext())
                navigateToSaveScreen(false)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val menuItemSave = menu.findItem(R.id.menu_item_save)

        // Hidden when no flag is set; the title reads Edit details only in that mode.
        menuItemSave.isVisible = shouldShowSave || shouldShowSaveAs || shouldShowEditDetails
        if (shouldShowEditDetails) {
            menuItemSave.title = getString(R.string.edit_details)
        } else {
            menuItemSave.title = getString(R.string.common_save)
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Labels the current navigation destination with the preset name, or with the new-preset
        // string when no preset was loaded from the intent.
        Navigation.findNavController(fragmentPresetEditorBinding.root).currentDestination?.label = presetName
    }

    companion object {
        const val TAG = "PresetEditorFragment"
    }
}
