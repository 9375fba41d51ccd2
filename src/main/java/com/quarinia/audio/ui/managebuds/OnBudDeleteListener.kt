/*
 * Callback that passes a row's headphone to the screen for deletion.
 */
package com.quarinia.audio.ui.managebuds

import com.quarinia.audio.database.tables.Headphones

interface OnBudDeleteListener {
    fun onDelete(headphones: Headphones)
}
