/*
 * Sends earbud settings, errors and OTA progress notices to LogiEarbudSubscriber implementations.
 * Each info method passes forEachSubscriber a lambda that calls onEarbudInfo with a fixed
 * LogiEarBudInfo tag and the given value. The tag tells a subscriber which type to expect in the
 * untyped data argument. Errors and OTA progress go to their own callbacks instead.
 */
package com.quarinia.qtil.vendor.logi.interactions

import com.quarinia.qtil.vendor.logi.plugins.model.AudioPromptControl
import com.quarinia.qtil.vendor.logi.plugins.model.AudioPromptLanguage
import com.quarinia.qtil.vendor.logi.plugins.model.AutoOffTimer
import com.quarinia.qtil.vendor.logi.plugins.model.BatteryLevel
import com.quarinia.qtil.vendor.logi.plugins.model.ButtonConfig
import com.quarinia.qtil.vendor.logi.plugins.model.InEarDetection
import com.quarinia.qtil.vendor.logi.plugins.model.LEDFlash
import com.quarinia.qtil.vendor.logi.plugins.model.LogiEarBudInfo
import g.f.a.a.a.c.Reason
import g.f.a.a.a.f.d.Publisher
import g.f.a.a.a.f.d.Subscription

internal class LogiEarbudPublisher : Publisher<LogiEarbudSubscriber>() {

    /**
     * Must stay equal to LogiEarbudSubscriber.subscription, since both sides return LOGI_EARBUD.
     */
    override val subscription: Subscription
        get() = LogiSubscriptions.LOGI_EARBUD

    fun publishAudioPromptControl(audioPromptControl: AudioPromptControl) {
        forEachSubscriber { it.onEarbudInfo(LogiEarBudInfo.AUDIO_PROMPT_CONTROL, audioPromptControl) }
    }

    fun publishAudioPromptLanguage(audioPromptLanguage: AudioPromptLanguage) {
        forEachSubscriber { it.onEarbudInfo(LogiEarBudInfo.AUDIO_PROMPT_LANGUAGE, audioPromptLanguage) }
    }

    fun publishAutoOffTimerConf(autoOffTimer: AutoOffTimer) {
        forEachSubscriber { it.onEarbudInfo(LogiEarBudInfo.AUTO_OFF_TIMER_CONF, autoOffTimer) }
    }

    fun publishBatteryLevel(batteryLevel: BatteryLevel) {
        forEachSubscriber { it.onEarbudInfo(LogiEarBudInfo.BATTERY_LEVEL, batteryLevel) }
    }

    /**
     * The list object itself is passed under BUTTON_CONF, so a subscriber must cast data to a list
     * of ButtonConfig, not to a single entry.
     */
    fun publishButtonConfig(buttonConfig: ArrayList<ButtonConfig>) {
        forEachSubscriber { it.onEarbudInfo(LogiEarBudInfo.BUTTON_CONF, buttonConfig) }
    }

    fun publishDeviceName(deviceName: String) {
        forEachSubscriber { it.onEarbudInfo(LogiEarBudInfo.DEVICE_NAME, deviceName) }
    }

    /**
     * Unlike the info methods, the caller picks the tag here to name which setting failed.
     */
    fun publishError(info: LogiEarBudInfo, reason: Reason) {
        forEachSubscriber { it.onEarbudError(info, reason) }
    }

    fun publishInEarDetection(inEarDetection: InEarDetection) {
        forEachSubscriber { it.onEarbudInfo(LogiEarBudInfo.IN_EAR_DETECTION, inEarDetection) }
    }

    fun publishLEDFlash(ledFlash: LEDFlash) {
        forEachSubscriber { it.onEarbudInfo(LogiEarBudInfo.LED_FLASH, ledFlash) }
    }

    fun publishOTAProgressNoti() {
        forEachSubscriber { it.onOTAPrgoressNoti() }
    }

}
