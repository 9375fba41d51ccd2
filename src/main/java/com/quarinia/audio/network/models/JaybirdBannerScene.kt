/*
 * One step of a banner: text, image and video URLs, a theme and two lists of buttons. A banner
 * holds these in its scenes list.
 */
package com.quarinia.audio.network.models

import java.util.ArrayList

class JaybirdBannerScene {

    var id: Int? = null
    var title: String? = null
    var desc: String? = null
    var backgroundImageURL: String? = null
    var imageURL: String? = null
    var backgroundVideoURL: String? = null
    var label: String? = null
    var theme: JaybirdBannerTheme? = null
    /**
     * Both button lists start empty, so iterating them never needs a null check when the JSON
     * omits them.
     */
    var buttons: List<JaybirdBannerSceneButton> = ArrayList()
    var controlButtons: List<JaybirdBannerSceneButton> = ArrayList()

    /**
     * Buttons and theme are printed through their own toString, so nested content is shown in
     * full.
     */
    override fun toString(): String = "{" +
            "id=" + id +
            ", title='" + title + '\''.toString() +
            ", desc ='" + desc + '\''.toString() +
            ", backgroundImageURL='" + backgroundImageURL + '\''.toString() +
            ", imageURL='" + imageURL + '\''.toString() +
            ", backgroundVideoURL='" + backgroundVideoURL + '\''.toString() +
            ", buttons=" + buttons +
            ", controlButtons=" + controlButtons +
            ", theme=" + theme +
            "}"

}
