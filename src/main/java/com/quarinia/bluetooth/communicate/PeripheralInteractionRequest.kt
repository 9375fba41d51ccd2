package com.quarinia.bluetooth.communicate

import android.os.Bundle

/**
 * A representation of a request for peripheral support/processing.  This
 * can be a variety of different requests (see: [PeripheralInteractionRequestType]).
 *
 * @param requestType The type indicator determining what this request is for.
 * @param args An optional bundle of arguments containing additional details that should be sent to
 * the peripheral device as part of the request.
 */
class PeripheralInteractionRequest(
    val requestType: PeripheralInteractionRequestType,
    val args: Bundle? = null
) {
    /**
     * This is not a data class, so this override supplies field-by-field text, while equals stays
     * identity-based.
     */
    override fun toString(): String {
        return "PeripheralInteractionRequest(requestType=$requestType, args=$args)"
    }
}
