/*
 * Holds one localized_genre row: its own _id plus a BasicGenre that receives the genre id, locale,
 * name, default name and image. setColumnData routes those columns into the nested object, so one
 * BasicGenre instance is filled across several calls.
 */
package com.quarinia.audio.database.tables

import com.quarinia.audio.util.extension.asLong
import com.quarinia.audio.util.extension.asString
import java.io.Serializable

data class LocalizedGenre(var _id: Long = 0L,
                          var basicGenre: BasicGenre = BasicGenre()) : IEntity, Serializable {

  /**
   * Genre columns are matched by literal strings, with only ID coming from a constant, and any
   * other name is ignored.
   */
  override fun setColumnData(cName: String, value: Any) {
    when (cName) {
      "genre_id" -> basicGenre.genreId = value.asLong()
      "locale" -> basicGenre.locale = value.asString()
      "name" -> basicGenre.name = value.asString()
      "default_name" -> basicGenre.defaultName = value.asString()
      "image" -> basicGenre.image = value.asString()
      ID -> _id = value.asLong()
    }
  }

  override fun toString(): String {

    return "LocalizedGenre {" +
        ", basicGenre='" + basicGenre
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LocalizedGenre) return false
    if (_id != other._id) return false
    if (basicGenre != other.basicGenre) return false

    return true
  }

  /**
   * Mixes the hash of _id with that of basicGenre, the same two values that equals compares.
   */
  override fun hashCode(): Int {
    var result = _id.hashCode()
    result = 31 * result + basicGenre.hashCode()
    return result
  }

  companion object {
    const val TABLE_NAME = "localized_genre"
    const val ID = "_id"
  }
}
