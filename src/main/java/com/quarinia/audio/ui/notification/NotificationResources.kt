package com.quarinia.audio.ui.notification

import com.quarinia.audio.R
import com.quarinia.bluetooth.AudioDeviceBatteryDetails
import com.quarinia.bluetooth.peripheral.DeviceIdentifier
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.util.Logger

import kotlin.math.roundToInt

/**
 * Singleton object which encapsulates all the required resources for notifications.
 */
object NotificationResources {

    private const val TAG = "NotificationResources"
    private const val EMPTY_BATTERY = 0
    private const val FULL_BATTERY = 100

    /**
     * Each table must stay ordered from empty to full with even steps, because the index is the
     * level divided by 100 / (size - 1).
     */
    private val BATTERY_STATUS_BAR_ICONS = intArrayOf(
        R.drawable.ic_battery_notification_0,
        R.drawable.ic_battery_notification_20,
        R.drawable.ic_battery_notification_40,
        R.drawable.ic_battery_notification_60,
        R.drawable.ic_battery_notification_80,
        R.drawable.ic_battery_notification_100)

    private val BATTERY_ICONS = intArrayOf(
                R.drawable.ic_battery_notification_small_0,
        R.drawable.ic_battery_notification_small_20,
        R.drawable.ic_battery_notification_small_40,
        R.drawable.ic_battery_notification_small_60,
        R.drawable.ic_battery_notification_small_80,
        R.drawable.ic_battery_notification_small_100)

    private val BATTERY_ICONS_HORIZONTAL = intArrayOf(
        R.drawable.ic_batt_0,
        R.drawable.ic_batt_10,
        R.drawable.ic_batt_20,
        R.drawable.ic_batt_30,
        R.drawable.ic_batt_40,
        R.drawable.ic_batt_50,
        R.drawable.ic_batt_60,
        R.drawable.ic_batt_70,
        R.drawable.ic_batt_80,
        R.drawable.ic_batt_90,
        R.drawable.ic_batt_100
    )

    /**
     * Horizontal battery icon resource
     * @param batteryLevel - percentage from 0-100
     * @return Drawable resource id
     */
    fun getBatteryHorizontalResourceId(batteryLevel: Int): Int {
        // The level is clamped to 0..100 so the index stays inside the array. Eleven icons give
        // segments of 10, so 45 gives 4.5, which rounds to 5 and picks ic_batt_50. Without the
        // clamp, 120 would give index 12 and throw.
        val battery = if (batteryLevel > FULL_BATTERY) FULL_BATTERY else batteryLevel
        val sanitizedBattery = if (battery < EMPTY_BATTERY) EMPTY_BATTERY else battery

        val segment: Int = FULL_BATTERY / (BATTERY_ICONS_HORIZONTAL.size - 1)
        val index: Int = Math.round(sanitizedBattery / segment.toFloat())

        return BATTERY_ICONS_HORIZONTAL[index]
    }


    /**
     * Method to determine the device battery level to display on the status bar notification icon and the secondary notification icons.
     *
     * @param deviceType - actual [DeviceType] value for the device.
     * @param deviceBatteryDetails - current battery details from the [AudioDeviceBatteryDetails] data model.
     * @return Int - the battery level value to display, 0 if unknown.
     */
    fun getBatteryLevelToDisplay(deviceType: DeviceType?, deviceBatteryDetails: AudioDeviceBatteryDetails): Int {

        // Two-battery devices show the lowest bud level. A null single level shows as 0.
        return if (DeviceIdentifier.doesDeviceHaveTwoBatteries(deviceType)) {

            deviceBatteryDetails.getLowestTwoBudBatteryLevelForDisplay(deviceType!!)

        } else {
            deviceBatteryDetails.singleBatteryLevel ?: 0
        }
    }

    /**
     * Get the battery drawable based on what integer the battery level is rounded to.
     *
     * @param batteryLevel - Int battery level percentage.
     *
     * @return Drawable resource id.
     */
    fun getBatteryNotificationResourceId(batteryLevel: Int): Int {
        // Six icons give segments of 20. A level of 50 gives 2.5, which Math.round rounds half up
        // to 3, the 60 icon. The clamp keeps the index in 0..5.
        val battery = if (batteryLevel > FULL_BATTERY) FULL_BATTERY else batteryLevel
        val sanitizedBattery = if (battery < EMPTY_BATTERY) EMPTY_BATTERY else battery

        val segment: Int = FULL_BATTERY / (BATTERY_ICONS.size - 1)
        val index : Int = Math.round(sanitizedBattery / segment.toFloat())
        return BATTERY_ICONS[index]
    }

    /**
     * Gets the battery drawable based on what integer the battery level is rounded to.
     *
     * @param batteryLevel - Int value between 0 and 100.
     *
     * @return Drawable resource id.
     */
    fun getStatusBarBatteryNotificationResourceId(batteryLevel: Int): Int {
        val battery = if (batteryLevel > FULL_BATTERY) FULL_BATTERY else batteryLevel
        val sanitizedBattery = if (battery < EMPTY_BATTERY) EMPTY_BATTERY else battery

        val segment: Int = FULL_BATTERY / (BATTERY_STATUS_BAR_ICONS.size - 1)
        // Same banding as the small icons. A level of 10 gives 0.5, which rounds to 1, the 20
        // icon. A level of 9 gives 0.45, the 0 icon.
        val iconIndex = (sanitizedBattery / segment.toFloat()).roundToInt()
        Logger.d(TAG, "getStatusBarBatteryNotificationResourceId:" +
                "iconIndex:$iconIndex, ImageId: ${BATTERY_STATUS_BAR_ICONS[iconIndex]}")
        return BATTERY_STATUS_BAR_ICONS[iconIndex]
    }
}
