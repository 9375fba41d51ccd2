/*
 * Calls only FirmwareUpdateTest.offer, for the "kilian" model with a CypressHeadset and an empty
 * header. The test passes once the dashboard shows the update button for 9.0.0, and it installs
 * nothing.
 */
package com.quarinia.audio.ui.ota

import com.quarinia.standin.headset.CypressHeadset
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.rules.TemporaryFolder
import org.robolectric.RobolectricTestRunner

/** The first Kilian tells the app its firmware version, and the dashboard offers a newer one. */
@RunWith(RobolectricTestRunner::class)
class KilianFirmwareOfferTest {

    @get:Rule
    val files = TemporaryFolder()

    @Test
    fun offersTheNewerFirmware() {
        FirmwareUpdateTest.offer(files, "kilian", "C0:28:8D:B8:00:02", "Kilian", CypressHeadset())
    }
}
