package com.quarinia.audio.ui.ota

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarinia.audio.R
import com.quarinia.audio.repos.FirmwareRepository
import com.quarinia.audio.repos.TestBackend
import com.quarinia.audio.ui.support.ConnectedDashboard
import com.quarinia.audio.ui.views.SettingsViewGroup.SettingsMenu
import com.quarinia.audio.util.extension.getLanguageText
import com.quarinia.bluetooth.data.AudioDeviceLanguage
import com.quarinia.bluetooth.peripheral.DeviceType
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
        ConnectedDashboard.waitFor("the firmware download") {
            TestBackend.io { FirmwareRepository.getInstance(settings).getCachedFirmwareLanguageCodes(DeviceType.BOLT) }.size == 3
        }
        val language = { settings.findViewById<View?>(R.id.choose_language) }
        ConnectedDashboard.waitFor("the language entry") { language()?.isEnabled == true }
        language()!!.performClick()

        val list = { settings.findViewById<RecyclerView?>(R.id.selection_list_recycler_view) }
        ConnectedDashboard.waitFor("the languages the app knows") { list()?.adapter?.itemCount == 2 }
        assertEquals(listOf(AudioDeviceLanguage.ENGLISH_US, AudioDeviceLanguage.GERMAN).map { it.getLanguageText(settings) }.toSet(),
            (0..1).map { (ConnectedDashboard.row(list()!!, it) as TextView).text.toString() }.toSet())
    }
}
