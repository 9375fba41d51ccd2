/*
 * Builds a product through JaybirdProductFactory for an AirohaHeadset paired under a fixed
 * address. @Before connects it and waits until the recording data client has logged the name and
 * state. The tests then check battery and name reads, name and EQ writes, the real-time filter
 * coefficients, press-setting reads that time out, and an OTA transfer. Connection callbacks and
 * data-client callbacks append to one events list, which drives the waits and is printed in
 * timeout messages. Writes are checked on the headset object itself, not only through the
 * product's reads.
 */
package com.quarinia.bluetooth

import android.app.Application
import android.bluetooth.BluetoothDevice
import app.peq.session.BandSet
import com.quarinia.bluetooth.communicate.PeripheralOTAFile
import com.quarinia.bluetooth.data.EQ
import com.quarinia.bluetooth.factory.JaybirdProductFactory
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.model.Device
import com.quarinia.bluetooth.model.JaybirdDevice
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.product.JaybirdProduct
import com.quarinia.standin.headset.AirohaHeadset
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The Airoha (Bolt) product as the app builds it through JaybirdProductFactory: connect, read,
 * write and OTA against the headset stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BoltProductTest {
    /**
     * The battery of 64 is what askBatteryLevel must report.
     */
    private val headset = AirohaHeadset().apply {
        name = "Bolt"
        battery = 64
    }
    /**
     * A copy-on-write list, because callbacks may append from threads other than the test thread
     * while the test reads it.
     */
    private val events = CopyOnWriteArrayList<String>()
    private lateinit var product: JaybirdProduct<out Device>

    /**
     * Shares the events list, which is where entries such as "name:Bolt", "state" and "ota:100"
     * come from.
     */
    private val dataClient = RecordingDataClient(events)

    /**
     * Polls every 10 ms for up to 20 s, then checks the condition once more in an assertion. A
     * condition met right at the deadline still passes, and a failure lists every event seen.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(10)
        assertTrue("timed out waiting for $what; events: $events", condition())
    }

    @Before
    fun connect() {
        val context = RuntimeEnvironment.getApplication()
        val btDevice: BluetoothDevice = ShadowHeadsetDevice.pair("00:11:22:33:44:66", "Bolt", headset)
        // The dispatcher passes device data to the recording client.
        val dispatcher = DeviceDataDispatcher().apply { data = dataClient }
        // The factory's result is nullable, and !! makes setup fail if no product is built.
        product = JaybirdProductFactory.createJaybirdProduct(
            context, dispatcher, JaybirdDevice(btDevice, DeviceType.BOLT),
            BluetoothAudioProfileAccessor(context),
            object : IConnectionListener {
                override fun onConnected(jaybirdProduct: JaybirdProduct<out Device>?) { events.add("connected") }
                override fun onError(cause: IConnectionListener.ErrorCause, exception: Exception?) { events.add("error:$cause") }
                override fun onDisconnected(cause: IConnectionListener.ErrorCause?) { events.add("disconnected") }
            }
        )!!
        // connect reports success directly, but the device state loads afterwards, hence the wait
        // below.
        assertTrue(product.connect() is BtCommunicationResult.Success)
        // The product loads the device state once it is connected; the reads below wait for it.
        waitFor("the initial load") { events.contains("name:Bolt") && events.contains("state") }
    }

    @Test
    fun readsBatteryAndNameAndWritesNameAndEq() {
        val battery = product.askBatteryLevel()
        assertEquals(64, (battery.data as AudioDeviceBatteryDetails).singleBatteryLevel)
        assertEquals("Bolt", product.askDeviceName().data)

        // After the rename, both the headset object and a fresh read must give the new name.
        assertTrue(product.setDeviceName("Trail") is BtCommunicationResult.Success)
        assertEquals("Trail", headset.name)
        assertEquals("Trail", product.askDeviceName().data)

        // Five bands: a gain of 6 on band 0, and a gain of -3 with Q 2 on band 4.
        val eq = EQ(5).apply { setGain(0, 6); setGain(4, -3); setQ(4, 2f) }
        assertTrue(product.sendEQ(eq) is BtCommunicationResult.Success)
        // sendEQ returns before the headset holds the bands, so the test waits for them.
        waitFor("the EQ on the headset") { headset.eq.isNotEmpty() }
        // BandSet gets the first element of the headset's EQ array separately from the remaining
        // elements.
        val held = BandSet(headset.eq[0], headset.eq.copyOfRange(1, headset.eq.size)).bands
        assertEquals(5, held.size)
        assertEquals(listOf(6f, 0f, 0f, 0f, -3f), held.map { it.gain })
        // The held frequencies must equal the EQ's own per-band frequencies, as floats.
        assertEquals((0 until 5).map { eq.getFrq(it).toFloat() }, held.map { it.freq })

        // The buds told the app their sample rate (code 2, 44100 Hz), so the real-time path sends
        // the coefficients at it: b0 of the last band is that of a 10 kHz, -3 dB filter of Q 2.
        waitFor("the real-time coefficients") { headset.realTimeCoefficients.isNotEmpty() }
        val coefficients = headset.realTimeCoefficients
        // Element 0 carries the sample-rate code.
        assertEquals(2, coefficients[0].toInt())
        // A and alpha follow the standard peaking-filter formulas: A = 10^(gain/40) with gain -3,
        // and alpha = sin(w0) / (2Q) with Q 2 and w0 = 2π·10000/44100.
        val a = Math.pow(10.0, -3 / 40.0)
        val alpha = Math.sin(2 * Math.PI * 10000 / 44100) / (2 * 2)
        // b0 is read as a 16-bit value, low byte first. The low byte is masked with 0xFF so its
        // sign does not spread into the upper bits.
        val b0 = (coefficients[42].toInt() and 0xFF) or (coefficients[43].toInt() shl 8)
        // b0 / a0 = (1 + alpha·A) / (1 + alpha/A), scaled by 8192 and rounded. With w0 ≈ 1.4248,
        // alpha ≈ 0.2473 and A ≈ 0.8414, the ratio is ≈ 0.9337, giving a value of about 7648.
        assertEquals(Math.round((1 + alpha * a) / (1 + alpha / a) * 8192).toInt(), b0)
    }

    @Test
    fun pressSettingReadsThatFailLeaveThePressEvents() {
        // the buds did not answer the reads in time
        assertEquals(BtCommunicationResult.Timedout, product.processSingleButtonPress(BtCommunicationResult.Timedout))
        // A Timedout input comes back unchanged for the double press as for the single press.
        assertEquals(BtCommunicationResult.Timedout, product.processDoubleButtonPress(BtCommunicationResult.Timedout))
        // Neither failed read may leave an entry in the device's pressEvents.
        assertTrue(product.device.pressEvents.isEmpty())
    }

    @Test
    fun otaTransfersTheFirmwareFile() {
        // 3000 bytes in a repeating pattern, with its start overwritten by an ASCII header, so a
        // misplaced or missing byte changes the compared image.
        val image = ByteArray(3000) { (it * 31).toByte() }
        "VENDOR".toByteArray().copyInto(image)
        val file = File(RuntimeEnvironment.getApplication().filesDir, "bolt.bin").apply { writeBytes(image) }

        // prepareOta must accept the file before startOta is called.
        assertTrue(product.prepareOta(arrayListOf(PeripheralOTAFile(file, PeripheralOTAFile.Type.BIN, null))) is BtCommunicationResult.Success)
        // The return value is not checked; completion is observed through headset.otaFinished.
        product.startOta()
        waitFor("the end of the update") { headset.otaFinished }

        // The headset must have received the whole file byte for byte.
        assertArrayEquals(image, headset.otaImage.toByteArray())
        // The transfer report can arrive after the headset finishes, so it is waited for
        // separately before checking that progress reached 100.
        waitFor("the transfer report") { events.contains("ota:transferred") }
        assertTrue(events.contains("ota:100"))
    }
}
