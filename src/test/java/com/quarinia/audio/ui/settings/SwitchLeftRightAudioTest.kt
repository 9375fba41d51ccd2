/*
 * Opens More settings' left/right audio entry for a CsrHeadset object. It waits for the radio
 * buttons to be enabled with off checked, clicks on and then off, and polls after each click for
 * the headset's orientation.
 */
package com.quarinia.audio.ui.settings

import android.widget.RadioButton
import com.quarinia.audio.R
import com.quarinia.audio.ui.support.ConnectedDashboard
import com.quarinia.audio.ui.views.SettingsViewGroup.SettingsMenu
import com.quarinia.standin.headset.CsrHeadset
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Dashboard, settings menu, More settings, Switch left/right audio: the X4 swaps its speakers. */
@RunWith(RobolectricTestRunner::class)
class SwitchLeftRightAudioTest {

    @Test
    fun swapsTheSpeakersOfTheX4() {
        val headset = CsrHeadset()
        // An address in the X4 production range.
        val settings = ConnectedDashboard.moreSettings("C0:28:8D:DD:70:01", "X4", headset, SettingsMenu.SWITCH_LEFT_RIGHT_AUDIO)
        // Nullable lambdas, because the radio buttons show up only after the entry has loaded.
        val on = { settings.findViewById<RadioButton?>(R.id.on_radio) }
        val off = { settings.findViewById<RadioButton?>(R.id.off_radio) }
        ConnectedDashboard.waitFor("the headset's orientation") { on()?.isEnabled == true && off()!!.isChecked }

        // Bit 1 of the headset's orientation swaps its speakers.
        on()!!.performClick()
        // 2 is binary 10, bit 1 alone, so no other orientation bit may be set.
        ConnectedDashboard.waitFor("the speakers swapped on the headset") { headset.orientation == 2 }
        off()!!.performClick()
        // Clearing the option must bring the orientation back to 0, not just clear the bit.
        ConnectedDashboard.waitFor("the speakers back on the headset") { headset.orientation == 0 }
    }
}
