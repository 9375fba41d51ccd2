package com.quarinia.audio.logging

import android.content.Context
import android.os.Build

object MySoundLogger {
    const val TAG = "MySoundLogger"
    /**
     * Every access locks this list, so adding a destination cannot disturb an iteration in
     * progress.
     */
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
     * Same as the full overload, with no extra details.
     */
    fun log(logLevel: LogLevel, tag: String, message: String, throwable: Throwable?) {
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
        val configBuilder = d.e.a.a.A(context, "LOGGLY_TOKEN_PLACEHOLDER")
        configBuilder.e("AndroidMySound")
        configBuilder.a(true)
        configBuilder.f(900)
        configBuilder.d(500000)
        configBuilder.b("lang", context.resources.configuration.locale.toString())
        configBuilder.b("androidVersion", Build.VERSION.RELEASE)
        configBuilder.b("buildFlavor", "prod")

        configBuilder.c()
    }

    fun log(logLevel: LogLevel, tag: String, message: String, extraDetails: HashMap<Any, Any>?,
            throwable: Throwable?) {
        // Destinations are called while the lock is held, so one slow destination delays every
        // other logging caller.
        synchronized(logDestinations) {
            for (logDestination in logDestinations) {
                logDestination.log(logLevel, tag, message, extraDetails, throwable)
            }
        }
    }
}
