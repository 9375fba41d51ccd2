/*
 * Tests the Felix (Cypress) product that JaybirdProductFactory builds against a paired
 * CypressHeadset: connecting, reading and writing settings, and firmware transfer and abort. The
 * headset object answers the product's commands, and the test then reads its fields to see what
 * was written. Callbacks from the connection listener and from RecordingDataClient add strings to
 * one shared event list. The tests poll that list with waitFor, because the product reports on
 * other threads. The @Before step connects and waits for the first load, so every test starts with
 * the name and battery already read.
 */
package com.quarinia.bluetooth

import android.app.Application
import android.bluetooth.BluetoothDevice
import com.quarinia.bluetooth.communicate.PeripheralOTAFile
import com.quarinia.bluetooth.communicator.Communicator
import com.quarinia.bluetooth.data.EQ
import com.quarinia.bluetooth.factory.JaybirdProductFactory
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.model.Device
import com.quarinia.bluetooth.model.JaybirdDevice
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.product.JaybirdProduct
import com.quarinia.bluetooth.product.CypressProduct
import com.quarinia.standin.headset.CypressHeadset
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The Cypress (Felix) product as the app builds it through JaybirdProductFactory: connect, read,
 * write and OTA against the headset stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FelixProductTest {
    /** Name reads to answer only after the app's wait for them has ended. */
    @Volatile private var lateNameAnswers = 0
    /**
     * When lateNameAnswers is above zero, a READ_NAME reply is held back until
     * DEFAULT_TIMEOUT_INTERVAL + 1000 ms have passed, so the app has stopped waiting before it
     * arrives. The counter goes down only after super has sent the reply, so a count of zero means
     * the late reply is already out.
     */
    private val headset = object : CypressHeadset() {
        override fun onAppCommand(code: Byte, p: ByteArray) {
            if (code == READ_NAME && lateNameAnswers > 0) Thread.sleep(Communicator.DEFAULT_TIMEOUT_INTERVAL + 1000)
            super.onAppCommand(code, p)
            if (code == READ_NAME && lateNameAnswers > 0) lateNameAnswers--
        }
    }.apply {
        // These values are what the connect step waits for, as "name:Felix" and "battery:64".
        name = "Felix"
        battery = 64
    }
    /**
     * A CopyOnWriteArrayList, because callbacks add events from other threads while the test
     * thread reads and prints the list.
     */
    private val events = CopyOnWriteArrayList<String>()
    private lateinit var product: JaybirdProduct<out Device>

    private val dataClient = RecordingDataClient(events)

    /**
     * Checks every 10 ms for up to 20 s. The last assert checks the condition once more, so a
     * timeout fails with the events so far in the message.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(10)
        assertTrue("timed out waiting for $what; events: $events", condition())
    }

    @Before
    fun connect() {
        val context = RuntimeEnvironment.getApplication()
        // Pairs the headset object under this address and name, and returns the BluetoothDevice
        // that the product is built on.
        val btDevice: BluetoothDevice = ShadowHeadsetDevice.pair("00:11:22:33:44:77", "Felix", headset)
        val dispatcher = DeviceDataDispatcher().apply { data = dataClient }
        product = JaybirdProductFactory.createJaybirdProduct(
            context, dispatcher, JaybirdDevice(btDevice, DeviceType.FELIX),
            BluetoothAudioProfileAccessor(context),
            object : IConnectionListener {
                override fun onConnected(jaybirdProduct: JaybirdProduct<out Device>?) { events.add("connected") }
                override fun onError(cause: IConnectionListener.ErrorCause, exception: Exception?) { events.add("error:$cause") }
                override fun onDisconnected(cause: IConnectionListener.ErrorCause?) { events.add("disconnected") }
            }
        )!!
        assertTrue(product.connect() is BtCommunicationResult.Success)
        // The product loads the device state once it is connected; the reads below wait for it.
        waitFor("the initial load") { events.contains("name:Felix") && events.contains("battery:64") }
    }

    @Test
    fun readsBatteryAndNameAndWritesNameAndEq() {
        val battery = product.askBatteryLevel()
        // Battery data comes back as AudioDeviceBatteryDetails; Felix reports one level, which is
        // 64.
        assertEquals(64, (battery.data as AudioDeviceBatteryDetails).singleBatteryLevel)
        assertEquals("Felix", product.askDeviceName().data)

        assertTrue(product.setDeviceName("Trail") is BtCommunicationResult.Success)
        // Checks both sides: the name the headset stored and a fresh read through the product.
        assertEquals("Trail", headset.name)
        assertEquals("Trail", product.askDeviceName().data)

        // Five bands, with gains set on the first and last only, so both ends of the band range
        // are read back.
        val eq = EQ(5).apply { setGain(0, 6); setGain(4, -3) }
        assertTrue(product.sendEQ(eq) is BtCommunicationResult.Success)
        val held = product.askDeviceEQ().data as EQ
        assertEquals(6, held.getGain(0))
        assertEquals(-3, held.getGain(4))
    }

    @Test
    fun autoOffDurationIsWrittenInTwoBytes() {
        // The argument is in milliseconds: 300_000 ms is 300 s, which is 0x012C.
        assertTrue(product.setAutoOffDuration(300_000) is BtCommunicationResult.Success)
        // 300 seconds little-endian, then the voice prompt flag the headset reported
        assertArrayEquals(byteArrayOf(0x2C, 0x01, 0x01), headset.deviceConfig)
    }

    @Test
    fun aLateAnswerIsNotTakenAsTheNextCommandsReply() {
        lateNameAnswers = 1
        // The result is ignored, because this read times out before the late reply comes.
        product.askDeviceName()
        waitFor("the late answer") { lateNameAnswers == 0 }
        // Gives the stray reply time to reach the app before the next command, so it is waiting
        // when the battery read starts.
        Thread.sleep(200)

        val battery = product.askBatteryLevel()
        // The safe cast makes a wrongly matched reply fail as an assertion on null instead of a
        // ClassCastException.
        assertEquals(64, (battery.data as? AudioDeviceBatteryDetails)?.singleBatteryLevel)
    }

    @Test
    fun otaTransfersTheFirmwareFile() {
        // The header's version, 1.2, is the same as the compatibility version set on the product
        // below.
        val header = "FW\n" + CYPRESS_HARDWARE_ID + " 1.2\n"
        // The 3000 payload bytes follow a pattern, so bytes that are dropped or reordered show up
        // in the image comparison.
        val image = header.toByteArray() + ByteArray(3000) { (it * 31).toByte() }
        val file = File(RuntimeEnvironment.getApplication().filesDir, "felix.bin").apply { writeBytes(image) }
        (product as CypressProduct<*>).budOtaCompatibilityVersion = "1.2"

        assertTrue(product.prepareOta(arrayListOf(PeripheralOTAFile(file, PeripheralOTAFile.Type.BIN, null))) is BtCommunicationResult.Success)
        product.startOta()
        waitFor("the transfer report") { events.contains("ota:transferred") }

        // The headset must have verified the image, and it must hold every byte, header included.
        assertTrue(headset.verified)
        assertArrayEquals(image, headset.otaImage.toByteArray())
    }

    @Test
    fun anAbortedOtaSendsNoMoreOfTheFile() {
        val header = "FW\n" + CYPRESS_HARDWARE_ID + " 1.2\n"
        // 200,000 bytes, so the transfer is still running when the abort is sent.
        val image = header.toByteArray() + ByteArray(200_000) { (it * 31).toByte() }
        val file = File(RuntimeEnvironment.getApplication().filesDir, "felix.bin").apply { writeBytes(image) }
        (product as CypressProduct<*>).budOtaCompatibilityVersion = "1.2"
        assertTrue(product.prepareOta(arrayListOf(PeripheralOTAFile(file, PeripheralOTAFile.Type.BIN, null))) is BtCommunicationResult.Success)
        product.startOta()
        waitFor("the first chunks") { headset.otaImage.size() > 0 }

        // the headset drops what it received when told to abort
        product.abortOta()
        // Leaves time for the abort to reach the headset and for any in-flight chunk to land.
        Thread.sleep(500)
        assertEquals(0, headset.otaImage.size())
        assertFalse(events.contains("ota:transferred"))
    }

    companion object {
        /**
         * The command code that the headset override checks to delay name replies.
         */
        const val READ_NAME: Byte = 0x03
        const val CYPRESS_HARDWARE_ID = "10AEFFC5-C8CF-476C-9F9E-FCF85CD28B24"
    }
}
