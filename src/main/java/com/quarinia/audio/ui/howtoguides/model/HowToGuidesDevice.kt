/*
 * Gson model for one entry in the top-level guides file: its id, its type, the file holding its
 * pages, and the pages filled in afterwards.
 */
package com.quarinia.audio.ui.howtoguides.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class HowToGuidesDevice : Serializable {

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("type")
    var type: String = ""

    @SerializedName("file_name")
    var fileName: String? = null

    @SerializedName("pages")
    var pages: ArrayList<HowToGuidesPage> = ArrayList()
}
