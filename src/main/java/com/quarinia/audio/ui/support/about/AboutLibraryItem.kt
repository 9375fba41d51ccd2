package com.quarinia.audio.ui.support.about

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable so it can be passed in a navigation Bundle under "license_item".
 */
class AboutLibraryItem : Serializable {
  /**
   * json represented data
   */
  @SerializedName("title_res_name")
  var titleResName: String? = null

  @SerializedName("copyright_res_name")
  var copyrightResName: String? = null

  @SerializedName("license_file")
  var licenseFile: String? = null

  /**
   * on device access to open source details
   */
  var titleResId: Int = 0
  var copyrightResId: Int? = null
}
