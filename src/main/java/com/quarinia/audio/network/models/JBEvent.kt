/*
 * One analytics event with device, time, category, action, locale, timezone offset, platform,
 * versions, label and an optional numeric value, serialized under snake_case keys. Every field has
 * a default, so the class can be built from category alone.
 */
package com.quarinia.audio.network.models

import com.google.gson.annotations.SerializedName

data class JBEvent (
    @SerializedName("device_id") val id: Long = 0,
    @SerializedName("timestamp_ms") val timestampMs: Long = 0,
    @SerializedName("category") val category:String = "",
    @SerializedName("action") val action:String? = "",
    @SerializedName("locale") val locale:String? = "",
    @SerializedName("tz") val timezone:Int? = 0,
    @SerializedName("platform") val platform:String? = "",
    @SerializedName("app_version") val appVersion:String? = "",
    @SerializedName("os_version") val osVersion:String? = "",
    @SerializedName("label") val label:String? = "",
    @SerializedName("value") val value:Long? = null
)
