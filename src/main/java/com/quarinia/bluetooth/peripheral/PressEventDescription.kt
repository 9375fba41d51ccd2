/*
 * Lists descriptive labels for press-event behaviours, one constant per label.
 */
package com.quarinia.bluetooth.peripheral

enum class PressEventDescription {
    NEXT_PREV_SONG,
    VOLUME_UP_DOWN,
    VOLUME_CONTROL_LEFT_RIGHT,
    ASSISTANT_STOP,
    VOLUME
}
