/*
 * Gives three cradle link states: connected, disconnected, or not applicable.
 */
package com.quarinia.bluetooth.product

enum class CradleConnectionStatus {
    CRADLE_CONNECTED,
    CRADLE_DISCONNECTED,
    CRADLE_NOT_APPLICABLE
}
