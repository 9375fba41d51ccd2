/*
 * Predefined preset entry that wraps a JaybirdPreset, read from the JSON key jb_preset, with its
 * order, default flag and whether it can be removed.
 */
package com.quarinia.audio.network.models

import com.google.gson.annotations.SerializedName

data class JaybirdPredefinedPreset(
  @SerializedName("order")
  val order: Int,
  @SerializedName("defaultPreset")
  val defaultPreset: Boolean,
  @SerializedName("removable")
  val removable: Boolean,
  @SerializedName("jb_preset")
  val jbPreset: JaybirdPreset
)
