/*
 * Process-wide entry point that forwards each log call, user id and flush to every registered
 * LogDestination, in the order they were added. Every access to the destination list synchronizes
 * on the list itself, so registration and fan-out never interleave. setupLoggly separately
 * configures and starts the Loggly library with fixed settings.
 */
package com.quarinia.audio.logging

import android.content.Context
import android.os.Build
import com.quarinia.standin.loggly.Loggly

object MySoundLogger {
    const val TAG = "MySoundLogger"
    private var logDestinations : MutableList<LogDestination> = java.util.ArrayList()

    fun addLogDestination(logDestination: LogDestination) {
        synchronized(logDestinations) {
            logDestinations.add(logDestination)
        }
    }

    fun flushLogs() {
        synchronized(logDestinations) {
            for (logDestination in logDestinations) {
                logDestination.flush()
            }
        }
    }

    /**
     * Shorthand with no extra details; destinations receive null.
     */
    fun log(logLevel: LogLevel, tag: String, message: String?, throwable: Throwable?) {
        log(logLevel, tag, message, null, throwable)
    }

    fun setUserId(userId: Long) {
        synchronized(logDestinations) {
            for (logDestination in logDestinations) {
                logDestination.setUserId(userId)
            }
        }
    }

    fun setupLoggly(context: Context) {
        val configBuilder = Loggly.with(context, "LOGGLY_TOKEN_PLACEHOLDER")
        configBuilder.appName("AndroidMySound")
        configBuilder.appendDefaultInfo(true)
        // 900 seconds is 15 minutes between periodic flushes.
        configBuilder.flushIntervalSeconds(900)
        configBuilder.maxSizeOnDisk(500000)
        // Tags are read from the device once, at setup; later locale changes are not reflected.
        configBuilder.appendTag("lang", context.resources.configuration.locale.toString())
        configBuilder.appendTag("androidVersion", Build.VERSION.RELEASE)
        configBuilder.appendTag("buildFlavor", "prod")

        configBuilder.init()
    }

    fun log(logLevel: LogLevel, tag: String, message: String?, extraDetails: HashMap<*, *>?,
            throwable: Throwable?) {
        synchronized(logDestinations) {
            for (logDestination in logDestinations) {
                // The same map instance goes to each destination in turn, so keys one adds, such
                // as LogglyDestination's device fields, are seen by the next. The cast is
                // unchecked and does not verify key or value types.
                @Suppress("UNCHECKED_CAST")
                logDestination.log(logLevel, tag, message, extraDetails as HashMap<Any, Any>?, throwable)
            }
        }
    }
}
