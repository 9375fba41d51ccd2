/*
 * Converts preset data between the local database records and the Jaybird server models, in both
 * directions. For uploads, userPresetToJaybirdPreset checks the band count and normalizes and
 * sorts the bands through translateJaybirdPresetBand. It also reduces genres to distinct default
 * names, lowercases category and source, and decides the shared flag from authorship. For
 * downloads, the list converters hand each item to that model's own conversion and pass the item's
 * list index as its id. The object holds no mutable state, so its methods can be called in any
 * order.
 */
package com.quarinia.audio.network

import com.quarinia.audio.database.tables.LocalizedGenre
import com.quarinia.audio.database.tables.PresetBand
import com.quarinia.audio.database.tables.PresetGenreLocalization
import com.quarinia.audio.database.tables.UserPreset
import com.quarinia.audio.network.models.JaybirdAuthor
import com.quarinia.audio.network.models.JaybirdDiscoverSection
import com.quarinia.audio.network.models.JaybirdGenre
import com.quarinia.audio.network.models.JaybirdPredefinedPreset
import com.quarinia.audio.network.models.JaybirdPreset
import com.quarinia.audio.network.models.JaybirdPresetBand
import com.quarinia.audio.network.models.JaybirdSectionLocalizedAttribute
import com.quarinia.audio.repos.PresetBandRepository
import com.quarinia.audio.repos.models.DiscoverSection
import com.quarinia.audio.repos.models.DisplayPreset
import com.quarinia.audio.repos.models.LocalizedContent
import com.quarinia.util.LocalizationUtil
import com.quarinia.util.Logger
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.Locale

/**
 * This object is used for transforming data being sent to and retrieved from the server
 */
@SuppressWarnings("TooManyFunctions")
object JaybirdDataTranslator {

    private const val SIGNATURE_PRESET_NAME = "Signature"
    /**
     * Log tag used by every Logger call in this object.
     */
    private const val TAG = "JaybirdDataTranslator"

    /**
     * Returns the preset's own shared flag only when the author id is null, empty or equal to the
     * logged-in user. For any other author it returns false. For example, author "a", user "b" and
     * shared true give false. A null userPreset throws on the !! dereference.
     */
    private fun adjustSharedValueForServerUpload(loggedInUserId: String, userPreset: UserPreset?): Boolean {
        //if the author is not the logged in user, then isShared should be false always
        return if (userPreset!!.preset.authorId.isNullOrEmpty()
            || userPreset.preset.authorId == loggedInUserId) {
            userPreset.shared
        } else false
    }

    /**
     * Rejects a null preset, and a preset with a null, empty or under-five band list, logging each
     * case. Five or more bands pass.
     */
    private fun isValidateUserPresetForTranslation(userPreset: UserPreset?): Boolean {
        if (userPreset == null) {
            Logger.e(TAG, "isValidateUserPresetForTranslation - Cannot translate user preset, as it is null.")
            return false
        }

        // The isNullOrEmpty check short-circuits, so the !! only runs on a non-null list.
        if (userPreset.preset.presetBands.isNullOrEmpty() || userPreset.preset.presetBands!!.size < 5) {
            Logger.e(
                TAG,
                "isValidateUserPresetForTranslation - Incorrect number of preset bands supplied for translation: " +
                        userPreset.preset.presetBands
            )
            return false
        }
        return true
    }

    /**
     * Produces one JaybirdGenre per distinct default name and keeps the first occurrence in input
     * order, so [Rock, Jazz, Rock] gives [Rock, Jazz]. A null list yields an empty list. A null
     * element or a null default name throws through !!.
     */
    private fun translateJaybirdGenres(presetGenreLocalizations: List<PresetGenreLocalization?>?): List<JaybirdGenre> {
        val jbGenres = ArrayList<JaybirdGenre>()
        if (presetGenreLocalizations != null) {
            val uniqueGenreNames = HashSet<String>()
            val filteredGenres: MutableList<PresetGenreLocalization> = ArrayList()
            for (genreLocalization in presetGenreLocalizations) {
                val name = genreLocalization!!.basicGenre.defaultName
                // HashSet.add returns false for a name already seen, so later duplicates are
                // dropped here.
                if (uniqueGenreNames.add(name!!)) {
                    filteredGenres.add(genreLocalization)
                }
            }
            // These two passes only turn the filtered localizations into names and then into
            // JaybirdGenre objects, keeping the same order.
            val distinctGenres: MutableList<String> = ArrayList(filteredGenres.size)
            for (genreLocalization in filteredGenres) {
                val name = genreLocalization.basicGenre.defaultName
                distinctGenres.add(name!!)
            }
            for (name in distinctGenres) {
                jbGenres.add(JaybirdGenre(name = name))
            }
        }
        return jbGenres
    }

    /**
     * Lists whose size is not exactly five are handed to
     * PresetBandRepository.extractRequiredNumberOfBands before mapping. Each band's hz, q and db
     * become frequency, q and gain.
     */
    private fun translateJaybirdPresetBand(presetBands: List<PresetBand>): List<JaybirdPresetBand> {
        var presetBandList = presetBands
        //To sync the presets and presetBands list
        if (presetBands.size != 5) {
            // With exactly five bands the caller's own list is kept, so the sort below reorders
            // that list in place.
            presetBandList = PresetBandRepository.extractRequiredNumberOfBands(presetBands)
        }

        //Sorts the presetBands
        Collections.sort(presetBandList)
        // The result has the same order as the sorted bands, using PresetBand's natural ordering.
        val jbPresetBands = ArrayList<JaybirdPresetBand>(presetBandList.size)
        for (presetBand in presetBandList) {
            jbPresetBands.add(
                JaybirdPresetBand(
                    frequency = presetBand.hz,
                    q = presetBand.q,
                    gain = presetBand.db
                )
            )
        }
        return jbPresetBands
    }

    /**
     * Flattens the result of each genre's toLocalizedGenres into one list, keeping the order of
     * the input genres.
     */
    fun jaybirdGenreToLocalizedGenre(jaybirdGenres: List<JaybirdGenre>): List<LocalizedGenre> {
        val localizedGenres: MutableList<LocalizedGenre> = ArrayList()
        for (jaybirdGenre in jaybirdGenres) {
            localizedGenres.addAll(jaybirdGenre.toLocalizedGenres())
        }
        return localizedGenres
    }

    /**
     * Returns null, not an empty list, for null or empty input. Each display preset gets its
     * zero-based position as id, so three presets get ids 0, 1 and 2.
     */
    fun jaybirdPresetsToDiscoverPresets(jaybirdPresets: List<JaybirdPreset>?): List<DisplayPreset>? {
        if (jaybirdPresets.isNullOrEmpty()) {
            return null
        }
        val displayPresets = ArrayList<DisplayPreset>()
        for ((id, jaybirdPreset) in jaybirdPresets.withIndex()) {
            displayPresets.add(jaybirdPreset.toDisplayPreset(id))
        }
        return displayPresets
    }

    /**
     * Used for converting from DTO layer class to data access layer class
     *
     * @param jaybirdPresets the jaybird presets
     * @return List
     */
    fun jaybirdPresetsToUserPresets(jaybirdPresets: List<JaybirdPreset>?): List<UserPreset>? {
        // Null or empty input gives null. Each preset is converted with its list index and 0L,
        // whereas predefinedJBPresetsToUserPresets passes the server id in that second position.
        if (jaybirdPresets.isNullOrEmpty()) {
            return null
        }
        val userPresets = ArrayList<UserPreset>()
        for ((id, jaybirdPreset) in jaybirdPresets.withIndex()) {
            userPresets.add(jaybirdPreset.toUserPreset(id, 0L))
        }
        return userPresets
    }

    /**
     * Converts from a list of JaybirdSectionLocalizedAttributes to a set of LocalizedContent
     *
     * @param jaybirdLocalizedAttributeData the list of localized attribute data
     * @return set of LocalizedContent based on the supplied jaybirdLocalizedAttributeData
     */
    fun jaybirdSectionLocalizedAttributesToLocalizedContentData(jaybirdLocalizedAttributeData: List<JaybirdSectionLocalizedAttribute>?): Set<LocalizedContent> {
        // Null input yields an empty set. Because the result is a HashSet, attributes whose
        // LocalizedContent values are equal collapse into one entry.
        val localizedAttributeData = HashSet<LocalizedContent>()
        if (jaybirdLocalizedAttributeData != null) {
            for (jaybirdSectionLocalizedAttribute in jaybirdLocalizedAttributeData) {
                localizedAttributeData.add(jaybirdSectionLocalizedAttribute.toLocalizedContent())
            }
        }
        return localizedAttributeData
    }

    /**
     * Translates the different properties of a Jaybird Discover Section into a list of DiscoverSections
     *
     * @return List
     */
    fun jaybirdSectionsToDiscoverSections(parentName: String? = null, jaybirdSections: List<JaybirdDiscoverSection>?): List<DiscoverSection> {
        // A null section list yields an empty list. Every section gets parentName, or an empty
        // string when it is null. Because parentName comes first and has a default, callers that
        // omit it must name the jaybirdSections argument.
        val sections = mutableListOf<DiscoverSection>()
        jaybirdSections?.let {
            for (jaybirdSection in jaybirdSections) {
                val newSection = jaybirdSection.toDiscoverSection()
                newSection.parentSectionName = parentName ?: ""
                sections.add(newSection)
            }
        }
        return sections
    }

    /**
     * Translates the jaybird predefined presets to userPresets
     *
     * @param predefinedPresets the predefined Jaybird presets
     * @return the provided predefined presets translated into the database tables format
     */
    fun predefinedJBPresetsToUserPresets(predefinedPresets: List<JaybirdPredefinedPreset>): List<UserPreset> {
        // After the base conversion, these steps override the flags: the preset becomes removable,
        // predefined and unlocked at version 1. It also takes the server id as presetId, plus the
        // wrapper's order and default flag.
        val userPresets = ArrayList<UserPreset>(predefinedPresets.size)
        for ((id, jbPreset) in predefinedPresets.withIndex()) {
            val userPreset = jbPreset.jbPreset.toUserPreset(id, jbPreset.jbPreset.id)
            userPreset.preset.removable = true
            userPreset.preset.presetId = jbPreset.jbPreset.id
            userPreset.preset.order = jbPreset.order
            userPreset.defaultPreset = jbPreset.defaultPreset
            userPreset.predefinedPreset = true
            userPreset.lockedPreset = false
            userPreset.preset.version = 1
            userPresets.add(userPreset)
        }
        return userPresets
    }

    /**
     * Copies the user preset's flags and dates into a DisplayPreset. It sets displayPresetId from
     * discoverId and userPresetId from the record's _id.
     */
    fun userPresetToDisplayPreset(userPreset: UserPreset, discoverId: Long): DisplayPreset {
        return with(userPreset) {
            DisplayPreset(
                custom = customEq,
                predefined_preset = predefinedPreset,
                default_preset = defaultPreset,
                shared = shared,
                isPersonalEQ = personalEQ,
                preset = preset,
                displayPresetId = discoverId,
                favorite = favorite,
                userPresetId = _id,
                originalId = originalId,
                lockedPreset = lockedPreset,
                lastInstalledDate = lastInstalledDate,
                toBeAdded = toBeAdded,
                updated = updated,
                toBeDeleted = toBeDeleted
            )
        }
    }

    /**
     * Used for converting from data access layer class to DTO layer class
     *
     * @return JaybirdPreset
     */
    fun userPresetToJaybirdPreset(userPreset: UserPreset, loggedInUserId: String): JaybirdPreset? {
        // Applies the same band-count rule as isValidateUserPresetForTranslation and returns null
        // when fewer than five bands exist.
        if (userPreset.preset.presetBands.isNullOrEmpty() || userPreset.preset.presetBands!!.size < 5) {
            Logger.e(
                TAG,
                "translateJaybirdPreset - Incorrect number of preset bands supplied for translation: " +
                        userPreset.preset.presetBands
            )
            return null
        }
        val jbPresetBands = translateJaybirdPresetBand(userPreset.preset.presetBands!!)
        val jbGenreList = translateJaybirdGenres(userPreset.preset.presetGenreLocalizations)
        val id = userPreset.preset.presetId
        val presetName = userPreset.preset.name
        val nickname = userPreset.preset.description
        val originalId = userPreset.originalId
        val version = userPreset.preset.version
        // Category and source are lowercased with Locale.ENGLISH, so the device locale cannot
        // change the letters. A null category is sent as an empty string, and a null source throws
        // through !!.
        var category: String? = userPreset.preset.category
        if (category != null) {
            category = category.lowercase(Locale.ENGLISH)
        }
        val source = userPreset.preset.source!!.lowercase(Locale.ENGLISH)
        val jbPreset = JaybirdPreset(
            id = id,
            original = originalId,
            version = version,
            source = source,
            category = category ?: "",
            genres = jbGenreList,
            values = jbPresetBands,
            name = presetName,
            description = nickname
        )
        // The shared flag comes from the authorship rule in adjustSharedValueForServerUpload, not
        // straight from the record.
        jbPreset.shared = adjustSharedValueForServerUpload(loggedInUserId, userPreset)
        jbPreset.image =
            if (userPreset.preset.icon.isNotEmpty()) userPreset.preset.icon else ""
        // An author is attached only for a non-empty author id. Its name and handle reuse the
        // preset's name and description.
        if (!userPreset.preset.authorId.isNullOrEmpty()) {
            val authorId = userPreset.preset.authorId
            val name = userPreset.preset.name
            val handle = userPreset.preset.description
            val author = authorId?.let { JaybirdAuthor(it, name, handle) }
            jbPreset.author = author
        }
        // The preset locale reflects the device default locale at the time of the call.
        val locale = Locale.getDefault()
        val localeStringForServer = LocalizationUtil.getLocaleStringForServer(locale)
        jbPreset.presetLocale = localeStringForServer
        jbPreset.likeCount = userPreset.preset.likeCount
        Logger.d(TAG, "translateJaybirdPreset: $jbPreset")
        return jbPreset
    }

    /**
     * Builds a minimal preset holding only the id and the normalized band values. It returns null
     * when validation fails or presetId is 0. All other fields keep JaybirdPreset's constructor
     * defaults.
     */
    fun userPresetToJaybirdPresetForPEQ(userPreset: UserPreset): JaybirdPreset? {
        if (!isValidateUserPresetForTranslation(userPreset) || userPreset.preset.presetId == 0L) {
            return null
        }
        val presetBands = userPreset.preset.presetBands!!
        val jbPresetBands = translateJaybirdPresetBand(presetBands)
        val jbPreset1 = JaybirdPreset()
        jbPreset1.values = jbPresetBands
        jbPreset1.id = userPreset.preset.presetId
        return jbPreset1
    }
}
