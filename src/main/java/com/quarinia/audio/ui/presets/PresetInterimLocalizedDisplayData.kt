/*
 * Picks, once at construction, the PresetLocalization and the PresetGenreLocalization entries of a
 * Preset that match a locale. The locale is either the device default or one passed in. The name,
 * description and author description come from that localization, falling back to the Preset's own
 * fields when the localization or the field is null. Genre selection gathers the distinct locales
 * of the genre entries, asks LocalizationUtil for a suitable one, and keeps every entry in that
 * locale.
 */
package com.quarinia.audio.ui.presets

import android.content.Context

import com.quarinia.audio.database.tables.Preset
import com.quarinia.audio.database.tables.PresetGenreLocalization
import com.quarinia.audio.database.tables.PresetLocalization
import com.quarinia.audio.util.extension.getLocalResourceId
import com.quarinia.util.LocalizationUtil
import com.quarinia.util.Logger

import java.util.Locale

/**
 * It contains all the filtered localized info based on the device's CURRENT locale.
 */
class PresetInterimLocalizedDisplayData {
    private val preset: Preset
    /**
     * Null when the preset has no localizations, in which case every text getter returns the
     * preset's own field.
     */
    private var localizationToUse: PresetLocalization?
    private var genreLocalizationsToUse: List<PresetGenreLocalization>

    /**
     * Locale.getDefault() is read only here, so a later change of device locale is not seen until
     * a new instance is built.
     */
    constructor(preset: Preset) {
        this.preset = preset
        localizationToUse = getLocalizationToUse(preset, Locale.getDefault())
        genreLocalizationsToUse = getGenreLocalizationsToUse(preset, Locale.getDefault())
    }

    /**
     * Does the same work with a given locale, so selection can be checked without changing the
     * device locale.
     */
    constructor(preset: Preset, testLocale: Locale) {
        this.preset = preset
        localizationToUse = getLocalizationToUse(preset, testLocale)
        genreLocalizationsToUse = getGenreLocalizationsToUse(preset, testLocale)
    }

    private fun getGenreLocalizationsToUse(
        preset: Preset,
        defaultLocale: Locale
    ): List<PresetGenreLocalization> {
        val genreLocalizationsToUse: MutableList<PresetGenreLocalization> = ArrayList()
        when {
            preset.presetGenreLocalizations.isNullOrEmpty() -> {
                // Allow this -- some presets don't have genre localizations.
            }
            else -> preset.presetGenreLocalizations?.let {
                // For example, genre entries in "en", "en" and "de" give the set {"en","de"}.
                // Whichever of these getSuitableLocaleToUse returns decides which entries are
                // kept.
                val localeToUse = LocalizationUtil.getSuitableLocaleToUse(
                    defaultLocale,
                    getDistinctGenreLocaleList(it)
                )
                // When no locale suits, the error is logged and the list stays empty; no fallback
                // locale is tried.
                when {
                    // Every entry whose itemLocale equals the chosen locale is kept, so several
                    // genres in that locale all appear, in their original order.
                    localeToUse != null -> preset.presetGenreLocalizations?.forEach {
                        if (localeToUse == it.itemLocale) {
                            genreLocalizationsToUse.add(it)
                        }
                    }
                    else -> Logger.e(
                        TAG,
                        "getGenreLocalizationsToUse - No locale found to use for preset genres! Preset: ${preset.presetId} ${preset.name}"
                    )
                }
            }
        }
        // Empty when the preset has no genre localizations or no locale suited.
        return genreLocalizationsToUse
    }

    private fun getLocalizationToUse(preset: Preset, defaultLocale: Locale): PresetLocalization? =
        if (preset.presetLocalizations != null) {
            LocalizationUtil.getLocalizationToUse(
                defaultLocale,
                preset.presetLocalizations
            ) as PresetLocalization
        } else {
            null
        }

    val authorDescription: String?
        get() {
            var authorDescription = localizationToUse?.authorDescription
            // The fallback works per field: a localization that has a name but no author
            // description still yields the preset's own author description.
            if (authorDescription == null) {
                authorDescription = preset.authorDescription
            }
            return authorDescription
        }

    val description: String?
        get() {
            var description = localizationToUse?.description
            if (description == null) {
                description = preset.description
            }
            return description
        }

    val genres: List<PresetGenreLocalization>
        get() = genreLocalizationsToUse

    /**
     * Uses the Context's own resources, not the locale chosen for this object, so a test locale
     * does not affect the category name.
     */
    fun getLocalizedCategoryName(context: Context): String =
        context.getString(preset.category.getLocalResourceId(context, "string"))

    val name: String?
        get() {
            var name = localizationToUse?.name
            if (name == null) {
                name = preset.name
            }
            return name
        }

    companion object {
        private const val TAG = "PresetInterimLocalizedDisplayData"

        /**
         * Returns null only for a null list; the HashSet collapses duplicate locales.
         */
        private fun getDistinctGenreLocaleList(genres: List<PresetGenreLocalization>?): Set<String>? {
            val localeString: MutableSet<String> = HashSet()
            var distinctLocales: MutableSet<String>? = null
            when {
                genres != null -> {
                    for (genre in genres) {
                        localeString.add(genre.itemLocale)
                    }
                    distinctLocales = localeString
                }
            }
            return distinctLocales
        }
    }
}
