package com.quarinia.audio.ui.common

import com.google.gson.annotations.SerializedName

/**
 * This class provides options for a settings menu item.
 */
data class MenuListItem(@SerializedName("item_title")
                        val title: String,
                        @SerializedName("item_type")
                        val itemType: Int,
                        @SerializedName("item_description")
                        var desc: String,
                        @SerializedName("checked")
                        var isChecked: Boolean,
                        @SerializedName("enabled")
                        var isEnabled: Boolean,
                        var isHidden: Boolean = false)
