/*
 * Runs the shared FirmwareUpdateTest.update flow against a Kilian 2 headset under the model key
 * "kilian2". The image header is built on newline-separated lines from the OTA manager's bud
 * hardware identifier, a compatibility tag and the version 9.0.0. That version agrees with the
 * 9.0.0 that offer serves and that update checks after the restart.
 */
package com.quarinia.audio.ui.ota

import com.quarinia.bluetooth.otau.Kilian2OtaManager
import com.quarinia.standin.headset.Kilian2Headset
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The firmware update of [FirmwareUpdateTest] on the Kilian 2 buds, which have a charge case but no
 * case firmware pending: the update starts without asking for the case.
 */
@RunWith(RobolectricTestRunner::class)
class Kilian2FirmwareUpdateTest {

    @get:Rule
    val files = TemporaryFolder()

    @Test
    fun updatesTheBudsFirmwareFromTheDashboard() {
        val headset = Kilian2Headset()
        // The image names the buds' hardware and compatibility version, and carries its version.
        val header = "FW\n${Kilian2OtaManager.BUD_HARDWARE_IDENTIFIER} DR008_000 V_9.0.0\n"
        FirmwareUpdateTest.update(files, "kilian2", header, "C0:28:8D:A9:00:04", "Kilian 2", headset) { headset.restarts }
    }
}
