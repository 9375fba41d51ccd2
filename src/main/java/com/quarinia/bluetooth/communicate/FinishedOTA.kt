/*
 * Marker OtaEvent with no data, signalling that OTA finished.
 */
package com.quarinia.bluetooth.communicate

class FinishedOTA: OtaEvent
