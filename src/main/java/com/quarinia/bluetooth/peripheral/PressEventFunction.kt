/*
 * Lists the actions a press event can be mapped to, from playback and volume control to noise-mode
 * toggles, with DISABLED and UNSUPPORTED as separate constants.
 */
package com.quarinia.bluetooth.peripheral

enum class PressEventFunction {
    PLAY_PAUSE,
    VOICE_COMMAND,
    USER_EVENT,
    VOLUME,
    POWER_OFF,
    NEXT_TRACK,
    LEFT_PREV_RIGHT_NEXT,
    DISABLED,
    ALEXA,
    PREVIOUS_TRACK,
    TRANSPARENCY_TOGGLE,
    ANC_TOGGLE,
    SWITCH_DEVICE,
    SPOTIFY,
    VOLUME_UP,
    VOLUME_DOWN,
    CALL,
    VPU_TOGGLE,
    BATTERY_STATUS,
    ANC_TRANSPARENCY_TOGGLE,
    ANC_TRANSPARENCY_OFF_TOGGLE,
    SURROUND_SENSE_SWITCH,
    UNSUPPORTED,
    VOICE_ASSISTANT
}
