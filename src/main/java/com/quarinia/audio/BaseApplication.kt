/*
 * Base application that fetches the AppHelper singleton and hands it the application context in
 * onCreate.
 */
package com.quarinia.audio

import androidx.multidex.MultiDexApplication

open class BaseApplication : MultiDexApplication() {

    protected val appHelper: AppHelper = AppHelper.instance

    override fun onCreate() {
        super.onCreate()
        AppHelper.setContext(applicationContext)
    }

}
