/*
 * Pairs each chip family the app supports with the SPP service UUID its headsets advertise; the
 * UUID values come from CompatibleAudioDeviceData rather than being written here.
 */
package com.quarinia.bluetooth

import com.quarinia.bluetooth.reference.CompatibleAudioDeviceData
import java.util.UUID

/**
 * The chip family a headset is built on, which decides the protocol the app speaks to it, with
 * the SPP service UUID that a headset of that family advertises.
 */
enum class CommunicationPlatform(val sppServiceUUID: UUID) {
    CSR(CompatibleAudioDeviceData.CSR_SPP_SERVICE_UUID),
    CYPRESS(CompatibleAudioDeviceData.CYPRESS_SPP_SERVICE_UUID),
    AIROHA(CompatibleAudioDeviceData.AIROHA_SPP_SERVICE_UUID)
}
