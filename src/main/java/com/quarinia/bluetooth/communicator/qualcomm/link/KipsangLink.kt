/*
 * Wraps the GAIA client for the Kipsang buds as a process-wide singleton. init stores the client's
 * publication and request managers, registers a LogiV3Vendor with the client and subscribes four
 * subscribers. Those subscribers turn each published info into a typed call on the single
 * IEventListener. Getters and setters forward to the vendor and return before the buds answer, so
 * callers must call init first and then wait for the listener. After destroy, the same calls throw
 * IllegalStateException, while connect and disconnect quietly do nothing.
 */
package com.quarinia.bluetooth.communicator.qualcomm.link

import android.bluetooth.BluetoothDevice
import android.content.Context
import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.data.BudSide
import com.quarinia.bluetooth.peripheral.PressEvent
import com.quarinia.bluetooth.peripheral.PressEventFunction
import com.quarinia.qtil.vendor.logi.interactions.LogiBasicSubscriber
import com.quarinia.qtil.vendor.logi.interactions.LogiEarbudSubscriber
import com.quarinia.qtil.vendor.logi.interactions.LogiPresetSubscriber
import com.quarinia.qtil.vendor.logi.plugins.model.ApplicationVersion
import com.quarinia.qtil.vendor.logi.plugins.model.AudioPromptControl
import com.quarinia.qtil.vendor.logi.plugins.model.AudioPromptLanguage
import com.quarinia.qtil.vendor.logi.plugins.model.AutoOffTimer
import com.quarinia.qtil.vendor.logi.plugins.model.BatteryLevel
import com.quarinia.qtil.vendor.logi.plugins.model.ButtonConfig
import com.quarinia.qtil.vendor.logi.plugins.model.EQ
import com.quarinia.qtil.vendor.logi.plugins.model.EQValue
import com.quarinia.qtil.vendor.logi.plugins.model.InEarDetection
import com.quarinia.qtil.vendor.logi.plugins.model.LEDFlash
import com.quarinia.qtil.vendor.logi.plugins.model.LogiBasicInfo
import com.quarinia.qtil.vendor.logi.plugins.model.LogiEarBudInfo
import com.quarinia.qtil.vendor.logi.plugins.model.LogiPresetInfo
import com.quarinia.qtil.vendor.logi.plugins.model.Tone
import com.quarinia.qtil.vendor.logi.vendors.LogiV3Vendor
import com.quarinia.util.Logger
import g.f.a.a.a.GaiaClientService
import g.f.a.a.a.b.l.ConnectionErrorStatus
import g.f.a.a.a.b.l.ConnectionState
import g.f.a.a.a.c.Reason
import g.f.a.a.a.c.SerialNumbers
import g.f.a.a.a.f.PublicationManager
import g.f.a.a.a.f.d.ExecutionType
import g.f.a.a.a.f.e.c.ConnectionSubscriber
import g.f.a.a.a.g.RequestManager
import g.f.a.a.a.g.f.ConnectionRequest
import g.f.a.a.a.g.f.DisconnectionRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * The GAIA link to the Kipsang buds: it connects through the GAIA client, runs the vendor's V3
 * plugins over it and reports what the buds answer to the event listener given to init. The
 * requests return at once; each answer arrives later through the listener.
 */
object KipsangLink {
    const val TAG = "KipsangLink"
    private const val HMAC_SHA_256 = "HmacSHA256"

    /**
     * Public for reading, but only init and destroy change them; both are null before init and
     * after destroy.
     */
    var publicationManager: PublicationManager? = null
        private set
    var requestManager: RequestManager? = null
        private set
    private var vendor: LogiV3Vendor? = null
    private var eventListener: IEventListener? = null

    /**
     * Forwards link state and link errors unchanged, keyed by the Bluetooth address.
     */
    private val connectionSubscriber = object : ConnectionSubscriber {
        override fun onConnectionStateChanged(bluetoothAddress: String, state: ConnectionState) {
            eventListener?.onConnectionStateChanged(bluetoothAddress, state)
        }

        override fun onConnectionError(bluetoothAddress: String, status: ConnectionErrorStatus) {
            eventListener?.onConnectionError(bluetoothAddress, status)
        }
    }

    private val basicSubscriber = object : LogiBasicSubscriber {
        override val executionType = ExecutionType.BACKGROUND

        override fun onBasicError(info: LogiBasicInfo, reason: Reason) {
            // An AUTH_CHALLENGE failure has its own callback. Every other basic error goes to
            // onApplicationVersionFailed with the info and reason paired, so the listener can see
            // which request failed.
            when (info) {
                LogiBasicInfo.AUTH_CHALLENGE -> eventListener?.onAuthChallengeFailed()
                else -> eventListener?.onApplicationVersionFailed(Pair(info, reason))
            }
        }

        override fun onBasicInfo(info: LogiBasicInfo, data: Any?) {
            // The listener is read once into a local, so a destroy on another thread cannot make
            // it null between the branches below.
            val listener = eventListener ?: return
            when (info) {
                LogiBasicInfo.APPLICATION_VERSION -> listener.onApplicationVersionReceived(data as ApplicationVersion)
                LogiBasicInfo.SERIAL_NUMBER -> listener.onSerialNumberReceived(data as SerialNumbers)
                // A successful challenge reply first confirms the answer sent by
                // createAndSendChallenge, then marks the connection authenticated.
                LogiBasicInfo.AUTH_CHALLENGE -> {
                    listener.onAuthChallengeSucceeded()
                    listener.onConnectionAuthenticated()
                }
                // Battery notifications go to their own callback, not to onBatteryLevelReceived;
                // infos not listed here are ignored.
                LogiBasicInfo.NOTI_BATTERY_LEVEL -> listener.onNotifyBatteryLevel(data as BatteryLevel)
                else -> Unit
            }
        }
    }

    private val earbudSubscriber = object : LogiEarbudSubscriber {
        override val executionType = ExecutionType.BACKGROUND

        override fun onEarbudError(info: LogiEarBudInfo?, reason: Reason) {
            // An error without an info cannot be tied to a request, so it is dropped.
            info?.let { eventListener?.onEarbudErrorReceived(Pair(it, reason)) }
        }

        // Each cast trusts that the plugin publishes the type matching the info. A mismatch throws
        // ClassCastException on the publishing thread; for the button list, a wrong element type
        // fails only once an element is read.
        @Suppress("UNCHECKED_CAST")
        override fun onEarbudInfo(info: LogiEarBudInfo, data: Any) {
            val listener = eventListener ?: return
            when (info) {
                LogiEarBudInfo.BATTERY_LEVEL -> listener.onBatteryLevelReceived(data as BatteryLevel)
                LogiEarBudInfo.AUDIO_PROMPT_CONTROL -> listener.onAudioPromptControlReceived(data as AudioPromptControl)
                LogiEarBudInfo.AUDIO_PROMPT_LANGUAGE -> listener.onAudioPromptLanguageReceived(data as AudioPromptLanguage)
                LogiEarBudInfo.AUTO_OFF_TIMER_CONF -> listener.onAutoOffTimerReceived(data as AutoOffTimer)
                LogiEarBudInfo.BUTTON_CONF -> listener.onButtonConfigReceived(data as ArrayList<ButtonConfig>)
                LogiEarBudInfo.DEVICE_NAME -> listener.onDeviceNameReceived(data as String)
                // In-ear detection is reported as auto-pause, which is the same setting that
                // setAutoPause writes.
                LogiEarBudInfo.IN_EAR_DETECTION -> listener.onAutoPauseReceived(data as InEarDetection)
                LogiEarBudInfo.LED_FLASH -> listener.onLedFlashStateChanged(data as LEDFlash)
                else -> Unit
            }
        }

        // OTA progress is only logged; nothing reaches the listener.
        override fun onOTAPrgoressNoti() {
            Logger.d(TAG, "OTA progress notification")
        }
    }

    private val presetSubscriber = object : LogiPresetSubscriber {
        override val executionType = ExecutionType.BACKGROUND

        // Preset errors are only logged, so a failed getDeviceEq gives the listener no callback at
        // all.
        override fun onPresetError(info: LogiPresetInfo, reason: Reason) {
            Logger.w(TAG, "onPresetError - $info: $reason")
        }

        override fun onPresetInfo(info: LogiPresetInfo, data: Any) {
            if (info == LogiPresetInfo.PRESET) eventListener?.onEqReceived(data as EQ)
        }
    }

    /**
     * Checking the listener alone is enough, because init sets it together with the managers and
     * vendor, and destroy clears them together.
     */
    fun isInitialized(): Boolean = eventListener != null

    /**
     * Sets up the vendor plugins on the GAIA client and subscribes the listener to what they
     * publish.
     */
    fun init(context: Context, listener: IEventListener) {
        val publications = GaiaClientService.publicationManager
        // Kept so that destroy unsubscribes from the same manager these subscribers joined.
        publicationManager = publications
        requestManager = GaiaClientService.requestManager
        // Set before subscribing, so the very first publication already finds a listener.
        eventListener = listener
        // The vendor gets the same publication manager that the subscribers below join.
        vendor = LogiV3Vendor(GaiaClientService.sender, publications).also { GaiaClientService.addVendor(it) }
        publications.subscribe(connectionSubscriber)
        publications.subscribe(basicSubscriber)
        publications.subscribe(earbudSubscriber)
        publications.subscribe(presetSubscriber)
    }

    fun connect(context: Context, device: BluetoothDevice) {
        // Before init, requestManager is null and the request is silently skipped; otherwise the
        // outcome arrives through connectionSubscriber.
        requestManager?.execute(context, ConnectionRequest(device))
    }

    fun disconnect(context: Context) {
        requestManager?.execute(context, DisconnectionRequest())
    }

    /**
     * Undoes init: the vendor leaves the client and the listener hears nothing more.
     */
    fun destroy() {
        // Subscribers leave before the vendor stops, so any publication made while it stops finds
        // no subscriber.
        publicationManager?.let {
            it.unsubscribe(connectionSubscriber)
            it.unsubscribe(basicSubscriber)
            it.unsubscribe(earbudSubscriber)
            it.unsubscribe(presetSubscriber)
        }
        vendor?.let {
            it.onStopped()
            GaiaClientService.removeVendor(it)
        }
        // Clearing every field makes isInitialized false and makes requireVendor throw. It also
        // turns connect and disconnect into no-ops until init runs again.
        vendor = null
        eventListener = null
        publicationManager = null
        requestManager = null
    }

    /**
     * Every vendor call goes through here, so a request made before init or after destroy throws
     * instead of being lost.
     */
    private fun requireVendor(): LogiV3Vendor = vendor ?: throw IllegalStateException("KipsangLink is not initialised")

    /** Asks for the application version, which carries the challenge the buds set. */
    fun authenticate() = requireVendor().fetchInfo(LogiBasicInfo.APPLICATION_VERSION)

    /** Answers the buds' challenge with its HMAC-SHA256. */
    fun createAndSendChallenge(challenge: ByteArray) {
        // The HMAC of the challenge is computed locally and sent as AUTH_CHALLENGE. The buds'
        // verdict comes back through basicSubscriber as onAuthChallengeSucceeded or
        // onAuthChallengeFailed.
        val mac = Mac.getInstance(HMAC_SHA_256)
        mac.init(SecretKeySpec("KIPSANG_HMAC_KEY_PLACEHOLDER".toByteArray(), HMAC_SHA_256))
        requireVendor().setInfo(LogiBasicInfo.AUTH_CHALLENGE, mac.doFinal(challenge))
    }

    fun getBatteryLevel() = requireVendor().getBatteryLevel()

    fun getDeviceEq() = requireVendor().getPreset()

    fun getButtonConfig() = requireVendor().getButtonConf()

    fun getDeviceLanguage() = requireVendor().getAudioPromptLanguage()

    fun getDeviceName() = requireVendor().getDeviceName()

    fun getDeviceSerialNumber() = requireVendor().fetchInfo(LogiBasicInfo.SERIAL_NUMBER)

    /**
     * The buds have no command for their colour, so the variant is reported as unknown (an empty
     * name), which the product takes as its standard colour. Like the buds' answers, it arrives
     * after this returns.
     */
    fun getDeviceVariant(context: Context) {
        val listener = eventListener ?: return
        CoroutineScope(Dispatchers.IO).launch { listener.onVariantReceived("") }
    }

    fun isAutoPauseEnabled() = requireVendor().getInEarDetection()

    fun getAutoOffTimerDuration() = requireVendor().getAutoOffTimerConf()

    fun getVoicePromptStatus() = requireVendor().getAudioPromptControl()

    /** Plays the test tone of this frequency; only the tone frequencies the buds know are accepted. */
    fun playTone(frequency: Int, gain: Int) {
        // The frequency must exactly match one of the PitchFrequency values, so one hertz off
        // throws. This check runs before requireVendor, so a bad frequency throws
        // IllegalArgumentException even before init.
        val pitch = Tone.PitchFrequency.values().firstOrNull { it.value == frequency }
            ?: throw IllegalArgumentException("No tone at $frequency Hz")
        requireVendor().playTone(Tone(gain, pitch))
    }

    fun stopTone() = requireVendor().stopTone()

    fun setAutoPause(isEnabled: Boolean) = requireVendor().setInEarDetection(
        InEarDetection(if (isEnabled) InEarDetection.State.TURN_ON else InEarDetection.State.TURN_OFF)
    )

    fun setVoicePromptStatus(isEnabled: Boolean) = requireVendor().setAudioPromptControl(
        if (isEnabled) AudioPromptControl.STATE_ENABLED else AudioPromptControl.STATE_DISABLED
    )

    /** The duration is in milliseconds; the buds keep whole minutes. */
    fun setAutoOffTimerDuration(duration: Long) =
        requireVendor().setAutoOffTimerConf(AutoOffTimer(0, (duration / 60_000L).toInt()))

    /**
     * The name is passed as given; the buds' answer, if any, comes back as onDeviceNameReceived.
     */
    fun setDeviceName(name: String) = requireVendor().setDeviceName(name)

    /** Bands are numbered from 1 on the buds, from 0 in the app's EQ. */
    fun setDeviceEq(masterGain: Int, eq: com.quarinia.bluetooth.data.EQ) {
        // masterGain is passed raw here; EQ.payload converts it when the preset is serialised.
        val bands = (0 until eq.noOfBands).map { band ->
            EQValue(band + 1, eq.getFrq(band), eq.getQ(band), eq.getGain(band))
        }
        requireVendor().setPreset(EQ(masterGain, bands))
    }

    fun setButtonConfig(side: BudSide, pressEvent: AudioDevicePressEvent) {
        // Any side other than LEFT is written as the right bud.
        val button = if (side == BudSide.LEFT) ButtonConfig.BUTTON.BTN_LEFT_BUD else ButtonConfig.BUTTON.BTN_RIGHT_BUD
        // Press types and functions that have no code on the buds throw IllegalArgumentException
        // before anything is sent.
        val event = when (pressEvent.pressEvent) {
            PressEvent.SHORT_PRESS -> ButtonConfig.EVENT.EVENT_SINGLE_PRESS
            PressEvent.DOUBLE_PRESS -> ButtonConfig.EVENT.EVENT_DOUBLE_PRESS
            PressEvent.DOUBLE_TAP -> ButtonConfig.EVENT.EVENT_DOUBLE_TAP
            PressEvent.LONG_PRESS -> ButtonConfig.EVENT.EVENT_LONG_PRESS
            else -> throw IllegalArgumentException("No button event for ${pressEvent.pressEvent}")
        }
        val action = when (pressEvent.eventFunction) {
            PressEventFunction.DISABLED -> ButtonConfig.ACTION.ACTION_NO_ACTION
            PressEventFunction.PLAY_PAUSE -> ButtonConfig.ACTION.ACTION_PLAY_PAUSE
            PressEventFunction.VOICE_COMMAND -> ButtonConfig.ACTION.ACTION_GOOGLE_ASSIT
            PressEventFunction.ALEXA -> ButtonConfig.ACTION.ACTION_ALEXA
            PressEventFunction.NEXT_TRACK -> ButtonConfig.ACTION.ACTION_NEXT_SONG
            PressEventFunction.PREVIOUS_TRACK -> ButtonConfig.ACTION.ACTION_PREV_SONG
            PressEventFunction.SURROUND_SENSE_SWITCH -> ButtonConfig.ACTION.ACTION_SURROUNDSENSE_CYCLE
            PressEventFunction.SWITCH_DEVICE -> ButtonConfig.ACTION.ACTION_SWITCH_DEVICES
            PressEventFunction.SPOTIFY -> ButtonConfig.ACTION.ACTION_SPOTIFY
            PressEventFunction.VOLUME_UP -> ButtonConfig.ACTION.ACTION_VOL_UP
            PressEventFunction.VOLUME_DOWN -> ButtonConfig.ACTION.ACTION_VOL_DOWN
            // POWER_OFF maps to the buds' single power on/off action.
            PressEventFunction.POWER_OFF -> ButtonConfig.ACTION.ACTION_POWER_ON_OFF
            else -> throw IllegalArgumentException("No button action for ${pressEvent.eventFunction}")
        }
        requireVendor().setButtonConf(ButtonConfig(button, event, action))
    }
}
