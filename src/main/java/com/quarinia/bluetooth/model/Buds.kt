package com.quarinia.bluetooth.model

import com.quarinia.bluetooth.peripheral.DeviceState

/**
 * Each setting reads true only while its flag is in settingStateSet.
 */
abstract class Buds: Device() {
    open override fun isAudioPromptsOn() : Boolean = settingStateSet.contains(DeviceState.SettingState.AUDIO_PROMPTS_ON)

    open override fun isAutoOffTimerOn() : Boolean = settingStateSet.contains(DeviceState.SettingState.AUTO_OFF_TIMER_ON)
}
