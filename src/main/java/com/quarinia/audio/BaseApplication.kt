package com.quarinia.audio

import c.r.b_2

open class BaseApplication : b_2() {

    /**
     * Obtained before onCreate runs, while AppHelper.context is still null.
     */
    protected val appHelper: AppHelper = AppHelper.instance

    override fun onCreate() {
        super.onCreate()
        AppHelper.setContext(applicationContext)
    }

}
