/*
 * Asks the service to set the speaker orientation and, only when that succeeds, records the new
 * orientation in the repository's _deviceOrientation state; the Boolean result is the service's
 * answer. Debug logs capture the requested value and the stored value before and after the update.
 */
package com.quarinia.audio.repos

import com.quarinia.audio.services.HeadsetService
import com.quarinia.bluetooth.peripheral.DeviceState
import com.quarinia.util.Logger

internal class SetSpeakerOrientationAction(
    private val orientation: DeviceState.Orientation,
    private val repository: DeviceRepository
) : (HeadsetService) -> Boolean {
    override fun invoke(service: HeadsetService): Boolean {
        Logger.d(
            "DeviceRepository",
            "setSpeakerOrientation 1:$orientation,deviceOrientation.value:${repository._deviceOrientation.value}"
        )
        val isSuccess = service.setSpeakerOrientation(orientation)
        if (isSuccess) {
            Logger.d(
                "DeviceRepository",
                "setSpeakerOrientation is success: orientation:$orientation,_deviceOrientation.value:${repository._deviceOrientation.value}"
            )
            // Written only after success, so a failed request leaves the stored orientation
            // unchanged.
            repository._deviceOrientation.value = orientation
            Logger.d(
                "DeviceRepository",
                "setSpeakerOrientation is success: orientation:$orientation,_deviceOrientation.value:${repository._deviceOrientation.value}"
            )
        }
        return isSuccess
    }
}
