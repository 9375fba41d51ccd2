/*
 * Lets the user edit a preset's details (name, genres and image) inside a host activity, then
 * reports the outcome back to that activity. onCreateView reads the arguments into a
 * fragment-scoped EditPresetDetailsViewModel and observes its LiveData: one opens the genre list,
 * one turns the Save item on or off, and one sets the activity result and finishes once a save
 * completes. onActivityCreated then gets two activity-scoped view models, shares the same
 * DisplayPreset with them and fills in the genres and image. Images come either from the device
 * gallery (permission check, then a pick intent, then onActivityResult) or from a built-in list
 * reached by navigation. That list and the genre list return their picks through the current back
 * stack entry's SavedStateHandle, which onViewCreated observes.
 */
package com.quarinia.audio.ui.presets

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.ImageDecoder
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quarinia.audio.R
import com.quarinia.audio.controller.event.EventCoordinator
import com.quarinia.audio.database.tables.BasicGenre
import com.quarinia.audio.databinding.FragmentEditPresetBinding
import com.quarinia.audio.databinding.PresetGallerySelectionBottomSheetBinding
import com.quarinia.audio.repos.models.DisplayPreset
import com.quarinia.audio.ui.common.loadPresetImage
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.util.PermissionRequester
import com.quarinia.audio.util.ResourceProvider
import com.quarinia.audio.util.UIUtil
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.audio.util.analytics.PresetAnalyticsUtils

class EditPresetDetailsFragment : Fragment() {

    companion object {
        /**
         * Matched in onActivityResult so that only results from openDeviceGallery are treated as
         * picked images.
         */
        const val OPEN_GALLERY_REQUEST_CODE = 1001
        const val BUNDLE_KEY_PRESET = "new_preset"
        /**
         * Read as a Boolean in onCreateView to decide whether this screen is creating a preset
         * rather than editing one.
         */
        const val BUNDLE_KEY_IS_NEW_PRESET = "new_preset"
        const val TAG = "EditPresetDetailsFragment"
    }

    /**
     * Read by onPrepareOptionsMenu; changed only through enableSave, which also rebuilds the menu
     * so the new value takes effect.
     */
    private var shouldEnableSave: Boolean = false
    private var shouldShowEditDetails: Boolean = false
    /**
     * Copied from the arguments; it clears the genre localizations, picks a random image, chooses
     * the activity result code and is passed to savePreset.
     */
    private var isNewlyCreatedPreset: Boolean = false
    private var newPreset: Boolean = false


    /**
     * Posted through EventCoordinator after a newly created preset has been saved.
     */
    data class PresetCreated(
            val isPresetCreated: Boolean
    )

    /**
     * Shown as a child of the details screen, whose listener it calls, so a rebuilt sheet reaches
     * the rebuilt screen.
     */
    class PresetImageSelectionBottomSheetDialogFragment : BottomSheetDialogFragment() {

        /**
         * Cast fails if the sheet is shown under any other parent; openImageSelectionBottomSheet
         * shows it through this fragment's childFragmentManager, so the parent is this fragment.
         */
        private val onImageSelectionListener get() = (requireParentFragment() as EditPresetDetailsFragment).onImageSelectionListener

        companion object {
            const val TAG = "PresetImageSelectionBottomSheetDialogFragment"
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val bottomSheetBinding = DataBindingUtil.inflate<PresetGallerySelectionBottomSheetBinding>(inflater,
                    R.layout.preset_gallery_selection_bottom_sheet,
                    container,
                    false)
            initMenuActions(bottomSheetBinding)
            return bottomSheetBinding.root
        }

        private fun initMenuActions(presetGallerySelectionBottomSheetBinding: PresetGallerySelectionBottomSheetBinding) {

            presetGallerySelectionBottomSheetBinding.apply {

                presetImageFromGallery.setOnClickListener {
                    // The sheet closes before the listener navigates or starts the gallery, so it
                    // does not stay on screen over the next destination.
                    dismiss()
                    onImageSelectionListener.pickFromMyPhotos()
                }

                presetImageFromJaybirdLibrary.setOnClickListener {
                    dismiss()
                    onImageSelectionListener.pickFromJaybirdPreset()
                }

                cancel.setOnClickListener {
                    dismiss()
                }
            }
        }
    }

    private lateinit var fragmentEditPresetBinding: FragmentEditPresetBinding
    private lateinit var saveEditPresetDetailsViewModel: EditPresetDetailsViewModel
    private lateinit var presetEditorViewModel: PresetEditorViewModel
    private lateinit var sharedPresetViewModel: SharedPresetViewModel

    /**
     * Empty until the user picks an image; it then holds a URI string that is stored as the preset
     * icon and handed to savePreset.
     */
    private var selectedImageName: String = ""

    interface OnImageSelectionItemClicked {
        fun pickFromJaybirdPreset()
        fun pickFromMyPhotos()
    }

    private val onImageSelectionListener = object : OnImageSelectionItemClicked {
        override fun pickFromJaybirdPreset() {
            // The chosen built-in image name comes back under "SELECTED_IMAGE_NAME", which
            // onViewCreated observes.
            EditPresetDetailsFragmentDirections.actionPresetDetailsToPhotoSelectionList()
                    .also {
                        findNavController().navigate(it)
                    }
        }

        override fun pickFromMyPhotos() {
            // With permission the gallery opens at once; otherwise the gallery opens only after
            // the grant, in onRequestPermissionsResult.
            if (PermissionRequester.hasStoragePermission(requireActivity(), false)) {
                openDeviceGallery()
            } else {
                // Request code 1 is handled in onRequestPermissionsResult
                requestPermissions(PermissionRequester.PERMISSIONS_STORAGE, 1)
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        fragmentEditPresetBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_preset, container, false)

        activity?.also {
            // Scoped to this fragment, unlike the activity-scoped view models obtained in
            // onActivityCreated.
            saveEditPresetDetailsViewModel = ViewModelProvider(this,
                    BaseViewModel.JaybirdViewModelFactory(it.application)).get(EditPresetDetailsViewModel::class.java)
            fragmentEditPresetBinding.viewModel = saveEditPresetDetailsViewModel
        }

        // A missing argument makes this cast throw, so the screen must always be opened with
        // "display_preset".
        saveEditPresetDetailsViewModel.displayPreset = arguments?.get("display_preset") as DisplayPreset

        val isNewPresetArgument = arguments?.get(BUNDLE_KEY_IS_NEW_PRESET) as Boolean
        newPreset = activity?.intent?.extras?.get("is_new_preset") as Boolean
        isNewlyCreatedPreset = isNewPresetArgument

        if (isNewlyCreatedPreset) {
            // A new preset starts with no genre localizations, so any genres carried over from the
            // preset it was built from are dropped.
            saveEditPresetDetailsViewModel.displayPreset.preset?.presetGenreLocalizations = listOf()
        }

        saveEditPresetDetailsViewModel.getShouldLaunchGenreSelector().observe(viewLifecycleOwner, Observer {

            if (it) {
                launchGenreScreen()
            }
        })

        // A null value is ignored; true or false directly enables or disables the Save item.
        saveEditPresetDetailsViewModel.isNameValid().observe(viewLifecycleOwner, Observer {

            if (it != null) {
                enableSave(it)
            }
        })

        // Any non-null value means the save has finished; the result carries the preset's
        // userPresetId and whether it was set to the device.
        saveEditPresetDetailsViewModel.isPresetSaved().observe(viewLifecycleOwner, Observer { isPresetSetToDevice ->
            activity?.apply {

                if (isPresetSetToDevice != null) {

                    Intent().apply {

                        putExtra("preset_to_be_edited", saveEditPresetDetailsViewModel.displayPreset.userPresetId)
                        putExtra("preset_set_to_device", isPresetSetToDevice)

                        // A newly created preset reports RESULT_CANCELED and announces itself with a sticky event.
                        if (isNewlyCreatedPreset) {
                            setResult(Activity.RESULT_CANCELED, this)
                            EventCoordinator.postSticky(PresetCreated(true))
                        } else {
                            setResult(Activity.RESULT_OK, this)
                        }
                    }

                    finish()
                }
            }

            // Runs for every value, null included, so Save is usable again after each emission
            // even though onOptionsItemSelected disabled it.
            enableSave(true)
        })

        fragmentEditPresetBinding.addPresetIcon.setOnClickListener {
            openImageSelectionBottomSheet()
        }

        fragmentEditPresetBinding.presetImage.setOnClickListener {
            openImageSelectionBottomSheet()
        }

        // Clips the image to the view's outline so drawn bitmaps follow the shape of its
        // background.
        fragmentEditPresetBinding.presetImage.clipToOutline = true

        // Without this the fragment's options menu callbacks, and so the Save item, are never
        // invoked.
        setHasOptionsMenu(true)

        return fragmentEditPresetBinding.root
    }

    private fun enableSave(shouldEnable: Boolean = true) {

        shouldEnableSave = shouldEnable
        // Triggers onPrepareOptionsMenu, which copies shouldEnableSave onto the Save item.
        activity?.invalidateOptionsMenu()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navController = findNavController()

        // The genre list writes its selection here; the view model is updated first so
        // getSelectedGenreList returns the new choice used to redraw the rows.
        navController.currentBackStackEntry?.savedStateHandle?.getLiveData<List<BasicGenre>>(
                "SELECTED_GENRES")?.observe(viewLifecycleOwner, Observer {
            saveEditPresetDetailsViewModel.updateGenreSelection(it)
            refreshGenres(saveEditPresetDetailsViewModel.getSelectedGenreList())
        })

        // Built-in images arrive as resource names; updatePresetImage turns each into a URI before
        // it is stored.
        navController.currentBackStackEntry?.savedStateHandle?.getLiveData<String>(
                "SELECTED_IMAGE_NAME")?.observe(viewLifecycleOwner, Observer { imageResourceName ->
            PresetAnalyticsUtils.selectBuiltInImage(requireContext())
            updatePresetImage(imageResourceName)
        })
    }

    private fun launchGenreScreen() {
        val navController = findNavController()
        // The current selection is passed along as an array so the genre list can start from it.
        EditPresetDetailsFragmentDirections.actionPresetDetailsToGenreList(saveEditPresetDetailsViewModel.getSelectedGenreList().toTypedArray())
                .also {
                    navController.navigate(it)
                }
    }

    private fun openDeviceGallery() {
        PresetAnalyticsUtils.detailPhoto(requireContext(), "My Photos")
        AnalyticsUtil.sendScreenHit("Photo Browser User")
        // The picked image's URI arrives in onActivityResult under OPEN_GALLERY_REQUEST_CODE.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(intent, OPEN_GALLERY_REQUEST_CODE)
    }

    private fun openImageSelectionBottomSheet() {
        // Using childFragmentManager makes this fragment the sheet's parent, which its listener
        // lookup depends on.
        PresetImageSelectionBottomSheetDialogFragment()
                .show(childFragmentManager, TAG)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        inflater.inflate(R.menu.menu_add_edit_presets, menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val saveMenuItem = menu.findItem(R.id.menu_item_save)
        saveMenuItem.isEnabled = shouldEnableSave

        if (shouldShowEditDetails) {
            saveMenuItem.title = getString(R.string.edit_details)
        } else {
            saveMenuItem.title = getString(R.string.common_save)
        }

        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.menu_item_save) {
            // Save is disabled before saving so a second tap cannot start another save; the
            // isPresetSaved observer turns it back on.
            enableSave(false)
            saveEditPresetDetailsViewModel.savePreset(isNewPreset = isNewlyCreatedPreset,
                    selectedImageName = selectedImageName)
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hands the edited preset to the activity-scoped shared view model so other screens in the
        // activity see the changes; this requires onActivityCreated to have set
        // sharedPresetViewModel.
        sharedPresetViewModel.displayPreset.value = saveEditPresetDetailsViewModel.displayPreset
    }

    override fun onStop() {
        super.onStop()
        UIUtil.hideKeyboard(fragmentEditPresetBinding.root)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.let {
            // Scoped to the activity, so other fragments of the same activity get the same
            // instances.
            presetEditorViewModel = ViewModelProvider(requireActivity(),
                    BaseViewModel.JaybirdViewModelFactory(it.application)).get(PresetEditorViewModel::class.java)

            sharedPresetViewModel = ViewModelProvider(requireActivity(),
                    BaseViewModel.JaybirdViewModelFactory(it.application)).get(SharedPresetViewModel::class.java)

            // Both view models now refer to the same DisplayPreset object, so edits made through
            // either are visible to the other.
            presetEditorViewModel.displayPreset = saveEditPresetDetailsViewModel.displayPreset

            refreshGenres(saveEditPresetDetailsViewModel.getSelectedGenres(saveEditPresetDetailsViewModel.displayPreset.preset))
            saveEditPresetDetailsViewModel.updateViews(saveEditPresetDetailsViewModel.displayPreset, isNewlyCreatedPreset)

            // Example: on first display of a new preset selectedImageName is "", so a random
            // built-in image is set; after returning from another screen to the same fragment
            // object the name is no longer empty and the chosen image is kept.
            if (isNewlyCreatedPreset && selectedImageName.isEmpty()) {

                updatePresetImage(UIUtil.getRandomPresetImageResourceName(requireContext()))

            } else {
                // Otherwise the preset's existing icon, if any, is loaded with the small
                // background drawable as its placeholder.
                saveEditPresetDetailsViewModel.displayPreset.preset?.let { preset ->
                    preset.icon?.let { imageIconUrl ->
                        fragmentEditPresetBinding.presetImage.loadPresetImage(imageIconUrl,
                                R.drawable.preset_image_small_item_bg)
                    }
                }
            }

            // Observe if preset has been deleted properly
            presetEditorViewModel.isPresetDeleteSuccess().observe(viewLifecycleOwner, Observer { isDeleted ->
                if (isDeleted != null) {
                    // A successful delete closes the host activity with RESULT_CANCELED and an
                    // empty intent.
                    it.setResult(Activity.RESULT_CANCELED, Intent())
                    it.finish()
                }
            })
        }
    }


    /**
     * For a non-empty list the rows are rebuilt from scratch; for an empty list only the view
     * model flag is set to false and the existing rows are not removed here.
     */
    private fun refreshGenres(genreList: List<BasicGenre>) {

        if (genreList.isNotEmpty()) {

            saveEditPresetDetailsViewModel.getShouldLoadGenres().set(true)
            // Cleared first so repeated refreshes replace the rows instead of appending
            // duplicates.
            fragmentEditPresetBinding.genresList.removeAllViews()

            for (genre: BasicGenre in genreList) {
                // Inflated with attachToRoot false so the row gets layout parameters from
                // genresList and is then added explicitly below.
                val genreText = LayoutInflater.from(requireContext()).inflate(R.layout.genre_list_item,
                        fragmentEditPresetBinding.genresList,
                        false) as AppCompatTextView

                genreText.text = genre.name
                fragmentEditPresetBinding.genresList.addView(genreText)
            }
        } else {
            saveEditPresetDetailsViewModel.getShouldLoadGenres().set(false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && requestCode == OPEN_GALLERY_REQUEST_CODE) {
            val imageUri = data?.data
            if (imageUri != null) {

                // Below API 28 (Android P) the older MediaStore bitmap call is used, while API 28
                // and above decode through ImageDecoder.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    val bitmap = MediaStore.Images.Media.getBitmap(
                            requireActivity().contentResolver,
                            imageUri)

                    fragmentEditPresetBinding.presetImage.setImageBitmap(bitmap)

                } else {
                    val source = ImageDecoder
                            .createSource(requireActivity().contentResolver, imageUri)
                    val bitmap = ImageDecoder.decodeBitmap(source)
                    fragmentEditPresetBinding.presetImage.setImageBitmap(bitmap)
                }

                // The content URI string is used as the preset icon and later passed to
                // savePreset.
                selectedImageName = imageUri.toString()

                saveEditPresetDetailsViewModel.displayPreset.preset?.icon = selectedImageName
                PresetAnalyticsUtils.selectOwnImage(requireContext())
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<out String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The results array can be empty when the permission request is interrupted, so nothing is
        // done in that case.
        if (grantResults.isNotEmpty()) {

            when {
                // Only the first result is checked, which is taken as the grant for the whole
                // storage request.
                grantResults[0] == PackageManager.PERMISSION_GRANTED -> {

                    when (requestCode) {
                        1 -> {
                            openDeviceGallery()
                        }
                    }
                }
            }
        }
    }

    /**
     * A null name is ignored; otherwise the name is resolved to a URI, stored as both
     * selectedImageName and the preset icon, and then loaded into the image view.
     */
    private fun updatePresetImage(imageResourceName: String?) {

        imageResourceName?.apply {
            selectedImageName = ResourceProvider(requireContext()).getJaybirdIconUri(imageResourceName).toString()
            saveEditPresetDetailsViewModel.displayPreset.preset?.icon = selectedImageName
            fragmentEditPresetBinding.presetImage.loadPresetImage(selectedImageName,
                    R.drawable.preset_image_small_item_bg)
        }
    }
}
