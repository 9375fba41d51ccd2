/*
 * Connects a headset object with a set battery level to the dashboard through ConnectedDashboard.
 * It checks that the buds card shows that level, the headset's name and the connected status, with
 * the text assertions run only after the battery has arrived.
 */
package com.quarinia.audio.ui.dashboard

import android.widget.TextView
import com.quarinia.audio.R
import com.quarinia.audio.ui.support.ConnectedDashboard
import com.quarinia.audio.ui.support.ConnectedDashboard.waitFor
import com.quarinia.standin.headset.AirohaHeadset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A returning user's dashboard: the Bolt of the start (the Airoha headset stand-in as it comes) connects and shows. */
@RunWith(RobolectricTestRunner::class)
class ReturningUserDashboardTest {

    @After
    fun switchTheHeadsetOff() = ConnectedDashboard.close()

    @Test
    fun theBudsShowWithTheirNameConnectionAndBattery() {
        val headset = AirohaHeadset().apply { battery = 76 }
        val dashboard = ConnectedDashboard.open("C0:28:8D:A0:70:01", "Bolt", headset)
        val battery = dashboard.findViewById<TextView>(R.id.corded_bud_battery_percentage)
        // The battery text appears only after the device reports it, so it is polled. contains
        // lets formatting around the number 76 pass.
        waitFor("the battery on the buds card") { battery.text.contains("76") }
        // The expected name is the headset object's own name property, not the display name passed
        // to open.
        assertEquals(headset.name, dashboard.findViewById<TextView>(R.id.device_name).text.toString())
        assertEquals(dashboard.getString(R.string.connected),
            dashboard.findViewById<TextView>(R.id.bud_connection_status).text.toString())
    }
}
