/*
 * Keeps one shared handler that asks the system for audio focus, gives it back, and can turn the
 * music stream down and later restore it. On API 26 and later, focus is requested and abandoned
 * with a cached AudioFocusRequest. Older releases use the listener-based AudioManager calls, with
 * this object as the listener. Every focus change the system reports to this object is passed on
 * to each registered listener. Callers should pass the same forDucking value to requestAudioFocus
 * and abandonAudioFocus, because a different value rebuilds the cached request and the abandon
 * then uses another request object.
 */
package com.quarinia.audio.media

import android.annotation.TargetApi
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import com.quarinia.audio.common.SingletonHolder
import com.quarinia.util.Logger

/**
 * The constructor is private, and MediaControllerForOTA obtains the instance through the
 * companion's getInstance with a Context.
 */
class AudioManagementHandler private constructor(vararg args: Any) :
    AudioManager.OnAudioFocusChangeListener {
    companion object : SingletonHolder<AudioManagementHandler, Any>(::AudioManagementHandler) {
        private const val TAG = "AudioManagementHandler"
    }

    /**
     * The first argument must be a Context: an empty argument list or another type throws when the
     * instance is built.
     */
    private val context = args[0] as Context

    /**
     * Being a set, registering the same listener twice keeps one entry, and one unregister call
     * removes it.
     */
    private val audioFocusChangeListeners: HashSet<AudioManager.OnAudioFocusChangeListener> =
        HashSet()
    private var audioManager: AudioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Set only by lowerVolume and cleared by restoreVolume, so restoreVolume does nothing unless
     * lowerVolume ran first.
     */
    private var volumeLowered = false
    /**
     * Holds the last nonzero music volume read by lowerVolume.
     */
    private var streamVolume = 0
    private var audioFocusRequest: AudioFocusRequest? = null

    /**
     * On API 26 and later, the flag selects the same voice/speech/may-duck or media/music/gain
     * request that requestAudioFocus would use.
     */
    fun abandonAudioFocus(forDucking: Boolean = false) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val focusRequest: AudioFocusRequest = if (forDucking)
                getAudioFocusRequest(
                    AudioAttributes.USAGE_VOICE_COMMUNICATION,
                    AudioAttributes.CONTENT_TYPE_SPEECH, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
                )
            else getAudioFocusRequest()
            audioManager.abandonAudioFocusRequest(focusRequest)
        } else {
            audioManager.abandonAudioFocus(this)
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    fun getAudioFocusRequest(
        usage: Int = AudioAttributes.USAGE_MEDIA,
        contentType: Int = AudioAttributes.CONTENT_TYPE_MUSIC,
        focusGain: Int = AudioManager.AUDIOFOCUS_GAIN
    ): AudioFocusRequest {
        // Built on the first call and reused afterwards while the usage, content type and gain
        // match; a call with different arguments builds a new request in its place.
        val cached = audioFocusRequest
        // Example: requestAudioFocus() builds a media/music/AUDIOFOCUS_GAIN request, and a later
        // requestAudioFocus(true) replaces it with a voice/speech/may-duck request.
        if (cached == null || cached.focusGain != focusGain ||
            cached.audioAttributes.usage != usage ||
            cached.audioAttributes.contentType != contentType
        ) {
            val audioAttributes =
                AudioAttributes.Builder().setUsage(usage).setContentType(contentType)
                    .build()
            audioFocusRequest = AudioFocusRequest.Builder(focusGain)
                .setAudioAttributes(audioAttributes)
                .setOnAudioFocusChangeListener(this).build()
        }
        // Never null here, because the field was either already set or has just been assigned
        // above.
        return audioFocusRequest!!
    }

    fun lowerVolume() {
        // Example: at volume 7, streamVolume becomes 7. If the volume is already 0, the earlier
        // saved value is kept, so restoreVolume returns to that level.
        val volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        if (volume > 0) {
            streamVolume = volume
        }
        Logger.d(TAG, "Lower volume from $streamVolume")
        //Lower to 0.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, -1, 0)
        volumeLowered = true
    }

    override fun onAudioFocusChange(focusChange: Int) {
        Logger.d(
            TAG, "onAudioFocusChange - focusChange: $focusChange audioFocusChangeListeners: "
                    + audioFocusChangeListeners.size
        )
        // Iterate over a copy so listeners may register or unregister while being notified.
        val listeners: ArrayList<AudioManager.OnAudioFocusChangeListener> = ArrayList(audioFocusChangeListeners)
        // Listeners are called in HashSet order, which is not the order in which they registered.
        for (afcl in listeners) {
            afcl.onAudioFocusChange(focusChange)
        }
    }

    fun registerOnAudioFocusChangeLister(listener: AudioManager.OnAudioFocusChangeListener) {
        audioFocusChangeListeners.add(listener)
    }

    /**
     * Returns true only for AUDIOFOCUS_REQUEST_GRANTED, so a failed or delayed grant gives false.
     * Before API 26, ducking requests use the voice-call stream and other requests use the music
     * stream.
     */
    fun requestAudioFocus(forDucking: Boolean = false): Boolean {
        val res: Int =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val focusRequest: AudioFocusRequest =  if (forDucking)
                    getAudioFocusRequest(
                        AudioAttributes.USAGE_VOICE_COMMUNICATION,
                        AudioAttributes.CONTENT_TYPE_SPEECH,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
                    )
                else getAudioFocusRequest()

                audioManager.requestAudioFocus(focusRequest)
            } else {
                audioManager.requestAudioFocus(
                    this, if (forDucking)
                        AudioManager.STREAM_VOICE_CALL
                    else AudioManager.STREAM_MUSIC,
                    if (!forDucking) AudioManager.AUDIOFOCUS_GAIN else AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
                )
            }
        return res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    fun restoreVolume() {
        if (volumeLowered) {
            //setStreamVolume needs an integer value that is within the range of the MIN and MAX
            // values of the stream(minVolume to maxVolume)
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamVolume, 0)
            // Cleared after restoring, so a second restoreVolume call leaves the volume alone.
            volumeLowered = false
        }
    }

    fun unregisterOnAudioFocusChangeLister(listener: AudioManager.OnAudioFocusChangeListener) {
        audioFocusChangeListeners.remove(listener)
    }
}
