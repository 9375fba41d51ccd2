/*
 * Makes Gson process only fields annotated with SerializedName, and never skips a whole class.
 */
package com.quarinia.audio.util

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.annotations.SerializedName

class SerializableExclusionStrategy : ExclusionStrategy {
    override fun shouldSkipField(field: FieldAttributes): Boolean {
        // Only the annotation's presence matters; its name value is not checked.
        return field.getAnnotation(SerializedName::class.java) == null
    }

    override fun shouldSkipClass(clazz: Class<*>?): Boolean {
        return false
    }
}
