/*
 * User account model with identity, credentials and locale in the primary constructor, plus id,
 * properties and presets as mutable body fields.
 */
package com.quarinia.audio.network.models

data class JaybirdUser(var email: String,
                       var firstName: String,
                       var lastName: String,
                       var password: String,
                       var locale: String)
{

    var properties: JaybirdProperties? = null
    var id: Long = 0
    var presets: List<JaybirdPreset>? = null

    /**
     * This constructor also fills the body fields. Because those fields sit outside the primary
     * constructor, the generated equals, hashCode and toString ignore id, properties and presets.
     */
    constructor(email: String,
                firstName: String,
                lastName: String,
                password: String,
                locale: String,
                id: Long,
                properties: JaybirdProperties,
                presets: List<JaybirdPreset>) : this(email, firstName, lastName, password, locale) {
        this.properties = properties
        this.id = id
        this.presets = presets
    }
}
