/*
 * Wraps a Preset with flags and ids that record its origin (predefined, custom, shared,
 * discovered) and its pending sync state (toBeAdded, updated, toBeDeleted). From these fields it
 * derives the author label, whether the preset can be shared and which id to share it under, and
 * toUserPreset turns it into a UserPreset row. Several members use preset!!, so they need preset
 * to be non-null.
 */
package com.quarinia.audio.repos.models

import com.quarinia.audio.AppHelper
import com.quarinia.audio.R
import com.quarinia.audio.database.tables.Preset
import com.quarinia.audio.database.tables.UserPreset
import com.quarinia.util.Logger
import java.io.Serializable

/**
 * Helper class which aggregates two different preset types.
 */
data class DisplayPreset(
    var custom: Boolean = false,
    var predefined_preset: Boolean = false,
    var default_preset: Boolean = false,
    var shared: Boolean = false,
    var isPersonalEQ: Boolean = false,
    var preset: Preset? = null,
    var displayPresetId: Long = 0,
    var favorite: Boolean = false,
    var loading: Boolean = false,
    var userPresetId: Long = 0,
    var originalId: Long? = 0,
    var lockedPreset: Boolean = false,
    var lastInstalledDate: String = "",
    var toBeAdded: Boolean = false,
    var updated: Boolean = false,
    var toBeDeleted: Boolean = false
) : Serializable {

    /**
     * A fallback is used only when the author name is null or empty: predefined presets get one
     * string resource, custom ones another, and all others get an empty string. Predefined is
     * checked first, and AppHelper.context must be non-null.
     */
    fun getAuthorDisplayName(): String {
        return if (preset!!.authorName.isNullOrEmpty()) {
            if (predefined_preset) {
                AppHelper.context!!.getString(R.string.jaybird)
            } else if (custom) {
                AppHelper.context!!.getString(R.string.you)
            } else ""
        } else preset!!.authorName
    }

    /**
     * Sharing is blocked only when originalId is 0 or null and no other id exists. A custom preset
     * that is not pending add and has a nonzero presetId counts as having one, as do predefined
     * presets and a positive displayPresetId. For example, originalId null, custom, toBeAdded true
     * and displayPresetId 0 gives false.
     */
    val canPresetBeShared: Boolean
        get() {
            return !((originalId == 0L || originalId == null)
                    && !(custom && !toBeAdded && preset!!.presetId != 0L
                    || predefined_preset || displayPresetId > 0))
        }

    /**
     * The order is: a predefined preset with a negative userPresetId returns that id, otherwise a
     * positive displayPresetId, otherwise a nonzero originalId, otherwise preset.presetId. For
     * example, displayPresetId 0 and originalId 12 gives 12.
     */
    fun getSharePresetId(): Long {
        var id: Long = displayPresetId
        if(predefined_preset && userPresetId < 0)
            return userPresetId
        if (id <= 0) {
            id = if (originalId != null && originalId != 0L) {
                originalId!!
            } else {
                preset!!.presetId
            }
        }
        return id
    }

    /**
     * True when there is a discover id but no user preset id.
     */
    val isDiscoveredPreset: Boolean get() = displayPresetId != 0L && userPresetId == 0L

    /**
     * Fields are copied only when preset is non-null, but discoverId is always set. A non-null
     * presetOrder is written into the Preset object itself, not into a copy.
     */
    fun toUserPreset(presetOrder: Int? = null, isNewPreset: Boolean = false) : UserPreset {
        val up = UserPreset()

        if (preset != null) {
            if (presetOrder != null)
                preset!!.order = presetOrder

            // A negative presetId is used as the row id as it stands. For example, presetId -3
            // gives _id -3, while presetId 5 gives userPresetId.
            up._id = (if (preset!!.presetId < 0) preset!!.presetId else userPresetId)
            up.shared = (shared)
            up.preset = (preset!!)
            up.customEq = (custom)
            up.predefinedPreset = (predefined_preset)
            up.favorite = (favorite)
            up.personalEQ = (isPersonalEQ)
            up.defaultPreset = (default_preset)
            up.originalId = (originalId)
            up.lockedPreset = (lockedPreset)
            up.lastInstalledDate = (lastInstalledDate)
            up.toBeAdded = (toBeAdded)
            up.updated = (updated)
            up.toBeDeleted = (toBeDeleted)
        }
        up.discoverId = displayPresetId
        Logger.d("DisplayPreset","toUserPreset called :UP:$up")
        return up
    }

    // The loading flag is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as DisplayPreset

        if (favorite != other.favorite) return false
        if (custom != other.custom) return false
        if (predefined_preset != other.predefined_preset) return false
        if (default_preset != other.default_preset) return false
        if (shared != other.shared) return false
        if (isPersonalEQ != other.isPersonalEQ) return false
        if (displayPresetId != other.displayPresetId) return false
        if (userPresetId != other.userPresetId) return false
        if (originalId != other.originalId) return false
        if (lockedPreset != other.lockedPreset) return false
        if (lastInstalledDate != other.lastInstalledDate) return false
        if (toBeAdded != other.toBeAdded) return false
        if (updated != other.updated) return false
        if (toBeDeleted != other.toBeDeleted) return false
        return preset == other.preset
    }

    /**
     * Combines exactly the fields that equals compares, so equal instances hash alike, and
     * changing loading does not change the hash.
     */
    override fun hashCode(): Int {
        var result = displayPresetId.hashCode()
        result = 31 * result + (if (favorite) 1 else 0)
        result = 31 * result + (if (custom) 1 else 0)
        result = 31 * result + (if (predefined_preset) 1 else 0)
        result = 31 * result + (if (default_preset) 1 else 0)
        result = 31 * result + (if (shared) 1 else 0)
        result = 31 * result + (if (isPersonalEQ) 1 else 0)
        result = 31 * result + userPresetId.hashCode()
        result = 31 * result + (originalId?.hashCode() ?: 0)
        result = 31 * result + (if (lockedPreset) 1 else 0)
        result = 31 * result + lastInstalledDate.hashCode()
        result = 31 * result + (if (toBeAdded) 1 else 0)
        result = 31 * result + (if (updated) 1 else 0)
        result = 31 * result + (if (toBeDeleted) 1 else 0)
        result = 31 * result + (preset?.hashCode() ?: 0)
        return result
    }
}
