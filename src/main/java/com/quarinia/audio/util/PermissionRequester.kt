/*
 * Checks and requests Android runtime permissions for an activity and reports outcomes through
 * PermissionCheckCallback. ActivityCompat.shouldShowRequestPermissionRationale is false both
 * before the first request and after a lasting refusal. To tell these apart, each request method
 * first writes a per-permission flag to default shared preferences and only then calls
 * ActivityCompat.requestPermissions; the check methods read that flag. A caller runs a check
 * method, reacts to the callback, and calls the matching request method when a request is
 * required. Location has separate flows for Android Q and for Android 11 and later.
 */
package com.quarinia.audio.util

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.preference.PreferenceManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class PermissionRequester(val activity: Activity) {

    /**
     * Each check run calls one of these methods. onBackgroundPermissionRequired is reached only
     * from the Android 11 and later flow.
     */
    interface PermissionCheckCallback {
        fun onPermissionGranted()
        fun onPermissionRequestRequired()
        fun onPermissionDisabled()
        fun onForegroundPermissionRequired() {
            // Optional; does nothing by default
        }

        fun onBackgroundPermissionRequired() {
            // Optional; does nothing by default
        }
    }

    companion object {
        val TAG = PermissionRequester::class.java.simpleName
        /**
         * Permission request code for read/write to storage.
         */
        const val REQUEST_EXTERNAL_STORAGE = 1
        /**
         * Request codes let the activity's onRequestPermissionsResult tell requests apart. Code 5
         * serves both the combined Q request and the Android 11 background step.
         */
        const val PERMISSION_REQUEST_ACCESS_BACKGROUND_LOCATION = 5
        const val PERMISSION_REQUEST_FINE_LOCATION = 3
        const val PERMISSION_REQUEST_RECORD_AUDIO = 6
        /**
         * The prefix plus the permission name forms the key of the asked-before flag, e.g.
         * "permission.previously.called.android.permission.RECORD_AUDIO".
         */
        private const val SHARED_PREF_PERMISSION_PREFIX = "permission.previously.called."

        val PERMISSIONS_STORAGE = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        /**
         * Below API 23, or when a.a returns PERMISSION_GRANTED, granted is reported. Otherwise a
         * true result from ActivityCompat.shouldShowRequestPermissionRationale means request. With false, the flag stored by the
         * request methods decides: no flag means a first request, a set flag means disabled.
         */
        private fun checkPermissionProcessRequired(activity: Activity, permission: String, callback: PermissionCheckCallback) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(activity.applicationContext, permission) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    callback.onPermissionRequestRequired()
                } else {
                    if (!hasPermissionBeenAskedPreviously(activity.applicationContext, permission)) {
                        callback.onPermissionRequestRequired()
                    } else {
                        callback.onPermissionDisabled()
                    }
                }
            } else {
                callback.onPermissionGranted()
            }
        }

        private fun getSharedPreferenceKey(permission: String): String {
            return "$SHARED_PREF_PERMISSION_PREFIX$permission"
        }

        private fun isCoarseLocationPermissionGiven(context: Context?): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The context is dereferenced with !! only from API 23 on, so a null context
                // throws there but yields true below it.
                if (ContextCompat.checkSelfPermission(context!!,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
            return true
        }

        fun isLocationPermissionGiven(context: Context?): Boolean {
            // Either location grant is enough for true.
            return isFineLocationPermissionGiven(context) || isCoarseLocationPermissionGiven(context)
        }

        fun hasLocationBackgroundPermission(context: Context): Boolean {
            // Background location is a separate permission only from Q, so below it the fine
            // location grant is checked instead.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED
            } else {
                isFineLocationPermissionGiven(context)
            }
        }

        fun hasPermissionBeenAskedPreviously(context: Context?, permission: String): Boolean {
            // Defaults to false, so a permission whose request method has never run on this
            // install reads as not asked.
            return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                getSharedPreferenceKey(permission),
                false
            )
        }

        /**
         * With shouldInvokePermissionRequest false, the method only reports the state and shows no
         * dialog.
         */
        fun hasStoragePermission(
            context: Activity,
            shouldInvokePermissionRequest: Boolean = true
        ): Boolean {
            return when (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                true -> {
                    // Only WRITE_EXTERNAL_STORAGE is checked, though both storage permissions are
                    // passed to ActivityCompat.requestPermissions. False is returned at once and no flag is
                    // stored, so callers must check again later.
                    when (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    ) {
                        true -> {
                            if (shouldInvokePermissionRequest) {
                                ActivityCompat.requestPermissions(context, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE)
                            }
                            false
                        }
                        else -> {
                            // this permission has been granted
                            true
                        }
                    }
                }
                else -> {
                    // runtime permissions only exist from API 23 on
                    true
                }
            }
        }

        fun isBlueToothEnabled(): Boolean {
            return BluetoothAdapter.getDefaultAdapter().isEnabled
        }

        fun isCameraPermissionGiven(context: Context?): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(context!!,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
            return true
        }

        fun isFineLocationPermissionGiven(context: Context?): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
            return true
        }
    }

    val runningQOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    val running11OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    /**
     * The request finishes later in the activity, so false is returned at once.
     */
    @TargetApi(Build.VERSION_CODES.M) private fun requestFineLocationPermission(): Boolean {
        requestFineLocationPermissionFromUser()
        return false
    }

    fun checkAndRequestFineLocationPermission(): Boolean {
        // True only when fine location is already held. Otherwise a request is started and false
        // returned.
        return if (!isFineLocationPermissionGiven(activity)) {
            requestFineLocationPermission()
        } else true
    }

    fun checkFineLocationPermissionProcessRequired(callback: PermissionCheckCallback?) {
        // The callback must be non-null, or !! throws here.
        checkPermissionProcessRequired(activity,
            Manifest.permission.ACCESS_FINE_LOCATION, callback!!)
    }

    fun checkLocationPermissionProcessForQOrLater(callback: PermissionCheckCallback) {
        checkLocationPermissionQOrLater(activity, callback)
    }

    private fun checkLocationPermissionQOrLater(context: Context, callback: PermissionCheckCallback) {
        // Verify foreground permission approved.
        val foregroundPermissionApproved = foregroundPermissionApproved(context)

        // Verify background permission approved.
        val backgroundPermissionApproved = ContextCompat.checkSelfPermission(context,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED

        // Granted needs both fine and background location. Holding only fine still leads to a
        // request or a disabled report.
        val permissionsApproved = foregroundPermissionApproved && backgroundPermissionApproved

        if (permissionsApproved) {
            callback.onPermissionGranted()
        } else {
            // Disabled is reported only when ActivityCompat.shouldShowRequestPermissionRationale is false for both permissions
            // and the background flag is set. requestLocationPermissionForQOrLaterFromUser sets
            // that flag.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    Manifest.permission.ACCESS_FINE_LOCATION) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            ) {
                if (!hasPermissionBeenAskedPreviously(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                    callback.onPermissionRequestRequired()
                } else {
                    callback.onPermissionDisabled()
                }
            } else {
                callback.onPermissionRequestRequired()
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.R)
    fun checkLocationPermissionProcessFor11OrLater(callback: PermissionCheckCallback) {
        checkLocationPermission11OrLater(activity, callback)
    }

    @TargetApi(Build.VERSION_CODES.R)
    private fun checkLocationPermission11OrLater(context: Context, callback: PermissionCheckCallback) {
        // Verify foreground permission approved.
        val foregroundPermissionApproved = foregroundPermissionApproved(context)

        // Verify background permission approved.
        val backgroundPermissionApproved = ContextCompat.checkSelfPermission(context,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED

        val permissionsApproved = foregroundPermissionApproved && backgroundPermissionApproved

        if (permissionsApproved) {
            callback.onPermissionGranted()
        } else {
            // Check if the fine permission has been permanently denied. In which case, don't request
            if (!isFineLocationPermissionGiven()) {
                // A request is due when a rationale should be shown or the fine flag is unset.
                // With the flag set and no rationale, onPermissionDisabled is called.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                        Manifest.permission.ACCESS_FINE_LOCATION) ||
                    !hasPermissionBeenAskedPreviously(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    callback.onPermissionRequestRequired()
                } else {
                    callback.onPermissionDisabled()
                }
            }

            // If we have the fine location permission required, request for the background permission using a 2nd dialog if required
            if (isFineLocationPermissionGiven()) {
                // Reached only when fine location is held but background is not, because this
                // block and the one above test opposite states of the same grant. Background has
                // no disabled outcome here: a rationale goes to onBackgroundPermissionRequired,
                // anything else to onPermissionRequestRequired.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                    callback.onBackgroundPermissionRequired()
                } else {
                    callback.onPermissionRequestRequired()
                }
            }
        }
    }

    /**
     * Checks whether the fine location permission is approved.
     */
    private fun foregroundPermissionApproved(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context,
            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    fun checkRecordAudioPermissions(callback: PermissionCheckCallback) {
        // Same decision path as the fine location check, keyed on the RECORD_AUDIO flag that
        // requestRecordAudioPermission writes.
        checkPermissionProcessRequired(activity,
            Manifest.permission.RECORD_AUDIO, callback)
    }

    fun hasRecordAudioPermission(context: Context): Boolean {
        // Plain check that neither requests nor reads a flag, and it uses the given context rather
        // than the activity.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Checks whether the [Manifest.permission.ACCESS_FINE_LOCATION] permission has been granted
     * to [activity]. Always true below Android M (23).
     */
    fun isFineLocationPermissionGiven(): Boolean {
        return isFineLocationPermissionGiven(activity)
    }

    /**
     * Checks whether Location Services is enabled.
     *
     * @param context the context calling for GPS.
     *
     * @return true if location is enabled.
     */
    fun isGPSEnabled(context: Context): Boolean {
        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        var locationEnabled = false
        // From P the single location switch is read. Earlier versions count either the network or
        // the GPS provider as enough. A null manager gives false in both branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // This is a new method provided in API 28
            locationEnabled =
                (locationManager != null && locationManager.isLocationEnabled)
        } else {
            // For below Android P devices, check whether the network or GPS provider is enabled
            val mode = locationManager != null && (locationManager.isProviderEnabled(
                LocationManager.NETWORK_PROVIDER) ||
                locationManager.isProviderEnabled(
                    LocationManager.GPS_PROVIDER
                ))
            if (locationManager != null) {
                locationEnabled = mode
            }
        }
        return locationEnabled
    }

    fun requestFineLocationPermissionFromUser() {
        // The flag is written before the request, so a later check without a rationale reports
        // disabled rather than asking again. apply() writes to disk later but updates the
        // in-memory preferences at once.
        PreferenceManager.getDefaultSharedPreferences(activity.applicationContext).edit()
            .putBoolean(getSharedPreferenceKey(Manifest.permission.ACCESS_FINE_LOCATION), true).apply()
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), PERMISSION_REQUEST_FINE_LOCATION)
    }

    /**
     * Android 11 or later: if the fine location permission is granted, request the background
     * location permission. Otherwise, request the fine location permission first.
     */
    @TargetApi(Build.VERSION_CODES.R)
    fun requestLocationPermissionFor11OrLaterFromUser() {
        if (isFineLocationPermissionGiven()) {
            // Android 11 requires background location in its own request once fine is held, so
            // only the background flag is set here. The else branch sets the fine flag through
            // requestFineLocationPermissionFromUser.
            PreferenceManager.getDefaultSharedPreferences(activity.applicationContext).edit()
                .putBoolean(getSharedPreferenceKey(Manifest.permission.ACCESS_BACKGROUND_LOCATION), true).apply()
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION), PERMISSION_REQUEST_ACCESS_BACKGROUND_LOCATION)
        } else {
            requestFineLocationPermission()
        }
    }

    /**
     * Android Q: requests the fine and background location permissions together and records that
     * the background location permission has been asked for.
     */
    fun requestLocationPermissionForQOrLaterFromUser() {
        // Only the background flag is written, so the fine-only check still treats fine location
        // as never asked after this runs.
        PreferenceManager.getDefaultSharedPreferences(activity.applicationContext).edit()
            .putBoolean(getSharedPreferenceKey(Manifest.permission.ACCESS_BACKGROUND_LOCATION), true).apply()
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION), PERMISSION_REQUEST_ACCESS_BACKGROUND_LOCATION)
    }

    fun requestRecordAudioPermission() {
        // The flag is set first so checkRecordAudioPermissions can later tell a refused permission
        // from one never requested.
        PreferenceManager.getDefaultSharedPreferences(activity.applicationContext).edit()
            .putBoolean(getSharedPreferenceKey(Manifest.permission.RECORD_AUDIO), true).apply()
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.RECORD_AUDIO), PERMISSION_REQUEST_RECORD_AUDIO)
    }
}
