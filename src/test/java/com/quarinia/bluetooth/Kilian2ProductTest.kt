/*
 * Tests that aborting a Kilian 2 buds firmware transfer leaves the headset with none of the image.
 * The product is built through JaybirdProductFactory for KILIAN_2_BUDS and paired with a
 * Kilian2Headset. Events from RecordingDataClient go into a shared list that waitFor polls. The
 * test connects, waits for the name to load, starts a large transfer, and calls abortOta once the
 * first chunks have arrived.
 */
package com.quarinia.bluetooth

import android.app.Application
import com.quarinia.bluetooth.communicate.PeripheralOTAFile
import com.quarinia.bluetooth.factory.JaybirdProductFactory
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.model.Device
import com.quarinia.bluetooth.model.JaybirdDevice
import com.quarinia.bluetooth.otau.Kilian2OtaManager
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.product.JaybirdProduct
import com.quarinia.standin.headset.Kilian2Headset
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The Kilian 2 product as the app builds it through JaybirdProductFactory, against the buds stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Kilian2ProductTest {
    /**
     * The name is what the test later waits for, as "name:Kilian 2".
     */
    private val headset = Kilian2Headset().apply { name = "Kilian 2" }
    private val events = CopyOnWriteArrayList<String>()

    /**
     * Checks every 10 ms for up to 20 s, and prints the events collected so far if it times out.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(10)
        assertTrue("timed out waiting for $what; events: $events", condition())
    }

    @Test
    fun anAbortedOtaSendsNoMoreOfTheFile() {
        val context = RuntimeEnvironment.getApplication()
        val btDevice = ShadowHeadsetDevice.pair("C0:28:8D:A9:00:04", "Kilian 2", headset)
        val dispatcher = DeviceDataDispatcher().apply { data = RecordingDataClient(events) }
        val product = JaybirdProductFactory.createJaybirdProduct(
            context, dispatcher, JaybirdDevice(btDevice, DeviceType.KILIAN_2_BUDS),
            BluetoothAudioProfileAccessor(context),
            object : IConnectionListener {
                // The listener records nothing; the test relies only on the data events.
                override fun onConnected(jaybirdProduct: JaybirdProduct<out Device>?) {}
                override fun onError(cause: IConnectionListener.ErrorCause, exception: Exception?) {}
                override fun onDisconnected(cause: IConnectionListener.ErrorCause?) {}
            }
        )!!
        assertTrue(product.connect() is BtCommunicationResult.Success)
        // Connect returns before the first load is done, so the test waits for the name event
        // before starting the transfer.
        waitFor("the initial load") { events.contains("name:Kilian 2") }

        // The header carries the bud hardware identifier from Kilian2OtaManager and a version
        // string. Unlike the Felix test, no compatibility version is set on the product.
        val header = "FW\n${Kilian2OtaManager.BUD_HARDWARE_IDENTIFIER} DR008_000 V_9.0.0\n"
        // 200,000 bytes, so the transfer is still running when abortOta is called.
        val image = header.toByteArray() + ByteArray(200_000) { (it * 31).toByte() }
        val file = File(context.filesDir, "kilian2.bin").apply { writeBytes(image) }
        assertTrue(product.prepareOta(arrayListOf(PeripheralOTAFile(file, PeripheralOTAFile.Type.BIN, null))) is BtCommunicationResult.Success)
        product.startOta()
        // Abort is sent only after the headset has received some data, so the test covers stopping
        // a transfer that is under way.
        waitFor("the first chunks") { headset.otaImage.size() > 0 }

        // the headset drops what it received when told to abort
        product.abortOta()
        // Leaves time for the abort to take effect before checking that the headset holds nothing
        // and that no transfer report came.
        Thread.sleep(500)
        assertEquals(0, headset.otaImage.size())
        assertFalse(events.contains("ota:transferred"))
    }
}
