/*
 * Callbacks for choosing a preset section, opening all of its items, and the favorites arrange
 * action.
 */
package com.quarinia.audio.ui.common

import com.quarinia.audio.repos.models.DiscoverSection

/**
 * Section selection delegate.
 */
interface PresetSectionSelectionListener
{
    fun onSectionSelected(section: DiscoverSection)

    fun onSectionSeeAllClicked(section: DiscoverSection)

    fun onFavoriteArrangeClicked()
}
