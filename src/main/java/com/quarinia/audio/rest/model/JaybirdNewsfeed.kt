/*
 * Holds a newsfeed with its unseen count and news items, and converts it to and from JSON with
 * Gson, using the field names as keys.
 */
package com.quarinia.audio.rest.model

import com.google.gson.Gson

class JaybirdNewsfeed {
    var id: String? = null
    var unseen: Int? = null
    var newsitems: List<JaybirdNewsfeedNewsitem> = arrayListOf()

    fun toJson(): String = Gson().toJson(this)

    /**
     * Prints only how many items there are, not the items themselves.
     */
    override fun toString(): String {
        return "{" +
                "id='$id', " +
                "unseen=$unseen, " +
                "newsitems=${newsitems.size}" +
                "}"
    }

    companion object {
        fun fromJson(json: String): JaybirdNewsfeed = Gson().fromJson(json, JaybirdNewsfeed::class.java)
    }
}
