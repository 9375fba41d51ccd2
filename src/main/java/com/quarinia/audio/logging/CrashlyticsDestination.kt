/*
 * Forwards log calls to FirebaseCrashlytics. Each call fetches the shared instance, so no state is
 * kept between calls.
 */
package com.quarinia.audio.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Adds log lines of level INFO and above to the crash report's log, records the throwables of
 * ERROR and FATAL lines as non-fatal exceptions, and tags reports with the user id.
 */
class CrashlyticsDestination : LogDestination {

    override fun log(level: LogLevel, tag: String, message: String?,
                     extraDetails: HashMap<Any, Any>?, throwable: Throwable?) {
        // VERBOSE and DEBUG calls end here.
        if (level.numericType < LogLevel.INFO.numericType) {
            return
        }
        val crashlytics = FirebaseCrashlytics.getInstance()
        // Only the level's first letter is kept: WARN, tag "Scan" and message "timeout" give
        // "W/Scan: timeout". The extraDetails are not written.
        crashlytics.log("${level.name.first()}/$tag: $message")
        // A WARN that carries a throwable keeps only its text line.
        if (throwable != null && level.numericType >= LogLevel.ERROR.numericType) {
            crashlytics.recordException(throwable)
        }
    }

    override fun setUserId(userId: Long) {
        FirebaseCrashlytics.getInstance().setUserId(userId.toString())
    }

    override fun flush() {}
}
