/*
 * Builds an application-details settings intent for this package, using a package URI, and starts
 * it from the given context.
 */
package com.quarinia.audio.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Intents to screens outside the app.
 */
object IntentUtil {

    /**
     * Opens the system settings screen of this app, where the user can grant the permissions
     * that were denied for good.
     */
    @JvmStatic
    fun openSettingsScreen(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", context.packageName, null))
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. A wrapper
        // around an Activity is not an Activity here, so it also gets the flag.
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
