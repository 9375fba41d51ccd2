/*
 * An AndroidViewModel tied to the Application that declares no members.
 */
package com.quarinia.audio.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

class ScanAndConnectViewModel(application: Application) : AndroidViewModel(application) {

}
