/*
 * Holds the auto-off state for the settings screen and writes the user's choice to the device.
 * updateAutoOffDuration maps the millisecond durationSelected to a radio id for the bound group.
 * onAutoOffDurationChange maps the other way, from a checked id to milliseconds, and writes the
 * value through deviceRepository on the IO dispatcher. The outcome is posted on the main thread as
 * a one-shot Boolean event, and an analytics label for the choice follows.
 */
package com.quarinia.audio.ui.settings.viewmodel

import android.app.Application
import android.widget.RadioGroup
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.quarinia.audio.R
import com.quarinia.audio.common.LiveEvent
import com.quarinia.audio.ui.onboarding.DeviceViewModel
import com.quarinia.audio.util.analytics.HeadphonesAnalyticsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BudAutoOffViewModel(val application: Application) : DeviceViewModel(application) {

    companion object {
        /**
         * Durations are in milliseconds, for example 15 * 60 * 1000 = 900,000. Zero means auto-off
         * is disabled.
         */
        const val AUTO_OFF_DISABLED = 0L
        const val DURATION_15_MINUTES = 15 * 60 * 1000L
        const val DURATION_30_MINUTES = 30 * 60 * 1000L
        const val DURATION_60_MINUTES = 60 * 60 * 1000L
    }

    var durationSelected: Long = AUTO_OFF_DISABLED
    /**
     * Holds a radio-button view id, not a duration.
     */
    val selectedAutoOffDuration = ObservableField<Int>()
    val isBudConnected = ObservableBoolean()

    private val _isAutoOffUpdateSuccess = LiveEvent<Boolean>()
    val isAutoOffUpdateSuccess: LiveData<Boolean> = _isAutoOffUpdateSuccess

    fun onAutoOffDurationChange(radioGroup: RadioGroup, selectedID: Int) {
        // Any id other than the three timed buttons, including not_turn_off, writes 0 and disables
        // auto-off.
        val autoOffDuration = when (selectedID) {
            R.id.turn_off_15 -> DURATION_15_MINUTES
            R.id.turn_off_30 -> DURATION_30_MINUTES
            R.id.turn_off_60 -> DURATION_60_MINUTES
            else -> AUTO_OFF_DISABLED
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Success needs both the write to be accepted and askDeviceState to return true. A
            // rejected write skips the state query and reports false.
            if (deviceRepository.setAutoOffDuration(autoOffDuration)) {
                val isUpdateSuccess = deviceRepository.askDeviceState()

                runInMain {
                    _isAutoOffUpdateSuccess.value = isUpdateSuccess
                }
            } else {
                runInMain {
                    _isAutoOffUpdateSuccess.value = false
                }
            }
            // Sent after either outcome, from the IO coroutine.
            HeadphonesAnalyticsUtils.changeAutoOffConfiguration(getSelectedConfig(selectedID))
        }
    }

    private fun getSelectedConfig(selectedID : Int) : String {
        return when (selectedID) {
            R.id.turn_off_15 -> context.getString(R.string.radio_turn_off_15)
            R.id.turn_off_30 -> context.getString(R.string.radio_turn_off_30)
            R.id.turn_off_60 -> context.getString(R.string.radio_turn_off_60)
            else -> context.getString(R.string.radio_turn_not_off)
        }
    }

    fun updateAutoOffDuration() {
        // Only exact matches of the three constants select a timed button. Any other value, for
        // example 1,200,000 ms (20 minutes), falls through to not_turn_off.
        selectedAutoOffDuration.set(when (durationSelected) {
            DURATION_15_MINUTES -> R.id.turn_off_15
            DURATION_30_MINUTES -> R.id.turn_off_30
            DURATION_60_MINUTES -> R.id.turn_off_60
            else -> R.id.not_turn_off
        })
    }
}
