/*
 * Hands ImageHandler the application context, or the given context when that is null. Strings are
 * read through the context ImageHandler keeps, and format arguments are spread into getString
 * unchanged.
 */
package com.quarinia.audio.util

import android.content.Context
import androidx.annotation.StringRes
import com.quarinia.audio.util.image.ImageHandler

/**
 * Gives view models and helpers the app's strings and the android.resource URIs of its built-in
 * images (through ImageHandler), without holding an Activity.
 */
class ResourceProvider(context: Context) : ImageHandler(context.applicationContext ?: context) {

    fun getString(@StringRes resId: Int): String = context.getString(resId)

    fun getString(@StringRes resId: Int, vararg formatArgs: Any): String =
        context.getString(resId, *formatArgs)
}
