/*
 * Onboarding view model that adds nothing to DeviceViewModel's behavior.
 */
package com.quarinia.audio.ui.onboarding

import android.app.Application

class OnBoardingDeviceConnectionViewModel(application: Application) :
    DeviceViewModel(application)
