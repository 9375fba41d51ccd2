/*
 * Describes one button-function choice: a title, three labels, the PressEventFunction it sets, and
 * a selection state that can change.
 */
package com.quarinia.audio.ui.buttoncontrols

import com.quarinia.bluetooth.peripheral.PressEventFunction

data class RunButtonFunctionItem(
    val title: String,
    val leftLabel: String,
    var rightLabel1: String,
    val rightLabel2: String,
    val pressEventFunction: PressEventFunction,
    var controlState: State
) {
    enum class State {
        SELECTED,
        PROGRESS,
        NOT_SELECTED
    }
}
