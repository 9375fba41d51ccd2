/*
 * Single instruction step with title and description resource names and one media resource, whose
 * kind is a Gson-mapped int compared against the two companion constants.
 */
package com.quarinia.audio.controller.fitsupport.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class FitSupportTypeStep : Serializable {

	@SerializedName("id")
	var id: Int = 0

	@SerializedName("mediaResourceType")
	private var mediaResourceType: Int = 0

	@SerializedName("mediaResourceUrl")
	private var mediaResourceUrl: String? = null

	@SerializedName("titleResourceName")
	var titleResourceName: String? = null
		private set
	var titleResourceId = 0

	@SerializedName("descriptionResourceName")
	var descriptionResourceName: String? = null
		private set
	var descriptionResourceId = 0

	/**
	 * mediaResourceName and gifUrl return the same prefixed URL; callers choose one by checking
	 * mediaIsGif or mediaIsImage.
	 */
	val mediaResourceName: String
		get() = "https://images.example/" + mediaResourceUrl

	val gifUrl: String
		get() = "https://images.example/" + mediaResourceUrl

	/**
	 * A type value other than the two constants makes both checks return false.
	 */
	fun mediaIsGif(): Boolean {
		return mediaResourceType == MEDIA_TYPE_GIF
	}

	fun mediaIsImage(): Boolean {
		return mediaResourceType == MEDIA_TYPE_IMAGE
	}

	companion object {

		// media types
		private val MEDIA_TYPE_IMAGE = 0
		private val MEDIA_TYPE_GIF = 1
	}
}
