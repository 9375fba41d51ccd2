/*
 * Converts a preset received from the network (deserialized by Gson through the SerializedName
 * keys) into local database models: a Preset wrapped either in a DisplayPreset or in a UserPreset.
 * Both public converters build the Preset from scalar fields, copy the author details, and then
 * fill in bands, localizations and genre localizations through the private helpers. Bands and
 * localizations are translated only when their lists are non-null. Genre localizations are always
 * assigned, possibly as an empty list. equals and hashCode are written out by hand over the same
 * set of fields.
 */
package com.quarinia.audio.network.models

import com.google.gson.annotations.SerializedName
import com.quarinia.audio.database.tables.BasicGenre
import com.quarinia.audio.database.tables.Preset
import com.quarinia.audio.database.tables.PresetBand
import com.quarinia.audio.database.tables.PresetGenreLocalization
import com.quarinia.audio.database.tables.PresetLocalization
import com.quarinia.audio.database.tables.UserPreset
import com.quarinia.audio.repos.models.DisplayPreset
import com.quarinia.util.Logger
import java.util.Locale

/**
 * A class to handle the model conversion between network JaybirdPreset model and local Preset & UserPreset database models.
 */
data class JaybirdPreset(
    @SerializedName("id") var id: Long = 0,
    @SerializedName("original") val original: Long? = 0,
    @SerializedName("author") var author: JaybirdAuthor? = null,
    @SerializedName("name") var name: String = "",
    @SerializedName("description") var description: String? = "",
    @SerializedName("version") var version: Int = 0,
    @SerializedName("presetLocale") var presetLocale: String = "en_US",
    @SerializedName("localizedAttributes") var localizedAttributes: List<JaybirdPresetLocalizedAttribute>? = null,
    @SerializedName("genres") var genres: List<JaybirdGenre>? = null,
    @SerializedName("shared") var shared: Boolean = false,
    @SerializedName("source") var source: String = "",
    @SerializedName("category") var category: String = "",
    @SerializedName("image") var image: String = "",
    @SerializedName("creationDate") var creationDate: String = "",
    @SerializedName("modificationDate") var modificationDate: String = "",
    @SerializedName("downloadCount") var downloadCount: Long = 0,
    @SerializedName("likeCount") var likeCount: Int = 0,
    @SerializedName("isPersonal") var isPersonal: Boolean = false,
    @SerializedName("haveLiked") var haveLiked: Boolean = false,
    @SerializedName("values") var values: List<JaybirdPresetBand>? = null) {

    /**
     * toDisplayPreset compares SOURCE_DESIGNATED and CATEGORY_JAYBIRD against the upper-cased
     * source and category. TAG labels the debug log line.
     */
    companion object {
        const val SOURCE_DESIGNATED: String = "DESIGNATED"
        const val CATEGORY_JAYBIRD: String = "JAYBIRD"

        const val TAG: String = "JaybirdPreset"
    }

    /**
     * Prints only a subset of the fields, so two presets with the same output can still differ
     * under equals.
     */
    override fun toString(): String {
        return "id:$id,original:$original,author:$author,name:$name,personal:$isPersonal,shared:$shared, image:$image"
    }

    /**
     * Precondition: values must be non-null, or the !! throws; both callers guard this with
     * values?.let. The output keeps the list order.
     */
    private fun translateBandValues(): List<PresetBand> {
        return this.values!!.mapIndexed { index: Int, jaybirdPresetBand: JaybirdPresetBand ->
            val presetBand = jaybirdPresetBand.toPresetBand()
            // Band numbers are 1-based list positions and overwrite whatever toPresetBand
            // produced; for example, the third element in values becomes bandNumber 3.
            presetBand.bandNumber = index + 1
            presetBand
        }
    }

    /**
     * Produces one entry per usable localized attribute, and a single fallback entry for a genre
     * that has none. When genres is null, the result is an empty list. A genre with no attributes
     * and a null id or name is skipped.
     */
    private fun translatePresetGenreLocalizations(): List<PresetGenreLocalization> {
        val presetGenreLocalizations: MutableList<PresetGenreLocalization> = ArrayList()
        genres?.let {
            for (genre in it) {
                if (!genre.genreLocalizedAttributes.isNullOrEmpty()) {
                    genre.genreLocalizedAttributes?.let {
                        for (attribute in it) {
                            // Only attributes with both locale and localizedName set are kept. The
                            // genre's id and name are force-unwrapped here, so a localized genre
                            // with a null id or name throws.
                            if ((attribute.locale != null) and (attribute.localizedName != null)) {
                                presetGenreLocalizations.add(attribute.toPresetGenreLocalization(genre.id!!, genre.name!!))
                            }
                        }
                    }
                } else if ((genre.id != null) and (genre.name != null)) {
                    // Genre without localized attributes: fall back to a single US-locale entry named after the genre
                    val gl = BasicGenre(genre.id!!, genre.name!!, Locale.US.toString(), genre.name!!)
                    // The BasicGenre uses the genre name both as its name and as its US-locale
                    // display name.
                    presetGenreLocalizations.add(PresetGenreLocalization(0, 0, gl))
                }
            }
        }
        return presetGenreLocalizations
    }

    /**
     * Precondition: localizedAttributes must be non-null, which the callers check. Each attribute
     * maps to exactly one PresetLocalization, in order.
     */
    private fun translatePresetLocalization(): List<PresetLocalization> {
            return localizedAttributes!!.map { jaybirdPresetLocalizedAttribute: JaybirdPresetLocalizedAttribute -> jaybirdPresetLocalizedAttribute.toPresetLocalization() }
    }

    /**
     * Transform the information contained in a JaybirdPreset object into the structure of a
     * local DisplayPreset.
     *
     * @return DisplayPreset
     */
    fun toDisplayPreset(order: Int): DisplayPreset {
        // The caller supplies the order. presetLocale, creationDate, shared, isPersonal and
        // haveLiked are not passed into the Preset.
        val preset = Preset(id, name, description, modificationDate, image, order = order, version = version, category = category, source = source, downloadCount = downloadCount, likeCount = likeCount)
        // displayPresetId is the network id itself.
        val display_preset: DisplayPreset = DisplayPreset(preset = preset, displayPresetId = id)

        // The match is case-insensitive through toUpperCase. For example, id -3 with category
        // "jaybird" and source "Designated" is flagged as predefined. Id 7, or a negative id with
        // another source, is not flagged.
        if ((id < 0) and (category.toUpperCase() == CATEGORY_JAYBIRD) and (source.toUpperCase() == SOURCE_DESIGNATED)) {
            Logger.d(TAG,"Discovered Preset is a predefined preset, id:$id")
            display_preset.predefined_preset = true
        }

        // When author is null, the Preset's author fields are left as its constructor set them.
        author?.let {
            preset.authorId = it.id
            preset.authorName = it.name
            preset.authorDescription = it.description
        }

        // The bands are set after the Preset has been handed to the DisplayPreset, on the same
        // Preset reference.
        values?.let { preset.presetBands = translateBandValues() }

        localizedAttributes?.let { preset.presetLocalizations = translatePresetLocalization() }

        // Assigned unconditionally, so this field always gets a list, possibly empty.
        preset.presetGenreLocalizations = translatePresetGenreLocalizations()

        return display_preset
    }

    /**
     * Transform the information contained in a JaybirdPreset object into the structure of a
     * local UserPreset.
     *
     * @return UserPreset
     */
    fun toUserPreset(order: Int, userPresetId: Long): UserPreset {
        // Built the same way as in toDisplayPreset; the order again comes from the caller.
        val preset = Preset(id, name, description, modificationDate, image, order = order, version = version, category = category, source = source, downloadCount = downloadCount, likeCount = likeCount)
        // A null original becomes 0. The caller's userPresetId is kept apart from the network id,
        // which goes into discoverId. shared and isPersonal are carried over here, unlike in
        // toDisplayPreset.
        val user_preset: UserPreset = UserPreset(userPresetId, preset, original ?: 0, shared = shared, personalEQ = isPersonal, discoverId = id)

        author?.let {
            preset.authorId = it.id
            preset.authorName = it.name
            preset.authorDescription = it.description
        }

        // Skipped when values is null, so translateBandValues never sees a null list.
        values?.let { preset.presetBands = translateBandValues() }

        localizedAttributes?.let { preset.presetLocalizations = translatePresetLocalization() }

        preset.presetGenreLocalizations = translatePresetGenreLocalizations()

        return user_preset
    }

    /**
     * Compares every constructor property. Any field added to the class must be added here and in
     * hashCode, so that equal objects keep equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JaybirdPreset) return false
        if (id != other.id) return false
        if (original != other.original) return false
        if (author != other.author) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (version != other.version) return false
        if (presetLocale != other.presetLocale) return false
        if (localizedAttributes != other.localizedAttributes) return false
        if (genres != other.genres) return false
        if (shared != other.shared) return false
        if (source != other.source) return false
        if (category != other.category) return false
        if (image != other.image) return false
        if (creationDate != other.creationDate) return false
        if (modificationDate != other.modificationDate) return false
        if (downloadCount != other.downloadCount) return false
        if (likeCount != other.likeCount) return false
        if (isPersonal != other.isPersonal) return false
        if (haveLiked != other.haveLiked) return false
        if (values != other.values) return false

        return true
    }

    /**
     * Folds each field with the multiplier 31. Null fields contribute 0, and booleans contribute 1
     * or 0. The field set matches equals, which keeps the hash consistent with it.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (original?.hashCode() ?: 0)
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + version.hashCode()
        result = 31 * result + presetLocale.hashCode()
        result = 31 * result + (localizedAttributes?.hashCode() ?: 0)
        result = 31 * result + (genres?.hashCode() ?: 0)
        result = 31 * result + (if (shared) 1 else 0)
        result = 31 * result + source.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + creationDate.hashCode()
        result = 31 * result + modificationDate.hashCode()
        result = 31 * result + downloadCount.hashCode()
        result = 31 * result + likeCount.hashCode()
        result = 31 * result + (if (isPersonal) 1 else 0)
        result = 31 * result + (if (haveLiked) 1 else 0)
        result = 31 * result + (values?.hashCode() ?: 0)
        return result
    }


}
