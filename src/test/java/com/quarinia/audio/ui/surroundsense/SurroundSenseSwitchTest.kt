package com.quarinia.audio.ui.surroundsense

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.quarinia.audio.R
import com.quarinia.audio.repos.DeviceRepository
import com.quarinia.audio.ui.buttoncontrols.ButtonControlsActivity
import com.quarinia.audio.ui.support.ConnectedDashboard
import com.quarinia.audio.ui.support.ConnectedDashboard.row
import com.quarinia.audio.ui.support.ConnectedDashboard.waitFor
import com.quarinia.audio.ui.views.SettingsViewGroup
import com.quarinia.bluetooth.communicator.Communicator.SwitchOption
import com.quarinia.standin.headset.Kilian2Headset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The surround sense switch of a Kilian 2 (on its headset stand-in), set from the dashboard's
 * button controls: the left bud's double press becomes the toggle of the switch mode kept with the
 * headphones, and the dashboard, told of the change, sends that switch mode to the buds.
 */
@RunWith(RobolectricTestRunner::class)
class SurroundSenseSwitchTest {

    /**
     * Runs after every test so the next one starts with no open dashboard connection.
     */
    @After
    fun switchTheHeadsetOff() = ConnectedDashboard.close()

    @Test
    fun doublePressSetToSurroundSenseSwitchesTheChosenMode() {
        // Both buds' double press plays and pauses.
        val headset = Kilian2Headset()
        // An address in the Kilian 2 production range.
        val dashboard = ConnectedDashboard.open("C0:28:8D:A9:00:01", "Kilian 2", headset)
        val started = ConnectedDashboard.openFromMenu(dashboard, R.id.dashboard_settings, SettingsViewGroup.SettingsMenu.BUTTON_CONTROLS)
        assertEquals(SwitchOption.ANC_TRANSPARENCY_OFF_TOGGLE.option, headset.audioConfig[2].toInt())
        // The dashboard has the buds' audio config, switch mode included.
        waitFor("the buds' audio config") { DeviceRepository.getInstance(dashboard).audioConfig.value != null }
        // The screen is built from the intent the menu started, and only after the repository
        // holds the audio config.
        val screen = Robolectric.buildActivity(ButtonControlsActivity::class.java, started).setup().get()
        val pager = screen.findViewById<ViewPager2>(R.id.pager)
        // The left bud's page; its second row is the double press.
        val doublePress = {
            pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            pager.layout(0, 0, 1080, 1920)
            screen.findViewById<RecyclerView?>(R.id.button_controls_list)?.let { row(it, 1) }?.findViewById<View>(R.id.button_control_press_layout)
        }
        // The lambda measures and lays out the pager at 1080 by 1920 on every call so the list can
        // bind its rows. It gives null until the list and its second row exist, and the wait
        // repeats it until that row is enabled.
        waitFor("the left bud's press rows") { doublePress()?.isEnabled == true }
        doublePress()!!.performClick()

        // The detail screen is a navigation destination inside the same activity, so the test
        // waits on the nav controller rather than on a new activity.
        val host = screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor("the detail screen") { host.navController.currentDestination?.id == R.id.fragment_button_controls_detail }
        val functions = { screen.findViewById<RecyclerView?>(R.id.press_event_list) }
        // The function list is looked up again on each poll, since it exists only once the detail
        // fragment has its view.
        waitFor("the enabled functions") { functions()?.let { row(it, 3) }?.isEnabled == true }
        // The fourth double-press function is the surround sense switch.
        row(functions()!!, 3)!!.performClick()

        // Its double press toggles between ANC and transparency, the switch mode kept with the
        // headphones; the right bud's still plays and pauses.
        waitFor("the left bud's new double press") { headset.functionState[2].toInt() == SwitchOption.ANC_TRANSPARENCY_TOGGLE.option }
        // Index 3 holds the right bud's double press, which must keep its earlier value.
        assertEquals(1, headset.functionState[3].toInt())
        // Told of the change, the dashboard sends that switch mode to the buds.
        waitFor("the switch mode on the headset") { headset.audioConfig[2].toInt() == SwitchOption.ANC_TRANSPARENCY_TOGGLE.option }
    }
}
