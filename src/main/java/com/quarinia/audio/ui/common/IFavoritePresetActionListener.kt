/*
 * Callback that receives the DisplayPreset whose favorite button was clicked.
 */
package com.quarinia.audio.ui.common

import com.quarinia.audio.repos.models.DisplayPreset

interface IFavoritePresetActionListener {
    fun onFavoriteActionButtonClicked(preset : DisplayPreset)
}
