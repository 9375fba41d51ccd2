/*
 * Asks the Play services settings client whether device location settings satisfy a balanced-power
 * request polled every 5 to 10 seconds, and reports through ILocationCallback. When the settings
 * can be fixed, it opens the system resolution dialog under REQUEST_CHECK_SETTINGS, so that
 * outcome arrives in the activity's result handling rather than through the callback. A separate
 * dialog offers a button that opens the system location settings screen.
 */
package com.quarinia.audio.controller.fmb

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.quarinia.audio.R
import com.quarinia.audio.ui.common.SimpleDialog
import com.quarinia.audio.util.extension.getBuildVersionValue
import com.quarinia.util.Logger

object LocationServiceHelper {

    const val TAG = "LocationServiceHelper"

    /**
     * Request code the calling activity must match when the resolution dialog returns its result.
     */
    const val REQUEST_CHECK_SETTINGS = 1005

    fun checkLocationService(activity: Activity, callback: ILocationCallback) {
        // Balanced power request, polled every few seconds.
        val locationRequest = LocationRequest.create()
        locationRequest.setInterval(10 * 1000L) // 10 seconds, in milliseconds
        locationRequest.setFastestInterval(5 * 1000L) // 5 seconds, in milliseconds
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)

        val builder = LocationSettingsRequest.Builder()

        builder.addLocationRequest(locationRequest)

        val task = LocationServices.getSettingsClient(activity).checkLocationSettings(builder.build())

        // Binding the listener to the activity detaches it when the activity stops.
        task.addOnCompleteListener(activity) {
            try {
                // Rethrows a failed check as ApiException; reaching the next line means the
                // settings already satisfy the request.
                val response = task.getResult(ApiException::class.java)
                callback.onSuccess()
            } catch (exception: ApiException) {
                // Only these two status codes are handled; any other code calls neither onSuccess
                // nor onFailure.
                when (exception.statusCode) {
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->
                        try {
                            // If the cast or the start of the resolution fails, the error is only
                            // logged and no callback is made.
                            val apiException = exception as ResolvableApiException
                            apiException.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS)
                        } catch (e: Exception) {
                            Logger.e(TAG, e.message)
                        }

                    LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE ->
                        callback.onFailure()
                }
            }
        }
    }

    fun enableLocationServicesManually(context: Context) {

        val title = context.getString(R.string.find_my_buds_enable_gps_title)
        val message = context.getString(R.string.find_my_buds_enable_gps_message)
        val messagePieOrHigher =
                context.getString(R.string.find_my_buds_enable_gps_message_p_or_higher)
        val messageFinal = context.getBuildVersionValue(message, messagePieOrHigher)

        val actionText = context.getString(R.string.dialog_button_go_to_settings)
        SimpleDialog.showSingleCustomButtonDialog(context,
                true, title, messageFinal, actionText) { dialog, _ ->
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            context.startActivity(intent)
            dialog!!.dismiss()
        }
    }
}
