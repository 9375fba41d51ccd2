/*
 * Device entry mapped by Gson, holding a type string, its nested fit support types and a title
 * resource name alongside an int resource id and a user flag.
 */
package com.quarinia.audio.controller.fitsupport.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class FitSupportDevice : FitSupportItem(), Serializable {

	@SerializedName("type")
	var deviceType = ""

	@SerializedName("types")
	var types: ArrayList<FitSupportType> = ArrayList()

	@SerializedName("mainTitleResourceName")
	var mainTitleResourceName: String? = null
		private set
	var mainTitleResourceId = 0
	var isUserDevice = false

}
