/*
 * Shared base for Gson-mapped fit support entries: a numeric id plus title and image resource
 * names, which are public to read but settable only inside this class.
 */
package com.quarinia.audio.controller.fitsupport.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

abstract class FitSupportItem : Serializable {
	@SerializedName("id")
	var id = 0

	@SerializedName("titleResourceName")
	var titleResourceName: String? = null
		private set
	var titleResourceId = 0

	@SerializedName("imageResourceName")
	var imageResourceName: String? = null
		private set
	var imageResourceId = 0
	var descriptionResourceId = 0
}
