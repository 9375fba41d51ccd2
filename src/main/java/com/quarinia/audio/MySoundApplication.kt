/*
 * Sets up the app process at start and tracks whether any activity is visible. onCreate runs in a
 * fixed order: database warm-up, log destinations, map renderer, repository and location handler,
 * Crashlytics, analytics, exception hook, and last its own lifecycle-callback registration. The
 * started and stopped callbacks keep a shared count of started activities. Going from zero to one
 * clears AppHelper's background flag and stops the foreground location service. Dropping to zero
 * sets the flag and starts that service, except across configuration changes.
 */
package com.quarinia.audio

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.android.gms.maps.MapsInitializer
import com.quarinia.audio.database.MySoundDB
import com.quarinia.audio.logging.ConsoleDestination
import com.quarinia.audio.logging.CrashlyticsDestination
import com.quarinia.audio.logging.LogglyDestination
import com.quarinia.audio.logging.MySoundLogger
import com.quarinia.audio.repos.DeviceRepository
import com.quarinia.audio.util.LocationServiceHandler
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.audio.util.analytics.trackers.FirebaseAnalyticsTracker
import com.quarinia.audio.util.analytics.trackers.JaybirdAnalyticsTracker
import com.quarinia.util.Logger
import java.util.ArrayList

class MySoundApplication : BaseApplication(), Application.ActivityLifecycleCallbacks {

    private var isActivityChangingConfigurations: Boolean = false
    private lateinit var deviceRepo: DeviceRepository
    private lateinit var locationServiceHandler: LocationServiceHandler

    override fun onCreate() {
        // Must run first so that BaseApplication stores the context that AppHelper, including
        // initCrashlytics below, relies on.
        super.onCreate()

        //Initiating the DB on app start
        initializeDB()

        MySoundLogger.addLogDestination(ConsoleDestination())
        // With the constants as declared, PROD_FLAVOR is "prod" and RELEASE_BUILD is "release", so
        // this condition evaluates true and the remote destinations are added.
        if (("prod".equals(QA_FLAVOR, ignoreCase = true) || "prod".equals(PROD_FLAVOR, ignoreCase = true)) && "release" == RELEASE_BUILD) {
            MySoundLogger.setupLoggly(applicationContext)
            var deviceId: String? = SharedPreferenceAccessor.getDeviceId(applicationContext)

            if (deviceId == null) {
                deviceId = AppHelper.instance.createDeviceId()
                SharedPreferenceAccessor.setDeviceId(this.applicationContext, deviceId)
                Logger.d(TAG, "onCrate : deviceId:$deviceId")
            }

            // deviceId is non-null here because the branch above replaces a null with a new UUID.
            MySoundLogger.addLogDestination(LogglyDestination(this.baseContext, deviceId!!))
            Logger.d(TAG, "onCreate : Loggly Destination added")

            //adding Crashlytics destination
            MySoundLogger.addLogDestination(CrashlyticsDestination())
        }

        MapsInitializer.initialize(this, MapsInitializer.Renderer.LATEST) { renderer ->
            when (renderer) {
                MapsInitializer.Renderer.LATEST -> Logger.d(TAG, "The latest version of the map renderer is used.")
                MapsInitializer.Renderer.LEGACY -> Logger.d(TAG, "The legacy version of the map renderer is used.")
                else -> {}
            }
        }

        //Init device Repo
        deviceRepo = DeviceRepository.getInstance(applicationContext)
        locationServiceHandler = LocationServiceHandler.getInstance(this)

        //Initialize Crashlytics
        appHelper.initCrashlytics()

        initAnalytics()

        setupExceptionHandler()

        registerActivityLifecycleCallbacks(this)
    }

    private fun initAnalytics() {
        // Creates the list only when it is absent, so trackers already there are kept; calling
        // this twice would add each tracker again.
        if (AnalyticsUtil.trackers == null) {
            AnalyticsUtil.trackers = ArrayList()
        }

        val analyticsTrackers = AnalyticsUtil.trackers

        if (analyticsTrackers != null) {
            analyticsTrackers.add(JaybirdAnalyticsTracker(this))
            analyticsTrackers.add(FirebaseAnalyticsTracker(this))
        }
    }

    /**
     * A throwaway query forces the database to open during startup rather than on its first real
     * use.
     */
    private fun initializeDB() {
        //Access db and init
        MySoundDB.getInstance(applicationContext).headphonesDao().all
        Logger.d(TAG, "Making a Sample Query to initiate the DB Operations  AEAP")
    }

    private fun setupExceptionHandler() {
        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        // Logs the exception, then passes it to the previously installed handler so its default
        // handling still runs.
        Thread.setDefaultUncaughtExceptionHandler { t, exc ->
            Logger.e(TAG, "UnCaught Exception Check", exc)
            if (previousHandler != null) previousHandler.uncaughtException(t, exc)
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        activityReferences++
        if (activityReferences == 1 && !isActivityChangingConfigurations) {
            // App enters foreground
            appHelper.isAppInBackground = false
            locationServiceHandler.exitForegroundLocationService()
        }
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        // Recorded before the decrement. During a rotation the old activity stops with this true,
        // so reaching zero is not treated as background. The flag is still true when the new
        // instance starts, so its count of one is not treated as foreground either.
        isActivityChangingConfigurations = activity.isChangingConfigurations
        activityReferences--
        if (activityReferences == 0 && !isActivityChangingConfigurations) {
            // App enters background
            appHelper.isAppInBackground = true
            locationServiceHandler.startForegroundLocationService()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        const val TAG = "MySoundApplication"
        private const val PROD_FLAVOR = "prod"
        private const val QA_FLAVOR = "qa"
        private const val RELEASE_BUILD = "release"
        /**
         * A static count of started activities; for example, two stacked activities give 2, and
         * only the change between 0 and 1 triggers a transition.
         */
        var activityReferences = 0
    }
}
