/*
 * Builds every UUID from a short id: sig() places it in the Bluetooth base UUID and own() in the
 * product's base, so entries differ only by their ids.
 */
package com.quarinia.bluetooth.communicator

import java.util.UUID

/**
 * GATT services, characteristics and descriptors of the Kilian2 buds and cradle. The device
 * information ones are the standard Bluetooth SIG assignments; the others are the product's own.
 */
enum class Kilian2ServiceAndCharacteristics(val uuid: UUID) {
    DEVICE_INFORMATION_SERVICE(sig(0x180A)),
    DEVICE_NAME_CHARACTERISTIC(sig(0x2A00)),
    BATTERY_LEVEL_CHARACTERISTIC(sig(0x2A19)),
    SERIAL_NUMBER_CHARACTERISTIC(sig(0x2A25)),
    FIRMWARE_REVISION_CHARACTERISTIC(sig(0x2A26)),
    AUTH_SERVICE(own(0x0100)),
    AUTH_PUBLIC_KEY_CHARACTERISTIC(own(0x0101)),
    APP_COMMUNICATION_SERVICE(own(0x0200)),
    FIND_MY_DEVICE_CHARACTERISTIC(own(0x0201)),
    CRADLE_CHARACTERISTIC(own(0x0202)),
    REBOOT_CHARACTERISTIC(own(0x0203)),
    UPGRADE_SERVICE(own(0x0300)),
    UPGRADE_CONTROL_POINT_CHARACTERISTIC(own(0x0301)),
    UPGRADE_DATA_CHARACTERISTIC(own(0x0302)),
    /**
     * 0x2902 is the standard Client Characteristic Configuration descriptor, which a client writes
     * to turn notifications on.
     */
    UPGRADE_CONTROL_POINT_CHARACTERISTIC_DESCRIPTOR(sig(0x2902));
}

/**
 * %08X pads the id to eight hex digits, so sig(0x180A) gives 0000180A-0000-1000-8000-00805F9B34FB.
 */
private fun sig(id: Int): UUID = UUID.fromString(String.format("%08X-0000-1000-8000-00805F9B34FB", id))

/**
 * The id must fit four hex digits here; own(0x0201) gives 5A1E0201-6B2C-4D8E-9F10-0A1B2C3D4E5F.
 */
private fun own(id: Int): UUID = UUID.fromString(String.format("5A1E%04X-6B2C-4D8E-9F10-0A1B2C3D4E5F", id))
