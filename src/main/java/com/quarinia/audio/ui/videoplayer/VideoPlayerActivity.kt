/*
 * Plays one video whose address arrives as an intent extra, and holds audio focus while the
 * activity is visible. onCreate first reads the lazy binding, which attaches the layout. Inside
 * the block passed to ConnectivityUtils.checkNetworkAndPerform, it requests focus, attaches the
 * callback, sets the source and starts playback, and it does this only once. onPause pauses the
 * player only after that setup has run, onStop gives focus back, and onResume opens the network
 * error screen whenever there is no connection.
 */
package com.quarinia.audio.ui.videoplayer

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.quarinia.audio.R
import com.quarinia.audio.databinding.ActivityVideoPlayerBinding
import com.quarinia.audio.media.AudioManagementHandler
import com.quarinia.audio.ui.MySoundBaseActivity
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.common.viewmodel.NetworkConnectivityViewModel
import com.quarinia.audio.util.ConnectivityUtils
import com.quarinia.audio.util.UIUtil
import com.quarinia.util.Logger
import com.ravenfeld.easyvideoplayer.EasyVideoCallback

class VideoPlayerActivity : MySoundBaseActivity(),
    AudioManager.OnAudioFocusChangeListener {

    /**
     * Set before playback starts so that if the block runs again it does not reset the source or
     * register for focus a second time.
     */
    private var videoHasBeenInitialized = false

    /**
     * Stays null until requestAudioFocus runs, so its null state tells whether the player has been
     * set up.
     */
    private var audioManagementHandler: AudioManagementHandler? = null

    private var networkConnectivityViewModel: NetworkConnectivityViewModel? = null

    /**
     * The first access inflates the layout and sets it as the content view; the apply in onCreate
     * is that first access, and it comes after super.onCreate.
     */
    private val activityVideoPlayerBinding: ActivityVideoPlayerBinding by lazy {
        DataBindingUtil.setContentView<ActivityVideoPlayerBinding>(this, R.layout.activity_video_player)
    }

    /**
     * The shared handler is fetched here; this activity registers as listener before asking for
     * focus, so it is already listening when the request is made.
     */
    private fun requestAudioFocus() {
        audioManagementHandler = AudioManagementHandler.getInstance(application)
        audioManagementHandler?.registerOnAudioFocusChangeLister(this)
        audioManagementHandler?.requestAudioFocus()
    }

    /**
     * EasyVideoPlayer callback
     */
    private val videoCallback = object : EasyVideoCallback() {}

    /**
     * OnAudioFocusChangeListener listener function
     */
    override fun onAudioFocusChange(focusChange: Int) {
        // Focus changes are only logged here; the player is not paused or ducked in response.
        Logger.d(TAG, "onAudioFocusChange - focusChange: $focusChange")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is scoped to this activity and built through the factory from the
        // application.
        networkConnectivityViewModel = ViewModelProvider(this,
            BaseViewModel.JaybirdViewModelFactory(application)).get(NetworkConnectivityViewModel::class.java)
        activityVideoPlayerBinding.apply {
            ConnectivityUtils.checkNetworkAndPerform(this@VideoPlayerActivity, supportFragmentManager) {

                // Initialize video UI
                if (!videoHasBeenInitialized) {
                    Logger.d(TAG, "initVideoUI - onBind video UI")

                    // Reads the URL that the companion start helper stores under VIDEO_URL_EXTRA.
                    val videoUrl = intent.getStringExtra(VIDEO_URL_EXTRA)
                    videoHasBeenInitialized = true
                    requestAudioFocus()

                    videoPlayer.setCallback(videoCallback)

                    videoPlayer.setAutoPlay(true)
                    videoPlayer.setSource(Uri.parse(videoUrl))
                    videoPlayer.start()
                }
            }
        }
    }

    override fun onPause() {
        // The handler is assigned in the same block that configures the player, so before that
        // setup there is nothing to pause.
        if (audioManagementHandler != null) {
            activityVideoPlayerBinding.videoPlayer.pause()
        }

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // This check runs on every resume, so coming back while offline shows the error screen
        // even if the video was already set up.
        if (!ConnectivityUtils.hasInternetConnection(this)) {
            UIUtil.openNetworkErrorScreen(supportFragmentManager)
        }
    }

    override fun onStop() {
        // Focus is kept through pause and given back only on stop.
        audioManagementHandler?.abandonAudioFocus()
        super.onStop()
    }

    companion object {
        private const val TAG = "VideoPlayerActivity"
        const val VIDEO_URL_EXTRA = "videoUrl"

        /**
         * Launch helper that puts the URL under VIDEO_URL_EXTRA, the key onCreate reads back.
         */
        fun start(context: Context, videoUrl: String) {
            val intent = Intent(context, VideoPlayerActivity::class.java)
            intent.putExtra(VIDEO_URL_EXTRA, videoUrl)
            context.startActivity(intent)
        }
    }
}
