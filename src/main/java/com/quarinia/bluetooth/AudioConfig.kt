package com.quarinia.bluetooth

import com.quarinia.bluetooth.communicator.Communicator

import java.io.Serializable

/**
 * Data class for the audio configuration options of a device.
 *
 * @property mode The [Communicator.SurroundSenseMode]
 * @property awarenessLevel The awareness level as an int value
 * @property awarenessProfile The type of [Communicator.AwarenessProfile] awareness profile
 * @property isAutoVolumeEnabled The auto volume state as an int value
 * @property isAutoPauseEnabled The auto pause state as an int value
 * @property switchOption The selected [Communicator.SwitchOption]
 */
data class AudioConfig(
    var mode: Communicator.SurroundSenseMode? = Communicator.SurroundSenseMode.CLOSED,
    var awarenessLevel: Int? = null,
    var awarenessProfile: Communicator.AwarenessProfile? = Communicator.AwarenessProfile.NORMAL,
    var isAutoVolumeEnabled: Int? = 0,
    var isAutoPauseEnabled: Int? = 0,
    var switchOption: Communicator.SwitchOption? = Communicator.SwitchOption.ANC_TOGGLE
) : Serializable
