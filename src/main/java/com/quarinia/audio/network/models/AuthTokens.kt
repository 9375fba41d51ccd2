/*
 * Token response: the access token and its type, read from snake_case JSON keys.
 */
package com.quarinia.audio.network.models

import com.google.gson.annotations.SerializedName

data class AuthTokens(@SerializedName("access_token") val token: String,
                      @SerializedName("token_type") val type: String)
