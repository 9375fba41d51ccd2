/*
 * Refreshes the profile locale only when a known, previously displayed locale differs from the
 * current default.
 */
package com.quarinia.audio.ui.dashboard.viewmodel

import java.util.Locale

internal fun updateUserLocaleIfChanged(
    localeThatWasDisplayed: String?,
    model: DashboardViewModel
) {
    val userLocale = localeThatWasDisplayed ?: return
    if (userLocale != Locale.getDefault().toString()) {
        model.profileManager.updateProfileLocale()
    }
}
