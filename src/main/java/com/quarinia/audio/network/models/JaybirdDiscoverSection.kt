package com.quarinia.audio.network.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.quarinia.audio.network.JaybirdDataTranslator
import com.quarinia.audio.repos.models.DiscoverSection

/**
 * A `Discover Section` is a section shown on the `Discover` screen.
 */
@Keep
data class JaybirdDiscoverSection(

        /**
         * The internal name of the Discover section.
         */
        @SerializedName("name")
        var name: String = "",

        /**
         * The localized attributes of the Discover section.
         */
        @SerializedName("localizedAttributes")
        var localizedAttributes: List<JaybirdSectionLocalizedAttribute>? = null,

        /**
         * The base URL of the Discover section.
         */
        @SerializedName("baseUri")
        var baseUrl: String = "",

        /**
         * The presets of the Discover section.
         */
        @SerializedName("presets")
        var presets: List<JaybirdPreset>? = null,

        /**
         * The nested sections of the Discover section.
         */
        @SerializedName("subSections")
        var subSections: List<JaybirdDiscoverSection>? = null
) {

    /**
     * Converts this data model to a [DiscoverSection].
     *
     * @return A [DiscoverSection] instance that represents this [JaybirdDiscoverSection] instance.
     */
    @Keep
    fun toDiscoverSection(): DiscoverSection {
        // This section's own name, baseUrl and attributes go straight into the DiscoverSection,
        // and only nested sections pass null as the first translator argument. Every parameter has
        // a default, so a no-argument constructor exists, and a section whose JSON omits name or
        // baseUri keeps the empty strings.
        return DiscoverSection(this.name, this.baseUrl, JaybirdDataTranslator.jaybirdSectionLocalizedAttributesToLocalizedContentData(this.localizedAttributes), displayPresets = JaybirdDataTranslator.jaybirdPresetsToDiscoverPresets(this.presets), discoverSubSections = JaybirdDataTranslator.jaybirdSectionsToDiscoverSections(null, subSections))
    }
}
