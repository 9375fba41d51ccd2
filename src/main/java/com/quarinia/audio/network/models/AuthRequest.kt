/*
 * Request body for a password-style token login, pairing the user's credentials with grant type,
 * scope and client id under snake_case JSON keys.
 */
package com.quarinia.audio.network.models

import com.google.gson.annotations.SerializedName

data class AuthRequest(@SerializedName("username") val userName: String,
                       @SerializedName("password") val password: String,
                       @SerializedName("grant_type") val grant_type: String,
                       @SerializedName("scope") val scope: String,
                       @SerializedName("client_id") val clientId: String
)
