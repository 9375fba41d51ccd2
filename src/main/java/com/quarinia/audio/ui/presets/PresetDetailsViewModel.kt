/*
 * Backs a preset details screen. It holds one DisplayPreset and derives from it the visibility
 * flags, texts and bands the screen binds to. Each action (favorite, remove, delete, preview,
 * share, report) runs on the IO dispatcher in viewModelScope: it reads displayPreset, calls
 * PresetsRepository or PresetManager, may replace displayPreset with a freshly translated copy,
 * and reports the outcome with postValue because it runs off the main thread. Assigning a new
 * displayPreset refreshes the cached localization and genre list and runs validatePreset, which
 * may swap in the locally stored copy of a discovered preset. A connectivity collector started in
 * init feeds onNetworkAvailable for the life of the ViewModel.
 */
package com.quarinia.audio.ui.presets

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quarinia.audio.common.LiveEvent
import com.quarinia.audio.database.tables.PresetBand
import com.quarinia.audio.database.tables.PresetGenreLocalization
import com.quarinia.audio.database.tables.PresetLocalization
import com.quarinia.audio.manager.PresetManager
import com.quarinia.audio.network.JaybirdDataTranslator
import com.quarinia.audio.repos.ConnectivityRepository
import com.quarinia.audio.repos.PresetsRepository
import com.quarinia.audio.repos.Result
import com.quarinia.audio.repos.connectivity.ConnectivityReceiver
import com.quarinia.audio.repos.models.DisplayPreset
import com.quarinia.audio.ui.onboarding.DeviceViewModel
import com.quarinia.audio.util.analytics.DiscoverAnalyticsUtils
import com.quarinia.audio.util.extension.getGenreList
import com.quarinia.audio.util.extension.getPresetLocalization
import com.quarinia.util.Logger
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class PresetDetailsViewModel(app:Application) : DeviceViewModel(app) {

    /**
     * Holds View visibility constants for the add-to-favorite control and the remove/arrange
     * controls, plus whether removal is enabled.
     */
    data class BottomPanelStatus(var addToFavoriteVisible: Int = View.VISIBLE,
                                 var removeArrangeVisible: Int = View.GONE,
                                 var enableRemove: Boolean = true)


    private val presetRepository = PresetsRepository.getInstance(app.applicationContext)
    private val connectivityRepository = ConnectivityRepository.getInstance(context)
    private val presetManager = PresetManager.getInstance(context)

    private val _onNetworkAvailable = LiveEvent<Boolean>()
    val onNetworkAvailable: LiveData<Boolean> = _onNetworkAvailable

    private val _isPresetUpdateSuccess = MutableLiveData<Boolean>()
    private val _isPresetRemovedSuccess =  MutableLiveData<Boolean>()
    private val _isPresetEdited = MutableLiveData<Boolean>()
    private val _isPresetReported = MutableLiveData<Boolean>()
    private val _hasDisplayPresetUpdated = MutableLiveData<Boolean>()
    private val _isPresetDeleteSuccess = LiveEvent<Boolean>()
    private val _shareLink = LiveEvent<String>()
    private val _isPresetShareFailed = LiveEvent<Boolean>()
    private val _isPresetReceived = LiveEvent<Boolean>()
    private val _isInstalledPresetToBeRemoved = LiveEvent<Boolean>()
    private val _isPresetSyncDone = LiveEvent<Boolean>()

    // This holds a completable job to support the reception of the Preset Sync complete event.
    private var presetSyncJob: Job? = null
    /**
     * The getter updates the same instance on every read. A favorite shows remove/arrange and
     * hides add, and removal is disabled for a default preset. A non-favorite shows add only and
     * keeps enableRemove at its last value. With no displayPreset, the previous state is returned
     * unchanged.
     */
    var bottomPanelStatus = BottomPanelStatus()
        get() {
            if (displayPreset != null) {
                displayPreset?.let {
                    if (it.favorite) {
                        field.addToFavoriteVisible = View.GONE
                        field.removeArrangeVisible = View.VISIBLE
                        field.enableRemove = !it.default_preset
                    } else {
                        field.addToFavoriteVisible = View.VISIBLE
                        field.removeArrangeVisible = View.GONE
                    }
                }
            }
            return field
        }


    /**
     * The setter ignores a value equal to the current one, so reassigning an equal preset does not
     * rerun validatePreset. A non-null value refreshes presetLocalization and genreList. Null
     * leaves them as they were but still runs validatePreset, which then does nothing.
     */
    var displayPreset: DisplayPreset? = null
        set(value) {
            if (value != field) {
                field = value
                value?.let {
                    presetLocalization = it.preset?.getPresetLocalization()
                    genreList = it.preset?.getGenreList()
                }
                validatePreset()
            }

        }
        get() {

            return field
        }

    val isPresetSyncDone: LiveEvent<Boolean>
        get() = _isPresetSyncDone

    val isPresetShareFailed: LiveEvent<Boolean>
        get() = _isPresetShareFailed

    val shareLink : LiveEvent<String>
        get() = _shareLink

    val isPresetDeleteSuccess: LiveEvent<Boolean>
        get() = _isPresetDeleteSuccess

    val isPresetUpdateSuccess: LiveData<Boolean>
        get() = _isPresetUpdateSuccess

    val isPresetRemovedSuccess: LiveData<Boolean>
        get() = _isPresetRemovedSuccess

    val isPresetEdited: LiveData<Boolean>
        get() = _isPresetEdited

    val isPresetReported: LiveData<Boolean>
        get() = _isPresetReported

    val hasDisplayPresetUpdated: LiveData<Boolean>
        get() = _hasDisplayPresetUpdated

    val isInstalledPresetToBeRemoved: LiveData<Boolean>
        get() = _isInstalledPresetToBeRemoved

    /**
     * Both getters fall back when no preset is loaded: isUserPreset gives false and authorName
     * gives an empty string.
     */
    val isUserPreset: Boolean
        get() = displayPreset?.custom ?: false
    val authorName: String?
        get() = displayPreset?.getAuthorDisplayName() ?: ""

    val isPresetInstalled: Boolean?
        get() = displayPreset?.preset?.installed

    val isPresetReceived: LiveEvent<Boolean>
        get() = _isPresetReceived

    /**
     * Shows the report action only for a preset that is neither predefined nor custom and whose
     * category, lowercased with the English locale, is not one of the two excluded names. Every
     * other case, including no preset, gives INVISIBLE, so the view keeps its space.
     */
    val reportAsOffensiveVisibility: Int
        get() = if (displayPreset?.predefined_preset == false &&
                    displayPreset?.custom == false &&
                    displayPreset?.preset?.category!!.toLowerCase(Locale.ENGLISH) != "jaybird" &&
                    displayPreset?.preset?.category!!.toLowerCase(Locale.ENGLISH) != "athlete")
            View.VISIBLE
        else
            View.INVISIBLE

    val isPredefinedPreset: Boolean?
        get() = displayPreset?.predefined_preset

    /**
     * With no display preset this returns an empty string, but it returns null when the inner
     * preset or its description is missing. Callers can therefore see two kinds of nothing.
     */
    val presetDescription: String?
        get() {
            val current = displayPreset ?: return ""
            return current.preset?.description
        }


    val presetBands: List<PresetBand>?
        get() = displayPreset?.preset?.presetBands


    /**
     * Gives an empty string with no display preset; otherwise it reads the icon of the inner
     * preset.
     */
    val presetHeaderImage: String?
        get() {
            val current = displayPreset ?: return ""
            return current.preset!!.icon
        }

    val canPresetBeShared: Boolean?
        get() = displayPreset?.canPresetBeShared


    var presetLocalization: PresetLocalization? = null
        private set

    /**
     * Null with no preset; otherwise true when the preset is predefined or custom.
     */
    val isPresetUserOrPredefined : Boolean?
        get() =  displayPreset?.let { it.predefined_preset || it.custom }


    /**
     * The share button is visible only when isPersonalEQ is explicitly false. With no preset the
     * comparison fails and the button is hidden.
     */
    val toolbarShareButtonVisibility: Int
        get() =
            if(displayPreset?.isPersonalEQ == false) {
                View.VISIBLE
            }else {
                View.GONE
            }
    val toolbarEditButtonVisibility: Int
        get() =
            if(displayPreset?.favorite == true) {
                View.VISIBLE
            }else {
                View.GONE
            }


    /**
     * Delete is offered only for custom presets. INVISIBLE keeps its layout space when hidden.
     */
    val deleteActionVisibility: Int
        get() =
            if(displayPreset?.custom == true) {
                View.VISIBLE
            }else {
                View.INVISIBLE
            }

    var genreList: List<PresetGenreLocalization>? = null
        private set


    companion object {
        const val TAG = "PresetDetailsViewModel"

    }
    

    init {

        // Collection runs until viewModelScope is cancelled. Statuses other than the three listed
        // leave onNetworkAvailable untouched, so observers keep the last definite state.
        viewModelScope.launch(Dispatchers.IO) {
            connectivityRepository.connectivityStatus.collect {connectionStatus ->
                Logger.d("DiscoverPresetsViewModel", "Network Connection Status Collector::$connectionStatus")
                when(connectionStatus) {
                    ConnectivityReceiver.Status.ACTIVE_INTERNET, ConnectivityReceiver.Status.INTERNET_AVAILABLE -> {
                        _onNetworkAvailable.postValue(true)
                    }

                    ConnectivityReceiver.Status.NOT_CONNECTED -> {
                        _onNetworkAvailable.postValue(false)
                    }

                    else -> {
                        // Nothing to do in this case.
                    }
                }
            }
        }
    }

    fun shouldShowPreview() : Boolean {


        // An unknown install state counts as not installed. The preset must also be known not to
        // be custom, so with no preset this returns false.
        return !(isPresetInstalled ?: false) && (displayPreset?.custom == false)
    }

    /**
     * Loads the preset for the given user preset id and marks it as edited.
     */
    fun getPresetInfo(userPresetID: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // The chained run blocks give null if the stored row is missing or cannot become a
            // user preset, and displayPreset then becomes null. The edited flag is posted as true
            // in either case.
            displayPreset = presetRepository.getUserPresetById(userPresetID)?.run {
                return@run this.toUserPreset()?.run {
                    return@run JaybirdDataTranslator.userPresetToDisplayPreset(this, 0L)
                }
            }
            _isPresetEdited.postValue(true)
        }
    }

    /**
     * For a discovered preset, looks up the locally stored user preset with the same original id
     * and, if one exists, shows that one instead.
     */
    fun validatePreset() {
        displayPreset?.let { current ->
            if (!current.custom || !current.predefined_preset) {
                viewModelScope.launch(Dispatchers.IO) {
                    val pr = if(current.isDiscoveredPreset) {
                      presetRepository.getUserPresetForOriginalId(current.displayPresetId)
                    }else {
                        null
                    }
                   pr?.let {
                       displayPreset = JaybirdDataTranslator.userPresetToDisplayPreset(
                               it.toUserPreset(), current.displayPresetId)
                       _hasDisplayPresetUpdated.postValue(true)
                    }
                }
            }
        }
    }

    /**
     * Uninstalls the preset if it is installed, marks it as deleted and syncs the user presets.
     */
    fun deletePreset() {
        viewModelScope.launch(Dispatchers.IO) {
            // Taking a snapshot keeps every step on one preset even if displayPreset is reassigned
            // meanwhile. An installed preset is first uninstalled, which reverts the headset to
            // the default. The preset is then marked deleted and the user data is synced. A result
            // of zero or more counts as success.
            val tmpDisplayPreset = displayPreset ?: return@launch
            val presetToDelete = tmpDisplayPreset.preset
            if(presetToDelete != null && presetToDelete.installed) {
                 presetManager.uninstallPresetRevertingToDefaultPushingChangeToHeadset(tmpDisplayPreset.toUserPreset(presetToDelete.order)!!)
            }

            val retVal = presetRepository.updatePresetToDeleteState(tmpDisplayPreset.userPresetId)


            presetManager.syncUserPresetData()
            _isPresetDeleteSuccess.postValue(retVal >= 0)
        }
    }

    /**
     * Called to preview the EQ values on the headset.
     *
     */
    fun preview() {
        // The analytics event is logged before the EQ is sent. toUserPreset gets no order because
        // the preset is only sent to the headset.
        DiscoverAnalyticsUtils.previewPreset(true)
        viewModelScope.launch(Dispatchers.IO) {
            // Latch the preset to be previewed.
            displayPreset?.toUserPreset(null)?.let {
                deviceRepository.sendEQ(it)
            }
        }
    }

    fun getPresetForPresetId(presetID: String?, privateKey: String?) {
        presetID?.run {
            viewModelScope.launch(Dispatchers.IO) {
                // A null presetID does nothing at all. A null privateKey is sent as an empty
                // string. A non-numeric presetID makes toLong throw inside the coroutine.
                val result = presetManager.getPresetFromSharedPresetId(presetID.toLong(), privateKey.orEmpty())
                // Success needs both a SUCCESS status and non-null data; anything else posts false
                // to isPresetReceived.
                if(result.status == Result.Status.SUCCESS && result.data != null) {
                    val userPreset = result.data!!
                    displayPreset = JaybirdDataTranslator.userPresetToDisplayPreset(userPreset, userPreset.discoverId)
                    _isPresetReceived.postValue(true)
                }else {
                    _isPresetReceived.postValue(false)
                }
            }
        }
    }

    /**
     * Called to un-preview the EQ values on the headset.
     *
     */
    fun unPreview() {
        DiscoverAnalyticsUtils.previewPreset(false)
        viewModelScope.launch(Dispatchers.IO) {
            // Restore the latched Preset.
            val installedPresetId =  presetRepository.getInstalledPreset()
            // Despite its name, installedPresetId holds the installed preset, and its originalId
            // is compared. If the previewed preset is the installed one, the headset gets the
            // default preset; otherwise it gets the installed preset back. When both ids are null,
            // the default is sent too.
            if(displayPreset?.preset?.presetId ==  installedPresetId?.originalId) {
                Logger.d(TAG, "*** Unpreviewing the currently installed preset...")
                presetRepository.getDefaultPreset()?.let { tmpPreset ->
                    deviceRepository.sendEQ(tmpPreset)
                }
            }else {
                installedPresetId?.let { tmpPreset ->
                    deviceRepository.sendEQ(tmpPreset)
                }
            }
        }
    }

    fun addToFavorites() {
        viewModelScope.launch(Dispatchers.IO) {
            val preset = displayPreset ?: return@launch
            // The order comes from the inner preset. On success, the returned preset replaces
            // displayPreset under its discoverId, which goes through the setter and reruns
            // validation.
            val userPreset = preset.toUserPreset(preset.preset!!.order)!!
            val tmpPreset = presetManager.addToFavorites(userPreset)
            if (tmpPreset != null) {
                displayPreset = JaybirdDataTranslator.userPresetToDisplayPreset(tmpPreset, tmpPreset.discoverId)
                _isPresetUpdateSuccess.postValue(true)
            }else {
                _isPresetUpdateSuccess.postValue(false)
            }
        }
    }


    fun tryToRemoveFromFavorites() {
        viewModelScope.launch(Dispatchers.IO) {
            val preset = displayPreset ?: return@launch
            val userPreset = preset.toUserPreset(preset.preset!!.order)!!
            // An installed favorite is not removed here. The screen is asked to confirm through
            // isInstalledPresetToBeRemoved and then calls removeFromFavorites.
            if(userPreset.preset.installed) {
                _isInstalledPresetToBeRemoved.postValue(true)
            }else {
                this@PresetDetailsViewModel.removeFromFavorites()
            }
        }

    }

    fun removeFromFavorites() {
        displayPreset?.let {
            viewModelScope.launch(Dispatchers.IO) {
                // The stored row, as the background sync has left it (its server id once backed
                // up), so that the removal reaches the server; this screen's copy may predate it.
                val userPreset = presetRepository.getPresetById(it.userPresetId) ?: it.toUserPreset(it.preset?.order)
                userPreset?.let { it1 ->
                    val result = presetManager.removeFromFavorites(it1)
                    // The result may be null, so it is compared with true. Only true clears the
                    // flags, and they are changed in place on the current object, so the setter
                    // and validation do not run. The raw result, null included, is posted.
                    if (result == true) {
                        displayPreset?.let { current ->
                            current.favorite = false
                            current.preset?.installed = false
                        }
                    }
                    _isPresetRemovedSuccess.postValue(result)
                }
            }
        }
    }


    fun getPresetShareLink() {
        viewModelScope.launch(Dispatchers.IO) {
            val preset = displayPreset ?: return@launch
            // The share id comes from getSharePresetId. A null answer posts the failure flag
            // instead of a URL.
            val shareLinkInfo = presetRepository.getPresetShareLink(preset.getSharePresetId())
            shareLinkInfo?.let { it1 ->
                _shareLink.postValue(it1.shareUrl)
            } ?: run { _isPresetShareFailed.postValue(true) }
        }
    }

    fun reportPreset() {
        viewModelScope.launch(Dispatchers.IO) {
            displayPreset?.let {
                // Reported posts true once flagAsOffensive returns; its return value is not
                // checked.
                PresetManager.getInstance(context).flagAsOffensive(it.displayPresetId)
                _isPresetReported.postValue(true)
            }
        }
    }

    fun cancelSyncJob() {
        // Stops a pending wait started by waitForSyncCompleteToShare; it does nothing if no wait
        // was started.
        presetSyncJob?.cancel()
    }

    /**
     * Collects the sync monitor for the current userPresetId until an emitted row converts to a
     * user preset. That preset then replaces displayPreset under the same display id,
     * isPresetSyncDone posts true, and the coroutine cancels itself to stop collecting.
     */
    fun waitForSyncCompleteToShare() {
        displayPreset?.let { current ->
            presetSyncJob = viewModelScope.launch(Dispatchers.IO) {
                val monitorFlow = presetRepository.monitorUserPresetSync(current.userPresetId)
                monitorFlow.collect {
                    Logger.i(TAG, "Synced Preset: ${it.toString()}")
                    val up = it?.toUserPreset()
                    if(null != up) {
                        displayPreset = JaybirdDataTranslator.userPresetToDisplayPreset(up, displayPreset?.displayPresetId!!)
                        _isPresetSyncDone.postValue(true)
                        this.cancel()
                    }
                }
            }
        }
        // With no displayPreset, no new job starts, and the handler attaches to whatever earlier
        // job the field holds. After the self-cancel above, the logged cause is a
        // CancellationException rather than null.
        presetSyncJob?.invokeOnCompletion { cause ->
            Logger.i(TAG, "Preset Sync Completed/Cancelled $cause")
        }
    }

}
