/*
 * An OtaEvent subtype with no fields, so its type alone carries meaning.
 */
package com.quarinia.bluetooth.communicate

class StartOTA : OtaEvent
