/*
 * Checks that DeviceIdentifier maps a device's address to a DeviceType by address range. It covers
 * an address in no range, which gives null, and the boundary where two ranges with a shared prefix
 * meet. It also checks that the capabilities from Kilian2Product.getDeviceFunctionality survive a
 * Parcel round trip with relayCase set.
 */
package com.quarinia.bluetooth

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.os.Parcel
import com.quarinia.bluetooth.peripheral.DeviceIdentifier
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.product.kilian2.Kilian2Product
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Model identification from the address ranges each product was made in, and the capabilities a model reports. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceIdentifierTest {

    /**
     * Builds the BluetoothDevice from the default adapter, so only the address string varies
     * between cases.
     */
    private fun typeOf(address: String): DeviceType? =
        DeviceIdentifier.getConnectedDeviceTypeUsingAddress(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address))

    @Test
    fun theAddressRangeGivesTheModel() {
        assertEquals(DeviceType.X3, typeOf("88:C6:26:D7:CA:B8"))
        assertEquals(DeviceType.BOLT, typeOf("C0:28:8D:A0:66:81"))
        // An address outside every range gives null, not a fallback type.
        assertNull(typeOf("12:34:56:78:9A:BC"))
    }

    @Test
    fun rangesThatShareAPrefixMeetAtTheirLimits() {
        // the second X3 batch ends where the first True batch begins
        assertEquals(DeviceType.X3, typeOf("C0:28:8D:23:18:60"))
        // One step above the last X3 address gives TRUE_R. The X3 range therefore includes its
        // upper bound, and the next range starts right after it.
        assertEquals(DeviceType.TRUE_R, typeOf("C0:28:8D:23:18:61"))
    }

    @Test
    fun capabilitiesSurviveAParcel() {
        // relayCase is set before writing, so the round trip has to carry that field for the check
        // below.
        val functionality = Kilian2Product.getDeviceFunctionality().apply { relayCase = true }
        val parcel = Parcel.obtain()
        functionality.writeToParcel(parcel, 0)
        // Rewinds the parcel so createFromParcel reads from the start of what was written.
        parcel.setDataPosition(0)

        val received = AudioDeviceFunctionality.CREATOR.createFromParcel(parcel)
        assertTrue(received.hasAmbientNoiseChangeFunction())
        assertTrue(received.hasWindFilteringFunction())
        assertTrue(received.hasRelayCaseFunction())
        // Comparing toJson output covers every field that toJson emits, beyond the three checked
        // above.
        assertEquals(functionality.toJson(), received.toJson())
    }
}
