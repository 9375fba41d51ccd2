package com.quarinia.bluetooth.model

/**
 * The type string names the kind of result. All fields are var, and the object results are single
 * shared instances, so setting a field on one changes it for every use.
 */
sealed class BtCommunicationResult(
    var type: String,
    var data: Any? = null,
    var message: String? = null,
    var notificationType: String? = null,
    var additionalInfo: Any? = null
) {
    /**
     * Prints every field, including nulls, so logs show the full result.
     */
    override fun toString(): String = "type: $type; data: $data; message: $message; notificationType: $notificationType; additionalInfo: $additionalInfo"

    class Success(data: Any? = null, message: String? = null, notificationType: String? = null, additionalInfo: Any? = null)
        : BtCommunicationResult("success", data, message, notificationType, additionalInfo)

    class Failure(data: Any? = null, message: String? = null, notificationType: String? = null, additionalInfo: Any? = null)
        : BtCommunicationResult("failure", data, message, notificationType, additionalInfo)

    /**
     * The throwable is stored in data, and notificationType is always null.
     */
    class Error(exception: Throwable? = null, message: String? = null, additionalInfo: Any? = null)
        : BtCommunicationResult("error", exception, message, additionalInfo = additionalInfo)

    /** Commands that are not yet ready to run
     */
    object Continue : BtCommunicationResult("continue")

    /** Commands that are in progress
     */
    object InProgress : BtCommunicationResult("in_progress")

    /** Commands that were cancelled
     */
    object Cancelled : BtCommunicationResult("cancelled")

    /** Commands that are not supported
     */
    object NotSupported : BtCommunicationResult("not_supported")

    /** Commands that did not run because device was not connected
     */
    object NotConnected : BtCommunicationResult("not_connected")

    /** Commands that did not complete due to being timed out
     */
    object Timedout : BtCommunicationResult("timed_out")

    /** Commands that did not run because an OTA was in progress
     */
    object OtaInProgress : BtCommunicationResult("ota_in_progress")
}
