package com.quarinia.audio.ui.presets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarinia.audio.R
import com.quarinia.audio.databinding.FragmentArrangePresetsBinding
import com.quarinia.audio.repos.models.DisplayPreset
import com.quarinia.audio.ui.common.SimpleDialog
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.views.SwipeAbleRecyclerView
import com.quarinia.audio.ui.views.draggablelist.SimpleItemTouchHelperCallback
import com.quarinia.audio.util.GlobalNavigator
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.audio.util.UIUtil
import com.quarinia.audio.util.UIUtil.Companion.SnackState
import com.quarinia.audio.util.extension.toDisplayPresetList
import com.quarinia.util.Logger

/**
 * Fragment with an action to add a new preset, and functionality to arrange/sort the favorite presets in a list.
 */
class ArrangePresetsFragment : Fragment() {


    companion object {
        /**
         * This is the number of columns in grid mode.
         */
        private const val SPAN_COUNT = 2
        const val TAG = "ArrangePresetsFragment"
    }

    /**
     * Instantiate the Recycler view adapter for Arrange Favorite Preset
     * to show the favorite preset list and handles all action of favorite preset list.
     */
    private lateinit var arrangeFavoritePresetAdapter: ArrangeFavoritePresetAdapter

    /**
     * Instantiate the ViewModel for Arrange Preset Activity
     */
    private lateinit var arrangePresetsViewModel: ArrangePresetsViewModel


    /**
     * Instantiate the fragmentArrangePresetsBinding PresetsFragment
     */
    private lateinit var fragmentArrangePresetsBinding: FragmentArrangePresetsBinding

    private var mItemTouchHelper: ItemTouchHelper? = null

    /**
     * flag to check whether remove option is selected or not
     */
    private var isPresetToRemoved = false

    /**
     * getter function to get the list type i.e. either grid or list
     */
    val selectedListType: Int
        get() = SharedPreferenceAccessor.getArrangePresetListType(requireContext())

    private val itemMargin: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.dimen_16)
    }

    /**
     * preset list passes to recycler view that gets
     * live data to list of favorite presets
     */
    private lateinit var favoritePresetList: ArrayList<DisplayPreset>

    /**
     * Check whether favourite preset is available or not
     */
    private var isFavPresetAvailable = false

    /**
     * Handle Swipe To delete operation for preset list.
     */
    private var swipeableRecyclerView: SwipeAbleRecyclerView? = null

    /**
     * resultLauncher to handle preset applied to device operation.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.data != null) {
            // Only results carrying the "preset_set_to_device" extra scroll to the top and show a
            // message. Any other result is ignored.
            result.data?.let { data ->
                if (data.hasExtra("preset_set_to_device")) {
                    fragmentArrangePresetsBinding.favoritePresetRecyclerview.scrollToPosition(0)
                    // When connected, the preset was sent to the device. Otherwise it was only
                    // saved, so the wording differs.
                    if (arrangePresetsViewModel.isDeviceConnected.value == true) {
                        UIUtil.showSnackBar(
                            view = fragmentArrangePresetsBinding.root,
                            snackBarMessage = getString(R.string.preset_set_success),
                            snackState = SnackState.SUCCESS
                        )
                    } else {
                        UIUtil.showSnackBar(
                            view = fragmentArrangePresetsBinding.root,
                            snackBarMessage = getString(R.string.preset_saved_success),
                            snackState = SnackState.SUCCESS
                        )
                    }
                }
            }
        }
    }


    /**
     * Listener to handle preset list operations i.e. delete, move and action on preset list.
     */
    private val arrangePresetListener = object : ArrangeFavoritePresetAdapter.ArrangePresetListener {

        override fun onItemSwapped(fromPosition: Int, toPosition: Int) {
            Logger.d(TAG, "onItemSwapped fromPosition:$fromPosition to toPosition:$toPosition")
            arrangePresetsViewModel.swapPresetOrder(fromPosition, toPosition)
        }

        override fun onItemDeleted(displayPreset: DisplayPreset, position: Int) {
            Logger.d(TAG, "onDelete: position:$position")
            arrangePresetsViewModel.tryToRemovePreset(displayPreset)
        }

        override fun onPresetSelected(displayPreset: DisplayPreset) {
            // Installation is requested when the preset is missing or not installed. Tapping an
            // installed preset does nothing.
            if (displayPreset.preset?.installed != true) {
                arrangePresetsViewModel.installEqPreset(displayPreset)
            }
        }

        override fun onEditTapped(displayPreset: DisplayPreset) {
            if (displayPreset.isPersonalEQ) {
                // if the preset is personal EQ type.
                GlobalNavigator.openPEQStartFragmentForRedo(
                    fragmentManager = childFragmentManager,
                    peqPreset = displayPreset.toUserPreset()
                )
            } else {
                // if the preset is preset band type.
                AddEditPresetActivity.start(requireContext(), false, displayPreset)
            }
        }

        // Deleting the only preset is logged here and otherwise left to the removal flow.
        override fun onTryDeleteTheOnlyPreset(displayPreset: DisplayPreset, position: Int) {
            Logger.d(TAG, " onTryDeleteTheOnlyPreset")
        }
    }


    /**
     *  Function to Invalidate the Touch Helper so that it rest any item that is currently selected back to its position and removes any artifacts.*/
    private fun invalidateTouchHelper() {
        // Detaching and reattaching the same helper drops any selected or swiped item and clears
        // its drawing.
        mItemTouchHelper?.attachToRecyclerView(null)
        mItemTouchHelper?.attachToRecyclerView(fragmentArrangePresetsBinding.favoritePresetRecyclerview)
    }


    /**
     * Function to check pos and prompt the edit list for all the items if remove option is selected.
     */
    private fun promptPresetListToEdit() {
        if (::favoritePresetList.isInitialized) {
            // Every position is opened or closed. An empty list leaves all rows and the edit mode
            // unchanged.
            for (pos in 0 until favoritePresetList.size) {
                if (isPresetToRemoved) {
                    arrangeFavoritePresetAdapter.inEditMode = true
                    swipeableRecyclerView?.openSwipeOptions(pos)
                } else {
                    arrangeFavoritePresetAdapter.inEditMode = false
                    swipeableRecyclerView?.closeVisibleBG(pos)
                }
            }
        }
    }

    /**
     * Override OnCreateOptionsMenu to creates and inflates fragment_arrange_presets menu.
     *
     * @param menu MenuInflater
     * @param inflater MenuInflater
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        //inflate menu item
        inflater.inflate(R.menu.menu_arrange_presets, menu)
        // This is the initial title only. onPrepareOptionsMenu switches it between Edit and Done
        // based on edit mode.
        menu.findItem(R.id.menu_item_save).title = getString(R.string.edit)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /** Creates the view hierarchy associated with the fragment.
     * @param inflater LayoutInflater
     * @param container ViewGroup?
     * @param savedInstanceState Bundle?
     * @return view to be displayed as a fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentArrangePresetsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_arrange_presets, container, false)

        // The ViewModel is scoped to this fragment and must be set before any of the observers
        // below are registered.
        activity?.let {
            val viewModelFactory = BaseViewModel.JaybirdViewModelFactory(it.application)
            arrangePresetsViewModel = ViewModelProvider(this,
                viewModelFactory).get(ArrangePresetsViewModel::class.java)
        }

        setHasOptionsMenu(true)

        arrangePresetsViewModel.favoritesPresetBands.observe(
            viewLifecycleOwner
        ) {
            if (it != null) {
                // The observed list is stored as the same ArrayList the adapter receives, and the
                // remove dialog later reads its size.
                favoritePresetList = it.toDisplayPresetList() as ArrayList<DisplayPreset>
                isFavPresetAvailable = it.isNotEmpty()
                Logger.d(TAG, "Reusing ArrangeTopFavoritePresetAdapter, just setting data and invalidating")
                val adapter =
                    fragmentArrangePresetsBinding.favoritePresetRecyclerview.adapter
                // The adapter is built only on the first non-null emission. Later emissions just
                // replace its data, so the layout manager, swipe handler and touch helper are not
                // rebuilt on every database change.
                if (adapter is ArrangeFavoritePresetAdapter) {
                    adapter.setData(favoritePresetList)
                } else {
                    Logger.d(TAG, "ArrangeTopFavoritePresetAdapter not available create it")
                    arrangeFavoritePresetAdapter = ArrangeFavoritePresetAdapter(favoritePresetList, arrangePresetListener).apply {
                        // The connection state is seeded from the current LiveData value because
                        // the connection observer only reaches the adapter once it exists. It
                        // falls back to false while no value has been posted.
                        isDeviceConnected = arrangePresetsViewModel.isDeviceConnected.value ?: false
                        // RecyclerView rejects setHasStableIds once the adapter has observers, so
                        // this must run before refreshPresetList attaches the adapter.
                        setHasStableIds(true)
                    }
                    refreshPresetList()
                }
                (activity as? ArrangePresetsActivity)?.updatePresetsSize(it.size)
            } else {
                isFavPresetAvailable = false
            }
            activity?.invalidateOptionsMenu()
        }
        // operation on create preset button i.e. Navigate to fragment for new preset creation.
        fragmentArrangePresetsBinding.createPreset.setOnClickListener {
            resultLauncher.launch(AddEditPresetActivity.getNewPresetCreationIntent(requireActivity()))
        }
        arrangePresetsViewModel.isDeviceConnected.observe(viewLifecycleOwner) {
            // The connection state can arrive before the first favorites emission, when the
            // lateinit adapter is still unset.
            if (::arrangeFavoritePresetAdapter.isInitialized) {
                arrangeFavoritePresetAdapter.isDeviceConnected = it
            }
        }

        arrangePresetsViewModel.isDiscoveredPresetToBeRemoved.observe(viewLifecycleOwner) {
            // Each removal case is a pair. The dialog opens only when the second value is true,
            // and the first value must be a DisplayPreset.
            if (it.second == true) {
                showRemoveConfirmationDialog(
                    it.first,
                    R.string.arrange_presets_dialog_remove_title,
                    R.string.arrange_presets_dialog_remove_text
                )
            }
        }

        arrangePresetsViewModel.isInstalledPresetToBeRemoved.observe(viewLifecycleOwner) {
            // This case is for removing the preset that is currently installed, so it uses its own
            // title and text.
            if (it.second == true) {
                showRemoveConfirmationDialog(
                    it.first,
                    R.string.arrange_presets_dialog_remove_active_title,
                    R.string.arrange_presets_dialog_remove_active_text
                )
            }
        }

        arrangePresetsViewModel.isLastPresetToBeRemoved.observe(viewLifecycleOwner) {
            // This case is for removing the last remaining favorite.
            if (it.second == true) {
                showRemoveConfirmationDialog(
                    it.first,
                    R.string.arrange_presets_dialog_remove_last_title,
                    R.string.arrange_presets_dialog_remove_last_text
                )
            }
        }

        arrangePresetsViewModel.isPresetSaved.observe(viewLifecycleOwner) {
            it?.let {
                // True reports the preset as set on the device, and false reports it as saved
                // only.
                if (it) {
                    UIUtil.showSnackBar(
                        view = fragmentArrangePresetsBinding.root,
                        snackBarMessage = getString(R.string.preset_set_success),
                        snackState = SnackState.SUCCESS
                    )
                } else {
                    UIUtil.showSnackBar(
                        view = fragmentArrangePresetsBinding.root,
                        snackBarMessage = getString(R.string.preset_saved_success),
                        snackState = SnackState.SUCCESS
                    )
                }
            }
        }
        return fragmentArrangePresetsBinding.root
    }

    /**
     * Function to display dialog for deleting the preset after swiping the preset.
     *
     * @param displayPreset current preset to delete
     * @param titleId title of delete preset dialog
     * @param messageId text in dialog
     *
     */
    private fun showRemoveConfirmationDialog(displayPreset: DisplayPreset, @StringRes titleId: Int, @StringRes messageId: Int) {
        SimpleDialog.showCustomButtonDialog(
            context = requireContext(),
            cancelable = false,
            title = resources.getString(titleId),
            message = resources.getString(messageId),
            positiveButtonText = resources.getString(R.string.remove),
            negativeButtonText = resources.getString(R.string.common_cancel),
            positiveClickListener = { dialog, _ ->
                arrangePresetsViewModel.removeFromFavorites(displayPreset)
                if (favoritePresetList.size == 1) {
                    invalidateTouchHelper()
                    // This waits 50 ms on the list's message queue so the rows are re-laid out
                    // after the reset before they are reopened for editing.
                    fragmentArrangePresetsBinding.favoritePresetRecyclerview.postDelayed({
                        promptPresetListToEdit()
                    }, 50)
                }
                dialog.dismiss()
            },
            negativeClickListener = { dialog, _ ->
                if (!isPresetToRemoved) {
                    // Outside edit mode, cancelling reattaches the touch helper so a half-swiped
                    // row snaps back into place.
                    invalidateTouchHelper()
                }
                dialog.dismiss()
            },
            positiveButtonColor = R.color.error_l
        )
    }

    /**
     * Sets the adapter and layout manager of the favorite preset list for the selected list type.
     * In case Remove is to be done, it transforms the list into edit layout.
     * And also handles the Vertical and Grid view of the favorite preset list and its updation.
     */
    private fun refreshPresetList() {
        val listType = SharedPreferenceAccessor.getArrangePresetListType(requireContext())

        fragmentArrangePresetsBinding.favoritePresetRecyclerview.apply {
            adapter = arrangeFavoritePresetAdapter.apply {
                changeListType(
                    if (listType == ListType.LIST.ordinal) ListType.LIST else ListType.GRID
                )
            }
            // Any stored value other than LIST's ordinal is treated as GRID.
            layoutManager = if (listType == ListType.LIST.ordinal)
                LinearLayoutManager(requireContext())
            else
                GridLayoutManager(requireContext(), SPAN_COUNT)
            while (itemDecorationCount > 0) {
                removeItemDecorationAt(0)
            }
            // The previous helper is detached before a new one is created below, so two helpers
            // never handle gestures on the same list.
            mItemTouchHelper?.attachToRecyclerView(null)
            if (listType == ListType.GRID.ordinal) {
                // Grid mode only turns off an existing swipe handler. If the screen has never been
                // in list mode, this is a no-op.
                swipeableRecyclerView?.enableSwipe(false)
            } else {
                // Each switch to list mode creates a fresh swipe handler bound to this
                // RecyclerView.
                swipeableRecyclerView = SwipeAbleRecyclerView(requireActivity(), this)
                swipeableRecyclerView?.setSwipeAble(R.id.swipeable_layout, R.id.delete_preset, false)
                swipeableRecyclerView?.enableSwipe(true)
                if (isPresetToRemoved) {
                    // Swipe options can only be opened on rows that are laid out. If a layout is
                    // still pending, opening waits for the next layout pass. The listener then
                    // removes itself, so it runs once.
                    if (!isLayoutRequested && ViewCompat.isLaidOut(this)) {
                        promptPresetListToEdit()
                    } else {
                        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            ) {
                                removeOnLayoutChangeListener(this)
                                promptPresetListToEdit()
                            }
                        })
                    }
                }
            }
            // A new helper is bound to the current adapter every time the list type changes.
            mItemTouchHelper =
                ItemTouchHelper(
                    SimpleItemTouchHelperCallback(
                        mAdapter = arrangeFavoritePresetAdapter,
                        foregroundViewId = R.id.preset_root_layout
                    )
                )
            mItemTouchHelper?.attachToRecyclerView(this)
            // The item count and item sizes change with data and list type, so a fixed size cannot
            // be assumed.
            setHasFixedSize(false)
        }
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_item_save) {
            // handle click of 'Edit button' on action-bar.
            isPresetToRemoved = !isPresetToRemoved
            /* in LIST mode every row is prompted for editing here, in GRID mode
            ArrangeFavoritePresetAdapter handles it. */
            if (selectedListType == ListType.LIST.ordinal) {
                promptPresetListToEdit()
            } else {
                arrangeFavoritePresetAdapter.promptEditForGrid(isPresetToRemoved)
            }
            activity?.invalidateOptionsMenu()
        } else if (item.itemId == R.id.arrange_preset) {
            // handle click of 'edit-list list type toggle button' on action-bar.
            if (selectedListType == ListType.LIST.ordinal) {
                // The stored type is flipped first because refreshPresetList reads it back from
                // preferences.
                SharedPreferenceAccessor.setArrangePresetListType(requireContext(), ListType.GRID.ordinal)

            } else {
                SharedPreferenceAccessor.setArrangePresetListType(requireContext(), ListType.LIST.ordinal)
            }
            if (::arrangeFavoritePresetAdapter.isInitialized) {
                refreshPresetList()
            }
            activity?.invalidateOptionsMenu()
        }
        // The superclass result is returned even when one of these items was handled here.
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val saveMenu = menu.findItem(R.id.menu_item_save)
        // The edit action is hidden while there are no favorites.
        saveMenu.isVisible = isFavPresetAvailable
        if (isPresetToRemoved) {
            saveMenu?.title = getString(R.string.common_done)
            saveMenu?.icon = null
        } else {
            saveMenu?.title = getString(R.string.edit)
            saveMenu?.icon = ContextCompat.getDrawable(requireContext(), R.drawable.arrange_menu_edit_icon)
        }
        val toggleMenu = menu.findItem(R.id.arrange_preset)
        // The toggle icon shows the layout that a tap will switch to, not the current one.
        toggleMenu.icon = if (selectedListType == ListType.LIST.ordinal)
            ContextCompat.getDrawable(requireContext(), R.drawable.arrange_menu_grid_icon)
        else ContextCompat.getDrawable(requireContext(), R.drawable.arrange_menu_arrange_icon)

        super.onPrepareOptionsMenu(menu)
    }

    /**
     * List type enumerator, used to maintains LIST and GRID view type of favorite presets.
     */
    enum class ListType {
        /**
         * The list type is persisted by ordinal (GRID = 0, LIST = 1), so reordering these
         * constants changes the meaning of saved preferences.
         */
        GRID, LIST
    }

}
