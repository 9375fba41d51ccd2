/*
 * Models one surround-sense menu entry read with Gson: title, type, description, checked and
 * enabled map to snake-case JSON keys, and the three Boolean flags stay mutable so an entry can
 * change state after creation.
 */
package com.quarinia.audio.ui.surroundsense

import com.google.gson.annotations.SerializedName

data class SurroundSense(
    @SerializedName(value = "item_title")
    val title: String,
    @SerializedName(value = "item_type")
    val itemType: Int,
    @SerializedName(value = "item_description")
    val desc: String,
    @SerializedName(value ="checked")
    var isChecked: Boolean,
    @SerializedName(value = "enabled")
    var isEnabled: Boolean,
    var isHidden: Boolean = false
)
