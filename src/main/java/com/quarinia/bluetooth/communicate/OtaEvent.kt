package com.quarinia.bluetooth.communicate

/**
 * Signals to ending the OTA process
 */
interface OtaEvent
