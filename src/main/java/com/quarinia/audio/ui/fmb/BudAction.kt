/*
 * Lists three kinds of bud action: play sound, LED and direction.
 */
package com.quarinia.audio.ui.fmb

enum class BudAction
{
    PLAY_SOUND, LED, DIRECTION
}
