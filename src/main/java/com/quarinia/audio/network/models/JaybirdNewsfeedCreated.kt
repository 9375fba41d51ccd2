/*
 * Gson model of a created newsfeed; missing fields default to null id and user, and canonical
 * false.
 */
package com.quarinia.audio.network.models

import com.google.gson.annotations.SerializedName

data class JaybirdNewsfeedCreated(
  @SerializedName("id")
  val id: String? = null,
  @SerializedName("user")
  val user: String? = null,
  @SerializedName("canonical")
  val canonical: Boolean = false
)
