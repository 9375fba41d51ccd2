/*
 * Serves Bolt firmware 7.4.1 with three language bundles, one of them under the code "xx", and
 * opens the Language screen through BoltLanguageUpdateTest.openLanguages. The expected languages
 * and the row texts are compared as sets, so the order of the rows does not matter.
 */
package com.quarinia.audio.ui.ota

import android.widget.TextView
import com.quarinia.audio.ui.support.ConnectedDashboard
import com.quarinia.audio.ui.views.SettingsViewGroup.SettingsMenu
import com.quarinia.audio.util.extension.getLanguageText
import com.quarinia.bluetooth.data.AudioDeviceLanguage
import com.quarinia.standin.headset.AirohaHeadset
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Dashboard, settings menu, More settings, Voice prompts, Language, as in [BoltLanguageUpdateTest],
 * with firmware that also bundles prompts in a language the app does not know: the list shows the
 * languages it knows. Its own class, as the app's services connect to one headset a run.
 */
@RunWith(RobolectricTestRunner::class)
class UnknownLanguageTest {

    @get:Rule
    val files = TemporaryFolder()

    @Test
    fun aLanguageTheAppDoesNotKnowIsLeftOutOfTheList() {
        FirmwareUpdateTest.serve(files, "bolt", "7.4.1", mapOf("en-us" to "VENDOR7.4.1\u0000US", "xx" to "VENDOR7.4.1\u0000XX", "de" to "VENDOR7.4.1\u0000DE"))
        val settings = ConnectedDashboard.moreSettings(FirmwareUpdateTest.ADDRESS, "Bolt", AirohaHeadset().apply { firmware = "7.4.1" }, SettingsMenu.VOICE_PROMPTS)
        // Three, because the cached download counts every bundle, the unknown one included; only
        // the list leaves it out.
        val list = BoltLanguageUpdateTest.openLanguages(settings, 3)
        // Waits until the list has exactly two rows, the en-us and de bundles; the assertion then
        // reads rows 0 and 1.
        ConnectedDashboard.waitFor("the languages the app knows") { list()?.adapter?.itemCount == 2 }
        // getLanguageText gives each known language's display text from the settings screen's
        // resources, which is matched against the text of each row.
        assertEquals(listOf(AudioDeviceLanguage.ENGLISH_US, AudioDeviceLanguage.GERMAN).map { it.getLanguageText(settings) }.toSet(),
            (0..1).map { (ConnectedDashboard.row(list()!!, it) as TextView).text.toString() }.toSet())
    }
}
