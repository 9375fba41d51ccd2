/*
 * Runs peripheral interaction requests at once or queues them, optionally with Bundle arguments.
 * It also covers restricting the queue to OTA, advancing to the next request and reading incoming
 * interactions.
 */
package com.quarinia.bluetooth.communicate

import android.os.Bundle

interface InteractionQueueHandler {
    fun runOrQueue(
        requestType: PeripheralInteractionRequestType
    )

    fun runOrQueue(
        requestType: PeripheralInteractionRequestType,
        args: Bundle?
    )

    fun onlyQueueForOta(otaOnly: Boolean)

    fun updateAndSendNextRequest()

    fun readIncomingPeripheralInteraction(
        peripheralInteractionRequestType: PeripheralInteractionRequestType,
        incomingArgs: Bundle
    )
}
