/*
 * A promotional banner loaded from JSON by Gson, holding its type, state, timestamps and an
 * ordered list of scenes. Raw strings are kept as received and mapped to enums only on demand,
 * with fallbacks instead of errors. The banner round-trips through toJson and fromJson, which use
 * the Kotlin property names as JSON keys.
 */
package com.quarinia.audio.network.models

import com.google.gson.Gson
import java.util.ArrayList

class JaybirdBanner {

    enum class Type {
        PRODUCTREVIEW,
        CREATE_ACCOUNT,
        PEQ_FEATURE,
        FIND_MY_BUDS,
        EMAIL_VERIFICATION,
        STORY
    }

    enum class State {
        DISMISSED,
        SUGGESTED,
        GAVE_FEEDBACK,
        GAVE_REVIEW
    }

    var id: String? = null
    var name: String? = null
    var type: String? = null
    var state: String? = null
    var createdAt: Long? = null
    var modifiedAt: Long? = null
    var initialSceneId: Int? = null
    var eventCategory: String? = null
    /**
     * Starts as an empty list, so a banner with no scenes in its JSON still has a non-null list
     * when Gson uses the no-arg constructor.
     */
    var scenes: List<JaybirdBannerScene> = ArrayList<JaybirdBannerScene>()

    // Missing or unknown states fall back to SUGGESTED
    fun parsedState(): State {
        try {
            // A null state fails on !!, and an unmatched string fails in valueOf; both are caught
            // here.
            return State.valueOf(state!!.toUpperCase())
        }
        catch (ignored: Throwable) {
        }

        return JaybirdBanner.State.SUGGESTED
    }

    fun isUrgent(): Boolean {
        // For example, a name of "email_verification" uppercases to EMAIL_VERIFICATION and counts
        // as urgent, while an unknown name falls back to PRODUCTREVIEW and does not.
        return parsedType() == Type.EMAIL_VERIFICATION
    }

    // The banner type is derived from its name; unknown names fall back to PRODUCTREVIEW
    fun parsedType(): Type {
        try {
            return Type.valueOf(name!!.toUpperCase())
        }
        catch (ignored: Throwable) {
        }

        return Type.PRODUCTREVIEW
    }

    fun toJson(): String {
        // Gson uses field names here, so the JSON keys are id, name, type and so on.
        return Gson().toJson(this)
    }

    companion object {
        fun fromJson(json: String): JaybirdBanner {
            return Gson().fromJson(json, JaybirdBanner::class.java)
        }
    }

    /**
     * Scenes appear only as a count to keep the output short.
     */
    override fun toString(): String = "{" +
            "id=" + id +
            ", name='" + name + '\''.toString() +
            ", type='" + type + '\''.toString() +
            ", state='" + state + '\''.toString() +
            ", createdAt='" + createdAt + '\''.toString() +
            ", modifiedAt='" + modifiedAt + '\''.toString() +
            ", initialSceneId='" + initialSceneId + '\''.toString() +
            ", eventCategory='" + eventCategory + '\''.toString() +
            ", scenes=" + scenes.size +
            "}"

}
