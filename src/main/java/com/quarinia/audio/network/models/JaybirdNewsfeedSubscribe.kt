/*
 * Newsfeed subscription payload; fwVersion is written as the JSON key version, and the other
 * fields keep their own names.
 */
package com.quarinia.audio.network.models

import com.google.gson.annotations.SerializedName

data class JaybirdNewsfeedSubscribe(
  @SerializedName("type")
  val type: String,
  @SerializedName("product")
  val product: String,
  @SerializedName("version")
  val fwVersion: String
)
