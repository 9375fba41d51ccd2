/*
 * Prepares the device for a quiet operation and later undoes it. muteAudio switches a normal
 * ringer to vibrate and records that change with SharedPreferenceAccessor. It then registers a
 * listener and takes full, non-ducking audio focus through the shared AudioManagementHandler.
 * resetAudio switches the ringer back only if that recorded flag is set, then unregisters the
 * listener and abandons the same focus request. Calls are meant to come in pairs: muteAudio first,
 * then resetAudio.
 */
package com.quarinia.audio.media

import android.content.Context
import android.media.AudioManager
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.util.Logger

class MediaControllerForOTA(val context : Context) {

    companion object {
        const val TAG = "MediaControllerForOTA"
    }

    /**
     * The handler is a shared singleton, so this listener receives focus changes only while
     * registered, between muteAudio and resetAudio.
     */
    private val audioHandler = AudioManagementHandler.getInstance(context)
    private val onAudioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        Logger.d(TAG, "onAudioFocusChange. focusChange= $focusChange")
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS -> {
                Logger.d(TAG,"AUDIOFOCUS_LOSS")
                Logger.i(TAG,
                    "Requesting Audio Focus again(Lost audio focus due to manual intervention may be..)")
                // A permanent loss triggers an immediate new request with the same non-ducking
                // settings. The other focus changes are only logged.
                audioHandler.requestAudioFocus(false)
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                Logger.d(TAG,"AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK")
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                Logger.d(TAG, "AUDIOFOCUS_LOSS_TRANSIENT and is streaming")
            }

            AudioManager.AUDIOFOCUS_GAIN -> {
                Logger.d(TAG,"AUDIOFOCUS_GAIN")
            }
        }
    }

    fun muteAudio() {
        Logger.i(TAG, "muteAudio")

        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Only a normal ringer is changed. A ringer already on silent or vibrate is left as it is,
        // and the flag is not set.
        if (audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            //Set ringer Mode to Vibrate
            try {
                audioManager.ringerMode = AudioManager.RINGER_MODE_VIBRATE
                Logger.i(TAG, "Ringer Mode to Vibrate")
                // Reached only when the ringer change did not throw, so the flag marks a change
                // this class really made.
                SharedPreferenceAccessor.setRingerModeChanged(context,true)

            } catch (e : SecurityException) {
                Logger.d(TAG, "Not allowed to change ringer mode, ignoring it")
            }

        }

        // The listener is registered before the request, so focus changes that follow the grant
        // reach it.
        audioHandler.registerOnAudioFocusChangeLister(onAudioFocusChangeListener)
        val status = audioHandler.requestAudioFocus(false)
        Logger.i(TAG, "Audio Focus Requested:[$status]")
    }

    fun resetAudio() {
        Logger.i(TAG, "resetAudio")

        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (SharedPreferenceAccessor.isRingerModeChanged(context)) {
            try {
                // The ringer is restored only if it is still on vibrate. A mode the user picked in
                // the meantime is kept, but the flag is cleared either way.
                if (audioManager.ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
                    audioManager.ringerMode = AudioManager.RINGER_MODE_NORMAL
                    Logger.i(TAG, "Ringer Mode to NORMAL")
                }
            } catch (e : SecurityException) {
               Logger.d(TAG, "Not allowed to change the ringer mode, ignoring it")
            }
            SharedPreferenceAccessor.setRingerModeChanged(context, false)
        }

        audioHandler.unregisterOnAudioFocusChangeLister(onAudioFocusChangeListener)
        // false matches the value used in muteAudio, so the same cached focus request is
        // abandoned.
        audioHandler.abandonAudioFocus(false)
        Logger.i(TAG, "Audio Focus abandoned")
    }
}
