/*
 * Specialises CsrCommunicator with fixed CSR commands. Each override picks an entry from
 * CSRInteractionCommandReference and returns the result of sendCommand, and setPressEvents first
 * chooses the command from the short-press setting.
 */
package com.quarinia.bluetooth.communicator

import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.IConnectionListener
import com.quarinia.bluetooth.communicate.csr.CSRInteractionCommandReference
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.model.BtCommunicationResult.Failure
import com.quarinia.bluetooth.peripheral.PressEvent
import com.quarinia.bluetooth.peripheral.PressEventFunction
import com.quarinia.util.Logger

open class RunCommunicator(
    connectionListener: IConnectionListener,
    responseProcessor: CsrResponseProcessor
) : CsrCommunicator(connectionListener, responseProcessor) {
    companion object {
        const val TAG = "RunCommunicator"
    }

    /**
     * Function state is queried with the device-version interaction, not a command of its own.
     */
    override fun askDeviceFunctionState(): BtCommunicationResult {
        return sendCommand(CSRInteractionCommandReference.getDeviceVersionInteractionDetails())
    }

    override fun askDeviceSerialNumberSecondary(): BtCommunicationResult {
        return sendCommand(CSRInteractionCommandReference.getDeviceSerialNumberSecondaryInteractionDetails())
    }

    override fun askDeviceState(): BtCommunicationResult {
        return sendCommand(CSRInteractionCommandReference.newDeviceStateInteractionDetails)
    }

    /**
     * The flag selects between two separate voice prompt commands; nothing is sent beyond the
     * chosen one.
     */
    override fun sendVoicePromptChange(on: Boolean): BtCommunicationResult {
        return if (on) sendCommand(CSRInteractionCommandReference.getVoicePromptOnInteractionDetails())
        else sendCommand(CSRInteractionCommandReference.getVoicePromptOffInteractionDetails())
    }

    /**
     * Only the PressEvent.SHORT_PRESS entry is consulted and other keys are ignored. A value there
     * that is not an AudioDevicePressEvent makes the cast throw instead of returning Failure.
     */
    override fun setPressEvents(
        audioDevicePressEvents: HashMap<Any, Any>
    ): BtCommunicationResult {
        val shortPressEvent =
            audioDevicePressEvents[PressEvent.SHORT_PRESS] as AudioDevicePressEvent?
        return if (shortPressEvent != null) {
            // VOICE_COMMAND turns voice assist on and VOLUME turns volume control on. Any other
            // function is returned as Failure without sending anything.
            when (shortPressEvent.eventFunction) {
                PressEventFunction.VOICE_COMMAND -> {
                    Logger.d(TAG, "setPressEvents - VOICE_COMMAND -> SET_WITH_VOICE_ASSIST")
                    sendCommand(CSRInteractionCommandReference.getVoiceAssistOnInteractionDetails())
                }
                PressEventFunction.VOLUME -> {
                    Logger.d(TAG, "setPressEvents - VOLUME -> SET_WITH_VOLUME_CONTROL")
                    sendCommand(CSRInteractionCommandReference.getVolumeControlOnInteractionDetails())
                }
                else -> {
                    Failure(
                        message = "${shortPressEvent.eventFunction} is not supported"
                    )
                }
            }
        } else {
            // A map without a short-press entry gives Failure and no command is sent.
            Failure(message = "PressEvent.SHORT_PRESS is not found")
        }
    }
}
