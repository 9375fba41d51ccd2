/*
 * Adds nothing to BaseViewModel, so it carries only the network-unavailable event and resource
 * provider.
 */
package com.quarinia.audio.ui.common.viewmodel

import android.app.Application

class NetworkConnectivityViewModel(application: Application) : BaseViewModel(application)
