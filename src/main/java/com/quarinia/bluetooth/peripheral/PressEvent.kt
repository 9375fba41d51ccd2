/*
 * Enumerates the kinds of button press or tap a peripheral can report.
 */
package com.quarinia.bluetooth.peripheral

enum class PressEvent {
    SHORT_PRESS,
    SHORT_PRESS_LEFT,
    SHORT_PRESS_RIGHT,
    DOUBLE_PRESS,
    LONG_PRESS,
    DOUBLE_TAP
}
