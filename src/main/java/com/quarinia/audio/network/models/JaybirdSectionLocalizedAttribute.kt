/*
 * Localized section name and image from the server, turned into a LocalizedContent.
 */
package com.quarinia.audio.network.models

import com.google.gson.annotations.SerializedName
import com.quarinia.audio.repos.models.LocalizedContent

data class JaybirdSectionLocalizedAttribute(@SerializedName("locale") var locale: String = "",
                                            @SerializedName("localizedName") var localizedName: String = "",
                                            @SerializedName("localizedImage") var localizedImage: String = "") {

    /**
     * The arguments are positional: locale, then name, then image. LocalizedContent's parameter
     * order has to match this call.
     */
    fun toLocalizedContent(): LocalizedContent {
        return LocalizedContent(this.locale, this.localizedName, this.localizedImage)
    }
}
