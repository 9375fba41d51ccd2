package com.quarinia.audio.ui.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.text.format.DateUtils

import androidx.core.app.NotificationCompat

import com.quarinia.audio.R
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.bluetooth.AudioDeviceBatteryDetails
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.util.Logger

import java.util.Calendar
import java.util.Locale

/**
 * Encapsulates the creation of notifications.
 *
 * @param context - Context in which associated with this class.
 */
class NotificationCenter private constructor(private val context: Context) {


    companion object {
        @Volatile
        private var instance: NotificationCenter? = null

        /**
         * Double-checked locking over the volatile field. The context from the first call is kept
         * for the life of the process, and later contexts are ignored.
         */
        fun getInstance(context: Context): NotificationCenter {
            instance ?: synchronized(this) {
                instance ?: NotificationCenter(context).also { instance = it }
            }
            return instance!!
        }

        /**
         * Android 8.0 notification channel id
         */
        const val PRIMARY_CHANNEL = "default"

        // ids unique to each notification type
        const val FIRMWARE_DOWNLOAD_ID = 1
        const val UPDATE_FIRMWARE_ID = 2
        const val BUD_TRACKING_ID = 3
        const val BATTERY_ID = 4

        /**
         * Android 8.0 channel id for the battery status.
         */
        const val BATTERY_STATUS_CHANNEL = "com.quarinia.audio.batterystatus.channel"

        /**
         * Android 8.0 channel id for the update firmware status.
         */
        const val UPDATE_FIRMWARE_CHANNEL = "com.quarinia.audio.updatefirmware.channel"

        /**
         * Android 8.0 channel id for the bud tracking status.
         */
        const val BUD_TRACKING_CHANNEL = "com.quarinia.audio.budtracking.channel"

        private const val TAG = "NotificationCreator"

        /**
         * Wait time between firmware update app notifications.
         */
        const val NOTIFICATION_WAIT_TIME = DateUtils.DAY_IN_MILLIS
    }

    private var manager: NotificationManager? = null

    init {
        // NotificationChannel exists only from API 26. Older versions skip channel creation, and
        // NotificationCompat ignores the builders' channel ids there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(
                PRIMARY_CHANNEL, context.getString(R.string.app_name))
            createNotificationChannel(
                BATTERY_STATUS_CHANNEL,
                context.getString(R.string.battery_status_notification_channel_name))
            createNotificationChannel(
                UPDATE_FIRMWARE_CHANNEL,
                context.getString(R.string.update_firmware_notification_channel_name))
            createNotificationChannel(
                BUD_TRACKING_CHANNEL,
                context.getString(R.string.track_buds_notification_channel_name))
        }
    }

    /**
     * Creates a notification channel.
     */
    private fun createNotificationChannel(id: String, name: String) {
        // Settings such as vibration and lights do not change a channel whose id already exists,
        // so edits here reach only newly created channels.
        val channel = NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT)
        channel.apply {
            lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
            enableVibration(false)
            enableLights(false)
        }
        getManager().createNotificationChannel(channel)
    }

    /**
     * Gets the notification manager for the user.
     */
    private fun getManager(): NotificationManager {
        // Looked up lazily and cached. The init block reaches this first, while creating channels.
        if (manager == null) {
            manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        return manager!!
    }

    /**
     * Creates the battery notification given the [deviceType], [audioDeviceBatteryDetails] and [deviceName].
     *
     * @param deviceType - [DeviceType] of the device.
     * @param audioDeviceBatteryDetails - [AudioDeviceBatteryDetails] data class containing battery information for
     * either one or two batteries.
     * @param deviceName - name of the device.
     */
    fun createBatteryNotification(deviceType: DeviceType, audioDeviceBatteryDetails: AudioDeviceBatteryDetails, deviceName: String): Notification {
        // This only builds the notification. removeBatteryNotification cancels BATTERY_ID, so it
        // clears this notification only if it was posted under that id.
        Logger.d(TAG, "displayBatteryNotification, deviceType:$deviceType, battery:$audioDeviceBatteryDetails,deviceName:$deviceName")

        return BatteryNotification(context, deviceType, audioDeviceBatteryDetails, deviceName).createNotification()
    }

    fun createFirmwareDownloadNotification(): Notification {
        return FirmwareDownloadNotification(context).createNotification()
    }

    /**
     * Creates the bud tracking notification for the user.
     */
    fun displayBudTrackingNotification(): Notification {
        Logger.d(TAG, "Inside displayBudTrackingNotification")
        return BudTrackingNotification(context).createNotification()
    }

    /**
     * Displays the update firmware notification to the user if the time stamp exceed one day from
     * the last notification.
     *
     * @param deviceType - [DeviceType] of the device.
     * @param isUrgent - boolean flag indicating if the alert is urgent or just standard usage.
     * @param newVersion- String value for new firmware update firmware version.
     * @param currentVersion - String value for current version.
     */
    fun displayUpdateFirmwareNotification(deviceType: DeviceType, isUrgent: Boolean, newVersion: String, currentVersion: String) {
        val timeItWasLastShown = SharedPreferenceAccessor.getLastShownUpdateFwNotification(context, deviceType)
        val currentTime = Calendar.getInstance()
        // A timestamp of 0 means never shown or cleared, and it always passes. Otherwise more than
        // one day must have passed: shown 23 hours ago is skipped, shown 25 hours ago posts.
        val waitTimeExpired = (timeItWasLastShown == 0L || currentTime.timeInMillis - timeItWasLastShown > NOTIFICATION_WAIT_TIME)

        if(SharedPreferenceAccessor.showUpdateFirmwareNotifications(context) && waitTimeExpired) {
            Logger.d(TAG, "displayUpdateFirmwareNotification")

            // This resets the stored timestamp to 0 and sends its own analytics event, so the new
            // timestamp must be written after it. Reusing UPDATE_FIRMWARE_ID replaces any earlier
            // update notice.
            removeUpdateFirmwareNotification(deviceType, newVersion, currentVersion)
            val notification = UpdateFirmwareNotification(context, deviceType, newVersion, isUrgent)
            getManager().notify(UPDATE_FIRMWARE_ID, notification.createNotification())

            SharedPreferenceAccessor.setLastShownUpdateFwNotification(context, deviceType, Calendar.getInstance().timeInMillis)
            val analyticsString = "${deviceType.name.toLowerCase(Locale.ENGLISH)}: $currentVersion : $newVersion"
            AnalyticsUtil.sendEventHit("Notification", "Notify", analyticsString)
        }
    }

    /**
     * Removes the battery status notification.
     */
    fun removeBatteryNotification() {
        Logger.d(TAG, "removeBatteryNotification")
        getManager().cancel(BATTERY_ID)
    }

    /**
     * Removes the bud tracking notification.
     */
    fun removeBudTrackingNotification() {
        Logger.d(TAG, "removeBudTrackingNotification")
        getManager().cancel(BUD_TRACKING_ID)
    }

    /**
     * Removes the update firmware notification.  This will set the timestamp value to 0.
     *
     * @param deviceType - [DeviceType] of the device.
     * @param newVersion - String value for new firmware update firmware version.
     * @param currentVersion - String value for current version.
     */
    fun removeUpdateFirmwareNotification(deviceType: DeviceType? = null, newVersion: String? = null, currentVersion: String? = null) {
        Logger.d(TAG, "removeUpdateFirmwareNotification")
        getManager().cancel(UPDATE_FIRMWARE_ID)
        // Clearing the timestamp lets the next displayUpdateFirmwareNotification call post without
        // waiting a day.
        SharedPreferenceAccessor.setLastShownUpdateFwNotification(context, deviceType, 0L)

        val deviceTypeForAnalytics = deviceType?.name?.toLowerCase(Locale.ENGLISH)
        val analyticsString = "$deviceTypeForAnalytics: $currentVersion : $newVersion"
        AnalyticsUtil.sendEventHit("Notification", "Notify", analyticsString)
    }

}
