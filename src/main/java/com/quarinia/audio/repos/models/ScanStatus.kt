/*
 * Lists the states of a device scan and pairing flow, including failure and unsupported cases.
 */
package com.quarinia.audio.repos.models

enum class ScanStatus  {
    IDLE,
    SCANNING_IN_PROGRESS,
    SCAN_CANCELLED,
    NO_DEVICES_FOUND,
    SCAN_COMPLETED,
    PAIRING_IN_PROGRESS,
    DEVICE_PAIRED,
    SCAN_FAILED,
    PAIRING_FAILED,
    BLUETOOTH_NOT_ENABLED,
    SCAN_NOT_SUPPORTED
}
