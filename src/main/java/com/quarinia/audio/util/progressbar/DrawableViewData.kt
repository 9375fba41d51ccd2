/*
 * Pairs a drawable, which can be reassigned, with a fixed drawable callback.
 */
package com.quarinia.audio.util.progressbar

import android.graphics.drawable.Drawable

internal data class DrawableViewData(var drawable: Drawable, val callback: Drawable.Callback)
