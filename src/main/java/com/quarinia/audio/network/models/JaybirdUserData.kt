/*
 * User data where only email and locale are in the primary constructor. Names, password and
 * properties are private body fields that only the secondary constructor sets.
 */
package com.quarinia.audio.network.models

data class JaybirdUserData(val email: String,
                           val locale: String) {
    private var firstName: String? = null
    private var lastName: String? = null
    private var password: String? = null
    private var jaybirdProperties: JaybirdProperties? = null

    constructor(email: String,
                firstName: String,
                lastName: String,
                password: String,
                locale: String,
                imageUri: String = "") : this(email, locale) {
        this.firstName = firstName
        this.lastName = lastName
        this.password = password
        // An empty imageUri, which is the default, leaves jaybirdProperties null. Any other value
        // creates a new JaybirdProperties holding just that image.
        if (imageUri.isNotEmpty()) {
            val props = JaybirdProperties()
            props.image = imageUri
            this.jaybirdProperties = props
        }
    }
}
