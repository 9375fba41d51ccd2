package com.quarinia.audio.ui.notification

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.quarinia.audio.R
import com.quarinia.audio.ui.dashboard.DashboardActivity
import com.quarinia.audio.ui.notification.NotificationCenter.Companion.BATTERY_STATUS_CHANNEL
import com.quarinia.bluetooth.AudioDeviceBatteryDetails
import com.quarinia.bluetooth.peripheral.DeviceIdentifier
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.util.DateUtil
import com.quarinia.util.Logger

import org.joda.time.DateTime

/**
 * Builds the ongoing battery notification. The collapsed title and the status-bar icon come from
 * one display level. The expanded custom view depends on whether the device type has two
 * batteries.
 */
class BatteryNotification(
    private val context: Context,
    val deviceType: DeviceType?,
    val deviceBatteryDetails: AudioDeviceBatteryDetails,
    val deviceName: String?) : INotification {

    companion object {
        const val TAG = "BatteryNotification"
    }

    private var manager: NotificationManager? = null

    /**
     * Method to create a view for the extended notification view for earbuds with only one battery.
     * @param deviceType - actual [DeviceType] value for the device.
     * @param batteryLevel - the battery level in integer, or null.
     * @param deviceName - friendly name of the device, may be null.
     * @return [RemoteViews] - populated xml view layout.
     */
    private fun getSingleBatteryNotificationView(
            deviceType: DeviceType?,
            batteryLevel: Int?,
            deviceName: String?): RemoteViews {
        // Single-battery layout. A null level still renders, and its icon falls back to the
        // drawable for 0%.
        val singleBatteryNotificationView = RemoteViews(context.packageName,
                R.layout.notification_custom_wireless_battery)

        Logger.d(TAG, "deviceType:$deviceType, batteryLevel:$batteryLevel, deviceName:$deviceName")

        // Set the data from the device inside the notification
        singleBatteryNotificationView.setTextViewText(R.id.buds_battery_percentage,
                String.format("%d%% %s", batteryLevel, context.getString(R.string.battery_notification_title)))
        // A null device name falls back to the app name so the name row is never blank.
        singleBatteryNotificationView.setTextViewText(R.id.bud_name,
                deviceName ?: context.getString(R.string.app_name))


        val imageId = batteryLevel?.run { NotificationResources.getBatteryNotificationResourceId(this) }
                ?: NotificationResources.getBatteryNotificationResourceId(0)

        // The time is formatted when the view is built, so a rebuilt notification shows the time
        // of its latest update.
        val timeToDisplay = DateUtil.formatNotificationTime(context, DateTime().millis)
        singleBatteryNotificationView.setTextViewText(R.id.time, timeToDisplay)
        singleBatteryNotificationView.setImageViewResource(R.id.right_icon, imageId)
        singleBatteryNotificationView.setViewVisibility(R.id.text2, View.VISIBLE)
        return singleBatteryNotificationView
    }

    /**
     * Method to create a view for the extended notification view for a tws earbud.
     *
     * @param deviceType - actual [DeviceType] value for the device.
     * @param deviceBatteryDetails - current battery details from the [AudioDeviceBatteryDetails] data model.
     * @param deviceName - friendly name of the device, may be null.
     * @return [RemoteViews] - populated xml view layout.
     */
    private fun getTwoBudsNotificationView(
            deviceType: DeviceType?,
            deviceBatteryDetails: AudioDeviceBatteryDetails,
            deviceName: String?): RemoteViews {

        Logger.d(TAG, "getTwoBudsNotificationView")

        // Two-bud layout. The header shows the lower of the two bud levels, and each bud also gets
        // its own percentage.
        val twoBudsView = RemoteViews(context.packageName,
                R.layout.notification_custom_tws_battery)

        val batteryLevel = deviceBatteryDetails.getLowestTwoBudBatteryLevelForDisplay(deviceType!!)

        // Set the header data, which includes the battery percentage (lowest of the left or right),
        // the low battery string, the device name and the time.
        val titleText = String.format("%d%% %s", batteryLevel, context.getString(R.string.battery_notification_title))
        twoBudsView.setTextViewText(R.id.title, titleText)
        // With a null name, text2 keeps whatever the layout defines.
        deviceName?.also { twoBudsView.setTextViewText(R.id.text2, it) }

        val timeToDisplay = DateUtil.formatNotificationTime(context, DateTime().millis)
        twoBudsView.setTextViewText(R.id.time, timeToDisplay)

        // Set the middle body icon image.
        val imageId = NotificationResources.getBatteryNotificationResourceId(batteryLevel)
        twoBudsView.setImageViewResource(R.id.right_icon, imageId)

        // Set left battery view data.
        if(deviceBatteryDetails.leftBatteryLevel == null) {
            twoBudsView.setTextViewText(R.id.left_bud_battery_percentage, "-")
        } else {
            twoBudsView.setTextViewText(R.id.left_bud_battery_percentage,
                    context.resources.getString(R.string.battery_view_level, deviceBatteryDetails.leftBatteryLevel))
        }

        // Set right battery view.
        if(deviceBatteryDetails.rightBatteryLevel == null) {
            Logger.d(TAG, "getTwoBudsNotificationView GONE - right")
            twoBudsView.setTextViewText(R.id.right_bud_battery_percentage, "-")
        } else {
            Logger.d(TAG, "getTwoBudsNotificationView VISIBLE - right: " +
                    "${deviceBatteryDetails.rightBatteryLevel}")

            twoBudsView.setTextViewText(R.id.right_bud_battery_percentage,
                    context.resources.getString(R.string.battery_view_level, deviceBatteryDetails.rightBatteryLevel))
        }
        return twoBudsView
    }

    /**
     * Creates a battery notification for the user.  Note this may vary from the display value
     * based on certain predefined conditions.
     *
     * @return Notification to display to the user.
     */
    override fun createNotification(): Notification {
        Logger.d(TAG, "createNotification")

        // Define the intent for clicking the notification
        val notifyIntent = Intent(context, DashboardActivity::class.java)

        // Determine the custom view based on the device type.
        var customNotificationView: RemoteViews

        // Get the view which will display on the notification if the device can display all of the details of each battery.
        customNotificationView = if (DeviceIdentifier.doesDeviceHaveTwoBatteries(deviceType)) {
            // Two-battery devices get the per-bud view. For other devices a null single level
            // falls back to the left level.
            getTwoBudsNotificationView(deviceType, deviceBatteryDetails, deviceName)
        } else {

            // Get the view which will display on the notification if the device displays a single battery value.
            val batteryLevel = deviceBatteryDetails.singleBatteryLevel
                            ?: deviceBatteryDetails.leftBatteryLevel
            getSingleBatteryNotificationView(deviceType, batteryLevel, deviceName)
        }

        // Get the single battery value to display for the status bar, since the app always displays the lowest battery value for
        // tws buds.
        val batteryToDisplay = NotificationResources.getBatteryLevelToDisplay(deviceType, deviceBatteryDetails)
        // batteryToDisplay drives both the status-bar icon and the collapsed title. For
        // single-battery devices it is the single level or 0, without the left-level fallback that
        // the expanded view uses.
        Logger.d(TAG, "batteryToDisplay : $batteryToDisplay")

        // Build the notification.  Notice the pending intent will allow the user to return to the APP.
        val builder = NotificationCompat.Builder(context, BATTERY_STATUS_CHANNEL)
                .setSmallIcon(NotificationResources.getStatusBarBatteryNotificationResourceId(batteryToDisplay))
                .setContentTitle(String.format("%d%% %s", batteryToDisplay, context.getString(R.string.battery_notification_title)))
                .setContentText(deviceName)
                .setContentIntent(PendingIntent.getActivity(context, 0, notifyIntent, 0))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOngoing(true)
                .setShowWhen(true)
                .setOnlyAlertOnce(true)
                .setChannelId(BATTERY_STATUS_CHANNEL)
                .setCustomBigContentView(customNotificationView)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())

        // Ongoing keeps the user from swiping this away, so it stays until cancelled.
        // Only-alert-once lets it be re-posted with new levels without alerting again.
        // DecoratedCustomViewStyle has the system draw its standard header around the custom big
        // view.
        return builder.build()
    }
}
