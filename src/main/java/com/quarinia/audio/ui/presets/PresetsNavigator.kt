/*
 * Opens the preset detail screen. It first records a view-preset analytics event for the section
 * genre, then starts PresetDetailsActivity with the preset and that genre.
 */
package com.quarinia.audio.ui.presets

import android.content.Context

import com.quarinia.audio.repos.models.DisplayPreset
import com.quarinia.audio.util.analytics.DiscoverAnalyticsUtils

object PresetsNavigator {
    /**
     * navigate to a preset detail activity
     */
    fun gotoPresetsDetailScreen(
        context: Context,
        displayPreset: DisplayPreset,
        sectionGenre: String = ""
    ) {
        // The event is logged before the screen starts, and an empty genre is sent when the caller
        // gives none.
        DiscoverAnalyticsUtils.viewPreset(sectionGenre)
        PresetDetailsActivity.start(context, displayPreset, sectionGenre)
    }
}
