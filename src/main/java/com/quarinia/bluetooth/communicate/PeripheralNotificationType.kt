/*
 * Lists the kinds of peripheral notification: descriptor, service, MTU and characteristic events.
 */
package com.quarinia.bluetooth.communicate

enum class PeripheralNotificationType {
    DESCRIPTOR_WRITTEN,
    SERVICES_DISCOVERED,
    MTU_CHANGE,
    CHARACTERISTIC_CHANGED,
    CHARACTERISTIC_WRITTEN,
    CHARACTERISTIC_READ
}
