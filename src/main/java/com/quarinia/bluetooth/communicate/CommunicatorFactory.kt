/*
 * Picks a Communicator for the connected audio device by chip platform, device type or BLE service
 * UUID, and caches one instance per platform. Each generateCommunicator overload maps its key to
 * one of three lazily created communicators held in nullable fields. Repeated requests for the
 * same platform therefore return the same object for the life of this factory. CSR and Cypress
 * communicators are built on the shared SPP transport. The Airoha one is built from the context
 * and initialised once on creation. Null or unmatched keys, and the Cypress service UUID, yield
 * null.
 */
package com.quarinia.bluetooth.communicate

import android.content.Context
import com.quarinia.bluetooth.AudioDevice
import com.quarinia.bluetooth.CommunicationPlatform
import com.quarinia.bluetooth.communicate.airoha.AirohaCommunicator
import com.quarinia.bluetooth.communicate.csr.CSRCommunicator
import com.quarinia.bluetooth.communicate.cypress.CypressCommunicator
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.reference.CompatibleAudioDeviceData
import com.quarinia.util.Logger
import java.util.UUID

class CommunicatorFactory(
    val context: Context,
    val connectedAudioDevice: AudioDevice,
    val sppTransport: BluetoothTransport
) {
    companion object {
        val TAG = "CommunicatorFactory"
    }

    /**
     * These cached instances are public vars, so outside code can replace or clear them; a cleared
     * field is recreated on the next request.
     */
    var airohaCommunicator: AirohaCommunicator? = null
    var cypressCommunicator: CypressCommunicator? = null
    var csrCommunicator: CSRCommunicator? = null

    // Always return same cached instance
    private fun getCSRCommunicator(): Communicator {
        if (csrCommunicator == null) {
            csrCommunicator = CSRCommunicator(sppTransport)
        }
        return csrCommunicator!!
    }

    /**
     * A null or unlisted platform falls to the else branch and returns null; the result is logged
     * in every case.
     */
    fun generateCommunicator(
        communicationPlatform: CommunicationPlatform?
    ): Communicator? {

        val communicator: Communicator? = when (communicationPlatform) {
            CommunicationPlatform.AIROHA -> getOrCreateAirohaCommunicator()
            CommunicationPlatform.CSR -> getCSRCommunicator()
            CommunicationPlatform.CYPRESS -> getOrCreateCypressCommunicator()
            else -> null
        }

        Logger.i(TAG, "generateCommunicator -> $communicator " +
                "for $communicationPlatform")

        return communicator
    }

    private fun getOrCreateAirohaCommunicator(): Communicator {
        if (airohaCommunicator == null) {
            airohaCommunicator = AirohaCommunicator(context)
            // init runs only when the instance is first created, so later requests get the
            // already-initialised communicator without running init again.
            airohaCommunicator?.init()
        }
        return airohaCommunicator!!
    }

    private fun getOrCreateCypressCommunicator(): Communicator {
        if (cypressCommunicator == null) {
            cypressCommunicator = CypressCommunicator(sppTransport)
        }
        return cypressCommunicator!!
    }

    /**
     * Several device types share one instance: FREEDOM and X4, for example, both return the same
     * cached CSR communicator. Unlisted types are logged inside the else branch.
     */
    fun generateCommunicator(deviceType: DeviceType?): Communicator? {
        val communicator: Communicator? = when (deviceType) {
            DeviceType.FREEDOM,
            DeviceType.FREEDOM_2,
            DeviceType.TRUE_R,
            DeviceType.TRUE_L,
            DeviceType.TRUE_2_R,
            DeviceType.TRUE_2_L,
            DeviceType.X3,
            DeviceType.X4 -> getCSRCommunicator()
            DeviceType.KILIAN,
            DeviceType.FELIX -> getOrCreateCypressCommunicator()
            DeviceType.BOLT -> getOrCreateAirohaCommunicator()
            null -> null
            else -> {
                Logger.w(TAG, "generateCommunicator " +
                        "for $deviceType. No Communicator found.")
                null
            }
        }
        // The null branch above logs nothing, so the missing device type is reported here instead.
        if (deviceType == null) {
            Logger.w(TAG, "generateCommunicator - No deviceType -> No " +
                    "Communicator found.")
        }
        Logger.d(TAG, "generateCommunicator " +
                "for $deviceType -> $communicator")
        return communicator
    }

    // Cypress service UUIDs yield no communicator here
    fun generateCommunicator(uuid: UUID?): Communicator? {
        // when compares with equals, so any UUID with the same value matches. Unlike the other
        // overloads, this one logs nothing.
        val communicator: Communicator? = when (uuid) {
            CompatibleAudioDeviceData.CSR_BLE_SERVICE_UUID -> getCSRCommunicator()
            CompatibleAudioDeviceData.AIROHA_BLE_SERVICE_UUID -> getOrCreateAirohaCommunicator()
            CompatibleAudioDeviceData.CYPRESS_BLE_SERVICE_UUID -> null
            else -> null
        }

        return communicator
    }

}
