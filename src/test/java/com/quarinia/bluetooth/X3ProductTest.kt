/*
 * Drives an X3 product built by JaybirdProductFactory against a paired CsrHeadset. Setup connects
 * and waits until the first load has reported name and battery through RecordingDataClient. The
 * test then reads battery and name, renames the headset, and writes an EQ and reads it back.
 * Callbacks from the product and from the connection listener append to one events list that
 * waitFor polls.
 */
package com.quarinia.bluetooth

import android.app.Application
import android.bluetooth.BluetoothDevice
import com.quarinia.bluetooth.data.EQ
import com.quarinia.bluetooth.factory.JaybirdProductFactory
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.model.Device
import com.quarinia.bluetooth.model.JaybirdDevice
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.product.JaybirdProduct
import com.quarinia.standin.headset.CsrHeadset
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The CSR (X3) product as the app builds it through JaybirdProductFactory : connect, read
 * and write against the headset stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class X3ProductTest {
    private val headset = CsrHeadset().apply {
        name = "X3"
        battery = 64
    }
    private val events = CopyOnWriteArrayList<String>()
    private lateinit var product: JaybirdProduct<out Device>

    private val dataClient = RecordingDataClient(events)

    /**
     * Polls every 10 ms for up to 20 seconds and asserts once more at the end, printing the events
     * on failure.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(10)
        assertTrue("timed out waiting for $what; events: $events", condition())
    }

    @Before
    fun connect() {
        val context = RuntimeEnvironment.getApplication()
        val btDevice: BluetoothDevice = ShadowHeadsetDevice.pair("00:11:22:33:44:88", "X3", headset)
        val dispatcher = DeviceDataDispatcher().apply { data = dataClient }
        // The !! fails setup at once if the factory builds nothing for DeviceType.X3.
        product = JaybirdProductFactory.createJaybirdProduct(
            context, dispatcher, JaybirdDevice(btDevice, DeviceType.X3),
            BluetoothAudioProfileAccessor(context),
            object : IConnectionListener {
                override fun onConnected(jaybirdProduct: JaybirdProduct<out Device>?) { events.add("connected") }
                override fun onError(cause: IConnectionListener.ErrorCause, exception: Exception?) { events.add("error:$cause") }
                override fun onDisconnected(cause: IConnectionListener.ErrorCause?) { events.add("disconnected") }
            }
        )!!
        assertTrue(product.connect() is BtCommunicationResult.Success)
        // The product loads the device state once it is connected; the reads below wait for it.
        waitFor("the initial load") { events.contains("name:X3") && events.contains("battery:64") }
    }

    @Test
    fun readsBatteryAndNameAndWritesNameAndEq() {
        // The level is changed on the headset after the initial load, so battery:37 can only come
        // from the read below.
        headset.battery = 37
        assertTrue(product.askBatteryLevel() is BtCommunicationResult.Success)
        // Checked without waiting, so the battery report must reach the data client before
        // askBatteryLevel returns.
        assertTrue(events.contains("battery:37"))
        assertEquals("X3", product.askDeviceName().data)

        assertTrue(product.setDeviceName("Trail") is BtCommunicationResult.Success)
        assertEquals("Trail", headset.name)
        assertEquals("Trail", product.askDeviceName().data)

        // Five bands, with gain 6 on the first and -3 on the last; the EQ read back must keep
        // both.
        val eq = EQ(5).apply { setGain(0, 6); setGain(4, -3) }
        assertTrue(product.sendEQ(eq) is BtCommunicationResult.Success)
        val held = product.askDeviceEQ().data as EQ
        assertEquals(6, held.getGain(0))
        assertEquals(-3, held.getGain(4))
    }
}
