/*
 * Localized preset text from the server, mapped by Gson and copied field by field into a database
 * PresetLocalization.
 */
package com.quarinia.audio.network.models

import com.google.gson.annotations.SerializedName
import com.quarinia.audio.database.tables.PresetLocalization

data class JaybirdPresetLocalizedAttribute(@SerializedName("locale") var locale: String = "en_US",
                                           @SerializedName("name") var name: String = "",
                                           @SerializedName("description") var description: String? = "",
                                           @SerializedName("authorDescription") var authorDescription: String? = "") {

    /**
     * A null description or author description becomes an empty string, so PresetLocalization
     * always gets non-null text. Locale and name pass through unchanged.
     */
    fun toPresetLocalization(): PresetLocalization {
        return PresetLocalization(
                locale = this.locale,
                name = this.name,
                description = this.description ?: "",
                authorDescription = this.authorDescription ?: "") }


}
