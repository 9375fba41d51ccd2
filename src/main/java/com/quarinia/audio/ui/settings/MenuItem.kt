/*
 * Holds one settings menu entry, with JSON field names mapped by Gson's SerializedName
 * annotations.
 */
package com.quarinia.audio.ui.settings

import com.google.gson.annotations.SerializedName

/**
 * Type, title, icon and fixed are read-only; description, enabled, action and newStory can change
 * after parsing.
 */
data class MenuItem(
    @SerializedName("item_type")
    val itemType: Int,
    @SerializedName("item_title")
    val itemTitle: String,
    @SerializedName("item_description")
    var itemDescription: String,
    @SerializedName("enabled")
    var enabled: Boolean,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("fixed")
    val fixed: Boolean,
    @SerializedName("action")
    var action: String?,
    @SerializedName("new_story")
    var newStory: Boolean
)
