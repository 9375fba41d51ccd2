/*
 * Fit support type that adds an ordered list of sections to the shared item fields.
 */
package com.quarinia.audio.controller.fitsupport.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class FitSupportType : FitSupportItem(), Serializable {

	@SerializedName("sections")
	var sections: ArrayList<FitSupportTypeSection> = ArrayList()

}
