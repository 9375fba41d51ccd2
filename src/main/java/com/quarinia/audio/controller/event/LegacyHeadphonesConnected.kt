package com.quarinia.audio.controller.event

/**
 * Posted when a legacy (SPP) headset has connected.
 */
class LegacyHeadphonesConnected
