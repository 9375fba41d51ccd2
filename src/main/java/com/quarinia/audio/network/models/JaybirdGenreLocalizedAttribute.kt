/*
 * Holds one localized variant of a genre from the network. It becomes a database genre row once
 * the caller supplies the parent genre's id and name.
 */
package com.quarinia.audio.network.models

import com.google.gson.annotations.SerializedName
import com.quarinia.audio.database.tables.BasicGenre
import com.quarinia.audio.database.tables.LocalizedGenre
import com.quarinia.audio.database.tables.PresetGenreLocalization

data class JaybirdGenreLocalizedAttribute(
  @SerializedName("id")
  val id: Int? = 0,
  @SerializedName("locale")
  val locale: String? = "",
  @SerializedName("localizedName")
  val localizedName: String? = "",
  @SerializedName("localizedImage")
  val localizedImage: String? = ""
) {
  fun toLocalizedGenre(genId: Long, genName: String): LocalizedGenre {
    return LocalizedGenre(
      basicGenre = BasicGenre(genId, genName, locale, localizedName, localizedImage)
    )
  }

  /**
   * Unlike toLocalizedGenre, this needs locale, localizedName and localizedImage to be non-null,
   * or the !! checks throw.
   */
  fun toPresetGenreLocalization(genId: Long, genName: String): PresetGenreLocalization {
    return PresetGenreLocalization(basicGenre = BasicGenre(genId, genName, locale!!, localizedName!!, localizedImage!!))
  }
}
