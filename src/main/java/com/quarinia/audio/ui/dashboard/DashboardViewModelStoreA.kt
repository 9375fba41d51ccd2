/*
 * Returns the activity's ViewModelStore when invoked, so view models created through it are scoped
 * to that activity.
 */
package com.quarinia.audio.ui.dashboard

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class DashboardViewModelStoreA (private val activity: ComponentActivity
                               ) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = activity.viewModelStore
}
