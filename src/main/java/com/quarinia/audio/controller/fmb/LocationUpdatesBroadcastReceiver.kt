/*
 * Receives batched location results delivered to a location-update PendingIntent and passes the
 * first location of each batch to a new HeadphoneLocationHandler. onReceive filters by action and
 * extracts the LocationResult, and handleLocation logs every location in the batch before handing
 * one on.
 */
package com.quarinia.audio.controller.fmb

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location

import com.google.android.gms.location.LocationResult
import com.quarinia.util.Logger

class LocationUpdatesBroadcastReceiver() : BroadcastReceiver() {

    companion object {
        /**
         * This must match the action set on the PendingIntent's Intent. A null intent, or a
         * broadcast with any other action, is ignored.
         */
        const val ACTION_PROCESS_UPDATES = "com.quarinia.audio.location.locationupdatespendingintent.action"
        const val TAG = "LocationUpdatesBroadcastReceiver"

        const val TEMP_LOG_FILE = "MySoundLog.txt"
    }

    override fun onReceive(context: Context, intent: Intent?) {

        if (intent != null) {
            val action = intent.action
            if (ACTION_PROCESS_UPDATES == action) {
                val result = LocationResult.extractResult(intent)
                // extractResult yields null when the intent carries no location result, and
                // nothing is handled in that case.
                if (result !== null) {
                    Logger.v(TAG, "onReceive - result: $result")

                    val locations = result.locations
                    val applicationContext = context.applicationContext
                    handleLocation(applicationContext, locations)

                }
            }
        }
    }

    private fun handleLocation(context: Context, locations: List<Location>) {

        Logger.d(TAG, String.format("%s: %s%n", "handleLocation - locations", locations.size))
        for (location in locations) {
            Logger.d(TAG, String.format("%s: %s, %s: %s, %s: %s%n",
                    "handleLocation - latitude", location.latitude,
                    "longitude", location.longitude,
                    "time", location.time))
        }
        // Only the first reported location is handed on
        val location = locations[0]
        // A fresh handler is built for each batch with the application context, so no handler
        // instance is reused across broadcasts.
        val handler = HeadphoneLocationHandler(context)
        Logger.d(TAG, "call handleLocation")
        handler.handleLocation(location)
    }

}
