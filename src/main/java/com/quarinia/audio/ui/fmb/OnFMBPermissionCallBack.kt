package com.quarinia.audio.ui.fmb

/**
 * Called once the find-my-buds feature has been enabled.
 */
interface OnFMBPermissionCallBack {
    fun onFMBEnabled()
}
