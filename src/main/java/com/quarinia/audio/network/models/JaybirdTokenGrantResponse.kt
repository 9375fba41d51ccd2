package com.quarinia.audio.network.models

import com.google.gson.annotations.SerializedName

/**
 * Body of the accounts/token reply, for both the password and the refresh_token grants.
 * expiresIn is the lifetime of the access token in seconds.
 */
data class JaybirdTokenGrantResponse(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("expires_in") val expiresIn: Int,
    @SerializedName("token_type") val tokenType: String? = null
)
