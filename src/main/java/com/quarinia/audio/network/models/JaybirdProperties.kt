/*
 * Holds the extra properties of an account; image stays null until it is set or read from a reply.
 */
package com.quarinia.audio.network.models

/**
 * Extra properties of a user account; image is the URI of the profile image.
 */
class JaybirdProperties {
    var image: String? = null
}
