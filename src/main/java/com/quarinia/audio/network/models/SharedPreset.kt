/*
 * Gson model for a shared preset: its share URL plus an optional list of image entries.
 */
package com.quarinia.audio.network.models

import com.google.gson.annotations.SerializedName

@Suppress("unused")
class SharedPreset(
  @SerializedName("shareURL")
  var shareUrl: String = "",
  @SerializedName("images")
  var imageList: List<PresetShareList>? = null
)
