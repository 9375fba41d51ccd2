/*
 * Sets up DeviceManager with recording connection and data clients, pairs a CypressHeadset under
 * an address, and runs connect, reads, writes and an OTA update through to the reboot. A second
 * test shows that an address outside the known ranges fails to connect until a stored Headphones
 * entry for that address names the model. A third test drives SppTransport directly and checks
 * that chunks passed to read reach onMessage in order, even when the first one is handled slowly.
 * Both clients append to one events list, which drives the waits and appears in failure messages.
 */
package com.quarinia.bluetooth

import android.app.Application
import android.bluetooth.BluetoothDevice
import com.quarinia.audio.database.tables.Headphones
import com.quarinia.audio.repos.HeadPhonesRepository
import com.quarinia.bluetooth.communicate.PeripheralOTAFile
import com.quarinia.bluetooth.data.ConnectionState
import com.quarinia.bluetooth.data.DeviceConnectionStatus
import com.quarinia.bluetooth.data.EQ
import com.quarinia.bluetooth.interfaces.IConnectionClient
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.otau.CypressOtaManager
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.transport.SppTransport
import com.quarinia.bluetooth.transport.Transport
import com.quarinia.standin.headset.CypressHeadset
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import kotlinx.coroutines.delay
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * DeviceManager as HeadsetService sets it up (its connection and data clients, then connect with
 * the bonded BluetoothDevice): the model is worked out from the address, and connect, reads,
 * writes and an OTA update then run against the headset stand-in; the SPP link under it hands
 * on what it reads in order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceManagerTest {
    /**
     * The name and battery here are what the initial load must report after connect.
     */
    private val headset = CypressHeadset().apply {
        name = "Felix"
        battery = 64
    }
    private val events = CopyOnWriteArrayList<String>()

    /**
     * Records only the device-level callbacks; the cradle callbacks are left empty.
     */
    private val connectionClient = object : IConnectionClient {
        override fun onDeviceConnecting() { events.add("connecting") }
        override fun onDeviceConnected(deviceType: DeviceType, btDevice: BluetoothDevice) { events.add("connected:$deviceType") }
        override fun onDeviceConnectFailed() { events.add("connect failed") }
        override fun onCradleConnected(deviceType: DeviceType) {}
        override fun onCradleNotFound() {}
        override fun onCradleConnectFailed() {}
        override fun onCradleDisConnected() {}
        override fun onDeviceDisconnected(cause: IConnectionListener.ErrorCause?) { events.add("disconnected") }
    }

    private val dataClient = RecordingDataClient(events)

    /**
     * Polls every 10 ms for up to 20 s, then checks the condition once more in an assertion, and a
     * failure lists every event seen.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(10)
        assertTrue("timed out waiting for $what; events: $events", condition())
    }

    /**
     * A new manager for each call, with both clients set before connect, because connect reports
     * through them.
     */
    private fun newDeviceManager() = DeviceManager(RuntimeEnvironment.getApplication()).apply {
        connectionClient = this@DeviceManagerTest.connectionClient
        dataClient = this@DeviceManagerTest.dataClient
    }

    @Test
    fun connectsReadsWritesAndUpdatesTheHeadset() {
        val context = RuntimeEnvironment.getApplication()
        // an address from the Felix production range, with no stored headphones entry
        val btDevice = ShadowHeadsetDevice.pair("C0:28:8D:B0:00:01", "Felix", headset)
        val deviceManager = newDeviceManager()

        // connect returns its result directly, and the model is worked out from the address.
        val connected = deviceManager.connect(btDevice)
        assertTrue("connect gave $connected; events: $events", connected is BtCommunicationResult.Success)
        // A successful connect carries a DeviceConnectionStatus with the state and the model
        // found.
        val status = (connected as BtCommunicationResult.Success).data as DeviceConnectionStatus
        assertEquals(ConnectionState.DEVICE_CONNECTED, status.connectionStatus)
        assertEquals(DeviceType.FELIX, status.deviceType)
        assertTrue(deviceManager.isDeviceConnected())
        assertTrue(events.contains("connected:FELIX"))
        // The initial load continues after connect returns, so it is waited for.
        waitFor("the initial load") { events.contains("name:Felix") && events.contains("battery:64") }

        // Changed after the initial load, so getting 37 shows that askBatteryLevel asks the
        // headset and does not return the loaded 64.
        headset.battery = 37
        val battery = deviceManager.askBatteryLevel()
        assertEquals(37, ((battery as BtCommunicationResult.Success).data as AudioDeviceBatteryDetails).singleBatteryLevel)
        assertEquals("Felix", deviceManager.askDeviceName().data)

        assertTrue(deviceManager.setDeviceName("Trail") is BtCommunicationResult.Success)
        assertEquals("Trail", headset.name)
        // Sets gains on bands 1 and 3 only; reading the EQ back must return both.
        val eq = EQ(5).apply { setGain(1, 4); setGain(3, -2) }
        assertTrue(deviceManager.sendEQ(eq) is BtCommunicationResult.Success)
        val held = deviceManager.askDeviceEQ().data as EQ
        assertEquals(4, held.getGain(1))
        assertEquals(-2, held.getGain(3))

        // a firmware file made for this model: its header names the hardware and the product's
        // own compatibility version
        val header = "FW\n" + CypressOtaManager.HARDWARE_IDENTIFIER + " DR001_001\n"
        // The header is followed by 2000 pattern bytes, and the whole file, header included, must
        // reach the headset.
        val image = header.toByteArray() + ByteArray(2000) { (it * 7).toByte() }
        val file = File(context.filesDir, "felix-update.bin").apply { writeBytes(image) }
        // uploadOTAFiles must accept the file before startOta is called.
        val upload = deviceManager.uploadOTAFiles(arrayListOf(PeripheralOTAFile(file, PeripheralOTAFile.Type.BIN, null)))
        assertTrue("upload gave $upload", upload is BtCommunicationResult.Success)
        deviceManager.startOta()
        waitFor("the transfer report") { events.contains("ota:transferred") }
        // The headset must have checked the image as verified.
        assertTrue(headset.verified)
        assertArrayEquals(image, headset.otaImage.toByteArray())
        // the update ends with the reboot command (APPCOM 0x0F)
        waitFor("the reboot") { headset.restarts == 1 }
        // No update is in progress once the reboot has happened.
        assertFalse(deviceManager.isOtaInProgress())
    }

    @Test
    fun anUnknownDeviceFailsUntilItsModelIsStored() {
        // an address outside every production range
        val btDevice = ShadowHeadsetDevice.pair("12:34:56:78:9A:BC", "Felix", headset)
        val deviceManager = newDeviceManager()

        assertTrue(deviceManager.connect(btDevice) is BtCommunicationResult.Failure)
        // The list holds exactly these two entries because JUnit creates a new test instance, and
        // so a new list, for each test.
        assertEquals(listOf("connecting", "connect failed"), events)
        // After the failure, the manager is neither connecting nor connected, so the second
        // connect below starts clean.
        assertFalse(deviceManager.isDeviceConnectingOrConnected())

        // the headphones entry the app keeps for a device names its model
        thread {
            HeadPhonesRepository.getInstance(RuntimeEnvironment.getApplication())
                .saveHeadPhone(Headphones(address = btDevice.address, deviceType = DeviceType.FELIX))
        }.join()
        // The same manager now connects, with the model taken from the stored entry.
        assertTrue(deviceManager.connect(btDevice) is BtCommunicationResult.Success)
        assertTrue(events.contains("connected:FELIX"))
        waitFor("the initial load") { events.contains("name:Felix") }
    }

    @Test
    fun chunksReachTheCommunicatorInTheOrderTheyWereRead() {
        val delivered = CopyOnWriteArrayList<Byte>()
        val transport = SppTransport(object : IConnectionListener {
            override fun onError(cause: IConnectionListener.ErrorCause, exception: Exception?) {}
            override fun onDisconnected(cause: IConnectionListener.ErrorCause?) {}
        })
        // The handler is a suspend function; the first chunk waits 100 ms before it is recorded.
        transport.communicationListener = object : Transport.OnMessageReceived {
            override suspend fun onMessage(bytes: ByteArray) {
                // the first chunk takes longer to handle than the ones after it
                if (bytes[0].toInt() == 1) delay(100)
                delivered.add(bytes[0])
            }
        }

        (1..3).forEach { transport.read(Transport.TransportData(byteArrayOf(it.toByte()))) }
        // Waits until all three chunks have been handled.
        waitFor("the chunks") { delivered.size == 3 }
        // Order 1, 2, 3 shows that each chunk's handler finishes before the next starts; run side
        // by side, chunks 2 and 3 would be recorded before chunk 1.
        assertEquals(listOf<Byte>(1, 2, 3), delivered)
    }
}
