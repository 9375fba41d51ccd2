/*
 * Holds an access token, a refresh token and an absolute expiry time in epoch milliseconds. The
 * primary constructor turns a lifetime in seconds into that time, and the secondary constructors
 * delegate to it.
 */
package com.quarinia.audio.auth

import org.joda.time.DateTimeUtils

class UserTokenBasket(accessToken: String?, expiresInSeconds: Long, refreshToken: String?) {
    var accessToken: String? = null
        private set
    var refreshToken: String? = null
        private set
    var expiryDate: Long

    init {
        this.accessToken = accessToken
        this.refreshToken = refreshToken
        // Absolute expiry time in milliseconds, derived from a lifetime given in seconds
        expiryDate = DateTimeUtils.currentTimeMillis() + expiresInSeconds * 1000
    }

    /**
     * The expiry passes through the primary constructor as a seconds lifetime, then is
     * overwritten, so the stored value equals the argument.
     */
    constructor(accessToken: String?, refreshToken: String?, expiryDate: Long) : this(accessToken, expiryDate, refreshToken) {
        this.accessToken = accessToken
        this.refreshToken = refreshToken
        this.expiryDate = expiryDate
    }

    /**
     * A zero lifetime makes expiryDate equal the clock reading at construction.
     */
    constructor(accessToken: String?, refreshToken: String?) : this(accessToken, 0L, refreshToken) {
        this.accessToken = accessToken
        this.refreshToken = refreshToken
    }

}
