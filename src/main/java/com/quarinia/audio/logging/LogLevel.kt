/*
 * Ranks log severity, each level carrying the matching android.util.Log priority; FATAL uses
 * ASSERT, the highest one.
 */
package com.quarinia.audio.logging

import android.util.Log

/**
 * Log levels in rising order of severity; numericType follows android.util.Log's priorities, so
 * destinations can compare levels and hand them to Log.
 */
enum class LogLevel(val numericType: Int) {
    VERBOSE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR),
    FATAL(Log.ASSERT)
}
