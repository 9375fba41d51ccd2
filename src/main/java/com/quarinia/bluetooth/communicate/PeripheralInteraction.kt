package com.quarinia.bluetooth.communicate

/**
 * Binds a request type to its request string; returnHeader may be null.
 */
data class PeripheralInteraction(
    val requestType: PeripheralInteractionRequestType,
    val request: String,
    val returnHeader: String?,
    /*
     * Whether this interaction is only meant for new devices.
     * */
    val isForNewDevicesOnly: Boolean = false
)
