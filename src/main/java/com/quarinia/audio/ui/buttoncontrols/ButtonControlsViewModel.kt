/*
 * Subclasses DeviceViewModel without adding any members, so all of its behavior is inherited.
 */
package com.quarinia.audio.ui.buttoncontrols

import android.app.Application
import com.quarinia.audio.ui.onboarding.DeviceViewModel

class ButtonControlsViewModel constructor(application: Application) :
    DeviceViewModel(application)
