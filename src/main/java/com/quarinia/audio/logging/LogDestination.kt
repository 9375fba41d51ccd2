/*
 * Contract a logging backend implements: accept entries, take a user id, and flush.
 */
package com.quarinia.audio.logging

interface LogDestination {
    fun log(level: LogLevel, tag: String, message: String?,
            extraDetails: HashMap<Any, Any>?, throwable: Throwable?)
    fun setUserId(userId: Long)
    fun flush()
}
