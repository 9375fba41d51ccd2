/*
 * Supplies the interaction details for new-state and current-state device requests.
 */
package com.quarinia.bluetooth.communicate

interface InteractionCommandReference {
    val newDeviceStateInteractionDetails: PeripheralInteractionDetails
    val deviceStateInteractionDetails: PeripheralInteractionDetails
}
