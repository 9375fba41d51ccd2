/*
 * Describes one item of a how-to guide page, read from JSON by Gson: the snake_case keys carry
 * resource names for text and images, an item type and an optional list of drop-down entries,
 * while the Int id fields have no key annotation.
 */
package com.quarinia.audio.ui.howtoguides.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The empty constructor lets Gson run the field initialisers, so absent keys keep their defaults,
 * and Java serialization also writes dropDownListContent.
 */
class HowToGuidesPageItem() : Serializable {

    // Text.
    @SerializedName("title_res_name")
    val titleResourceName: String? = null
    @SerializedName("subtitle_res_name")
    val subtitleResourceName: String? = null
    @SerializedName("text_res_name")
    val textResourceName: String? = null
    @SerializedName("text_num_res_name")
    val textNumResourceName: String? = null
    @SerializedName("left_text_res_name")
    val leftTextResourceName: String? = null
    @SerializedName("right_text_res_name")
    val rightTextResourceName: String? = null
    @SerializedName("item_type")
    var type: HowToGuidesItemType? = null
    /**
     * Nullable, yet it starts at 0, so it reads as null only when set to null.
     */
    var titleResourceId: Int? = 0
    var subtitleResourceId: Int? = 0
    var textResourceId: Int? = 0
    var textNumResourceId: Int? = 0

    // Image.
    @SerializedName("image_res_name")
    val imageResourceName: String? = null
    @SerializedName("left_image_res_name")
    val leftImageResourceName: String? = null
    @SerializedName("right_image_res_name")
    val rightImageResourceName: String? = null
    @SerializedName("image_caption_res_name")
    val imageCaptionResourceName: String? = null
    var imageResourceId: Int? = 0
    var imageCaptionResourceId: Int? = 0
    var leftImageResourceId: Int? = 0
    var leftTextResourceId: Int? = 0
    var rightImageResourceId: Int? = 0
    var rightTextResourceId: Int? = 0

    // Drop down list content
    @SerializedName("drop_down_list_content")
    var dropDownListContent: ArrayList<HowToGuidesDropDownItem> = arrayListOf()
}
