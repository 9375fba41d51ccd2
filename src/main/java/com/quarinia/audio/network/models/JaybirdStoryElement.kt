/*
 * Serializable story element with a raw type string, a text value, an optional action URL and a
 * theme.
 */
package com.quarinia.audio.network.models

import java.io.Serializable

class JaybirdStoryElement: Serializable {

    var type: String? = null
    var value: String? = null
    var actionURL: String? = null
    var theme: JaybirdStoryTheme? = null

    override fun toString(): String {
        return "{"+
                ", elementType: '$type', value: '$value', actionURL: '$actionURL', theme: $theme}"
    }

    enum class Type { TITLE, COPY, BUTTON }

    // Missing or unknown types fall back to COPY
    fun getType(): Type {
        // Uppercasing uses the default locale. "button" maps to BUTTON, while a null type or an
        // unlisted one such as "link" throws and falls to COPY.
        return try {
            Type.valueOf(type!!.toUpperCase())
        }
        catch (e: Throwable) { Type.COPY }
    }
}
