/*
 * Describes a firmware release as Gson maps it from JSON: release-level texts and flags, a list of
 * per-language bundles, and within each bundle its downloadable images. Fields without defaults
 * (id, model, image type, image version) are nullable; the others default to empty strings, false,
 * zero or empty lists.
 */
package com.quarinia.audio.network.models

import com.google.gson.annotations.SerializedName

data class JaybirdFirmware(

        @SerializedName("bundles")
        var bundles: MutableList<Bundle> = mutableListOf(),

        @SerializedName("description")
        var description: String = "",

        @SerializedName("id")
        var id: Int?,

        @SerializedName("instructionTitle")
        var instructionTitle: String = "",

        @SerializedName("instructionText")
        var instructionText: String = "",

        @SerializedName("model")
        var model: String?,

        @SerializedName("otaText")
        var otaText: String = "",

        @SerializedName("urgent")
        var urgent: Boolean = false,

        @SerializedName("version")
        var version: String = "",

        @SerializedName("notify")
        var notify: Boolean = false,

        @SerializedName("modifiedAt")
        var modifiedAt: Long = 0
) {

    /**
     * One bundle groups the images for the language in lang under a name.
     */
    data class Bundle(

            @SerializedName("images")
            var images: MutableList<Image> = mutableListOf(),

            @SerializedName("lang")
            var lang: String = "",

            @SerializedName("name")
            var name: String = ""
    ) {

        data class Image(

                @SerializedName("type")
                var type: String?,

                @SerializedName("url")
                var url: String = "",

                var version: String?,

                var chipset: String = "primary"
        )
    }



}
