/*
 * ViewModel that holds the current DisplayPreset as observable LiveData, along with an optional
 * GraphHistory, both set by callers.
 */
package com.quarinia.audio.ui.presets

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.quarinia.audio.repos.models.DisplayPreset
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.graph.GraphHistory

class SharedPresetViewModel(application: Application) : BaseViewModel(application) {

    companion object {
        const val TAG = "SharedPresetViewModel"
    }

    /**
     * Stays null until a caller assigns it.
     */
    var graphHistory: GraphHistory? = null

    val displayPreset = MutableLiveData<DisplayPreset>()
}
