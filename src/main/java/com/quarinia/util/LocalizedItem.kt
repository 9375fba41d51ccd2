/*
 * Serializable item carrying the locale string that localization lookups match against.
 */
package com.quarinia.util

import java.io.Serializable

interface LocalizedItem : Serializable {

    val itemLocale: String

}
