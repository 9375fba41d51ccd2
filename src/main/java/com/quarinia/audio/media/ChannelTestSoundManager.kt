/*
 * Plays one of two raw test sounds, one per ear channel, through a single MediaPlayer shared by
 * the singleton. Each play first releases any current player and requests transient may-duck
 * focus, then creates, boosts and starts a new player. When the sound finishes, the player is
 * released, focus is abandoned, and only then is the caller's completion listener invoked. Focus
 * changes lower, pause, resume or end playback. isLeftTestPlaying and isRightTestPlaying read
 * currentTestSound together with the player's state.
 */
package com.quarinia.audio.media

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.audiofx.LoudnessEnhancer
import com.quarinia.audio.R
import com.quarinia.audio.common.SingletonHolder
import com.quarinia.util.Logger

/**
 * Plays the left/right channel test sounds and manages their audio focus.
 */
class ChannelTestSoundManager private constructor(vararg args: Any) : AudioManager.OnAudioFocusChangeListener {
    companion object :
        SingletonHolder<ChannelTestSoundManager, Any>(::ChannelTestSoundManager) {
        private const val TAG = "ChannelTestSoundManager"
        /**
         * VOLUME_LOW is applied while another app ducks this sound, and VOLUME_HIGH at start and
         * when focus returns.
         */
        const val VOLUME_LOW = 0.1f
        const val VOLUME_HIGH = 1.0f
        // Gain in units of millibels.
        const val GAIN = 1500
    }

    private val context = args[0] as Context

    private var mediaPlayer: MediaPlayer? = null
    private var audioManager: AudioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Set just before the player starts and cleared when stopAndReleaseMediaPlayer releases it.
     */
    private var currentTestSound: ChannelTestSound? = null

    enum class ChannelTestSound(var soundResourceId: Int) {
        AUDIO_LEFT(R.raw.test_audio_left), AUDIO_RIGHT(R.raw.test_audio_right);
    }

    private fun isPlaying(testSound: ChannelTestSound): Boolean {
        // True only when this sound is the current one and its player is actively playing. A
        // paused player counts as not playing, so play() restarts the sound from the beginning.
        return (currentTestSound == testSound &&
                mediaPlayer != null &&
                (mediaPlayer as MediaPlayer).isPlaying)
    }

    private fun play(testSound: ChannelTestSound, onCompletionListener: MediaPlayer.OnCompletionListener?) {
        Logger.d(TAG, "play $testSound")
        // When the same sound is already playing, the new onCompletionListener is not installed;
        // the listener from the earlier call stays in effect.
        if (isPlaying(testSound)) {
            Logger.d(TAG, "Is already playing $testSound. Won't start again.")
        } else {
            // The old player is released before the new one is created, so at most one test sound
            // plays at a time.
            stopAndReleaseMediaPlayer()
            requestAudioFocus()
            startMediaPlayer(testSound, onCompletionListener)
        }
    }

    private fun requestAudioFocus() {
        // The result is only logged: playback starts whether or not focus was granted.
        val requestAudioFocus =
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
        Logger.d(TAG, "Requested Audio Focus: $requestAudioFocus")
    }

    private fun startMediaPlayer(
        testSound: ChannelTestSound,
        onCompletionListener: MediaPlayer.OnCompletionListener?
    ) {
        // MediaPlayer.create returns null when the resource cannot be prepared. In that case both
        // let blocks are skipped and currentTestSound stays null.
        mediaPlayer = MediaPlayer.create(context, testSound.soundResourceId)
        mediaPlayer?.let {
            it.setVolume(VOLUME_HIGH, VOLUME_HIGH)
            // The lambda parameter shadows the field. The caller's listener receives the player
            // instance that has just been released.
            it.setOnCompletionListener { mediaPlayer ->
                stopAndReleaseMediaPlayer()
                audioManager.abandonAudioFocus(this)
                onCompletionListener?.onCompletion(mediaPlayer)
            }
        }
        // Loudness enhancer is used to increase the media sound gain by 15 dB.
        mediaPlayer?.let {
            try {
                val loudnessEnhancer = LoudnessEnhancer(it.audioSessionId)
                loudnessEnhancer.setTargetGain(GAIN)
                loudnessEnhancer.enabled = true
            } catch (ignored: Exception) {
                //Some devices may not support the LoudnessEnhancer API. Wrap the
                // exception here. We don't want to fail
                // the player when the configuration is not valid.
                Logger.d(TAG, "startMediaPlayer - LoudnessEnhancer not supported")
            }
            // Set before start so that isPlaying matches this sound as soon as playback runs.
            currentTestSound = testSound
            it.start()
        }

    }

    private fun stopAndReleaseMediaPlayer() {
        // Exceptions from stop or release are logged rather than thrown.
        try {
            if (mediaPlayer != null) {
                mediaPlayer!!.stop()
                mediaPlayer!!.release()
                mediaPlayer = null
                currentTestSound = null
            }
        } catch (e: Exception) {
            Logger.e(TAG, "stopAndReleaseMediaPlayer - Error when trying to stop and "
                           + "release media player", e)
        }
    }

    fun isLeftTestPlaying(): Boolean {
        return isPlaying(ChannelTestSound.AUDIO_LEFT)
    }

    fun isRightTestPlaying(): Boolean {
        return isPlaying(ChannelTestSound.AUDIO_RIGHT)
    }

    override fun onAudioFocusChange(focusChange: Int) {
        Logger.d(TAG, "onAudioFocusChange: $focusChange")
        when (focusChange) {
            // Ducking only lowers the volume of a playing player. The AUDIOFOCUS_GAIN branches
            // below raise it again to VOLUME_HIGH.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                Logger.d(TAG, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK")
                mediaPlayer?.let {
                    if (it.isPlaying) {
                        it.setVolume(
                            VOLUME_LOW,
                            VOLUME_LOW
                        )
                    }
                }
            }
            // A transient loss pauses the player. A later gain resumes it from the same position.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                Logger.d(TAG, "AUDIOFOCUS_LOSS_TRANSIENT")
                mediaPlayer?.let {
                    if (it.isPlaying) {
                        it.pause()
                    }
                }
            }
            AudioManager.AUDIOFOCUS_GAIN -> {
                Logger.d(TAG, "AUDIOFOCUS_GAIN")
                Logger.d(TAG, "AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK")
                mediaPlayer?.let {
                    if (!it.isPlaying) {
                        it.start()
                    }
                    it.setVolume(
                        VOLUME_HIGH,
                        VOLUME_HIGH
                    )
                }
            }
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK -> {
                Logger.d(TAG, "AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK")
                mediaPlayer?.let {
                    if (!it.isPlaying) {
                        it.start()
                    }
                    it.setVolume(
                        VOLUME_HIGH,
                        VOLUME_HIGH
                    )
                }
            }
            AudioManager.AUDIOFOCUS_LOSS -> {
                Logger.d(TAG, "AUDIOFOCUS_LOSS")
                mediaPlayer?.let {
                    if (it.isPlaying) {
                        it.stop()
                    }
                    it.release()
                    mediaPlayer = null
                }
                stopAndReleaseMediaPlayer()
            }
        }
    }

    fun playLeftTest(onCompletionListener: MediaPlayer.OnCompletionListener) {
        play(ChannelTestSound.AUDIO_LEFT, onCompletionListener)
    }

    fun playRightTest(onCompletionListener: MediaPlayer.OnCompletionListener) {
        play(ChannelTestSound.AUDIO_RIGHT, onCompletionListener)
    }

    /**
     * Releases the player and abandons focus. The completion listener is not called, since the
     * sound did not finish.
     */
    fun stop() {
        stopAndReleaseMediaPlayer()
        audioManager.abandonAudioFocus(this)
    }
}
