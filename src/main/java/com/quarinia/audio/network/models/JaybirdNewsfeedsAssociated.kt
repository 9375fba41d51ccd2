/*
 * Pairs an id with the newsfeeds associated with it, as read from JSON.
 */
package com.quarinia.audio.network.models

import com.google.gson.annotations.SerializedName

data class JaybirdNewsfeedsAssociated(
  @SerializedName("id")
  val id: Long,
  @SerializedName("newsfeeds")
  val newsfeeds: List<JaybirdNewsfeedCreated>
)
