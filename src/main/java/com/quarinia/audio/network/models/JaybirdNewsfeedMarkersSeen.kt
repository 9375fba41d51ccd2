/*
 * Body that lists newsfeed ids to mark as seen, sent under the JSON key markSeen.
 */
package com.quarinia.audio.network.models

import com.google.gson.annotations.SerializedName

data class JaybirdNewsfeedMarkersSeen(
  @SerializedName("markSeen")
  val markSeenNewsfeedIds: List<String>
)
