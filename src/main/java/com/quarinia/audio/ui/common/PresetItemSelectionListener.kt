/*
 * Callbacks raised by the preset list for choosing a preset, creating a new one, and a PEQ
 * section's favorites and action buttons.
 */
package com.quarinia.audio.ui.common

import com.quarinia.audio.repos.models.DiscoverSection
import com.quarinia.audio.repos.models.DisplayPreset

/**
 * Item selection delegate.
 */
interface PresetItemSelectionListener
{
    fun onPresetSelected(preset: DisplayPreset)

    fun onCreateNewPresetClicked()

    fun onPEQAddToFavoritesClicked(section: DiscoverSection)

    fun onPEQActionButtonClicked(section: DiscoverSection)
}
