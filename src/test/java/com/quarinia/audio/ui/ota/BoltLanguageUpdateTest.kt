/*
 * Drives a voice-prompt language change from the connected dashboard's settings to the buds. A
 * backend serves one firmware version with a bundle per language, and the app downloads it on
 * connect. The test then picks German in the Language list and starts the update, and checks that
 * the headset received the German image and that the app reports German afterwards. openLanguages
 * is also used by UnknownLanguageTest. It waits for the downloaded language count before opening
 * the list and returns a lookup rather than a view, because the list only exists once its screen
 * is built.
 */
package com.quarinia.audio.ui.ota

import android.os.BatteryManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.quarinia.audio.R
import com.quarinia.audio.repos.DeviceRepository
import com.quarinia.audio.repos.FirmwareRepository
import com.quarinia.audio.repos.TestBackend
import com.quarinia.audio.ui.support.ConnectedDashboard
import com.quarinia.audio.ui.views.SettingsViewGroup.SettingsMenu
import com.quarinia.bluetooth.data.AudioDeviceLanguage
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.standin.headset.AirohaHeadset
import org.junit.Assert.assertArrayEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Dashboard, settings menu, More settings, Voice prompts, Language: a Bolt runs firmware 7.4.1
 * with English prompts; the user picks German, and the buds take the German image of 7.4.1 and
 * come back speaking German.
 */
@RunWith(RobolectricTestRunner::class)
class BoltLanguageUpdateTest {

    @get:Rule
    val files = TemporaryFolder()

    @Test
    fun installsTheGermanVoicePrompts() {
        // Each image names its version and, after it, the language of its prompts.
        val images = FirmwareUpdateTest.serve(files, "bolt", "7.4.1", mapOf("en-us" to "VENDOR7.4.1\u0000US", "de" to "VENDOR7.4.1\u0000DE"))
        // The headset reports the same version the backend serves, so the image it receives
        // differs from what it runs only in its prompt language.
        val headset = AirohaHeadset().apply { firmware = "7.4.1" }
        val settings = ConnectedDashboard.moreSettings(FirmwareUpdateTest.ADDRESS, "Bolt", headset, SettingsMenu.VOICE_PROMPTS)
        // The phone's battery is set to 90 percent, as in FirmwareUpdateTest.offer, because the
        // update also checks the phone's charge.
        shadowOf(settings.getSystemService(BatteryManager::class.java)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 90)
        // The languages are listed in the order their images were downloaded.
        val list = openLanguages(settings, 2)
        // Two rows means both downloaded bundles are listed; the lines that follow read rows 0 and
        // 1 and use single, which fails if no row, or more than one row, reads German.
        ConnectedDashboard.waitFor("the languages") { list()?.adapter?.itemCount == 2 }
        (0..1).map { ConnectedDashboard.row(list()!!, it) as TextView }
            .single { it.text == settings.getString(R.string.lang_german) }.performClick()
        val menu = settings.findViewById<Toolbar>(R.id.plain_toolbar).menu
        // Start update is clicked only once the item is enabled, because performIdentifierAction
        // on a disabled item does nothing.
        ConnectedDashboard.waitFor("Start update") { menu.findItem(R.id.menu_item_update)?.isEnabled == true }
        menu.performIdentifierAction(R.id.menu_item_update, 0)

        val ota = ConnectedDashboard.next(FirmwareUpdateActivity::class.java)
        // restart waits for one restart of the headset and its disconnect, reports the buds
        // connected again and waits for the success screen.
        FirmwareUpdateTest.restart(ota, FirmwareUpdateTest.ADDRESS) { headset.restarts }
        // The images differ only in their header bytes, so an exact match shows that the German
        // bundle, not the English one, was sent.
        assertArrayEquals(images["de"], headset.otaImage.toByteArray())
        // The language is read from the repository after the reconnect, so this checks what the
        // app learned from the buds rather than what was chosen.
        ConnectedDashboard.waitFor("German on the buds") {
            DeviceRepository.getInstance(ota).deviceLanguage.value == AudioDeviceLanguage.GERMAN
        }
    }

    companion object {
        /**
         * Opens Language once the firmware downloaded when the buds connected has its [bundles]
         * language images, which the screen lists, and gives the screen's list.
         */
        fun openLanguages(settings: FragmentActivity, bundles: Int): () -> RecyclerView? {
            ConnectedDashboard.waitFor("the firmware download") {
                // The count must equal bundles exactly, so a download that has cached only some of
                // the languages keeps this waiting.
                TestBackend.io { FirmwareRepository.getInstance(settings).getCachedFirmwareLanguageCodes(DeviceType.BOLT) }.size == bundles
            }
            val language = { settings.findViewById<View?>(R.id.choose_language) }
            // The entry is looked up again on every check, and the click below runs only once it
            // exists and is enabled.
            ConnectedDashboard.waitFor("the language entry") { language()?.isEnabled == true }
            language()!!.performClick()
            // A lambda, not a view: each call looks the list up again, so callers get null until
            // the screen has inflated it and the current list after that.
            return { settings.findViewById<RecyclerView?>(R.id.selection_list_recycler_view) }
        }
    }
}
