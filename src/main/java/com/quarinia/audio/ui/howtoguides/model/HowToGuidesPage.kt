/*
 * Gson model for one guide page: its id, a title resource name resolved later into
 * titleResourceId, and its ordered list of items.
 */
package com.quarinia.audio.ui.howtoguides.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class HowToGuidesPage : Serializable {

    @SerializedName("page_id")
    var id: Int = 0

    var titleResourceId: Int = 0

    @SerializedName("title_res_name")
    val titleResourceName: String? = null

    @SerializedName("page_items")
    var pageItems = ArrayList<HowToGuidesPageItem>()
}
