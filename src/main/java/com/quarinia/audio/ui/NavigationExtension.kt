/*
 * Navigation helpers that navigate only when the controller's current destination matches what the
 * caller expects. When it does not, late or repeated calls do nothing, and the first helper logs
 * an error.
 */
package com.quarinia.audio.ui

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import com.quarinia.util.Logger

const val TAG = "NavigationExtension"

fun NavController.safeNavigate(direction: NavDirections) {
    // If the current destination has no such action, for example after a double tap already moved
    // on, an error is logged instead of calling navigate.
    currentDestination?.getAction(direction.actionId)
        ?.run {
            navigate(direction)
        }
            ?: Logger.e(TAG, "Action Id is null")
}


fun NavController.safeNavigate(currentDestinationId: Int,
                               id: Int,
                               args: Bundle? = null) {
    val destination: NavDestination? = currentDestination
    // A null current destination never matches, so nothing happens.
    if (currentDestinationId == destination?.id) {
        navigate(id, args)
    }
}
