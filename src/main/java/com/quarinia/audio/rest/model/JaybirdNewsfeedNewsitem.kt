/*
 * Holds one newsfeed item as parsed from JSON, with every field nullable so that missing keys stay
 * null; the companion holds type strings such as playlist and ota.
 */
package com.quarinia.audio.rest.model

class JaybirdNewsfeedNewsitem {
    var id: String? = null
    var marker: String? = null
    var type: String? = null
    var model: String? = null
    var published: String? = null
    var image: String? = null
    var uninstalledText: String? = null
    var installedText: String? = null
    var installed: Boolean? = null
    var preview: String? = null
    var title: String? = null
    var description: String? = null
    var action: String? = null
    var seen: Boolean? = null
    var share: String? = null

    /**
     * Quotes every value, so a null field prints as 'null' and Boolean fields also appear inside
     * quotes.
     */
    override fun toString(): String {
        return "{" +
                ", id='$id'" +
                ", marker='$marker'" +
                ", type='$type'" +
                ", model='$model'" +
                ", published='$published'" +
                ", image='$image'" +
                ", uninstalledText='$uninstalledText'" +
                ", installedText='$installedText'" +
                ", installed='$installed'" +
                ", preview='$preview'" +
                ", title='$title'" +
                ", description='$description'" +
                ", action='$action'" +
                ", seen='$seen'" +
                ", share='$share'" +
                "}"
    }

    /**
     * These are string values for the type field; appPromo is mixed case, so a case-sensitive
     * comparison has to use it exactly as written.
     */
    companion object {
        const val TYPE_PLAYLIST = "playlist"
        const val TYPE_OTA = "ota"
        const val TYPE_STORY = "story"
        const val TYPE_VIDEO = "video"
        const val TYPE_APPPROMO = "appPromo"
    }
}
