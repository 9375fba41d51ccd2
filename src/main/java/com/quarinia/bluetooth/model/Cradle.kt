/*
 * Cradle device model, adding a nullable firmware version and a serial number.
 */
package com.quarinia.bluetooth.model

class Cradle: Device() {
    var primaryChipFwVersion: String? = null
    var serialNo: String? = null
}
