package com.quarinia.audio.ui.fmb

/**
 * Reports whether connecting the charging case completed or was cancelled.
 */
interface OnOpenCaseListener {
    fun onChargeCaseConnected()

    fun onChargeCaseConnectivityCancelled()
}
