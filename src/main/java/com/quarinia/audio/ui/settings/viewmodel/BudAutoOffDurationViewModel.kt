/*
 * Maps auto-off radio buttons to durations in milliseconds and back. onAutoOffDurationChange turns
 * the chosen button into a duration, sends it to the device repository on the IO dispatcher,
 * reports the outcome through a one-shot event on the main thread and logs the choice to
 * analytics. updateAutoOffDuration does the reverse, turning durationSelected into the button id
 * that selectedAutoOffDuration exposes to data binding.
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

class BudAutoOffDurationViewModel(val application: Application) : DeviceViewModel(application) {

    companion object {
        const val AUTO_OFF_DISABLED = 0L
        /**
         * Durations are in milliseconds, so 15 * 60,000 = 900,000 for 15 minutes.
         */
        const val DURATION_15_MINUTES = 15 * 60_000L
        const val DURATION_30_MINUTES = 30 * 60_000L
        const val DURATION_60_MINUTES = 60 * 60_000L
    }

    /**
     * Holds a radio button id, not a duration, and is set by updateAutoOffDuration.
     */
    val selectedAutoOffDuration = ObservableField<Int>()

    //will be true only if device is connected
    val isBudConnected = ObservableBoolean()

    private val _isAutoOffUpdateSuccess = LiveEvent<Boolean>()
    val isAutoOffUpdateSuccess: LiveData<Boolean> = _isAutoOffUpdateSuccess
    /**
     * Duration in milliseconds read by updateAutoOffDuration; any value other than the three
     * duration constants selects the not-turn-off button.
     */
    var durationSelected: Long = 0

    /**
     * Builds the label sent to analytics; any id other than the three turn-off buttons maps to the
     * not-turn-off label.
     */
    private fun getSelectedConfig(selectedID: Int): String {
        val value: String
        when (selectedID) {
            R.id.turn_off_15 -> {
                value = context.getString(R.string.radio_turn_off_15)
            }
            R.id.turn_off_30 -> {
                value = context.getString(R.string.radio_turn_off_30)
            }
            R.id.turn_off_60 -> {
                value = context.getString(R.string.radio_turn_off_60)
            }
            else -> {
                value = context.getString(R.string.radio_turn_not_off)
            }
        }
        return value
    }

    /**
     * Called with the radio group's newly checked id; radioGroup itself is never read, and any id
     * outside the three turn-off buttons sends 0, which is AUTO_OFF_DISABLED.
     */
    fun onAutoOffDurationChange(radioGroup: RadioGroup, selectedID: Int) {
        val duration = when (selectedID) {
            R.id.turn_off_15 -> {
                DURATION_15_MINUTES
            }
            R.id.turn_off_30 -> {
                DURATION_30_MINUTES
            }
            R.id.turn_off_60 -> {
                DURATION_60_MINUTES
            }
            else -> {
                AUTO_OFF_DISABLED
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            // The device state is queried only after the device accepts the duration, and that
            // query's result, not the set result, becomes the success value.
            if (deviceRepository.setAutoOffDuration(duration)) {
                val result = deviceRepository.askDeviceState()
                // The coroutine runs on IO, so the event value is set through runInMain.
                runInMain {
                    _isAutoOffUpdateSuccess.value = result
                }
            } else {
                runInMain { _isAutoOffUpdateSuccess.value = false }
            }
            // Runs after either branch, so a failed update is still logged.
            HeadphonesAnalyticsUtils.changeAutoOffConfiguration(getSelectedConfig(selectedID))
        }
    }

    /**
     * For example, durationSelected = 1,800,000 selects R.id.turn_off_30, while 0 or any unmatched
     * value selects R.id.not_turn_off.
     */
    fun updateAutoOffDuration() {
        selectedAutoOffDuration.set(
            when (durationSelected) {
                DURATION_15_MINUTES -> {
                    R.id.turn_off_15
                }
                DURATION_30_MINUTES -> {
                    R.id.turn_off_30
                }
                DURATION_60_MINUTES -> {
                    R.id.turn_off_60
                }
                else -> {
                    R.id.not_turn_off
                }
            }
        )
    }

}
