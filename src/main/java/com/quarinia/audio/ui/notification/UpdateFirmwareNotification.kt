/*
 * Builds a dismissible firmware-update notification for one device type that opens
 * FirmwareUpdatePreviewActivity when the notification or its single action is tapped.
 * createNotification logs its inputs and wraps an explicit activity intent in a PendingIntent. It
 * then finds the device's display name through a string resource looked up by name and formats
 * that name into the message. isUrgent is only logged and does not change what gets built.
 */
package com.quarinia.audio.ui.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.quarinia.audio.R
import com.quarinia.audio.ui.ota.FirmwareUpdatePreviewActivity
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.util.Logger
import java.util.Locale

class UpdateFirmwareNotification(
    private val context: Context,
    val deviceType: DeviceType,
    val newVersion: String,
    val isUrgent: Boolean = false
) : INotification {

    override fun createNotification(): Notification {
        val resultIntent = Intent(context, FirmwareUpdatePreviewActivity::class.java)

        Logger.d(TAG, "deviceType: $deviceType; newVersion: $newVersion; isUrgent: $isUrgent")

        // The fixed request code together with FLAG_UPDATE_CURRENT means each instance reuses and
        // overwrites one shared PendingIntent instead of creating one per device.
        val pendingIntent =
            PendingIntent.getActivity(
                context,
                FW_UPDATE_REQUEST_CODE,
                resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )

        val notificationBuilder = NotificationCompat.Builder(context, "com.quarinia.audio.updatefirmware.channel")

        // The device name string resource is named after the lower-cased device type
        val deviceResourcePrefix = context.resources.getIdentifier(deviceType.name.toLowerCase(Locale.ENGLISH), "string", context.packageName)
        // getIdentifier returns 0 when no string with that name exists, and getString(0) then
        // throws Resources.NotFoundException, so every DeviceType reaching here needs a matching
        // string.
        val notification = context.getString(
            R.string.notification_update_firmware_message,
            context.getString(deviceResourcePrefix))

        notificationBuilder.setSmallIcon(R.drawable.ic_jaybird_logo_mark_light)
        notificationBuilder.setContentTitle(context.getString(R.string.notification_update_firmware_title))
        notificationBuilder.setContentText(notification)
        // BigTextStyle lets the same message wrap onto several lines when the notification is
        // expanded.
        notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(notification))
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        notificationBuilder.setOngoing(false)
        notificationBuilder.setShowWhen(true)
        // Posting again under the same notification id updates the notification silently instead
        // of alerting again.
        notificationBuilder.setOnlyAlertOnce(true)

        notificationBuilder.setContentIntent(pendingIntent)

        // The action reuses the content PendingIntent, so it opens the same screen; icon 0 means
        // the action has no icon.
        notificationBuilder.addAction(
            0,
            context.getString(R.string.notification_update_firmware_action),
            pendingIntent
        )

        return notificationBuilder.build()
    }

    companion object {
        val TAG = "UpdateFirmwareNotification"

        val FW_UPDATE_REQUEST_CODE = 1
    }
}
