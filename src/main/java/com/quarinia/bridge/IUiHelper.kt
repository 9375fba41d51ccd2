/*
 * Declares how UI code gets a Bluetooth broadcast receiver, registers a BTActionListener, and
 * lists connected headphones.
 */
package com.quarinia.bridge

import android.content.BroadcastReceiver

import com.quarinia.audio.model.Headphones

interface IUiHelper {
    fun getBtActionBroadcastReceiver(): BroadcastReceiver?
    fun setBtActionBroadcastReceiver(btActionListener:BTActionListener)
    fun getAllConnectedHeadsets(): List<Headphones>
}
