/*
 * Sends each log call to logcat at the level's priority, adding the extra details and any stack
 * trace to the same entry.
 */
package com.quarinia.audio.logging

import android.util.Log

/**
 * Writes every log line to logcat at its own level, with the extra details appended.
 */
class ConsoleDestination : LogDestination {

    private var userId: Long = 0

    override fun log(level: LogLevel, tag: String, message: String?,
                     extraDetails: HashMap<Any, Any>?, throwable: Throwable?) {
        // A null message prints as "null". The message "Scan" with details {rssi=-60} gives "Scan
        // {rssi=-60}".
        val text = if (extraDetails.isNullOrEmpty()) "$message" else "$message $extraDetails"
        val line = if (throwable != null) text + '\n' + Log.getStackTraceString(throwable) else text
        Log.println(level.numericType, tag, line)
    }

    override fun setUserId(userId: Long) {
        this.userId = userId
    }

    /**
     * Logcat writes at once, so there is nothing to flush.
     */
    override fun flush() {}
}
