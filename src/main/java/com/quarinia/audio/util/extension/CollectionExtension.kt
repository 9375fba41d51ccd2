/*
 * Extension functions that turn database rows into other models. One collects the unique locale
 * strings from genre localizations. One builds display presets from joined user-preset rows. One
 * converts stored events into network event objects. Each builds a new collection, and empty input
 * gives an empty result.
 */
package com.quarinia.audio.util.extension

import com.quarinia.audio.database.tables.JaybirdEvent
import com.quarinia.audio.database.tables.PresetGenreLocalization
import com.quarinia.audio.database.tables.joins.UserPresetBands
import com.quarinia.audio.network.models.JBEvent
import com.quarinia.audio.repos.models.DisplayPreset

/**
 * The result is a HashSet, so duplicate locales collapse into one entry and the input order is not
 * kept.
 */
fun List<PresetGenreLocalization>.getDistinctGenreLocaleList(): Set<String> {
    val distinctGenreLocaleList = hashSetOf<String>()
    this.forEach { genreLocalization ->
        distinctGenreLocaleList.add(genreLocalization.itemLocale)
    }
    return distinctGenreLocaleList
}

/**
 * Each row is first turned into a user preset with toUserPreset, then its fields are passed by
 * position to DisplayPreset. The ninth argument is always false, whatever the row holds.
 */
fun List<UserPresetBands>.toDisplayPresetList(): List<DisplayPreset> =
            this.map { presetBands ->
                val userPreset = presetBands.toUserPreset()
                DisplayPreset(
                    userPreset.customEq,
                    userPreset.predefinedPreset,
                    userPreset.defaultPreset,
                    userPreset.shared,
                    userPreset.personalEQ,
                    userPreset.preset,
                    userPreset.discoverId,
                    userPreset.favorite,
                    false,
                    userPreset._id,
                    userPreset.originalId,
                    userPreset.lockedPreset,
                    userPreset.lastInstalledDate,
                    userPreset.toBeAdded,
                    userPreset.updated,
                    userPreset.toBeDeleted
                )
        }


/**
 * Each stored event becomes one JBEvent, with its fields copied in the same positional order.
 */
fun List<JaybirdEvent>.toJBEventList(): List<JBEvent> =
        map { event ->
            JBEvent(
                    event.id,
                    event.timestampMs,
                    event.category,
                    event.action,
                    event.locale,
                    event.timezone,
                    event.platform,
                    event.appVersion,
                    event.osVersion,
                    event.label,
                    event.value
            )
        }
