/*
 * Opens More settings' auto-pause entry with a Kilian2Headset object, through
 * ConnectedDashboard.moreSettings. It waits for the radio buttons to be enabled with off checked,
 * then clicks on and off. After each click it polls the headset's audio config until byte 4 holds
 * 1, then 0.
 */
package com.quarinia.audio.ui.settings

import android.widget.RadioButton
import com.quarinia.audio.R
import com.quarinia.audio.ui.support.ConnectedDashboard
import com.quarinia.audio.ui.views.SettingsViewGroup.SettingsMenu
import com.quarinia.standin.headset.Kilian2Headset
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Dashboard, settings menu, More settings, Auto pause: the Kilian 2 buds take it on and off. */
@RunWith(RobolectricTestRunner::class)
class AutoPauseTest {

    @Test
    fun turnsAutoPauseOnAndOffOnTheBuds() {
        val headset = Kilian2Headset()
        val settings = ConnectedDashboard.moreSettings("C0:28:8D:A9:00:03", "Kilian 2", headset, SettingsMenu.AUTO_PAUSE)
        // Nullable lambdas, because the radio buttons exist only once the entry's screen has
        // loaded.
        val on = { settings.findViewById<RadioButton?>(R.id.on_radio) }
        val off = { settings.findViewById<RadioButton?>(R.id.off_radio) }
        // The screen shows the buds' setting, off, before it takes a choice.
        ConnectedDashboard.waitFor("the buds' setting") { on()?.isEnabled == true && off()!!.isChecked }

        // The buds hold auto-pause as the in-ear detection byte of their audio config.
        on()!!.performClick()
        // The byte is compared as an Int, so only the exact values 1 and 0 pass.
        ConnectedDashboard.waitFor("auto-pause on on the buds") { headset.audioConfig[4].toInt() == 1 }
        off()!!.performClick()
        ConnectedDashboard.waitFor("auto-pause off on the buds") { headset.audioConfig[4].toInt() == 0 }
    }
}
