/*
 * Declares fetching and setting a LogiBasicInfo item, with the new value passed untyped as Any.
 */
package com.quarinia.qtil.vendor.logi.plugins.interfaces

import com.quarinia.qtil.vendor.logi.plugins.model.LogiBasicInfo

interface ILogiBasicPlugin {

    fun fetchInfo(info: LogiBasicInfo)
    fun setInfo(info: LogiBasicInfo, data: Any)
}
