/*
 * Supplies the two navigation actions out of the preparation screen, to installing or to error.
 * Each function wraps an action id in ActionOnlyNavDirections with no arguments, and the private
 * constructor prevents instantiation.
 */
package com.quarinia.audio.ui.ota

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quarinia.audio.R

class FirmwarePrepareReadyToInstallFragmentDirections private constructor() {
    companion object {
        fun firmwarePrepareToFirmwareError(): NavDirections =
            ActionOnlyNavDirections(R.id.firmware_prepare_to_firmware_error)

        fun firmwarePrepareToFirmwareInstalling(): NavDirections =
            ActionOnlyNavDirections(R.id.firmware_prepare_to_firmware_installing)
    }
}
