/*
 * A device view model that adds nothing to DeviceViewModel.
 */
package com.quarinia.audio.ui.onboarding

import android.app.Application

class DeviceConnectionViewModel(application: Application) : DeviceViewModel(application) {}
