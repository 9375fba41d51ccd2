package com.quarinia.bluetooth.communicate

/**
 * Marker OtaEvent with no data, signalling a reboot error during OTA.
 */
class OtaRebootError: OtaEvent
