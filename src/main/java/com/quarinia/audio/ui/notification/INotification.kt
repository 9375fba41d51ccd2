package com.quarinia.audio.ui.notification

import android.app.Notification

/**
 * Each call builds a new Notification. Posting and cancelling by id are left to the caller.
 */
interface INotification {

    /**
     * Creates the [Notification] to display.
     */
    fun createNotification(): Notification
}
