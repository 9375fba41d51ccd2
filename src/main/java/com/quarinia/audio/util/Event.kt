/*
 * Wraps a value with a one-shot flag. The first getContentIfNotHandled call flips the flag and
 * returns the content; later calls get null. peekContent reads the value without flipping the
 * flag.
 */
package com.quarinia.audio.util

/**
 * A LiveData value that is handled once: getContentIfNotHandled returns the content the first
 * time and null after that.
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    fun peekContent(): T = content
}
