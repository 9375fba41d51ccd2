/*
 * Drives video playback for a fit support section on top of VideoPlayerBaseHandler, copying the
 * player's position and playing state into the shared FitSupportVideoTypeStatus and passing
 * progress and section end on to the listener. init must run before the overrides that dereference
 * the status with !!. onDestroy clears both references, after which those overrides throw.
 */
package com.quarinia.audio.controller.fitsupport

import android.media.MediaPlayer
import android.view.SurfaceView

import com.quarinia.audio.controller.fitsupport.model.FitSupportTypeSection
import com.quarinia.audio.controller.fitsupport.model.FitSupportVideoTypeStatus
import com.quarinia.audio.media.VideoPlayerBaseHandler
import com.quarinia.audio.util.UIUtils
import com.quarinia.util.Logger

class FitSupportVideoPlayerHandler : VideoPlayerBaseHandler() {

	private var fitSupportTypeStatus: FitSupportVideoTypeStatus? = null

	/**
	 * Adds time-change and section-end callbacks to the base listener; notifyProgress fires the
	 * first, and onCompletion fires both, in that order.
	 */
	interface OnMainVideoPlayerReadyListener : VideoPlayerBaseHandler.OnVideoPlayerReadyListener {
		fun onVideoPlayedTimeChanged(currentTimeMillis: Int)
		fun onVideoSectionHasEnded()
	}

	private var onMainVideoPlayerReadyListener: OnMainVideoPlayerReadyListener? = null


	/**
	 * The base gets full screen width and screen height minus the status bar, e.g. 1080 by 2340 -
	 * 63 = 2277.
	 */
	fun init(fitSupportTypeStatus: FitSupportVideoTypeStatus?, videoSurfaceView: SurfaceView, onVideoPlayerReadyListener: OnMainVideoPlayerReadyListener?) {
		this.fitSupportTypeStatus = fitSupportTypeStatus
		onMainVideoPlayerReadyListener = onVideoPlayerReadyListener
		val surfaceContext = videoSurfaceView.context
		val width = UIUtils.getScreenWidth(surfaceContext)
		// the video area excludes the status bar
		val height = UIUtils.getScreenHeight(surfaceContext) - UIUtils.getStatusBarHeight(surfaceContext)
		super.init(videoSurfaceView, width, height, onVideoPlayerReadyListener)
	}


	override fun initialDataSource(): String {
		// Both !! throw when init got a null status or the status has no current section.
		val section: FitSupportTypeSection = fitSupportTypeStatus!!.getCurrentSection()!!
		return section.videoUrl
	}

	/**
	 * Reads the time last stored in the status rather than asking the player.
	 */
	override val videoCurrentTime: Int
		get() = fitSupportTypeStatus!!.getVideoCurrentTime()


	override fun notifyProgress() {
		Logger.d(TAG, "notifyProgress")

		// Without a listener, the position is not stored in the status either.
		if (onMainVideoPlayerReadyListener == null) {
			return
		}

		mediaPlayer?.let { mediaPlayer ->
			val currentTime: Int = mediaPlayer.currentPosition
			fitSupportTypeStatus!!.setVideoCurrentTime(currentTime)
			onMainVideoPlayerReadyListener!!.onVideoPlayedTimeChanged(currentTime)
		}
	}

	// MediaPlayer.OnCompletionListener
	override fun onCompletion(mediaPlayer: MediaPlayer) {

		// When playback is disabled, the status and listener are left untouched.
		if (!videoPlaybackIsEnabled()) {
			return
		}

		// completion reported with more than 3 seconds left is treated as spurious
		val remainingVideoTime: Int = fitSupportTypeStatus!!.getVideoDuration() - mediaPlayer.currentPosition
		// E.g. duration 60000 and position 56000 give 4000 remaining, so the completion is
		// ignored; position 58000 leaves 2000 and the section ends.
		if (remainingVideoTime > 3000) {
			Logger.w(TAG, "onCompletion - false positive: the video has not been played completely - remainingTime: "+remainingVideoTime)
			return
		}

		Logger.d(TAG, "onCompletion")

		// The full duration is stored instead of the player position, so the listener sees the
		// exact end time.
		val videoDuration: Int = fitSupportTypeStatus!!.getVideoDuration()
		fitSupportTypeStatus!!.setVideoCurrentTime(videoDuration)
		fitSupportTypeStatus!!.setVideoIsPlaying(false)

		onMainVideoPlayerReadyListener!!.onVideoPlayedTimeChanged(videoDuration)
		onMainVideoPlayerReadyListener!!.onVideoSectionHasEnded()
	}


	/**
	 * References are dropped before the base teardown.
	 */
	override fun onDestroy() {
		onMainVideoPlayerReadyListener = null
		fitSupportTypeStatus = null

		super.onDestroy()
	}


	/**
	 * Nothing is stored while there is no media player.
	 */
	override fun updateVideoStatus(isPlaying: Boolean) {
		mediaPlayer?.let { mediaPlayer ->
			fitSupportTypeStatus!!.setVideoIsPlaying(isPlaying)
			fitSupportTypeStatus!!.setVideoCurrentTime(mediaPlayer.currentPosition)
		}
	}

	/**
	 * Null when there is no status, e.g. before init or after onDestroy.
	 */
	override fun videoIsPlaying(): Boolean? {
		return fitSupportTypeStatus?.videoIsPlaying()
	}


	companion object {
		// tag
		private val TAG: String = FitSupportVideoPlayerHandler::class.java.simpleName
	}
}
