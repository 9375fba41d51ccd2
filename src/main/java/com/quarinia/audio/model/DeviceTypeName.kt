/*
 * Converts between device types and their display names; the display name is also the key for
 * presets on the server.
 */
package com.quarinia.audio.model

import com.quarinia.bluetooth.peripheral.DeviceType
import java.util.Locale

/**
 * Readable names of the device types, used as a device's default name and as the device key of
 * the user's device presets on the server. getTypeForName reverses getNameForType.
 */
object DeviceTypeName {

    /**
     * "KILIAN_2_BUDS" gives "Kilian 2 Buds". A null type gives "".
     */
    fun getNameForType(deviceType: DeviceType?): String {
        // Splits on underscores, lowercases each word, capitalises its first character and joins
        // the words with spaces.
        return deviceType?.name?.split('_')?.joinToString(" ") { word ->
            word.lowercase(Locale.ROOT).replaceFirstChar { it.titlecase(Locale.ROOT) }
        } ?: ""
    }

    /**
     * A name no type gives back is UNRECOGNISED_DEVICE.
     */
    fun getTypeForName(name: String?): DeviceType {
        // Scans every type in declaration order and compares names ignoring case, so "kilian 2
        // buds" also matches. If two types gave the same name, the first one would win.
        return DeviceType.values().firstOrNull { getNameForType(it).equals(name, ignoreCase = true) }
            ?: DeviceType.UNRECOGNISED_DEVICE
    }
}
