/*
 * Integer constants: a default marker and three placements of a drawable relative to the button
 * text.
 */
package com.quarinia.audio.util.progressbar

class DrawableButton {

    companion object {

        /**
         * Default value.
         */
        const val DEFAULT = -1

        const val GRAVITY_TEXT_START = 0

        const val GRAVITY_TEXT_END = 1

        const val GRAVITY_CENTER = 2
    }
}
