/*
 * Builds a plain, dismissible firmware update notification on the primary channel, with title and
 * body from string resources. createNotification returns it without posting it and without any tap
 * action.
 */
package com.quarinia.audio.ui.notification

import android.app.Notification
import android.content.Context

import androidx.core.app.NotificationCompat

import com.quarinia.audio.R
import com.quarinia.audio.ui.notification.NotificationCenter.Companion.PRIMARY_CHANNEL

/**
 * Builds the firmware update notification.
 *
 * @param context - Context used to build the notification. e.g. Activity
 */
class FirmwareDownloadNotification(private val context: Context): INotification {

    companion object {
        val TAG = FirmwareDownloadNotification::class.java.simpleName
    }

    override fun createNotification(): Notification {
        // On Android 8.0 and later this notification only shows if PRIMARY_CHANNEL exists, and
        // NotificationCenter creates that channel when its instance is first made.
        val builder = NotificationCompat.Builder(context, PRIMARY_CHANNEL)
        builder.apply {
            setSmallIcon(R.drawable.ic_jaybird_logo_mark_light)
            setContentTitle(context.getString(R.string.firmware_update_notification_title))
            setContentText(context.getString(R.string.firmware_update_notification_body))
            setOngoing(false)
        }
        return builder.build()
    }


}
