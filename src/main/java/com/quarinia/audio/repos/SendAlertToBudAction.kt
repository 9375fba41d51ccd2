/*
 * Sends a find-my-device alert to the buds, turning the stored bud side into the matching request
 * option and returning whether the service reports success.
 */
package com.quarinia.audio.repos

import com.quarinia.audio.database.tables.HeadphoneLocation
import com.quarinia.audio.services.HeadsetService
import com.quarinia.bluetooth.communicator.Communicator

internal class SendAlertToBudAction(private val side: HeadphoneLocation.BudSide) : (HeadsetService) -> Boolean {
    override fun invoke(service: HeadsetService): Boolean {
        return service.sendAlertToBuds(
            when (side) {
                HeadphoneLocation.BudSide.LEFT -> Communicator.FindMyDeviceRequestOption.ENABLED_LEFT
                HeadphoneLocation.BudSide.RIGHT -> Communicator.FindMyDeviceRequestOption.ENABLED_RIGHT
                else -> Communicator.FindMyDeviceRequestOption.ENABLED_BOTH
            }
        )
    }
}
