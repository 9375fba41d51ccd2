/*
 * Two argument-free notifications through which a caller learns success or failure.
 */
package com.quarinia.audio.controller.fmb

interface ILocationCallback {
    fun onSuccess()
    fun onFailure()
}
