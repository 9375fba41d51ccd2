/*
 * Gson model for one preset share entry, holding a name and URL.
 */
package com.quarinia.audio.network.models

import com.google.gson.annotations.SerializedName

@Suppress("unused")
class PresetShareList(
  @SerializedName("name")
  var name: String = "",
  @SerializedName("url")
  var url: String = ""
)
