/*
 * Splits each non-null story data emission into the story and its is-new flag and posts both to
 * the view model; null emissions are only logged, leaving earlier values in place.
 */
package com.quarinia.audio.ui.dashboard.viewmodel

import com.quarinia.audio.repos.JaybirdStoriesRepository
import com.quarinia.util.Logger
import kotlinx.coroutines.flow.FlowCollector

internal class JaybirdStoryCollector(
        private val viewModel: DashboardViewModel
): FlowCollector<JaybirdStoriesRepository.JaybirdStoryData?> {

    override suspend fun emit(value: JaybirdStoriesRepository.JaybirdStoryData?) {
        Logger.d("DashboardViewModel", "Jaybird story collector: $value")

        value?.let { data ->
            viewModel._jaybirdStory.postValue(data.story)
            viewModel._hasNewJaybirdStories.postValue(data.isNew)
        }

    }
}
