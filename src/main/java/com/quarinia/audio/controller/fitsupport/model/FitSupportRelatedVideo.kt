/*
 * Related video entry that feeds the video player through IVideoData. Gson fills the private path,
 * duration and thumbs path, and the getters prefix both paths with a fixed media host.
 */
package com.quarinia.audio.controller.fitsupport.model

import com.google.gson.annotations.SerializedName
import com.quarinia.audio.controller.videoplayer.model.IVideoData
import com.quarinia.audio.controller.videoplayer.model.VideoPlayerVideoThumbs

class FitSupportRelatedVideo : FitSupportItem(), IVideoData {

	@SerializedName("videoUrl")
	private var videoUrl: String? = null

	@SerializedName("videoDuration")
	private var videoDuration: Int = 0

	@SerializedName("videoThumbsUrl")
	private var videoThumbsUrl: String? = null

	private var videoThumbs: VideoPlayerVideoThumbs? = null

	override fun showVideoTitle(): Boolean {
		return true
	}

	override fun showReplyTitle(): Boolean {
		return true
	}

	override fun getDataTitleResourceId(): Int {
		return titleResourceId
	}

	override fun getDataVideoUrl(): String {
		// A null path is concatenated as the text "null", so the result is never null.
		return "https://media-cdn.example/" + videoUrl
	}

	override fun getDataVideoThumbsUrl(): String {
		return "https://media-cdn.example/" + videoThumbsUrl
	}

	override fun getDataVideoDuration(): Int {
		return videoDuration
	}

	override fun setDataVideoThumbs(videoThumbs: VideoPlayerVideoThumbs) {
		this.videoThumbs = videoThumbs
	}

	/**
	 * Throws if read before setDataVideoThumbs has stored thumbs.
	 */
	override fun getDataVideoThumbs(): VideoPlayerVideoThumbs {
		return videoThumbs!!
	}
}
