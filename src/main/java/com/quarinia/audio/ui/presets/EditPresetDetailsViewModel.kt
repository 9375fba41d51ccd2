/*
 * Holds the editable name, description, sharing flag and genre selection for a preset, and saves
 * them as a user preset on a background coroutine. The screen binds to the observable fields and
 * observes the LiveData getters. displayPreset must be assigned before savePreset runs, and
 * updateViews fills name and description only when an existing preset is being edited. On save,
 * the preset is either built from displayPreset or reloaded from the repository, then patched with
 * the form values and regenerated genre localizations and passed to PresetManager. A non-null
 * result replaces displayPreset, and the outcome is reported through isPresetSaved.
 */
package com.quarinia.audio.ui.presets

import android.annotation.SuppressLint
import android.app.Application
import android.view.View
import android.widget.EditText
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quarinia.audio.database.tables.BasicGenre
import com.quarinia.audio.database.tables.Preset
import com.quarinia.audio.database.tables.PresetGenreLocalization
import com.quarinia.audio.database.tables.UserPreset
import com.quarinia.audio.manager.PresetManager
import com.quarinia.audio.network.JaybirdDataTranslator
import com.quarinia.audio.repos.DeviceRepository
import com.quarinia.audio.repos.PresetsRepository
import com.quarinia.audio.repos.models.DisplayPreset
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.audio.util.extension.getGenreList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditPresetDetailsViewModel(application: Application) : BaseViewModel(application) {
    private val presetName = ObservableField<String>("")
    private val sharePresetToggleStatus = ObservableBoolean()
    /**
     * The getters return this list directly, not a copy, so callers see later clears and refills.
     * generatePresetGenreLocalizations reads it at save time.
     */
    private var basicGenreList: ArrayList<BasicGenre>
    private val presetDesc = ObservableField<String>("")
    private val shouldLoadGenres = ObservableBoolean(false)
    private val shouldShowShareOption = ObservableBoolean(false)
    private val shouldShowProgress = ObservableBoolean(false)
    private val _isNameValid = MutableLiveData<Boolean>()
    private val _isPresetSaved = MutableLiveData<Boolean>()
    private val _shouldLaunchGenreSelector = MutableLiveData<Boolean>()
    internal val presetRepository: PresetsRepository =
        PresetsRepository.getInstance(application.applicationContext)
    private val deviceRepository: DeviceRepository =
        DeviceRepository.getInstance(application.applicationContext)
    internal val presetManager: PresetManager =
        PresetManager.getInstance(application.applicationContext)
    lateinit var displayPreset: DisplayPreset

    init {
        basicGenreList = arrayListOf()
        // The share option is shown only when a logged-in user id is stored; a null or empty id
        // hides it.
        shouldShowShareOption.set(
            !SharedPreferenceAccessor.getLoggedInUserId(application.applicationContext)
                .isNullOrEmpty()
        )
    }

    /**
     * Resets the genre-selector flag, then refills the shared list with the genres of preset. A
     * null preset, or one without genres, leaves the list empty.
     */
    fun getSelectedGenres(preset: Preset?) : List <BasicGenre> {
        _shouldLaunchGenreSelector.value = false
        basicGenreList.clear()
        preset?.getGenreList()?.forEach {
            basicGenreList.add(it.basicGenre)
        }

        return basicGenreList
    }

    fun getPresetName(): ObservableField<String> = presetName

    fun getPresetDesc(): ObservableField<String> = presetDesc

    fun getSharePresetToggleStatus() = sharePresetToggleStatus

    fun getShouldLaunchGenreSelector(): LiveData<Boolean> = _shouldLaunchGenreSelector

    fun getSelectedGenreList(): List<BasicGenre> = basicGenreList


    fun getShouldLoadGenres() = shouldLoadGenres

    fun getShouldShowProgress() = shouldShowProgress

    fun getShouldShowShareOption() = shouldShowShareOption

    fun isNameValid(): LiveData<Boolean> = _isNameValid

    fun isPresetSaved(): LiveData<Boolean> = _isPresetSaved

    /**
     * Sets the flag the screen observes to open the genre selector; getSelectedGenres sets it back
     * to false.
     */
    fun launchGenres(view: View) {
        _shouldLaunchGenreSelector.value = true
    }

    fun onTextChanged(text: CharSequence, editText: EditText) {
        val stringInput = text.toString()

        val trimmed = text.trimStart { it <= ' ' }
        // strip leading whitespace from the typed name; setText calls back here, so
        // it runs only when trimming changes the text
        if (trimmed.length != text.length) {
            editText.setText(trimmed)
            editText.setSelection(trimmed.length)
        }

        // Validity is judged on the untrimmed input, so "  " is invalid and " a" is valid.
        _isNameValid.value = !stringInput.isNullOrEmpty() && stringInput.isNotBlank()
    }

    fun onToggleClicked(isChecked: Boolean) {
        sharePresetToggleStatus.set(isChecked)
    }

    /**
     * Shows progress before launching on the IO dispatcher and clears it when the save finishes.
     */
    @SuppressLint("NullSafeMutableLiveData")
    fun savePreset(isNewPreset: Boolean, selectedImageName: String) {

        shouldShowProgress.set(true)

        viewModelScope.launch(Dispatchers.IO) {
            var userPresetToSave: UserPreset? = if (isNewPreset) {
                displayPreset.toUserPreset(isNewPreset = true)
            } else {
                // An existing preset is reloaded by userPresetId, so the save starts from stored
                // data rather than from the display copy.
                presetRepository.getPresetById(displayPreset.userPresetId)
            }

            userPresetToSave?.shared = sharePresetToggleStatus.get()

            // The name is stored with leading and trailing characters up to space removed, so "
            // Rock " becomes "Rock". The description is stored as typed, and the icon changes only
            // when a non-empty image name is given.
            userPresetToSave?.preset?.let { thePreset ->

                thePreset.name = presetName.get().toString().trim { it <= ' ' }
                thePreset.description = presetDesc.get().toString()

                if (selectedImageName.isNotEmpty()) {
                    thePreset.icon = selectedImageName
                }

                // Genres are rebuilt from the current basicGenreList through the repository's
                // localized lookup.
                thePreset.presetGenreLocalizations = generatePresetGenreLocalizations()

                // do not modify the bands
                thePreset.presetBands = displayPreset.preset?.presetBands
            }

            val savedUserPreset = if (!isNewPreset) { //update
                presetManager.updateUserPreset(userPresetToSave!!)
            } else {
                presetManager.saveNewUserPreset(userPresetToSave!!)
            }

            // On success, displayPreset is rebuilt from the saved preset and keeps its
            // displayPresetId; on a null result it stays as it was.
            savedUserPreset?.let { thePresetToSave ->
                displayPreset = JaybirdDataTranslator.userPresetToDisplayPreset(
                    thePresetToSave,
                    displayPreset.displayPresetId
                )
            }

            // postValue is used because this runs off the main thread.
            _isPresetSaved.postValue(savedUserPreset != null)
            shouldShowProgress.set(false)
        }
    }

    /**
     * Collects the selected genres' ids into a set, which drops null ids and duplicates, and looks
     * up the localized genres with those ids. Each result's name, defaultName, image, genreId and
     * locale are copied into a new PresetGenreLocalization. The lookup runs on the caller's
     * thread, which is IO when savePreset calls it.
     */
    private fun generatePresetGenreLocalizations(): List<PresetGenreLocalization> {
        val presetGenres = basicGenreList.mapNotNullTo(HashSet()) { it.genreId?.toLong() }
        return presetRepository.getLocalizedGenres(presetGenres).map { it.basicGenre }
            .map {
                PresetGenreLocalization(
                    basicGenre = BasicGenre(
                        name = it.name,
                        defaultName = it.defaultName,
                        image = it.image,
                        genreId = it.genreId,
                        locale = it.locale
                    )
                )
            }
    }

    /**
     * Replaces the contents in place, so lists already returned by the getters show the new
     * selection.
     */
    fun updateGenreSelection(genreList: List<BasicGenre>) {
        basicGenreList.clear()
        basicGenreList.addAll(genreList)
    }

    /**
     * For a new preset, name and description keep their current values, which start empty.
     */
    fun updateViews(displayPreset: DisplayPreset, isNewPreset: Boolean) {
        if (!isNewPreset) {
            displayPreset.preset?.let {
                presetName.set(it.name)
                presetDesc.set(it.description)
            }
        }
    }

    companion object {
        const val TAG = "EditPresetDetailsViewModel"
    }
}
