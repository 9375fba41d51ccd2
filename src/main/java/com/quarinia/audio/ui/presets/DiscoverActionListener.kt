/*
 * Gives no-op defaults for every method of five listener interfaces covering discover sections,
 * presets, list scrolling, favorites and section state. A subclass therefore overrides only the
 * callbacks it needs.
 */
package com.quarinia.audio.ui.presets

import android.os.Parcelable
import com.quarinia.audio.repos.models.DiscoverSection
import com.quarinia.audio.repos.models.DisplayPreset
import com.quarinia.audio.ui.common.IDiscoverSectionStateChangeListener
import com.quarinia.audio.ui.common.IFavoritePresetActionListener
import com.quarinia.audio.ui.common.ListScrollListener
import com.quarinia.audio.ui.common.PresetItemSelectionListener
import com.quarinia.audio.ui.common.PresetSectionSelectionListener

abstract class DiscoverActionListener : PresetSectionSelectionListener,
    PresetItemSelectionListener,
    ListScrollListener,
    IFavoritePresetActionListener,
    IDiscoverSectionStateChangeListener{


    /**
     * Returns false for any page until a subclass overrides it.
     */
    override fun onLoadMore(page: Int): Boolean = false


    override fun onFavoriteArrangeClicked() {}
    override fun onCreateNewPresetClicked() {}
    override fun onPEQAddToFavoritesClicked(section: DiscoverSection) {}


    override fun onSectionSelected(section: DiscoverSection) {}
    override fun onPresetSelected(preset: DisplayPreset) {}
    override fun onSectionSeeAllClicked(section: DiscoverSection) {}
    override fun onPEQActionButtonClicked(section: DiscoverSection) {}
    override fun onFavoriteActionButtonClicked(preset: DisplayPreset) {}

    /**
     * Ignores both the section name and its saved state, which may be null.
     */
    override fun onDiscoverSectionStateChanged(discoverSectionName: String, state: Parcelable?) {}
}
