/*
 * A non-null installed preset is converted to a user preset and posted; postValue yields Unit, so
 * the elvis branch runs only on null, which posts nothing and asks the presets repository to
 * correct installed favorites.
 */
package com.quarinia.audio.ui.dashboard.viewmodel

import com.quarinia.audio.database.tables.joins.UserPresetBands
import kotlinx.coroutines.flow.FlowCollector

internal class InstalledPresetCollector(private val viewModel: DashboardViewModel) : FlowCollector<UserPresetBands?> {

    override suspend fun emit(value: UserPresetBands?) {
        value?.let { preset ->
            viewModel._installedPreset.postValue(preset.toUserPreset())
        } ?: viewModel.presetsRepository.correctInstalledFavorites()
    }
}
