/*
 * Section of a fit support type with one video, its duration, steps and related videos; steps and
 * relatedVideos stay null when the JSON omits them.
 */
package com.quarinia.audio.controller.fitsupport.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class FitSupportTypeSection : Serializable {

	@SerializedName("id")
	var id: Int = 0

	@SerializedName("titleResourceName")
	var titleResourceName: String? = null
		private set
	var titleResourceId = 0

	@SerializedName("titleLongResourceName")
	var titleLongResourceName: String? = null
		private set
	var titleLongResourceId = 0

	@SerializedName("videoUrl")
	private var videoUrlPath: String? = null

	@SerializedName("videoDuration")
	var videoDuration: Int = 0

	@SerializedName("videoThumbsUrl")
	private var videoThumbsUrlPath: String? = null

	/**
	 * Built on each read from the private path; a missing path gives the prefix followed by
	 * "null".
	 */
	val videoUrl: String
		get() = "https://media-cdn.example/" + videoUrlPath

	val videoThumbsUrl: String
		get() = "https://media-cdn.example/" + videoThumbsUrlPath


	@SerializedName("steps")
	var steps: List<FitSupportTypeStep>? = null

	@SerializedName("relatedVideos")
	var relatedVideos: List<FitSupportRelatedVideo>? = null
}
