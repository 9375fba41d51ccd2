/*
 * Shows a selectable list of device languages and lets the user start a language update through
 * the firmware update screen. The adapter starts with an empty list and gets its data and current
 * selection from observed view model values, while taps flow back to the view model as the new
 * selected index. A view model flag turns the toolbar update item on or off by invalidating the
 * menu, and connection status turns the list on or off. The screen closes itself when the device
 * reports no audio prompt change function.
 */
package com.quarinia.audio.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarinia.audio.R
import com.quarinia.audio.common.model.ConnectionStatus
import com.quarinia.audio.databinding.FragmentMoreSettingsLanguageSelectorBinding
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.common.viewmodel.SimpleSelectableRecyclerViewAdapter
import com.quarinia.audio.ui.ota.FirmwareUpdateActivity
import com.quarinia.audio.ui.settings.viewmodel.LanguageSelectorViewModel
import com.quarinia.audio.util.UIUtil
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.bluetooth.data.AudioDeviceLanguage
import com.quarinia.util.Logger

class LanguageSelectorFragment : Fragment() {

    /**
     * Created in onCreateView with no items; the observers in initViewModel fill it.
     */
    private lateinit var simpleSelectableRecyclerViewAdapter: SimpleSelectableRecyclerViewAdapter
    private lateinit var languageSelectorViewModel: LanguageSelectorViewModel
    private lateinit var fragmentMoreSettingsLanguageSelectorBinding: FragmentMoreSettingsLanguageSelectorBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        fragmentMoreSettingsLanguageSelectorBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_more_settings_language_selector,
            container,
            false
        )

        fragmentMoreSettingsLanguageSelectorBinding.selectionListRecyclerView.layoutManager =
            LinearLayoutManager(requireContext())

        // Only the new index is acted on; the previous index is just logged.
        val simpleListClickListener =
            object : SimpleSelectableRecyclerViewAdapter.SimpleSelectableListItemClickListener {
                override fun onItemClicked(previousItemIndex: Int, selectedItemIndex: Int) {
                    Logger.d(
                        TAG,
                        "onItemClicked: previous:$previousItemIndex, selection:$selectedItemIndex"
                    )
                    languageSelectorViewModel.updateSelectedLanguageIndex(selectedItemIndex)
                }
            }

        // Starts empty with selection 0 until listOfAvailableLanguages and
        // currentSelectedLanguageIndex deliver values.
        simpleSelectableRecyclerViewAdapter = SimpleSelectableRecyclerViewAdapter(
            listOf<SimpleSelectableRecyclerViewAdapter.ListItem>(), 0, simpleListClickListener
        )

        fragmentMoreSettingsLanguageSelectorBinding.selectionListRecyclerView.adapter =
            simpleSelectableRecyclerViewAdapter

        // Must follow the adapter assignment, because the list observers cast the RecyclerView's
        // adapter to SimpleSelectableRecyclerViewAdapter and that cast would throw on null.
        initViewModel()

        // Without this the update item inflated in onCreateOptionsMenu would not be shown.
        setHasOptionsMenu(true)
        return fragmentMoreSettingsLanguageSelectorBinding.root
    }

    private fun initViewModel() {
        // The argument is only logged here and plays no part in choosing the selection.
        Logger.d(TAG, "initViewModel: currentLanguage:${arguments?.getString("language_selected","")}")
        // Scoped to this fragment, so the view model lives as long as the fragment rather than the
        // activity.
        languageSelectorViewModel = ViewModelProvider(
            this,
            BaseViewModel.JaybirdViewModelFactory(requireActivity().application)
        ).get(
            LanguageSelectorViewModel::class.java
        )

        languageSelectorViewModel.currentSelectedLanguageIndex.observe(viewLifecycleOwner) {
            (fragmentMoreSettingsLanguageSelectorBinding.selectionListRecyclerView.adapter as SimpleSelectableRecyclerViewAdapter).setCurrentSelection(
                it
            )
        }

        languageSelectorViewModel.listOfAvailableLanguages.observe(viewLifecycleOwner) {
            (fragmentMoreSettingsLanguageSelectorBinding.selectionListRecyclerView.adapter as SimpleSelectableRecyclerViewAdapter).setData(
                it
            )
        }
        // Triggers onPrepareOptionsMenu, which rereads updateEnable to set the update item's
        // enabled state.
        languageSelectorViewModel.updateEnable.observe(viewLifecycleOwner){
            requireActivity().invalidateOptionsMenu()
        }

        // Applies the status already held when the view is created, in addition to the observer
        // below.
        languageSelectorViewModel.connectionStatusEvent.value?.let {
            handleConnectionStatus(it)
        }

        languageSelectorViewModel.connectionStatusEvent.observe(viewLifecycleOwner) { connectionStatus ->
            handleConnectionStatus(connectionStatus)
        }

        // Leaves the screen when the connected device reports no support for changing audio
        // prompts.
        languageSelectorViewModel.deviceFunctionsEvent.observe(viewLifecycleOwner) {
            if (!it.hasChangeAudioPromptFunction()) {
                findNavController().popBackStack()
            }
        }

        // Compared with true so a null value is ignored; starts the update only if a language is
        // currently selected.
        languageSelectorViewModel.shouldLanguageUpdateSuccess.observe(viewLifecycleOwner){
            if(it==true){
                languageSelectorViewModel.currentlySelectedLanguage?.let { language ->
                    startFirmwareUpdate(language)
                }
            }
        }
    }

    /**
     * Only CONNECTED, DISCONNECTED and FAILED act; any other status leaves the list as it is. A
     * disconnect or failure also records an analytics screen hit and shows a reconnect snackbar.
     */
    private fun handleConnectionStatus(connectionStatus: ConnectionStatus) {
        if (connectionStatus.status == ConnectionStatus.Status.CONNECTED) {
            if (fragmentMoreSettingsLanguageSelectorBinding.selectionListRecyclerView != null) {
                simpleSelectableRecyclerViewAdapter.enableListItems(true)
            }
        } else if (connectionStatus.status == ConnectionStatus.Status.DISCONNECTED || connectionStatus.status == ConnectionStatus.Status.FAILED) {
            fragmentMoreSettingsLanguageSelectorBinding.selectionListRecyclerView?.let {
                it.isClickable = false
                simpleSelectableRecyclerViewAdapter.enableListItems(false)
            }
            AnalyticsUtil.sendScreenHit("Left Bud Off")
            UIUtil.showSnackBar(
                fragmentMoreSettingsLanguageSelectorBinding.root,
                getString(R.string.buds_not_connected),
                getString(R.string.buds_reconnect_desc)
            )
        }
    }

    private fun goToLanguageUpdateScreen() {
        languageSelectorViewModel.currentlySelectedLanguage?.let {
            startFirmwareUpdate(it)
        }
    }

    /**
     * Only the language code varies; the remaining positional arguments are fixed for this entry
     * point.
     */
    private fun startFirmwareUpdate(selectedLanguage:AudioDeviceLanguage){
        FirmwareUpdateActivity.start(
            requireContext(),
            null,
            false,
            true,
            selectedLanguage.code,
            false, false
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_language_update, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_item_update -> {
                // A tap when the installed and selected languages match only logs, so no update
                // runs for an unchanged language.
                if (!languageSelectorViewModel.isInstalledAndSelectedLanguageSame()) {
                    goToLanguageUpdateScreen()
                } else {
                    Logger.d(TAG, "Both installed and selected are same language")
                }
            }
        }
        // Returns the superclass result even after handling the update item.
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // A null updateEnable before its first value counts as disabled.
        menu.findItem(R.id.menu_item_update).isEnabled =
            languageSelectorViewModel.updateEnable.value ?: false
        super.onPrepareOptionsMenu(menu)
    }

    companion object {
        const val TAG = "LanguageSelectorFragment"
    }
}
