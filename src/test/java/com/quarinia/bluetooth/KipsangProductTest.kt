/*
 * Tests the Kipsang buds over GAIA in three parts. The first test runs the whole product lifecycle
 * against a GaiaHeadset: connect with authentication, first load, writes of name and EQ, and a
 * firmware upgrade. The second parses ApplicationVersion replies directly. The third drives
 * LogiANCPlugin through a fake Sender that refuses every command, and checks that
 * PublicationManager passes each refusal to a subscriber as an error. As in the other product
 * tests, events from the listener and the data client go into a CopyOnWriteArrayList, and the test
 * polls that list because replies come on other threads.
 */
package com.quarinia.bluetooth

import android.app.Application
import com.quarinia.bluetooth.communicate.PeripheralOTAFile
import com.quarinia.bluetooth.data.EQ
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.model.Device
import com.quarinia.bluetooth.model.JaybirdDevice
import com.quarinia.bluetooth.otau.KipsangOtaManager
import com.quarinia.bluetooth.product.JaybirdProduct
import com.quarinia.bluetooth.product.kipsang.Kipsang
import com.quarinia.bluetooth.product.kipsang.KipsangProduct
import com.quarinia.qtil.vendor.logi.interactions.LogiANCSubscriber
import com.quarinia.qtil.vendor.logi.plugins.LogiANCPlugin
import com.quarinia.qtil.vendor.logi.plugins.model.ApplicationVersion
import com.quarinia.qtil.vendor.logi.plugins.model.LogiANCInfo
import com.quarinia.standin.headset.GaiaHeadset
import g.f.a.a.a.c.Reason
import g.f.a.a.a.d.f.Packet
import g.f.a.a.a.d.f.i.Sender
import g.f.a.a.a.d.f.k.c.ErrorPacket
import g.f.a.a.a.f.PublicationManager
import g.f.a.a.a.f.d.ExecutionType
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The Kipsang buds' product on the GAIA client (the product factory has no Kipsang entry, so the
 * product is built here as the factory builds the others): connect with the challenge exchange,
 * the reads that follow, writes of name and EQ, and a firmware upgrade, against the GAIA stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KipsangProductTest {
    /**
     * The name and battery are what the first load is expected to report.
     */
    private val headset = GaiaHeadset().apply {
        name = "Kipsang"
        battery = 58
    }
    private val events = CopyOnWriteArrayList<String>()

    /**
     * Records the left bud's level as "battery:<level>", so 58 gives the "battery:58" event that
     * the load wait looks for.
     */
    private val dataClient = object : RecordingDataClient(events) {
        override fun onDeviceBatteryDetails(audioDeviceBatteryDetails: AudioDeviceBatteryDetails) {
            events.add("battery:${audioDeviceBatteryDetails.leftBatteryLevel}")
        }
    }

    /**
     * Checks every 10 ms for up to 20 s, and puts the events collected so far in the failure
     * message.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(10)
        assertTrue("timed out waiting for $what; events: $events", condition())
    }

    @Test
    fun connectsReadsWritesAndUpdatesTheBuds() {
        val context = RuntimeEnvironment.getApplication()
        val btDevice = ShadowHeadsetDevice.pair("00:11:22:33:44:99", "Kipsang", headset)
        // Built directly from the KipsangProduct constructor with its own KipsangOtaManager,
        // instead of through the factory.
        val product = KipsangProduct<Kipsang>(
            context, DeviceDataDispatcher().apply { data = dataClient }, JaybirdDevice(btDevice),
            KipsangOtaManager(context), BluetoothAudioProfileAccessor(context),
            object : IConnectionListener {
                override fun onConnected(jaybirdProduct: JaybirdProduct<out Device>?) { events.add("connected") }
                override fun onError(cause: IConnectionListener.ErrorCause, exception: Exception?) { events.add("error:$cause") }
                override fun onDisconnected(cause: IConnectionListener.ErrorCause?) { events.add("disconnected") }
            }
        )

        assertTrue(product.connect() is BtCommunicationResult.Success)
        // Checked right after connect returns, so the challenge exchange must be finished by then.
        assertTrue(headset.authenticated)
        waitFor("the initial load") { events.contains("name:Kipsang") && events.contains("battery:58") }

        assertTrue(product.setDeviceName("Trail") is BtCommunicationResult.Success)
        // The write's Success is not waited on; the test polls until the headset holds the new
        // name, then reads it back.
        waitFor("the new name") { headset.name == "Trail" }
        assertEquals("Trail", product.askDeviceName().data)

        // Each band is set with a frequency, a Q value and a gain; the gains are 6 and -3.
        val eq = EQ(2).apply { setEqBand(0, 100, 1.0f, 6); setEqBand(1, 1000, 2.0f, -3) }
        assertTrue(product.sendEQ(eq) is BtCommunicationResult.Success)
        // The headset's stored EQ must be 11 bytes long, and byte 5 must be gain 6 shifted left by
        // 3, which is 48.
        waitFor("the new EQ") { headset.eq.size == 11 && headset.eq[5] == (6 shl 3).toByte() }
        assertTrue(product.askDeviceEQ() is BtCommunicationResult.Success)
        // askDeviceEQ only reports Success; the gain that was read back is checked on
        // product.device.eq.
        assertEquals(-3, product.device.eq?.getGain(1))

        // Unlike the Felix and Kilian 2 images, this one has no text header, only 1000 patterned
        // bytes.
        val image = ByteArray(1000) { (it * 7).toByte() }
        val file = File(context.filesDir, "kipsang.bin").apply { writeBytes(image) }
        assertTrue(product.prepareOta(arrayListOf(PeripheralOTAFile(file, PeripheralOTAFile.Type.BIN, null))) is BtCommunicationResult.Success)
        product.startOta()
        // Waits for the completed event, then also expects the earlier transferred event, the
        // headset's finished flag, and a byte-for-byte match.
        waitFor("the upgrade's end") { events.contains("ota:completed") }
        assertTrue(events.contains("ota:transferred"))
        assertTrue(headset.otaFinished)
        assertArrayEquals(image, headset.otaImage.toByteArray())
    }

    @Test
    fun aVersionReplyWithAChallengeReadsRightAfterOneWithout() {
        // The first reply has no challenge bytes and its result is discarded. It is parsed first
        // so that the second parse comes straight after it.
        ApplicationVersion.construct(byteArrayOf(1, 0x03, 0x19, 1, 2, 3, 4, 5, 6, 7, 8))
        // The same reply with four extra bytes, 9,9,9,9. The firmware versions must still come
        // from the eight bytes after them.
        val version = ApplicationVersion.construct(byteArrayOf(1, 0x03, 0x19, 9, 9, 9, 9, 1, 2, 3, 4, 5, 6, 7, 8))

        assertEquals("1.2.3.4", version.fwVersion.leftVersion)
        assertEquals("5.6.7.8", version.fwVersion.rightVersion)
    }

    @Test
    fun ancCommandsTheBudsRefuseReportAnError() {
        val publications = PublicationManager()
        // lateinit, because the Sender below calls the plugin, and the plugin can only be made
        // once the Sender exists.
        lateinit var plugin: LogiANCPlugin
        // buds without the ANC feature answer each of its commands with an error packet
        val buds = object : Sender {
            override fun sendPacket(packet: Packet): Boolean {
                plugin.handlePacket(ErrorPacket(packet.vendorId, packet.feature, packet.command, byteArrayOf(0)))
                return true
            }
            // Raw data is refused; the ANC commands in this test go through sendPacket.
            override fun sendRawData(data: ByteArray) = false
        }
        plugin = LogiANCPlugin(0x01DA, buds, publications).apply { start() }
        val errors = CopyOnWriteArrayList<String>()
        publications.subscribe(object : LogiANCSubscriber {
            // Background delivery puts the error callbacks on another thread, which is why errors
            // is a CopyOnWriteArrayList and is polled.
            override val executionType = ExecutionType.BACKGROUND
            override fun onANCError(info: LogiANCInfo, reason: Reason) { errors.add("$info $reason") }
            override fun onANCInfo(info: LogiANCInfo, data: Any) {}
        })

        plugin.getANCState()
        plugin.setLeakthroughGain(3)
        // Polls for up to 5 s until both errors have come. The assertion then needs them in the
        // order the commands were sent.
        val end = System.currentTimeMillis() + 5_000
        while (errors.size < 2 && System.currentTimeMillis() < end) Thread.sleep(10)
        assertEquals(listOf("ANC_STATE NOT_SUPPORTED", "LEAKTHROUGH_GAIN NOT_SUPPORTED"), errors)
    }
}
