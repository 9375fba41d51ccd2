/*
 * Routes commands for one headset vendor to a set of feature plugins that all share the same
 * Sender, and most also share the same PublicationManager. The constructor builds the plugins and
 * registers five of them with the base class through addPlugin. The raw plugin is built but not
 * registered. Each interface method starts a new IO coroutine, forwards to exactly one plugin, and
 * returns at once, so callers get no result or completion signal. The lifecycle callbacks run the
 * base class's startAll or stopAll before telling the optional pluginsState listener.
 */
package com.quarinia.qtil.vendor.logi.vendors

import com.quarinia.qtil.vendor.logi.plugins.LogiANCPlugin
import com.quarinia.qtil.vendor.logi.plugins.LogiBasicPlugin
import com.quarinia.qtil.vendor.logi.plugins.LogiEarBudPlugin
import com.quarinia.qtil.vendor.logi.plugins.LogiPresetPlugin
import com.quarinia.qtil.vendor.logi.plugins.LogiRawPlugin
import com.quarinia.qtil.vendor.logi.plugins.LogiVoiceUIPlugin
import com.quarinia.qtil.vendor.logi.plugins.interfaces.ILogiANCPlugin
import com.quarinia.qtil.vendor.logi.plugins.interfaces.ILogiBasicPlugin
import com.quarinia.qtil.vendor.logi.plugins.interfaces.ILogiEarbudPlugin
import com.quarinia.qtil.vendor.logi.plugins.interfaces.ILogiPresetPlugin
import com.quarinia.qtil.vendor.logi.plugins.interfaces.ILogiRawPlugin
import com.quarinia.qtil.vendor.logi.plugins.interfaces.ILogiVoiceUIPlugin
import com.quarinia.qtil.vendor.logi.plugins.model.ANCState
import com.quarinia.qtil.vendor.logi.plugins.model.AudioPromptControl
import com.quarinia.qtil.vendor.logi.plugins.model.AudioPromptLanguage
import com.quarinia.qtil.vendor.logi.plugins.model.AutoOffTimer
import com.quarinia.qtil.vendor.logi.plugins.model.ButtonConfig
import com.quarinia.qtil.vendor.logi.plugins.model.EQ
import com.quarinia.qtil.vendor.logi.plugins.model.EQValue
import com.quarinia.qtil.vendor.logi.plugins.model.FindMe
import com.quarinia.qtil.vendor.logi.plugins.model.InEarDetection
import com.quarinia.qtil.vendor.logi.plugins.model.LEDFlash
import com.quarinia.qtil.vendor.logi.plugins.model.LeakthroughMode
import com.quarinia.qtil.vendor.logi.plugins.model.LogiBasicInfo
import com.quarinia.qtil.vendor.logi.plugins.model.LogiVoiceAssistant
import com.quarinia.qtil.vendor.logi.plugins.model.Tone

import g.f.a.a.a.d.f.i.Sender
import g.f.a.a.a.f.PublicationManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Sits on top of LogiV3RawVendor under LOGI_VENDOR_ID and implements the six plugin interfaces by
 * forwarding to its own plugin instances.
 */
class LogiV3Vendor(sender: Sender, val publicationManager: PublicationManager) :
        LogiV3RawVendor(LOGI_VENDOR_ID, sender),
        ILogiBasicPlugin,
        ILogiEarbudPlugin,
        ILogiANCPlugin,
        ILogiPresetPlugin,
        ILogiRawPlugin,
        ILogiVoiceUIPlugin {

    /**
     * Listener for plugin lifecycle events, attached through pluginsState. onStarted and onStopped
     * reach it only after startAll or stopAll has run, while onNotSupported is passed straight
     * through.
     */
    interface IPluginsState {
        fun onStarted()
        fun onStopped()
        fun onNotSupported()
    }

    companion object {
        /**
         * Passed to the base class and to every plugin except the raw plugin, whose constructor
         * takes only the sender.
         */
        const val LOGI_VENDOR_ID = 0x01DA
    }

    /**
     * These are private and assigned once in init, and nothing in this class reassigns them. The
     * ?. calls below therefore always reach a plugin.
     */
    private var logiBasicPlugin: LogiBasicPlugin? = null
    private var logiEarBudPlugin: LogiEarBudPlugin? = null
    private var logiANCPlugin: LogiANCPlugin? = null
    private var logiPresetPlugin: LogiPresetPlugin? = null
    private var logiRawPlugin: LogiRawPlugin? = null
    private var logiVoiceUIPlugin: LogiVoiceUIPlugin? = null
    /**
     * Null by default. While it is null, onStarted and onStopped still run startAll and stopAll
     * but notify nobody.
     */
    var pluginsState: IPluginsState? = null
    /**
     * Every plugin is constructed before any addPlugin call, so each !! below reads a value
     * assigned a few lines earlier.
     */
    init {
        logiBasicPlugin = LogiBasicPlugin(LOGI_VENDOR_ID, sender, publicationManager)
        logiEarBudPlugin = LogiEarBudPlugin(LOGI_VENDOR_ID, sender, publicationManager)
        logiANCPlugin = LogiANCPlugin(LOGI_VENDOR_ID, sender, publicationManager)
        logiPresetPlugin = LogiPresetPlugin(LOGI_VENDOR_ID, sender, publicationManager)
        // Unlike the others, this plugin gets neither the vendor id nor the publication manager,
        // and it is not passed to addPlugin below.
        logiRawPlugin = LogiRawPlugin(sender)

        logiVoiceUIPlugin = LogiVoiceUIPlugin(LOGI_VENDOR_ID, sender, publicationManager)
        addPlugin(logiBasicPlugin!!)
        addPlugin(logiEarBudPlugin!!)
        addPlugin(logiANCPlugin!!)
        addPlugin(logiPresetPlugin!!)
        addPlugin(logiVoiceUIPlugin!!)
    }

    /**
     * Only forwards the event; nothing is started or stopped here.
     */
    override fun onNotSupported() {
        pluginsState?.let {
            it.onNotSupported()
        }
    }

    /**
     * startAll runs first, so the listener hears onStarted only after the registered plugins have
     * been started.
     */
    override fun onStarted() {
        startAll()
        pluginsState?.let {
            it.onStarted()
        }
    }

    /**
     * Same order as onStarted: stopAll runs first, then the listener is told.
     */
    override fun onStopped() {
        stopAll()
        pluginsState?.let {
            it.onStopped()
        }
    }

    /**
     * Builds a fresh CoroutineScope for every call and keeps no Job. Work already launched cannot
     * be cancelled from here and keeps running after onStopped. Because Dispatchers.IO is a thread
     * pool, two quick calls such as setANCMode followed by getANCMode may reach the plugin in
     * either order. Exceptions thrown by call are not caught here.
     */
    private fun runInIOContext(call: () -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            call()
        }
    }

    override fun adjustSingleBand(bandNo: Int, band: EQValue) {
        runInIOContext {
            logiPresetPlugin?.adjustSingleBand(bandNo, band)
        }
    }

    /**
     * The name differs from the plugin method: this forwards to adjustAllBandsGain with the array
     * unchanged.
     */
    override fun adjustAllBandsGainOnly(gains: IntArray) {
        runInIOContext {
            logiPresetPlugin?.adjustAllBandsGain(gains)
        }
    }

    /**
     * The gain is passed on without any range check here.
     */
    override fun adjustOverallGain(overallGain: Int) {
        runInIOContext {
            logiPresetPlugin?.adjustOverallGain(overallGain)
        }
    }

    /**
     * Maps to the plugin's findMeAlert.
     */
    override fun findMe(findMe: FindMe) {
        runInIOContext {
            logiEarBudPlugin?.findMeAlert(findMe)
        }
    }

    /**
     * Like every getter in this class, it returns nothing to the caller; the plugin call's outcome
     * is not passed back.
     */
    override fun fetchInfo(info: LogiBasicInfo) {
        runInIOContext {
            logiBasicPlugin?.fetchInfo(info)
        }
    }

    override fun getANCMode() {
        runInIOContext {
            logiANCPlugin?.getANCMode()
        }
    }

    override fun getANCState() {
        runInIOContext {
            logiANCPlugin?.getANCState()
        }
    }

    override fun getAudioPromptControl() {
        runInIOContext {
            logiEarBudPlugin?.getAudioPromptControl()
        }
    }

    override fun getAudioPromptLanguage() {
        runInIOContext {
            logiEarBudPlugin?.getAudioPromptLanguage()
        }
    }

    override fun getAutoOffTimerConf() {
        runInIOContext {
            logiEarBudPlugin?.getAutoOffTimerConf()
        }
    }

    /**
     * The battery level is read through the earbud plugin, not the basic plugin.
     */
    override fun getBatteryLevel() {
        runInIOContext {
            logiEarBudPlugin?.getBatteryLevel()
        }
    }

    override fun getButtonConf() {
        runInIOContext {
            logiEarBudPlugin?.getButtonConf()
        }
    }

    override fun getDeviceName() {
        runInIOContext {
            logiEarBudPlugin?.getDeviceName()
        }
    }

    override fun getInEarDetection() {
        runInIOContext {
            logiEarBudPlugin?.getInEarDetection()
        }
    }

    override fun getLEDFlash() {
        runInIOContext {
            logiEarBudPlugin?.getLEDFlash()
        }
    }

    override fun getLeakthroughGain() {
        runInIOContext {
            logiANCPlugin?.getLeakthroughGain()
        }
    }

    override fun getLeakthroughMode() {
        runInIOContext {
            logiANCPlugin?.getLeakthroughMode()
        }
    }

    override fun getPreset() {
        runInIOContext {
            logiPresetPlugin?.getPreset()
        }
    }

    override fun getSelectedAssistant() {
        runInIOContext {
            logiVoiceUIPlugin?.getSelectedAssistant()
        }
    }

    override fun playTone(tone: Tone) {
        runInIOContext {
            logiEarBudPlugin?.playTone(tone)
        }
    }

    /**
     * Goes to the one plugin that was not passed to addPlugin.
     */
    override fun sendRawData(bytes: ByteArray) {
        runInIOContext {
            logiRawPlugin?.sendData(bytes)
        }
    }

    /**
     * The mode is a plain Int forwarded without validation; which values are accepted is decided
     * by the ANC plugin.
     */
    override fun setANCMode(ancMode: Int) {
        runInIOContext {
            logiANCPlugin?.setANCMode(ancMode)
        }
    }

    override fun setANCState(ancState: ANCState) {
        runInIOContext {
            logiANCPlugin?.setANCState(ancState)
        }
    }

    override fun setAudioPromptControl(audioPrompt: AudioPromptControl) {
        runInIOContext {
            logiEarBudPlugin?.setAudioPromptControl(audioPrompt)
        }
    }

    override fun setAudioPromptLanguage(audioPrompt: AudioPromptLanguage.Prompt) {
        runInIOContext {
            logiEarBudPlugin?.setAudioPromptLanguage(audioPrompt)
        }
    }

    /**
     * Forwards to the plugin method named setAudioOffTimerConf.
     */
    override fun setAutoOffTimerConf(autoOffTimer: AutoOffTimer) {
        runInIOContext {
            logiEarBudPlugin?.setAudioOffTimerConf(autoOffTimer)
        }
    }

    override fun setButtonConf(buttonConfig: ButtonConfig) {
        runInIOContext {
            logiEarBudPlugin?.setButtonConf(buttonConfig)
        }
    }

    /**
     * The name string is forwarded as given, with no length or emptiness check in this class.
     */
    override fun setDeviceName(name: String) {
        runInIOContext {
            logiEarBudPlugin?.setDeviceName(name)
        }
    }

    override fun setInEarDetection(inEarDetection: InEarDetection) {
        runInIOContext {
            logiEarBudPlugin?.setInEarDetection(inEarDetection)
        }
    }

    /**
     * data is typed Any and is not checked against info here; the basic plugin must interpret it.
     */
    override fun setInfo(info: LogiBasicInfo, data: Any) {
        runInIOContext {
            logiBasicPlugin?.setInfo(info, data)
        }
    }

    override fun setLEDFlash(ledFlash: LEDFlash) {
        runInIOContext {
            logiEarBudPlugin?.setLEDFlash(ledFlash)
        }
    }

    /**
     * The gain is forwarded unchecked, as with setANCMode.
     */
    override fun setLeakthroughGain(gain: Int) {
        runInIOContext {
            logiANCPlugin?.setLeakthroughGain(gain)
        }
    }

    override fun setLeakthroughMode(mode: LeakthroughMode) {
        runInIOContext {
            logiANCPlugin?.setLeakthroughMode(mode)
        }
    }

    override fun setPreset(preset: EQ) {
        runInIOContext {
            logiPresetPlugin?.setPreset(preset)
        }
    }

    /**
     * Voice assistant selection goes to the voice UI plugin.
     */
    override fun setSelectedAssistant(assistant: LogiVoiceAssistant) {
        runInIOContext {
            logiVoiceUIPlugin?.setSelectedAssistant(assistant)
        }
    }

    /**
     * Sent as a separate coroutine from playTone, so a stopTone issued right after playTone is not
     * guaranteed to reach the plugin second.
     */
    override fun stopTone() {
        runInIOContext {
            logiEarBudPlugin?.stopTone()
        }
    }

}
