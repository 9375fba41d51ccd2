/*
 * Returns the activity's default ViewModel factory on each invocation, for use wherever a
 * factory-producing function is expected.
 */
package com.quarinia.audio.ui.dashboard

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DashboardDefaultFactoryB (private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
