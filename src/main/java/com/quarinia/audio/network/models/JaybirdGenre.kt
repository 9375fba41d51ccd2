/*
 * Maps a genre parsed by Gson to LocalizedGenre rows. It makes one row per attribute that has both
 * locale and localizedName, and each row carries this genre's id and name.
 */
package com.quarinia.audio.network.models

import com.google.gson.annotations.SerializedName
import com.quarinia.audio.database.tables.BasicGenre
import com.quarinia.audio.database.tables.LocalizedGenre
import java.util.Locale

data class JaybirdGenre(
  @SerializedName("id")
  var id: Long? = 0L,
  @SerializedName("name")
  var name: String? = "",
  @SerializedName("localizedAttributes")
  var genreLocalizedAttributes: MutableList<JaybirdGenreLocalizedAttribute>? = null
) {
  fun toLocalizedGenres(): MutableList<LocalizedGenre> {
    val localizedGenres = mutableListOf<LocalizedGenre>()
    // Attributes missing locale or localizedName are skipped. A non-empty list of only such
    // attributes therefore returns an empty list, and the fallback below is not used.
    if (!genreLocalizedAttributes.isNullOrEmpty()) {
      genreLocalizedAttributes?.forEach {
        if (it.locale != null && it.localizedName != null) {
          localizedGenres.add(
            it.toLocalizedGenre(id!!, name!!)
          )
        }
      }
    } else if (id != null && name != null) {
      // When there are no attributes, one row is made with Locale.US (en_US) as its locale and the
      // plain name as its localized name.
      localizedGenres.add(
        LocalizedGenre(
          basicGenre = BasicGenre(id!!, name!!, Locale.US.toString(), name!!)
        )
      )
    }
    return localizedGenres
  }
}
