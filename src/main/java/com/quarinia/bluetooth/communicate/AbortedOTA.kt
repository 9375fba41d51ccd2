package com.quarinia.bluetooth.communicate

/* Event fired when an Over The Air Upgrade (OTA) has been aborted.  */
class AbortedOTA: OtaEvent
