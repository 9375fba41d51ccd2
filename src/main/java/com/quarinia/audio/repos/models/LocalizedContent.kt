/*
 * Holds a localized name and image and reports localee as the LocalizedItem locale.
 */
package com.quarinia.audio.repos.models

import com.quarinia.util.LocalizedItem

data class LocalizedContent(var localee: String, val name: String, val image: String) : LocalizedItem {
    override val itemLocale: String get() {
        return localee
    }

}
