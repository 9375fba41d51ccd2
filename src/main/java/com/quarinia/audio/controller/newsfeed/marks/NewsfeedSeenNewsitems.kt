/*
 * Wraps the per-newsfeed seen records and converts them to and from JSON with Gson, which uses the
 * property name as the JSON key.
 */
package com.quarinia.audio.controller.newsfeed.marks

import com.google.gson.Gson

class NewsfeedSeenNewsitems {
  var seenNewsitems: ArrayList<NewsfeedSeenNewsitem> = arrayListOf()

  fun toJson(): String = Gson().toJson(this)

  companion object {
    fun fromJson(json: String): NewsfeedSeenNewsitems = Gson().fromJson(json, NewsfeedSeenNewsitems::class.java)
  }

  override fun toString(): String {
    return "{" +
      " seenNewsitems=" + seenNewsitems.size +
      '}'
  }

}
