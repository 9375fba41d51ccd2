/*
 * Marker OtaEvent with no data, signalling that OTA ended in error.
 */
package com.quarinia.bluetooth.communicate

class OtaError: OtaEvent
