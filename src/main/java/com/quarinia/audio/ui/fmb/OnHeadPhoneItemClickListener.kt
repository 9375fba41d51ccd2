package com.quarinia.audio.ui.fmb

import com.quarinia.audio.database.tables.HeadphoneLocation

/**
 * Click callbacks for headphone locations, passing the whole list with either the clicked position
 * or the selected item, plus an optional colour variant.
 */
interface OnHeadPhoneItemClickListener {
    fun onBudListItemClicked(
        position: Int,
        headPhoneLocations: List<HeadphoneLocation>,
        colorVariant: String?
    )

    fun onBudItemClicked(
        headPhoneLocations: List<HeadphoneLocation>,
        selectedHeadPhone: HeadphoneLocation,
        colorVariant: String?)
}
