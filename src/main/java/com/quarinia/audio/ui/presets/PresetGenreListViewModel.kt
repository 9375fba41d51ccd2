/*
 * Loads the localized genre list once, when the view model is built, and publishes it through
 * LiveData. On the IO dispatcher it picks the locale that best suits the device default from the
 * locales stored in the database, then queries genres for that locale. getDefaultGenreList reads
 * whatever has already been published, so it depends on that load having finished.
 */
package com.quarinia.audio.ui.presets

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.quarinia.audio.database.MySoundDB
import com.quarinia.audio.database.tables.BasicGenre
import com.quarinia.audio.database.tables.LocalizedGenre
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.util.LocalizationUtil

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * View model to manage the preset genre presets
 */
class PresetGenreListViewModel(application: Application) : BaseViewModel(application) {

    private val localizedGenreDao =
        MySoundDB.getInstance(application.applicationContext).localizedGenreDao()
    private val _genresList =
        MutableLiveData<List<LocalizedGenre>>()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            val str = LocalizationUtil.getSuitableLocaleToUse(
                Locale.getDefault(),
                localizedGenreDao.getLocaleList()
            )
            // The !! throws a NullPointerException when no suitable locale is returned, which ends
            // the coroutine without posting a list.
            val genres = localizedGenreDao.getLocalizedGenreByLocale(str!!)
            withContext(Dispatchers.Main) {
                _genresList.postValue(genres)
            }
        }
    }

    fun getGenrePresets(): LiveData<List<LocalizedGenre>> = _genresList

    fun getDefaultGenreList(): List<BasicGenre> {
        // Before the load finishes the value is null, so an empty list is returned.
        val genres = _genresList.value ?: return emptyList()
        val genreList = mutableListOf<BasicGenre>()
        // The basic genres keep the same order as the localized list.
        for (localizedGenre in genres) {
            genreList.add(localizedGenre.basicGenre)
        }
        return genreList
    }
}
