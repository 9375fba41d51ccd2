/*
 * Carries a language value and reports it via onLanguageReceived when invoked, provided the
 * communicator currently has a listener.
 */
package com.quarinia.bluetooth.communicate

import com.quarinia.bluetooth.data.AudioDeviceLanguage

internal class OnLanguageReceived(
    private val communicator: BaseCommunicator,
    private val language: AudioDeviceLanguage
) : () -> Unit {

    override fun invoke() {
        communicator.connectedDeviceCommunicationListener?.onLanguageReceived(language)
    }
}
