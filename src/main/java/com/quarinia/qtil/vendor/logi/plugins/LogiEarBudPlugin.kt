/*
 * Drives an earbud feature over a packet link. Each public get or set method turns a request into
 * a Commands code plus an optional payload built by a model object, and hands both to the
 * inherited sendPacket. Replies come back later through onResponse, onNotification and onError.
 * There the code is mapped back to a Commands entry, the data is parsed by the matching model's
 * construct method, and the result is pushed out through one LogiEarbudPublisher. That publisher
 * is registered with the PublicationManager in onStarted and removed in onStopped. The get methods
 * return nothing themselves, so callers read results as publications.
 */
package com.quarinia.qtil.vendor.logi.plugins

import com.quarinia.qtil.vendor.logi.interactions.LogiEarbudPublisher
import com.quarinia.qtil.vendor.logi.plugins.model.AudioPromptControl
import com.quarinia.qtil.vendor.logi.plugins.model.AudioPromptLanguage
import com.quarinia.qtil.vendor.logi.plugins.model.AutoOffTimer
import com.quarinia.qtil.vendor.logi.plugins.model.BatteryLevel
import com.quarinia.qtil.vendor.logi.plugins.model.ButtonConfig
import com.quarinia.qtil.vendor.logi.plugins.model.FindMe
import com.quarinia.qtil.vendor.logi.plugins.model.InEarDetection
import com.quarinia.qtil.vendor.logi.plugins.model.LEDFlash
import com.quarinia.qtil.vendor.logi.plugins.model.LogiEarBudInfo
import com.quarinia.qtil.vendor.logi.plugins.model.Tone

import g.f.a.a.a.c.Reason
import g.f.a.a.a.d.f.Packet
import g.f.a.a.a.d.f.i.Sender
import g.f.a.a.a.d.f.k.FeaturePlugin
import g.f.a.a.a.d.f.k.c.ErrorPacket
import g.f.a.a.a.d.f.k.c.NotificationPacket
import g.f.a.a.a.d.f.k.c.ResponsePacket
import g.f.a.a.a.d.f.k.c.SentPacket
import g.f.a.a.a.f.PublicationManager

/**
 * vendorId and sender go straight to FeaturePlugin together with FEATURE_ID; only
 * publicationManager is kept, for registering in onStarted and unregistering in onStopped.
 */
class LogiEarBudPlugin(vendorId: Int,
                       sender: Sender,
                       private val publicationManager: PublicationManager) :
    FeaturePlugin(vendorId, FEATURE_ID, sender) {
    companion object {
        const val TAG = "LogiEarbudPlugin"
        const val FEATURE_ID = 0x11
    }

    /**
     * One publisher per plugin instance, shared by every publish path; since it is a val, the
     * object registered in onStarted is the same one unregistered in onStopped.
     */
    private val publisher = LogiEarbudPublisher()

    /**
     * Wire command codes run from 0x00 to 0x13 with no gaps or duplicates. GET and SET entries
     * read or write one setting, while the two NOTI codes are only handled when they arrive in
     * onNotification.
     */
    enum class Commands(val value: Int) {
        LOGI_CMD_GET_BATTERY_LEVEL(0x0),
        LOGI_CMD_NOTI_BATTERY_LEVEL(0x1),
        LOGI_CMD_NOTI_OTA_SECOND_PROGRESS(0x2),
        LOGI_CMD_SET_AUDIO_PROMPT_CONTROL(0x3),
        LOGI_CMD_GET_AUDIO_PROMPT_CONTROL(0x4),
        LOGI_CMD_SET_AUDIO_PROMPT_LANGUAGE(0x5),
        LOGI_CMD_GET_AUDIO_PROMPT_LANGUAGE(0x6),
        LOGI_CMD_FIND_ME(0x7),
        LOGI_CMD_PLAY_TONE(0x8),
        LOGI_CMD_STOP_TONE(0x9),
        LOGI_CMD_GET_AUTO_OFF_TIMER_CONF(0xA),
        LOGI_CMD_SET_AUTO_OFF_TIMER_CONF(0xB),
        LOGI_CMD_GET_BUTTON_CONF(0xC),
        LOGI_CMD_SET_BUTTON_CONF(0xD),
        LOGI_CMD_GET_DEVICE_NAME(0xE),
        LOGI_CMD_SET_DEVICE_NAME(0xF),
        LOGI_CMD_GET_IN_EAR_DETECTION(0x10),
        LOGI_CMD_SET_IN_EAR_DETECTION(0x11),
        LOGI_CMD_GET_LED_FLASH(0x12),
        LOGI_CMD_SET_LED_FLASH(0x13);

        companion object {
            /**
             * Linear search over all entries, returning the first whose value matches; any code
             * outside 0x00..0x13, for example 0x14, yields null, and every handler below then
             * skips the packet silently.
             */
            fun getCommand(cmd: Int): Commands? {
                values().forEach { if (it.value == cmd) return it }
                return null
            }
        }
    }

    /**
     * Set the auto power off time configuration
     *
     * @param autoOffTimer - the timer config
     */
    fun setAudioOffTimerConf(autoOffTimer: AutoOffTimer) {
        // A response to this SET code (0xB) reaches the else branch of onResponse and publishes
        // nothing; only GET_AUTO_OFF_TIMER_CONF (0xA) brings the setting back.
        sendPacket(Commands.LOGI_CMD_SET_AUTO_OFF_TIMER_CONF.value, autoOffTimer.payload)
    }

    /**
     * Configure Audio prompt control
     *
     * @param audioPromptControl - the prompt control event
     */
    fun setAudioPromptControl(audioPromptControl: AudioPromptControl) {
        sendPacket(Commands.LOGI_CMD_SET_AUDIO_PROMPT_CONTROL.value, audioPromptControl.getPayload())
    }

    fun setLEDFlash(ledFlash: LEDFlash) {
        sendPacket(Commands.LOGI_CMD_SET_LED_FLASH.value, ledFlash.getPayload())
    }

    fun findMeAlert(findMe: FindMe) {
        sendPacket(Commands.LOGI_CMD_FIND_ME.value, findMe.payload)
    }

    fun setAudioPromptLanguage(audioPrompt: AudioPromptLanguage.Prompt) {
        sendPacket(Commands.LOGI_CMD_SET_AUDIO_PROMPT_LANGUAGE.value, audioPrompt.getPayload())
    }

    fun setButtonConf(buttonConfig: ButtonConfig) {
        sendPacket(Commands.LOGI_CMD_SET_BUTTON_CONF.value, buttonConfig.getPayload())
    }

    fun setDeviceName(name: String) {
        // toByteArray encodes as UTF-8, matching String(data) in publishDeviceName, so a name such
        // as "Büro" goes out as 5 bytes and reads back unchanged.
        sendPacket(Commands.LOGI_CMD_SET_DEVICE_NAME.value, name.toByteArray())
    }

    /**
     * Set in-ear detection feature control bit
     *
     * @param inEarDetection - the in-ear detection setting
     */
    fun setInEarDetection(inEarDetection: InEarDetection) {
        sendPacket(Commands.LOGI_CMD_SET_IN_EAR_DETECTION.value, inEarDetection.payload)
    }

    /**
     * Play built-in tone
     *
     * @param tone - the tone to play
     */
    fun playTone(tone: Tone) {
        sendPacket(Commands.LOGI_CMD_PLAY_TONE.value, tone.payload)
    }

    fun stopTone() {
        // Sent with the command code alone, unlike playTone, which carries the Tone's payload.
        sendPacket(Commands.LOGI_CMD_STOP_TONE.value)
    }

    /**
     * Each getter sends only the command code and returns nothing; the value arrives later in
     * onResponse under the same code and is published, for example GET_BATTERY_LEVEL (0x0) ends in
     * publishBatteryLevel.
     */
    fun getAutoOffTimerConf() {
        sendPacket(Commands.LOGI_CMD_GET_AUTO_OFF_TIMER_CONF.value)
    }

    fun getAudioPromptControl() {
        sendPacket(Commands.LOGI_CMD_GET_AUDIO_PROMPT_CONTROL.value)
    }

    fun getAudioPromptLanguage() {
        sendPacket(Commands.LOGI_CMD_GET_AUDIO_PROMPT_LANGUAGE.value)
    }

    fun getBatteryLevel() {
        sendPacket(Commands.LOGI_CMD_GET_BATTERY_LEVEL.value)
    }

    fun getButtonConf() {
        sendPacket(Commands.LOGI_CMD_GET_BUTTON_CONF.value)
    }

    fun getDeviceName() {
        sendPacket(Commands.LOGI_CMD_GET_DEVICE_NAME.value)
    }

    fun getInEarDetection() {
        sendPacket(Commands.LOGI_CMD_GET_IN_EAR_DETECTION.value)
    }

    fun getLEDFlash() {
        sendPacket(Commands.LOGI_CMD_GET_LED_FLASH.value)
    }


    override fun onError(errorPacket: ErrorPacket?, sent: SentPacket) {

        // A null error packet or an unknown code is dropped. Only failures of GET_BATTERY_LEVEL
        // and GET_AUDIO_PROMPT_CONTROL are reported, each tagged with its LogiEarBudInfo key and a
        // Reason built from v3ErrorStatus; errors for every other command publish nothing.
        errorPacket?.run {
            Commands.getCommand(command)?.run {
                when (this) {
                    Commands.LOGI_CMD_GET_BATTERY_LEVEL -> {
                        publisher.publishError(LogiEarBudInfo.BATTERY_LEVEL,
                            Reason.valueOf(v3ErrorStatus))
                    }
                    Commands.LOGI_CMD_GET_AUDIO_PROMPT_CONTROL -> {
                        publisher.publishError(LogiEarBudInfo.AUDIO_PROMPT_CONTROL,
                            Reason.valueOf(v3ErrorStatus))
                    }
                    else -> {
                    }
                }
            }
        }


    }

    override fun onFailed(packet: Packet, reason: Reason) {
    }

    override fun onNotification(packet: NotificationPacket?) {
        // Battery notifications (0x1) use the same parser as the GET_BATTERY_LEVEL response, so
        // subscribers get one kind of battery update whichever way it came. The OTA progress
        // notification (0x2) publishes an event without reading the packet data.
        packet?.run {
            Commands.getCommand(packet.command)?.run {
                when (this) {
                    Commands.LOGI_CMD_NOTI_BATTERY_LEVEL -> {
                        publishBatteryLevel(packet.data)
                    }
                    Commands.LOGI_CMD_NOTI_OTA_SECOND_PROGRESS -> {
                        publishOTAProgressNoti()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    override fun onResponse(response: ResponsePacket?, sent: SentPacket) {
        // Only the eight GET commands publish data; responses to SET, FIND_ME or tone commands
        // reach the else branch, so a successful write is not published.
        response?.run {
            Commands.getCommand(command)?.run {
                when (this) {
                    Commands.LOGI_CMD_GET_BATTERY_LEVEL -> {
                        publishBatteryLevel(data)
                    }
                    Commands.LOGI_CMD_GET_AUDIO_PROMPT_CONTROL -> {
                        publishAudioPromptControl(data)
                    }
                    Commands.LOGI_CMD_GET_AUDIO_PROMPT_LANGUAGE -> {
                        publishAudioPromptLanguage(data)
                    }
                    Commands.LOGI_CMD_GET_AUTO_OFF_TIMER_CONF -> {
                        publishAutoOffTimerConf(data)
                    }
                    Commands.LOGI_CMD_GET_BUTTON_CONF -> {
                        publishButtonConf(data)
                    }
                    Commands.LOGI_CMD_GET_DEVICE_NAME -> {
                        publishDeviceName(data)
                    }
                    Commands.LOGI_CMD_GET_IN_EAR_DETECTION -> {
                        publishInEarDetection(data)
                    }
                    Commands.LOGI_CMD_GET_LED_FLASH -> {
                        publishLEDFlash(data)
                    }
                    else -> {

                    }
                }
            }
        }
    }

    override fun onStarted() {
        // Paired with unregister in onStopped, so the publisher is known to the PublicationManager
        // only while this plugin is started.
        publicationManager.register(publisher)
    }

    override fun onStopped() {
        publicationManager.unregister(publisher)
    }

    private fun publishAudioPromptControl(data: ByteArray) {
        publisher.publishAudioPromptControl(AudioPromptControl.construct(data))
    }

    private fun publishAudioPromptLanguage(data: ByteArray) {
        publisher.publishAudioPromptLanguage(AudioPromptLanguage.construct(data))
    }

    private fun publishAutoOffTimerConf(data: ByteArray) {
        publisher.publishAutoOffTimerConf(AutoOffTimer.construct(data))
    }

    private fun publishBatteryLevel(data: ByteArray) {
        publisher.publishBatteryLevel(BatteryLevel.constructBatteryLevel(data))
    }

    private fun publishButtonConf(data: ByteArray) {
        // ButtonConfig.construct can return null, and then nothing is published; the other
        // parsers' results are passed on without a null check.
        ButtonConfig.construct(data)?.run {
            publisher.publishButtonConfig(this)
        }
    }

    private fun publishDeviceName(data: ByteArray) {
        // String(ByteArray) decodes as UTF-8, the same charset setDeviceName encodes with.
        publisher.publishDeviceName(String(data))
    }

    private fun publishInEarDetection(data: ByteArray) {
        publisher.publishInEarDetection(InEarDetection.construct(data))
    }

    private fun publishLEDFlash(data: ByteArray) {
        publisher.publishLEDFlash(LEDFlash.construct(data))
    }

    private fun publishOTAProgressNoti() {
        publisher.publishOTAProgressNoti()
    }
}
