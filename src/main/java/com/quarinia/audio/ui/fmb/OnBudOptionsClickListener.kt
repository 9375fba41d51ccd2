/*
 * Callbacks from the bud options UI for a located headphone: sound one or both buds, open a map,
 * pick a BudAction, or dismiss the sheet.
 */
package com.quarinia.audio.ui.fmb

import com.quarinia.audio.database.tables.HeadphoneLocation

interface OnBudOptionsClickListener {
    fun onPlaySingleBud(headphoneLocation: HeadphoneLocation, side: HeadphoneLocation.BudSide?)
    fun onPlayBothBuds(headphoneLocation : HeadphoneLocation)
    fun onOpenGoogleMaps(headphoneLocation : HeadphoneLocation)
    fun onBudActionClicked(budAction: BudAction)
    fun onBudActionSheetDismissed()
}
