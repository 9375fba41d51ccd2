/*
 * Drives a connected dashboard through its settings menu to the button controls screen, then into
 * the detail screen, and checks that choosing a function reaches the headset object.
 * ConnectedDashboard supplies the connection, the start from the menu, the row lookup and the
 * polling waitFor. Each click waits until its row is bound and enabled, because the lists fill
 * after setup. The headset object's functionState bytes are the only evidence that the new mapping
 * was sent. ConnectedDashboard.close runs after every test, in the After method.
 */
package com.quarinia.audio.ui.buttoncontrols

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.quarinia.audio.R
import com.quarinia.audio.ui.support.ConnectedDashboard
import com.quarinia.audio.ui.support.ConnectedDashboard.row
import com.quarinia.audio.ui.support.ConnectedDashboard.waitFor
import com.quarinia.audio.ui.views.SettingsViewGroup
import com.quarinia.standin.headset.CypressHeadset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Button controls, opened from the dashboard's settings menu while a Kilian headset (on the
 * Cypress headset stand-in) is connected: the single press is remapped on the detail screen and
 * the headset holds the new function.
 */
@RunWith(RobolectricTestRunner::class)
class ButtonControlsTest {

    @After
    fun switchTheHeadsetOff() = ConnectedDashboard.close()

    @Test
    fun singlePressRemappedOnTheDetailScreenIsHeldByTheHeadset() {
        // An address in the Kilian production range; the stand-in's single press is play/pause.
        val headset = CypressHeadset().apply { name = "Kilian" }
        val dashboard = ConnectedDashboard.open("C0:28:8D:B8:00:01", "Kilian", headset)
        // openFromMenu returns the Intent that the dashboard started, not a running screen. So the
        // test checks the Intent's target class first and then builds the activity from that same
        // Intent.
        val started = ConnectedDashboard.openFromMenu(dashboard, R.id.dashboard_settings, SettingsViewGroup.SettingsMenu.BUTTON_CONTROLS)

        assertEquals(ButtonControlsActivity::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(ButtonControlsActivity::class.java, started).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.button_controls_list)
        // The poll also covers the row not existing yet, since row returns null until the list has
        // laid it out, and the press layout is clicked only once it reports enabled.
        waitFor("the enabled press rows") { row(list, 0)?.findViewById<View>(R.id.button_control_press_layout)?.isEnabled == true }
        row(list, 0)!!.findViewById<View>(R.id.button_control_press_layout).performClick()

        val host = screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor("the detail screen") { host.navController.currentDestination?.id == R.id.fragment_button_controls_detail }
        // functions is a lambda rather than a value, so every poll looks the list up again. The
        // detail screen's list exists only after navigation, and until then findViewById gives
        // null.
        val functions = { screen.findViewById<RecyclerView?>(R.id.press_event_list) }
        waitFor("the enabled functions") { functions()?.let { row(it, 1) }?.isEnabled == true }
        // The second single-press function is the voice assistant.
        row(functions()!!, 1)!!.performClick()

        // Index 0 is awaited rather than asserted because the write reaches the headset object
        // asynchronously. Only once index 0 holds the expected byte is index 1 compared.
        waitFor("the new mapping on the headset") { headset.functionState[0] == 0x01.toByte() }
        assertEquals(1, headset.functionState[1].toInt())
    }
}
