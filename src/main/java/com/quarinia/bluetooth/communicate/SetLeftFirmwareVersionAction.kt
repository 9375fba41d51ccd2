package com.quarinia.bluetooth.communicate

/**Passes a peripheral's left firmware version on to the connected device listener of the
 * communicator, if one is registered.
 *
 * @property communicator the [BaseCommunicator] instance.
 * @property leftFirmwareVersion the value passed to the listener.
 */
internal class SetLeftFirmwareVersionAction(
    private val communicator: BaseCommunicator,
    private val leftFirmwareVersion: String
) : () -> Unit {
    /**
     * Reads the listener when invoked; with none registered, the left firmware version is dropped,
     * not kept.
     */
    override fun invoke() {
        communicator.connectedDeviceCommunicationListener?.setLeftFirmwareVersion(leftFirmwareVersion)
    }
}
