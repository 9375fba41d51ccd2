/*
 * Builds the bud tracking notification: silent, dismissible, on the bud tracking channel, with its
 * long message shown as expandable big text and a tap that opens the dashboard. createNotification
 * returns the Notification without posting it.
 */
package com.quarinia.audio.ui.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import com.quarinia.audio.R
import com.quarinia.audio.ui.dashboard.DashboardActivity
import com.quarinia.audio.ui.notification.NotificationCenter.Companion.BUD_TRACKING_CHANNEL
import com.quarinia.util.Logger

class BudTrackingNotification(private val context: Context) : INotification {

    override fun createNotification(): Notification {
        val notifyIntent = Intent(context, DashboardActivity::class.java)

        Logger.d(TAG, "Building BudTrackingNotification")
        // Request code 1 keeps this PendingIntent apart from the one BatteryNotification makes for
        // the same dashboard intent with code 0. FLAG_UPDATE_CURRENT reuses an existing match and
        // replaces its extras.
        val contentPendingIntent = PendingIntent.getActivity(
            context,
            BUD_TRACKING_REQUEST_CODE,
            notifyIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        val builder = NotificationCompat.Builder(context, BUD_TRACKING_CHANNEL)

        val bigText = context.getString(R.string.notification_track_buds_message)

        builder.setSmallIcon(R.drawable.ic_jaybird_logo_mark_light)
        builder.setContentTitle(context.getString(R.string.notification_track_buds_title))
        builder.setContentText(bigText)
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(bigText))
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setOngoing(false)
        builder.setOnlyAlertOnce(true)
        // Together with setOnlyAlertOnce, posting this notification again makes no sound or
        // vibration.
        builder.setNotificationSilent()
        builder.setContentIntent(contentPendingIntent)

        return builder.build()
    }

    companion object {
        val TAG = BudTrackingNotification::class.java.simpleName
        val BUD_TRACKING_REQUEST_CODE = 1
    }
}
