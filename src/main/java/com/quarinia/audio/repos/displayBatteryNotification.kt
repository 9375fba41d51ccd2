package com.quarinia.audio.repos

import com.quarinia.audio.services.HeadsetService
import com.quarinia.audio.services.model.BatteryBasicData
import com.quarinia.util.Logger

/**
 * Sends `basicData` to [HeadsetService] to be displayed in the notification bar.
 *
 * @param basicData raw data containing battery and its corresponding device's name/type.
 */
fun displayBatteryNotification(repository: DeviceRepository, basicData: BatteryBasicData) {
    Logger.d("DeviceRepository", "Creating and Displaying Battery Notification, battery:${basicData.batteryDetails}, deviceName:${basicData.deviceName},deviceType:${basicData.deviceType}")
    // Only the repository's context is used here; the static HeadsetService helper builds and
    // shows the notification.
    HeadsetService.displayBatteryNotification(repository.context, basicData)
}
