/*
 * Serializable news story that holds story metadata and an ordered list of JaybirdStoryElement
 * items. The raw type string is kept as received and is read only through getType.
 */
package com.quarinia.audio.network.models

import java.io.Serializable
import java.util.ArrayList
import java.util.Locale

class JaybirdStory: Serializable {
    var description: String? = null
    var backgroundImageURL: String? = null
    var thumbImageURL: String? = null
    var locale: String? = null
    var share: String? = null
    var newsId: Long? = null
    var action: String? = null
    var title: String? = null
    var preview: String? = null
    var image: String? = null
    var publishedAt: Long? = null
    var type: String? = null
    var elements: List<JaybirdStoryElement> = ArrayList()

    /**
     * Only some fields are printed. Description, title, preview, images and action are left out,
     * and elements print through each element's own toString.
     */
    override fun toString(): String {
        return "{"+
                "newsId: ${newsId}, type: ${type}, locale: '${locale}'" +
                ", backgroundImageURL: '${backgroundImageURL}', share: $share, publishedAt: $publishedAt" +
                ", elements: $elements}"
    }

    enum class Type { IMAGE_STORY, STORY, VIDEO_STORY }

    // Missing or unknown types fall back to IMAGE_STORY
    fun getType(): Type {
        // A null type throws at the !! and an unknown name throws in valueOf, and the catch turns
        // both into the default. Uppercasing uses Locale.ENGLISH, so "video_story" gives
        // VIDEO_STORY.
        return try {
            Type.valueOf(type!!.toUpperCase(Locale.ENGLISH))
        }
        catch (e: Throwable) { Type.IMAGE_STORY }
    }
}
