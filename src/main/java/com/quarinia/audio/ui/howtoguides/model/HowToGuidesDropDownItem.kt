/*
 * Gson model for one drop-down choice: a text resource name resolved later into textResourceId,
 * plus a target page id taken as-is from JSON.
 */
package com.quarinia.audio.ui.howtoguides.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class HowToGuidesDropDownItem : Serializable {

    @SerializedName("text_res_name")
    val textResourceName: String? = null

    var textResourceId: Int = 0

    @SerializedName("target_page_id")
    var targetPageId: Int = 0
}
