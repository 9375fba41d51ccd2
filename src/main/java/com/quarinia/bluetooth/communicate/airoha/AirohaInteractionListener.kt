/*
 * Declares callbacks that report a firmware version string and whether an EQ send succeeded.
 */
package com.quarinia.bluetooth.communicate.airoha

interface AirohaInteractionListener {
    fun onVersion(version: String)
    fun onSendEq(success: Boolean)
}
