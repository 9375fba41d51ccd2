/*
 * Buds derive their audio-prompt and auto-off flags from whether the inherited settingStateSet
 * contains the matching setting state.
 */
package com.quarinia.bluetooth.model

import com.quarinia.bluetooth.peripheral.DeviceState

abstract class Buds: Device() {
    override val isAudioPromptsOn: Boolean
        get() = settingStateSet.contains(DeviceState.SettingState.AUDIO_PROMPTS_ON)

    override val isAutoOffTimerOn: Boolean
        get() = settingStateSet.contains(DeviceState.SettingState.AUTO_OFF_TIMER_ON)
}
