/*
 * User settings mapped by Gson to namespaced JSON keys. Every field starts null, so keys that are
 * absent from the JSON stay null.
 */
package com.quarinia.audio.network.models

import com.google.gson.annotations.SerializedName
import java.util.Arrays

class JaybirdUserSettings {
    @SerializedName("jaybird:marketing-opt-in")
    var marketingOptIn: Boolean? = null

    @SerializedName("mysound:favourites-order")
    var favoritePresetsOrder: Array<Long>? = null

    @SerializedName("mysound:device-presets")
    var devicePresets: Array<JaybirdDevicePreset>? = null

    /**
     * Arrays.toString prints the array contents and prints "null" for a null array, so settings
     * that were never received still format.
     */
    override fun toString(): String {
        return "JaybirdUserSettings{" +
                "\"marketingOptIn\":" + marketingOptIn +
                ", \"favoritePresetsOrder\":" + Arrays.toString(favoritePresetsOrder) +
                ", \"devicePresets\":" + Arrays.toString(devicePresets) +
                '}'
    }
}
