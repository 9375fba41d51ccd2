/*
 * Helpers that decide whether a debug menu may be shown, turn the last GPS fix into an ISO country
 * code by reverse geocoding, and report whether the installed package has ever been updated. The
 * object holds no state, and each call reads the platform services afresh.
 */
package com.quarinia.audio.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.LocationManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.quarinia.util.Logger

import java.io.IOException
import java.util.Locale

object MySoundUtil {

    /**
     * Compares a local flavor value with "qa" and ignores case, so "QA" would also match.
     */
    fun canShowDebugMenu(): Boolean {
        val flavor = "prod"
        return flavor.equals("qa", true)
    }

    /**
     * Uses the last known GPS location to determine the ISO country code of the country the user is in.
     * Returns null if no location permission is granted or no location or address is available.
     */
    fun getCountryName(context: Context): String? {
        var code: String? = null
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
        ) {
            return code
        }

        // Lint cannot see the permission check above, so the warning is suppressed. Only the GPS
        // provider's cached fix is read: no new fix is requested, and null results when none is
        // cached.
        @SuppressLint("MissingPermission")
        val location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        if (location != null) {
            val geocoder = Geocoder(context, Locale.getDefault())
            try {
                val addresses = geocoder.getFromLocation(
                        location.latitude,
                        location.longitude,
                        1
                )
                if (!addresses.isNullOrEmpty()) {
                    // Only the first address is used. A missing country name, an IOException from
                    // the geocoder or an unmatched name all leave null.
                    code = addresses[0].countryName?.let { getCountryCode(it) }
                }
            } catch (e: IOException) {
                // do nothing
            }
        }
        return code
    }

    /**
     * Searches every ISO code for an exact match on the display name, e.g. "France" in an English
     * locale gives "FR". Any other spelling gives null.
     */
    private fun getCountryCode(countryName: String): String? {
        for (iso in Locale.getISOCountries()) {
            val l = Locale("", iso)
            if (l.displayCountry == countryName) {
                return iso
            }
        }
        return null
    }

    fun isFirstInstall(context: Context): Boolean {
        return try {
            // Equal first-install and last-update times mean the package was never updated. A
            // missing package is logged and counted as a first install.
            context.packageManager.getPackageInfo(context.packageName, 0)
                .firstInstallTime == context.packageManager.getPackageInfo(
                    context.packageName,
                    0
                ).lastUpdateTime
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.d("MySoundUtil", "isFirstInstall - error", e)
            true
        }
    }
}
