/*
 * A banner scene button: its title, link URL, analytics fields, image type and theme. The image
 * type is kept as a raw string and resolved to an enum when needed, falling back to no image.
 */
package com.quarinia.audio.network.models

import java.util.Locale

class JaybirdBannerSceneButton {

    var title: String? = null
    var eventLabel: String? = null
    var eventAction: String? = null
    var eventCategory: String? = null
    var jaybirdEvent: String? = null
    var url: String? = null
    var imageType: String? = null
    var theme: JaybirdBannerTheme? = null

    /**
     * Values that parsedImageType can return; any other imageType string maps to NO_IMAGE.
     */
    enum class ImageType {
        NO_IMAGE,
        CLOSE
    }

    override fun toString(): String = "{" +
            "title='" + title + '\''.toString() +
            ", eventLabel='" + eventLabel + '\''.toString() +
            ", eventAction='" + eventAction + '\''.toString() +
            ", eventCategory='" + eventCategory + '\''.toString() +
            ", jaybirdEvent='" + jaybirdEvent + '\''.toString() +
            ", url='" + url + '\''.toString() +
            ", imageType='" + imageType + '\''.toString() +
            ", theme='" + theme + '\''.toString() +
            "}"

    // Missing or unknown image types fall back to NO_IMAGE
    fun parsedImageType(): ImageType {
        try {
            // A null imageType throws on !!, which the catch below absorbs. Matching is
            // case-insensitive, so "close" becomes CLOSE, but uppercasing uses the device's
            // default locale.
            return ImageType.valueOf(imageType!!.toUpperCase(Locale.getDefault()))
        }
        catch (ignored: Exception) {
        }

        return ImageType.NO_IMAGE
    }

}
