/*
 * Keeps a nullable location permission callback in a ViewModel and has no other state or logic.
 */
package com.quarinia.audio.ui.common.viewmodel

import androidx.lifecycle.ViewModel
import com.quarinia.audio.ui.common.LocationPermissionFragment

class LocationPermissionViewModel : ViewModel() {
    var locationPermissionCallback: LocationPermissionFragment.LocationPermissionCallback? = null
}
