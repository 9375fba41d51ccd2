package com.quarinia.audio.util

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.content.ComponentName
import android.content.Context
import android.content.Context.ACTIVITY_SERVICE
import android.content.Context.BIND_AUTO_CREATE
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import com.quarinia.audio.MySoundApplication
import com.quarinia.audio.repos.DeviceRepository
import com.quarinia.audio.services.LocationService
import com.quarinia.util.Logger

/**
 * This class is responsible for Binding to the LocationService Class and handling the functions to be performed by the LocationService
 * like switching between Foreground & Background services. This class also adheres to the checks like FindMy Feature Flag check
 */
class LocationServiceHandler private constructor(private val context: Context) {
    private var locationService: LocationService? = null
    private var deviceRepository: DeviceRepository = DeviceRepository.getInstance(context)

    /**
     * The bound flag is set before initiateBudTracking because canStartBudTracking checks it, so
     * tracking is attempted on every successful bind.
     */
    private val mServiceConnection = object : ServiceConnection {

        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            val binder = service as LocationService.LocationServiceBinder
            locationService = binder.service
            isLocationServiceBound = true
            initiateBudTracking()
        }

        override fun onServiceDisconnected(classname: ComponentName) {
            // Android calls this only when the service connection is lost, not after
            // unbindService, so the manual unbind below clears the flag itself.
            locationService = null
            isLocationServiceBound = false
        }
    }

    private var isLocationServiceBound = false

    private var isAppInBackground = false

    /**
     * This[bindLocationService] binds the locationService
     */
    private  fun bindLocationService() {
        context.applicationContext.bindService(
            Intent(
                context.applicationContext,
                LocationService::class.java
            ), mServiceConnection, BIND_AUTO_CREATE
        )
    }

    /**
     * This[canStartBudTracking] will return a Boolean value,
     * indicating the whether the location service can be started or not.
     * @return A Boolean value indicating the result.
     */
    private  fun canStartBudTracking(): Boolean {
        // All three must hold: bound, Find My on with fine location granted, and no started
        // instance already running.
        return isLocationServiceBound && doesBudTrackingConditionMet() && !serviceIsRunning()
    }

    /**
     * This[doesBudTrackingConditionMet] will return a Boolean value, indicates
     * whether the conditions are satisfied for the bud tracking feature or not.
     * @return A true if conditions are satisfied else false
     */
    private  fun doesBudTrackingConditionMet(): Boolean {
        return isFindMyFeatureTurnedOn() && PermissionRequester.isFineLocationPermissionGiven(context.applicationContext)
    }

    private fun isFindMyFeatureTurnedOn(): Boolean {
       return SharedPreferenceAccessor.isFindMyBudsFeatureOn(context.applicationContext)
    }

    /**
     * This[initiateBudTracking] subscribes to location updates of the <code>LocationService</code>
     * for the bud tracking process when the app is in foreground,
     * otherwise it switches to the foreground location service.
     */
    private fun initiateBudTracking() {
        if (canStartBudTracking()) {
            if (isAppInForeground()) {
                try {
                    locationService?.subscribeToLocationUpdates()
                }
                catch (illegalStateException: IllegalStateException) {
                    Logger.e(TAG, "Unable to start Location Service. Activity Reference Count: " +
                            "${MySoundApplication.activityReferences} IsApp In Foreground Method : ${isAppInForeground()}" +
                            "  isAppInBG: $isAppInBackground : ${illegalStateException.message}")
                    // From Android O, starting a service while the app is not in the foreground
                    // throws IllegalStateException, so it is started as a foreground service and
                    // then unbound to keep it running. Below O nothing more is done after the
                    // failure.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.applicationContext.startForegroundService(
                            Intent(
                                context.applicationContext,
                                LocationService::class.java
                            )
                        )
                        startForegroundLocationService()
                    }
                }
            }
            else {
                startForegroundLocationService()
            }
        }
    }


    private fun isAppInForeground(): Boolean {
        val activityManager = context.applicationContext.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // A null process list counts as background.
        val runningAppProcesses = activityManager.runningAppProcesses ?: return false
        for (processInfo in runningAppProcesses) {
            // The literal matches PACKAGE_NAME, so only this app's main process counts.
            if (processInfo.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND && processInfo.processName == "com.quarinia.audio") {
                return true
            }
        }
        return false
    }

    private fun isDeviceConnected() : Boolean {
        Logger.i(TAG, "Device Connected " + deviceRepository.isDeviceConnected())
        return deviceRepository.isDeviceConnected() // checking for active devices
    }

    /**
     * This [serviceIsRunning]is used for checking whether the <code>LocationService</code>
     * is currently running or not.
     * @return A <code>Boolean</code> value either <code>true</code / <code>false</code>,
     * true  - if the service is currently running
     * false - if the service is inactive.
     */
    private fun serviceIsRunning(): Boolean {
        val manager = context.applicationContext.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // Int.MAX_VALUE removes the result limit. Only a started instance counts; a service that
        // is only bound does not stop tracking from starting.
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (LocationService::class.qualifiedName == service.service.className
                && service.started
            ) {
                return true
            }
        }
        return false
    }

    companion object {
        const val TAG = "LocationServiceHandler"

        const val PACKAGE_NAME = "com.quarinia.audio"

        /**
         * Singleton instance
         */
        private var instance: LocationServiceHandler?= null

        /**
         * fetches the LocationServiceHandler Instance
         */
        fun getInstance(context : Context) : LocationServiceHandler {
            if(instance == null) {
                // Keeps only the application context, so the singleton never holds on to an
                // activity.
                instance = LocationServiceHandler(context.applicationContext)
            }
            return instance!!
        }
    }

    /**
     * Must be called when app is in background / just went to background
     * This unbinds from the LocationService so that it can keep running in foreground
     */
    fun startForegroundLocationService() {
        // Set even when no unbind follows, because the app is treated as being in the background
        // either way.
        isAppInBackground = true
        // The binding is kept unless Find My is on, the service is bound and a device is
        // connected.
        if (isFindMyFeatureTurnedOn() && isLocationServiceBound &&
            isDeviceConnected()) {
            context.applicationContext.unbindService(mServiceConnection)
            // Cleared here because onServiceDisconnected is not called after unbindService.
            isLocationServiceBound = false
        }
    }

    /**
     * Must be called when app is in foreground / just came to foreground
     * This binds the LocationService again
     */
    fun exitForegroundLocationService() {
        isAppInBackground = false
        // BIND_AUTO_CREATE creates the service if needed, and the new connection restarts tracking
        // through onServiceConnected.
        bindLocationService()
    }

    fun stopBudsTracking() {
        // Does nothing while no service reference is held.
        locationService?.unsubscribeToLocationUpdates()
    }

    fun startBudTracking() {
        // Does nothing when no device is connected. isForceUpdate only reaches a service reference
        // that is already held. If the service is not bound, tracking starts from
        // onServiceConnected.
        if (isDeviceConnected()) {
            locationService?.isForceUpdate = true
            if(!isLocationServiceBound){
                bindLocationService()
            } else {
                initiateBudTracking()
            }
        }
    }

}
