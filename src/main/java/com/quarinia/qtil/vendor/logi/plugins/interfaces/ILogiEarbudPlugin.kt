/*
 * Declares earbud controls, mostly as get/set pairs: in-ear detection, audio prompt state and
 * language, device name, LED flash, auto-off timer and button setup. Find-me, battery level and
 * tone play and stop have no partner call. Every method returns Unit, so any reading cannot come
 * back from the call itself.
 */
package com.quarinia.qtil.vendor.logi.plugins.interfaces

import com.quarinia.qtil.vendor.logi.plugins.model.AudioPromptControl
import com.quarinia.qtil.vendor.logi.plugins.model.AudioPromptLanguage
import com.quarinia.qtil.vendor.logi.plugins.model.AutoOffTimer
import com.quarinia.qtil.vendor.logi.plugins.model.ButtonConfig
import com.quarinia.qtil.vendor.logi.plugins.model.FindMe
import com.quarinia.qtil.vendor.logi.plugins.model.InEarDetection
import com.quarinia.qtil.vendor.logi.plugins.model.LEDFlash
import com.quarinia.qtil.vendor.logi.plugins.model.Tone

interface ILogiEarbudPlugin {
    fun getInEarDetection()
    fun setInEarDetection(inEarDetection: InEarDetection)

    fun getAudioPromptControl()
    fun setAudioPromptControl(audioPrompt: AudioPromptControl)

    fun getAudioPromptLanguage()
    /**
     * Takes the nested Prompt type, not AudioPromptLanguage itself.
     */
    fun setAudioPromptLanguage(audioPrompt: AudioPromptLanguage.Prompt)

    fun getDeviceName()
    fun setDeviceName(name: String)

    fun findMe(findMe: FindMe)

    fun getLEDFlash()
    fun setLEDFlash(ledFlash: LEDFlash)

    fun getBatteryLevel()

    fun getAutoOffTimerConf()
    fun setAutoOffTimerConf(autoOffTimer: AutoOffTimer)

    fun getButtonConf()
    fun setButtonConf(buttonConfig: ButtonConfig)

    fun playTone(tone: Tone)
    fun stopTone()
}
