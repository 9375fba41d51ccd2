/*
 * Holds one theme color as separate per-platform strings, all nullable.
 */
package com.quarinia.audio.rest.model

class JaybirdThemeSection {
    var android: String? = null
    var base: String? = null
    var ios: String? = null
}
