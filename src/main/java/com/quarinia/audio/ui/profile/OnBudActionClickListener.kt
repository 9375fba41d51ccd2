/*
 * Declares two callbacks, each receiving a Headphones entry.
 */
package com.quarinia.audio.ui.profile

import com.quarinia.audio.database.tables.Headphones

interface OnBudActionClickListener {
    fun updateBuds(headphones: Headphones)
    fun loadAccessories(headphones: Headphones)
}
