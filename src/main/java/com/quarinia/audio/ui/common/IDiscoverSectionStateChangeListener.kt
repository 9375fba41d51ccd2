package com.quarinia.audio.ui.common

import android.os.Parcelable

/**
 * Interface Listener to listen for Section State Changes
 */
interface IDiscoverSectionStateChangeListener {
    /**
     * Notifies Discover Activity to update section's saved state.
     * @param discoverSectionName,
     * @param state
     */
    fun onDiscoverSectionStateChanged(discoverSectionName: String, state: Parcelable?)
}
