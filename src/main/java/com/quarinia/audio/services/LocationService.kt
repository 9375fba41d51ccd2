/*
 * Runs location tracking for the app: it requests fused location updates about every 5 seconds and
 * passes the first location of each batch to HeadphoneLocationHandler. Clients bind, reach the
 * instance through LocationServiceBinder, and call subscribeToLocationUpdates or
 * unsubscribeToLocationUpdates. The tracking flag kept by SharedPreferenceAccessor follows that
 * subscription state. When the last client unbinds while tracking is on, the service moves to the
 * foreground with a tracking notification. It leaves the foreground again on the next bind.
 * Everything depends on initiateLocationProvider running with fine location permission; without it
 * the lateinit fields stay unset and no updates are requested.
 */
package com.quarinia.audio.services

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.res.Configuration
import android.location.Location
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import android.util.Log
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.quarinia.audio.controller.fmb.HeadphoneLocationHandler
import com.quarinia.audio.ui.notification.NotificationCenter
import com.quarinia.audio.util.PermissionRequester
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.util.Logger
import java.util.concurrent.TimeUnit

/**
 * Service used to subscribe and unsubscribe to location updates.
 */
class LocationService : Service() {

  companion object {
    private const val TAG = "LocationService"
  }

  private val localBinder: IBinder = LocationServiceBinder()
  private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
  private lateinit var locationRequest: LocationRequest
  private lateinit var notificationManager: NotificationManager
  /**
   * Set by onConfigurationChanged and cleared on bind or rebind, so onUnbind can skip the
   * foreground notification when the unbind follows a configuration change.
   */
  private var configurationChange = false
  /**
   * handleLocation resets this to false after each delivered location; nothing in this class sets
   * it to true.
   */
  var isForceUpdate = false

  override fun onBind(intent: Intent?): IBinder {
    // While a client is bound, the service runs out of the foreground and its notification is
    // removed.
    stopForeground(true)
    configurationChange = false
    return localBinder
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    configurationChange = true
  }

  override fun onCreate() {
    this.initiateLocationProvider()
  }

  override fun onRebind(intent: Intent?) {
    stopForeground(true)
    configurationChange = false
    super.onRebind(intent)
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    // START_STICKY lets the system recreate the service after killing it; onCreate then rebuilds
    // the provider, but nothing here requests updates again.
    return START_STICKY
  }

  override fun onTaskRemoved(rootIntent: Intent?) {
    super.onTaskRemoved(rootIntent)
    Log.i(TAG, "App removed")
    unsubscribeToLocationUpdates()
    stopForeground(true)
    stopSelf()
  }

  override fun onUnbind(intent: Intent?): Boolean {
    // Keep tracking in the foreground once no client is bound, unless only the configuration changed.
    if (!configurationChange && SharedPreferenceAccessor.isTrackingOn(this)) {
      startForeground(3, NotificationCenter.getInstance(this).displayBudTrackingNotification())
    }
    // Returning true makes a later bind arrive through onRebind, which is why onRebind repeats
    // onBind's reset.
    return true
  }

  fun subscribeToLocationUpdates() {
    // Retries initialisation, for example when permission was granted after onCreate ran.
    if (!this::fusedLocationProviderClient.isInitialized) {
      initiateLocationProvider()
    }

    Logger.d(TAG, "Subscribing to location updates")
    // Starting the service, not only binding it, keeps it alive after clients unbind, so updates
    // can continue in the foreground.
    startService(Intent(applicationContext, LocationService::class.java))

    requestLocationUpdates()
  }

  fun unsubscribeToLocationUpdates() {
    if (!this::fusedLocationProviderClient.isInitialized) return

    Logger.d(TAG, "Unsubscribed to location updates")

    try {
      // The service stops only once removal succeeds, while the tracking flag below is cleared at
      // once without waiting for the result.
      fusedLocationProviderClient.removeLocationUpdates(locationCallback).addOnCompleteListener { task: Task<Void?> ->
        if (task.isSuccessful) {
          stopForeground(true)
          stopSelf()
        }
      }
      SharedPreferenceAccessor.setTrackingOn(this, false)
    } catch (unlikely: SecurityException) {
      // Removal failed, so updates may still be active and the flag stays on.
      SharedPreferenceAccessor.setTrackingOn(this, true)
      Log.e(TAG, "Lost location permissions. Couldn't remove updates. $unlikely")
    }
  }

  /**
   * Handles the location received.
   *
   * @param locations the locations received when the listener is invoked.
   */
  private fun handleLocation(locations: List<Location>?) {
    if (locations != null && !locations.isEmpty()) {
      Logger.d(TAG, "handleLocation - locations: ${locations.size}\n")
      for (location in locations) {
        Logger.d(TAG, "handleLocation - latitude: ${location.latitude}, longitude: ${location.longitude}, time: ${location.time}\n")
      }
      // Only the first location of the batch is acted on; the others are only logged.
      val location = locations[0]
      // A new handler is created for every batch.
      val monitor = HeadphoneLocationHandler(applicationContext)
      Logger.d(TAG, "call handleLocation")
      monitor.handleLocation(location)
      isForceUpdate = false
    }
  }

  private fun initiateLocationProvider() {
    // Without fine location permission nothing is set up, so requestLocationUpdates returns early
    // and unsubscribe does nothing.
    if (PermissionRequester.isFineLocationPermissionGiven(this)) {
      notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
      fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)

      locationRequest = LocationRequest.create()

      // The interval and the fastest interval are both 5 seconds, so updates are requested no more
      // often than every 5 s.
      locationRequest.setInterval(TimeUnit.SECONDS.toMillis(5))
      locationRequest.setPriority(100)
      locationRequest.setFastestInterval(5000)
    }
  }

  private fun requestLocationUpdates() {
    if (!this::fusedLocationProviderClient.isInitialized) return
    // The flag is set before the request and set back to false if permission has been lost.
    SharedPreferenceAccessor.setTrackingOn(this, true)
    try {
      // Callbacks run on the main looper, so handleLocation and the handler work on the main
      // thread.
      fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
    } catch (unlikely: SecurityException) {
      SharedPreferenceAccessor.setTrackingOn(this, false)
      Logger.e(TAG, "Lost location permissions. Couldn't remove updates. $unlikely")
    }
  }

  /**
   * This property is initialised when the object is constructed, before onCreate, so it is ready
   * before any request or removal uses it.
   */
  private val locationCallback: LocationCallback = object : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
      Logger.d(TAG, "on Location Result")
      handleLocation(locationResult.locations)
    }
  }

  inner class LocationServiceBinder : Binder() {
    /**
     * Gives clients bound in the same process direct access to the service instance.
     */
    internal val service: LocationService
      get() = this@LocationService
  }

}
