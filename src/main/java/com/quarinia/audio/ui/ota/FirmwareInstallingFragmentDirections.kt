/*
 * Supplies the navigation actions out of the installing screen. The private constructor leaves the
 * companion functions as the only entry point, each wrapping an action id with no arguments.
 */
package com.quarinia.audio.ui.ota

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quarinia.audio.R

class FirmwareInstallingFragmentDirections private constructor() {
    companion object {
        fun firmwareInstallingToFirmwareError(): NavDirections =
            ActionOnlyNavDirections(R.id.firmware_installing_to_firmware_error)

        fun firmwareInstallingToFirmwareSuccess(): NavDirections =
            ActionOnlyNavDirections(R.id.firmware_installing_to_firmware_success)
    }
}
