/*
 * Holds one user preset row with its nested Preset, fills both from column name and value pairs,
 * and merges in data from a remote copy. setColumnData routes each column either to a state flag
 * of this row or to a field of the nested preset, so one row carrying both sets of columns fills
 * the whole object. overwrite adopts the remote ids and flags, clears the sync flags, then calls
 * overwriteCommonAttributes for the shared preset content, while copyFromSharedPreset copies
 * content alone. fixParamsForNewPreset and fixPresetOrder prepare a preset before it is stored.
 * equals compares the preset, originalId and state flags but ignores _id, lastInstalledDate,
 * favorite and discoverId.
 */
package com.quarinia.audio.database.tables

import com.quarinia.audio.util.extension.asInt
import com.quarinia.audio.util.extension.asLong
import com.quarinia.audio.util.extension.asString
import com.quarinia.audio.util.extension.isIntegerOne
import com.quarinia.audio.util.preset.PresetCategory
import com.quarinia.audio.util.preset.PresetSource
import com.quarinia.util.Logger

import java.io.Serializable
import java.util.Collections

/**
 * Row of the user preset table: a [Preset] together with its local state flags.
 */

data class UserPreset(
        var _id: Long = 0,
        var preset: Preset = Preset(),

        var originalId: Long? = 0L,

        var customEq: Boolean = false,

        var predefinedPreset: Boolean = false,

        var defaultPreset: Boolean = false,

        var lockedPreset: Boolean = false,

        var shared: Boolean = false,

        var lastInstalledDate: String = "",

        var toBeAdded: Boolean = false,

        var updated: Boolean = false,

        var toBeDeleted: Boolean = false,

        var personalEQ: Boolean = false,

        var favorite: Boolean = true,

        var discoverId: Long = 0

) : IEntity, Serializable {

    /**
     * Boolean columns are read through isIntegerOne. Names matched by no branch fall to the empty
     * else and leave the object unchanged, and discoverId is never set from a column.
     */
    override fun setColumnData(cName: String, value: Any) = when (cName) {
        ID -> _id = value.asLong()
        ORIGINAL_ID -> originalId = value.asLong()
        CUSTOM -> customEq = value.isIntegerOne()
        PREDEFINED_PRESET -> predefinedPreset = value.isIntegerOne()
        DEFAULT_PRESET -> defaultPreset = value.isIntegerOne()
        LOCKED_PRESET -> lockedPreset = value.isIntegerOne()
        SHARED -> shared = value.isIntegerOne()
        LAST_INSTALLED_DATE -> lastInstalledDate = value.asString()
        TO_BE_ADDED -> toBeAdded = value.isIntegerOne()
        UPDATED -> updated = value.isIntegerOne()
        TO_BE_DELETED -> toBeDeleted = value.isIntegerOne()
        PERSONAL_EQ -> personalEQ = value.isIntegerOne()
        FAVORITE -> favorite = value.isIntegerOne()
        "preset_id" -> preset.presetId = value.asLong()
        "name" -> preset.name = value.asString()
        "description" -> preset.description = value.asString()
        "icon" -> preset.icon = value.asString()
        "installed" -> preset.installed = value.isIntegerOne()
        "last_modified_date" -> preset.lastModifiedDate = value.asString()
        "base_boost" -> preset.baseBoost = value.isIntegerOne()
        "loudness_enhancer" -> preset.loudnessEnhancer = value.isIntegerOne()
        "removable" -> preset.removable = value.isIntegerOne()
        "editable" -> preset.editable = value.isIntegerOne()
        "version" -> preset.version = value.asInt()
        "author_id" -> preset.authorId = if (value.asLong() > 0) value.asLong().toString() else ""
        "author_name" -> preset.authorName = value.asString()
        "author_description" -> preset.authorDescription = value.asString()
        "category" -> preset.category = value.asString()
        "source" -> preset.source = value.asString()
        "order" -> preset.order = value.asInt()
        "download_count" -> preset.downloadCount = value.asLong()
        "like_count" -> preset.likeCount = value.asInt()
        else -> {
        }
    }

    /**
     * Copies the remote preset's descriptive fields over this one; presetId, icon, removable,
     * editable, installed, order, downloadCount, likeCount and presetLocalizations are not touched
     * here.
     */
    private fun overwriteCommonAttributes(remote : UserPreset) {
        preset.name = remote.preset.name
        preset.description = remote.preset.description
        preset.lastModifiedDate = remote.preset.lastModifiedDate
        preset.baseBoost = remote.preset.baseBoost
        preset.loudnessEnhancer = remote.preset.loudnessEnhancer

        preset.version = remote.preset.version
        preset.authorId = remote.preset.authorId
        preset.authorName = remote.preset.authorName
        preset.authorDescription = remote.preset.authorDescription
        preset.category = remote.preset.category
        preset.source = remote.preset.source
        val existingListPresetBands = preset.presetBands
        val remoteListPresetBands = remote.preset.presetBands
        // Bands are merged only when both lists exist and have the same length; otherwise the
        // local bands stay as they are.
        if (existingListPresetBands != null &&
            remoteListPresetBands != null &&
            existingListPresetBands.size == remoteListPresetBands.size) {
            // The remote list is sorted in place, so the remote object keeps the new order. Each
            // sorted remote band then overwrites the local band at the same index, pairing by
            // position with the local list in its current order.
            Collections.sort(remoteListPresetBands)
            for (i in 0 until remoteListPresetBands.size) {
                existingListPresetBands[i].overwrite(remoteListPresetBands[i])
            }
        }

        Logger.d(TAG, "Count of preset.getPresetGenreLocalizations() to copy: ${remote.preset.presetGenreLocalizations?.size}")
        // A null remote genre localization list leaves the local list as it is.
        if (remote.preset.presetGenreLocalizations != null) {
            // A fresh list built from each element's copy() replaces the local list instead of
            // pointing at the remote list.
            val localList = arrayListOf<PresetGenreLocalization>()
            remote.preset.presetGenreLocalizations?.let {
                it.forEach {
                    localList.add(it.copy())
                }
            }
            preset.presetGenreLocalizations = localList
        }

        Logger.d(TAG, "overwrite result: $this")
    }


    /**
     * Applies a remote version of this preset: takes its shared flag, originalId (null becomes 0),
     * presetId and personalEQ, and clears toBeAdded and updated before the common attributes are
     * copied. _id, favorite, lockedPreset and toBeDeleted keep their local values.
     */
    fun overwrite(remotePreset: UserPreset) {
        Logger.d(TAG, "overwrite with remote: $remotePreset")
        shared = remotePreset.shared
        originalId = remotePreset.originalId ?: 0L
        preset.presetId = remotePreset.preset.presetId
        toBeAdded = false
        updated = false
        personalEQ = remotePreset.personalEQ

        //for icon change
        if (!remotePreset.preset.icon.isNullOrEmpty()) {
            preset.icon = remotePreset.preset.icon
        }

        Logger.d(TAG, "overwrite - remote source: ${remotePreset.preset.source}")

        overwriteCommonAttributes(remotePreset)
    }

    /**
     * Copies the content of a shared preset and leaves every state flag alone. Unlike overwrite,
     * it skips category, source, baseBoost and loudnessEnhancer, and it assigns the band and
     * localization lists directly instead of merging bands or rebuilding the genre list.
     */
    fun copyFromSharedPreset(remotePreset: UserPreset) {
        preset.presetId = remotePreset.preset.presetId
        preset.name = remotePreset.preset.name
        preset.description = remotePreset.preset.description

        preset.icon = remotePreset.preset.icon
        preset.presetBands = remotePreset.preset.presetBands
        preset.lastModifiedDate = remotePreset.preset.lastModifiedDate
        preset.version = remotePreset.preset.version
        preset.downloadCount = remotePreset.preset.downloadCount

        preset.likeCount = remotePreset.preset.likeCount
        preset.authorId = remotePreset.preset.authorId
        preset.authorDescription = remotePreset.preset.authorDescription
        preset.authorName = remotePreset.preset.authorName

        preset.presetBands = remotePreset.preset.presetBands
        preset.presetLocalizations = remotePreset.preset.presetLocalizations
        preset.presetGenreLocalizations = remotePreset.preset.presetGenreLocalizations
    }

    /**
     * Turns this object into a fresh user-made preset: _id, originalId and presetId are zeroed and
     * toBeAdded is set. The preset becomes a removable, installed COMMUNITY preset from a USER
     * source, with empty author fields, version 1 and a download count of 0.
     */
    fun fixParamsForNewPreset() {
        _id = 0L
        customEq = true
        defaultPreset = false
        predefinedPreset = false
        toBeAdded = true
        favorite = true
        originalId = 0L

        personalEQ = false

        preset.apply {
            presetId = 0L
            removable = true
            category = PresetCategory.COMMUNITY.name
            source = PresetSource.USER.name

            installed = true
            authorId = ""
            authorDescription = ""
            authorName = ""
            version = 1
            presetId = 0L
            downloadCount = 0
        }
    }

    /**
     * Sorts the list in place by order, sets this preset's order to 0, then adds 1 to each listed
     * preset, so this one comes ahead of all of them. Example: orders 0, 2, 1 sort to 0, 1, 2 and
     * shift to 1, 2, 3, with this preset at 0. If this preset is itself in the list, it ends at 1.
     * The same list is returned, or null for null.
     */
    fun fixPresetOrder(allUserPresets: MutableList<UserPreset>?): MutableList<UserPreset>? {
        // A single-element list needs no sorting, but the increment below still runs on it.
        if (allUserPresets != null && allUserPresets.size > 1) {
            allUserPresets.sortBy { it.preset.order }
        }

        preset.order = 0
        allUserPresets?.forEach {
            it.preset.order += 1
        }

        return allUserPresets
    }

    /**
     * Compact form holding only the id, name, discoverId and order.
     */
    fun toShortPresetString() = "_id:${_id},name:${preset.name},discoverId:${discoverId},order:${preset.order}"

    /**
     * favorite and discoverId are left out of this form, and the nested preset prints through its
     * own toString.
     */
    override fun toString(): String {
        return "UserPreset{" +
                "_id=" + _id +
                ", Preset" + preset +
                ", originalId=" + originalId +
                ", lastInstalledDate='" + lastInstalledDate + '\''.toString() +
                ", mCustomEq=" + customEq +
                ", mPredefinedPreset=" + predefinedPreset +
                ", mDefaultPreset=" + defaultPreset +

                ", lockedPreset=" + lockedPreset +

                ", mShared=" + shared +

                ", mToBeAdded=" + toBeAdded +
                ", mUpdated=" + updated +
                ", mToBeDeleted=" + toBeDeleted +
                ", personalEQ=" + personalEQ +

                '}'.toString()
    }

    /**
     * Built only from originalId and the state flags, all of which equals also compares, so equal
     * objects get equal hashes; the preset, _id and lastInstalledDate play no part. Example: with
     * every flag false and originalId null, the result stays 0.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (originalId?.hashCode() ?: 0)
        result = 31 * result + (if (customEq) 1 else 0)
        result = 31 * result + (if (predefinedPreset) 1 else 0)
        result = 31 * result + (if (defaultPreset) 1 else 0)
        result = 31 * result + (if (lockedPreset) 1 else 0)
        result = 31 * result + (if (shared) 1 else 0)
        result = 31 * result + (if (toBeAdded) 1 else 0)
        result = 31 * result + (if (updated) 1 else 0)
        result = 31 * result + (if (toBeDeleted) 1 else 0)
        result = 31 * result + (if (personalEQ) 1 else 0)
        return result
    }

    /**
     * Replaces the data class equality, so the same preset and flags stored under two different
     * _id values compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other has a null class, which never matches this class, so null returns false
        // here.
        if (other?.javaClass != javaClass) return false

        other as UserPreset

        if (preset != other.preset) return false
        if (customEq != other.customEq) return false
        if (predefinedPreset != other.predefinedPreset) return false
        if (defaultPreset != other.defaultPreset) return false
        if (lockedPreset != other.lockedPreset) return false
        if (shared != other.shared) return false
        if (toBeAdded != other.toBeAdded) return false
        if (updated != other.updated) return false
        if (toBeDeleted != other.toBeDeleted) return false
        if (personalEQ != other.personalEQ) return false
        // Null-aware originalId check: two nulls match, but null and 0 do not.
        if (originalId != null) {
            if (originalId != other.originalId) return false
        } else if (other.originalId != null) return false

        return true
    }

    /**
     * These column names are the keys setColumnData switches on, and TAG labels this class's log
     * lines.
     */
    companion object Column {

        const val ORDER_NO_FOR_TOP_OF_UNARRANGED_PRESET = 6

        const val TAG: String = "UserPreset"

        const val TABLE_NAME = "user_preset"
        const val ID = "_id"
        const val ORIGINAL_ID = "original_id"
        const val CUSTOM = "custom"
        const val PREDEFINED_PRESET = "predefined_preset"
        const val DEFAULT_PRESET = "default_preset"
        const val LOCKED_PRESET = "locked_preset"
        const val SHARED = "shared"
        const val LAST_INSTALLED_DATE = "last_installed_date"
        const val TO_BE_ADDED = "to_be_added"
        const val UPDATED = "updated"
        const val TO_BE_DELETED = "to_be_deleted"
        const val PERSONAL_EQ = "personal_eq"
        const val FAVORITE = "favorite"
    }
}
