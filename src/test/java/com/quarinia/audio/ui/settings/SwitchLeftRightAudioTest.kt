package com.quarinia.audio.ui.settings

import android.widget.RadioButton
import com.quarinia.audio.R
import com.quarinia.audio.ui.dashboard.DashboardActivity
import com.quarinia.audio.ui.support.ConnectedDashboard
import com.quarinia.audio.ui.views.SettingsViewGroup.SettingsMenu
import com.quarinia.standin.headset.CsrHeadset
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Dashboard, settings menu, More settings, Switch left/right audio: the X4 swaps its speakers. */
@RunWith(RobolectricTestRunner::class)
class SwitchLeftRightAudioTest {

    @Test
    fun swapsTheSpeakersOfTheX4() {
        val headset = CsrHeadset()
        // An address in the X4 production range.
        val dashboard = ConnectedDashboard.open("C0:28:8D:DD:70:01", "X4", headset) as DashboardActivity
        ConnectedDashboard.waitFor("the headset to connect") { dashboard.dashboardViewModel.isDeviceConnected() }
        val settings = Robolectric.buildActivity(MoreSettingsActivity::class.java,
            ConnectedDashboard.openFromMenu(dashboard, R.id.dashboard_settings, SettingsMenu.MORE_SETTING)).setup().get()
        ConnectedDashboard.tap(settings, R.id.more_settings_menu, SettingsMenu.SWITCH_LEFT_RIGHT_AUDIO)
        val on = { settings.findViewById<RadioButton?>(R.id.on_radio) }
        val off = { settings.findViewById<RadioButton?>(R.id.off_radio) }
        ConnectedDashboard.waitFor("the headset's orientation") { on()?.isEnabled == true && off()!!.isChecked }

        // Bit 1 of the headset's orientation swaps its speakers.
        on()!!.performClick()
        ConnectedDashboard.waitFor("the speakers swapped on the headset") { headset.orientation == 2 }
        off()!!.performClick()
        ConnectedDashboard.waitFor("the speakers back on the headset") { headset.orientation == 0 }
    }
}
