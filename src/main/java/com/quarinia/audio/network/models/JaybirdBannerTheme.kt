/*
 * Holds banner styling values as optional strings and turns the free-text sceneIcon into a fixed
 * enum, using no icon when it cannot be matched.
 */
package com.quarinia.audio.network.models

import java.util.Locale

class JaybirdBannerTheme {
    var backgroundColor: String? = null
    var sceneIcon: String? = null
    var titleColor: String? = null
    var descColor: String? = null
    var borderColor: String? = null

    enum class SceneIconType {
        NO_ICON, WARNING
    }

    /**
     * Resolves [sceneIcon] to a [SceneIconType], falling back to [SceneIconType.NO_ICON] when it is missing or unknown.
     */
    val iconType: SceneIconType
        get() {
            return try {
                // A null sceneIcon makes the !! throw and an unmatched name makes valueOf throw;
                // both reach the catch, while for example "warning" uppercases to WARNING and
                // matches.
                SceneIconType.valueOf(sceneIcon!!.toUpperCase(Locale.getDefault()))
            } catch (ex: Exception) {
                SceneIconType.NO_ICON
            }
        }

    override fun toString(): String {
        return "{titleColor=$titleColor, descColor='$descColor, borderColor='$borderColor, backgroundColor='$backgroundColor, sceneIcon='$sceneIcon}"
    }
}
