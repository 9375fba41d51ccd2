/*
 * An author's id, name and optional description as read from JSON, with a compact bracketed text
 * form for logging.
 */
package com.quarinia.audio.network.models

import com.google.gson.annotations.SerializedName

data class JaybirdAuthor (
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("description") val description: String? = "") {

    override fun toString(): String {
        // A null description prints as the word null.
        return "[id:$id,name:$name,desc:$description]"
    }

}
