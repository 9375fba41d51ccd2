/*
 * Declares reads and writes for ANC state, ANC mode, leakthrough gain and leakthrough mode. Every
 * getter returns Unit, so no value comes back from the call itself.
 */
package com.quarinia.qtil.vendor.logi.plugins.interfaces

import com.quarinia.qtil.vendor.logi.plugins.model.ANCState
import com.quarinia.qtil.vendor.logi.plugins.model.LeakthroughMode

interface ILogiANCPlugin {
    fun setANCState(ancState: ANCState)
    fun getANCState()
    fun setANCMode(ancMode: Int)
    fun getANCMode()
    fun setLeakthroughGain(gain: Int)
    fun getLeakthroughGain()
    fun setLeakthroughMode(mod: LeakthroughMode)
    fun getLeakthroughMode()
}
