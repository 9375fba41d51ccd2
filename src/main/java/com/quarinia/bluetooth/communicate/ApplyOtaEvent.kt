package com.quarinia.bluetooth.communicate

/**
 * Event signalling that the OTA update should be applied.
 */
class ApplyOtaEvent: OtaEvent
