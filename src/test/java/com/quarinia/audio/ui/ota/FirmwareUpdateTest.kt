/*
 * Holds the firmware update flow that the model-specific tests call through the companion. serve
 * writes one image per language into a temporary folder and registers a firmware entry pointing at
 * those files with the test backend. offer serves version 9.0.0, opens the connected dashboard and
 * waits for its update button. update then clicks through preview, prepare and install, recording
 * the navigation steps and the install progress, and restart finishes by waiting for the headset
 * to reboot and reporting it connected again. Every step waits on a visible condition before
 * acting, because the app does its work asynchronously.
 */
package com.quarinia.audio.ui.ota

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.BatteryManager
import android.view.View
import android.widget.TextView
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.google.gson.JsonParser
import com.quarinia.audio.R
import com.quarinia.audio.repos.DeviceRepository
import com.quarinia.audio.repos.TestBackend
import com.quarinia.audio.ui.support.ConnectedDashboard
import com.quarinia.standin.headset.AirohaHeadset
import com.quarinia.standin.headset.Headset
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The backend offers newer Bolt firmware; the app downloads it when the buds connect, the
 * dashboard offers the update, and preview, prepare and install run against the headset, which
 * takes the image, restarts into it and is connected again.
 */
@RunWith(RobolectricTestRunner::class)
class FirmwareUpdateTest {

    @get:Rule
    val files = TemporaryFolder()

    @Test
    fun updatesTheBudsFirmwareFromTheDashboard() {
        val headset = AirohaHeadset()
        // The lambda lets restart read the headset's restart count, which it waits to reach
        // exactly 1.
        update(files, "bolt", "VENDOR9.0.0\u0000US", ADDRESS, "Bolt", headset) { headset.restarts }
    }

    companion object {
        /**
         * The Bluetooth address the Bolt tests connect with; restart builds its reconnect
         * broadcast from whatever address it is given.
         */
        const val ADDRESS = "C0:28:8D:A0:70:01"

        /**
         * The backend serves this firmware version for the model, with a bundle for each language
         * whose image starts with the given header; returns the images by language.
         */
        fun serve(files: TemporaryFolder, model: String, version: String, headers: Map<String, String>): Map<String, ByteArray> {
            // Each image is 3000 bytes where byte i is i*31 cut to a byte (index 10 gives 310,
            // stored as 54), with the header's bytes copied over the start. An empty header leaves
            // the pattern as it is, and different headers make the images differ, so a later
            // comparison can tell which one was installed.
            val images = headers.mapValues { (_, header) -> ByteArray(3000) { (it * 31).toByte() }.also { header.toByteArray().copyInto(it) } }
            // Each language becomes one bundle object whose single bin image points at its file
            // through a file URI. The objects are joined with commas so they fit into the bundles
            // array below.
            val bundles = images.entries.joinToString(",") { (lang, image) ->
                val file = File(files.root, "$model-$version-$lang.bin").apply { writeBytes(image) }
                """{"lang":"$lang","name":"$lang","images":[{"type":"bin","url":"${file.toURI()}"}]}"""
            }
            TestBackend.setUp()
            // The entry carries the model and version given, with notify set and urgent unset, and
            // the joined bundles as its only language content.
            TestBackend.server.addFirmware(model, JsonParser.parseString(
                """{"id":1,"model":"$model","version":"$version","modifiedAt":1,"description":"","urgent":false,"notify":true,
                   "instructionTitle":"Update","instructionText":"New sound","otaText":"Installing","bundles":[$bundles]}"""
            ).asJsonObject)
            // Keyed by language code, so callers can compare what the headset received with one
            // exact image, for example images["de"].
            return images
        }

        /**
         * The backend offers firmware 9.0.0 for the model, an image that starts with this header;
         * returns the dashboard once it offers the update to the connected headset, and the image.
         */
        fun offer(files: TemporaryFolder, model: String, address: String, name: String, headset: Headset, header: String = ""): Pair<Activity, ByteArray> {
            // Only an en-us bundle is served, and header defaults to empty, so a caller that gives
            // none gets the plain byte pattern as its image.
            val image = serve(files, model, "9.0.0", mapOf("en-us" to header)).getValue("en-us")
            val dashboard = ConnectedDashboard.open(address, name, headset)
            // The phone is charged; the update asks for enough battery on the phone too.
            shadowOf(dashboard.application.getSystemService(BatteryManager::class.java))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 90)
            // isShown is true only when the button and all its ancestors are visible, so this
            // waits until the dashboard actually presents the offer.
            ConnectedDashboard.waitFor("the update button") { dashboard.findViewById<View>(R.id.update_button).isShown }
            return dashboard to image
        }

        /** Offers the update, installs it from the dashboard and sees the headset come back running it. */
        fun update(files: TemporaryFolder, model: String, header: String, address: String, name: String, headset: Headset, restarts: () -> Int) {
            val (dashboard, image) = offer(files, model, address, name, headset, header)
            dashboard.findViewById<View>(R.id.update_button).performClick()
            val preview = ConnectedDashboard.next(FirmwareUpdatePreviewActivity::class.java)
            val start = preview.findViewById<View>(R.id.start_update_button)
            // The preview's start button is clicked only once it is enabled.
            ConnectedDashboard.waitFor("the start button") { start.isEnabled }
            start.performClick()

            val ota = ConnectedDashboard.next(FirmwareUpdateActivity::class.java)
            // Adding the listener reports the current destination at once, which is how prepare
            // becomes the first recorded step; every later destination is appended in order.
            val steps = mutableListOf<Int>()
            Navigation.findNavController(ota, R.id.nav_host_fragment)
                .addOnDestinationChangedListener { _, destination, _ -> steps.add(destination.id) }
            // The installing screen shows the transfer's progress, then that the buds restart.
            val progress = mutableSetOf<Int>()
            // The activity-scoped view model is fetched, so this is the same progress observable
            // that the installing screen updates.
            val installProgress = ViewModelProvider(ota).get(FirmwareUpdateViewModel::class.java).otaInstallProgress
            installProgress.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                    // Values go into a set, so repeats count once; only whether some value from 1
                    // to 100 appeared is checked later.
                    progress.add(installProgress.get())
                }
            })
            // The prepare button is found with a safe call because its fragment may not be
            // inflated yet when the wait begins.
            ConnectedDashboard.waitFor("the prepare button") { ota.findViewById<View>(R.id.ota_prepare_update)?.isEnabled == true }
            ota.findViewById<View>(R.id.ota_prepare_update).performClick()
            // The reboot text comes after the transfer, so once it shows, the headset holds the
            // whole image and its bytes can be compared.
            ConnectedDashboard.waitFor("the reboot text") {
                ota.findViewById<TextView>(R.id.ota_installing_firmware_update_desc)?.text?.toString() ==
                    ota.getString(R.string.rebooting_your_buds)
            }
            // Fails if no progress change was seen, or if the only values reported were 0 or above
            // 100.
            assertTrue(progress.any { it in 1..100 })
            assertArrayEquals(image, headset.otaImage.toByteArray())

            restart(ota, address, restarts)
            // Exactly these three destinations in this order; a repeated or skipped screen fails
            // the comparison.
            assertEquals(listOf(R.id.firmware_prepare, R.id.firmware_installing, R.id.firmware_success), steps)
            val repository = DeviceRepository.getInstance(ota)
            // The version is first awaited from the reconnected buds through the repository, then
            // also checked on the headset itself.
            ConnectedDashboard.waitFor("the new firmware version") { repository.getFirmwareVersion()?.primaryBudFirmware == "9.0.0" }
            assertEquals("9.0.0", headset.firmware)
        }

        /** The buds restart into the new image; the phone sees them come back, and the update ends on its success screen. */
        fun restart(ota: Activity, address: String, restarts: () -> Int) {
            val repository = DeviceRepository.getInstance(ota)
            // Waits for exactly one restart and for the app to count the device as disconnected,
            // so the reconnect below is not sent while the old link is still up.
            ConnectedDashboard.waitFor("the buds to restart") { restarts() == 1 && !repository.isDeviceConnected() }
            val buds: BluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
            // An ACL-connected broadcast carrying the device for this address is how the app
            // learns that the buds are back.
            ota.sendBroadcast(Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, buds))
            val screen = Navigation.findNavController(ota, R.id.nav_host_fragment)
            // The navigation controller's current destination reaching success ends the update.
            ConnectedDashboard.waitFor("the success screen") { screen.currentDestination?.id == R.id.firmware_success }
        }
    }
}
