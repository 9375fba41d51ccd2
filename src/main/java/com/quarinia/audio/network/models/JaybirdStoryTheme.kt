/*
 * Serializable text styling for a story element: a nullable color string and a nullable size.
 */
package com.quarinia.audio.network.models

import java.io.Serializable

class JaybirdStoryTheme: Serializable {

    var color: String? = null
    var size: Int? = null

    override fun toString(): String {
        return "{color: $color, size: $size}"
    }

}
